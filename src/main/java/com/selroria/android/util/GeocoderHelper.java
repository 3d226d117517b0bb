/*
 * Resolves a place name to coordinates on a background thread and maps a Location to a city or
 * country name with the platform Geocoder. The coordinates come from a regions file read by Utils.
 * The thread sends exactly one Handler message, with what set to 1 in both outcomes. The receiver
 * tells success from failure by the bundle: "latitude"/"longitude" doubles on success, an
 * "address" string otherwise. On success the coordinates are also saved to preferences.
 */
package com.selroria.android.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selroria.android.util.helper.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class GeocoderHelper {

    private final String TAG = "GeocoderHelper";

    public GeocoderHelper() {

    }

    public void getAddressFromLocation(final String locationAddress,
                                       final Context context, final Handler handler) {

        // A new thread per call; the result reaches the caller only through handler.
        Thread thread = new Thread() {

            @Override
            public void run() {
                String result = null;
                double latitude = 0;
                double longitude = 0;
                try {

                    HashMap<String, String> regionMap = Utils.getLocationFromRegionsFile(context, locationAddress);

                    // A null or empty map leaves result null, which selects the failure branch in
                    // finally.
                    if (regionMap != null && regionMap.size() > 0) {

                        // A missing or non-numeric value throws, is logged by the catch, and still
                        // ends in the failure branch because result stays null.
                        latitude = Double.parseDouble(regionMap.get("latitude"));

                        longitude = Double.parseDouble(regionMap.get("longitude"));

                        String message = latitude + "\n"
                                + longitude + "\n";
                        result = message;

                        Timber.tag(TAG).d("result = %s", result);

                    }
                } catch (Exception e) {
                    Timber.e("IOException : %s", e.toString());
                } finally {
                    // Building the reply in finally guarantees one message even when the lookup
                    // throws.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = "Address: " + locationAddress + "\n"
                                + "\n"
                                + "Latitude and Longitude :" + "\n" + result;
                        bundle.putDouble("latitude", latitude);
                        bundle.putDouble("longitude", longitude);
                        // Coordinates are stored before the message is sent, so the receiver can
                        // read them from preferences.
                        Utils.putLatLongForCuisineInPrefrences(context, new LatLng(latitude, longitude));
                        message.setData(bundle);
                    } else {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = "Address: " + locationAddress
                                + "\n Unable to get Latitude and Longitude for this address location.";
                        // Failure sends only this string key and no coordinates.
                        bundle.putString("address", result);
                        message.setData(bundle);
                    }
                    // Delivered on the thread that owns handler's looper.
                    message.sendToTarget();
                }
            }

        };
        thread.start();
    }

    /**
     * Returns null when the Geocoder finds nothing or fails.
     */
    public String getCityFromLocation(Context context, Location location) {
        Address address = getAddressFromGeoCoderLocation(context, location);
        if (address == null) {
            return null;
        }
        return getLocalityFromAddress(address);
    }

    /**
     * Falls back from locality to sub-admin area, then admin area, then country name, which may
     * itself be null.
     */
    public String getLocalityFromAddress(Address address) {

        if (address.getLocality() != null && address.getLocality().length() > 0)
            return address.getLocality();

        else {
            if (address.getSubAdminArea() != null && address.getSubAdminArea().length() > 0)
                return address.getSubAdminArea();

            else if (address.getAdminArea() != null && address.getAdminArea().length() > 0)
                return address.getAdminArea();

            else return address.getCountryName();

        }
    }

    public String getCountryFromLocation(Context context, Location location) {
        // Unlike getCityFromLocation, a failed lookup throws NullPointerException here instead of
        // returning null.
        return Objects.requireNonNull(getAddressFromGeoCoderLocation(context, location)).getCountryName();
    }

    private Address getAddressFromGeoCoderLocation(Context context, Location location) {

        // Locale.ENGLISH requests English place names whatever the device language.
        Geocoder gCoder = new Geocoder(context, Locale.ENGLISH);
        try {
            // Blocks the calling thread and asks for at most one match; any exception is logged
            // and yields null.
            List<Address> addressList = gCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addressList != null && addressList.size() > 0) {
                return addressList.get(0);
            }
        } catch (Exception ex) {
            Timber.e("Exception in getting Address from GeoCoder");
        }

        return null;
    }
}
