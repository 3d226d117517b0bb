// Stand-in for the Google Places SDK's TypeFilter (not served by the reachable Maven registry), for running under Robolectric: only the value the app uses.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    GEOCODE
}
