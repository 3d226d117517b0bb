package com.selroria.android.base;

/**
 * Base contract for presenters with retry handling
 */
public interface BasePresenter {

    void onRetryClicked();

    /**
     * Int constants naming which screen owns the error view: 0 for home, 1 for search.
     */
    class ErrorViewState {
        public static final int HOME_SCREEN = 0;
        public static final int SEARCH_SCREEN = 1;
    }

}
