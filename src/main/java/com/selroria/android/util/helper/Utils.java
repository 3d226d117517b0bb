/*
 * Static helpers shared across the app. They read bundled JSON assets to map country codes to a
 * default city or language. They also format text, spans and version strings, keep a few
 * shared-preference flags, throttle repeated taps, draw star ratings, and queue menu PDF downloads
 * through the system DownloadManager. The asset lookups all pass through loadFileFromAssets and
 * then loadSearchLocations or loadLanguageCodes, which return null on failure, so each caller
 * falls back to a fixed value. Three tap guards share the static mLastClickTime, so a tap accepted
 * by one starts the waiting window for the others. GeocoderHandler turns a Message into a Location
 * and hands it to an Action1 callback.
 */
package com.selroria.android.util.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selroria.android.R;
import com.selroria.android.analytics.impl.AnalyticsParams;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Campaigns;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Every method here is static, so the static fields below hold state for the whole process rather
 * than for any one caller.
 */
@SuppressWarnings("unchecked")
@Instrumented
public class Utils {


    /**
     * Returned by getCurrentCountryFromLocation whenever reverse geocoding yields no address or
     * throws.
     */
    private static String defaultCountryCode = "GB";

    /*
        if mobile is connected then get the batch size from the connectivity class
        based on the fast or slow network

        at present these values are kept hard coded

     */

    public static String getBatchSize(Context context) {
        // Returns null when offline. The size is a string: "100" on a fast link and "20" on a slow
        // one.
        if (Connectivity.isMobileConnected(context)) {
            if (Connectivity.isConnectedFast(context)) {
                return "100";
            } else {
                return "20";
            }
        } else {
            return null;
        }
    }

    /**
     * Walks the "regions" array of regions.json and returns the city of the first entry whose
     * country_code matches case-insensitively; for example "gb" matches "GB". It returns "London"
     * when nothing matches or the asset could not be loaded. A JSONException escapes if a region
     * checked before the match has no country_code field.
     */
    public static String createSearchLocations(Context context, String countryCode) throws JSONException {
        JSONObject searchLocations = Utils.loadSearchLocations(context);
        // A null here means the asset was missing or not valid JSON, and control goes straight to
        // the fallback city.
        if (searchLocations != null) {
            JSONArray regions = searchLocations.optJSONArray("regions");
            for (int i = 0; i < regions.length(); i++) {
                JSONObject regionObject = regions.optJSONObject(i);
                String cCode = regionObject.getString("country_code");
                if (countryCode.equalsIgnoreCase(cCode)) {
                    return regionObject.getString("city");
                }
            }
        }
        return "London";
    }

    /**
     * Returns the location with geo coordinates for the specific city.
     *
     * @param context The application/Activity Context which receives the location.
     * @param cityId  The name of the city to look up.
     * @return the location with geo coordinates for the specific city from the local file
     * preLoadedData/regions.json, or an empty map if the city is not found.
     * @throws JSONException if error occurs while parsing the JSON.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> getLocationFromRegionsFile(Context context, String cityId) throws JSONException {
        // The match on city is case-insensitive, but the map stores the city as spelled in the
        // file, not as passed in. Every value is the raw string from the JSON.
        JSONObject searchLocations = Utils.loadSearchLocations(context);
        HashMap<String, String> description = new HashMap<>();

        if (searchLocations != null) {
            JSONArray regions = searchLocations.optJSONArray("regions");
            for (int i = 0; i < regions.length(); i++) {
                JSONObject regionObject = regions.optJSONObject(i);
                // getString throws for any region that comes before the match and lacks a "city"
                // field, so one malformed entry stops the whole lookup.
                String city = regionObject.getString("city");
                if (cityId.equalsIgnoreCase(city)) {
                    String countryName = regionObject.getString("country");
                    String countryCode = regionObject.getString("country_code");
                    String latitude = regionObject.getString("latitude");
                    String longitude = regionObject.getString("longitude");

                    description.put("city", city);
                    description.put("latitude", latitude);
                    description.put("longitude", longitude);
                    description.put("country_code", countryCode);
                    description.put("country", countryName);
                    // The first matching region wins; any later duplicates of the same city are
                    // never read.
                    break;
                } else {
                    continue;
                }
            }
        }

        return description;
    }

    /**
     * Same scan as createSearchLocations, but over the "language" array of languageCode.json,
     * returning language_code for the first case-insensitive country_code match. It returns "en"
     * when nothing matches or the asset fails to load.
     */
    public static String getLanguageCodeFromCountry(Context context, String countryCode) throws JSONException {
        JSONObject json = Utils.loadLanguageCodes(context);

        if (json != null) {
            JSONArray regions = json.optJSONArray("language");
            for (int i = 0; i < regions.length(); i++) {
                JSONObject regionObject = regions.optJSONObject(i);
                String city = regionObject.getString("country_code");
                if (countryCode.equalsIgnoreCase(city)) {
                    return regionObject.getString("language_code");
                }
            }
        }
        return "en";
    }

    /**
     * Catches both read and parse failures and returns null instead of throwing; the failures are
     * only logged at debug level, so callers see only the null.
     */
    public static JSONObject loadSearchLocations(Context context) {
        JSONObject json = null;
        try {
            json = new JSONObject(Utils.loadFileFromAssets(context, "preLoadedData/regions.json"));
        } catch (IOException e) {
            Timber.d("IO Exception ");
        } catch (JSONException e) {
            Timber.d("JSON Exception ");
        }

        return json;
    }


