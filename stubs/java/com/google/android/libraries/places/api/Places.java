// Stand-in for the Google Places SDK's Places entry point (not served by the reachable Maven registry), for running under Robolectric: the app never initialises Places, so, as the SDK does then, no client can be created.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    /** As documented by the app's SearchModule, Places must be initialised first; nothing here initialises it. */
    public static PlacesClient createClient(Context context) {
        throw new IllegalStateException("Places must be initialized first.");
    }
}
