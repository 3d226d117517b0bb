// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps), for running under Robolectric: keeps markers, camera and listeners instead of rendering, and lets a host drive it.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map without a renderer. It holds the markers, the camera, the padding and the listeners the
 * app sets, and calls those listeners when the camera moves or when a host drives it through
 * {@link #clickMarker} and {@link #dragCameraTo}.
 *
 * <p>Camera changes take effect at once: the move-started listener is called synchronously with
 * the reason, and the idle listener is posted on the main looper (once for a burst of moves).
 *
 * <p>With the my-location layer on, the map listens to the device's LocationManager (gps and
 * network providers) while its view is resumed, and hands each fix, starting with the newest
 * last-known one, to the {@link OnMyLocationChangeListener}.
 */
public final class GoogleMap {

    /** Called when a marker is clicked; return true to consume the click. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called when the map is clicked somewhere other than on a marker. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Called when a marker's open info window is clicked. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Called once the camera has stopped moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Called when the camera starts moving, with why it moves. */
    public interface OnCameraMoveStartedListener {
        /** The user moved the map with a gesture. */
        int REASON_GESTURE = 1;
        /** The map moved itself in answer to a user action, such as centring a clicked marker. */
        int REASON_API_ANIMATION = 2;
        /** The app moved the camera. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /** Called with each device location while the my-location layer is on. */
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Supplies the view shown as a marker's info window. */
    public interface InfoWindowAdapter {
        /** The whole info window, or null to use the default frame around getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The contents of the default frame, or null for the default contents. */
        View getInfoContents(Marker marker);
    }

    private static final String[] MY_LOCATION_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CameraPosition camera = CameraPosition.builder()
            .target(new LatLng(0, 0)).zoom(CameraUpdateFactory.MIN_ZOOM).build();
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean idlePending;

    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private View view;
    private boolean resumed;
    private boolean myLocationEnabled;
    private LocationManager myLocationManager;
    private LocationListener myLocationListener;
    private Runnable pendingFirstFix;

    GoogleMap() {
    }

    // ----- lifecycle, driven by MapView and SupportMapFragment -----

    void attachView(View view) {
        this.view = view;
        updateMyLocationUpdates();
    }

    void detachView(View view) {
        if (this.view == view) {
            this.view = null;
            resumed = false;
            updateMyLocationUpdates();
        }
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateMyLocationUpdates();
    }

    // ----- markers -----

    /**
     * Adds a marker made from the options.
     *
     * @throws IllegalArgumentException if the options have no position
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        markers.clear();
    }

    // ----- camera -----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Applies the update at once, as a move started by the app. */
    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Applies the update as a move started by the app; the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The current camera and map size, as a point/pixel mapping; later moves don't change it. */
    public Projection getProjection() {
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        double centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
        double centerY = paddingTop + (height - paddingTop - paddingBottom) / 2.0;
        return new Projection(camera, centerX, centerY);
    }

    /**
     * Sets the padding, in pixels, that the camera target is centred inside of (see
     * {@link Projection}).
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Nothing is drawn, so indoor maps have nothing to switch. */
    public void setIndoorEnabled(boolean enabled) {
    }

    // ----- my location -----

    /**
     * Turns the my-location layer on or off.
     *
     * @throws SecurityException when turning it on without ACCESS_FINE_LOCATION or
     *                           ACCESS_COARSE_LOCATION
     * @throws IllegalStateException when turning it on while the map has no view
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            if (view == null) {
                throw new IllegalStateException("the map has no view");
            }
            Context context = view.getContext();
            if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION"
                        + " or ACCESS_COARSE_LOCATION");
            }
        }
        myLocationEnabled = enabled;
        updateMyLocationUpdates();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    // ----- listeners -----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ----- host side: inspecting and driving the map -----

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * Clicks the marker as a user would. The click listener is asked first; if there is none or
     * it returns false, the map does its default: it opens the marker's info window (when an
     * adapter is set or the marker has a title or snippet) and centres the camera on the marker
     * (reason {@link OnCameraMoveStartedListener#REASON_API_ANIMATION}).
     *
     * @return whether the click listener consumed the click
     * @throws IllegalArgumentException if the marker is not on this map
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map: " + marker);
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        if (infoWindowAdapter != null || !isEmpty(marker.getTitle())
                || !isEmpty(marker.getSnippet())) {
            marker.showInfoWindow();
        }
        changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()),
                OnCameraMoveStartedListener.REASON_API_ANIMATION);
        return false;
    }

    /**
     * Drags the map so the camera centres on the point, keeping the zoom, as a user gesture.
     *
     * @return false, and the camera stays, when scroll gestures are disabled
     */
    public boolean dragCameraTo(LatLng target) {
        if (!uiSettings.isScrollGesturesEnabled()) {
            return false;
        }
        changeCamera(CameraUpdateFactory.newLatLng(target),
                OnCameraMoveStartedListener.REASON_GESTURE);
        return true;
    }

    // ----- internals -----

    private void changeCamera(CameraUpdate update, int reason) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null");
        }
        CameraPosition next = update.applyTo(camera);
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        camera = next;
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(() -> {
                idlePending = false;
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    private void updateMyLocationUpdates() {
        boolean wanted = myLocationEnabled && resumed && view != null;
        if (wanted && myLocationListener == null) {
            startMyLocationUpdates();
        } else if (!wanted && myLocationListener != null) {
            stopMyLocationUpdates();
        }
    }

    private void startMyLocationUpdates() {
        LocationManager locationManager =
                (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliverMyLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        myLocationManager = locationManager;
        myLocationListener = listener;
        List<String> providers = locationManager.getAllProviders();
        Location newest = null;
        for (String provider : MY_LOCATION_PROVIDERS) {
            if (!providers.contains(provider)) {
                continue;
            }
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener,
                    Looper.getMainLooper());
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        }
        if (newest != null) {
            final Location firstFix = newest;
            pendingFirstFix = () -> {
                pendingFirstFix = null;
                deliverMyLocation(firstFix);
            };
            mainHandler.post(pendingFirstFix);
        }
    }

    private void stopMyLocationUpdates() {
        if (pendingFirstFix != null) {
            mainHandler.removeCallbacks(pendingFirstFix);
            pendingFirstFix = null;
        }
        myLocationManager.removeUpdates(myLocationListener);
        myLocationManager = null;
        myLocationListener = null;
    }

    private void deliverMyLocation(Location location) {
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
