/*
 * Declares what a presenter may ask of the past-bookings tab: toggle a spinner, render a list of
 * bookings, or show its empty state.
 */
package com.selroria.android.uimodules.mybookings.view

import com.selroria.android.base.BaseView
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel

import java.util.ArrayList

interface TabFragmentPastView : BaseView{
    fun showSpinner()
    fun hideSpinner()
    fun showRestaurants(restaurants: ArrayList<BookingModel>)
    fun shownNoPastBookingsError()
}
