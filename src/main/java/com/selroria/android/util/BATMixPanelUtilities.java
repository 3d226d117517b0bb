/*
 * Independent helpers for analytics properties: a random distinct id persisted per activity, the
 * current local hour, whole hours since the Unix epoch, and an email's domain. No state is kept in
 * the object.
 */
package com.selroria.android.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class BATMixPanelUtilities {


    public BATMixPanelUtilities() {

    }

    public String getTrackingDistinctId(Activity ctx) {
        // getPreferences is scoped to the calling activity's class, so each activity keeps its own
        // stored id.
        SharedPreferences prefs = ctx.getPreferences(Activity.MODE_PRIVATE);
        String storedPreference = prefs.getString("Mixpanel Example $distinctid", null);

        // The first call generates and saves an id; later calls return the saved one unchanged.
        if (storedPreference == null) {
            String distinctId = generateDistinctId();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Mixpanel Example $distinctid", distinctId);
            editor.apply(); // apply() writes to memory immediately, commit() writes to disk

            return distinctId;
        } else {
            return storedPreference;
        }
    }

    public String generateDistinctId() {
        Random random = new Random();

        // 32 bytes encode to 43 Base64 characters once padding is dropped.
        byte[] randomByteArray = new byte[32];
        random.nextBytes(randomByteArray);

        return Base64.encodeToString(randomByteArray, Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public int hourOfTheDay() {
        Calendar now = Calendar.getInstance();
        // Uses the device's default time zone, giving 0 to 23.
        return now.get(Calendar.HOUR_OF_DAY);
    }

    public long hoursSinceEpoch() {
        Date now = new Date();
        // Integer division floors each step, e.g. 7,199,999 ms gives 1 hour.
        return now.getTime() / 1000 / 60 / 60;
    }

    public String domainFromEmailAddress(String emailAddress) {
        String domain = "";

        // A null address throws NullPointerException here.
        int atSymbolPosition = emailAddress.indexOf('@');

        if (atSymbolPosition > -1 && emailAddress.length() > atSymbolPosition) {
            domain = emailAddress.substring(atSymbolPosition + 1);
        }

        return domain;
    }
}
