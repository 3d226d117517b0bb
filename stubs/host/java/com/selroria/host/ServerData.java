// Stand-in for the app's REST server (and booking page), for running the app here: the data set, availability and the bookings store.
package com.selroria.host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/** Data read from server-data.json; bookings made at run time are kept in memory. */
final class ServerData {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};

    static class App { String id, vendor; boolean forceAppUpdate; ForceUpdate forceUpdateInfo; List<JsonObject> michelinGuide; List<String> campaigns; }
    static class ForceUpdate { String url; List<String> versions; Map<String, JsonObject> localizedContent; }
    static class Session { String name, from; }
    static class Rules { int slotMinutes, searchWindowMinutes, sittingMinutes, lastSeatingMinutes, minNoticeMinutes, tokenSeconds, maxSuggestions; }
    static class Cuisine { String id, name; }
    static class Region { String id, name, title; double latitude, longitude; int radius; }
    static class City { String id, name, country, countryCode, countryName, county, currency; double latitude, longitude; List<Region> regions; }
    static class Offer { String id, name, description, from, to; boolean isStarDeal; int maxCovers; List<String> categoryIds, days, menu; }
    static class Restaurant {
        String id, name, city, regionId, street, postcode, phone;
        double latitude, longitude, averageMealSpend, averageMain;
        List<String> cuisineIds, awardIds, styleIds, brandIds, images, closedDates, menu;
        Map<String, List<String>> description, openingHours;
        List<Integer> tables;
        int minPartySize, maxPartySize, daysInAdvance, reviewCount, recommendedPercent;
        boolean onlineBooking;
        Map<String, Double> ratings;
        JsonObject topReview;
        List<Offer> offers;
    }
    static class Campaign {
        String id, heroImage;
        Map<String, String> title, description;
        List<String> awardIds, cuisineIds, styleIds, marketingCategoryIds, brandIds;
        JsonObject location, mras;
    }
    static class Booking {
        String bookingId, confirmationNumber, restaurantId, email, guestName, bookingStatus, sessionId, offerId, partnerCode, diningDateTime, time;
        long partySize, reservationNumber;
        Integer inDays;
    }
    static class Page { String title; List<String> paragraphs; }
    static class Slot {
        final LocalDateTime time; final String session; final List<Offer> offers;
        Slot(LocalDateTime time, String session, List<Offer> offers) { this.time = time; this.session = session; this.offers = offers; }
    }

    List<App> apps;
    List<Session> sessions;
    Rules rules;
    List<Cuisine> cuisines;
    List<City> cities;
    List<Restaurant> restaurants;
    List<Campaign> campaigns;
    List<Booking> bookings;
    Map<String, Page> pages;
    private final transient Random random = new Random();

    static ServerData load(InputStream in) {
        ServerData data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ServerData.class);
        for (Booking b : data.bookings) {
            if (b.diningDateTime == null) {
                b.diningDateTime = LocalDate.now().plusDays(b.inDays).atTime(minutesToTime(minutes(b.time))).format(DATE_TIME);
            }
            if (b.sessionId == null) b.sessionId = data.session(minutes(b.time));
        }
        return data;
    }

    static <T> List<T> list(List<T> l) { return l == null ? Collections.emptyList() : l; }

    static int minutes(String hhmm) {
        String s = hhmm.trim();
        if (!s.contains(":") && s.length() == 4) s = s.substring(0, 2) + ":" + s.substring(2);
        String[] p = s.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static java.time.LocalTime minutesToTime(int m) { return java.time.LocalTime.of(m / 60 % 24, m % 60); }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Picks the text for a language code like "fr-FR": the exact code, then its language, then English, then any. */
    static <T> T localized(Map<String, T> texts, String languageCode) {
        if (texts == null || texts.isEmpty()) return null;
        String lang = languageCode == null ? "en" : languageCode;
        if (texts.containsKey(lang)) return texts.get(lang);
        String base = lang.split("[-_]")[0].toLowerCase(Locale.ROOT);
        if (texts.containsKey(base)) return texts.get(base);
        return texts.containsKey("en") ? texts.get("en") : texts.values().iterator().next();
    }

    static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True when a day spec such as "sat", "mon-fri" or "fri-mon" covers the day. */
    static boolean dayMatches(String spec, DayOfWeek day) {
        String[] p = spec.toLowerCase(Locale.ROOT).split("-");
        int from = java.util.Arrays.asList(DAYS).indexOf(p[0]), to = java.util.Arrays.asList(DAYS).indexOf(p[p.length - 1]);
        int d = day.getValue() - 1;
        return from <= to ? d >= from && d <= to : d >= from || d <= to;
    }

    App app(String id) { return apps.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null); }
    Restaurant restaurant(String id) { return restaurants.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null); }
    City city(String id) { return cities.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null); }
    Campaign campaign(String id) { return campaigns.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null); }
    Offer offer(Restaurant r, String id) { return list(r.offers).stream().filter(o -> o.id.equals(id)).findFirst().orElse(null); }

    Region region(String id) {
        for (City c : cities) for (Region r : c.regions) if (r.id.equals(id)) return r;
        return null;
    }

    String cuisineName(String id) {
        return cuisines.stream().filter(c -> c.id.equals(id)).map(c -> c.name).findFirst().orElse(id);
    }

    String session(int minuteOfDay) {
        String name = sessions.get(0).name;
        for (Session s : sessions) if (minutes(s.from) <= minuteOfDay) name = s.name;
        return name;
    }

    /** Opening periods [open, close] in minutes for that weekday. */
    List<int[]> periods(Restaurant r, DayOfWeek day) {
        List<int[]> result = new ArrayList<>();
        if (r.openingHours == null) return result;
        for (Map.Entry<String, List<String>> e : r.openingHours.entrySet()) {
            if (!dayMatches(e.getKey(), day)) continue;
            for (String range : e.getValue()) {
                String[] p = range.split("-");
                result.add(new int[]{minutes(p[0]), minutes(p[1])});
            }
        }
        result.sort(Comparator.comparingInt(p -> p[0]));
        return result;
    }

    boolean isClosed(Restaurant r, LocalDate date) {
        return list(r.closedDates).contains(date.toString()) || periods(r, date.getDayOfWeek()).isEmpty();
    }

    boolean offerApplies(Offer o, LocalDate date, int minute, int covers) {
        boolean day = o.days == null || o.days.stream().anyMatch(d -> dayMatches(d, date.getDayOfWeek()));
        return day && (o.from == null || minute >= minutes(o.from)) && (o.to == null || minute <= minutes(o.to))
                && (o.maxCovers == 0 || covers <= o.maxCovers);
    }

    boolean hasCategory(Restaurant r, List<String> categoryIds) {
        return list(r.offers).stream().anyMatch(o -> list(o.categoryIds).stream().anyMatch(categoryIds::contains));
    }

    Offer topOffer(Restaurant r) {
        return list(r.offers).stream().filter(o -> o.isStarDeal).findFirst()
                .orElse(list(r.offers).isEmpty() ? null : r.offers.get(0));
    }

    /** True when a table seating that many guests is free for a sitting starting then. */
    synchronized boolean tableFree(Restaurant r, LocalDate date, int minute, int covers) {
        List<Integer> free = new ArrayList<>(list(r.tables));
        Collections.sort(free);
        List<Booking> overlapping = new ArrayList<>();
        for (Booking b : bookings) {
            if (!b.restaurantId.equals(r.id) || "Cancelled".equalsIgnoreCase(b.bookingStatus)) continue;
            LocalDateTime t = LocalDateTime.parse(b.diningDateTime, DATE_TIME);
            int start = t.getHour() * 60 + t.getMinute();
            if (t.toLocalDate().equals(date) && Math.abs(start - minute) < rules.sittingMinutes) overlapping.add(b);
        }
        overlapping.sort((a, b) -> Long.compare(b.partySize, a.partySize));
        for (Booking b : overlapping) {
            for (int i = 0; i < free.size(); i++) {
                if (free.get(i) >= b.partySize) { free.remove(i); break; }
            }
        }
        return free.stream().anyMatch(size -> size >= covers);
    }

    /**
     * Bookable slots of a restaurant on a date between two times (minutes of day, inclusive), for a party size, with the offers
     * that apply at each; offerId (when not empty or "0") keeps only that offer, starDealsOnly keeps only star deals and drops
     * slots without one.
     */
    List<Slot> slots(Restaurant r, LocalDate date, int from, int to, int covers, String offerId, boolean starDealsOnly) {
        List<Slot> result = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        if (!r.onlineBooking || covers < r.minPartySize || covers > r.maxPartySize || date.isBefore(now.toLocalDate())
                || date.isAfter(now.toLocalDate().plusDays(r.daysInAdvance)) || isClosed(r, date)) return result;
        int earliest = date.equals(now.toLocalDate()) ? now.getHour() * 60 + now.getMinute() + rules.minNoticeMinutes : 0;
        int end = to < from ? 24 * 60 - 1 : to;
        for (int[] p : periods(r, date.getDayOfWeek())) {
            for (int t = p[0]; t <= p[1] - rules.lastSeatingMinutes && t < 24 * 60; t += rules.slotMinutes) {
                if (t < from || t > end || t < earliest || !tableFree(r, date, t, covers)) continue;
                List<Offer> offers = new ArrayList<>();
                for (Offer o : list(r.offers)) {
                    boolean wanted = offerId == null || offerId.isEmpty() || "0".equals(offerId) || o.id.equals(offerId);
                    if (wanted && (!starDealsOnly || o.isStarDeal) && offerApplies(o, date, t, covers)) offers.add(o);
                }
                if (starDealsOnly && offers.isEmpty()) continue;
                result.add(new Slot(date.atTime(minutesToTime(t)), session(t), offers));
            }
        }
        return result;
    }

    synchronized List<Booking> findBookings(String email, String confirmationNumber) {
        List<Booking> found = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.email.equalsIgnoreCase(email.trim())
                    && (confirmationNumber == null || confirmationNumber.isEmpty() || b.confirmationNumber.equalsIgnoreCase(confirmationNumber.trim()))) {
                found.add(b);
            }
        }
        return found;
    }

    synchronized Booking findBooking(String confirmationNumber) {
        return bookings.stream().filter(b -> b.confirmationNumber.equals(confirmationNumber)).findFirst().orElse(null);
    }

    synchronized Booking createBooking(Restaurant r, LocalDateTime time, int covers, String guestName, String email, String offerId, String partnerCode) {
        Booking b = new Booking();
        do {
            b.confirmationNumber = String.valueOf(10000000 + random.nextInt(90000000));
        } while (findBooking(b.confirmationNumber) != null);
        b.bookingId = String.valueOf(bookings.stream().mapToLong(x -> Long.parseLong(x.bookingId)).max().orElse(910000) + 1);
        b.reservationNumber = bookings.stream().mapToLong(x -> x.reservationNumber).max().orElse(5500000) + 1;
        b.restaurantId = r.id;
        b.email = email.trim();
        b.guestName = guestName.trim();
        b.bookingStatus = "Confirmed";
        b.partySize = covers;
        b.diningDateTime = time.format(DATE_TIME);
        b.sessionId = session(time.getHour() * 60 + time.getMinute());
        b.offerId = offerId;
        b.partnerCode = partnerCode;
        bookings.add(b);
        return b;
    }

    boolean isCancellable(Booking b) {
        return !"Cancelled".equalsIgnoreCase(b.bookingStatus) && LocalDateTime.parse(b.diningDateTime, DATE_TIME).isAfter(LocalDateTime.now());
    }

    /** Cancels the booking; false when it does not exist, belongs to another email or can no longer be cancelled. */
    synchronized boolean cancelBooking(String confirmationNumber, String email) {
        Booking b = findBooking(confirmationNumber);
        if (b == null || (email != null && !b.email.equalsIgnoreCase(email.trim())) || !isCancellable(b)) return false;
        b.bookingStatus = "Cancelled";
        return true;
    }
}
