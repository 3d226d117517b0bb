/*
 * Dagger factory for Connectivity that keeps one shared, stateless factory instance and creates a
 * new Connectivity on every get call.
 */
package com.selroria.android.util.helper;

import dagger.internal.Factory;

public final class Connectivity_Factory implements Factory<Connectivity> {
  private static final Connectivity_Factory INSTANCE = new Connectivity_Factory();

  @Override
  public Connectivity get() {
    return newConnectivity();
  }

  public static Connectivity_Factory create() {
    return INSTANCE;
  }

  public static Connectivity newConnectivity() {
    return new Connectivity();
  }
}
