/*
 * Turns a free-text place query into a list of android.location.Address objects. It first asks the
 * Places API for geocode autocomplete predictions limited to one country, then fetches each
 * predicted place's ID, name, address and coordinates. getFromLocationName builds the deferred
 * request and fetchPlace resolves the predictions one by one. mapPlaceToAddressNew copies each
 * Place into an Address in the constructor's locale. generateAddress drops the leading segment of
 * the address text when that text contains the place name. Every network wait blocks with
 * Tasks.await, so the returned Observable must be subscribed off the main thread.
 */
package com.selroria.android.uimodules.search;

import android.content.SharedPreferences;
import android.location.Address;

import androidx.annotation.NonNull;

import com.selroria.android.application.BATApplication;
import com.selroria.android.uimodules.search.contract.IPlacesRepository;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class PlacesRepository implements IPlacesRepository {
    private final PlacesClient placesClient;
    private final Locale locale;

    public PlacesRepository(PlacesClient placesClient, Locale locale) {
        this.placesClient = placesClient;
        this.locale = locale;
    }

    @Override
    public Observable<List<Address>> getFromLocationName(String query, LatLngBounds upperRight) {
        // The country code is read when this method is called, not when the Observable is
        // subscribed. It falls back to "GB" when none is stored, and it restricts predictions to
        // that country.
        SharedPreferences prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(BATApplication.getInstance());
        String countryCode = prefs.getString("prefs_country_code", "GB");

        // defer postpones the whole lookup until subscription, so each subscriber triggers new
        // requests with a fresh session token.
        return Observable.defer(() -> {
            // Create a new token for the autocomplete session and pass it to the request.
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .setCountry(countryCode)
                    .setSessionToken(token)
                    .setQuery(query)
                    .build();

            Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);

            try {
                // Waits at most six seconds and ignores a timeout or failure here. In that case
                // task.getResult below throws, and the catch turns that into an empty Observable,
                // so callers see completion with no items rather than an error.
                Tasks.await(task, 6L, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                // Nothing to do
            }

            try {
                // An exception from the prediction task or from any single place fetch ends the
                // whole lookup here: one failing place yields an empty Observable, not a partial
                // list.
                return Observable.just(fetchPlace(Objects.requireNonNull(task.getResult()).getAutocompletePredictions()));
            } catch (Exception exception) {
                Timber.e(exception, "Error while getting places");
                return Observable.empty();
            }
        });
    }

    private List<Address> fetchPlace(List<AutocompletePrediction> results) {
        List<Address> addressList = new ArrayList<>();
        // Places are fetched one after another, each waiting up to six seconds. Five predictions
        // can therefore block for about 30 seconds on top of the autocomplete wait. The output
        // keeps the prediction order.
        for (AutocompletePrediction prediction : results) {
            final FetchPlaceRequest request = FetchPlaceRequest.builder(prediction.getPlaceId(),
                    Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG))
                    .build();

            Task<FetchPlaceResponse> task = placesClient.fetchPlace(request);

            try {
                Tasks.await(task, 6L, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                // Nothing to do
            }

            // If a place fetch did not succeed, getResult throws; the exception leaves this method
            // and reaches the catch in getFromLocationName.
            Address address = mapPlaceToAddressNew(Objects.requireNonNull(task.getResult()).getPlace());
            addressList.add(address);
        }

        return addressList;
    }

    @NonNull
    private Address mapPlaceToAddressNew(Place place) {
        Address address = new Address(locale);
        // A null place yields an Address with only its locale set, without lines or coordinates.
        if (place != null) {
            final String placeAddress = place.getAddress() == null ? "" : place.getAddress();

            // A place without coordinates throws NullPointerException here, which also ends the
            // lookup with an empty result.
            address.setLatitude(Objects.requireNonNull(place.getLatLng()).latitude);
            address.setLongitude(place.getLatLng().longitude);

            String addressLine1 = generateAddress(place.getName(), placeAddress);

            // Address line index 0 holds the place name and index 1 the address text with its
            // leading name segment removed.
            address.setAddressLine(0, place.getName());
            address.setAddressLine(1, addressLine1);
        }
        return address;
    }

    private String generateAddress(final String placeName, final String placeAddress) {
        String addressLine1 = placeAddress.trim();

        // Example: name "Leeds" and address "Leeds, West Yorkshire, UK" give "West Yorkshire, UK";
        // with no comma, "Leeds LS1" gives "LS1". The name may appear anywhere in the text, but
        // only the first comma- or space-separated segment is dropped. An address without the name
        // is returned only trimmed.
        if (addressLine1.contains(placeName)) {
            if(addressLine1.contains(",")) {
                addressLine1 = addressLine1.split(",", 2)[1].trim();
            } else if(addressLine1.contains(" ")) {
                addressLine1 = addressLine1.split(" ", 2)[1].trim();
            }
        }

        return addressLine1;
    }
}
