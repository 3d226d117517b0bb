/*
 * Makes MyBookingDetailsModule's Connectivity available to Dagger. get() and the static proxy
 * share one path that calls provideConnectivity and rejects null.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookingDetailsModule_ProvideConnectivityFactory implements Factory<Connectivity> {
  private final MyBookingDetailsModule module;

  public MyBookingDetailsModule_ProvideConnectivityFactory(MyBookingDetailsModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    // The factory keeps no instance, and provideConnectivity calls new each time, so repeated
    // get() calls return separate Connectivity objects.
    return proxyProvideConnectivity(module);
  }

  public static MyBookingDetailsModule_ProvideConnectivityFactory create(MyBookingDetailsModule module) {
    return new MyBookingDetailsModule_ProvideConnectivityFactory(module);
  }

  public static Connectivity proxyProvideConnectivity(MyBookingDetailsModule instance) {
    // The module always returns a fresh object, so this null check cannot fail with the current
    // provider.
    return Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
