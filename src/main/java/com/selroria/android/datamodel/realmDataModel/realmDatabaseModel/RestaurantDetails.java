/*
 * Stores the extra data for one restaurant as a Realm object keyed by restaurantId: prices,
 * opening hours, description, phone numbers, an address, and lists of images, offers and cuisines.
 * Most fields have a plain getter and setter. offers has neither, so in this code it is set only
 * through the constructor. A Restaurant links to one of these, and its deleteCascade removes this
 * object's address and then this object.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class RestaurantDetails extends RealmObject{
    /**
     * Primary key and required, so there is one details row per id and it is never null. Realm
     * does not allow the primary key of a managed object to change, so setRestaurantId only works
     * on an unmanaged instance.
     */
    @PrimaryKey
    @Required
    private String restaurantId;
    /**
     * Primitive doubles default to 0.0 when not set, so a zero price cannot be told apart from one
     * that was never given.
     */
    private double averageMainCoursePrice;
    private double averageMealPrice;
    private String openingHours;
    private String restaurantDescription;
    private String phoneNumber;
    /**
     * Lists of linked objects. Restaurant.deleteCascade deletes the address and this object, but
     * it does not delete the entries in images or offers.
     */
    private RealmList<RestaurantImage> images;
    private RealmList<RestaurantOffer> offers;
    private String reservationsPhoneNumber;
    private RestaurantAddress address;
    /**
     * Marking a string list required makes its elements non-null. This list is a separate field
     * from Restaurant's own cuisines list.
     */
    @Required
    private RealmList<String> cuisines;

    public RestaurantDetails() {
    }


    public RestaurantDetails(String restaurantId, double averageMainCoursePrice, double averageMealPrice, String openingHours, String restaurantDescription, String phoneNumber, RealmList<RestaurantImage> images, RealmList<RestaurantOffer> offers, String reservationsPhoneNumber, RestaurantAddress address, RealmList<String> cuisines) {
        this.restaurantId = restaurantId;
        this.averageMainCoursePrice = averageMainCoursePrice;
        this.averageMealPrice = averageMealPrice;
        this.openingHours = openingHours;
        this.restaurantDescription = restaurantDescription;
        this.phoneNumber = phoneNumber;
        this.images = images;
        this.offers = offers;
        this.reservationsPhoneNumber = reservationsPhoneNumber;
        this.address = address;
        this.cuisines = cuisines;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public double getAverageMainCoursePrice() {
        return averageMainCoursePrice;
    }

    public void setAverageMainCoursePrice(double averageMainCoursePrice) {
        this.averageMainCoursePrice = averageMainCoursePrice;
    }

    public double getAverageMealPrice() {
        return averageMealPrice;
    }

    public void setAverageMealPrice(double averageMealPrice) {
        this.averageMealPrice = averageMealPrice;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getRestaurantDescription() {
        return restaurantDescription;
    }

    public void setRestaurantDescription(String restaurantDescription) {
        this.restaurantDescription = restaurantDescription;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public RealmList<RestaurantImage> getImages() {
        return images;
    }

    public void setImages(RealmList<RestaurantImage> images) {
        this.images = images;
    }

    public String getReservationsPhoneNumber() {
        return reservationsPhoneNumber;
    }

    public void setReservationsPhoneNumber(String reservationsPhoneNumber) {
        this.reservationsPhoneNumber = reservationsPhoneNumber;
    }

    public RestaurantAddress getAddress() {
        return address;
    }

    public void setAddress(RestaurantAddress address) {
        this.address = address;
    }

    public RealmList<String> getCuisines() {
        return cuisines;
    }

    public void setCuisines(RealmList<String> cuisines) {
        this.cuisines = cuisines;
    }

    /**
     * Includes the address through RestaurantAddress.toString, so the output shows id, city and
     * country. Because it reads the address, it must run before the address is deleted, as it does
     * in deleteCascade.
     */
    @Override
    public String toString() {
        return "RestaurantDetails{" +
                "restaurantId='" + restaurantId + '\'' +
                ", address=" + address +
                '}';
    }
}
