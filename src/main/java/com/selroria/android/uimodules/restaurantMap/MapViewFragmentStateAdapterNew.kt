package com.selroria.android.uimodules.restaurantMap

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.uimodules.restaurantsMap.view.CardViewFragment
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.maps.model.Marker

class MapViewFragmentStateAdapterNew constructor(
        mapViewFragment: MapViewFragment,
        fragmentManager: FragmentManager,
        restaurantOverviews: List<Item>,
        context: Context,
        markerArrayList: ArrayList<Marker>
) : FragmentStatePagerAdapter(fragmentManager) {
  private var mContext: Context? = null

  private var mapViewFragment: MapViewFragment? = null

  /**
   * Holds the reference to these created
   * fragments
   */
  internal val fragmentList = ArrayList<CardViewFragment>()
  private var restaurantOverviewList: List<Item>? = null
  private var markerArrayList: ArrayList<Marker>? = null
  
  /**
   * Create fragments based on the corresponding position
   *
   * @param position Position of the page.
   * @return The [Fragment] corresponding to the given position.
   */
  override fun getItem(position: Int): Fragment {
    // Each call builds a new card and appends it to fragmentList, so fragmentList indices follow
    // creation order.
    val fragment = CardViewFragment.newInstance(mapViewFragment!!, position, restaurantOverviewList!![position])
    fragmentList.add(fragment)
    return fragment
  }
  
  fun getFragment(position: Int): CardViewFragment {
    // The card made last for that position, as its POSITION argument says.
    return fragmentList.last { it.arguments?.getInt("POSITION") == position }
  }
  
  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    super.destroyItem(container, position, `object`)
    fragmentList.removeAll { it === `object` }
  }
  
  /**
   * @return Returns number of fragments in the adapter
   */
  override fun getCount(): Int {
    return if (restaurantOverviewList != null) restaurantOverviewList!!.size else 0
  }
  
  /**
   *
   * @return number of restaurant markers
   */
  fun getDataCount():Int{
    return markerArrayList!!.size
  }
  
  fun setMarkerArrayList(markerArrayList: ArrayList<Marker>) {
    this.markerArrayList = markerArrayList
  }
  
  /*This method empties the restaurant overview list*/
  fun resetRestaurantsList() {
    restaurantOverviewList = ArrayList<Item>()
  }
  
  /**
   * Returns restaurant markers data
   *
   * @return [.markerArrayList]
   */
  protected fun getMarkersData(): List<Marker> {
    return markerArrayList!!
  }
  
  /**
   * Returns selected restaurant marker
   *
   * @param index index of selected restaurant
   * @return [.markerArrayList]
   */
  fun getMarker(index: Int): Marker? {
    // Null only for a null or empty list; an out-of-range index on a non-empty list throws.
    return if (CollectionUtils.isEmpty(markerArrayList)) null else markerArrayList!![index]
  }
  
  /**
   * Returns selected restaurant overview data
   *
   * @param index index of selected restaurant
   * @return [.restaurantOverviewList]
   */
  fun getRestaurantOverview(index: Int): Item? {
    return if (CollectionUtils.isEmpty(restaurantOverviewList)) null else restaurantOverviewList!![index]
  }
  
  /**
   * Returns restaurant overviews data
   *
   * @return [.restaurantOverviewList]
   */
  fun getData():List<Item>?
  {
    // An empty list is reported as null, so after resetRestaurantsList this returns null while
    // getCount returns 0.
    return if (CollectionUtils.isEmpty(restaurantOverviewList)) null else restaurantOverviewList
  }
  
  /**
   * Returns [FragmentStatePagerAdapter.POSITION_NONE] for a card fragment
   * that shows more restaurants, to initiate a UI refresh of View pager
   */
  override fun getItemPosition(`object`: Any): Int {
    if (`object` is CardViewFragment) {
      if ((`object`).isShownMoreRestaurant) {
        return POSITION_NONE
      }
    }
    // Other fragments keep the default POSITION_UNCHANGED and are not recreated on
    // notifyDataSetChanged.
    return super.getItemPosition(`object`)
  }
  
  /**
   * No pager state is restored and saveState returns null, so pages are rebuilt through getItem
   * rather than from saved fragment state.
   */
  override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
  }
  
  override fun saveState(): Parcelable? {
    return null
  }
  
  /**
   * Initializes a [.MapViewFragmentStateAdapterNew] object
   *
   * @param fragmentManager    Interface for interacting with [Fragment] objects
   * @param restaurantOverviews List of restaurant's data
   */
  init {
    // init runs after the property initializers above, so these assignments replace their null
    // defaults.
    mContext = context
    restaurantOverviewList = restaurantOverviews
    this.mapViewFragment = mapViewFragment
    this.markerArrayList = markerArrayList
  }
}
