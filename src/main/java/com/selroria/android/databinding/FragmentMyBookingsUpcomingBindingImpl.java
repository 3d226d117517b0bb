/*
 * Implements the upcoming-bookings binding: a static id-to-slot table guides mapBindings through
 * the inflated tree, and the private constructor casts each slot to the base class field it feeds.
 * It differs from the past-bookings implementation by one extra slot for the FloatingActionButton.
 * A dirty flag guarded by the instance lock marks pending work; invalidateAll sets it and requests
 * a rebind, and executeBindings clears it.
 */
package com.selroria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroria.android.R;

public class FragmentMyBookingsUpcomingBindingImpl extends FragmentMyBookingsUpcomingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * All bits set at first, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is kept for the root RelativeLayout, so the entries start at 1.
    sViewsWithIds.put(R.id.layout_error_offline, 1);
    sViewsWithIds.put(R.id.layout_no_mybookings, 2);
    sViewsWithIds.put(R.id.progressLayout, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.recycler_my_upcoming_bookings, 5);
    sViewsWithIds.put(2131230893, 6);
    sViewsWithIds.put(2131230885, 7);
    sViewsWithIds.put(2131230888, 8);
    sViewsWithIds.put(2131230887, 9);
    sViewsWithIds.put(2131230890, 10);
    // The eleventh entry makes the array length 12; adding a view means a new slot here, a larger
    // count in mapBindings and a new cast in the constructor.
    sViewsWithIds.put(R.id.fabAddBooking, 11);
  }

  public FragmentMyBookingsUpcomingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns views indexed by the slots above; each slot not filled stays null and
    // would reach a @NonNull field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentMyBookingsUpcomingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // Removes the tag mapBindings relied on to find the root, then setRootTag attaches this
    // binding to the root view for later lookups.
    this.mainContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag to a single bit before requestRebind, so a rebind scheduled by the data
        // binding runtime sees pending work.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any flag bit is set, including the initial -1.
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
      // The flag is cleared inside the same lock that invalidateAll takes, so an invalidation on
      // another thread is not lost between the read and the reset.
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
