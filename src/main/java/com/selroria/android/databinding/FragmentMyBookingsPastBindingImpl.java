/*
 * Builds the past-bookings binding by locating each view that has an id once in the inflated tree
 * and handing the views to the base class. A static table maps view ids to slots in the array that
 * mapBindings fills, and the private constructor casts each slot to its field type. A single dirty
 * flag marks a rebind as pending: invalidateAll sets it and executeBindings clears it, and no view
 * is written in between.
 */
package com.selroria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroria.android.R;

public class FragmentMyBookingsPastBindingImpl extends FragmentMyBookingsPastBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1L sets every bit, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    // Values are indexes into the bindings array; slot 0 holds the root, so the ten entries need
    // an array of length 11.
    sViewsWithIds.put(R.id.layout_error_offline_past, 1);
    sViewsWithIds.put(R.id.layout_no_mybookings_past, 2);
    sViewsWithIds.put(R.id.progressLayout, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.recycler_my_past_bookings, 5);
    // Slots 6 to 10 feed the error-panel fields, as the private constructor casts them; changing a
    // slot here needs the matching index changed there.
    sViewsWithIds.put(2131230893, 6);
    sViewsWithIds.put(2131230885, 7);
    sViewsWithIds.put(2131230888, 8);
    sViewsWithIds.put(2131230887, 9);
    sViewsWithIds.put(2131230890, 10);
  }

  public FragmentMyBookingsPastBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and fills the array by slot; the constructor below must cast
    // each slot to the type of the view actually found there.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentMyBookingsPastBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // Clears the tag that mapBindings used to find the root, then setRootTag stores this binding
    // on the root view so later lookups return this instance.
    this.mainContent.setTag(null);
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
      // Any nonzero value, including the initial -1, reports work as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The reset happens under the same lock that invalidateAll uses, so hasPendingBindings
      // becomes false after a pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
}
