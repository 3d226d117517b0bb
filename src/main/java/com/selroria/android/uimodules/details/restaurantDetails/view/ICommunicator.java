/*
 * Lets one component ask another to display a snackbar message.
 */
package com.selroria.android.uimodules.details.restaurantDetails.view;

public interface ICommunicator {

    void showSnackBar(String message);
}
