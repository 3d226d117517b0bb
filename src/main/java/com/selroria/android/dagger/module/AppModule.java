/*
 * Dagger module that supplies app-wide objects, all built from the single Application passed to
 * its constructor. Three Retrofit clients come from static builder helpers: one is unqualified and
 * two are told apart by the @BATAPI and @PlacesAPI qualifiers. The endpoint interfaces are created
 * from those clients. The other objects form a chain: the Context feeds SharedPreferences,
 * RealmCreator and BatchSizeManager; SharedPreferences feeds LocaleManager; RealmCreator feeds the
 * local repository; and the event logger feeds BATAnalytics. Every method is @Singleton, so a
 * component keeps one instance of each binding.
 */
package com.selroria.android.dagger.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.dagger.scope.BATAPI;
import com.selroria.android.dagger.scope.PlacesAPI;
import com.selroria.android.database.RealmCreator;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.responseDataModel.BATRetrofitOld;
import com.selroria.android.datamodel.responseDataModel.RestAPIOld;
import com.selroria.android.datamodel.responseDataModel.endpoints.BookingApiInterface;
import com.selroria.android.datamodel.responseDataModel.endpoints.ChangesApiInterface;
import com.selroria.android.datamodel.responseDataModel.endpoints.CuisineContentApiInterface;
import com.selroria.android.datamodel.responseDataModel.endpoints.RestaurantDetailsApiInterface;
import com.selroria.android.managar.BatchSizeManager;
import com.selroria.android.managar.LocaleManager;
import com.selroria.android.uimodules.interfaces.LocalDataRepository;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.util.BATAnalytics;
import com.selroria.android.util.helper.Connectivity;
import com.facebook.appevents.AppEventsLogger;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class AppModule {

    /**
     * Returned as the Context binding. Because it is the Application and not an Activity, the
     * objects built from it are not tied to any one screen.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Context provideContext(){
        return mApplication;
    }

    @Provides
    @Singleton
    @BATAPI
    public Retrofit provideRetrofit(){
        // Calls provideContext() directly instead of taking a Context parameter; both routes give
        // the same mApplication object.
        return BATRetrofitOld.getRetrofit(provideContext());
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofitForVersion(){
        // This is the unqualified Retrofit binding, built with "v1/". The cuisine, restaurant
        // details and booking interfaces below all receive this client.
        return RestAPIOld.initializeRetrofitForAPI(provideContext(),"v1/");
    }

    @Provides
    @Singleton
    @PlacesAPI
    public Retrofit provideRetrofitForPlaces(){
        return BATRetrofitOld.getRetrofitForPlaces(provideContext());
    }

    @Provides
    @Singleton
    public ChangesApiInterface provideApiInterface(@BATAPI Retrofit retrofit){
        // Only this interface asks for the @BATAPI client. Dropping the qualifier would bind it to
        // the "v1/" client instead.
        return retrofit.create(ChangesApiInterface.class);
    }

    @Provides
    @Singleton
    public CuisineContentApiInterface provideCuisineApiInterface(Retrofit retrofit){
        return retrofit.create(CuisineContentApiInterface.class);
    }

    @Provides
    @Singleton
    public RestaurantDetailsApiInterface provideRestaurantDetailsApiInterface(Retrofit retrofit){
        return retrofit.create(RestaurantDetailsApiInterface.class);
    }

    @Provides
    @Singleton
    public BookingApiInterface provideBookingDetailsApiInterface(Retrofit retrofit){
        return retrofit.create(BookingApiInterface.class);
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context){
        // Opens the named preferences file in MODE_PRIVATE; LocaleManager receives this same
        // singleton.
        return context.getSharedPreferences("BAT_PREFERENCE",Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public RealmCreator provideRealmCreator(Context context){
        return new RealmCreatorImpl(context);
    }

    @Provides
    @Singleton
    public LocalDataRepository provideLocalRepository(RealmCreator realmCreator){
        return new LocalRepository(realmCreator);
    }

    @Provides
    @Singleton
    public BatchSizeManager provideBatchSizeManager(Context context,Connectivity connectivity){
        return new BatchSizeManager(context,connectivity);
    }

    @Provides
    @Singleton
    public LocaleManager provideLocaleManager(SharedPreferences sharedPreferences){
        return new LocaleManager(sharedPreferences);
    }

    @Provides
    @Singleton
    public Connectivity provideConnectivity(){
        return new Connectivity();
    }

    @Provides
    @Singleton
    public AppEventsLogger provideAppEventLogger(){
        return AppEventsLogger.newLogger(mApplication);
    }

    @Provides
    @Singleton
    public BATAnalytics provideAnalytics(AppEventsLogger logger){
        return new BATAnalytics(logger);
    }

}
