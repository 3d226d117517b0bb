/*
 * Base application that runs the parent's setup, then creates a MixPanel instance, plants a Timber
 * debug tree so log calls produce output, and initialises the Facebook SDK. Subclasses depend on
 * this through super.onCreate before doing their own setup.
 */
package com.selroria.android.application;

import com.selroria.android.DaggerApplication;
import com.selroria.android.util.BATMixPanel;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import timber.log.Timber;

/**
 * Base application that sets up third-party SDKs
 */
abstract class SDKApplication extends DaggerApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        new BATMixPanel().getMixPanelInstance(this.getApplicationContext());
        Timber.plant(new Timber.DebugTree());
        setupFacebookSdk();
    }

    /**
     * Setup facebook sdk only once
     */
    private void setupFacebookSdk() {
        // The SDK is initialised before app event logging is activated on the next line.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

}
