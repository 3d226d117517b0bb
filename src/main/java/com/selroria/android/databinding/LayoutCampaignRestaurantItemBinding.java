/*
 * Holds typed references to the views of one restaurant card layout: a CardView with an image and
 * an error image and text, a name, a cuisine line, five separate rating ImageViews in a
 * LinearLayout, a review count, an address, a distance with its icon, a separator, an offer
 * description and a second CardView with see-more text. The static inflate and bind factories
 * resolve R.layout.layout_campaign_restaurant_item through ViewDataBinding. The constructor stores
 * views already located by the subclass; nothing here sets text or images, so callers fill the
 * fields after inflating.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroria.android.R;

public abstract class LayoutCampaignRestaurantItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonSeeMore;

  /**
   * Card container for the restaurant content; the second CardView, cvDiscoverMore, is a separate
   * view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cvDiscoverMore;

  @NonNull
  public final ImageView imgRestaurant;

  /**
   * The layout has both imgRestaurant and imgRestaurantError, so callers choose which image to
   * show when loading fails.
   */
  @NonNull
  public final ImageView imgRestaurantError;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final LinearLayout ratingBarLayout;

  /**
   * The rating uses five ImageView fields rather than one rating widget, so any rating display is
   * set view by view, from ratingOne to ratingFive.
   */
  @NonNull
  public final ImageView ratingFive;

  @NonNull
  public final ImageView ratingFour;

  @NonNull
  public final ImageView ratingOne;

  @NonNull
  public final ImageView ratingThree;

  @NonNull
  public final ImageView ratingTwo;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView textViewImageError;

  @NonNull
  public final TextView tvCuisine;

  @NonNull
  public final TextView tvNewToSelroria;

  @NonNull
  public final TextView tvRestaurantAddress;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTopOfferDescription;

  @NonNull
  public final TextView txtDistance;

  /**
   * Parameters run in alphabetical order of field name, not layout order; the Impl passes array
   * slots positionally, so adding a view means changing both parameter lists together.
   */
  protected LayoutCampaignRestaurantItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonSeeMore, CardView card, CardView cvDiscoverMore,
      ImageView imgRestaurant, ImageView imgRestaurantError, ImageView ivDistanceIcon,
      View lineSeparator, LinearLayout ratingBarLayout, ImageView ratingFive, ImageView ratingFour,
      ImageView ratingOne, ImageView ratingThree, ImageView ratingTwo, TextView reviewCount,
      TextView textViewImageError, TextView tvCuisine, TextView tvNewToSelroria,
      TextView tvRestaurantAddress, TextView tvRestaurantName, TextView tvSeeMore,
      TextView tvTopOfferDescription, TextView txtDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSeeMore = buttonSeeMore;
    this.card = card;
    this.cvDiscoverMore = cvDiscoverMore;
    this.imgRestaurant = imgRestaurant;
    this.imgRestaurantError = imgRestaurantError;
    this.ivDistanceIcon = ivDistanceIcon;
    this.lineSeparator = lineSeparator;
    this.ratingBarLayout = ratingBarLayout;
    this.ratingFive = ratingFive;
    this.ratingFour = ratingFour;
    this.ratingOne = ratingOne;
    this.ratingThree = ratingThree;
    this.ratingTwo = ratingTwo;
    this.reviewCount = reviewCount;
    this.textViewImageError = textViewImageError;
    this.tvCuisine = tvCuisine;
    this.tvNewToSelroria = tvNewToSelroria;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.tvRestaurantName = tvRestaurantName;
    this.tvSeeMore = tvSeeMore;
    this.tvTopOfferDescription = tvTopOfferDescription;
    this.txtDistance = txtDistance;
  }

  @NonNull
  public static LayoutCampaignRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot false suits adapter item views, where the
    // list adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCampaignRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and creates the binding in one step; a null root
    // leaves the view without parent layout parameters.
    return ViewDataBinding.<LayoutCampaignRestaurantItemBinding>inflateInternal(inflater, R.layout.layout_campaign_restaurant_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCampaignRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so match_parent widths on the root get no parent to resolve
    // against until the view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCampaignRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false, but with an
    // explicit component.
    return ViewDataBinding.<LayoutCampaignRestaurantItemBinding>inflateInternal(inflater, R.layout.layout_campaign_restaurant_item, null, false, component);
  }

  public static LayoutCampaignRestaurantItemBinding bind(@NonNull View view) {
    // For a view already inflated from layout_campaign_restaurant_item, such as a recycled item
    // view, bind looks the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCampaignRestaurantItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutCampaignRestaurantItemBinding)bind(component, view, R.layout.layout_campaign_restaurant_item);
  }
}
