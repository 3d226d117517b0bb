/*
 * Groups seven restaurant model classes into one Realm module, so a Realm configured with it holds
 * exactly these classes.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.annotations.RealmModule;

@RealmModule(
        classes = {
        Restaurant.class,
        RestaurantAddress.class,
        RestaurantDetails.class,
        RestaurantImage.class,
        RestaurantOffer.class,
        SyncReference.class,
                Cuisine.class,
        } )
public class RestuarantsModule {
}
