/*
 * Interface for the rating prompt logic: decide whether to prompt, record the rate date, check
 * elapsed time, and open the store.
 */
package com.selroria.android.uimodules.appRatings.view;

public interface IAppRatingPresenterView {

    boolean shouldShowAppRatings();

    void saveCurrentRateDateToSharedPreferences();

    boolean verifyRateUsOverSixMonths();

    void redirectToPlayStore();
}
