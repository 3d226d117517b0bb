/*
 * Contract letting the add-booking view ask its presenter for an email to prefill.
 */
package com.selroria.android.uimodules.mybookings.presenter;

public interface IAddBookingPresenter {

    String getFrequentEmailIdUsed();
}
