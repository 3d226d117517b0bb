/*
 * Restaurant card model, built through a Builder and passed between Android components as a
 * Parcelable. It carries identity, location, distance, display strings, slot availability,
 * time-slot rows, sessions, cuisine ids and an offer flag. Several fields have setters, so they
 * can be filled in after building. writeToParcel and the Parcel constructor stream the fields in
 * one fixed order, compareTo orders overviews by distance in meters, and equals compares only part
 * of the fields.
 */
package com.selroria.android.datamodel.realmDataModel.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.selroria.android.datamodel.responseDataModel.mrasAPI.Sessions;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.util.helper.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RestaurantOverview implements Parcelable, Comparable<RestaurantOverview> {

    private String imageUrl;
    private String id;
    private String restaurantName;
    private String city;
    private String country;
    /**
     * Boxed distances can be null on an instance made with the no-argument constructor or read
     * from a parcel; instances from build always hold a number, because the builder keeps them as
     * primitive doubles.
     */
    private Double distanceInKm;
    private Double distanceInMeters;
    private Double latitude;
    private Double longitude;
    private String description;
    private String distanceInCharacters;
    private boolean shouldHideDistance;
    private SlotsAvailabilityResult mrasSlotsAvailabilityResult;
    private ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels;
    private ArrayList<Sessions> sessions;
    private String[] cuisines;
    private boolean isRestaurantOfferAvailable;

    public boolean isRestaurantOfferAvailable() {
        return isRestaurantOfferAvailable;
    }

    public void setRestaurantOfferAvailable(boolean restaurantOfferAvailable) {
        isRestaurantOfferAvailable = restaurantOfferAvailable;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistanceInMeters() {
        return distanceInMeters;
    }

    public void setDistanceInMeters(Double distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    /**
     * Copies every builder field by reference, so the lists and the cuisine array are shared with
     * the builder. The builder has no method for sessions, so built instances hold null sessions
     * until setSessions is called.
     */
    private RestaurantOverview(final Builder builder) {
        this.imageUrl = builder.imageUrl;
        this.id = builder.id;
        this.restaurantName = builder.restaurantName;
        this.city = builder.city;
        this.country = builder.country;
        this.distanceInKm = builder.distanceInKm;
        this.distanceInMeters = builder.distanceInMeters;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.description = builder.description;
        this.timeSlotAdapterModels = builder.timeSlotAdapterModels;
        this.distanceInCharacters = builder.distanceInString;
        this.shouldHideDistance = builder.shouldHideDistance;
        this.sessions = builder.sessions;
        this.cuisines = builder.cuisines;
        this.mrasSlotsAvailabilityResult = builder.mrasSlotsAvailabilityResult;
        this.isRestaurantOfferAvailable = builder.isRestaurantOfferAvailable;
    }

    /**
     * Wraps the cuisine array in a fixed-size list backed by it: set calls on the list write into
     * the array, and add or remove throw UnsupportedOperationException.
     */
    public List<String> getCuisineIds() {
        return Arrays.asList(cuisines);
    }

    public void setCuisineIds(String[] cuisineIds) {
        this.cuisines = cuisineIds;
    }

    /**
     * Leaves every field at its default: all references null and both booleans false.
     */
    public RestaurantOverview() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getCity() {
        return city;
    }


    public Double getDistanceInKm() {
        return distanceInKm;
    }

    public String getDistanceInCharacters() {
        return distanceInCharacters;
    }

    /**
     * Returns shouldHideDistance exactly as stored, which is the value passed to
     * Builder.isShouldShowDistance.
     */
    public boolean shouldShowDistance() {
        return shouldHideDistance;
    }

    public ArrayList<TimeSlotsAdapterModel> getTimeSlotAdapterModels() {
        return timeSlotAdapterModels;
    }

    public void setTimeSlotAdapterModels(ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels) {
        this.timeSlotAdapterModels = timeSlotAdapterModels;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ArrayList<Sessions> getSessions() {
        return sessions;
    }

    public void setSessions(ArrayList<Sessions> sessions) {
        this.sessions = sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.id);
        dest.writeString(this.restaurantName);
        dest.writeString(this.city);
        dest.writeString(this.country);
        // written as values so that null distances keep the parcel layout intact
        dest.writeValue(this.distanceInKm);
        dest.writeValue(this.distanceInMeters);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.description);
        dest.writeString(this.distanceInCharacters);
        // Booleans travel as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte(this.shouldHideDistance ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mrasSlotsAvailabilityResult, AppConstants.ParcelableFlags.PARCELABLE_FLAG);
        dest.writeTypedList(this.timeSlotAdapterModels);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.sessions);
        dest.writeStringArray(this.cuisines);
        dest.writeByte(this.isRestaurantOfferAvailable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; the casts on readValue accept null,
     * so missing distances and coordinates come back as null.
     */
    protected RestaurantOverview(Parcel in) {
        this.imageUrl = in.readString();
        this.id = in.readString();
        this.restaurantName = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.distanceInKm = (Double) in.readValue(Double.class.getClassLoader());
        this.distanceInMeters = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.description = in.readString();
        this.distanceInCharacters = in.readString();
        this.shouldHideDistance = in.readByte() != 0;
        this.mrasSlotsAvailabilityResult = in.readParcelable(SlotsAvailabilityResult.class.getClassLoader());
        this.timeSlotAdapterModels = in.createTypedArrayList(TimeSlotsAdapterModel.CREATOR);
        this.sessions = in.createTypedArrayList(Sessions.CREATOR);
        this.cuisines = in.createStringArray();
        this.isRestaurantOfferAvailable = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an overview from a parcel and newArray to size
     * typed arrays.
     */
    public static final Creator<RestaurantOverview> CREATOR = new Creator<RestaurantOverview>() {
        @Override
        public RestaurantOverview createFromParcel(Parcel source) {
            return new RestaurantOverview(source);
        }

        @Override
        public RestaurantOverview[] newArray(int size) {
            return new RestaurantOverview[size];
        }
    };

    /**
     * Orders by distance in meters, ascending, through Double.compare, so sorting a list puts the
     * nearest restaurant first; NaN sorts after every other value.
     */
    @Override
    public int compareTo(@NonNull RestaurantOverview o) {
        return Double.compare(distanceInMeters, o.distanceInMeters);
    }

    /**
     * Compares image, id, name, city, country, both distances, coordinates, description, distance
     * text and the offer flag; slots, time slots, sessions, cuisines and shouldHideDistance play
     * no part, so two overviews that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RestaurantOverview that = (RestaurantOverview) o;
        return !(!Objects.equals(imageUrl, that.imageUrl) || !Objects.equals(id, that.id)
                || !Objects.equals(restaurantName, that.restaurantName) || !Objects.equals(city, that.city)
                || !Objects.equals(country, that.country) || !Objects.equals(distanceInKm, that.distanceInKm)
                || !Objects.equals(distanceInMeters, that.distanceInMeters)
                || !Objects.equals(latitude, that.latitude) || !Objects.equals(longitude, that.longitude)
                || !Objects.equals(description, that.description) || !Objects.equals(distanceInCharacters, that.distanceInCharacters)
                || !Objects.equals(isRestaurantOfferAvailable, that.isRestaurantOfferAvailable));
    }

    /**
     * Hashes a subset of the fields that equals checks, leaving out country and the offer flag, so
     * equal overviews still get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, id, restaurantName, city, distanceInKm, distanceInMeters, latitude, longitude,
                description, distanceInCharacters);
    }

    public SlotsAvailabilityResult getMrasSlotsAvailabilityResult() {
        return mrasSlotsAvailabilityResult;
    }

    public void setMrasSlotsAvailabilityResult(SlotsAvailabilityResult mrasSlotsAvailabilityResult) {
        this.mrasSlotsAvailabilityResult = mrasSlotsAvailabilityResult;
    }

    /**
     * Fluent builder: each setter returns the same builder, and every build call makes a new
     * overview that shares the builder's current references.
     */
    public static final class Builder {
        private String imageUrl;
        private String id;
        private String restaurantName;
        private String city;
        private String country;
        /**
         * Primitive here, so an overview built without distanceInKm or distanceInMeters gets 0.0
         * rather than null, and compareTo sorts it before any positive distance.
         */
        private double distanceInKm;
        private double distanceInMeters;
        private String description;
        private String distanceInString;
        private boolean shouldHideDistance;
        private SlotsAvailabilityResult mrasSlotsAvailabilityResult;
        private Double latitude;
        private Double longitude;
        private String[] cuisines;
        private ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels;
        private ArrayList<Sessions> sessions;
        private boolean isRestaurantOfferAvailable;

        public Builder() {
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder isShouldShowDistance(boolean val) {
            shouldHideDistance = val;
            return this;
        }

        public Builder distanceInString(String val) {
            distanceInString = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder restaurantName(String val) {
            restaurantName = val;
            return this;
        }

        public Builder cuisines(String[] val) {
            cuisines = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        public Builder distanceInKm(double val) {
            distanceInKm = val;
            return this;
        }

        public Builder distanceInMeters(double val) {
            distanceInMeters = val;
            return this;
        }

        public Builder latitude(Double val) {
            latitude = val;
            return this;
        }

        public Builder longitude(Double val) {
            longitude = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder isRestaurantOfferAvailable(boolean val) {
            isRestaurantOfferAvailable = val;
            return this;
        }

        public RestaurantOverview build() {
            return new RestaurantOverview(this);
        }

        public SlotsAvailabilityResult getMrasSlotsAvailabilityResult() {
            return mrasSlotsAvailabilityResult;
        }

        /**
         * Unlike the other builder setters, this one returns void and cannot be chained.
         */
        public void setMrasSlotsAvailabilityResult(SlotsAvailabilityResult mrasSlotsAvailabilityResult) {
            this.mrasSlotsAvailabilityResult = mrasSlotsAvailabilityResult;
        }

        /**
         * Stores the list itself, so later changes to it show in every overview built from this
         * builder.
         */
        public Builder timeSlots(ArrayList<TimeSlotsAdapterModel> val) {
            timeSlotAdapterModels = val;
            return this;
        }


    }


}
