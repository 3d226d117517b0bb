/*
 * Binds the views of AddBookingActivity for ButterKnife. The constructor looks up each required
 * view by id under a root view, checks its type and writes it into the activity's package-visible
 * fields, and unbind clears them again. Construction must come after setContentView, because the
 * lookups run against the inflated layout.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class AddBookingActivity_ViewBinding implements Unbinder {
  private AddBookingActivity target;

  @UiThread
  public AddBookingActivity_ViewBinding(AddBookingActivity target) {
    // The one-argument form searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookingActivity_ViewBinding(AddBookingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is used in that failure message.
    target.etvBookingEmail = Utils.findRequiredViewAsType(source, R.id.etvBookingEmail, "field 'etvBookingEmail'", EditText.class);
    target.etvBookingReference = Utils.findRequiredViewAsType(source, R.id.etvBookingReference, "field 'etvBookingReference'", EditText.class);
    target.tvBookingEmailErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvBookingEmailErrorMsg, "field 'tvBookingEmailErrorMsg'", TextView.class);
    target.tvBookingReferenceErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvBookingReferenceErrorMsg, "field 'tvBookingReferenceErrorMsg'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBookingActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvBookingEmail = null;
    target.etvBookingReference = null;
    target.tvBookingEmailErrorMsg = null;
    target.tvBookingReferenceErrorMsg = null;
    target.progress_bar = null;
  }
}
