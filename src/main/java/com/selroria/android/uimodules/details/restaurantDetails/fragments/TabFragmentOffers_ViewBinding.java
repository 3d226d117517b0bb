/*
 * Fills TabFragmentOffers' five view fields from its layout and clears them again on unbind. The
 * fragment's onCreate triggers this through ButterKnife.bind, and init then uses these fields at
 * once, so every one of them must be found. No click listeners are set here, because the fragment
 * registers itself on both retry views.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class TabFragmentOffers_ViewBinding implements Unbinder {
  private TabFragmentOffers target;

  @UiThread
  public TabFragmentOffers_ViewBinding(TabFragmentOffers target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, stopping onCreate before init
    // runs.
    target.recyclerViewOffersList = Utils.findRequiredViewAsType(source, R.id.recycler_view_offers_list, "field 'recyclerViewOffersList'", RecyclerView.class);
    target.apiErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view_api, "field 'apiErrorView'", LinearLayout.class);
    target.txtRetry = Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txtRetry'", TextView.class);
    target.txtAPIRetry = Utils.findRequiredViewAsType(source, R.id.txt_api_retry, "field 'txtAPIRetry'", TextView.class);
    target.offlineErrorView = Utils.findRequiredViewAsType(source, R.id.includeLayoutErrorOffline, "field 'offlineErrorView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragmentOffers target = this.target;
    // A repeat call finds null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOffersList = null;
    target.apiErrorView = null;
    target.txtRetry = null;
    target.txtAPIRetry = null;
    target.offlineErrorView = null;
  }
}
