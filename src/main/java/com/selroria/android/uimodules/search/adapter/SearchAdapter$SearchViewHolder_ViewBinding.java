/*
 * Binds the three views of a search row into the holder's fields. Each lookup fails with an
 * exception naming the field if its id is missing or holds another view type. unbind nulls the
 * fields once and clears the target.
 */
package com.selroria.android.uimodules.search.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SearchViewHolder target;

  @UiThread
  public SearchAdapter$SearchViewHolder_ViewBinding(SearchAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.imgSearchType = Utils.findRequiredViewAsType(source, R.id.img_search_type, "field 'imgSearchType'", ImageView.class);
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txt_restaurant_name, "field 'txtRestaurantName'", AppCompatTextView.class);
    target.restaurantAddress = Utils.findRequiredViewAsType(source, R.id.restaurant_address, "field 'restaurantAddress'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.SearchViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchType = null;
    target.txtRestaurantName = null;
    target.restaurantAddress = null;
  }
}
