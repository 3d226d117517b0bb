/*
 * Holds the rules and side effects behind the rating prompt. The number of stored bookings and the
 * time since the user last chose to rate decide whether to prompt. The rate date is written and
 * read under the same shared-preferences key. The store listing opens through an intent, with a
 * web fallback.
 */
package com.selroria.android.uimodules.appRatings.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.uimodules.appRatings.view.IAppRatingPresenterView;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;

import java.util.Date;

/**
 * Logic for whether to show app rating prompt or not.
 */

public class AppRatingPromptPresenter implements IAppRatingPresenterView {

    private final Activity activity;

    public AppRatingPromptPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShowAppRatings() {
        Realm bookingRealm = new RealmCreatorImpl(activity).getBookingsRealm();
        bookingRealm.beginTransaction();
        // Counts every Booking in the bookings Realm and closes the Realm right away, so only the
        // count is kept. A count of 0 gives (0 - 1) % 3 == -1 in Java, so nobody is prompted
        // before a first booking.
        long bookingsCount = bookingRealm.where(Booking.class).count();
        bookingRealm.commitTransaction();
        bookingRealm.close();

        //Prompt on the 1st, 4th, 7th, 10th ... booking
        return ((bookingsCount == 1 || (bookingsCount - 1) % 3 == 0) && verifyRateUsOverSixMonths());
    }

    @Override
    public void saveCurrentRateDateToSharedPreferences(){
        SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(activity).putLong("prefs_last_rate_us_date",
                Utils.getCurrentDateTime().getTime()).apply();
    }

    @Override
    public boolean verifyRateUsOverSixMonths() {
        SharedPreferences preferences = SharedPreferenceHelper.getInstance().getSharedPreferences(activity);
        // An unset key falls back to 0, the epoch, so a user who never chose Rate Us passes this
        // check at once.
        Date lastRateDate = new Date(preferences.getLong("prefs_last_rate_us_date", 0));
        Date curDate = Utils.getCurrentDateTime();
        long diff = curDate.getTime() - lastRateDate.getTime(); // Get milliseconds
        // 24*60*60*1000 is 86,400,000 ms per day, and integer division drops part days. The result
        // must exceed 180, so 181 full days since the last rating passes and 180 does not.
        long elapsedDays = diff / (24 * 60 * 60 * 1000); // Convert to days
        return elapsedDays > 30 * 6;
    }

    @Override
    public void redirectToPlayStore(){
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Keeps the store page out of this app's history and opens it as a separate document task.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // If no installed app handles the market: scheme, startActivity throws
        // ActivityNotFoundException, and the same listing opens as a web address without the extra
        // flags.
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

}
