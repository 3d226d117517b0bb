/*
 * Builds the restaurant-list dependencies around one Fragment. The fragment provides the context
 * for ImageUtil and RestaurantMapperImpl, and the default locale also feeds the mapper. For the
 * data path, a @BATAPI Retrofit is wrapped in MRASSyncRepository, then MRASAPIManager, then
 * MRASGetDataRequest. Dagger fills each parameter from the other @Provides methods here, except
 * the Retrofit, which this module does not provide and the component must supply.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.dagger.scope.BATAPI;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.dataconverters.RestaurantMapper;
import com.selroria.android.dataconverters.RestaurantMapperImpl;
import com.selroria.android.mras.MRASAPIManager;
import com.selroria.android.mras.MRASGetDataRequest;
import com.selroria.android.mras.MRASSyncRepository;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.selroria.android.util.helper.Connectivity;
import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import retrofit2.Retrofit;

/**
 * Dagger module to provide dependencies for the restaurant list.
 */

@Module public class RestaurantModule {

  //Member variables
  private final Fragment fragment;
  /**
   * This field stays null when the fragment does not implement RestaurantListView, and provideView
   * then hands out that null.
   */
  private RestaurantListView view;


  /**
   * Unlike the activity modules, this constructor does not throw for a fragment that lacks the
   * view interface; it only skips the cast.
   */
  public RestaurantModule(Fragment fragment) {
    this.fragment = fragment;

    if (this.fragment instanceof RestaurantListView) {
      view = (RestaurantListView) fragment;
    }
  }


  @CustomScope @Provides public Fragment provideActivity() {
    return fragment;
  }

  /**
   * The fragment parameter is the one returned by provideActivity, and getContext() is read at
   * creation, so the fragment should be attached by then.
   */
  @CustomScope @Provides public ImageUtil provideImageUtil(Fragment fragment) {
    return new ImageUtil(fragment.getContext());
  }


  /**
   * This builds a high-accuracy request with a 1000 ms interval and a 10000 ms fastest interval,
   * and setNumUpdates(1) limits it to one update.
   */
  @CustomScope @Provides public LocationRequest provideLocationRequest() {
    LocationRequest request = new LocationRequest();
    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    request.setInterval(1000);
    request.setFastestInterval(10000);
    request.setNumUpdates(1);
    return request;
  }


  @CustomScope @Provides public RestaurantListView provideView() {
    return view;
  }


  /**
   * Provides RestaurantMapper implemented class.
   *
   * @param fragment fragment providing the context
   * @param locale   contains the current locale to setup restaurants as per the locale.
   */
  @CustomScope @Provides public RestaurantMapper provideRestaurantMapper(Fragment fragment,
      Locale locale) {
    // The context is taken from the fragment when the mapper is first built, and the locale comes
    // from provideCurrentLocale in this module.
    return new RestaurantMapperImpl(fragment.getContext(), locale);
  }


  /**
   * Provides the current default locale.
   */
  @CustomScope @Provides public Locale provideCurrentLocale() {
    // Because this provider is scoped, the locale is read once per component, so a later change to
    // the system default does not reach the mapper.
    return Locale.getDefault();
  }


  @CustomScope @Provides public Connectivity provideConnectivity() {
    return new Connectivity();
  }


  /**
   * The manager comes from provideMRASManager, the last link of the repository-to-request chain.
   */
  @CustomScope @Provides public MRASGetDataRequest provideMRASRequest(MRASAPIManager manager) {
    return new MRASGetDataRequest(manager);
  }


  @CustomScope @Provides public MRASSyncRepository provideMRASRepository(
      @BATAPI Retrofit retrofit) {
    return new MRASSyncRepository(retrofit);
  }


  /**
   * The repository comes from provideMRASRepository, so one scoped repository backs the manager.
   */
  @CustomScope @Provides public MRASAPIManager provideMRASManager(MRASSyncRepository repository) {
    return new MRASAPIManager(repository);
  }
}
