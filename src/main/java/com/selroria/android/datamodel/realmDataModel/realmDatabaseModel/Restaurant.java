/*
 * Models a restaurant stored by Realm: location, rating, review and deal counts, a revision
 * string, a cuisine list, and links to one RestaurantDetails and one RestaurantImage. Objects come
 * from the short constructor, the full constructor or the Builder, and only the two constructors
 * fill a missing country and revision with empty strings. The two distance values are marked
 * ignored, so they exist only on the in-memory instance and are never stored. deleteCascade
 * removes the linked image, then the details' address, then the details, and finally the
 * restaurant. Like any Realm delete, it needs a managed object inside a write transaction.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import timber.log.Timber;

public class Restaurant extends RealmObject {

    /**
     * Primary key, so each stored Restaurant has a distinct id, and required, so the id cannot be
     * null.
     */
    @PrimaryKey
    @Required
    String restaurantId;

    @Index
    @Required
    String name;

    @Required
    String address;

    @Required
    String country;

    @Required
    Double latitude;

    @Required
    Double longitude;

    /**
     * Ignored by Realm and not persisted, so an object read back from the database has null here
     * until setDistanceFromRestaurant or the Builder supplies a value; the same holds for the
     * metres field below.
     */
    @Ignore
    Double distanceFromRestaurant;

    @Ignore
    Double distanceFromRestaurantInMeters;

    @Required
    Double rating;

    @Required
    String restaurantRev;

    /**
     * Primitive fields need no required marker; when a constructor leaves them unset they default
     * to 0 and false.
     */
    int reviewsCount;

    /**
     * Indexed, like name, so queries that filter on this count can use the index.
     */
    @Index
    int offersCount;

    @Index
    int starDealsCount;

    boolean isDeleted;

    boolean isBookable;

    RestaurantDetails restaurantDetails;

    RestaurantImage image;

    /**
     * Marking a list of strings required means its elements may not be null.
     */
    @Required
    RealmList<String> cuisines;

    /**
     * Copies the cuisine list into a new array sized by toArray; an empty list gives a zero-length
     * array.
     */
    public String[] getCuisine() {
        return cuisines.toArray(new String[0]);
    }

    public void setCuisine(RealmList<String> cuisine) {
        this.cuisines = cuisine;
    }

    /**
     * Field names for building Realm queries by string. They must match the latitude and longitude
     * field names exactly, or queries that use them fail.
     */
    public class FieldName {
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }


    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public Restaurant() {
    }

    /**
     * Fills the required country and revision with empty strings and sets rating to 3.0 so those
     * non-null fields have values. Counts stay 0, flags stay false, and details, image and
     * cuisines stay null.
     */
    public Restaurant(String restaurantId, String name, String address, Double latitude, Double longitude) {
        this.restaurantId = restaurantId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.country = "";
        this.rating = 3.0;
        this.restaurantRev= "";
    }

    /**
     * Copies every stored field. A null country or revision becomes an empty string, so a null
     * country gives "", while a null rating or null coordinates pass through unchanged.
     */
    public Restaurant(String restaurantId, String name, String address, String country, Double latitude, Double longitude, Double rating, String restaurantRev, int reviewsCount, int offersCount, int starDealsCount, boolean isDeleted, boolean isBookable, RestaurantDetails restaurantDetails, RestaurantImage image, RealmList<String> cuisine) {
        this.restaurantId = restaurantId;
        this.name = name;
        this.address = address;
        this.country = country == null ? "" : country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rating = rating;
        this.restaurantRev = restaurantRev == null ? "" : restaurantRev;
        this.reviewsCount = reviewsCount;
        this.offersCount = offersCount;
        this.starDealsCount = starDealsCount;
        this.isDeleted = isDeleted;
        this.isBookable = isBookable;
        this.restaurantDetails = restaurantDetails;
        this.image = image;
        this.cuisines = cuisine;
    }

    public void deleteCascade() {
        deleteChildRestaurantEntries();
    }

    /**
     * Deletes the children before the parent. Once deleteFromRealm runs on an object its fields
     * can no longer be read, so the image and details could not be reached after the restaurant
     * was deleted.
     */
    private void deleteChildRestaurantEntries() {
        Timber.d("NDR7 Deleting Restaurant with id %s", this.getRestaurantId());
        RestaurantImage restImage = this.getImage();
        if (restImage != null) {
            Timber.d("NDR7 Deleting RestImage with id %s", restImage.toString());
            restImage.deleteFromRealm();
        }
        RestaurantDetails restaurantDetails = this.getRestaurantDetails();
        if (restaurantDetails != null) {
            // The address is read and removed before the details that link to it, for the same
            // reason; deleting the details first would leave the address unreachable here.
            RestaurantAddress restaurantAddress = restaurantDetails.getAddress();
            if (restaurantAddress != null) {
                Timber.d("NDR7 Deleting RestaurantAddress with id %s", restaurantAddress.toString());
                restaurantAddress.deleteFromRealm();
            }
            Timber.d("NDR7 Deleting RestaurantDetails with id %s", restaurantDetails.toString());
            restaurantDetails.deleteFromRealm();
        }

        // Last step; after it this instance is no longer valid, so callers must not use it.
        this.deleteFromRealm();
    }

    /**
     * Used only by Builder.build. It copies every field, including the two ignored distances, and
     * unlike the full constructor applies no empty-string defaults, so a null country or revision
     * stays null.
     */
    private Restaurant(Builder builder) {
        restaurantId = builder.restaurantId;
        name = builder.name;
        address = builder.address;
        country = builder.country;
        latitude = builder.latitude;
        longitude = builder.longitude;
        rating = builder.rating;
        restaurantRev = builder.restaurantRev;
        reviewsCount = builder.reviewsCount;
        offersCount = builder.offersCount;
        starDealsCount = builder.starDealsCount;
        isDeleted = builder.isDeleted;
        isBookable = builder.isBookable;
        restaurantDetails = builder.restaurantDetails;
        image = builder.image;
        cuisines = builder.cuisine;
        distanceFromRestaurant = builder.distanceFromRestaurant;
        distanceFromRestaurantInMeters = builder.distanceFromRestaurantInMeters;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getRating() {
        return rating;
    }

    public String getRestaurantRev() {
        return restaurantRev;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public int getStarDealsCount() {
        return starDealsCount;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isBookable() {
        return isBookable;
    }

    public RestaurantDetails getRestaurantDetails() {
        return restaurantDetails;
    }

    public RestaurantImage getImage() {
        return image;
    }

    public Double getDistanceFromRestaurant() {
        return distanceFromRestaurant;
    }

    public void setDistanceFromRestaurant(Double distanceFromRestaurant) {
        this.distanceFromRestaurant = distanceFromRestaurant;
    }

    public Double getDistanceFromRestaurantInMeters() {
        return distanceFromRestaurantInMeters;
    }

    public void setDistanceFromRestaurantInMeters(Double distanceFromRestaurantInMeters) {
        this.distanceFromRestaurantInMeters = distanceFromRestaurantInMeters;
    }


    /**
     * Fluent builder: each setter stores a value and returns the same Builder so calls can chain,
     * and unset fields keep the Java defaults of null, 0 and false.
     */
    public static final class Builder {
        private String restaurantId;
        private String name;
        private String address;
        private String country;
        private Double latitude;
        private Double longitude;
        private Double distanceFromRestaurant;
        private Double distanceFromRestaurantInMeters;
        private Double rating;
        private String restaurantRev;
        private int reviewsCount;
        private int offersCount;
        private int starDealsCount;
        private boolean isDeleted;
        private boolean isBookable;
        private RestaurantDetails restaurantDetails;
        private RestaurantImage image;
        private RealmList<String> cuisine;

        public Builder() {
        }

        public Builder restaurantId(String val) {
            restaurantId = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder address(String val) {
            address = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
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

        public Builder distanceFromRestaurant(Double val) {
            distanceFromRestaurant = val;
            return this;
        }

        public Builder distanceFromRestaurantInMeters(Double val) {
            distanceFromRestaurantInMeters = val;
            return this;
        }

        public Builder rating(Double val) {
            rating = val;
            return this;
        }

        public Builder restaurantRev(String val) {
            restaurantRev = val;
            return this;
        }

        public Builder reviewsCount(int val) {
            reviewsCount = val;
            return this;
        }

        public Builder offersCount(int val) {
            offersCount = val;
            return this;
        }

        public Builder starDealsCount(int val) {
            starDealsCount = val;
            return this;
        }

        public Builder isDeleted(boolean val) {
            isDeleted = val;
            return this;
        }

        public Builder isBookable(boolean val) {
            isBookable = val;
            return this;
        }

        public Builder restaurantDetails(RestaurantDetails val) {
            restaurantDetails = val;
            return this;
        }

        public Builder image(RestaurantImage val) {
            image = val;
            return this;
        }

        public Builder cuisine(RealmList<String> val) {
            cuisine = val;
            return this;
        }

        /**
         * Each call makes a new, unmanaged Restaurant. The cuisine list, details and image are
         * passed by reference rather than copied, so several built objects can share them.
         */
        public Restaurant build() {
            return new Restaurant(this);
        }
    }
}
