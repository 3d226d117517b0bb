/*
 * Checks, and if needed requests, write access to external storage for an offers view, querying
 * through the view's context and asking through its activity.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selroria.android.uimodules.details.restaurantDetails.view.OffersView;

public class TabFragmentOffersPresenter implements IOffersViewActions {

    private OffersView offersView;

    public TabFragmentOffersPresenter(OffersView offersView) {
        this.offersView = offersView;
    }

    @Override
    public void checkPermissions() {
        // The && skips the check below API 23, where this permission needs no runtime grant.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(offersView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestWriteExternalStoragePermission();
        }
    }

    @Override
    public void requestWriteExternalStoragePermission() {
        // The answer returns to that activity tagged with request code 102.
        ActivityCompat.requestPermissions(offersView.getActivityForFragment(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }

}
