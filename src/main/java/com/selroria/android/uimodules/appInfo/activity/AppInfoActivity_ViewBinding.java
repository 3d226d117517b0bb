/*
 * Binds AppInfoActivity's view fields to the views found in a layout and clears them on unbind.
 * Each field is looked up by resource ID and checked against its expected type.
 */
package com.selroria.android.uimodules.appInfo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class AppInfoActivity_ViewBinding implements Unbinder {
    private AppInfoActivity target;

    @UiThread
    public AppInfoActivity_ViewBinding(AppInfoActivity target) {
        // With no root given, the window's decor view is searched, so the whole inflated layout is
        // covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
        this.target = target;

        // Throws if a view ID is missing or has another type. The quoted field name appears in
        // that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCopyrightValue = Utils.findRequiredViewAsType(source, R.id.tvCopyrightValue, "field 'tvCopyrightValue'", TextView.class);
        target.llytDevTools = Utils.findRequiredViewAsType(source, R.id.llytDevTools, "field 'llytDevTools'", LinearLayout.class);
        target.llytPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llyt_privacy_policy, "field 'llytPrivacyPolicy'", LinearLayout.class);
        target.llytTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.llyt_terms_and_conditions, "field 'llytTermsAndConditions'", LinearLayout.class);
        target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tvVersionValue, "field 'tvVersionValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppInfoActivity target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a later unbind call is detected by the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.tvCopyrightValue = null;
        target.llytDevTools = null;
        target.llytPrivacyPolicy = null;
        target.llytTermsAndConditions = null;
        target.tvVersionValue = null;
    }
}
