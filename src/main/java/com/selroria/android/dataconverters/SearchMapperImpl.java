/*
 * Merges two reactive searches, restaurant records and geocoded addresses, into one list of rows
 * for an adapter. zipRestaurantsAndPlaces pairs each restaurant emission with the address emission
 * at the same position and maps both through the two mappers. It caps the address rows by how few
 * restaurants came back, sorts them so names starting with the query come first, and places them
 * ahead of the restaurant rows. Both mappers style each name through convertStringToBoldString, so
 * the part matching the query stays normal weight and the rest is bold.
 */
package com.selroria.android.dataconverters;

import android.graphics.Typeface;
import android.location.Address;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;
import com.selroria.android.util.helper.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SearchMapperImpl implements ISearchMapper {
    /**
     * Base count per source, fixed at 5; it sets both the restaurant threshold and the default
     * location cap.
     */
    private final int individualLimit;
    /**
     * Location cap for the current pair of emissions: written inside the zip function and read a
     * few lines later in the same call.
     */
    private int maxLimitForLocation;

    public SearchMapperImpl() {
        this.individualLimit = 5;
        maxLimitForLocation = 5;
    }

    /**
     * Builds an overview carrying only the id and country of the row; every other field keeps the
     * builder defaults, so both distances are 0.0 and the rest are null or false.
     */
    @Override
    public RestaurantOverview convertSearchResultToRestaurant(SearchResult searchResult) {
        String restaurantId = searchResult.getId();
        RestaurantOverview.Builder builder = new RestaurantOverview.Builder();
        builder.id(restaurantId);
        builder.country(searchResult.getCountry());
        return builder.build();
    }

    @Override
    public Observable<ArrayList<SearchResult>> zipRestaurantsAndPlaces(Observable<ArrayList<Restaurant>> restaurantSource,
                                                                       Observable<List<Address>> locationSource, String queryText) {
        // Observable.zip emits only once both sources have a new item, pairing the nth restaurant
        // list with the nth address list; subscribeOn moves the work onto RxJava's single-thread
        // scheduler.
        return Observable.zip(restaurantSource, locationSource, (restaurants, locations) -> {
            //reset this variable for every single event
            maxLimitForLocation = 5;
            List<SearchResult> parsedRestaurant = mapRestaurantsToAdapter(restaurants, queryText);
            List<SearchResult> parsedLocations = mapPlaceToAdapter(locations, queryText);
            int locationCount = parsedLocations.size();
            int restaurantCount = parsedRestaurant.size();
            // With fewer than 5 restaurants, the unused restaurant slots go to locations: 2
            // restaurants give a cap of 5 - 2 + 5 = 8, and 0 restaurants give 10.
            if (restaurantCount < individualLimit) {
                maxLimitForLocation = individualLimit - restaurantCount + individualLimit;
            } else if (locationCount <= individualLimit) {
                maxLimitForLocation = locationCount;
            } else {
                maxLimitForLocation = individualLimit;
            }
            // The one-argument overload returns the list unchanged, so every restaurant row is
            // kept whatever the count.
            List restaurantResults = truncateListByLimit(parsedRestaurant);
            // Truncation runs before sorting, so the cap keeps the first addresses in the order
            // the geocoder gave them, not the best prefix matches.
            List<SearchResult> locationResult = truncateListByLimit(parsedLocations, maxLimitForLocation);
            locationResult = sortSearchResultsForRestaurants(locationResult, queryText);
            ArrayList<SearchResult> allTogetherArrayList = new ArrayList<>();
            // Location rows always come before restaurant rows in the combined list.
            allTogetherArrayList.addAll(locationResult);
            allTogetherArrayList.addAll(restaurantResults);
            return allTogetherArrayList;
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Splits the rows by whether the name starts with the query, compared case-insensitively in
     * the default locale, then sorts each group with String.compareTo, which is case-sensitive, so
     * "Zurich" sorts before "amsterdam". Prefix matches come first and the rest follow. An empty
     * query matches every name.
     */
    private ArrayList<SearchResult> sortSearchResultsForRestaurants(List<SearchResult> searchResults, String userInputText) {
        ArrayList<SearchResult> itemsInOrder = new ArrayList<>();
        ArrayList<SearchResult> startingCharacterMatch = new ArrayList<>();
        //other items
        ArrayList<SearchResult> other = new ArrayList<>();
        Iterator<SearchResult> itr = searchResults.iterator();
        SearchResult obj = null;
        while (itr.hasNext()) {
            obj = itr.next();
            if (obj.getName().toUpperCase(Locale.getDefault()).startsWith(userInputText.toUpperCase(Locale.getDefault()))) {
                startingCharacterMatch.add(obj);
            } else {
                other.add(obj);
            }
        }
        Collections.sort(startingCharacterMatch, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        itemsInOrder.addAll(startingCharacterMatch);
        Collections.sort(other, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        // Inserting at the current size appends the non-matching group after the prefix matches.
        itemsInOrder.addAll(itemsInOrder.size(), other);
        return itemsInOrder;
    }

    //list conversion from location
    @Override
    public ArrayList<SearchResult> mapPlaceToAdapter(List<Address> list, String queryText) {
        ArrayList<SearchResult> searchList = new ArrayList<>();
        Address address = null;
        for (Iterator<Address> iterator = list.iterator(); iterator.hasNext(); ) {
            address = iterator.next();
            String placeName = address.getAddressLine(0);
            String placeFullAddress = address.getAddressLine(1);
            //to remove "\\N" from address
            placeFullAddress = Utils.replaceSlashNfromAddress(placeFullAddress);
            double latitude = address.getLatitude();
            double longitude = address.getLongitude();
            SpannableStringBuilder placeNameWithBold = convertStringToBoldString(placeName, queryText);
            SearchResult map = new SearchResult(placeNameWithBold, placeFullAddress, latitude, longitude, 1);
            searchList.add(map);
        }
        return searchList;
    }

    /**
     * Finds boldText case-insensitively with indexOf on lowercased copies, gives the match a
     * NORMAL span and the text around it BOLD spans, and makes the whole text bold when there is
     * no match. Example: "Pizza Place" with "pla" gives startIndex 6 and endIndex 9, so 0..6 and
     * 9..11 are bold and "Pla" stays normal. An empty boldText gives 0 and 0, so the whole string
     * is bold.
     */
    private SpannableStringBuilder convertStringToBoldString(String fullText, String boldText) {
        int length = fullText.length();
        String fullTextLowerCase = fullText.toLowerCase(Locale.getDefault());
        String boldTextLowerCase = boldText.toLowerCase(Locale.getDefault());
        int startIndex = fullTextLowerCase.indexOf(boldTextLowerCase);
        Timber.d("#### start index for string %s in %d", fullText, startIndex);
        int endIndex = 0;
        if (startIndex != -1) {
            endIndex = startIndex + boldText.length();
            Timber.d("Is equal %s", fullText.substring(startIndex, endIndex).equals(boldText));

            SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);

            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //in front of special word
            int prefixEndIndex = startIndex - 1;
            // prefixEndIndex is -1 only when the match starts at index 0, and then no leading bold
            // span is added; likewise, the trailing span below is skipped when the match ends at
            // the last character.
            if (prefixEndIndex != -1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, prefixEndIndex + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //back of special word
            if (endIndex < length) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), endIndex, length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return spannableString;

        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    //list conversion from realm object
    @Override
    public ArrayList<SearchResult> mapRestaurantsToAdapter(ArrayList<Restaurant> restaurantList,
                                                           String queryText) {
        // Builds restaurant rows from the restaurant id, country, styled name and cleaned address,
        // passing 0 as the last argument.
        ArrayList<SearchResult> searchList = new ArrayList<>();
        Restaurant restaurant = null;
        for (Iterator<Restaurant> iterator = restaurantList.iterator(); iterator.hasNext(); ) {
            restaurant = iterator.next();
            String placeFullAddress = restaurant.getAddress();
            placeFullAddress = Utils.replaceSlashNfromAddress(placeFullAddress);
            String placeName = restaurant.getName();
            SpannableStringBuilder placeNameWithBold = convertStringToBoldString(placeName, queryText);
            SearchResult searchResult;
            if (placeNameWithBold != null) {
                searchResult = new SearchResult(restaurant.getRestaurantId(), restaurant.getCountry(), placeNameWithBold,
                        placeFullAddress, 0);
            } else {
                searchResult = new SearchResult(restaurant.getRestaurantId(), restaurant.getName(),
                        restaurant.getCountry(), placeFullAddress, 0);
            }
            searchList.add(searchResult);
        }
        return searchList;
    }

    /**
     * Above the limit this returns a subList view, not a copy; for example, 12 rows with a limit
     * of 8 give rows 0 to 7, and changes to the view write through to the source list.
     */
    private List<SearchResult> truncateListByLimit(List<SearchResult> queryResult, int limit) {
        if (queryResult.size() > limit)
            return queryResult.subList(0, limit);
        return queryResult;
    }

    /**
     * Overload used for restaurants: it applies no limit and returns the same list.
     */
    private List<SearchResult> truncateListByLimit(List<SearchResult> queryResult) {
        return queryResult;
    }

}
