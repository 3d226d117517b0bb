// Stand-in for the phone, for running the app under Robolectric: the phone's geocoder. It knows the places of
// the replacement server's data and answers with the city nearest to the point asked about.
package com.selroria.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PhoneGeocoder {

    /** The server's cities, set by the phone when it starts the server. */
    static volatile List<ServerData.City> cities = List.of();

    @Implementation
    protected static boolean isPresent() {
        // Always true here, whereas the platform's Geocoder reports true only when a geocoding
        // service is present on the device.
        return true;
    }

    /**
     * Gives at most one address, from the nearest listed city, and no IOException; the platform
     * asks a geocoding service, which may return several addresses or fail.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (latitude < -90 || latitude > 90) throw new IllegalArgumentException("latitude == " + latitude);
        if (longitude < -180 || longitude > 180) throw new IllegalArgumentException("longitude == " + longitude);
        List<Address> result = new ArrayList<>();
        ServerData.City city = null;
        for (ServerData.City c : cities) {
            if (city == null || distance(latitude, longitude, c.latitude, c.longitude) < distance(latitude, longitude, city.latitude, city.longitude)) city = c;
        }
        if (city == null || maxResults < 1) return result;
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(city.name);
        address.setAdminArea(city.county);
        address.setCountryName(city.countryName);
        address.setCountryCode(city.countryCode);
        String line = city.name + ", " + city.countryName;
        for (ServerData.Region r : city.regions == null ? List.<ServerData.Region>of() : city.regions) {
            if (!r.name.equals(city.name) && distance(latitude, longitude, r.latitude, r.longitude) <= r.radius) {
                address.setSubLocality(r.name);
                line = r.name + ", " + line;
                break;
            }
        }
        address.setAddressLine(0, line);
        result.add(address);
        return result;
    }

    @Implementation(minSdk = 33)
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    private static float distance(double lat1, double lng1, double lat2, double lng2) {
        float[] metres = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, metres);
        return metres[0];
    }
}
