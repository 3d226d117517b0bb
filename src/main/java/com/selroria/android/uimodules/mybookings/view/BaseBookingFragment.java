/*
 * Base fragment for booking screens with a shared progress overlay bound from R.id.progressLayout;
 * isProgressVisible records whether showSpinner or hideSpinner ran last.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.selroria.android.R;

public class BaseBookingFragment extends Fragment {

    @BindView(R.id.progressLayout)
    LinearLayout progLinearLayout;
    public boolean isProgressVisible = false;

    public void showSpinner() {
        // Both methods do nothing, including to the flag, while the layout is unbound.
        if (progLinearLayout != null) {
            isProgressVisible = true;
            progLinearLayout.setVisibility(View.VISIBLE);
            // Bring progLinearLayout to front
            progLinearLayout.bringToFront();
        }
    }

    public void hideSpinner() {
        if (progLinearLayout != null) {
            isProgressVisible = false;
            progLinearLayout.setVisibility(View.GONE);
        }
    }
}
