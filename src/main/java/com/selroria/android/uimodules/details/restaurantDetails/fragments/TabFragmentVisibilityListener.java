/*
 * Callback a host implements; TabFragmentOffers casts its context to it in onAttach.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

public interface TabFragmentVisibilityListener {
    void isVisible(boolean isVisible);
}
