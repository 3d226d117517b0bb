/*
 * Injects the splash presenter, attaches this screen as its view and starts the app-update check.
 * The presenter then drives the spinner, the update dialog, the permission check and the launch.
 * This screen reports the location permission answer back to it, then starts the main screen with
 * the launch intent's extras and deep link and closes itself.
 */
package com.selroria.android.uimodules.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selroria.android.DaggerApplication;
import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.SplashScreen;
import com.selroria.android.dagger.component.DaggerActivityComponent;
import com.selroria.android.dagger.module.SplashModule;
import com.selroria.android.pushnotification.NotificationFlow;
import com.selroria.android.pushnotification.NotificationUtils;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;

import javax.inject.Inject;

/**
 * Launcher screen: the presenter fetches token, settings and campaigns, may force an update, asks
 * for location and then this screen opens the main screen with the launch intent's payload.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    /**
     * Must match the code the permission request is made with, or onRequestPermissionsResult
     * ignores the answer.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 100;

    @Inject
    SplashActions splashActions;
    @Inject
    Activity activity;
    @Inject
    NotificationFlow notificationFlow;

    private ProgressBar splashProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashProgress = findViewById(R.id.splash_progress);
        // Injection has to finish before splashActions is used just below.
        DaggerActivityComponent.builder()
                .appComponent(((DaggerApplication) getApplication()).getAppComponent())
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
        AnalyticsManager.Tracker.trackEvent(SplashScreen.screenNameEvent());
        // The view is attached before the update check, so the presenter can call back into this
        // screen.
        splashActions.onAttach(this);
        splashActions.checkForAppUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // An empty result array, as with an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                splashActions.permissionGranted();
            } else {
                splashActions.permissionDenied();
            }
        }
    }

    @Override
    public int checkLocationPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission);
    }

    @Override
    public void launchMainActivity() {
        Intent launchIntent = getIntent();
        // Extras are copied so the push payload reaches RestaurantMainActivity. Action and data
        // are copied only when there is a data URI, which lets its ACTION_VIEW deep-link parsing
        // run.
        Intent intent = new Intent(this, RestaurantMainActivity.class);
        if (launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        if (launchIntent.getData() != null) {
            intent.setAction(launchIntent.getAction());
            intent.setData(launchIntent.getData());
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void showSpinner() {
        splashProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinner() {
        splashProgress.setVisibility(View.GONE);
    }

    @Override
    public void showUpdateAppDialog(String title, String body, String rightActionText, String appStoreUrl) {
        // The dialog cannot be cancelled, and the positive button is given a null listener. Its
        // click handler is set after show(), so tapping opens the store link without dismissing
        // the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton(rightActionText, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))));
    }

    @Override
    public boolean isFromNotification() {
        // Only the parcelable payload counts; a deep link alone does not.
        return getIntent().hasExtra(NotificationUtils.PAYLOAD_DATA);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before teardown so it stops calling into a destroyed screen.
        splashActions.onViewDetach();
        super.onDestroy();
    }
}
