/*
 * Typed holder for the toolbar, web view and error views of the activity_privacy_policy layout,
 * with static factories that build it. inflate creates the layout, optionally under a parent,
 * while bind wraps an existing root view. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated versions, which call the ViewDataBinding
 * internals with this layout's id.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {


    /**
     * Every field is final and set only in the constructor, so each one refers to the same view
     * for the binding's lifetime.
     */
    public final ConstraintLayout errorContainer;
    public final ImageView errorImage;
    public final TextView errorMessage;
    public final TextView errorTitle;
    public final ImageView imageView21;
    public final ImageView imageViewBack;
    public final WebView policyWebView;
    public final Toolbar toolbar;

    /**
     * The arguments are stored as given, without null checks, and localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityPrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout errorContainer, ImageView errorImage, TextView errorMessage, TextView errorTitle, ImageView imageView21, ImageView imageViewBack, WebView policyWebView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.errorContainer = errorContainer;
        this.errorImage = errorImage;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.imageView21 = imageView21;
        this.imageViewBack = imageViewBack;
        this.policyWebView = policyWebView;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates, supplying the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, com.selroria.android.R.layout.activity_privacy_policy, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the returned root is detached and the
        // caller must add it.
        return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, com.selroria.android.R.layout.activity_privacy_policy, null, false, component);
    }
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by this layout id; the view should be the root inflated from
        // activity_privacy_policy.
        return (ActivityPrivacyPolicyBinding)bind(component, view, com.selroria.android.R.layout.activity_privacy_policy);
    }
}
