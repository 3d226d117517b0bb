/*
 * Supplies the IBookingDetailsFragmentView held by MyBookingDetailsModule to Dagger through get()
 * or the static proxy, with both passing through one null check.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookingDetailsModule_ProvideViewFactory implements Factory<IBookingDetailsFragmentView> {
  private final MyBookingDetailsModule module;

  public MyBookingDetailsModule_ProvideViewFactory(MyBookingDetailsModule module) {
    this.module = module;
  }

  @Override
  public IBookingDetailsFragmentView get() {
    // The module cast this view in its constructor, so the factory only reads the stored field and
    // never casts.
    return proxyProvideView(module);
  }

  public static MyBookingDetailsModule_ProvideViewFactory create(MyBookingDetailsModule module) {
    return new MyBookingDetailsModule_ProvideViewFactory(module);
  }

  public static IBookingDetailsFragmentView proxyProvideView(MyBookingDetailsModule instance) {
    // A null here throws NullPointerException; it can only occur if the module held a null
    // activity, which its instanceof check already rejects.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
