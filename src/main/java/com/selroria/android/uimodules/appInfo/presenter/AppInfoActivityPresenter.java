/*
 * Supplies the display text for the app info screen and opens the screens its rows lead to. It
 * holds the context it was given so it can read resources and start activities.
 */
package com.selroria.android.uimodules.appInfo.presenter;

import android.content.Context;
import android.content.Intent;

import com.selroria.android.R;
import com.selroria.android.uimodules.appInfo.activity.DevToolsActivity;
import com.selroria.android.uimodules.appInfo.view.IAppInfoView;
import com.selroria.android.uimodules.policy.PrivacyPolicyActivity;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.Utils;

/**
 * Presenter for App Information activity
 */

public class AppInfoActivityPresenter {
    private final IAppInfoView iAppInfoView;
    private final Context context;
    
    public AppInfoActivityPresenter(Context context, IAppInfoView iAppInfoView) {
        this.iAppInfoView = iAppInfoView;
        this.context = context;
    }
    
    public String getCopyrightLabelData() {
        return Utils.getStringFromResources(context, R.string.app_name) + " © " + DateUtils.getCurrentYear();
    }
    
    public String getVersionLabelData() {
        // Version name followed by the build number in parentheses, for example "name (build)".
        return Utils.getAppVersionNumber(context) + " (" + Utils.getAppBuildNumber(context) + ")";
    }
    
    public void onDevToolsClicked() {
        Intent devToolsIntent = new Intent(context, DevToolsActivity.class);
        // Started from the context passed in. Here that is the activity itself, so no new-task
        // flag is added.
        context.startActivity(devToolsIntent);
    }
    
    public void onPrivacyPolicyClicked() {
        // Opens the screen only when this check returns true; otherwise the click is ignored.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            Intent privacyPolicyActivity = new Intent(context, PrivacyPolicyActivity.class);
            // Both links open the same activity; the "TYPE" extra tells it which document was
            // chosen.
            privacyPolicyActivity.putExtra("TYPE", "privacy_policy");
            context.startActivity(privacyPolicyActivity);
        }
    }
    
    public void onTermsAndConditionsClicked() {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            // Same flow as the privacy link, except for the "TYPE" value.
            Intent privacyPolicyActivity = new Intent(context, PrivacyPolicyActivity.class);
            privacyPolicyActivity.putExtra("TYPE", "terms_and_conditions");
            context.startActivity(privacyPolicyActivity);
        }
    }
}
