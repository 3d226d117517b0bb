/*
 * Declares the permission check and storage-permission request for an offers view.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

public interface IOffersViewActions {
    void checkPermissions();

    void requestWriteExternalStoragePermission();
}
