package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsView;
import com.selroria.android.util.helper.Connectivity;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module to provide dependencies for restaurant details.
 */


@Module public class RestaurantDetailsModule {

  //Member variables
  private final Activity activity;
  private RestaurantDetailsView view;


  /**
   * Constructor to instantiate the {@link RestaurantDetailsView} and {@link Activity} instances
   *
   * @param activity restaurant details activity to provide the context
   *
   */
  public RestaurantDetailsModule(Activity activity) throws ViewNotImplementedException {
    this.activity = activity;

    // The activity must implement RestaurantDetailsView. A null or non-implementing activity
    // throws ViewNotImplementedException, so a built module always returns a non-null view from
    // provideView().
    if (!(this.activity instanceof RestaurantDetailsView)) {
      throw new ViewNotImplementedException("Activity should implement "
          + "RestaurantListActions.RestaurantListView");
    }

    // Same object as activity, seen through the view interface. Both bindings therefore refer to
    // one instance.
    this.view = (RestaurantDetailsView) activity;
  }


  @CustomScope @Provides public Activity provideActivity() {
    return activity;
  }


  @CustomScope @Provides public RestaurantDetailsView provideView() {
    return view;
  }


  /**
   * Builds a new Connectivity on every call. Sharing depends on the scope annotation.
   */
  @CustomScope @Provides public Connectivity provideConnectivity() {
    return new Connectivity();
  }

}
