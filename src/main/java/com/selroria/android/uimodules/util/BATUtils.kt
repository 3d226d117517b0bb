/*
 * Stateless top-level helpers: a Google Play services availability check, a location permission
 * check, search limits, and a formatter that bolds a label except for the matched query. None of
 * the functions calls another or shares state.
 */
package com.selroria.android.uimodules.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.util.Locale

import timber.log.Timber

val TAG_DATA = "data"

fun isGooglePlayServiceEnable(activity: Activity): Boolean {
    // Any status other than SUCCESS, such as a missing or outdated install, gives false.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
}

/**
 * Returns true only when both fine and coarse location are granted. Any Context works, despite the
 * parameter name.
 */
fun locationPermissionGranted(activity: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
}

////////////////////// Search Module Constants ////////////////////////////////////////////////////////
val SEARCH_KEY_LIMIT = 2

val SEARCH_SUGGESTIONS_REGIONS_MAX_LIMIT = 5

/**
 * Returns [plainString] in bold, except for the first case-insensitive occurrence of [query],
 * which is kept in normal style.
 */
fun convertStringToBoldString(plainString: String, query: String): SpannableStringBuilder {
    val length = plainString.length

    // Both strings are lowercased with the default locale, and only the first occurrence is found.
    // With an empty query, indexOf returns 0 and endIndex is 0, so the whole string ends up bold.
    val i = plainString.lowercase(Locale.getDefault()).indexOf(query.lowercase(Locale.getDefault()))

    Timber.d("#### start index for string %s in %d", plainString, i)

    // No match: the entire string is bold.
    return if (i == -1) {
        val spannableString = SpannableStringBuilder(plainString)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
    } else {
        val startIndex = i
        // Example: "New Delhi" with query "del" gives i = 4 and endIndex = 7, so "New " and "hi"
        // are bold and "Del" stays normal.
        val endIndex = i + query.length

        // Taken from the original casing and used only in the log comparison below.
        val substring = plainString.substring(startIndex, endIndex)

        Timber.d("Is equal %s", substring == query)

        val spannableString = SpannableStringBuilder(plainString)

        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // Skipped when the match starts at index 0, so no empty bold span is added.
        if (startIndex != 0) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                startIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        // Skipped when the match runs to the end of the string.
        if (endIndex < length) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                endIndex,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        spannableString


    }

}
