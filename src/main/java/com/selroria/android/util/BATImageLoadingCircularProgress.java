/*
 * Builds a circular spinner drawable for image loads that is styled and already animating once
 * constructed.
 */
package com.selroria.android.util;

import android.content.Context;
import android.graphics.PorterDuff;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.selroria.android.R;

/**
 * Progress Bar to be shown while Images are loading
 */
public class BATImageLoadingCircularProgress extends CircularProgressDrawable {

    public BATImageLoadingCircularProgress(@NonNull Context context) {
        super(context);
        // Styling is applied before start(), so the spinner runs with the 12-unit stroke, 50-unit
        // radius and accent color.
        customize(context);
        start();
    }

    private void customize(Context context) {
        setStrokeWidth(12);
        setCenterRadius(50);
        // SRC mode replaces the color of every drawn pixel with the accent color.
        setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC);
    }
}
