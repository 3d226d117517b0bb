/*
 * Dagger factory for ImageUtil: get asks the injected Context provider for a context on every call
 * and returns a new ImageUtil, while newImageUtil builds one directly from a given context.
 */
package com.selroria.android.util.customUIHelper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageUtil_Factory implements Factory<ImageUtil> {
  private final Provider<Context> contextProvider;

  public ImageUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUtil get() {
    return new ImageUtil(contextProvider.get());
  }

  public static ImageUtil_Factory create(Provider<Context> contextProvider) {
    return new ImageUtil_Factory(contextProvider);
  }

  public static ImageUtil newImageUtil(Context context) {
    return new ImageUtil(context);
  }
}
