/*
 * Wraps one Activity that must also implement DetailImageView and hands it to a custom-scoped
 * Dagger graph both as a plain Activity and as the view, together with a Connectivity helper.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.detailImageView.view.DetailImageView;
import com.selroria.android.util.helper.Connectivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailImageViewModule {

  private final Activity activity;
  private DetailImageView detailImageView;


  /**
   * The instanceof check runs before the cast, so an activity without DetailImageView fails here
   * with ViewNotImplementedException and never reaches provideView as the wrong type.
   */
  public DetailImageViewModule(Activity activity) throws ViewNotImplementedException {
    this.activity = activity;
    if (!(this.activity instanceof DetailImageView)) {
      throw new ViewNotImplementedException(
          "Activity should implement DetailImageViewActions." + "DetailImageView");
    }
    this.detailImageView = (DetailImageView) activity;

  }


  @CustomScope @Provides public Activity provideActivity() {
    return activity;
  }


  @CustomScope @Provides public DetailImageView provideView() {
    return detailImageView;
  }

  /**
   * Each call builds a new Connectivity, and the CustomScope annotation lets the scoped component
   * keep one instance.
   */
  @CustomScope @Provides public Connectivity provideConnectivity() {
    return new Connectivity();
  }

}
