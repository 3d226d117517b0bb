/*
 * Implements the restaurant card binding: a static table gives each of the 22 views with an id its
 * own slot, mapBindings fills an array of 23 entries from the inflated tree, and the private
 * constructor casts the slots into the base class fields. The root ConstraintLayout sits in slot 0
 * and is kept in a private field, because the base class exposes no root field. A dirty flag under
 * the instance lock records whether a rebind is pending; invalidateAll sets it and executeBindings
 * clears it without writing to any view.
 */
package com.selroria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroria.android.R;

public class LayoutCampaignRestaurantItemBindingImpl extends LayoutCampaignRestaurantItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts as all bits set, so the binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    // Slots follow the views in layout order from 1 to 22; slot 0 is left for the root.
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.img_restaurant, 2);
    sViewsWithIds.put(R.id.img_restaurant_error, 3);
    sViewsWithIds.put(R.id.text_view_image_error, 4);
    sViewsWithIds.put(R.id.tv_restaurant_name, 5);
    sViewsWithIds.put(R.id.tv_cuisine, 6);
    sViewsWithIds.put(R.id.ratingBarLayout, 7);
    sViewsWithIds.put(R.id.ratingOne, 8);
    sViewsWithIds.put(R.id.ratingTwo, 9);
    sViewsWithIds.put(R.id.ratingThree, 10);
    sViewsWithIds.put(R.id.ratingFour, 11);
    sViewsWithIds.put(R.id.ratingFive, 12);
    sViewsWithIds.put(R.id.reviewCount, 13);
    sViewsWithIds.put(R.id.tv_new_to_selroria, 14);
    sViewsWithIds.put(R.id.tv_restaurant_address, 15);
    sViewsWithIds.put(R.id.iv_distance_icon, 16);
    sViewsWithIds.put(R.id.txt_distance, 17);
    sViewsWithIds.put(R.id.line_separator, 18);
    sViewsWithIds.put(R.id.tv_top_offer_description, 19);
    sViewsWithIds.put(R.id.cv_discover_more, 20);
    sViewsWithIds.put(R.id.tv_see_more, 21);
    // Highest slot is 22, so the count passed to mapBindings is 23; a new view needs a slot here,
    // a higher count and a cast at the matching position in the constructor.
    sViewsWithIds.put(R.id.button_see_more, 22);
  }

  public LayoutCampaignRestaurantItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings finds every listed view in one pass over root and places each at its slot in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private LayoutCampaignRestaurantItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's alphabetical parameter order, so the indexes jump:
    // buttonSeeMore comes first but takes slot 22, and card takes slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[22]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[16]
        , (android.view.View) bindings[18]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, then setRootTag stores this binding
    // on the root view so that bind on a recycled view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the flag to one bit and then asks for a rebind, which the runtime schedules
        // rather than running here.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1, counts as pending.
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
      // Reset under the lock that invalidateAll uses, so hasPendingBindings reports false once a
      // pass has run.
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
