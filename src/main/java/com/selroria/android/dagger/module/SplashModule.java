/*
 * Wires the splash screen: exposes the given Activity, creates a NotificationFlow, and binds
 * SplashActions to a SplashPresenter taken from the graph.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.pushnotification.NotificationFlow;
import com.selroria.android.uimodules.splash.SplashActions;
import com.selroria.android.uimodules.splash.SplashPresenter;

import dagger.Provides;

@dagger.Module
public class SplashModule {

    /**
     * Package-private and unchecked, so a null Activity is stored as-is and fails only when its
     * factory rejects null.
     */
    Activity activity;

    public SplashModule(Activity activity) {
        this.activity = activity;
    }

    @CustomScope
    @Provides
    public Activity provideActivity() {
        return activity;
    }

    @CustomScope
    @Provides
    public NotificationFlow provideNotificationFlow() {
        return new NotificationFlow();
    }

    @CustomScope
    @Provides
    public SplashActions provideSplashPresenterImpl(SplashPresenter splashPresenter) {
        return splashPresenter;
    }
}
