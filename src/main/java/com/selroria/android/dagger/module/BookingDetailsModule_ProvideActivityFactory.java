/*
 * Dagger factory that returns the Activity held by a BookingDetailsModule: get() calls
 * provideActivity, which hands back the stored reference without creating anything. The module's
 * constructor already rejects a null Activity through its instanceof check, so checkNotNull cannot
 * fire for a module that was built.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingDetailsModule_ProvideActivityFactory
    implements Factory<Activity> {
  private final BookingDetailsModule module;

  public BookingDetailsModule_ProvideActivityFactory(BookingDetailsModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvideActivity(module);
  }

  public static BookingDetailsModule_ProvideActivityFactory create(BookingDetailsModule module) {
    return new BookingDetailsModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link BookingDetailsModule#provideActivity()}. */
  public static Activity proxyProvideActivity(BookingDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
