/*
 * Keeps the party size, day, time, restaurant id and chosen date of an MRASSyncFilterParameters in
 * shared preferences and rebuilds the object from them. The date is stored as yyyy-MM-dd through
 * DateUtils. When the date is missing or empty, reading uses today, possibly moved a day forward
 * by DateUtils, and the day label is recomputed from that date rather than read back.
 * resetMRASPrefenceData writes the same defaults that reading falls back to.
 */
package com.selroria.android.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.R;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MRASHelper {
    private static MRASHelper instance;

    private MRASHelper() {}

    public static MRASHelper getInstance() {
        if (instance == null) {
            instance = new MRASHelper();
        }

        return instance;
    }

    public void putMRASBarDataInSP(Context context, MRASSyncFilterParameters stateObj) {
        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferenceHelper.getSharedPreferencesEditor(context);

        sharedPreferencesEditor.putInt("prefs_mras_party_size", stateObj.getPartySize());
        sharedPreferencesEditor.putString("prefs_mras_day", stateObj.getDay());
        sharedPreferencesEditor.putString("prefs_mras_time", stateObj.getTime());
        sharedPreferencesEditor.putString("prefs_mras_restaurant_id", stateObj.getRestaurantId());

        // With no calendar the stored date key is left as it was, so an earlier date survives this
        // write.
        if (stateObj.getDateCalendar() != null) {
            Calendar calendar = stateObj.getDateCalendar();
            String date = DateUtils.getStringDateFromCalendarObject(calendar);
            sharedPreferencesEditor.putString("prefs_mras_calendar_date", date);
        }

        sharedPreferencesEditor.commit();
    }

    public MRASSyncFilterParameters getMRASBarDataFromSP(Context context) {

        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();
        SharedPreferences sharedPreferences = sharedPreferenceHelper.getSharedPreferences(context);

        // Both a missing key and the empty string written by the reset lead to the current-date
        // branch.
        String strDate = sharedPreferences.getString("prefs_mras_calendar_date", "");
        Calendar calendar = Calendar.getInstance();
        if(strDate.equalsIgnoreCase("")) {
            calendar = DateUtils.getCurrentDateCalendarWithTimeCheck();
        } else {
            try {
                calendar = DateUtils.getCalendarDateFromString(strDate);
            } catch (ParseException e) {
                // On a parse failure calendar keeps the current date and time from
                // Calendar.getInstance above.
                e.printStackTrace();
            }
        }

        MRASSyncFilterParameters state = new MRASSyncFilterParameters();
            // prefs_mras_day is never read here; the label is rebuilt from the calendar on every
            // read.
            state.setDay(getMRASPickerDateFormat(context, calendar));
            state.setPartySize(sharedPreferences.getInt("prefs_mras_party_size", 2));
            state.setTime(sharedPreferences.getString("prefs_mras_time", "19:00"));
            state.setRestaurantId(sharedPreferences.getString("prefs_mras_restaurant_id", "default_restaurant_id"));
            state.setDateCalendar(calendar);

        return state;
    }

    public void resetMRASPrefenceData(Context context) {
        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();

        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferenceHelper.getSharedPreferencesEditor(context);

        sharedPreferencesEditor.putInt("prefs_mras_party_size", 2);
        sharedPreferencesEditor.putString("prefs_mras_day", "Today");
        sharedPreferencesEditor.putString("prefs_mras_time", "19:00");
        sharedPreferencesEditor.putString("prefs_mras_restaurant_id", "default_restaurant_id");
        sharedPreferencesEditor.putString("prefs_mras_calendar_date", "");

        sharedPreferencesEditor.commit();
    }


    public String getMRASPickerDateFormat(Context context, Calendar calendar) {
        String strDate = "";

        Calendar currentCalendar = Calendar.getInstance();
        // calendarDaysBetween is never negative, so the after check tells tomorrow from yesterday:
        // a stored date of yesterday also gives 1 but falls through to the formatted label, while
        // tomorrow's midnight is after now and shows the tomorrow text.
        long days = DateUtils.calendarDaysBetween(currentCalendar, calendar);

        if(days == 0) {
            strDate = Utils.getStringFromResources(context, R.string.mras_mras_bar_datetoday);
        } else if(days == 1 && calendar.after(currentCalendar)){
            strDate = Utils.getStringFromResources(context, R.string.mras_mras_bar_datetomorrow);
        } else {
            // Other days get weekday, day of month and month, e.g. Fri 28 Jul under an English
            // locale.
            SimpleDateFormat  dateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            strDate = dateFormat.format(calendar.getTime()) + " "+calendar.get(Calendar.DATE) + " ";

            dateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
            strDate += dateFormat.format(calendar.getTime());
        }

        return strDate;
    }
}
