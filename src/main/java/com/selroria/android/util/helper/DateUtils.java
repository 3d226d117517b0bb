/*
 * Converts between epoch seconds, Date, Calendar and formatted strings for display and storage,
 * and counts calendar days between two moments. Display formats use the default locale and time
 * zone and upper-case their output. The storage pattern yyyy-MM-dd is written by
 * getStringFromDateInDDMMYY and read back by getCalendarDateFromString, a pair MRASHelper uses to
 * persist a chosen day. getCurrentDateCalendarWithTimeCheck can move today forward to tomorrow
 * based on a Utils check.
 */
package com.selroria.android.util.helper;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DateUtils {

    /**
     * DAY_MILLISECONDS is 86400000 and is the divisor in calendarDaysBetween.
     */
    public static final long DAY_MILLISECONDS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLISECONDS = TimeUnit.HOURS.toMillis(1);
    private static final long MINUTE_MILLISECONDS = TimeUnit.MINUTES.toMillis(1);
    private static final long SECOND_MILLISECONDS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Shared formatters: under an English locale DISPLAY gives e.g. Friday, 28 July 2017, and
     * DISPLAY_SHORT gives the abbreviated weekday.
     */
    private static final SimpleDateFormat DISPLAY = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault());
    private static final SimpleDateFormat DISPLAY_SHORT = new SimpleDateFormat("EEE", Locale.getDefault());

    static {
        DISPLAY.setTimeZone(TimeZone.getDefault());
        DISPLAY_SHORT.setTimeZone(TimeZone.getDefault());
    }

    /**
     * The input is multiplied by 1000 into milliseconds, so 86400 becomes 86400000, which is
     * 1970-01-02 00:00 UTC; the returned Date holds that instant.
     */
    public static Date epocSecondsToDate(long epocSeconds){
        // create UTC calendar object
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // set the given time in milliseconds
        long epocMilliSeconds = epocSeconds * 1000L;
        calendar.setTimeInMillis(epocMilliSeconds);

        // Get Date
        Date date = calendar.getTime();

        return date;
    }


    /**
     * Upper-casing turns Friday, 28 July 2017 into FRIDAY, 28 JULY 2017, and the short form into
     * FRI.
     */
    public static String dateToDayDateString(Date date, boolean isShort) {
        if(isShort == true) {
            return DISPLAY_SHORT.format(date).toUpperCase(Locale.getDefault());
        } else {
            return DISPLAY.format(date).toUpperCase(Locale.getDefault());
        }
    }

    public static String epocSecondsToDisplayDateTimeString(long epocSeconds) {
        return dateToDayDateString(epocSecondsToDate(epocSeconds), false);
    }

    public static Date getDateFromString(String dateTime) throws ParseException{
        //2017-07-28T11:00:00
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Parses in the device's default time zone and throws ParseException when the text does
        // not begin with this pattern.
        return sdf.parse(dateTime);
    }

    /**
     * Expects text laid out like Date.toString, with the weekday at 0-2, the month at 4-6 and the
     * day at 8-9: Fri Jul 28 11:00:00 becomes Fri 28 Jul. Text shorter than 10 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getFormattedDateTime(String strDate){
        // Change string format
        String day = strDate.substring(0, 3);
        String month = strDate.substring(4, 7);
        String date = strDate.substring(8, 10);
        return day+ " " + date + " "+month;
    }

    public static String getFormattedTime(String strTime){
        // Characters 11 to 15 are hours and minutes in both 2017-07-28T11:00:00 and Fri Jul 28
        // 11:00:00, giving 11:00; the input needs at least 16 characters.
        return strTime.substring(11,16);
    }

    public static Date getCurrentDateTime() {
        return new Date();
    }

    /**
     * Date(0) is 1970-01-01 00:00 UTC and getMaxFutureDate uses the largest millisecond value,
     * giving lower and upper limits for dates after the epoch.
     */
    public static Date getMaxPastDate() {
        return new Date(0);
    }

    public static Date getMaxFutureDate() {
        return new Date(Long.MAX_VALUE);
    }

    public static String getCurrentTime(Context context) {
        // getTimeFormat returns HH:mm without consulting the context, so the result is the current
        // local time such as 19:05.
        String timeFormat = getTimeFormat(context);

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        Calendar c = Calendar.getInstance();
        String dateForRecord = sdf.format(c.getTime());
        return dateForRecord;
    }

    public static String getCurrentTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String dateForRecord = sdf.format(date);
        return dateForRecord;
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String getStringDateFromCalendarObject(Calendar calendar) {
        return getStringFromDateInDDMMYY(calendar.getTime());
    }

    public static Date getDateFromCalendarObject(Calendar calendar) {
        return calendar.getTime();
    }

    public static Calendar getCalendarObjectFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String getTimeFormat(Context context) {
        return "HH:mm";
    }

    public static String getDateInDDMMYY() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String strDate =  DateUtils.getStringDateFromCalendarObject(calendar);

        return strDate;
    }

    public static Calendar getCurrentDateCalendarObject() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        return calendar;
    }

    /**
     * The two log lines record the time before and after the optional shift; the shift adds one
     * day and keeps the time of day.
     */
    public static Calendar getCurrentDateCalendarWithTimeCheck() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Timber.i("%s",calendar.getTime());
        if(Utils.isCurrentTimeMoreThanSeven()){
            calendar.add(Calendar.DAY_OF_YEAR,1);
        }
        Timber.i("%s",calendar.getTime());
        return calendar;
    }

    /**
     * The returned calendar sits at local midnight of the parsed day, because the pattern carries
     * no time.
     */
    public static Calendar getCalendarDateFromString(String strDate) throws ParseException {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = format1.parse(strDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * Output is year-month-day, e.g. 2017-07-28, the same pattern getCalendarDateFromString
     * parses.
     */
    public static String getStringFromDateInDDMMYY(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(date);
    }


    /**
     * Works on copies, so the callers' calendars are left unchanged. Each copy is cut to midnight
     * in its own calendar's zone, and the absolute difference makes argument order irrelevant and
     * the result never negative: 23:00 on 28 July against 01:00 on 29 July gives 1.
     */
    public static long calendarDaysBetween(Calendar todaysCal, Calendar selectedCal) {
        Calendar day1 = Calendar.getInstance();
        day1.setTimeZone(todaysCal.getTimeZone());
        day1.setTimeInMillis(todaysCal.getTimeInMillis());

        Calendar day2 = Calendar.getInstance();
        day2.setTimeZone(selectedCal.getTimeZone());
        day2.setTimeInMillis(selectedCal.getTimeInMillis());

        day1.set(Calendar.HOUR_OF_DAY, 0);
        day1.set(Calendar.MINUTE, 0);
        day1.set(Calendar.SECOND, 0);
        day1.set(Calendar.MILLISECOND, 0);

        day2.set(Calendar.HOUR_OF_DAY, 0);
        day2.set(Calendar.MINUTE, 0);
        day2.set(Calendar.SECOND, 0);
        day2.set(Calendar.MILLISECOND, 0);

        Long differnceInMillies = (day2.getTimeInMillis() - day1.getTimeInMillis());
        differnceInMillies = Math.abs(differnceInMillies);
        // Rounding to the nearest day absorbs a daylight-saving hour. Example: two midnights 172800000 ms apart give 2.
        Long differnceInDays = Math.round((double) differnceInMillies / DAY_MILLISECONDS);
        return differnceInDays;
    }

}
