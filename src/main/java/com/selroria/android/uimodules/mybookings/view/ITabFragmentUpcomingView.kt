/*
 * Declares the calls a presenter makes to drive the upcoming-bookings tab: its spinner, its list
 * and its empty state.
 */
package com.selroria.android.uimodules.mybookings.view

import com.selroria.android.base.BaseView

interface ITabFragmentUpcomingView : BaseView {
    fun showSpinner()
    fun hideSpinner()
    fun showRestaurants()
    fun shownNoUpcomingBookingsError()
}
