/*
 * Binds a BaseListFragment to its inflated layout with ButterKnife. The constructor first lets the
 * base binding handle the base-class views. It then looks up each id in source, casts the view and
 * stores it in the matching target field, and wires a debounced click on the search field to
 * onSearchClicked. unbind reverses this by nulling every field and detaching the listener, and it
 * may run once per binding. The target and the listener-holding view are the state the two calls
 * share.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selroria.android.R;
import com.selroria.android.base.BaseFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class BaseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings were
   * already cleared.
   */
  private BaseListFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after target.editSearchView has
   * been set to null.
   */
  private View editSearchViewRef;

  @UiThread
  public BaseListFragment_ViewBinding(final BaseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws with the quoted description if the id is missing from source or
    // the view is not of the given class, so a layout lacking any of these ids cannot be bound.
    target.recyclerRestaurants = Utils.findRequiredViewAsType(source, R.id.restaurant_list, "field 'recyclerRestaurants'", RecyclerView.class);
    View view;
    // The search view is looked up once and serves both the field and the click listener, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.editSearchView, "field 'editSearchView' and method 'onSearchClicked'");
    target.editSearchView = Utils.castView(view, R.id.editSearchView, "field 'editSearchView'", EditText.class);
    editSearchViewRef = view;
    // The debouncing listener drops clicks that arrive before the main thread handles the pending
    // one, so a quick double tap calls onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar_layout_view, "field 'appBar'", AppBarLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.llErrorBox, "field 'errorView'", LinearLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'errorImage'", ImageView.class);
    target.errorTextHeader = Utils.findRequiredViewAsType(source, R.id.tvErrorTextHeader, "field 'errorTextHeader'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.tvErrorText, "field 'errorText'", TextView.class);
    target.navigationLink = Utils.findRequiredViewAsType(source, R.id.navigationLink, "field 'navigationLink'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // mrasBar is bound as a plain View with no cast, so any view type under this id is accepted.
    target.mrasBar = Utils.findRequiredView(source, R.id.ll_mras_bar, "field 'mrasBar'");
    target.imgToggleListMap = Utils.findRequiredViewAsType(source, R.id.imgToggleListMap, "field 'imgToggleListMap'", ImageView.class);
    target.imgCuisineFilters = Utils.findRequiredViewAsType(source, R.id.imgCuisineFilters, "field 'imgCuisineFilters'", ImageView.class);
    target.imgCuisineFiltersSelected = Utils.findRequiredViewAsType(source, R.id.imgCuisineFiltersSelected, "field 'imgCuisineFiltersSelected'", ImageView.class);
    target.txtCuisineFilters = Utils.findRequiredViewAsType(source, R.id.txtCuisineFilters, "field 'txtCuisineFilters'", TextView.class);
    target.txtToggleListMap = Utils.findRequiredViewAsType(source, R.id.txtToggleListMap, "field 'txtToggleListMap'", TextView.class);
    target.rlToggleListMap = Utils.findRequiredViewAsType(source, R.id.rlToggleListMap, "field 'rlToggleListMap'", RelativeLayout.class);
    target.rlCuisineFilters = Utils.findRequiredViewAsType(source, R.id.rlCuisineFilters, "field 'rlCuisineFilters'", RelativeLayout.class);
    target.flMapView = Utils.findRequiredViewAsType(source, R.id.flMapView, "field 'flMapView'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    // The target is read, checked and cleared first, so a second unbind throws instead of nulling
    // fields on a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRestaurants = null;
    target.editSearchView = null;
    target.toolbar = null;
    target.appBar = null;
    target.errorView = null;
    target.errorImage = null;
    target.errorTextHeader = null;
    target.errorText = null;
    target.navigationLink = null;
    target.tv_people = null;
    target.tv_day = null;
    target.tv_time = null;
    target.mrasBar = null;
    target.imgToggleListMap = null;
    target.imgCuisineFilters = null;
    target.imgCuisineFiltersSelected = null;
    target.txtCuisineFilters = null;
    target.txtToggleListMap = null;
    target.rlToggleListMap = null;
    target.rlCuisineFilters = null;
    target.flMapView = null;
    target.flContainer = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the fragment reachable.
    editSearchViewRef.setOnClickListener(null);
    editSearchViewRef = null;

    // Base-class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
