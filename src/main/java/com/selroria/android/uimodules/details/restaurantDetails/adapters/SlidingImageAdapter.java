/*
 * Supplies the pages of a ViewPager image slider. Each page inflates a layout, loads one image
 * through Glide with a circular progress placeholder, and shows or hides error views from the load
 * result. The page View itself is the key returned by instantiateItem, which destroyItem removes
 * and isViewFromObject compares against. Tapping an image records an analytics event picked by
 * detailsPageType and opens DetailImageViewActivity. That activity receives the whole image list,
 * the tapped index, and the restaurant, filter, offer and booking data given to the constructor.
 * No page state is saved or restored.
 */
package com.selroria.android.uimodules.details.restaurantDetails.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.changesAPI.BATImageInfo;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Image;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.BATImageLoadingCircularProgress;
import com.selroria.android.util.GlideApp;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Utils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import timber.log.Timber;

public class SlidingImageAdapter extends PagerAdapter {

    /**
     * Backs every page. getCount returns its size and the click handler passes the same list on,
     * so it must not be null.
     */
    private ArrayList<Image> IMAGES;
    private LayoutInflater inflater;
    private Activity context;
    private String restId;
    private ImageUtil imagePresenter;
    private MRASSyncFilterParameters filterParameters;
    /**
     * Chooses the analytics event on tap: 1 tracks a restaurant-details event, 2 or 3 an offers
     * event, and any other value tracks none.
     */
    private int detailsPageType;
    private Offers mOffer;
    private BookingModel bookingModel;
    private String fromFragement;

    public SlidingImageAdapter(Activity context, ArrayList<Image> IMAGES,String restId, MRASSyncFilterParameters
            filterParameters, int detailsPageType, Offers offers,
                               BookingModel bookingModel, String fromFragement) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.restId = restId;
        // Both helpers are built once from the activity and reused for every page.
        inflater = LayoutInflater.from(context);
        imagePresenter = new ImageUtil(this.context);
        this.filterParameters = filterParameters;
        this.detailsPageType = detailsPageType;
        this.mOffer = offers;
        this.fromFragement = fromFragement;
        this.bookingModel = bookingModel;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false so the view can be added explicitly below and then
        // returned as the page key.
        View view = inflater.inflate(R.layout.sliding_images_layout, container, false);
       final ImageView imageView = view.findViewById(R.id.image);
        ImageView errorView = view.findViewById(R.id.img_restaurant_error);
        TextView txtError = view.findViewById(R.id.text_view_image_error);
        view.setVisibility(View.VISIBLE);
        // Any exception thrown while starting the load is logged and swallowed, so the page is
        // still added and clickable.
        try {
            loadImage(IMAGES.get(position).getFilename(),imageView,errorView,txtError);
        } catch (Exception e) {
            Timber.e("You cannot start a load for a destroyed activity");
        }
        // Inserted at child index 0 of the pager container.
        container.addView(view, 0);

        imageView.setOnClickListener(view1 -> {

            // The tap is handled only when this check returns true.
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                if (detailsPageType == 1) {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapImageEvent());
                } else if (detailsPageType == 2 || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapImageEvent());
                }
                Intent intent = new Intent(context, DetailImageViewActivity.class);
                intent.putParcelableArrayListExtra("IMAGE_ARRAY", IMAGES);
                intent.putExtra("INDEX", position);
                intent.putExtra("restaurantId", restId);
                // This is always the first image, whatever page was tapped. The list cannot be
                // empty here, because a page exists for this position.
                intent.putExtra("restaurant_image_url", IMAGES.get(0).getFilename());
                intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER,filterParameters);
                intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, (detailsPageType));
                intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER, mOffer);
                intent.putExtra("BookingModel", bookingModel);
                intent.putExtra("fromFragment",fromFragement);
                // Started from the activity, so that activity's onActivityResult receives request
                // code 5001.
                context.startActivityForResult(intent, 5001);
            }
        });
        return view;
    }

    /**
     * Builds the request URL and hands it to Glide. A null filename leaves the URL empty, and the
     * empty URL is still passed to Glide. The filename fills two slots of the bat_image_url_format
     * string, after the bat_image_host value and before the width, height and quality read from
     * ImageUtil.
     */
    private void loadImage(String dishImageURL, ImageView imgDish, ImageView errorView, TextView txtError) {
        String url = "";

        if (dishImageURL != null) {
            BATImageInfo imageSpecs = imagePresenter.getImageInfo();
            String defaultImageUrl = context.getString(R.string.bat_image_host);
            url = context.getString(R.string.bat_image_url_format,defaultImageUrl , "" + dishImageURL, "" + dishImageURL,
                    imageSpecs.width, imageSpecs.height, imageSpecs.quality).trim();
        }

        BATImageLoadingCircularProgress batProgress = new BATImageLoadingCircularProgress(context);
        GlideApp
                .with(context)
                .load(url)
                .placeholder(batProgress)
                .listener(new RequestListener<Drawable>() {
                    // Shows both error views on failure. Returning false still lets Glide apply
                    // its own failure handling to the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        txtError.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    // Hides the error views as INVISIBLE, so they keep their layout space.
                    // Returning false lets Glide set the drawable on the ImageView.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        txtError.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .normalImage()
                .into(imgDish);
    }

    /**
     * Works because instantiateItem returns the page View itself as its key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null here and ignoring restoreState means no adapter state survives recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }



}
