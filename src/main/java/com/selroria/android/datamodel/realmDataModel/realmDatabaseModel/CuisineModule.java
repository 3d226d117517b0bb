package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.annotations.RealmModule;

/**
 * Separate schema holding only Cuisine, apart from the classes in SelroriaModule.
 */
@RealmModule(classes = Cuisine.class)
public class CuisineModule {
}
