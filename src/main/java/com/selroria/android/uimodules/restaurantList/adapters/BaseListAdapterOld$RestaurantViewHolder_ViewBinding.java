/*
 * Connects a BaseListAdapterOld.RestaurantViewHolder to the views of its row layout, and later
 * disconnects them. The constructor looks up each view in the given source view by its resource
 * id, casts it to the field's type and stores it on the holder. unbind sets the same holder fields
 * back to null and drops the holder reference. Because the binding clears that reference, unbind
 * can succeed only once per binding and must come after construction.
 */
package com.selroria.android.uimodules.restaurantList.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class BaseListAdapterOld$RestaurantViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private BaseListAdapterOld.RestaurantViewHolder target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is missing from source or if the view is
   * not of the requested class, and the quoted field name appears in that error. A layout change
   * that drops or retypes one of these views therefore fails here, when the holder is built.
   */
  @UiThread
  public BaseListAdapterOld$RestaurantViewHolder_ViewBinding(BaseListAdapterOld.RestaurantViewHolder target,
      View source) {
    this.target = target;

    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_restaurant_item, "field 'constraintLayout'", ConstraintLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.imgRestaurant = Utils.findRequiredViewAsType(source, R.id.img_restaurant, "field 'imgRestaurant'", ImageView.class);
    target.textViewImageError = Utils.findRequiredViewAsType(source, R.id.text_view_image_error, "field 'textViewImageError'", TextView.class);
    target.imgRestaurantError = Utils.findRequiredViewAsType(source, R.id.img_restaurant_error, "field 'imgRestaurantError'", ImageView.class);
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txt_restaurant_name, "field 'txtRestaurantName'", AppCompatTextView.class);
    target.txtCuisinesName = Utils.findRequiredViewAsType(source, R.id.txt_cuisines, "field 'txtCuisinesName'", TextView.class);
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txt_city_name, "field 'txtCityName'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.rootDistance = Utils.findRequiredViewAsType(source, R.id.root_distance, "field 'rootDistance'", LinearLayout.class);
    target.txtIsStarDeal = Utils.findRequiredViewAsType(source, R.id.text_view_is_star_deal, "field 'txtIsStarDeal'", TextView.class);
    target.txtStarDealText = Utils.findRequiredViewAsType(source, R.id.text_view_offer_text, "field 'txtStarDealText'", TextView.class);
    target.btnShowAvailability = Utils.findRequiredViewAsType(source, R.id.btnShowAvailability, "field 'btnShowAvailability'", Button.class);
    target.tvNoRestaurantAvailableMessage = Utils.findRequiredViewAsType(source, R.id.tvNoRestaurantAvailableMessage, "field 'tvNoRestaurantAvailableMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListAdapterOld.RestaurantViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.card = null;
    target.imgRestaurant = null;
    target.textViewImageError = null;
    target.imgRestaurantError = null;
    target.txtRestaurantName = null;
    target.txtCuisinesName = null;
    target.txtCityName = null;
    target.txtDistance = null;
    target.rootDistance = null;
    target.txtIsStarDeal = null;
    target.txtStarDealText = null;
    target.btnShowAvailability = null;
    target.tvNoRestaurantAvailableMessage = null;
  }
}
