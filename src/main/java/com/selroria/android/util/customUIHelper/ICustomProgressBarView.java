/*
 * Contract for views that can show and hide a progress indicator.
 */
package com.selroria.android.util.customUIHelper;

public interface ICustomProgressBarView {
    void showProgressBar();

    void hideProgressBar();
}
