/*
 * Binds BaseBookingFragment's progress layout from a root view and clears it on unbind. There is
 * no one-argument form, so the caller must pass the fragment's own inflated view.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class BaseBookingFragment_ViewBinding implements Unbinder {
  private BaseBookingFragment target;

  @UiThread
  public BaseBookingFragment_ViewBinding(BaseBookingFragment target, View source) {
    this.target = target;

    target.progLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBookingFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progLinearLayout = null;
  }
}
