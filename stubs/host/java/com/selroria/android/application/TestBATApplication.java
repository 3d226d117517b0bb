// Host side (the phone and the tests), not the app: Robolectric starts this in place of BATApplication, the app's
// application class, so that the process starts as on a device.
package com.selroria.android.application;

import com.selroria.host.Phone;

/** BATApplication, started as a device starts it: installed, with the manifest's content providers created first. */
public class TestBATApplication extends BATApplication {

    @Override
    public void onCreate() {
        try {
            Phone.install(this);
        } catch (Exception e) {
            throw new IllegalStateException("the app could not be installed", e);
        }
        super.onCreate();
    }
}
