/*
 * Saves a list of time slot models to shared preferences as a single JSON string, reads it back
 * with Gson, and decides whether an availability message applies to a list. Writing and reading
 * share the key prefs_availability_result in the preference file opened through
 * SharedPreferenceHelper. All three methods are static, so the lazily created singleton holds no
 * state they use.
 */
package com.selroria.android.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class LiveAvailabilityHelper {
    private static LiveAvailabilityHelper instance;

    private LiveAvailabilityHelper() {}

    public static LiveAvailabilityHelper getInstance() {
        if (instance == null) {
            instance = new LiveAvailabilityHelper();
        }

        return instance;
    }

    public static void setLiveAvailabilityInSP(Context context, ArrayList<TimeSlotsAdapterModel> listItemData
            , String previousTimeSelected) {

        Gson gson = new Gson();

        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferenceHelper.getSharedPreferencesEditor(context);

        // A null list is written as the JSON text null, which the read method then turns back into
        // null rather than an empty list.
        String json = gson.toJson(listItemData);

        sharedPreferencesEditor.putString("prefs_availability_result", json);

        // commit blocks until the preference write to disk has finished.
        sharedPreferencesEditor.commit();
    }
    public static ArrayList<TimeSlotsAdapterModel> getLiveAvailabilityFromSP(Context context) {

        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();
        SharedPreferences sharedPreferences = sharedPreferenceHelper.getSharedPreferences(context);
        ArrayList<TimeSlotsAdapterModel> listItemData = new ArrayList<>();

        String prefs_availability_result = sharedPreferences.getString("prefs_availability_result", null);
        if(prefs_availability_result != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds TimeSlotsAdapterModel objects
            // rather than generic maps.
            Type type = new TypeToken<ArrayList<TimeSlotsAdapterModel>>(){}.getType();

            listItemData = gson.fromJson(prefs_availability_result, type);
        }
        return listItemData;
    }

    /**
     * True only for exactly one slot whose isSelectedTimeSlotExistsInResponse is false; an empty
     * list gives false, and the list must not be null.
     */
    public static boolean showAvailabilityMessage(ArrayList<TimeSlotsAdapterModel> listItemData) {
        if (listItemData.size() == 1 && !(listItemData.get(0).isSelectedTimeSlotExistsInResponse())) {
            return true;
        } else {
            return false;
        }
    }
}
