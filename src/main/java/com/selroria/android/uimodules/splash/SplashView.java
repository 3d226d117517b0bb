/*
 * View contract the splash presenter drives: permission status, spinner, update dialog,
 * navigation, and whether the splash was opened from a notification.
 */
package com.selroria.android.uimodules.splash;

interface SplashView {
 int checkLocationPermission(String fineLocation);
 void launchMainActivity();
 void showSpinner();
 void hideSpinner();
 void showUpdateAppDialog(String title,String body,String rightActionText,String appStoreUrl);
 boolean isFromNotification();
}
