/*
 * Base activity for screens with an offline error panel. onCreate inflates the subclass's layout
 * and binds views with ButterKnife. After that, the show and hide methods toggle the panel against
 * the subclass's content, and showing it also tracks an offline-error analytics event. Clicks on
 * the retry and both location buttons all route to the subclass's onRetryClickedForInternetCheck.
 */
package com.selroria.android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.ErrorScreen;
import com.selroria.android.util.customUIHelper.CustomProgressBarFragment;

/**
 * Activity utility class to implement internet errorView initialization, show/hide with set UI and common onRetryClicked scenario
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Filled by ButterKnife.bind in onCreate; the null checks below skip work while it is unset.
     */
    @BindView(R.id.includeLayoutErrorOffline)
    LinearLayout rootErrorView;



    protected abstract void showContent();

    protected abstract void hideContent();

    @Override
    public Context getContext() {
        return BaseActivity.this;
    }

    public abstract int getLayoutId();

    /**
     * Built in onCreate with this activity as its context.
     */
    private CustomProgressBarFragment customProgressBarFragment;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        setContentView(layoutId);
        // Must follow setContentView, because the bindings look up views in the inflated layout.
        ButterKnife.bind(this);
        customProgressBarFragment=new CustomProgressBarFragment(BaseActivity.this);
    }


    @Override
    public void showOfflineScreen() {
        if (rootErrorView == null) {
            return;
        }
        // The subclass hides its content first, so content and error panel are not shown together.
        hideContent();
        rootErrorView.setVisibility(View.VISIBLE);
        // The event is always tagged "Search Bar", whichever screen shows the panel.
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.OfflineError.errorDisplayedEvent("Search Bar"));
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

}
