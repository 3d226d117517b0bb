/*
 * Wires a BookingActivity's presenter from a BookingDetailsModule plus analytics taken from an
 * AppComponent. The module's view and connectivity are built lazily and kept for the life of this
 * component, whereas analytics is requested from the AppComponent whenever a presenter is made.
 * inject therefore gives every call its own presenter, all of them sharing one view and one
 * connectivity object.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.BookingDetailsModule;
import com.selroria.android.dagger.module.BookingDetailsModule_ProvideConnectivityFactory;
import com.selroria.android.dagger.module.BookingDetailsModule_ProvideViewFactory;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.booking.BookingActivity_MembersInjector;
import com.selroria.android.uimodules.booking.presenter.BookingDetailsPresenter;
import com.selroria.android.uimodules.booking.presenter.BookingDetailsPresenter_Factory;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.util.helper.Connectivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookingDetailsComponent implements BookingDetailsComponent {
  private Provider<BookingDetailsView> provideViewProvider;

  private Provider<Connectivity> provideConnectivityProvider;

  /**
   * Retained after construction because analytics is not fetched until a presenter is requested.
   */
  private final AppComponent appComponent;

  private DaggerBookingDetailsComponent(BookingDetailsModule bookingDetailsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(bookingDetailsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private BookingDetailsPresenter getBookingDetailsPresenter() {
    // No caching at this level: two calls yield two presenters; a null from getAnalytics stops
    // construction with NullPointerException.
    return BookingDetailsPresenter_Factory.newBookingDetailsPresenter(provideViewProvider.get(), provideConnectivityProvider.get(), Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BookingDetailsModule bookingDetailsModuleParam, final AppComponent appComponentParam) {

    // The first get calls the module's view method; later gets reuse that result.
    this.provideViewProvider =
        DoubleCheck.provider(BookingDetailsModule_ProvideViewFactory.create(bookingDetailsModuleParam));

    // Cached the same way, so all presenters from this component share one Connectivity.
    this.provideConnectivityProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideConnectivityFactory.create(bookingDetailsModuleParam));
  }

  @Override
  public void inject(BookingActivity activity) {
    injectBookingActivity(activity);
  }

  @CanIgnoreReturnValue
  private BookingActivity injectBookingActivity(BookingActivity instance) {
    BookingActivity_MembersInjector.injectBookingDetailsPresenter(instance, getBookingDetailsPresenter());
    return instance;
  }

  public static final class Builder {
    private BookingDetailsModule bookingDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder bookingDetailsModule(BookingDetailsModule bookingDetailsModule) {
      this.bookingDetailsModule = Preconditions.checkNotNull(bookingDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Requires both the module and the AppComponent; either left unset makes this throw
     * IllegalStateException.
     */
    public BookingDetailsComponent build() {
      Preconditions.checkBuilderRequirement(bookingDetailsModule, BookingDetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookingDetailsComponent(bookingDetailsModule, appComponent);
    }
  }
}
