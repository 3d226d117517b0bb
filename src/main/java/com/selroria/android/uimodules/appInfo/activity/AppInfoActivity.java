package com.selroria.android.uimodules.appInfo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.uimodules.appInfo.presenter.AppInfoActivityPresenter;
import com.selroria.android.uimodules.appInfo.view.IAppInfoView;
import com.selroria.android.util.helper.UIUtils;

/**
 * Displays application information such as version, copyright etc.
 */

public class AppInfoActivity extends AppCompatActivity implements IAppInfoView {
    /**
     * Created in init after views are bound; every label and click handler depends on it.
     */
    private AppInfoActivityPresenter appInfoActivityPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCopyrightValue)
    TextView tvCopyrightValue;
    @BindView(R.id.llytDevTools)
    LinearLayout llytDevTools;
    @BindView(R.id.llyt_privacy_policy)
    LinearLayout llytPrivacyPolicy;
    @BindView(R.id.llyt_terms_and_conditions)
    LinearLayout llytTermsAndConditions;
    @BindView(R.id.tvVersionValue)
    TextView tvVersionValue;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_app_information);
        init();
    }
    
    
    /**
     * Order matters: ButterKnife must bind before the presenter's data is written into views, or
     * the bound fields are still null.
     */
    private void init() {
        ButterKnife.bind(this);
        appInfoActivityPresenter = new AppInfoActivityPresenter(this, this);
        setUpToolbar();
        setDataToViews();
        
    }
    
    @Override
    public void setDataToViews() {
        tvCopyrightValue.setText(appInfoActivityPresenter.getCopyrightLabelData());
        tvVersionValue.setText(appInfoActivityPresenter.getVersionLabelData());
        // The developer tools row is always hidden on this screen.
        llytDevTools.setVisibility(View.GONE);
        // Clicks are handed to the presenter, which decides whether and how to open the policy
        // screen.
        llytPrivacyPolicy.setOnClickListener(v-> appInfoActivityPresenter.onPrivacyPolicyClicked());
        llytTermsAndConditions.setOnClickListener(v-> appInfoActivityPresenter.onTermsAndConditionsClicked());
        
    }
    
    private void onDevToolsClicked(View view) {
        appInfoActivityPresenter.onDevToolsClicked();
    }
   
    private void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        UIUtils.setTitleBar(this, toolbar, R.string.app_info_information_title, true);
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        // The toolbar's back arrow behaves the same as the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
