/*
 * Looks up each view of TabFragmentInfo's layout by id, stores it in the fragment's matching
 * field, and wires four clickable views to the fragment's single onClick. The constructor does
 * every lookup at once against the given root view, so each id must exist in that layout with a
 * compatible type or binding fails right there. unbind reverses the work: it drops the stored
 * fragment, nulls every field the constructor set, and detaches the four listeners. It may run
 * only once per binding.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selroria.android.R;
import com.google.android.gms.maps.MapView;

public class TabFragmentInfo_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TabFragmentInfo target;

  /**
   * Raw views of the four clickable widgets, kept here so unbind can still detach their listeners
   * after the fragment's own fields have been nulled.
   */
  private View btnStarDealMenuView;

  private View btnRestaurantMenuView;

  private View imgGetDirectionsView;

  private View txtGetDirectionsView;

  /**
   * Touches views, so it must run on the main thread. Each findRequiredViewAsType throws
   * IllegalStateException naming the field if the id is missing or the view is not of the
   * requested class. A layout change that drops or retypes a view therefore fails here, instead of
   * leaving a null field to fail later.
   */
  @UiThread
  public TabFragmentInfo_ViewBinding(final TabFragmentInfo target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, cast and listener registration.
    View view;
    target.starDealsView = Utils.findRequiredViewAsType(source, R.id.star_deals_view, "field 'starDealsView'", LinearLayout.class);
    target.imgSliderView = Utils.findRequiredViewAsType(source, R.id.image_slider_view, "field 'imgSliderView'", RelativeLayout.class);
    target.txtRestaurantNameDetails = Utils.findRequiredViewAsType(source, R.id.restaurant_name, "field 'txtRestaurantNameDetails'", TextView.class);
    target.txtOpeningHours = Utils.findRequiredViewAsType(source, R.id.opening_hours_text, "field 'txtOpeningHours'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description_value, "field 'txtDescription'", TextView.class);
    target.txtOpeningHoursTitle = Utils.findRequiredViewAsType(source, R.id.txt_opening_hours_title, "field 'txtOpeningHoursTitle'", TextView.class);
    target.txtDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.txt_description_title, "field 'txtDescriptionTitle'", TextView.class);
    target.txtCuisinename = Utils.findRequiredViewAsType(source, R.id.cuisine_name, "field 'txtCuisinename'", TextView.class);
    target.star_cuisine_name = Utils.findRequiredViewAsType(source, R.id.star_cuisine_name, "field 'star_cuisine_name'", TextView.class);
    // Found as a plain View first and cast separately, because the same uncast reference is kept
    // for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_star_deal_menu, "field 'btnStarDealMenu' and method 'onClick'");
    target.btnStarDealMenu = Utils.castView(view, R.id.btn_star_deal_menu, "field 'btnStarDealMenu'", Button.class);
    btnStarDealMenuView = view;
    // The debounced listener forwards the click, with the clicked view, to the fragment's onClick,
    // so onClick must tell all four views apart by id. The listener captures target, which keeps
    // the fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ratings = Utils.findRequiredViewAsType(source, R.id.ratingsOffersDetailsView, "field 'ratings'", RatingBar.class);
    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.reviewCount, "field 'reviewCount'", TextView.class);
    target.ratingBarOffersDetailsViewLayout = Utils.findRequiredViewAsType(source, R.id.ratingBarOffersDetailsViewLayout, "field 'ratingBarOffersDetailsViewLayout'", LinearLayout.class);
    target.ratingMsgOffersDetailsViewLayout = Utils.findRequiredViewAsType(source, R.id.ratingMsgOffersDetailsViewLayout, "field 'ratingMsgOffersDetailsViewLayout'", LinearLayout.class);
    target.ratingsRestaurant = Utils.findRequiredViewAsType(source, R.id.ratingsRestaurantDetailsView, "field 'ratingsRestaurant'", RatingBar.class);
    target.reviewCountRestaurant = Utils.findRequiredViewAsType(source, R.id.reviewCountRestaurant, "field 'reviewCountRestaurant'", TextView.class);
    target.ratingBarRestaurantDetailsViewLayout = Utils.findRequiredViewAsType(source, R.id.ratingBarRestaurantDetailsViewLayout, "field 'ratingBarRestaurantDetailsViewLayout'", LinearLayout.class);
    target.ratingMsgRestaurantDetailsViewLayout = Utils.findRequiredViewAsType(source, R.id.ratingMsgRestaurantDetailsViewLayout, "field 'ratingMsgRestaurantDetailsViewLayout'", LinearLayout.class);
    target.apiErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view_api, "field 'apiErrorView'", LinearLayout.class);
    target.txtRetry = Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txtRetry'", TextView.class);
    target.txtAPIRetry = Utils.findRequiredViewAsType(source, R.id.txt_api_retry, "field 'txtAPIRetry'", TextView.class);
    target.offlineErrorView = Utils.findRequiredViewAsType(source, R.id.includeLayoutErrorOffline, "field 'offlineErrorView'", LinearLayout.class);
    target.scrollViewInfo = Utils.findRequiredViewAsType(source, R.id.sv_tab_fragment_info, "field 'scrollViewInfo'", ScrollView.class);
    target.cvRestaurantDetailsMap = Utils.findRequiredViewAsType(source, R.id.cv_restaurant_details_map, "field 'cvRestaurantDetailsMap'", CardView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_restaurant_details, "field 'mapView'", MapView.class);
    target.txtRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.txt_restaurant_address, "field 'txtRestaurantAddress'", TextView.class);
    target.txtViewPhoneTitle = Utils.findRequiredViewAsType(source, R.id.text_view_phone_title, "field 'txtViewPhoneTitle'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_restaurant_menu, "field 'btnRestaurantMenu' and method 'onClick'");
    // Bound as TextView rather than Button, so the fragment's field type must accept a TextView.
    target.btnRestaurantMenu = Utils.castView(view, R.id.btn_restaurant_menu, "field 'btnRestaurantMenu'", TextView.class);
    btnRestaurantMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The directions image and the directions text both route to the same onClick, so each id
    // needs its own handling there.
    view = Utils.findRequiredView(source, R.id.img_get_directions, "field 'imgGetDirections' and method 'onClick'");
    target.imgGetDirections = Utils.castView(view, R.id.img_get_directions, "field 'imgGetDirections'", ImageView.class);
    imgGetDirectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_get_directions, "field 'txtGetDirections' and method 'onClick'");
    target.txtGetDirections = Utils.castView(view, R.id.txt_get_directions, "field 'txtGetDirections'", TextView.class);
    txtGetDirectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.guideMichelinContainer = Utils.findRequiredViewAsType(source, R.id.guide_michelin_container, "field 'guideMichelinContainer'", LinearLayout.class);
    target.guideMichelinTitle = Utils.findRequiredViewAsType(source, R.id.guide_michelin_title, "field 'guideMichelinTitle'", TextView.class);
    target.guideMichelinStars = Utils.findRequiredViewAsType(source, R.id.guide_michelin_stars, "field 'guideMichelinStars'", ImageView.class);
    target.restaurantGuideMichelinContainer = Utils.findRequiredViewAsType(source, R.id.restaurant_guide_michelin_container, "field 'restaurantGuideMichelinContainer'", LinearLayout.class);
    target.restaurantGuideMichelinTitle = Utils.findRequiredViewAsType(source, R.id.restaurant_guide_michelin_title, "field 'restaurantGuideMichelinTitle'", TextView.class);
    target.restaurantGuideMichelinStars = Utils.findRequiredViewAsType(source, R.id.restaurant_guide_michelin_stars, "field 'restaurantGuideMichelinStars'", ImageView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be nulled. A
    // repeat call finds null and throws instead.
    TabFragmentInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree. Any later use of these
    // fields in the fragment sees null.
    target.starDealsView = null;
    target.imgSliderView = null;
    target.txtRestaurantNameDetails = null;
    target.txtOpeningHours = null;
    target.txtDescription = null;
    target.txtOpeningHoursTitle = null;
    target.txtDescriptionTitle = null;
    target.txtCuisinename = null;
    target.star_cuisine_name = null;
    target.btnStarDealMenu = null;
    target.ratings = null;
    target.reviewCount = null;
    target.ratingBarOffersDetailsViewLayout = null;
    target.ratingMsgOffersDetailsViewLayout = null;
    target.ratingsRestaurant = null;
    target.reviewCountRestaurant = null;
    target.ratingBarRestaurantDetailsViewLayout = null;
    target.ratingMsgRestaurantDetailsViewLayout = null;
    target.apiErrorView = null;
    target.txtRetry = null;
    target.txtAPIRetry = null;
    target.offlineErrorView = null;
    target.scrollViewInfo = null;
    target.cvRestaurantDetailsMap = null;
    target.mapView = null;
    target.txtRestaurantAddress = null;
    target.txtViewPhoneTitle = null;
    target.txtPhoneNumber = null;
    target.btnRestaurantMenu = null;
    target.imgGetDirections = null;
    target.txtGetDirections = null;
    target.guideMichelinContainer = null;
    target.guideMichelinTitle = null;
    target.guideMichelinStars = null;
    target.restaurantGuideMichelinContainer = null;
    target.restaurantGuideMichelinTitle = null;
    target.restaurantGuideMichelinStars = null;
    target.space = null;

    // Listeners are removed last, using the views saved at construction. Without this step each
    // view keeps a listener that still refers to the fragment.
    btnStarDealMenuView.setOnClickListener(null);
    btnStarDealMenuView = null;
    btnRestaurantMenuView.setOnClickListener(null);
    btnRestaurantMenuView = null;
    imgGetDirectionsView.setOnClickListener(null);
    imgGetDirectionsView = null;
    txtGetDirectionsView.setOnClickListener(null);
    txtGetDirectionsView = null;
  }
}
