package com.selroria.android.util.customUIHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The progress indicator of the base screens: a dialog showing only an indeterminate spinner
 * over the dimmed screen.
 */
public class CustomProgressBarFragment extends Dialog {

    public CustomProgressBarFragment(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
