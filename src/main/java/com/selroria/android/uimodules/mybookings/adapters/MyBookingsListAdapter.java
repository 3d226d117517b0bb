/*
 * Shows bookings as rows in a RecyclerView and opens a restaurant's detail screen when a row is
 * tapped. setData stores the caller's list as it is, onBindViewHolder fills a row from the list
 * item at its position, and loadImage requests the restaurant image through Glide. Row taps reach
 * onItemClicked through the listener the adapter hands to each holder. Both that path and the
 * arrow icon end in openBookingDetailsFragment, which picks the extras and analytics event from
 * the host fragment's type and the booking's cancelled flag.
 */
package com.selroria.android.uimodules.mybookings.adapters;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MyBookingsScreen;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.changesAPI.BATImageInfo;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.util.BATImageLoadingCircularProgress;
import com.selroria.android.util.GlideApp;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * * Adapter class for MyBookings Page Item view and all related operations.
 */
public class MyBookingsListAdapter extends RecyclerView.Adapter<MyBookingsListAdapter.BookingViewHolder>
        implements OnBookingListItemClickListener, AppConstants {

    /**
     * Also set in the constructor, so it holds a value even when no injection runs; an injection
     * replaces that value.
     */
    @Inject
    ImageUtil imagePresenter;

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private ArrayList<BookingModel> bookingModels;
    private FragmentActivity activity;
    private Fragment fragment;

    public MyBookingsListAdapter(Fragment fragment) {
        // The activity is read once here, so the adapter must be built while the fragment is
        // attached; it is used for inflating, resources, Glide and starting activities.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        bookingModels = new ArrayList<>();
        imagePresenter = new ImageUtil(activity);
    }

    public void setData(final ArrayList<BookingModel> bookingModels) {
        this.bookingModels = bookingModels;
    }

    @NonNull
    @Override
    public MyBookingsListAdapter.BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View bookingHistoryItemView = LayoutInflater.from(activity).inflate(R.layout.adapter_booking_history_item, parent, false);
        // The adapter itself is the holder's click callback, so card taps come back to
        // onItemClicked.
        return new BookingViewHolder(bookingHistoryItemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MyBookingsListAdapter.BookingViewHolder holder, final int position) {
        BookingModel bookingModel = bookingModels.get(position);
        bindDataToViews(bookingModel, holder, position);
    }

    @Override
    public int getItemCount() {
        return bookingModels.size();
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Opens details only when Utils.verifyMultiTouchEventsWithDefaultDelay returns true for
        // this tap.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            openBookingDetailsFragment(position);
        }
    }

    /**
     * Bind the data to the UI Views.
     * <p>
     * Cancelled bookings get their name and details styled in red.
     *
     * @param bookingModel BookingModel For which we need to fill data to views.
     * @param holder       MyBookingsListAdapter.BookingViewHolder default param.
     * @param position     postion of item in adapter.
     */
    private void bindDataToViews(BookingModel bookingModel, MyBookingsListAdapter.BookingViewHolder holder, int position) {

        final String restaurantName = bookingModel.getName().trim();
        // A party size of 4 gives "4 <people text>", and the details line becomes "4 <people text>
        // | <date> | <time>", with the date and time both formatted from the one booking date.
        final String bookingNoOfPeople = String.valueOf(bookingModel.getPartySize()) + " " + activity.getResources().getString(R.string.booking_details_people_text);
        final String bookingDate = Utils.getFormattedDateTime(bookingModel.getBookingDate());
        final String bookingTime = Utils.getFormattedTime(bookingModel.getBookingDate());
        final String restaurantImageUrl = bookingModel.getImageUrl();
        final String restaurantDetails = bookingNoOfPeople + " | " + bookingDate + " | " + bookingTime;

        // Rows are recycled, so the non-cancelled branch restores the colours and paint flags
        // captured when the holder was made; without that, a row that once showed a cancelled
        // booking would keep the red styling.
        if (bookingModel.isIsCancelled()) {
            holder.txtRestaurantName.setText(restaurantName);
            Utils.setBookingCancelledTextViewSetting(activity, holder.txtRestaurantName, R.color.bat_red);

            holder.txttempStrike.setText(restaurantDetails);
            Utils.setBookingCancelledTextViewSetting(activity, holder.txttempStrike, R.color.bat_red);

        } else {
            holder.txtRestaurantName.setText(restaurantName);
            holder.txtRestaurantName.setTextColor(holder.defaultNameColors);
            holder.txtRestaurantName.setPaintFlags(holder.defaultNamePaintFlags);
            holder.txttempStrike.setText(restaurantDetails);
            holder.txttempStrike.setTextColor(holder.defaultDetailsColors);
            holder.txttempStrike.setPaintFlags(holder.defaultDetailsPaintFlags);
        }

        // The arrow opens details straight away with the position captured at bind time, without
        // the tap check that card clicks go through.
        holder.imgRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBookingDetailsFragment(position);
            }
        });
        //Using an URL for Loading the Image in the List
        loadImage(restaurantImageUrl, holder.imgRestaurant, holder.imgRestaurantError, holder.textViewImageError);
    }


    /**
     * Opens Booking Details Screen and sets Fragment accordingly to Fragment from which we call this method.
     *
     * @param position Item Position from Data List
     */
    private void openBookingDetailsFragment(int position) {
        BookingModel bookingModel = bookingModels.get(position);
        // A booking with a null or empty restaurant id opens nothing.
        if (bookingModel != null && bookingModel.getRestaurantId() != null && !bookingModel.getRestaurantId().equalsIgnoreCase("")) {

            Intent intent = new Intent(activity, RestaurantDetailsActivity.class);
            // Any host fragment other than TabFragmentPast is handled as the upcoming tab. On the
            // past tab only non-cancelled bookings are tracked, while on the upcoming tab
            // cancelled and other bookings send different events.
            if (fragment instanceof TabFragmentPast) {
                intent.putExtra("fromFragment", TabFragmentPast.class.getName());
                if (!bookingModels.get(position).isIsCancelled()){ // analytic event for past tab
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.PastTab.tapRestaurantCardEvent());
                }
            } else {
                intent.putExtra("fromFragment", TabUpcomingFragment.class.getName());
                if (bookingModels.get(position).isIsCancelled()){ // analytic event for upcoming tab booking cancelled status
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.UpcomingTab.tapCancelledRestaurantCardEvent());
                } else{
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.UpcomingTab.tapRestaurantCardEvent());
                }

            }
            // The whole booking travels with the intent, so BookingModel must be a type that
            // Intent extras accept.
            intent.putExtra("BookingModel", bookingModel);
            activity.startActivity(intent);

        }

    }

    public class BookingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.root_bh_item)
        ConstraintLayout constraintLayout;

        @BindView(R.id.card)
        CardView card;

        @BindView(R.id.img_bh_restaurant)
        ImageView imgRestaurant;

        @BindView(R.id.text_view_image_error)
        TextView textViewImageError;

        @BindView(R.id.img_restaurant_error)
        ImageView imgRestaurantError;

        @BindView(R.id.txt_bh_restaurant_name)
        AppCompatTextView txtRestaurantName;

        @BindView(R.id.tempStrike)
        AppCompatTextView txttempStrike;

        @BindView(R.id.img_bh_right_arrow_booking)
        ImageView imgRightArrow;

        OnBookingListItemClickListener onBookingListItemClickListener;

        /**
         * Text colours and paint flags the row views have straight after inflation, used to undo
         * cancelled styling when the holder is reused.
         */
        ColorStateList defaultNameColors;
        ColorStateList defaultDetailsColors;
        int defaultNamePaintFlags;
        int defaultDetailsPaintFlags;

        BookingViewHolder(View bookingHistoryItemView, OnBookingListItemClickListener onWandListItemClickListener) {
            super(bookingHistoryItemView);
            // Binding has to come first, because the default colours and flags are read from the
            // bound text views.
            ButterKnife.bind(this, bookingHistoryItemView);
            defaultNameColors = txtRestaurantName.getTextColors();
            defaultDetailsColors = txttempStrike.getTextColors();
            defaultNamePaintFlags = txtRestaurantName.getPaintFlags();
            defaultDetailsPaintFlags = txttempStrike.getPaintFlags();
            card.setOnClickListener(this);
            this.onBookingListItemClickListener = onWandListItemClickListener;

        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is not tied to an adapter
            // item, for example just after its item was removed, so such taps are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onBookingListItemClickListener.onItemClicked(view, position);
        }
    }

    /**
     * Loading Image through a URL String into ImageView wither success and error view hide
     *
     * @param imageUrl         - Original URL String.
     * @param imageView        - Image view to display.
     * @param errorImageView   - We have to hide error view.
     * @param errorTextMessage - We have to hide error text message view.
     */
    private void loadImage(String imageUrl, ImageView imageView, ImageView errorImageView, TextView errorTextMessage) {
        // With a null imageUrl the request URL stays empty and no host or size is filled in.
        String url = "";
        if (imageUrl != null) {
            BATImageInfo imageDimension = imagePresenter.getImageInfo();
            String host = activity.getString(R.string.bat_image_host);
            // The format string gets the host, the image url twice, then the width, height and
            // quality from ImageUtil.getImageInfo.
            url = activity.getString(R.string.bat_image_url_format, host, "" + imageUrl, "" + imageUrl, imageDimension.width, imageDimension.height, imageDimension.quality);
        }

        // A new progress indicator for each load serves as the placeholder until the image
        // arrives.
        BATImageLoadingCircularProgress progress = new BATImageLoadingCircularProgress(activity);

        // The error views are hidden before every load so a recycled row does not keep showing an
        // earlier failure.
        errorTextMessage.setVisibility(View.INVISIBLE);
        errorImageView.setVisibility(View.INVISIBLE);

        GlideApp
                .with(activity)
                .load(url)
                .placeholder(progress)
                .defaultPrimaryImageInMyBookings()
                .into(imageView);
    }
}
