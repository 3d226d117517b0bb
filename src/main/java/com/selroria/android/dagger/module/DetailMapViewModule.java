/*
 * Binds one Activity that must implement DetailMapView into a custom-scoped Dagger graph and
 * exposes it as an Activity, as the map view, and alongside a new Connectivity helper.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.detailMapView.view.DetailMapView;
import com.selroria.android.util.helper.Connectivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailMapViewModule {

  private final Activity activity;
  private DetailMapView detailMapView;


  /**
   * An activity that lacks DetailMapView is rejected before the cast, so getDetailMapView can only
   * return the same object as getActivity.
   */
  public DetailMapViewModule(Activity activity) throws ViewNotImplementedException {
    this.activity = activity;
    if (!(this.activity instanceof DetailMapView)) {
      throw new ViewNotImplementedException(
          "Activity should implement DetailImageViewActions." + "DetailImageView");
    }
    this.detailMapView = (DetailMapView) activity;

  }


  @CustomScope @Provides
  public Activity getActivity() {
    return activity;
  }

  /**
   * This returns the activity itself under its DetailMapView type.
   */
  @CustomScope @Provides
  public DetailMapView getDetailMapView() {
    return detailMapView;
  }

  /**
   * Each call creates a new Connectivity, and CustomScope lets the component reuse one.
   */
  @CustomScope @Provides
  public Connectivity provideConnectivity() {
    return new Connectivity();
  }

}
