/*
 * Connects a booking row's view holder to its views. The constructor finds each of the eight views
 * by id in the row view and stores it in the matching holder field, and unbind sets those fields
 * back to null. A holder can be unbound only once, because the cleared target records that
 * unbinding has already happened.
 */
package com.selroria.android.uimodules.mybookings.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class MyBookingsListAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  private MyBookingsListAdapter.BookingViewHolder target;

  @UiThread
  public MyBookingsListAdapter$BookingViewHolder_ViewBinding(
      MyBookingsListAdapter.BookingViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with the given type; otherwise construction
    // fails with an error naming the field from the quoted text.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_bh_item, "field 'constraintLayout'", ConstraintLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.imgRestaurant = Utils.findRequiredViewAsType(source, R.id.img_bh_restaurant, "field 'imgRestaurant'", ImageView.class);
    target.textViewImageError = Utils.findRequiredViewAsType(source, R.id.text_view_image_error, "field 'textViewImageError'", TextView.class);
    target.imgRestaurantError = Utils.findRequiredViewAsType(source, R.id.img_restaurant_error, "field 'imgRestaurantError'", ImageView.class);
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txt_bh_restaurant_name, "field 'txtRestaurantName'", AppCompatTextView.class);
    target.txttempStrike = Utils.findRequiredViewAsType(source, R.id.tempStrike, "field 'txttempStrike'", AppCompatTextView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_bh_right_arrow_booking, "field 'imgRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookingsListAdapter.BookingViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds on to
    // the holder.
    this.target = null;

    target.constraintLayout = null;
    target.card = null;
    target.imgRestaurant = null;
    target.textViewImageError = null;
    target.imgRestaurantError = null;
    target.txtRestaurantName = null;
    target.txttempStrike = null;
    target.imgRightArrow = null;
  }
}
