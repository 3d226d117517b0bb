/*
 * Fills an offer-specific variant of the restaurant info tab. It reuses the layout and views of
 * TabFragmentInfo, hides the restaurant-oriented elements, and shows the offer name, the
 * restaurant name, the description and an optional menu button. The Offers object comes from the
 * fragment arguments under EXTRA_TAG_OFFER. Setup in onCreate runs in a fixed order: visibility
 * switching first, then data filling, so the data step can show the menu button again after the
 * first step hid it. ButterKnife binds this class's own TextViews in onCreateView, after the
 * parent has built the view.
 */
package com.selroria.android.uimodules.details.offerDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentInfo;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

public class OfferInfoFragment extends TabFragmentInfo {
    /**
     * Single shared instance behind getInstance; it is created only while null, so every later
     * call returns the same fragment together with any arguments already set on it.
     */
    @SuppressLint("StaticFieldLeak")
    public static OfferInfoFragment tabFragmentInfo;

    @BindView(R.id.star_cuisine_name)
    TextView star_cuisine_name;
    @BindView(R.id.view_star_details_keystroke_middle)
    View viewStarDetailsKeystrokeMiddle;
    @BindView(R.id.star_deals_details_value)
    TextView txtStarDealsDetailsValue;
    @BindView(R.id.txt_offer_details_value)
    TextView txtOfferDetailsValue;
    @BindView(R.id.txt_offer_details_title)
    TextView txtOfferDetailsTitle;
    @BindView(R.id.txt_restaurant_name)
    TextView txtRestaurantName;
    @BindView(R.id.star_deals_details_title)
    protected TextView txtStarDealsDetailsTitle;
    public static OfferInfoFragment getInstance() {
        if (tabFragmentInfo == null) {
            tabFragmentInfo = new OfferInfoFragment();
        }
        return tabFragmentInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: activateStarDealsView hides btnStarDealMenu unconditionally, and this
        // call makes it visible again only when the offer has a menu URL.
        activateStarDealsView();
        setDataToStarDealsDetailsView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detailsView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, detailsView);
        return detailsView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Activates offer deal view elements if it should show offer deals.
     */
    protected void activateStarDealsView() {
        // Both menu buttons start hidden; only the star-deal one can be shown again, by
        // setDataToStarDealsDetailsView.
        btnStarDealMenu.setVisibility(View.GONE);
        btnRestaurantMenu.setVisibility(View.GONE);

        hideStarDealsLabel();
        starDealsView.setVisibility(View.VISIBLE);
        star_cuisine_name.setVisibility(View.VISIBLE);
        txtRestaurantNameDetails.setVisibility(View.GONE);
        txtCuisinename.setVisibility(View.GONE);
        ratingBarRestaurantDetailsViewLayout.setVisibility(View.GONE);

        LinearLayout detailsView = (LinearLayout) view.findViewById(R.id.details_view);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailsView.getLayoutParams();
        // getDimension returns pixels, which are applied directly as the margin. For example, 16dp
        // at density 2.0 is applied as a 32 px margin.
        params.topMargin = (int) getResources().getDimension(R.dimen.star_deals_details_restaurant_name_margin);
        // setLayoutParams applies the changed params, so the new top margin takes effect in the
        // next layout pass.
        detailsView.setLayoutParams(params);

        // The star-deal menu button gets a white, bordered, shadowed background built from colour
        // and dimension resources, with the shadow on the bottom edge.
        Drawable background = UIUtils.generateBackgroundWithShadowWithBorder(btnStarDealMenu, R.color.white,
                R.dimen.corner_radius_time_slots_buttons, R.color.menu_button_shadow_color_with_opacity, R.dimen.time_slots_button_elevation,
                R.color.menu_text_color, R.dimen.menu_button_border_size, Gravity.BOTTOM);

        btnStarDealMenu.setBackground(background);
    }

    /**
     * Hides star deals label.
     */
    private void hideStarDealsLabel() {
        txtStarDealsDetailsTitle.setVisibility(View.GONE);
    }

    /**
     * Set data to Star deals details view.
     */
    protected void setDataToStarDealsDetailsView() {
        // offer stays null when there are no arguments or nothing is stored under EXTRA_TAG_OFFER;
        // the final else branch then hides the offer text, the middle view and the menu button.
        Offers offer = null;
        if (getArguments() != null) {
            offer = getArguments().getParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER);
        }

        if (offer != null) {

            String menuUrl = offer.getMenuUrl(), offerName = offer.getName(), offerSpecialId = offer.getId();


            if (TextUtils.isEmpty(offerName)) {
                txtStarDealsDetailsValue.setVisibility(View.GONE);
            } else {
                // A whitespace-only name passes the isEmpty check and is trimmed to an empty
                // string, so the view stays visible with blank text; for example, "  " becomes "".
                offerName = offerName.trim();
                txtStarDealsDetailsValue.setText(offerName);
            }

            // restaurantDetailsModel is inherited state. An empty name hides this line; otherwise
            // the name is trimmed and shown.
            String restaurantName = restaurantDetailsModel.getName();
            if (TextUtils.isEmpty(restaurantName)) {
                txtRestaurantName.setVisibility(View.GONE);
            } else {
                restaurantName = restaurantName.trim();
                txtRestaurantName.setText(restaurantName);
            }

            String offerDescription = offer.getDescription();
            if (TextUtils.isEmpty(offerDescription)) {
                txtOfferDetailsTitle.setVisibility(View.GONE);
                txtOfferDetailsValue.setVisibility(View.GONE);
            } else {
                offerDescription = offerDescription.trim();

                offerDescription = Utils.escapeNewLineFeedFromString(offerDescription);

                txtOfferDetailsValue.setText(offerDescription);
            }
            // viewStarDetailsKeystrokeMiddle is hidden only when both description views are gone;
            // in this branch that happens when the description is empty.
            if (txtOfferDetailsTitle.getVisibility() == View.GONE && txtOfferDetailsValue.getVisibility() == View.GONE) {
                viewStarDetailsKeystrokeMiddle.setVisibility(View.GONE);
            }

            // Visibility of menu button depending on menu URL
            if (TextUtils.isEmpty(menuUrl)) {
                btnStarDealMenu.setVisibility(View.GONE);
            } else {

                // The menu title falls back to the restaurant name when the trimmed offer name is
                // empty. For example, an offer name of "  " was trimmed to "" above, so
                // restaurantName is used. The model is stored as the button's tag.
                MenuDataModel menuDataModel = new MenuDataModel(menuUrl, (TextUtils.isEmpty(offerName) ? restaurantName : offerName), offerSpecialId);
                btnStarDealMenu.setVisibility(View.VISIBLE);
                btnStarDealMenu.setTag(menuDataModel);
            }
            // The guide container is hidden only when an offer is present; the no-offer branch
            // leaves it as it was.
            restaurantGuideMichelinContainer.setVisibility(View.GONE);
        } else {
            txtStarDealsDetailsValue.setVisibility(View.GONE);
            txtOfferDetailsTitle.setVisibility(View.GONE);
            txtOfferDetailsValue.setVisibility(View.GONE);
            viewStarDetailsKeystrokeMiddle.setVisibility(View.GONE);
            btnStarDealMenu.setVisibility(View.GONE);
        }
    }


}
