package com.selroria.host;

import java.util.Collections;

/** Test-side access to the replacement server's data, for answers the shipped data doesn't give. */
public final class ServerFixture {
    private ServerFixture() {}

    /** Adds copies of a restaurant, with ids from firstId up and a few metres apart, e.g. to fill more than a page. */
    public static void addCopies(ReplacementServer server, String restaurantId, int copies, int firstId) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ServerData.Restaurant original = server.data.restaurant(restaurantId);
        for (int i = 0; i < copies; i++) {
            ServerData.Restaurant copy = gson.fromJson(gson.toJson(original), ServerData.Restaurant.class);
            copy.id = String.valueOf(firstId + i);
            copy.name = original.name + " " + (i + 2);
            copy.latitude += 0.0002 * (i + 1);
            server.data.restaurants.add(copy);
        }
    }

    /** The places the phone's geocoder (PhoneGeocoder, as a test's shadow) answers from: the server's, or none. */
    public static void geocoderKnowsPlacesOf(ReplacementServer server) {
        PhoneGeocoder.cities = server == null ? Collections.emptyList() : server.data.cities;
    }

    public static void forceUpdateFor(ReplacementServer server, String version) {
        for (ServerData.App app : server.data.apps) {
            app.forceAppUpdate = true;
            app.forceUpdateInfo.versions = Collections.singletonList(version);
        }
    }

    /** The server's status of a booking ("Confirmed", "Cancelled"), or null when it has none with that reference. */
    public static String bookingStatus(ReplacementServer server, String confirmationNumber) {
        ServerData.Booking b = server.data.findBooking(confirmationNumber);
        return b == null ? null : b.bookingStatus;
    }
}
