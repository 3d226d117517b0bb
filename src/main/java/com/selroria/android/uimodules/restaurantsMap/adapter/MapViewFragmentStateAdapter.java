/*
 * Supplies a ViewPager with one card fragment per restaurant item and holds a separate list of map
 * markers that callers read by index. Page fragments are built on demand from the item list. The
 * marker list is replaced on its own through setMarkerArrayList, so its size can differ from the
 * page count. Page state is never saved or restored.
 */
package com.selroria.android.uimodules.restaurantsMap.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.restaurantsMap.view.CardViewFragment;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapViewFragmentStateAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Marker> markerArrayList;
    private MapViewFragment mapViewFragment;
    private Context mContext;
    private List<Item> restaurantOverviewList;

    public MapViewFragmentStateAdapter(final MapViewFragment mapViewFragment, final FragmentManager fragmentManager,
                                       final List<Item> restaurantOverviewList, final Context context,
                                       final ArrayList<Marker> markerArrayList) {
        super(fragmentManager);
        this.mContext = context;
        this.mapViewFragment = mapViewFragment;
        this.restaurantOverviewList = restaurantOverviewList;
        this.markerArrayList = markerArrayList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so a null item list produces no pages
        // and this line is never reached.
        return CardViewFragment.Companion.newInstance(mapViewFragment, position, restaurantOverviewList.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return restaurantOverviewList != null ? restaurantOverviewList.size() : 0;
    }

    public int getDataCount() {
        // Counts markers, not pages; this can differ from getCount because the two lists are
        // replaced independently.
        return markerArrayList.size();
    }

    public void setMarkerArrayList(final ArrayList<Marker> markerArrayList) {
        this.markerArrayList = markerArrayList;
    }

    public void resetRestaurantsList() {
        // Sets an empty list rather than null, so getCount returns 0 and getData returns null
        // afterwards.
        restaurantOverviewList = new ArrayList<>();
    }

    protected List<Marker> getMarkersData() {
        return markerArrayList;
    }


    public Marker getMarker(final int index) {
        // A null or empty marker list gives null instead of an exception, but a non-empty list
        // still needs an in-range index.
        return CollectionUtils.isEmpty(markerArrayList) ? null : markerArrayList.get(index);
    }

    public Item getRestaurantOverview(final int index) {
        return CollectionUtils.isEmpty(restaurantOverviewList) ? null : restaurantOverviewList.get(index);
    }

    public List<Item> getData() {
        // An empty list is reported as null, the same as a missing one, so callers need only a
        // null check.
        return CollectionUtils.isEmpty(restaurantOverviewList) ? null : restaurantOverviewList;
    }

    // Page state is intentionally neither saved nor restored.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    // Cards that show more restaurants are recreated on every data change.
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof CardViewFragment && ((CardViewFragment) object).isShownMoreRestaurant()) {
            // POSITION_NONE makes the pager destroy this fragment and call getItem for a fresh one
            // on the next notifyDataSetChanged; other fragments keep the default,
            // POSITION_UNCHANGED.
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
