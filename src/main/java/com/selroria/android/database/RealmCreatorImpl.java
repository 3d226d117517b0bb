package com.selroria.android.database;

import android.content.Context;

import com.selroria.android.database.dbMigrations.SelroriaRealmMigration;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.SelroriaModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmCreatorImpl implements RealmCreator {

  private final String TAG = RealmCreatorImpl.class.getSimpleName();

  private Context context;

  private Realm bookingsRealm;

  public RealmCreatorImpl ( Context context ) {

    this.context = context;
  }

  @Override
  public Realm getBookingsRealm () {
    // Realm.init must run before any getInstance call, so it runs on every open.
    Realm.init (context);
    bookingsRealm = Realm.getInstance (provideBookingConfigurationIfAvailable());
    return bookingsRealm;
  }

  @Override
  public synchronized void close () {
    try {
      if (bookingsRealm != null) {
        bookingsRealm.close ();
      }
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }

  @Override
  public RealmConfiguration provideBookingConfigurationIfAvailable () {
    // Version 5 must match the last step in SelroriaRealmMigration. A new configuration is built
    // on each call, and it still matches earlier ones because the migration's equals ignores
    // identity.
    return new RealmConfiguration.Builder ()
      .schemaVersion (5)
      .migration (new SelroriaRealmMigration ())
      .name ("selroria.realm")
      .modules (new SelroriaModule ())
      .build ();
  }
}
