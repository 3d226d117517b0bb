/*
 * Declares the calls a splash view makes on its presenter: attach and detach, permission outcomes,
 * and the update check.
 */
package com.selroria.android.uimodules.splash;

public interface SplashActions {
    void permissionGranted();
    void permissionDenied();
    void onAttach(SplashView splashView);
    void onViewDetach();
    void checkForAppUpdate();
}
