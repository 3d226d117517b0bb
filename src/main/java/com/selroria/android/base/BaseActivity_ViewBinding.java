package com.selroria.android.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selroria.android.R;

/**
 * ButterKnife binder for BaseActivity. The constructor finds the error panel and three buttons in
 * the source view, assigns the panel to the activity's field and attaches listeners that call
 * onButtonClicked. The view fields keep the buttons so unbind can detach those listeners and clear
 * the panel reference.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view2131231341;

  private View view2131231234;

  private View view2131231238;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as root, so lookups cover all content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout.
    target.rootErrorView = Utils.findRequiredViewAsType(source, R.id.includeLayoutErrorOffline, "field 'rootErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonOffLineRetry, "method 'onButtonClicked'");
    view2131231341 = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLocationCancel, "method 'onButtonClicked'");
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLocationConfirm, "method 'onButtonClicked'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws; the target is nulled first so any later call detects it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootErrorView = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
  }
}
