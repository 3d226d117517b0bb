package com.selroria.android.base;

import android.content.Context;

/**
 * This interface contains abstract methods related to error views for offline scenarios.
 */
public interface BaseView {
    void showOfflineScreen();
    void hideOfflineScreen();
    /**
     * True while the offline error view is VISIBLE.
     */
    boolean isBaseErrorViewVisibility();
    void hideOfflineScreenAndShowContent();
    Context getContext();
}
