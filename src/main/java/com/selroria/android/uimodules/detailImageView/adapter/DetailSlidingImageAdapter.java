/*
 * Feeds a ViewPager with one page per Image, inflating a page layout and loading the picture over
 * the network with Glide. instantiateItem builds the page and hands the image filename to
 * loadImage. loadImage formats the request URL from a string resource and ImageUtil's size and
 * quality values, then shows or hides the page's error icon and text depending on the load result.
 * No pager state is saved or restored.
 */
package com.selroria.android.uimodules.detailImageView.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.selroria.android.R;
import com.selroria.android.datamodel.responseDataModel.changesAPI.BATImageInfo;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Image;
import com.selroria.android.util.BATImageLoadingCircularProgress;
import com.selroria.android.util.GlideApp;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class DetailSlidingImageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Must be non-null: getCount reads its size and instantiateItem indexes into it by page
     * position.
     */
    private ArrayList<Image> IMAGES;
    private LayoutInflater inflater;
    private ImageUtil imagePresenter;

    private int index = 0;

    public DetailSlidingImageAdapter(Context context, ArrayList<Image> imageList, int index) {
        this.context = context;
        this.IMAGES = imageList;
        inflater = LayoutInflater.from(context);
        imagePresenter = new ImageUtil(context);

        this.index = index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned, since that view is also the page
        // key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated with attachToRoot false so that only the explicit addView below attaches the
        // page.
        View imageLayout = inflater.inflate(R.layout.detail_sliding_images_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        ImageView imageViewError = imageLayout.findViewById(R.id.img_restaurant_error);
        TextView textViewError = imageLayout.findViewById(R.id.text_view_image_error);

        imageLayout.setVisibility(View.VISIBLE);

        loadImage(IMAGES.get(position).getFilename(), imageView, imageViewError, textViewError);

        // The insert position 0 does not affect paging order, because ViewPager matches pages to
        // keys through isViewFromObject.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the layout view itself, so a view belongs to a page only when it is that
        // same object.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no adapter state across recreation, which is why restoreState
        // ignores its argument.
        return null;
    }

    /* Using Glide library to display network images */
    private void loadImage(String id, ImageView mImageView, ImageView mImageViewError, TextView mTextViewError) {
        // Stays empty when id is null, so Glide is handed an empty URI and the error views follow
        // whatever the listener reports.
        String uri = "";
        if (id != null) {
            BATImageInfo info = imagePresenter.getImageInfo();
            String imageHost = context.getString(R.string.bat_image_host);
            // The id fills two format arguments. Width, height and quality come from ImageUtil's
            // image info, and trim strips surrounding whitespace from the formatted result.
            uri = context.getString(R.string.bat_image_url_format, imageHost, "" + id, "" + id, info.width, info.height, info.quality).trim();
        }

        // A fresh progress drawable is made per load so that each page animates its own
        // placeholder.
        final BATImageLoadingCircularProgress mCircularProgressDrawableLoadingOldImage = new BATImageLoadingCircularProgress(context);
        GlideApp.with(context).load(uri).placeholder(mCircularProgressDrawableLoadingOldImage).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                mTextViewError.setVisibility(View.VISIBLE);
                mImageViewError.setVisibility(View.VISIBLE);
                // Returning false lets Glide go on with its own failure handling after the error
                // views are shown.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // INVISIBLE rather than GONE keeps the error views' layout space, so the page does
                // not shift when an image arrives.
                mTextViewError.setVisibility(View.INVISIBLE);
                mImageViewError.setVisibility(View.INVISIBLE);
                return false;
            }
        }).fullImage().into(mImageView);
    }
}
