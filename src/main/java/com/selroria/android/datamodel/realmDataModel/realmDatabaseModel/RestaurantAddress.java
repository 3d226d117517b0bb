/*
 * Holds a restaurant's postal address as a Realm object; it is reached through RestaurantDetails
 * and deleted just before it by Restaurant.deleteCascade.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

public class RestaurantAddress extends RealmObject {

    /**
     * City is indexed and must be non-null; restaurants in the same city each keep their own
     * address.
     */
    @Index
    @Required
    String city;

    /**
     * line1 and country are required, while line2 and postCode may be null.
     */
    @Required
    String line1;

    String line2;

    String postCode;

    @Required
    String country;

    public RestaurantAddress(String city, String line1, String line2, String postCode, String country) {
        this.city = city;
        this.line1 = line1;
        this.line2 = line2;
        this.postCode = postCode;
        this.country = country;
    }

    public RestaurantAddress() {
    }

    /**
     * Shows only city and country; the delete log in Restaurant prints this.
     */
    @Override
    public String toString() {
        return "RestaurantAddress{" +
                "city='" + city + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
