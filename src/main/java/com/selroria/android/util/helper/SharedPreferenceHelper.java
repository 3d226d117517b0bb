/*
 * Gives access to one private preference file, BAT_PREFERENCE, and layers string reads and writes,
 * deep link state and a country check on top of it. getSharedPreferences and
 * getSharedPreferencesEditor are the entry points the other helpers use; each editor call starts a
 * fresh edit that changes nothing until commit or apply.
 */
package com.selroria.android.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    private static SharedPreferenceHelper instance;

    private SharedPreferenceHelper() {}

    public static SharedPreferenceHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceHelper();
        }

        return instance;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        SharedPreferences preference = context
                .getSharedPreferences("BAT_PREFERENCE", Context.MODE_PRIVATE);
        return preference;
    }

    public SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        SharedPreferences preference = context
                .getSharedPreferences("BAT_PREFERENCE", Context.MODE_PRIVATE);

        return preference.edit();
    }

    public String getStringValue(Context context, String key) {
        SharedPreferences preference = getSharedPreferences(context);
        // Returns null when the key has never been written.
        return preference.getString(key, null);
    }

    public void setStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(key, value).commit();
    }

    /**
     * Writes the same way setStringValue does, under whatever key the caller passes.
     */
    public void saveChannelId(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(key, value).commit();
    }

    public String getChannelId(Context context, String key){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // A missing key yields the fixed text YOUR_CHANNEL_ID instead of null.
        return sharedPreferences.getString(key, "YOUR_CHANNEL_ID");
    }

    public boolean hideAddress2AndSwapPostCity(Context context) {
        SharedPreferences shardPreferenceData = getSharedPreferences(context);
        // True when the stored country, or GBR when none is stored, equals any ENUM_COUNTRIES
        // constant name ignoring case; a stored gbr would match a constant named GBR.
        String countryName = shardPreferenceData.getString("prefs_restaurant_country", "GBR");

        for (AppConstants.ENUM_COUNTRIES names : AppConstants.ENUM_COUNTRIES.values()) {
            if (names.name().equalsIgnoreCase(countryName)) {
                return true;
            }
        }

        return false;
    }

    public void clearDeepLinkPreferences(Context context) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        // Clearing stores an empty string rather than removing the key, so readers get an empty
        // value; apply saves in the background, unlike the commit in addDeeplinkingPreferences.
        editor.putString("tab_selected_state_deeplinks", "").apply();
    }

    public void addDeeplinkingPreferences(Context context, String deeplink) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString("tab_selected_state_deeplinks", deeplink).commit();
    }

}
