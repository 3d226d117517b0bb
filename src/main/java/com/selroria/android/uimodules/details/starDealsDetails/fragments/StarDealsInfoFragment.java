/*
 * Reuses the offer info fragment for star deals, adding only a visible star deals title label and
 * a view binding pass. One shared instance is handed out through getInstance and kept in a static
 * field, so every caller gets the same fragment object.
 */
package com.selroria.android.uimodules.details.starDealsDetails.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.selroria.android.uimodules.details.offerDetails.OfferInfoFragment;

/**
 * Offer info fragment used for star deals, with the star deals title label shown.
 */
public class StarDealsInfoFragment extends OfferInfoFragment {

    //<editor-fold defaultstate="collapsed" desc="StaticInstances">
    @SuppressLint("StaticFieldLeak")
    public static StarDealsInfoFragment tabFragmentInfo = null;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="StaticInstances">
    public static StarDealsInfoFragment getInstance() {
        // Lazily creates the shared instance on the first call; every later call returns that same
        // object, so state set on it persists across uses.
        if (tabFragmentInfo == null)
            tabFragmentInfo = new StarDealsInfoFragment();
        return tabFragmentInfo;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onCreateFragment">
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after the parent's onCreate has finished.
        showStarDealsLabel();
    }

    private void showStarDealsLabel() {
        // Only switches visibility to VISIBLE; nothing in this class hides the label again.
        txtStarDealsDetailsTitle.setVisibility(View.VISIBLE);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onCreateView">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's annotated fields to the view the parent returned, after the parent
        // has inflated it.
        ButterKnife.bind(this, view);
        return view;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onResumeActivity">
    @Override
    public void onResume() {
        // Only delegates to the parent; this override and onActivityResult add no behaviour of
        // their own.
        super.onResume();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onActivityResult">
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    //</editor-fold>

}
