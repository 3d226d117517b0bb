package com.selroria.android.dagger.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.DaggerApplication;
import com.selroria.android.dagger.module.AppModule;
import com.selroria.android.dagger.scope.BATAPI;
import com.selroria.android.dagger.scope.PlacesAPI;
import com.selroria.android.database.RealmCreator;
import com.selroria.android.util.BATAnalytics;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * {@link Component} is defining the target, within the class that
 * should be injected.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    /**
     * Invokes injections in particular fields which are annotated
     * with {@link javax.inject.Inject}.
     * @param application {@link com.selroria.android.DaggerApplication}.
     */
    void inject(DaggerApplication application);

    // The two Retrofit bindings differ only by qualifier; without BATAPI and PlacesAPI their types
    // would clash.
    @BATAPI
    Retrofit retrofitForBAT();

    @PlacesAPI
    Retrofit retrofitForPlaces();

    // Dependent components can only reach the bindings listed here, so anything they need from the
    // app graph must be exposed on this interface.
    SharedPreferences sharedPreferences();

    Context getContext();

    RealmCreator getRealmCreator();

    BATAnalytics getAnalytics();
}
