// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model), for running under Robolectric: the image a marker is drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * An opaque marker image, made by {@link BitmapDescriptorFactory}. A null bitmap stands for the
 * default marker image.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap == null ? "BitmapDescriptor{default}"
                : "BitmapDescriptor{" + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
    }
}
