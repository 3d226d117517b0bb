/*
 * Callback that reports whether a My Bookings tab is visible.
 */
package com.selroria.android.uimodules.mybookings.view;

public interface MyBookingsTabVisibilityListener {

    void isVisible(boolean visible);
}
