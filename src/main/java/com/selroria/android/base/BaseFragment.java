/*
 * Base fragment for screens with an offline error panel and a progress dialog. onCreateView
 * inflates the subclass's layout and binds views to it. The show and hide methods then toggle the
 * panel against the subclass's content, and showing it also tracks an offline-error event. The
 * retry and location buttons all route to onRetryClickedForInternetCheck. showProgressBar and
 * hideProgressBar share one stored dialog.
 */
package com.selroria.android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.ErrorScreen;
import com.selroria.android.util.customUIHelper.CustomProgressBarFragment;
import com.selroria.android.util.customUIHelper.ICustomProgressBarView;

/**
 * Fragment utility class to implement internet errorView initialization, show/hide with set UI and common onRetryClicked scenario
 */
public abstract class BaseFragment extends Fragment implements BaseView, ICustomProgressBarView {
    /**
     * Set by ButterKnife.bind in onCreateView; the null checks below skip work while it is unset.
     */
    @BindView(R.id.includeLayoutErrorOffline)
    LinearLayout rootErrorView;

    protected abstract void showContent();

    protected abstract void hideContent();

    public abstract int getLayoutId();

    /**
     * Replaced on each showProgressBar call, so hideProgressBar only reaches the most recent
     * dialog.
     */
    CustomProgressBarFragment dialogFragment;


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates the layout returned by getLayoutId of the subclass.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view because it is not yet attached to the activity.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showOfflineScreen() {
        if (rootErrorView == null) {
            return;
        }
        // The subclass hides its content first, so content and error panel are not shown together.
        hideContent();
        rootErrorView.setVisibility(View.VISIBLE);
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.OfflineError.errorDisplayedEvent("Search Bar"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        // True only while the panel's visibility is VISIBLE; GONE and INVISIBLE both give false.
        return rootErrorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideOfflineScreenAndShowContent() {
        if (rootErrorView == null) {
            return;
        }
        rootErrorView.setVisibility(View.GONE);
        showContent();
    }

    /**
     * Unlike hideOfflineScreenAndShowContent, this leaves the subclass content as it is.
     */
    @Override
    public void hideOfflineScreen() {
        if (rootErrorView == null) {
            return;
        }
        rootErrorView.setVisibility(View.GONE);
    }

    /**
     * All three buttons share one handler, so any of them triggers the retry.
     */
    @OnClick({R.id.buttonOffLineRetry, R.id.buttonLocationCancel, R.id.buttonLocationConfirm})
    public void onButtonClicked() {
        onRetryClickedForInternetCheck();
    }

    /**
     * Invoked when user clicks on retry button for internet check
     */
    protected abstract void onRetryClickedForInternetCheck();

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached;
        // showProgressBar passes this to the dialog.
        return getActivity();
    }

    @Override
    public void showProgressBar() {
        // A new dialog is created on each call and replaces the stored one.
        dialogFragment = new CustomProgressBarFragment(getContext());
        dialogFragment.show();
    }

    @Override
    public void hideProgressBar() {
        // Does nothing when no dialog was shown or it is already dismissed.
        if (dialogFragment != null && dialogFragment.isShowing()) {
            dialogFragment.dismiss();
        }

    }
}
