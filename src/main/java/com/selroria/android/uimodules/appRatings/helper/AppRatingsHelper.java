/*
 * Decides whether to ask for an app rating and, when it should, shows a rating dialog.
 * initAppRatings gets that decision from the presenter. showAlertDialogForAppRatings builds the
 * dialog, and its Rate Us button calls back into the presenter to store the rating date and open
 * the store page. The helper handles only the dialog; the rules and the stored date live in the
 * presenter.
 */
package com.selroria.android.uimodules.appRatings.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selroria.android.R;
import com.selroria.android.uimodules.appRatings.presenter.AppRatingPromptPresenter;
import com.selroria.android.uimodules.appRatings.view.IAppRatingsView;

public class AppRatingsHelper implements IAppRatingsView {

    private AppRatingPromptPresenter appRatingsPresenter;
    private Activity activity;

    public AppRatingsHelper(Activity activity) {
        this.activity = activity;
        appRatingsPresenter = new AppRatingPromptPresenter(activity);
    }

    public void initAppRatings() {
        if (appRatingsPresenter.shouldShowAppRatings()) {
            showAlertDialogForAppRatings();
        }
    }

    /**
     * Inflating with a null root is needed because the dialog supplies no parent view, so the lint
     * warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    public void showAlertDialogForAppRatings() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_with_ratingbar, null);

        builder.setView(dialogView);
        // Not cancelable, so Back or a touch outside cannot close it; only the two buttons dismiss
        // it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        // Not now stores no date, so the prompt can come back at the next qualifying booking
        // count.
        dialogView.findViewById(R.id.tvNotNow).setOnClickListener(view -> dialog.dismiss());

        dialogView.findViewById(R.id.tvRateUS).setOnClickListener(view -> {
            // The date is saved before redirecting so the 180-day check blocks the prompt after
            // the user chose to rate.
            appRatingsPresenter.saveCurrentRateDateToSharedPreferences();
            dialog.dismiss();
            appRatingsPresenter.redirectToPlayStore();
        });

        dialog.show();
    }
}
