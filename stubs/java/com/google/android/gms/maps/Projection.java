// Stand-in for Google Maps' Projection (com.google.android.gms.maps), for running under Robolectric: converts between map points and screen pixels.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A snapshot of the camera and map size taken by {@link GoogleMap#getProjection()}. The mapping
 * is linear around the camera target, which sits at the centre of the map view less its padding:
 * at zoom z one degree, of latitude or longitude, spans 256 * 2^z / 360 pixels, x growing east
 * and y growing south.
 */
public final class Projection {

    private final LatLng target;
    private final double pixelsPerDegree;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, double centerX, double centerY) {
        this.target = camera.target;
        this.pixelsPerDegree = 256.0 * Math.pow(2.0, camera.zoom) / 360.0;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public Point toScreenLocation(LatLng location) {
        double x = centerX + (location.longitude - target.longitude) * pixelsPerDegree;
        double y = centerY - (location.latitude - target.latitude) * pixelsPerDegree;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = target.longitude + (point.x - centerX) / pixelsPerDegree;
        double latitude = target.latitude - (point.y - centerY) / pixelsPerDegree;
        return new LatLng(latitude, longitude);
    }
}