    /**
     * Same null-on-failure contract as loadSearchLocations, applied to languageCode.json.
     */
    public static JSONObject loadLanguageCodes(Context context) {
        JSONObject json = null;
        try {
            json = new JSONObject(Utils.loadFileFromAssets(context, "preLoadedData/languageCode.json"));
        } catch (IOException e) {
            Timber.d("IO Exception ");
        } catch (JSONException e) {
            Timber.d("JSON Exception ");
        }
        return json;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call. It then decodes the
     * bytes with the platform default charset, so the asset text is interpreted in that charset.
     */
    public static String loadFileFromAssets(Context context, String fileName) throws IOException {

        InputStream is = context.getAssets().open(fileName);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        String json = new String(buffer);

        return json;
    }


    /**
     * Keeps only the text before the first newline; text with no newline comes back whole, and ""
     * gives "".
     */
    public static String replaceSlashNfromAddress(String newAddress) {
        String addressOne = newAddress.split("\n")[0];
        return addressOne;
    }

    /**
     * Copies the half-open range [first, last) into a new ArrayList. List.subList returns a view,
     * and the copy detaches the result, so later edits to either list do not affect the other.
     * Indices outside the list throw IndexOutOfBoundsException.
     */
    public static ArrayList<Item> subList(List<Item> newRestList, int first, int last) {
        ArrayList<Item> restaurants = new ArrayList<>(newRestList.subList(first, last));
        return restaurants;
    }

    /**
     * Same detached copy of [first, last) as subList above.
     */
    public static ArrayList<Item> restaurantSubList(List<Item> restaurantList, int first, int last) {
        ArrayList<Item> newList = new ArrayList<>(restaurantList.subList(first, last));
        return newList;
    }


    /**
     * Sets a button text lower-cased with the first letter capitalised.
     */

    public static void setLowerCaseWithFirstLetterCaps(Context context, Button button, int textId) {
        // Lower-cases the whole resource string in the default locale and then capitalises only
        // its first character, so "BOOK NOW" becomes "Book now". Clearing the transformation
        // method stops any all-caps transformation on the button from undoing that casing.
        String buttonText = Utils.getStringFromResources(context, textId).toLowerCase(Locale.getDefault());
        buttonText = capitializeFirstChar(buttonText);
        button.setText(buttonText);
        button.setTransformationMethod(null);
    }

    /**
     * This overload takes the text directly and does not lower-case it, so "BOOK now" stays "BOOK
     * now". Null or empty text leaves the button blank.
     */
    public static void setLowerCaseWithFirstLetterCaps(Button button, String textId) {
        String buttonText = "";
        buttonText = capitializeFirstChar(textId);
        button.setText(buttonText);
        button.setTransformationMethod(null);
    }

    /**
     * Replaces the view's background with a square-cornered, two-stop vertical gradient running
     * from a lighter grey at the top to a slightly darker grey at the bottom.
     */
    public static void setShadow(View ll_Cart_bottom) {

        int colorShadow = Color.parseColor("#F8F8F8");
        int colorBgShadow = Color.parseColor("#F2F2F2");

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorShadow
                        , colorBgShadow});

