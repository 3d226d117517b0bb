/*
 * Handles location for a map fragment, turning device and camera positions into calls on the
 * MapViewFragment passed in. The device position comes from the fused provider's last known
 * location. The camera centre is reverse-geocoded on a worker thread, and the outcome is posted
 * back to the UI thread either as a SearchResult or as a reset. Permission and provider checks
 * decide whether to request ACCESS_FINE_LOCATION or to show the settings dialog. The context
 * passed in is also the Activity used for permission requests and for posting to the UI thread.
 */
package com.selroria.android.uimodules.restaurantsMap.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.util.GeocoderHelper;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MapViewFragmentPresenter implements IMapViewActions {

    /**
     * The same object as context, cast once in the constructor; it is used for runOnUiThread and
     * for permission requests.
     */
    private Activity activity;
    private MapViewFragment mapView;

    /**
     * Camera centre captured by calculateRefreshSearchLatLong at the start of each refresh search;
     * it is null when the map reports no position.
     */
    private LatLng selectedLatLng;
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Request code sent with the permission request; the activity's onRequestPermissionsResult
     * receives it back so it can recognise this request.
     */
    private static final int ACCESS_FINE_LOCATION_INTENT_ID = 3;

    private Context context;
    /**
     * Requires an Activity as context: the cast below throws ClassCastException for any other
     * Context.
     */
    public MapViewFragmentPresenter(Context context, MapViewFragment mapViewFragment) {
        this.context = context;
        activity = ((Activity)context);
        this.mapView = mapViewFragment;
    }

    @Override
    public GoogleApiClient initGoogleAPIClient() {
        // The client is built with only the LocationServices API. connect() returns at once and
        // connects asynchronously, so the returned client may still be connecting.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
        return mGoogleApiClient;
    }

    @Override
    public FusedLocationProviderClient initFusedLocationProviderClient() {
        // Each call asks LocationServices for a client bound to this context;
        // calculateMyLocationLatLong calls it once per position request.
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        return mFusedLocationClient;
    }

    @Override
    public void calculateMyLocationLatLong(boolean movCameraWithZoom) {
        // getLastLocation can throw SecurityException when location permission is not granted; the
        // exception is logged and the camera stays where it is.
        try {
            Task<Location> location = initFusedLocationProviderClient().getLastLocation();
            Utils.showUIToast(context, "Latlong 1 "+location);
            // Runs when the task completes; a failed task is ignored.
            location.addOnCompleteListener((task) -> {
                if (task.isSuccessful()) {
                    Utils.showUIToast(context, "Latlong 2 "+task.isSuccessful());

                    android.location.Location location1 = task.getResult();
                    Utils.showUIToast(context, "Latlong 3 "+task.getResult());

                    // The last location is null when the device has no cached fix, and then the
                    // camera is not moved.
                    if (location1 != null && mapView != null) {
                        LatLng latLng1 =  new LatLng(location1.getLatitude(),location1.getLongitude());
                        Utils.showUIToast(context, "Latlong 4 "+latLng1);

                        // The flag is passed through unchanged, so callbackLocationUpdates, which
                        // passes true, always asks for the zoomed move.
                        mapView.moveCameraToMyLocation(latLng1,movCameraWithZoom);

                    }

                }
            });
        } catch (SecurityException e) {
            Timber.e("calculateMyLocationLatLong  = %s", e.getMessage());
        }
    }

    @Override
    public void calculateRefreshSearchLatLong() {
        // Hiding the offline screen and popup first means every branch below starts from the
        // content view. Each branch then shows a result, resets the search, or shows the offline
        // screen.
        this.mapView.hideOfflineScreenAndShowContent();
        this.mapView.hidePopupWindow();
        selectedLatLng = mapView.getCurrentCameraPositionLocation();
        if (selectedLatLng != null) {
            // When Connectivity.isMobileConnected returns false, no lookup is made: the spinner is
            // hidden and the offline screen is shown instead.
            if(Connectivity.isMobileConnected(context)) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // Copied into a final local so the worker thread uses the centre from this call,
                // even if a later refresh replaces selectedLatLng.
                final LatLng searchLatLng = selectedLatLng;
                new Thread(() -> {
                    List<Address> found;
                    try {
                        // Blocking network lookup on a background thread, asking for at most one
                        // address. It may throw IOException.
                        found = geocoder.getFromLocation(searchLatLng.latitude,searchLatLng.longitude, 1);
                    } catch (IOException e) {
                        // View updates must run on the UI thread, so the failure handling is
                        // posted there rather than run on the worker.
                        activity.runOnUiThread(() -> {
                            mapView.resetMapSearchedLocation();
                            mapView.hideOfflineScreenAndShowContent();
                        });
                        return;
                    }
                    final List<Address> addresses = found;
                    // The results are posted to the UI thread as well, because mapView touches
                    // views.
                    activity.runOnUiThread(() -> {
                        if (addresses != null  && addresses.size()>0) {
                            Address address = addresses.get(0);
                            String serachedPlace = getLocalityFromAddress(address);
                            // The geocoder's own coordinates are overwritten with the camera
                            // centre, so the SearchResult carries the searched point. For example,
                            // a centre of 51.5, -0.12 becomes the result's latitude and longitude,
                            // whatever point the address was matched to.
                            address.setLatitude(searchLatLng.latitude);
                            address.setLongitude(searchLatLng.longitude);
                            // mapPlaceToSearchResult returns null when the address has no
                            // locality, and that case is handled like an empty lookup.
                            SearchResult serachedLocation = mapPlaceToSearchResult(address,serachedPlace);
                            if(serachedLocation != null) {
                                mapView.refreshSearch(serachedLocation);
                            } else {
                                mapView.resetMapSearchedLocation();
                                mapView.hideOfflineScreenAndShowContent();
                            }
                        } else {
                            mapView.resetMapSearchedLocation();
                            mapView.hideOfflineScreenAndShowContent();
                        }
                    });
                }).start();
            } else {
                mapView.hideSpinner();
                mapView.showOfflineScreen();
            }
        } else {
            mapView.resetMapSearchedLocation();
            mapView.hideOfflineScreenAndShowContent();
        }

    }

    /**
     * Delegates to a new GeocoderHelper on each call; the result may be empty, which
     * mapPlaceToSearchResult checks.
     */
    public String getLocalityFromAddress(Address address) {

        GeocoderHelper geocoderhelper = new GeocoderHelper();
        return geocoderhelper.getLocalityFromAddress(address);
    }

    /**
     * Builds a SearchResult from a geocoded address. The first address line, passed through
     * Utils.replaceSlashNfromAddress, becomes the formatted address, and the title comes from
     * Utils.convertStringToBoldString applied to the locality and placeDescription. Returns null
     * when the locality is null or empty.
     */
    public SearchResult mapPlaceToSearchResult(Address address, String placeDescription) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String formattedAddress = "";
        double latitude;
        double longitude;
        int type = 1;

        String mAreaName = getLocalityFromAddress(address);
        String actualAddress = address.getAddressLine(0);
        // getAddressLine(0) returns null when the address has no lines; formattedAddress then
        // stays an empty string.
        if (!TextUtils.isEmpty(actualAddress)) {
            formattedAddress = Utils.replaceSlashNfromAddress(actualAddress);
        }

        // Taken from the address as given; calculateRefreshSearchLatLong sets these to the camera
        // centre before calling.
        latitude = address.getLatitude();
        longitude = address.getLongitude();

        if (!TextUtils.isEmpty(mAreaName)) {
            spannableStringBuilder = Utils.convertStringToBoldString(mAreaName, placeDescription);
        } else {
            return null;
        }

        return new SearchResult(spannableStringBuilder, formattedAddress, latitude, longitude, type);
    }

    @Override
    public void checkPermissions() {

        // Runtime permissions exist from API 23 (M). Below that they are granted at install, so
        // the settings dialog is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without fine location, the permission prompt is shown and the settings dialog is
                // not.
                requestLocationPermission();
            } else {
                mapView.showSettingDialog();
            }
        } else {
            mapView.showSettingDialog();
        }
    }

    @Override
    public void callbackLocationUpdates() {
        // Recentres on the device with the zoom flag set.
        calculateMyLocationLatLong(true);
    }

    /**
     * Asks the system for ACCESS_FINE_LOCATION under ACCESS_FINE_LOCATION_INTENT_ID; the answer
     * arrives later, in the activity's onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID);
        }
    }

    @Override
    public boolean checkForLocation() {
        // From API 23, both fine and coarse location must be granted before the providers are
        // checked, and if either is missing the result is false. Below API 23 the method returns
        // true without checking whether any provider is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return checkIfGPSisOn();
            }

            return false;

        } else {
            return true;
        }
    }

    @Override
    public boolean checkIfGPSisOn() {
        // Either provider is enough: with GPS off and network location on, the result is true;
        // only both off gives false.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;


        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gps_enabled || network_enabled)
            return true;
        else
            return false;
    }

    public void setMyLocationEnabled(GoogleMap mMap, boolean movCamera) {

        // Returns without change only when both fine and coarse location are denied; with either
        // one granted, the flag is applied.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // movCamera is applied as the enabled state of the map's my-location layer, so false turns
        // the layer off.
        mMap.setMyLocationEnabled(movCamera);
    }



}
