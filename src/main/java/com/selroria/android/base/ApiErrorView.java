package com.selroria.android.base;

/**
 * This interface contains abstract methods related to error views for API failure scenarios.
 */
public interface ApiErrorView {
    /**
     * Implemented by views that show a full-screen API failure state with a retry action.
     */
    void showApiFailureScreen();
    void hideApiFailureScreen();
    void onRetryClickedForApi();
}
