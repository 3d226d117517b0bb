/*
 * Concrete discover-screen binding created over an inflated view tree. It resolves the root and
 * seven more views into an eight-slot array. Slots 0 and 1 hold two ConstraintLayouts that are not
 * in the id table and are kept privately. The other six slots feed the parent's public fields.
 * Because the layout has no variables or observed fields, rebinding only resets the dirty flag.
 */
package com.selroria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.google.android.material.appbar.AppBarLayout;

public class LayoutDiscoverBindingImpl extends LayoutDiscoverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 2 because slots 0 and 1 belong to the two ConstraintLayouts outside
    // the id table.
    sViewsWithIds.put(R.id.offline_error_container, 2);
    sViewsWithIds.put(R.id.app_bar_layout, 3);
    sViewsWithIds.put(R.id.card_view_search_view, 4);
    sViewsWithIds.put(R.id.edit_search_view, 5);
    sViewsWithIds.put(R.id.rv_campaign_list, 6);
    sViewsWithIds.put(R.id.individual_fragment, 7);
  }

  /**
   * The flags start with all bits set; the constructor's invalidateAll narrows them to the single
   * bit 0x1.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ConstraintLayout mboundView1;

  public LayoutDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (CardView) bindings[4]
        , (EditText) bindings[5]
        , (FrameLayout) bindings[7]
        , (View) bindings[2]
        , (RecyclerView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    // The data-binding marker tags are cleared from both layouts, while setRootTag records this
    // binding on the root so that a later bind call on the root can find it.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag, including the initial 0x1, means executeBindings has not run since the
      // last invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist in this layout, so nothing is stored and true is returned for every id.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
