/*
 * Picks an image width, height and quality for the current connection and screen size, builds an
 * image URL from string resources with those values, and loads it into an ImageView through Glide.
 * getImageInfo reads the screen size category and asks Connectivity about the network. loadImage
 * calls getImageInfo, formats the URL, and attaches a Glide listener that toggles the supplied
 * error image and text. The error views are hidden before each load and become visible only when
 * Glide reports a failure.
 */
package com.selroria.android.util.customUIHelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selroria.android.R;
import com.selroria.android.datamodel.responseDataModel.changesAPI.BATImageInfo;
import com.selroria.android.util.BATImageLoadingCircularProgress;
import com.selroria.android.util.GlideApp;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageUtil implements AppConstants {

    private Context activityContext;

    @Inject
    public ImageUtil(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * Returns width, height and quality in that order; the default stands whenever
     * isMobileConnected returns false, and the debug log records that path.
     */
    public BATImageInfo getImageInfo() {
        // Default image dimensions and quality
        BATImageInfo imageInfo = new BATImageInfo(640, 480, 60);

        // Check screen size
        int screenLayout = activityContext.getResources().getConfiguration().screenLayout;
        // Masking keeps only the size category bits of screenLayout and drops the other flags
        // packed into it, so the switch cases can match; small and normal screens match no case
        // and keep the 640x480 variant.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // Offline only the default 640x480 at quality 60 is used. A fast link keeps that, or
        // 800x600 at 50 on large and xlarge screens. A slow link lowers quality to 40, or 800x600
        // at 30.
        if (Connectivity.isMobileConnected(activityContext)) {
            if (Connectivity.isConnectedFast(activityContext)) {
                imageInfo = new BATImageInfo(640, 480, 60);
                switch (screenLayout) {
                    case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                        imageInfo = new BATImageInfo(800, 600, 50);
                        break;
                }
            } else {
                imageInfo = new BATImageInfo(640, 480, 40);
                switch (screenLayout) {
                    case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                        imageInfo = new BATImageInfo(800, 600, 30);
                        break;
                }
            }
        } else {
            Timber.d("Failed : %s", "Null network class");
        }
        return imageInfo;
    }

    public void loadImage(Activity activity, String imageId, ImageView imageView, ImageView imageViewError, TextView textViewError) {
        // With a null imageId the URL stays the empty string and a load is still started, so the
        // error views depend on what Glide's callbacks report.
        String url = "";
        if (imageId != null) {
            ImageUtil imageUtil = new ImageUtil(activity);
            BATImageInfo imageInfo = imageUtil.getImageInfo();

            // The format resource receives the host, the id twice, then width, height and quality;
            // on a large screen with a fast mobile link the last three are 800, 600 and 50.
            url = activity.getString(
                    R.string.bat_image_url_format,
                    activity.getString(R.string.bat_image_host),
                    "" + imageId,
                    "" + imageId,
                    imageInfo.width,
                    imageInfo.height,
                    imageInfo.quality
            );
        }

        // A new progress drawable is made on each call and shown as the placeholder while the
        // request runs.
        final BATImageLoadingCircularProgress progressBar = new BATImageLoadingCircularProgress(activity);

        // Hiding both error views first clears a previous call's failure state before the new load
        // starts.
        textViewError.setVisibility(View.INVISIBLE);
        imageViewError.setVisibility(View.INVISIBLE);

        GlideApp.with(activity).load(url).placeholder(progressBar).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        textViewError.setVisibility(View.VISIBLE);
                        imageViewError.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        textViewError.setVisibility(View.INVISIBLE);
                        imageViewError.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide set the drawable on imageView itself.
                        return false;
                    }
                }).normalImage().into(imageView);
    }
}
