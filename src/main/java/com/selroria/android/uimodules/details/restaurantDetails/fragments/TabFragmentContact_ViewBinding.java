/*
 * Binds each annotated field of TabFragmentContact to its view in the given root, and clears them
 * again on unbind. findRequiredViewAsType throws if an id is missing or has a different type, so a
 * layout lacking any of these views fails at bind time. unbind may be called only once; a second
 * call throws IllegalStateException because the target has been cleared.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;
import com.google.android.gms.maps.MapView;

public class TabFragmentContact_ViewBinding implements Unbinder {
  private TabFragmentContact target;

  @UiThread
  public TabFragmentContact_ViewBinding(TabFragmentContact target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.restaurant_name, "field 'txtRestaurantName'", TextView.class);
    target.txtLocationTitle = Utils.findRequiredViewAsType(source, R.id.txt_location_title, "field 'txtLocationTitle'", TextView.class);
    target.textPhoneTitle = Utils.findRequiredViewAsType(source, R.id.text_view_phone_title, "field 'textPhoneTitle'", TextView.class);
    target.txtAddressLineOne = Utils.findRequiredViewAsType(source, R.id.text_view_address_line_one, "field 'txtAddressLineOne'", TextView.class);
    target.txtAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.text_view_address_line_two, "field 'txtAddressLineTwo'", TextView.class);
    target.txtPostCode = Utils.findRequiredViewAsType(source, R.id.post_code, "field 'txtPostCode'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'txtCity'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'txtPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragmentContact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the next call detects the
    // cleared state.
    this.target = null;

    target.mapView = null;
    target.txtRestaurantName = null;
    target.txtLocationTitle = null;
    target.textPhoneTitle = null;
    target.txtAddressLineOne = null;
    target.txtAddressLineTwo = null;
    target.txtPostCode = null;
    target.txtCity = null;
    target.txtPhone = null;
  }
}
