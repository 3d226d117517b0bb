/*
 * Dagger members injector that fills SplashActivity's splashActions, activity and notificationFlow
 * fields from their providers. injectMembers takes one value from each provider when it is called
 * and assigns it through the static inject methods, which can also be called on their own. Plain
 * assignment from this class works only because those fields are not private and share the
 * package.
 */
package com.selroria.android.uimodules.splash;

import android.app.Activity;

import com.selroria.android.pushnotification.NotificationFlow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashActions> splashActionsProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<NotificationFlow> notificationFlowProvider;

  public SplashActivity_MembersInjector(Provider<SplashActions> splashActionsProvider,
      Provider<Activity> activityProvider, Provider<NotificationFlow> notificationFlowProvider) {
    this.splashActionsProvider = splashActionsProvider;
    this.activityProvider = activityProvider;
    this.notificationFlowProvider = notificationFlowProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashActions> splashActionsProvider, Provider<Activity> activityProvider,
      Provider<NotificationFlow> notificationFlowProvider) {
    return new SplashActivity_MembersInjector(splashActionsProvider, activityProvider, notificationFlowProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider's get() runs at injection time, so whether the activity receives a new or a
    // shared object depends on how that provider is bound. Fields are set in the order
    // splashActions, activity, notificationFlow.
    injectSplashActions(instance, splashActionsProvider.get());
    injectActivity(instance, activityProvider.get());
    injectNotificationFlow(instance, notificationFlowProvider.get());
  }

  public static void injectSplashActions(SplashActivity instance, SplashActions splashActions) {
    instance.splashActions = splashActions;
  }

  public static void injectActivity(SplashActivity instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectNotificationFlow(SplashActivity instance,
      NotificationFlow notificationFlow) {
    instance.notificationFlow = notificationFlow;
  }
}
