/*
 * Checks for the external storage write permission on behalf of the restaurant info view and, when
 * it is missing, requests it through the view's host activity. checkPermissions calls
 * requestWriteExternalStoragePermission only in that case.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantInfoView;

public class TabFragmentInfoPresenter implements IRestaurantInfoViewActions {

    private RestaurantInfoView restaurantInfoView;

    public TabFragmentInfoPresenter(RestaurantInfoView restaurantInfoFragment) {
        restaurantInfoView = restaurantInfoFragment;
    }

    /**
     * This method checks for the write permission and requests it if not granted
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void checkPermissions() {
        // Runtime permissions exist from API 23; on older versions nothing is requested here.
        if ((Build.VERSION.SDK_INT >= 23)) {
            if (ContextCompat.checkSelfPermission(restaurantInfoView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestWriteExternalStoragePermission();
            }
        }
    }

    /**
     * This method is used to request the write permissions from the device.
     */
    @Override
    public void requestWriteExternalStoragePermission() {
        // The answer arrives in the host activity's onRequestPermissionsResult with request code
        // 102, so a handler there must match that code.
        ActivityCompat.requestPermissions(restaurantInfoView.getActivityForFragment(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }
}
