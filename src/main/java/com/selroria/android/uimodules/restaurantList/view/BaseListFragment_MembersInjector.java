/*
 * Fills the sharedPreferences field of a BaseListFragment under Dagger's MembersInjector contract.
 * injectMembers asks the provider for a value on every call and passes it to the static
 * injectSharedPreferences. Subclass injectors such as RestaurantListFragmentOld_MembersInjector
 * call that same method, so the inherited field is set the same way.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector implements MembersInjector<BaseListFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseListFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BaseListFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseListFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseListFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(BaseListFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
