/*
 * ButterKnife binding for OfferInfoFragment. The constructor lets TabFragmentInfo_ViewBinding bind
 * the inherited fields first, then finds the seven fields declared in OfferInfoFragment in the
 * source view. unbind clears those fields and then delegates to the parent's unbind.
 */
package com.selroria.android.uimodules.details.offerDetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selroria.android.R;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentInfo_ViewBinding;

public class OfferInfoFragment_ViewBinding extends TabFragmentInfo_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private OfferInfoFragment target;

    @UiThread
    public OfferInfoFragment_ViewBinding(OfferInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view is not a TextView; the middle view only needs to exist, so it uses
        // findRequiredView.
        target.txtStarDealsDetailsTitle = Utils.findRequiredViewAsType(source, R.id.star_deals_details_title, "field 'txtStarDealsDetailsTitle'", TextView.class);
        target.txtStarDealsDetailsValue = Utils.findRequiredViewAsType(source, R.id.star_deals_details_value, "field 'txtStarDealsDetailsValue'", TextView.class);
        target.txtOfferDetailsTitle = Utils.findRequiredViewAsType(source, R.id.txt_offer_details_title, "field 'txtOfferDetailsTitle'", TextView.class);
        target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txt_restaurant_name, "field 'txtRestaurantName'", TextView.class);
        target.star_cuisine_name = Utils.findRequiredViewAsType(source, R.id.star_cuisine_name, "field 'star_cuisine_name'", TextView.class);
        target.txtOfferDetailsValue = Utils.findRequiredViewAsType(source, R.id.txt_offer_details_value, "field 'txtOfferDetailsValue'", TextView.class);
        target.viewStarDetailsKeystrokeMiddle = Utils.findRequiredView(source, R.id.view_star_details_keystroke_middle, "field 'viewStarDetailsKeystrokeMiddle'");
    }

    @Override
    public void unbind() {
        OfferInfoFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtStarDealsDetailsTitle = null;
        target.txtStarDealsDetailsValue = null;
        target.txtOfferDetailsTitle = null;
        target.txtRestaurantName = null;
        target.star_cuisine_name = null;
        target.txtOfferDetailsValue = null;
        target.viewStarDetailsKeystrokeMiddle = null;

        // The parent's unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
