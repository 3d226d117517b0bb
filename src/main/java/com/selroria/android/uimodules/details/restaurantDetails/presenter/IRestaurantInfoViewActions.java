/*
 * Declares the permission check and storage-permission request that TabFragmentInfoPresenter
 * implements.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

public interface IRestaurantInfoViewActions {
    void checkPermissions();

    void requestWriteExternalStoragePermission();
}
