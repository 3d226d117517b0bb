/*
 * Upgrades the on-disk Realm schema step by step from an older version to the current one. migrate
 * runs a chain of guarded blocks, and each block that applies bumps oldVersion so the next block
 * sees the following version. The last block adds two columns to AppSettings. Tables and fields
 * are changed only through the DynamicRealm schema, and most steps first check whether the table
 * or field already exists. equals and hashCode make every instance interchangeable.
 */
package com.selroria.android.database.dbMigrations;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class SelroriaRealmMigration implements RealmMigration {

  private final String TAG = SelroriaRealmMigration.class.getSimpleName();

  private String hashValue = "Selroria", appSettingForceUpdateTable = "AppSettingForceUpdateInfo";

  @Override
  public void migrate (@NotNull DynamicRealm realm, long oldVersion, long newVersion) {

    RealmSchema schema = realm.getSchema ();
    Timber.i ("Old Version: " + oldVersion + " NewVersion: " + newVersion);
    // Runs only when starting from exactly version 1 with the force-update table absent. That
    // table must be created before AppSettings, which links to it as an object field. If the table
    // already exists the counter stays at 1, yet the later blocks still run because they test with
    // <=.
    if (oldVersion == 1 && !schema.contains (appSettingForceUpdateTable)) {
      RealmObjectSchema forceUpdateInfoSchema = schema.create (appSettingForceUpdateTable)
        .addField ("url", String.class, FieldAttribute.PRIMARY_KEY)
        .setRequired ("url", true)
        .addRealmListField ("versions", String.class)
        .addField ("languageCode", String.class)
        .addField ("title", String.class)
        .addField ("body", String.class)
        .addField ("buttonTitle", String.class);

      schema.create ("AppSettings")
        .addField ("id", String.class, FieldAttribute.PRIMARY_KEY)
        .setRequired ("id", true)
        .addField ("vendor", String.class)
        .addField ("forceAppUpdate", Boolean.class)
        .setRequired ("forceAppUpdate", true)
        .addRealmObjectField ("appSettingForceUpdateInfo", forceUpdateInfoSchema);

      //AppSettings
      oldVersion++;

    }

    if (oldVersion <= 2) {
      // Updates the booking table, since we added new field "offerId"

      //noinspection ConstantConditions
      RealmObjectSchema bookingSchema = schema.get ("Booking");
      // bookingSchema is null when there is no Booking table. offerId is added as a non-null
      // String only if it is missing, so running this step again changes nothing.
      if (bookingSchema != null && !bookingSchema.hasField ("offerId")) {
        bookingSchema.addField ("offerId", String.class, FieldAttribute.REQUIRED);
      }
      oldVersion++;
    }

    if (oldVersion <= 3) {
      // Example: starting from 3, this creates CampaignsDetails, oldVersion becomes 4, and the
      // next block then adds the AppSettings columns.
      createCampaignTable (schema);
      oldVersion++;
    }

    // This is the final step, so it does not bump oldVersion because no later block reads it.
    if(oldVersion<=4) {
      //Adding michelin and discovery field to appsettings table
      updateMichelinGuideDiscoveryDataToAppSettings(schema);
    }
  }

  @Override
  public int hashCode () {
    // The hash is constant, which agrees with equals below, where any two instances are equal.
    return hashValue.hashCode ();
  }

  @Override
  public boolean equals (Object o) {
    return o instanceof SelroriaRealmMigration;
  }


  private void updateMichelinGuideDiscoveryDataToAppSettings(RealmSchema schema){
    RealmObjectSchema appSettingsSchema = schema.get("AppSettings");

    if(appSettingsSchema!=null){
      if(!appSettingsSchema.hasField("michelinGuide"))
        appSettingsSchema.addField("michelinGuide", String.class);
      if(!appSettingsSchema.hasField("discovery"))
        appSettingsSchema.addField("discovery",String.class);
    }
  }

  private void createCampaignTable (RealmSchema schema) {
    schema.create ("CampaignsDetails")
      .addField ("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED)
      .addField ("title", String.class)
      .addField ("description", String.class)
      .addField ("heroImage", String.class)
      .addField ("metaTitle", String.class)
      .addField ("metaDescription", String.class)
      .addRealmListField ("awardIds", String.class)
      .addRealmListField ("cuisineIds", String.class)
      .addRealmListField ("styleIds", String.class)
      .addRealmListField ("marketingCategoryIds", String.class)
      .addRealmListField ("brandIds", String.class)
      .addField ("latitude", String.class)
      .addField ("longitude", String.class)
      .addField ("radius", String.class)
      .addField ("regionId", String.class)
      .addField ("restaurantCount", Integer.class);
  }
}
