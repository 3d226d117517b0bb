/*
 * Holds SharedPreferences, but provideCurrentLocale returns an empty string without reading them.
 */
package com.selroria.android.managar

import android.content.SharedPreferences

class LocaleManager(private var sharedPreferences: SharedPreferences) {

    fun provideCurrentLocale(): String? {
        return ""
    }
}
