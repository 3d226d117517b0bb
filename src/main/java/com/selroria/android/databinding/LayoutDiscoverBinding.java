/*
 * Abstract binding for the discover screen layout. It exposes the app bar, the search card with
 * its edit field, the campaign list, the offline error container and a FrameLayout. The static
 * inflate overloads create the layout from an inflater, optionally under a parent, and the bind
 * overloads wrap a view that is already inflated. Each of them delegates to ViewDataBinding, which
 * returns the generated subclass for this layout.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LayoutDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewSearchView;

  @NonNull
  public final EditText editSearchView;

  @NonNull
  public final FrameLayout individualFragment;

  @NonNull
  public final View offlineErrorContainer;

  @NonNull
  public final RecyclerView rvCampaignList;

  protected LayoutDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CardView cardViewSearchView, EditText editSearchView,
      FrameLayout individualFragment, View offlineErrorContainer, RecyclerView rvCampaignList) {
    // The field count and component go to the superclass; the six view arguments are stored
    // unchanged, matched to the fields by position.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cardViewSearchView = cardViewSearchView;
    this.editSearchView = editSearchView;
    this.individualFragment = individualFragment;
    this.offlineErrorContainer = offlineErrorContainer;
    this.rvCampaignList = rvCampaignList;
  }

  @NonNull
  public static LayoutDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the new view is left
    // unattached.
    return ViewDataBinding.<LayoutDiscoverBinding>inflateInternal(inflater, R.layout.layout_discover, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<LayoutDiscoverBinding>inflateInternal(inflater, R.layout.layout_discover, null, false, component);
  }

  public static LayoutDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the generic binding, so the view should be the root of
    // layout_discover.
    return (LayoutDiscoverBinding)bind(component, view, R.layout.layout_discover);
  }
}
