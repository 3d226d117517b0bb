/*
 * Binds the five view fields of SearchActivity to views found by id under a root view, and clears
 * them on unbind. The constructor looks up each id with findRequiredViewAsType. That call throws
 * when a view is missing or has a different type, and the error names the field. The binding holds
 * the target until unbind, which nulls every field and can succeed only once.
 */
package com.selroria.android.uimodules.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgPoweredByGoogle = Utils.findRequiredViewAsType(source, R.id.imgPoweredByGoogle, "field 'imgPoweredByGoogle'", ImageView.class);
    target.rlNoSearchResultFound = Utils.findRequiredViewAsType(source, R.id.rl_no_search_result_found, "field 'rlNoSearchResultFound'", RelativeLayout.class);
    target.txtNoSearchResultFound = Utils.findRequiredViewAsType(source, R.id.txt_no_search_result_found, "field 'txtNoSearchResultFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws IllegalStateException because the target reference was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.imgPoweredByGoogle = null;
    target.rlNoSearchResultFound = null;
    target.txtNoSearchResultFound = null;
  }
}
