/*
 * Concrete binding for the collection-view layout, built over a view tree that is already
 * inflated. The constructor resolves the root and six id-bearing views into an array slot by slot,
 * passes the typed views to the parent, clears the root's tag and schedules a first rebind. The
 * layout declares no variables or observed fields, so the dirty-flag cycle only satisfies
 * ViewDataBinding: invalidateAll marks the binding dirty and executeBindings just clears the flag.
 */
package com.selroria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;

public class LayoutCollectionViewBindingImpl extends LayoutCollectionViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root ConstraintLayout, so
    // the ids use slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_campaign_title, 1);
    sViewsWithIds.put(R.id.tv_see_all, 2);
    sViewsWithIds.put(R.id.tv_campaign_description, 3);
    sViewsWithIds.put(R.id.rv_campaign_restaurant_list, 4);
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.view_line_separator, 6);
  }

  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public LayoutCollectionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six views listed in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutCollectionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses, replacing the all-bits value the field starts
        // with.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so no value is stored and true is returned for any id.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and reset under the lock; with no expressions in the layout, nothing else
    // is applied.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
