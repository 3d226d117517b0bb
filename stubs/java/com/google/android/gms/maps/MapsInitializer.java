// Stand-in for Google Maps' MapsInitializer (com.google.android.gms.maps), for running under Robolectric: readies the maps stand-in for a context.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Readies maps for use. The stand-in needs no renderer, so initialising always succeeds; the
 * context is still required.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * @return {@link ConnectionResult#SUCCESS}
     * @throws NullPointerException if context is null
     */
    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        return ConnectionResult.SUCCESS;
    }
}
