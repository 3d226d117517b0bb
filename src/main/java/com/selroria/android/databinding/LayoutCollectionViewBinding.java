/*
 * Abstract binding for the collection-view layout. It holds final references to the progress bar,
 * restaurant list, title, description, see-all text and separator. Its static factories either
 * inflate that layout or wrap a view that is already inflated. Every factory ends in the
 * ViewDataBinding helpers, which return the generated subclass registered for the layout, so
 * callers never get this abstract type itself. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;

public abstract class LayoutCollectionViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCampaignRestaurantList;

  @NonNull
  public final TextView tvCampaignDescription;

  @NonNull
  public final TextView tvCampaignTitle;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final View viewLineSeparator;

  protected LayoutCollectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, RecyclerView rvCampaignRestaurantList,
      TextView tvCampaignDescription, TextView tvCampaignTitle, TextView tvSeeAll,
      View viewLineSeparator) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields; the view arguments are stored in the same order as the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.rvCampaignRestaurantList = rvCampaignRestaurantList;
    this.tvCampaignDescription = tvCampaignDescription;
    this.tvCampaignTitle = tvCampaignTitle;
    this.tvSeeAll = tvSeeAll;
    this.viewLineSeparator = viewLineSeparator;
  }

  @NonNull
  public static LayoutCollectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCollectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<LayoutCollectionViewBinding>inflateInternal(inflater, R.layout.layout_collection_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCollectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<LayoutCollectionViewBinding>inflateInternal(inflater, R.layout.layout_collection_view, null, false, component);
  }

  public static LayoutCollectionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollectionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic ViewDataBinding result is cast to this type, so the view is expected to be the
    // root inflated from layout_collection_view.
    return (LayoutCollectionViewBinding)bind(component, view, R.layout.layout_collection_view);
  }
}
