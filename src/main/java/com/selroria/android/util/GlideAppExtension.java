package com.selroria.android.util;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;
import com.selroria.android.R;

/**
 * The app's Glide options: restaurant images fill their card or slider, the full-screen gallery
 * shows the whole image, and a booking whose image can't be loaded shows the default plate.
 */
@GlideExtension
public class GlideAppExtension {

    private GlideAppExtension() {
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> normalImage(BaseRequestOptions<?> options) {
        return options.centerCrop();
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> fullImage(BaseRequestOptions<?> options) {
        return options.fitCenter();
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> defaultPrimaryImageInMyBookings(BaseRequestOptions<?> options) {
        return options.error(R.drawable.plate).centerCrop();
    }
}
