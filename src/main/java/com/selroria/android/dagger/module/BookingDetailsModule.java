/*
 * Dagger module for the booking details screen, built from one Activity that must also be the
 * BookingDetailsView. It supplies that Activity, the same object typed as the view, and a
 * Connectivity, all under @CustomScope.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.util.helper.Connectivity;

import dagger.Provides;

@dagger.Module
public class BookingDetailsModule {

    private final Activity activity;

    private BookingDetailsView view;

    public BookingDetailsModule(Activity activity)throws ViewNotImplementedException {
        this.activity = activity;
        // The check runs before the cast, so a wrong Activity fails with
        // ViewNotImplementedException when the module is created, not with a ClassCastException. A
        // null Activity fails here too, because null is never an instance of anything.
        if (!(this.activity instanceof BookingDetailsView)){
            throw new ViewNotImplementedException("Activity should implement view");
        }
        this.view = (BookingDetailsView) this.activity;
    }

    @Provides
    @CustomScope
    public Activity provideActivity(){
        return activity;
    }

    @Provides
    @CustomScope
    public BookingDetailsView provideView(){
        return view;
    }

    @Provides
    @CustomScope
    public Connectivity provideConnectivity(){
        return new Connectivity();
    }
}
