/*
 * Callbacks for a picker's close, dismiss and show events, with two flags on close.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

public interface IMRASPickerDismissListener {
        void onMRASPickerClosed(boolean isFilterChanged, boolean isUpdated);

        void onMRASPickerDismissed();

        void showMRASPicker();
    }
