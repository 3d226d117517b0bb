// Stand-in for Google Maps' BitmapDescriptorFactory (com.google.android.gms.maps.model), for running under Robolectric: wraps bitmaps as marker images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes {@link BitmapDescriptor}s.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Wraps the bitmap as a marker image. The descriptor keeps the bitmap itself, so later changes
     * to a mutable bitmap show in it. A null bitmap gives the default marker image.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
