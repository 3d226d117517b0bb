// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps), for running under Robolectric: told when a map stand-in can be used.
package com.google.android.gms.maps;

/** Receives the map from {@code MapView.getMapAsync} or {@code SupportMapFragment.getMapAsync}. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
