/*
 * Interface for the view side that shows the rating prompt dialog.
 */
package com.selroria.android.uimodules.appRatings.view;

public interface IAppRatingsView {

    void showAlertDialogForAppRatings();
}