        gd.setCornerRadius(0f);
        ll_Cart_bottom.setBackground(gd);

    }

    /**
     * The LinkedHashSet drops entries equal under RestaurantOverview's equals and hashCode and
     * keeps the first occurrence. The survivors are then ordered by RestaurantOverview's own
     * compareTo, which Collections.sort requires it to define.
     */
    public static ArrayList<RestaurantOverview> removeDuplicateAndSort(ArrayList<RestaurantOverview> restaurantItems) {
        LinkedHashSet<RestaurantOverview> hashSet = new LinkedHashSet<>(restaurantItems);
        ArrayList<RestaurantOverview> restaurantArrayList = new ArrayList<>(hashSet);
        Collections.sort(restaurantArrayList);
        return restaurantArrayList;
    }

    /**
     * Removes duplicates by Item equals and hashCode while keeping the first occurrence and the
     * original order; nothing is sorted.
     */
    public static ArrayList<Item> removeDuplicate(ArrayList<Item> restaurantItems) {
        LinkedHashSet<Item> hashSet = new LinkedHashSet<>(restaurantItems);
        return new ArrayList<>(hashSet);
    }

    /**
     * apply() writes to disk asynchronously; getIsBookingCancelledInSP reads the same key back.
     */
    public static void saveIsBookingCancelledInSP(Context context, boolean isBookingCancelled) {
        SharedPreferences.Editor prefs = SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(context);
        prefs.putBoolean("prefs_is_booking_cancelled", isBookingCancelled).apply();
    }

    /**
     * Reports false until a value has been saved under this key.
     */
    public static boolean getIsBookingCancelledInSP(Context context) {
        SharedPreferences prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        return prefs.getBoolean("prefs_is_booking_cancelled", false);
    }

    /**
     * Maps an item to an analytics value. A null availability, or any exception thrown while
     * reading it, gives NOT_AVAILABLE, and so does a disabled flag. An enabled flag with a null or
     * empty slot list gives NON_MRAS, and an enabled flag with at least one slot gives MRAS.
     */
    public static AnalyticsParams.EnumAvailability getAvailabilityFromItemForAnalytics(@NotNull Item item) {
        AnalyticsParams.EnumAvailability enumAvailability;
        try {
            if (item.getAvailability() != null) {
                if (item.getAvailability().getMrasEnabled()) {
                    if (item.getAvailability().getTimeSlots() == null || item.getAvailability().getTimeSlots().size() == 0) {
                        enumAvailability = AnalyticsParams.EnumAvailability.NON_MRAS;
                    } else {
                        enumAvailability = AnalyticsParams.EnumAvailability.MRAS;
                    }
                } else {
                    enumAvailability = AnalyticsParams.EnumAvailability.NOT_AVAILABLE;
                }
                return enumAvailability;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AnalyticsParams.EnumAvailability.NOT_AVAILABLE;
    }

    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds. It is shared by
     * verifyMultiTouchEvents, verifyMultiTouchEventsWithCustomDelay and the default-delay variant,
     * so all three gate the same window.
     */
    private static long mLastClickTime;
    /**
     * A separate timestamp used only by verifyMRASBarMultiTouchEvents, so taps on that bar neither
     * block nor are blocked by the other guards.
     */
    private static long mLastMRASBarClickTime;


    /**
     * Delegates with AppConstants.MultiTouchDelay.DELAY_DEFAULT, so it shares mLastClickTime with
     * the other general guards.
     */
    public static boolean verifyMultiTouchEventsWithDefaultDelay() {
        return verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_DEFAULT);
    }

    /**
     * Returns false within delay ms of the last accepted call and leaves the timestamp untouched,
     * so rejected taps do not extend the window. For example, with an accept at 10000 ms and a
     * delay of 500, a call at 10300 is refused and a call at 10600 is accepted and recorded.
     * Because both fields start at 0, the first call passes once the device has been up longer
     * than the delay.
     */
    public static boolean verifyMultiTouchEventsWithCustomDelay(int delay) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < delay) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /*
        This method can be used to print the normal string on the console.
        *this is turned off by default.

     */
    private static boolean logEnabled = false;


    /**
     * logEnabled is private and is not reassigned in this class, so as written nothing is printed
     * to standard output.
     */
    public static void showSOP(String string) {
        if (logEnabled) {
            String log = ":::  --> " + string;
            System.out.println(log);
        }
    }

    /**
     * Gated by the same logEnabled flag as showSOP, so the toast appears only when that flag is
     * on.
     */
    public static void showUIToast(Context mContext, String message) {
        if (logEnabled) {
            String log = " ::: --> " + message;
            Toast.makeText(mContext, log, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a ParseException from DateUtils into a null return, so callers must check for null.
     */
    public static Date getDateFromString(String dateFromCenter) {
        try {
            return DateUtils.getDateFromString(dateFromCenter);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This and the date helpers that follow pass straight through to DateUtils and add no
     * behaviour of their own.
     */
    public static String getFormattedDateTime(String dateFromCenter) {
        return DateUtils.getFormattedDateTime(dateFromCenter);
    }

    public static String getFormattedTime(String timeFromCenter) {
        return DateUtils.getFormattedTime(timeFromCenter);
    }

    public static Date getCurrentDateTime() {
        return DateUtils.getCurrentDateTime();
    }

    public static Date getMaxPastDate() {
        return DateUtils.getMaxPastDate();
    }

    public static Date getMaxFutureDate() {
        return DateUtils.getMaxFutureDate();
    }


    /**
     * Applies the strike-through style and the given text colour to a cancelled booking's TextView.
     *
     * @param context
     * @param mTxtCancel the <b>TextView</b> to be styled.
     * @param colorId    the colour resource for the text.
     */
    public static void setBookingCancelledTextViewSetting(Context context, TextView mTxtCancel, int colorId) {
        // ORs in the strike-through flag so that any other paint flags already on the view are
        // kept.
        mTxtCancel.setPaintFlags(mTxtCancel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTxtCancel.setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * Returns "" for null or empty input; otherwise it upper-cases the first character in the
     * default locale and leaves the rest as is, so "london" becomes "London" and "a" becomes "A".
     */
    public static String capitializeFirstChar(String temp) {
        if (temp != null && !temp.equalsIgnoreCase(""))
            return temp.substring(0, 1).toUpperCase(Locale.getDefault()) + temp.substring(1);
        else return "";
    }

    /**
     * Only the hour and minute are set, so the reference time keeps the current seconds and
     * milliseconds. The result turns true during the 19:00 minute and stays true until midnight in
     * the default time zone.
     */
    public static boolean isCurrentTimeMoreThanSeven() {

        Calendar timeSevenPM = Calendar.getInstance();
        timeSevenPM.set(Calendar.HOUR_OF_DAY, 19);
        timeSevenPM.set(Calendar.MINUTE, 0);
        Calendar currentTime = Calendar.getInstance();

        return currentTime.after(timeSevenPM);
    }


    /**
     * Resources.getString throws Resources.NotFoundException for an id that has no string.
     */
    public static String getStringFromResources(Context context, int textTag) {
        return context.getResources().getString(textTag);
    }

    /**
     * @param context
     * @param id
     * @return <code>Drawable</code> from the resourceId specified.
     */
    public static Drawable getDrawableFromResources(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static int getColorFromResources(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static String getTimeFormat(Context context) {
        return DateUtils.getTimeFormat(context);
    }

    public static String getCurrentTime(Context context) {
        return DateUtils.getCurrentTime(context);
    }

    /**
     * Returns the index of the first slot whose text equals the given time, ignoring case. When
     * there is no match, or the list is empty, it returns 0 rather than -1, so callers cannot tell
     * "not found" from "first slot". For example, with slots ["19:00","19:30"], "19:30" gives 1
     * and "20:00" gives 0.
     */
    public static int getItemIndex(String timeSlotFromCenter, ArrayList<TimeSlotsAdapterModel> mData) {
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if ((mData.get(i).getTimeSlot()).equalsIgnoreCase(timeSlotFromCenter)) {

                pos = i;
                showSOP("Calulating Center getItemIndex -> " + timeSlotFromCenter + " found at : " + pos);
                break;
            }
        }
        if (pos == -1) {
            showSOP("Calulating Center getItemIndex -> in else " + timeSlotFromCenter + " found at : " + pos);
            pos = 0;
        }
        return pos;
    }

    /**
     * The object is serialised with Gson on every call, even though showSOP then discards the text
     * while logging is off.
     */
    public static void printStringFromObject(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        showSOP("Response ::" + json);
    }

    /**
     * A fixed 1000 ms window on the shared mLastClickTime, so it and the custom-delay guard block
     * each other.
     */
    public static boolean verifyMultiTouchEvents() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * A 200 ms window on its own timestamp.
     */
    public static boolean verifyMRASBarMultiTouchEvents() {
        if (SystemClock.elapsedRealtime() - mLastMRASBarClickTime < 200) {
            return false;
        }
        mLastMRASBarClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Returns the manifest versionName, or "" if the package lookup fails.
     */
    public static String getAppVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the integer versionCode as a string, or "" if the package lookup fails.
     */
    public static String getAppBuildNumber(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True only when the two strings are identical character for character, so "1.2" and "1.2.0"
     * differ. Padding both with normalisedVersion first makes the parts line up for comparison.
     */
    public static boolean compareVersion(String versionCurrent, String versionLatest) {
        return versionCurrent.compareTo(versionLatest) == 0;
    }

    /**
     * Uses "." as the separator and a width of 4 for each part.
     */
    public static String normalisedVersion(String version) {
        return normalisedVersion(version, ".", 4);
    }

    /**
     * Pattern.LITERAL makes the separator match literally, so "." is not the regex wildcard. Each
     * part is left-padded with spaces to maxWidth and the parts are concatenated; "1.10.2" becomes
     * "   1  10   2". Parts longer than maxWidth are not cut, and String.split drops trailing
     * empty parts.
     */
    public static String normalisedVersion(String version, String sep, int maxWidth) {
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

    /**
     * Finds the first slot flagged as selected and returns its position through getItemIndex. That
     * lookup is by time text, so the first slot with the same text wins. The result is -1 when the
     * list is null or empty, or when no slot is selected.
     */
    public static int getCenterPositionForRecycler(ArrayList<TimeSlotsAdapterModel> mData) {
        int previousSelectedPosition = -1;
        if (mData != null && mData.size() > 0) {
            for (TimeSlotsAdapterModel timeSlotsAdapterModel : mData) {
                if (timeSlotsAdapterModel.isSelectedTimeSlot()) {
                    previousSelectedPosition = Utils.getItemIndex(timeSlotsAdapterModel.getTimeSlot(), mData);
                    break;
                }
            }

        }
        return previousSelectedPosition;
    }


    /**
     * Both conversions pass straight through to UIUtils.
     */
    public static float convertDpToPx(Context context, float dp) {
        return UIUtils.convertDpToPx(context, dp);
    }

    public static float convertPxToDp(Context context, float px) {
        return UIUtils.convertPxToDp(context, px);
    }

    /**
     * Replaces hyphens and spaces in the input string with underscores
     *
     * @param genution the string to convert
     * @return input string with hyphens and spaces replaced by underscores
     */
    public static String convertSpaceToUnderscore(String genution) {
        // " - " is collapsed to a single space first, so "A - B" becomes "A_B" rather than
        // "A___B". A bare hyphen is replaced only when no " - " is present, so "A - B-C" becomes
        // "A_B-C".
        if (genution.contains(" - ")) {
            genution = genution.replace(" - ", " ");
        } else if (genution.contains("-")) {
            genution = genution.replace("-", " ");
        }
        genution = genution.replace(" ", "_");
        return genution;
    }

    /**
     * Receives the outcome of a geocoding step as a Message on the looper this handler was built
     * on. A what value of 1 carries an address and coordinates in its data Bundle and is passed on
     * as a Location; any other what value delivers null to the callback.
     */
    public static class GeocoderHandler extends Handler {

        @SuppressWarnings("unchecked")
        Action1<Location> callback = null;
        Location location = null;
        boolean fromDefaultCity;
        private final boolean setDefaultCityFromSharedPrefrences;

        /**
         * The callback must not be null, because handleMessage calls it on every message. The two
         * flags are used only as extras on each Location delivered.
         */
        public GeocoderHandler(Action1<Location> callback, boolean defaultCity, boolean defaultCityFromSharedPrefrences) {
            this.callback = callback;
            this.fromDefaultCity = defaultCity;
            this.setDefaultCityFromSharedPrefrences = defaultCityFromSharedPrefrences;
        }

        String locationAddress;
        Double latitude, longitude;

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // The extras tell the receiver that this Location came from geocoding:
                    // "hideKM" is always true, and the other two keys echo the constructor flags.
                    Bundle bundle = new Bundle();
                    Bundle data = message.getData();

                    bundle.putBoolean("hideKM", true);
                    bundle.putBoolean("from_default_city", fromDefaultCity);
                    bundle.putBoolean("set_default_city_from_sp", setDefaultCityFromSharedPrefrences);
                    locationAddress = data.getString("address");
                    // Bundle.getDouble returns 0.0 for a missing key, so a message without
                    // coordinates yields a Location at 0,0 rather than failing.
                    latitude = data.getDouble("latitude");
                    longitude = data.getDouble("longitude");
                    location = new Location("");
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    location.setExtras(bundle);
                    callback.call(location);
                    break;
                default:
                    // Resets the stored coordinates before reporting null, so a later read of the
                    // fields does not show stale values.
                    latitude = 0.0;
                    longitude = 0.0;
                    Timber.d("NDR298 Sending empty location from GeoCoding");
                    callback.call(null);

            }
        }
    }

    /**
     * Bolds all of fullText except the first case-insensitive match of searchText, which gets a
     * NORMAL span; with no match the whole string is bold. For example, "Pizza Express" with
     * search "pi" gives NORMAL over 0..2 and BOLD over 2..13. An empty searchText matches at index
     * 0.
     */
    public static SpannableStringBuilder convertStringToBoldString(String fullText, String
            searchText) {

        int strLength = fullText.length();
        int startIndex = fullText.toLowerCase(Locale.getDefault()).indexOf(searchText.toLowerCase(Locale.getDefault()));
        Timber.d("#### start index for string %s in %d", fullText, startIndex);

        if (startIndex == -1) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, strLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        int lastIndex = startIndex + searchText.length();
        // endIndex is -1 only when the match starts at position 0, so the leading bold span is
        // added only when text comes before the match.
        int endIndex = startIndex - 1;
        Timber.d("Is equal %s", fullText.substring(startIndex, lastIndex).equals(searchText));
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (endIndex != -1)
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The trailing bold span is added only when text follows the match.
        if (lastIndex < strLength)
            spannable.setSpan(new StyleSpan(Typeface.BOLD), lastIndex, strLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Joins the non-empty entries with ", ", skipping nulls and empty strings; ["Italian", "",
     * "Pizza"] gives "Italian, Pizza", and an empty list gives "".
     */
    public static String getCuisineByName(final List<String> cuisineTypeResponse) {
        List<String> mListCuisineByName = new ArrayList<>();
        for (String cuisine : cuisineTypeResponse) {
            if (TextUtils.isEmpty(cuisine)) {
                continue;
            }
            mListCuisineByName.add(cuisine);
        }
        return TextUtils.join(", ", mListCuisineByName);
    }


    /**
     * Each non-empty paragraph first has its line breaks normalised and is then passed through the
     * HTML stripper. The paragraphs are then joined with a blank line between them.
     */
    public static String getRestaurantDescriptionByParagraph(final List<String> cuisineTypeResponse) {
        List<String> mListCuisineByName = new ArrayList<>();
        for (String cuisine : cuisineTypeResponse) {
            if (TextUtils.isEmpty(cuisine)) {
                continue;
            }
            mListCuisineByName.add(stripHtml(escapeNewLineFeedFromString(cuisine)));
        }
        return TextUtils.join("\n\n", mListCuisineByName);
    }

    /**
     * Replace all the HTML format tags from the passed string and returns a plain string
     *
     * @param html HTML String to be formatted to plain string
     * @return plain String
     */
    public static String stripHtml(String html) {
        // The two branches exist because the two-argument Html.fromHtml is available only from API
        // 24 (N). Older devices use the single-argument form.
        if (!TextUtils.isEmpty(html)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
                    : Html.fromHtml(html).toString();
        }
        return "";
    }

    /**
     * To replace Line Feed tags with Carriage Return
     *
     * @param str String containing Line feed tags
     * @return String replacing Line feed tags with Carriage Return
     */
    public static String replaceNewLineTagWithLineFeed(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Only the exact tags "</br>" and "<br/>" are turned into "\n".
            // escapeNewLineFeedFromString then makes every break "\r\n", collapses runs of breaks
            // and trims the ends, so "a<br/><br/>b" becomes "a\r\nb".
            return escapeNewLineFeedFromString(str
                    .replace("</br>", "\n")
                    .replace("<br/>", "\n"));
        }
        return "";
    }

    public static void putLatLongForCuisineInPrefrences(Context context, LatLng latLng) {
        SharedPreferences.Editor prefs = SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(context);
        // Coordinates are stored as their Double.toString text in two separate apply calls.
        // fetchLatLongForCuisineFromPrefrences parses them back.
        prefs.putString("prefs_latitude_for_cuisine", latLng.latitude + "").apply();
        prefs.putString("prefs_longitude_for_cuisine", latLng.longitude + "").apply();
    }

    public static LatLng fetchLatLongForCuisineFromPrefrences(Context context) {
        SharedPreferences prefsLoc = SharedPreferenceHelper.getInstance().getSharedPreferences(context);

        // Keys that were never set fall back to "0.0", so the result is LatLng(0,0). A stored
        // value that is not numeric throws NumberFormatException.
        double latitude = Double.parseDouble(prefsLoc.getString("prefs_latitude_for_cuisine", "0.0"));
        double longitude = Double.parseDouble(prefsLoc.getString("prefs_longitude_for_cuisine", "0.0"));
        return new LatLng(latitude, longitude);
    }

    /**
     * Downloads the menu pdf of a restaurant
     *
     * @param context      The application context.
     * @param menuDataItem The menu item holding the URL to download and the offer name.
     */
    public static void downloadFileUsingDownloadManager(@NotNull Context context, @NotNull MenuDataModel menuDataItem) {

        // Queues a menu download through DownloadManager. If setting the destination or enqueueing
        // throws, it hands over to downloadFileWithOfferID, which builds a new request named from
        // the offer id.
        String url = menuDataItem.getUrl();
        String offerName = menuDataItem.getOfferName();
        Uri source = Uri.parse(url);
        DownloadManager.Request request = null;
        request = new DownloadManager.Request(source);


        // The file name is the trimmed offer name plus ".pdf", or "menu_<currentTimeMillis>.pdf"
        // when the name is empty. Every "%" becomes "percent", so "50% off " becomes "50percent
        // off.pdf".
        String generatedFileName = TextUtils.isEmpty(offerName) ? "menu_" + System.currentTimeMillis() + ".pdf" : offerName.trim() + ".pdf";
        generatedFileName = generatedFileName.replace("%", "percent");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        /*Allows the download over roaming networks*/
        request.setAllowedOverRoaming(true);

        //set the title to be set as download title
        request.setTitle(generatedFileName);
        request.setDescription(context.getResources().getString(R.string.menu_downloading_menu));

        File path = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);

        if (path != null) {
            try {
                // The destination is set only when the public Downloads directory exists and is
                // writable; otherwise the request keeps DownloadManager's own default location.
                if (path.exists() && path.canWrite()) {
                    //set the filename for the downloaded file
                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, generatedFileName);
                }
            } catch (Exception e) {
                // On failure this request is dropped without being queued, and a new request under
                // the offer-id name is queued instead; the return stops a second download.
                Timber.e(e);
                downloadFileWithOfferID(context, url, menuDataItem.getOfferId());
                return;
            }
        }
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        // setRequiresCharging exists only from API 24 (N), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresCharging(false);
        }
        // The notification stays visible while the download runs and remains after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        //get download service and enqueue request
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            downloadManager.enqueue(request);
        } catch (Exception e) {
            Timber.e(e);
            // The retry differs only in its file name and in having no further fallback, so the
            // same menu is never queued twice by this method.
            downloadFileWithOfferID(context, url, menuDataItem.getOfferId());
        }
    }

    /**
     * Same request setup as the first attempt, but named "menu_<trimmed offerId>.pdf", or
     * "menu_<currentTimeMillis>.pdf" when the id is empty; " 123 " becomes "menu_123.pdf". Unlike
     * the first attempt it does not replace "%". Failures here are only logged.
     */
    private static void downloadFileWithOfferID(Context context, String url, String offerId) {
        Uri source = Uri.parse(url);

        DownloadManager.Request request;

        request = new DownloadManager.Request(source);

        String generatedFileName = TextUtils.isEmpty(offerId) ? "menu_" + System.currentTimeMillis() + ".pdf" : "menu_" + offerId.trim() + ".pdf";
        Timber.tag("MENU_DOWNLOAD").d("downloadFileWithOfferID -- fileName : %s", generatedFileName);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        /*Allows the download over roaming networks*/
        request.setAllowedOverRoaming(true);

        //set the title to be set as download title
        request.setTitle(generatedFileName);
        request.setDescription(context.getResources().getString(R.string.menu_downloading_menu));

        File path = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);

        if (path != null) {
            try {
                if (path.exists() && path.canWrite()) {
                    //set the filename for the downloaded file
                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, generatedFileName);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresCharging(false);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        //get download service and enqueue request
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            downloadManager.enqueue(request);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static String escapeNewLineFeedFromString(String string) {

        // The alternation tries "\r\n" before the single characters, so a CRLF pair counts as one
        // break.
        Pattern p1 = Pattern.compile("(\r\n|\r|\n|\n\r)");
        Matcher m1 = p1.matcher(string);
        string = m1.replaceAll("\r\n");

        Pattern p = Pattern.compile("[\\r\\n]+");
        // This second pass collapses any run of \r and \n characters into one "\r\n", so blank
        // lines disappear: "a\n\nb\n" becomes "a\r\nb" after the trim.
        string = p.matcher(string).replaceAll("\r\n");

        Timber.d("EscapeNewLinesAndCarriageReturn = %s\n", string);
        return string.trim();
    }

    /**
     * Each "\n" becomes one space and the ends are trimmed; "\r" is left alone, so "a\nb\n"
     * becomes "a b".
     */
    public static String escapeNewLineCharFromString(String string) {
        Pattern pattern = Pattern.compile("(\n)");
        Matcher matcher = pattern.matcher(string);
        string = matcher.replaceAll(" ");
        return string.trim();
    }

    public static void launchTurnByTurnGoogleMapsNavigation(Context mAppContext, String address) {

        // The address is URI-encoded so spaces and commas survive inside the navigation query.
        String formattedAddress = Uri.encode(address);
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + formattedAddress);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // The intent is restricted to one maps app package; startActivity throws
        // ActivityNotFoundException when no activity can handle it.
        mAppContext.startActivity(mapIntent);
    }

    /**
     * Reverse-geocodes the location and returns the country code of the first address found. It
     * falls back to defaultCountryCode when the list is null or empty or when any exception is
     * thrown. Geocoder.getFromLocation blocks while it resolves, so the calling thread waits.
     */
    public static String getCurrentCountryFromLocation(Context applicationContext, @NotNull Location defaultCity) {
        Geocoder mapCoder;
        String country;
        mapCoder = new Geocoder(applicationContext);

        try {
            List<Address> addressList = mapCoder.getFromLocation(defaultCity.getLatitude(),
                    defaultCity.getLongitude(), 1);
            if (addressList != null && addressList.size() > 0) {
                country = addressList.get(0).getCountryCode();
                return country;
            }
        } catch (Exception exception) {
            Timber.e("Exception in getting country name");
        }
        return defaultCountryCode;
    }

    /**
     * Builds a "language-country" tag from the default locale, such as "en-GB"; a locale with no
     * country gives "en-".
     */
    public static String getDeviceLocaleLanguageCode() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().concat("-").concat(locale.getCountry());
    }

    /**
     * Builds "street, postcode, city" with newlines in the street turned into spaces. Missing
     * parts leave empty segments, so a null item gives ", , ".
     */
    public static String getAddressFromRestaurantItem(Item item) {
        String street = "";
        String postCode = "";
        String city = "";
        if (item != null) {
            street = stringNotNull(item.getStreet()) ? item.getStreet() : "";
            postCode = stringNotNull(item.getPostcode()) ? item.getPostcode() : "";
            city = stringNotNull(item.getCity()) ? item.getCity() : "";
        }
        return escapeNewLineCharFromString(street) + ", " + postCode + ", " + city;
    }

    /**
     * Whitespace-only strings count as not empty here.
     */
    public static boolean stringNotNull(String string) {
        return string != null && !string.equalsIgnoreCase("");
    }


    /**
     * Returns the default-locale tag held in imgUrl, such as "en-GB". As a side effect it stores
     * the default city for the locale's country, the tag and the country code in preferences.
     * createSearchLocations runs before the first put, so a JSONException from it leaves all three
     * keys unchanged, and the tag is still returned.
     */
    public static String getLanguageCode(Context context) {
        SharedPreferences.Editor prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(context).edit();

        Locale locale = Locale.getDefault();

        String countryCode = locale.getCountry();
        String imgUrl = locale.getLanguage().concat("-").concat(countryCode);
        try {
            prefs.putString("prefs_default_city_name",
                    Utils.createSearchLocations(context, countryCode)).apply();
            prefs.putString("prefs_language_code", imgUrl).apply();
            prefs.putString("prefs_country_code", countryCode).apply();
        } catch (JSONException e) {
            Timber.tag("Application").e("JSON Exception");
        }

        return imgUrl;
    }

    /**
     * This method sets the ratings to the given imageView.
     */

    public static void setRating(Context context, double ratingValue, ImageView ivStar1Value, ImageView ivStar2Value,
                                 ImageView ivStar3Value, ImageView ivStar4Value, ImageView ivStar5Value) {
        // The integer part sets how many stars are filled. The fraction then decides the next star
        // using the same bands as roundOffRatings: below 0.25 empty, below 0.75 half, otherwise
        // filled. For example, 3.6 fills stars 1 to 3, halves star 4 and empties star 5. Case 0
        // ignores the fraction, so 0.9 shows all empty, and any value whose integer part is
        // outside 0 to 5 matches no case and leaves the views unchanged.
        int number = (int) ratingValue;
        double decimalDigit = ratingValue - number;
        switch (number) {
            case 0:

                setImage(context, ivStar1Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar2Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar3Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar4Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar5Value, R.drawable.empty_star_restaurant);
                break;
            case 1:

                setImage(context, ivStar1Value, R.drawable.filled_star_restaurant);

                if (decimalDigit >= 0 && decimalDigit < 0.25) {
                    setImage(context, ivStar2Value, R.drawable.empty_star_restaurant);
                } else if (decimalDigit >= 0.25 && decimalDigit < 0.75) {
                    setImage(context, ivStar2Value, R.drawable.half_star_restaurant);
                } else {
                    setImage(context, ivStar2Value, R.drawable.filled_star_restaurant);
                }
                setImage(context, ivStar3Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar4Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar5Value, R.drawable.empty_star_restaurant);
                break;
            case 2:
                setImage(context, ivStar1Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar2Value, R.drawable.filled_star_restaurant);
                if (decimalDigit >= 0 && decimalDigit < 0.25) {
                    setImage(context, ivStar3Value, R.drawable.empty_star_restaurant);
                } else if (decimalDigit >= 0.25 && decimalDigit < 0.75) {
                    setImage(context, ivStar3Value, R.drawable.half_star_restaurant);
                } else {
                    setImage(context, ivStar3Value, R.drawable.filled_star_restaurant);
                }
                setImage(context, ivStar4Value, R.drawable.empty_star_restaurant);
                setImage(context, ivStar5Value, R.drawable.empty_star_restaurant);
                break;

            case 3:
                setImage(context, ivStar1Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar2Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar3Value, R.drawable.filled_star_restaurant);
                if (decimalDigit >= 0 && decimalDigit < 0.25) {
                    setImage(context, ivStar4Value, R.drawable.empty_star_restaurant);
                } else if (decimalDigit >= 0.25 && decimalDigit < 0.75) {
                    setImage(context, ivStar4Value, R.drawable.half_star_restaurant);
                } else {
                    setImage(context, ivStar4Value, R.drawable.filled_star_restaurant);
                }
                setImage(context, ivStar5Value, R.drawable.empty_star_restaurant);
                break;

            case 4:
                setImage(context, ivStar1Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar2Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar3Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar4Value, R.drawable.filled_star_restaurant);
                if (decimalDigit >= 0 && decimalDigit < 0.25) {
                    setImage(context, ivStar5Value, R.drawable.empty_star_restaurant);
                } else if (decimalDigit >= 0.25 && decimalDigit < 0.75) {
                    setImage(context, ivStar5Value, R.drawable.half_star_restaurant);
                } else {
                    setImage(context, ivStar5Value, R.drawable.filled_star_restaurant);
                }
                break;

            case 5:
                setImage(context, ivStar1Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar2Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar3Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar4Value, R.drawable.filled_star_restaurant);
                setImage(context, ivStar5Value, R.drawable.filled_star_restaurant);
                break;


        }
    }

    /**
     * Sets the image to the given drawable.
     *
     * @param context     The context of the application to get the resource.
     * @param ivRating    The ImageView to which the image has to be set.
     * @param drawableRes The resource to be set.
     */
    private static void setImage(Context context, ImageView ivRating, int drawableRes) {
        ivRating.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public static String getMichelinGuideYear(Context mAppContext, String key) {
        // Each call builds a new LocalRepository over a new RealmCreatorImpl and looks the key up
        // under the app's package id.
        LocalRepository localRepository = new LocalRepository(new RealmCreatorImpl(mAppContext));
        return localRepository.fetchMichelinGuideInfo("com.selroria.android", key);
    }

    /**
     * Keeps only campaigns with a non-empty id. A null or empty repository result gives an empty
     * list, never null.
     */
    public static ArrayList<Campaigns> getCampaignsList(Context mAppContext) {
        ArrayList<Campaigns> arrayCampaigns = new ArrayList<>();
        LocalRepository localRepository = new LocalRepository(new RealmCreatorImpl(mAppContext));
        List<Campaigns> list = localRepository.fetchDiscoveryDataFromAppSettings("com.selroria.android");
        if (list != null && list.size() > 0) {
            for (Campaigns campaigns : list) {
                if (!campaigns.getCampaignsId().isEmpty()) {
                    arrayCampaigns.add(campaigns);
                }
            }
        }
        return arrayCampaigns;
    }

    public static void setCampaignSyncStatus(Context context, boolean status) {
        SharedPreferences.Editor prefs = SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(context);
        prefs.putBoolean("campaign_sync_state", status);
        // commit() writes synchronously, unlike the apply() calls used for the other preference
        // keys in this class.
        prefs.commit();
    }

    public static boolean getCampaignSyncStatus(Context context) {
        SharedPreferences prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        // Reads true until a status has been stored.
        return prefs.getBoolean("campaign_sync_state", true);
    }

    public static void setCampaignSyncDate(Context context) {
        SharedPreferences.Editor prefs = SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(context);
        // Stores today's date in the string form DateUtils.getDateInDDMMYY produces, and commits
        // it synchronously.
        prefs.putString("campaign_sync_date", DateUtils.getDateInDDMMYY());
        prefs.commit();
    }

    public static String getCampaignSyncDate(Context context) {
        SharedPreferences prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        // Returns "" when no sync date has been stored.
        return prefs.getString("campaign_sync_date", "");
    }

    public static String getCuisineNameById(List<String> cuisineObjsList, Context context) {
        return "";
    }

    /**
     * Rounds off the ratings values by their fractional part:
     * lesser than 0.25 will be rounded off to 0.0,
     * from 0.25 up to 0.75 will be rounded off to 0.5,
     * and from 0.75 on will be rounded off to 1.0.
     */
    public static double roundOffRatings(double ratingNumber) {
        // Worked examples: 3.8 gives 3 + 1.0 = 4.0, 2.3 gives 2 + 0.5 = 2.5, and 2.75 sits on the
        // upper bound, giving 3.0. setRating uses the same bands to draw the partial star.
        int value = (int) ratingNumber;
        double decimalValue = ratingNumber - (value);
        double valueToBeAdded;
        if (decimalValue >= 0 && decimalValue < 0.25) {
            valueToBeAdded = 0.0;
        } else if (decimalValue >= 0.25 && decimalValue < 0.75) {
            valueToBeAdded = 0.5;
        } else {
            valueToBeAdded = 1.0;
        }
        return value + valueToBeAdded;
    }

}
