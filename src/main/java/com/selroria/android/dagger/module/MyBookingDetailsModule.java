/*
 * Holds one Activity that must implement IBookingDetailsFragmentView and offers it to a
 * custom-scoped Dagger graph both as the Activity and as the booking-details view, plus a
 * Connectivity helper.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;
import com.selroria.android.util.helper.Connectivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MyBookingDetailsModule {

  private final Activity               activity;
  private IBookingDetailsFragmentView  view;


  /**
   * The instanceof test comes before the cast, so a non-conforming activity throws
   * ViewNotImplementedException instead of a ClassCastException.
   */
  public MyBookingDetailsModule(Activity activity) throws ViewNotImplementedException {
    this.activity = activity;
    if (!(this.activity instanceof IBookingDetailsFragmentView)) {
      throw new ViewNotImplementedException("Fragment should implement view");
    }
    // The view and the activity are the same object under two types.
    this.view = (IBookingDetailsFragmentView) activity;
  }


  @CustomScope @Provides public Activity provideActivity() {
    return activity;
  }

  @CustomScope @Provides public IBookingDetailsFragmentView provideView() {
    return view;
  }


  /**
   * This creates a new Connectivity on every call, and CustomScope lets the component reuse one.
   */
  @CustomScope @Provides public Connectivity provideConnectivity() {
    return new Connectivity();
  }

}
