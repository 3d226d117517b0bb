/*
 * Builds the graph for one booking details screen from a BookingDetailsModule and an AppComponent.
 * initialize caches the view and connectivity from the module per component, while the presenter
 * is assembled fresh on each inject call from those two cached objects plus analytics fetched from
 * the AppComponent. The AppComponent is stored because analytics is looked up at injection time,
 * not at build time.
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

public final class DaggerBookingDetailsActivityComponent implements BookingDetailsActivityComponent {
  private Provider<BookingDetailsView> provideViewProvider;

  private Provider<Connectivity> provideConnectivityProvider;

  /**
   * Kept for getBookingDetailsPresenter, which reads analytics on every call.
   */
  private final AppComponent appComponent;

  private DaggerBookingDetailsActivityComponent(BookingDetailsModule bookingDetailsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(bookingDetailsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private BookingDetailsPresenter getBookingDetailsPresenter() {
    return BookingDetailsPresenter_Factory.newBookingDetailsPresenter(provideViewProvider.get(), provideConnectivityProvider.get(), Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BookingDetailsModule bookingDetailsModuleParam, final AppComponent appComponentParam) {

    // Cached with DoubleCheck, so every presenter made by this component is bound to the same view
    // object.
    this.provideViewProvider =
        DoubleCheck.provider(BookingDetailsModule_ProvideViewFactory.create(bookingDetailsModuleParam));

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

  /**
   * Both setters must run before build; a missing value throws IllegalStateException, a null
   * argument NullPointerException.
   */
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

    public BookingDetailsActivityComponent build() {
      Preconditions.checkBuilderRequirement(bookingDetailsModule, BookingDetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookingDetailsActivityComponent(bookingDetailsModule, appComponent);
    }
  }
}
