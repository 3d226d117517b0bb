// Stand-in for Google Maps' MapView (com.google.android.gms.maps), for running under Robolectric: a plain FrameLayout that owns a GoogleMap stand-in.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holding one {@link GoogleMap}. Nothing is drawn. The host forwards its lifecycle:
 * {@link #onCreate} lets the map be handed out, {@link #onResume} and {@link #onPause} start and
 * stop the my-location layer's updates, and {@link #onDestroy} ends the map.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waitingForCreate = new ArrayList<>();
    private boolean created;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new GoogleMap();
        map.attachView(this);
    }

    /** Used by SupportMapFragment: a view for a map that outlives its views. */
    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.attachView(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waitingForCreate) {
            postMapReady(callback);
        }
        waitingForCreate.clear();
    }

    public void onResume() {
        if (!destroyed) {
            map.setResumed(true);
        }
    }

    public void onPause() {
        map.setResumed(false);
    }

    /** Ends the map: its my-location updates stop and undelivered onMapReady calls are dropped. */
    public void onDestroy() {
        destroyed = true;
        waitingForCreate.clear();
        map.detachView(this);
    }

    /**
     * Hands the map to the callback by posting onMapReady on the main looper, once
     * {@link #onCreate} has been called.
     *
     * @throws IllegalStateException if not called on the main thread
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        if (destroyed) {
            return;
        }
        if (created) {
            postMapReady(callback);
        } else {
            waitingForCreate.add(callback);
        }
    }

    private void postMapReady(final OnMapReadyCallback callback) {
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }
}
