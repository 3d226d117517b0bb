/*
 * Contract for opening the bookings Realm, supplying its configuration, and closing it.
 */
package com.selroria.android.database;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public interface RealmCreator {

    public Realm getBookingsRealm();

  public void close ();

	public RealmConfiguration provideBookingConfigurationIfAvailable();
  }
