/*
 * ButterKnife binding for a row of OffersListAdapter. It assigns the holder's two TextViews and
 * two Buttons from the row view, and attaches debouncing click listeners to the book button, the
 * menu button and the whole card. Each listener forwards to the holder's onClick. The three
 * clicked views are kept in fields so unbind can detach their listeners.
 */
package com.selroria.android.uimodules.details.restaurantDetails.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class OffersListAdapter$RestaurantViewHolder_ViewBinding implements Unbinder {
    private OffersListAdapter.RestaurantViewHolder target;
    /**
     * These three references exist only so unbind can remove the listeners; the card has no holder
     * field, only its reference here.
     */
    private View offersButtonBookView;
    private View offersButtonMenuView;
    private View cardView;

    @UiThread
    public OffersListAdapter$RestaurantViewHolder_ViewBinding(final OffersListAdapter.RestaurantViewHolder target, View source) {
        this.target = target;
        target.textViewIsStarDeal = Utils.findRequiredViewAsType(source, R.id.text_view_is_star_deal, "field 'textViewIsStarDeal'", TextView.class);
        target.textViewOffers = Utils.findRequiredViewAsType(source, R.id.text_view_offer_text, "field 'textViewOffers'", TextView.class);
        View view;
        // The description string goes into the error raised when the id is absent; castView then
        // checks that the same view is a Button.
        view = Utils.findRequiredView(source, R.id.offers_button_book, "field 'buttonOffersBook' and method 'onClick'");
        target.buttonOffersBook = Utils.castView(view, R.id.offers_button_book, "field 'buttonOffersBook'", Button.class);
        offersButtonBookView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one's
        // re-enable has run, so rapid taps are coalesced before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.offers_button_menu, "field 'buttonOffersMenu' and method 'onClick'");
        target.buttonOffersMenu = Utils.castView(view, R.id.offers_button_menu, "field 'buttonOffersMenu'", Button.class);
        offersButtonMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card, "method 'onClick'");
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OffersListAdapter.RestaurantViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewIsStarDeal = null;
        target.textViewOffers = null;
        target.buttonOffersBook = null;
        target.buttonOffersMenu = null;

        // Listeners are removed from the views so that they no longer hold the holder after
        // unbind.
        offersButtonBookView.setOnClickListener(null);
        offersButtonBookView = null;
        offersButtonMenuView.setOnClickListener(null);
        offersButtonMenuView = null;
        cardView.setOnClickListener(null);
        cardView = null;
    }
}
