package com.selroria.android.uimodules.restaurantsMap.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MapViewScreen;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.TimeSlot;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * One instance serves as the map's marker-click, camera, my-location and info-window handler, and
 * addCustomPin registers it. Markers are tagged with their index in restaurantOverviewList, and -1
 * marks the searched-location pin.
 */
@Instrumented
@SuppressWarnings("unused")
public class MapManager implements GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMyLocationChangeListener,
        GoogleMap.InfoWindowAdapter {

    // For centering map to show all the markers
    private LatLngBounds.Builder builder;
    // For storing all restaurant list data
    private List<Item> restaurantOverviewList;
    // For storing last clicked marker reference
    private Marker lastClicked = null;
    // For storing list of markers
    private ArrayList<Marker> markerArrayList = new ArrayList<>();
    // For storing list of markers
    private ArrayList<Marker> markerArrayListForAnimation = new ArrayList<>();
    // For storing search location
    private LatLng selectedLocation;
    // For storing dropped marker
    private Marker droppedMarker = null;
    // For storing the max distance used in the search location
    private double MAX_DISTANCE = -1;
    // For storing reference of mapViewFragment class
    private final MapViewFragment mapViewFragment;
    // For holding google map
    private GoogleMap googleMap;
    // For getting app context
    private Context mContext;
    // For storing empty custom info window view
    private View viewEmptyInfoWindow;

    // For adjusting google map zoom level
    private int desiredBoundedAreaWidth = 256;
    private int desiredBoundedAreaHeight = 256;

    // For storing camera update
    private CameraUpdate mCameraUpdate;

    // For storing flag to check that map move using gesture
    private boolean isMapMoveUsingGesture;

    // For storing any bitmap to fetch custom marker width and height
    private Bitmap anyBitmap;



    /**
     * Public constructor to create object of Map Manager class
     *
     * @param googleMap       for {@link GoogleMap}
     * @param context         for getting {@link #mContext}
     * @param mapViewFragment for {@link MapViewFragment}
     */
    public MapManager(GoogleMap googleMap, Context context,
                      MapViewFragment mapViewFragment) {

        this.googleMap = googleMap;
        this.mContext = context;
        this.mapViewFragment = mapViewFragment;
        initEmptyCustomInfoWindow();
    }

    /**
     * For initializing empty custom info window
     */
    @SuppressLint("InflateParams")
    private void initEmptyCustomInfoWindow() {
        // With no context the view stays null, so addCustomPin installs no custom info window
        // adapter.
        if (mContext != null) {
            // For setting map header empty custom info view
            viewEmptyInfoWindow =
                    LayoutInflater.from(mContext).inflate(
                            R.layout.layout_map_custom_info_window,
                            null
                    );
        }
    }


    /**
     * For initializing desired bounded area for showing initial zooming level for map
     *
     * @param desiredBoundedAreaWidth  for {@link #desiredBoundedAreaWidth}
     * @param desiredBoundedAreaHeight for {@link #desiredBoundedAreaHeight}
     */
    public void initDesiredBoundedArea(int desiredBoundedAreaWidth, int desiredBoundedAreaHeight) {
        // A zero in either dimension keeps both previous values, which start at 256 × 256. Other
        // values, negative ones included, are taken as given.
        if (desiredBoundedAreaWidth != 0 && desiredBoundedAreaHeight != 0) {
            this.desiredBoundedAreaWidth = desiredBoundedAreaWidth;
            this.desiredBoundedAreaHeight = desiredBoundedAreaHeight;
        }
    }

    /**
     * For setting Listener to google map
     */
    public void setOnCameraMoveStartedListenerToMap() {
        if (googleMap != null) {
            googleMap.setOnCameraMoveStartedListener(this);
        }
    }

    /**
     * For getting context
     *
     * @return context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * For setting map data list
     *
     * @param restaurantOverviewList for {@link #restaurantOverviewList}
     */
    public void setMapData(List<Item> restaurantOverviewList) {
        this.restaurantOverviewList = restaurantOverviewList;
    }

    /**
     * For checking that map move using gesture
     *
     * @return {@link #isMapMoveUsingGesture}
     */
    public boolean isMapMoveUsingGesture() {
        return isMapMoveUsingGesture;
    }

    /**
     * For setting {@link #isMapMoveUsingGesture}
     *
     * @param isMapMoveUsingGesture for {@link #isMapMoveUsingGesture}
     */
    public void setMapMoveUsingGesture(boolean isMapMoveUsingGesture) {
        this.isMapMoveUsingGesture = isMapMoveUsingGesture;
    }

    /**
     * For getting {@link LatLngBounds.Builder} (for getting center of all the
     * markers)
     *
     * @return {@link #builder}
     */
    public LatLngBounds.Builder getLatLngBoundsBuilder() {
        return builder;
    }

    /**
     * Used to add restaurant markers on Google Map view
     *
     * @param selectedPageIndex for storing current selected page index
     */
    public void addCustomPin(int selectedPageIndex) {
        if (googleMap == null) {
            return;
        }

        // The dropped pin reference is cleared before googleMap.clear() removes every marker, so
        // it never points at a marker that is gone.
        removeDroppedMarker();
        googleMap.clear();
        MAX_DISTANCE = -1;
        // A fresh builder on each call keeps the bounds limited to the pins added here.
        builder = new LatLngBounds.Builder();

        // For clearing the previous animation markers
        if (markerArrayListForAnimation != null &&
                markerArrayListForAnimation.size() > 0) {
            markerArrayListForAnimation.clear();
        }

        double totalDistance = 0.0;
        // For iterating all the markers and including with builder
        for (int i = 0; i < restaurantOverviewList.size(); i++) {

            // Entries named "Add_More" and entries without a geolocation get no pin. The loop
            // index i is still what addPin uses as the tag, so a tag is always a position in
            // restaurantOverviewList.
            if (!restaurantOverviewList.get(i).getName().equalsIgnoreCase("Add_More") &&
                    restaurantOverviewList.get(i).getGeolocation() != null) {
                LatLng latLng = new LatLng(restaurantOverviewList.get(i).getGeolocation().getLatitude(),
                        restaurantOverviewList.get(i).getGeolocation().getLongitude());

                addPin(restaurantOverviewList.get(i), i, selectedPageIndex);
                // Distance is truncated by intValue(), and a missing distance counts as 0. The
                // largest value becomes the radius that addSearchedLocationPin frames around the
                // searched point.
                totalDistance = restaurantOverviewList.get(i).getDistance() == null ? 0.0 : restaurantOverviewList.get(i).getDistance().intValue();
                if (MAX_DISTANCE < totalDistance) {
                    MAX_DISTANCE = totalDistance;
                }
                Timber.d("%s", MAX_DISTANCE);
                builder.include(latLng);
            }
        }


        googleMap.setOnMarkerClickListener(this);
        // Type 0 both pads the map and moves the camera to fit all pins. The pins must be added
        // first so the builder and the selected icon's size are ready.
        setGoogleMapZoomLevel(0);

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnMyLocationChangeListener(this);
        // Without the inflated view the adapter is not installed, and the map keeps its default
        // info windows.
        if (viewEmptyInfoWindow != null)
            googleMap.setInfoWindowAdapter(this);

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Every marker gets the same empty layout, so showInfoWindow() shows this view instead of
        // the default title and snippet bubble.
        return viewEmptyInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The map consults this only when getInfoWindow returns null.
        return null;
    }


    @Override
    public void onCameraIdle() {
        checkForMapCameraOutOfBounds();
    }

    /**
     * Called when the map camera becomes idle; currently does nothing
     */
    private void checkForMapCameraOutOfBounds() {
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user gestures set the flag, and any move started by the app clears it. While it is
        // set, onMyLocationChange stops recentering on the device location.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {

            setMapMoveUsingGesture(true);
            mapViewFragment.setClickOnCurrentLocation(false);

            mapViewFragment.showPopupWindow(mContext);

            mapViewFragment.hideNoRestaurantPopupWindow();

            mapViewFragment.hideNoRestaurantCuisineFilterPopupWindow();

        } else {
            setMapMoveUsingGesture(false);
        }
    }

    @Override
    public void onMyLocationChange(Location locationChanged) {

        boolean isLocationPermissionGranted = mapViewFragment.getPresenter() != null &&
                mapViewFragment.getPresenter().checkForLocation();
        // The camera follows the device location only after the current-location action, only
        // while no gesture has moved the map, and only with location permission and a map.
        if (locationChanged != null && mapViewFragment.isClickOnCurrentLocation()
                && !isMapMoveUsingGesture()
                && isLocationPermissionGranted
                && googleMap != null) {
            double latitude = locationChanged.getLatitude();
            double longitude = locationChanged.getLongitude();
            selectedLocation = new LatLng(latitude, longitude);

            try {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(selectedLocation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void resetMapData() {
        try {

            // This clears the same list object that was passed to setMapData, since the reference
            // is stored without a copy.
            if (restaurantOverviewList != null && restaurantOverviewList.size() > 0) {
                restaurantOverviewList.clear();
            }
            // For checking markerArrayList is not empty
            if (markerArrayList != null && markerArrayList.size() > 0) {
                markerArrayList.clear();
            }
            if (markerArrayListForAnimation != null && markerArrayListForAnimation.size() > 0) {
                markerArrayListForAnimation.clear();
            }

            if (mapViewFragment != null && mapViewFragment.getMapViewAdapter() != null) {
                mapViewFragment.getMapViewAdapter().notifyDataSetChanged();
            }

            removeDroppedMarker();
            Objects.requireNonNull(mapViewFragment).getMapViewPager().setVisibility(View.GONE);
            if (googleMap != null) {
                googleMap.clear();
                // Dropping the stored update and builder makes setCameraToMap and
                // setGoogleMapZoomLevel do nothing until pins are added again.
                mCameraUpdate = null;
                builder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For implementing google map zoom level according to Device Width and Height
     *
     * @param bounds According to Device Width and Height
     */
    public void changeOffsetCenter(LatLngBounds bounds) {
        if (bounds == null) {
            return;
        }
        try {
            Timber.d("MAP_WIDTH=%d ,HEIGHT=%d",
                    desiredBoundedAreaWidth,
                    desiredBoundedAreaHeight);
            int zoomMargin = 10;

            // For setting camera update
            mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds,
                    desiredBoundedAreaWidth,
                    desiredBoundedAreaHeight,
                    zoomMargin);

            setCameraToMap();
            Timber.d("MAP_ZOOM_LEVEL=%f",
                    googleMap.getCameraPosition().zoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For moving camera to map for showing all marker
     */
    public void setCameraToMap() {
        try {
            if (mCameraUpdate != null && googleMap != null) {
                googleMap.moveCamera(mCameraUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For refreshing map view
     */
    public void refreshMapView() {
        // Reapplies the stored framing, then selects the first marker in markerArrayList as if
        // tapped, with camera handling on.
        setCameraToMap();
        // For default selecting first item from restaurant list
        if (markerArrayList != null && markerArrayList.size() > 0) {
            customMarkerClick(markerArrayList.get(0), true);
        }
    }


    /**
     * For refreshing map markers
     *
     * @param isLocationPermissionGranted for checking that permission granted or not
     */
    public void refreshMarkers(boolean isLocationPermissionGranted) {// For checking that permission granted
        if (isLocationPermissionGranted) {
            if (markerArrayListForAnimation != null && markerArrayListForAnimation.size() > 0) {
                for (int index = 0; index < markerArrayListForAnimation.size(); index++) {
                }
            }
        } else if (markerArrayList != null && markerArrayList.size() > 0) {
            // Only when permission is not granted do the pins in markerArrayList get the drop
            // animation.
            for (int index = 0; index < markerArrayList.size(); index++) {
                startDropMarkerAnimation(markerArrayList.get(index));
            }
        }
    }

    /**
     * For setting google map zoom level
     *
     * @param markerType for Marker Type
     */
    public void setGoogleMapZoomLevel(int markerType) {

        // For preventing to move if builder has no marker reference
        if (builder != null) {
            // 180 × 180 px is used until a selected icon has been decoded. After that, the
            // selected icon's size is used.
            int markerHeight = 180;
            int markerWidth = 180;

            // For setting marker width
            if (anyBitmap != null)
                markerWidth = anyBitmap.getWidth();

            // For setting marker height
            if (anyBitmap != null)
                markerHeight = anyBitmap.getHeight();

            Timber.d("MARKER_DIMENSIONS Width=%d, Height=%d", markerWidth, markerHeight);


            int bottomHeight = mapViewFragment.getExpandedCardHeight();

            // For setting padding to all the markers
            // so that after clicking on markers view pager has no
            // touch event conflict with google map
            googleMap.setPadding(markerWidth / 2, markerHeight, markerWidth / 2, bottomHeight);

            // Any other type only updates the padding.
            if (markerType == 0) {
                try {
                    changeOffsetCenter(builder.build());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // Method which used to add marker on google map
    private void addPin(Item restaurant, int markerIndex, int currentSelectedIndex) {

        MarkerOptions markerOptions = getMarkerOption(restaurant, markerIndex, currentSelectedIndex,
                false);

        Marker customMarker = googleMap.addMarker(markerOptions);
        // The tag is the position in restaurantOverviewList. customMarkerClick uses it to find the
        // restaurant and the list slots to replace.
        customMarker.setTag(markerIndex);
        customMarker.setSnippet("" + markerIndex);
        // Every pin is added here, in adding order.
        markerArrayListForAnimation.add(customMarker);

        // For setting maker as selected
        if (markerIndex == currentSelectedIndex) {
            // lastClicked starts as the marker for the selected page, so the first click can swap
            // it back to the unselected icon.
            lastClicked = customMarker;
        }

        // For adding markers one by one according to selected position
        // For example : position is 5 . So, marker 5,6,7,8,9 will be add
        if (markerIndex >= currentSelectedIndex) {
            markerArrayList.add(customMarker);
        }
    }

    /**
     * animate marker on the map, using markerOptions.
     * <p>
     * Rebound-Animation
     *
     * @param marker marker
     */
    private void startDropMarkerAnimation(final Marker marker) {

        try {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one. Otherwise it throws into the catch.
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            // The start point is 300 px above the pin on screen, converted back to coordinates, so
            // the pin falls from there onto its position.
            Projection proj = googleMap.getProjection();
            final LatLng markerLatLng = marker.getPosition();
            Point startPoint = proj.toScreenLocation(markerLatLng);
            startPoint.offset(0, -300);
            final LatLng startLatLng = proj.fromScreenLocation(startPoint);
            final long duration = 1500;

            final Interpolator interpolator = new OvershootInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
                    // Linear interpolation in latitude and longitude: t = 0 gives the start point
                    // and t = 1 the pin's own position.
                    double lng = t * markerLatLng.longitude + (1 - t)
                            * startLatLng.longitude;
                    double lat = t * markerLatLng.latitude + (1 - t)
                            * startLatLng.latitude;
                    marker.setPosition(new LatLng(lat, lng));

                    // The animation is reposted every 16 ms, about 60 frames per second, for as
                    // long as the duration has not elapsed.
                    if (elapsed < duration) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMarkerArrayList(ArrayList<Marker> markerArrayList) {
        this.markerArrayList = markerArrayList;
    }

    /**
     * Marker pin drop event
     *
     * @param address     for {@link LatLng}
     * @param isMoveMap   for {@link Boolean}
     * @param isTitleShow for {@link Boolean}
     */
    public void addSearchedLocationPin(LatLng address, boolean isMoveMap, boolean isTitleShow) {


        // Without an address, the last coordinates stored as strings in the app's preferences
        // are used. Missing keys give 0.0, 0.0.
        if (address == null) {
            SharedPreferences preferences = SharedPreferenceHelper.getInstance().getSharedPreferences(mContext);
            double latitude = Double.parseDouble(preferences.getString("prefs_latitude",
                    "0.0"));
            double longitude = Double.parseDouble(preferences.getString("prefs_longitude",
                    "0.0"));
            selectedLocation = new LatLng(latitude, longitude);
        } else {
            selectedLocation = address;
        }

        if (selectedLocation != null) {
            // The pin is removed inline rather than through removeDroppedMarker, which would also
            // reset MAX_DISTANCE to -1 and lose the radius computed by addCustomPin.
            if (droppedMarker != null && googleMap != null) {
                droppedMarker.remove();
                droppedMarker = null;
            }
            // When isMoveMap is true no pin is dropped, and only the camera is framed below.
            if (!isMoveMap && googleMap != null) {

                droppedMarker = googleMap.addMarker(getSearchedLocationMarkerOption(selectedLocation));
                droppedMarker.setZIndex(droppedMarker.getZIndex() + 1);
                droppedMarker.setTag(-1);
                droppedMarker.setSnippet("-1");
                if (isTitleShow) {
                    droppedMarker.setTitle("");
                    droppedMarker.showInfoWindow();
                }
            }

            // With no restaurant markers there is no radius to frame, so a 10000 m radius around
            // the searched point is used instead.
            if(markerArrayList != null && markerArrayList.size() == 0){
                MAX_DISTANCE = 10000;
            }

            // A value of -1 means no radius is known. addCustomPin sets it before scanning and
            // removeDroppedMarker sets it too. In that case the camera is left where it is.
            if (MAX_DISTANCE > 0) {

                try {

                    if (mapViewFragment.getView().getViewTreeObserver().isAlive()) {
                        // The map view's size is known only after layout, so framing waits for the
                        // next global layout pass.
                        mapViewFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            float width = 0;
                            float height = 0;

                            @Override
                            public void onGlobalLayout() {
                                width = mapViewFragment.getView().getWidth();
                                height = mapViewFragment.getView().getHeight();
                                float popUpMargin = getContext().getResources().getDimension(R.dimen.no_restaurant_error_margin);
                                height = height - getContext().getResources().getDimension(R.dimen.map_view_bottom_margin);

                                if (mapViewFragment != null) {
                                    mapViewFragment.setViewDimensions((int) width, (int) height);
                                    mapViewFragment.adjustNoRestaurantFoundPopUpMargin((int) popUpMargin);
                                    mapViewFragment.adjustNoRestaurantCuisineFilterPopUpMargin((int) popUpMargin);
                                }


                                // Removed on the first call, so the camera is framed once per
                                // search and not on every later layout.
                                mapViewFragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Width and height are the view size minus the bottom margin, so
                                // the searched radius fits the area above it, with 10 px padding.
                                mCameraUpdate = CameraUpdateFactory.newLatLngBounds(toBounds(selectedLocation, MAX_DISTANCE),
                                        (int) width,
                                        (int) height,
                                        10);

                                setCameraToMap();
                            }

                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }


    /**
     * Builds a square whose corners lie radius × √2 away at bearings 225° (south-west) and 45°
     * (north-east), so each side sits radius from the center and the whole circle fits inside.
     * computeOffset takes meters: a radius of 1000 puts each corner about 1414 m away, which is
     * 1000 m south and 1000 m west, or 1000 m north and 1000 m east.
     */
    private LatLngBounds toBounds(LatLng center, double radius) {
        LatLng southwest = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 225);
        LatLng northeast = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 45);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(southwest);
        builder.include(northeast);
        return builder.build();
    }

    /**
     * Used to remove custom marker which is added by user
     * For example : custom marker is added when user search for particular location
     */
    public void removeDroppedMarker() {
        if (droppedMarker != null && googleMap != null) {
            droppedMarker.remove();
            droppedMarker = null;
            MAX_DISTANCE = -1;

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return customMarkerClick(marker, false);
    }

    /**
     * Handles clicks on markers
     *
     * @param marker                  for current {@link Marker}
     * @param isHandleMapCameraUpdate for handling map camera movement
     * @return always true, so the event is consumed
     */
    public boolean customMarkerClick(Marker marker,
                                     boolean isHandleMapCameraUpdate) {

        try {

            int markerIndex = 0;
            // A marker without a tag is treated as index 0. Tag -1, the searched pin, selects
            // nothing and is otherwise ignored.
            if (marker != null && marker.getTag() != null) {
                markerIndex = (int) marker.getTag();
                if (markerIndex != -1) {
                    mapViewFragment.setSelectedMarker(marker);
                }
            }

            if (markerIndex != -1 && marker != null) {

                boolean isOffersAvailable = getOfferAvailableStatus(restaurantOverviewList.get(markerIndex));

                if (isOffersAvailable) {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapRestaurantPinEvent("Yes"));
                } else {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapRestaurantPinEvent("No"));
                }

                // The clicked pin is re-added with the selected icon, because getMarkerOption
                // receives its own index as the selected one.
                marker.remove();
                Marker customMarker = googleMap.addMarker(getMarkerOption(restaurantOverviewList.get(markerIndex), markerIndex, markerIndex, isHandleMapCameraUpdate));
                customMarker.setTag(markerIndex);
                customMarker.setSnippet("" + markerIndex);
                customMarker.setTitle("");
                customMarker.showInfoWindow();
                // Both lists are addressed by the tag, so their positions must line up with
                // restaurantOverviewList positions. Otherwise set() replaces another marker or
                // throws into the catch.
                markerArrayList.set(markerIndex, customMarker);
                markerArrayListForAnimation.set(markerIndex, customMarker);
                // A tap on the pin that is already selected has just replaced it above.
                if (lastClicked != null && lastClicked.getTag() != null && lastClicked != marker) {
                    int lastClickedIndex = (Integer) lastClicked.getTag();
                    lastClicked.remove();
                    // The previous selection is re-added with the unselected icon, since the
                    // selected index now differs from its own.
                    Marker lastClickedMarker = googleMap.addMarker(getMarkerOption(restaurantOverviewList.get(lastClickedIndex), lastClickedIndex, markerIndex, isHandleMapCameraUpdate));
                    lastClickedMarker.setTag(lastClickedIndex);
                    lastClickedMarker.setSnippet("" + lastClickedIndex);
                    markerArrayList.set(lastClickedIndex, lastClickedMarker);
                    markerArrayListForAnimation.set(lastClickedIndex, lastClickedMarker);
                }
                lastClicked = customMarker;
                mapViewFragment.setCurrentPage(markerIndex, !isHandleMapCameraUpdate);

                if (isHandleMapCameraUpdate) {
                    setCameraToMap();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the click, so the map neither centers on the marker nor opens an
        // info window by itself. showInfoWindow above opens it instead.
        return true;
    }

    /**
     * For getting marker options for each marker
     *
     * @param restaurant           for current {@link Item}
     * @param markerIndex          for current marker index
     * @param currentSelectedIndex for current selected index
     * @param isMarkerSelected     for {@link Boolean} value
     * @return {@link MarkerOptions}
     */
    private MarkerOptions getMarkerOption(Item restaurant, int markerIndex, int currentSelectedIndex, boolean isMarkerSelected) {
        // Requires a non-null geolocation. Pins are only created for entries that have one.
        LatLng customMarkerPosition = new LatLng(restaurant.getGeolocation().getLatitude()
                , restaurant.getGeolocation().getLongitude());
        boolean isOffersAvailable = getOfferAvailableStatus(restaurant);
        boolean isCurrentSelected = markerIndex == currentSelectedIndex;

        int markerImageId;
        //custom Marker Icon setting
        if (isCurrentSelected) {
            markerImageId = isOffersAvailable ?
                    R.drawable.marker_offers_selected_blank : R.drawable.marker_no_offers_selected_blank;
        } else {
            markerImageId = isOffersAvailable ?
                    R.drawable.marker_offers_unselected_blank : R.drawable.marker_no_offers_unselected_blank;
        }
        Bitmap markerBitmap = null;
        if (mContext != null) {
            markerBitmap = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), markerImageId);
        }
        // Only the selected icon is kept, so setGoogleMapZoomLevel pads using the selected size.
        if (isCurrentSelected) {
            anyBitmap = markerBitmap;
        }

        // Anchor (0.5, 1) puts the bottom center of the icon on the coordinate. The snippet
        // repeats the index as text.
        return new MarkerOptions().position(customMarkerPosition)
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                .title(restaurant.getName())
                .snippet("" + markerIndex)
                .anchor(0.5f, 1.0f);
    }

    /**
     * For getting offer available status
     *
     * @param restaurant for current {@link Item}
     * @return true/false
     */
    private boolean getOfferAvailableStatus(Item restaurant) {
        boolean isOffersAvailable = false;
        // Offers count as available if any time slot has offers or the offers summary counts at
        // least one. Missing availability or a missing summary adds nothing from that source.
        if (restaurant.getAvailability() != null &&
                restaurant.getAvailability().getTimeSlots() != null) {
            for (TimeSlot timeSlot :
                    restaurant.getAvailability().getTimeSlots()) {
                if (timeSlot.getHasOffers()) {
                    isOffersAvailable = true;
                    break;
                }
            }
        }
        if (!isOffersAvailable
                && restaurant.getOffersSummary() != null &&
                restaurant.getOffersSummary().getCount() != null &&
                restaurant.getOffersSummary().getCount() > 0) {
            isOffersAvailable = true;

        }
        return isOffersAvailable;
    }

    /**
     * For getting {@link MarkerOptions} According to {@link LatLng}
     *
     * @param position for {@link LatLng}
     * @return {@link MarkerOptions}
     */
    private MarkerOptions getSearchedLocationMarkerOption(LatLng position) {
        Bitmap searchedLocationMarkerBitmap = null;
        if (mContext != null) {
            searchedLocationMarkerBitmap = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                    R.drawable.icon_dropped_pin);
        }

        return new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(searchedLocationMarkerBitmap))
                .anchor(0.5f, 1.0f)
                .title("center_location_pin")
                .snippet("-1");
    }


    /**
     * For making custom bitmap
     *
     * @param openStatusText                 for {@link String}
     * @param backgroundLocationMarkerBitmap for {@link Bitmap}
     * @param isOffersAvailable              for {@link Boolean}
     * @param isCurrentSelected              for {@link Boolean}
     * @return {@link Bitmap}
     */
    private Bitmap makeCustomBitmap(String openStatusText,
                                    Bitmap backgroundLocationMarkerBitmap,
                                    boolean isOffersAvailable,
                                    boolean isCurrentSelected) {
        // Canvas needs a mutable bitmap, so the decoded icon is copied into a mutable ARGB_8888
        // one and the source is left unchanged.
        Bitmap bitmap = backgroundLocationMarkerBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        float fontSize = mContext.getResources().getDimension(R.dimen.text_size_small_x);

        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.LEFT);
        // For setting custom marker color and text size according to background marker
        if (isCurrentSelected) {
            fontSize = mContext.getResources().getDimension(R.dimen.text_size_medium);
            // For setting custom marker color according to background marker
            if (isOffersAvailable) {
                paint.setColor(ContextCompat.getColor(mContext, R.color.map_marker_offer_text_color));
            } else {
                paint.setColor(ContextCompat.getColor(mContext, R.color.map_marker_no_offer_text_color));
            }
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setTextSize(fontSize);
        drawCenter(canvas, paint, openStatusText);
        return bitmap;
    }

    /**
     * For drawing on the centre of the marker icon, positioned by the bounds of the given text
     *
     * @param canvas for {@link Canvas}
     * @param paint  for {@link Paint}
     * @param text   for {@link String}
     */
    private void drawCenter(Canvas canvas, Paint paint, String text) {
        Rect r = new Rect();
        // The canvas size is read before r is reused for the text bounds.
        canvas.getClipBounds(r);
        int cHeight = r.height();
        int cWidth = r.width();
        paint.getTextBounds(text, 0, text.length(), r);
        // Centers the text bounds horizontally and vertically, then lifts the baseline 13 px.
        // Example: a 100 × 120 canvas and text bounds with left 2, width 40, height 20 and bottom
        // 4 give x = 50 − 20 − 2 = 28 and y = 60 + 10 − 4 − 13 = 53.
        float x = cWidth / 2f - r.width() / 2f - r.left;
        float y = cHeight / 2f + r.height() / 2f - r.bottom - 13;

        canvas.drawText("", x, y, paint);
    }

    public ArrayList<Marker> getMarkerArrayList() {
        return markerArrayList;
    }
}
