/*
 * ButterKnife binding for MyDownloadFragment: the constructor finds the grid, the empty layout and
 * the empty text in the inflated view and assigns them to the fragment's fields, and unbind sets
 * them back to null. A second unbind throws IllegalStateException.
 */
package com.privatro.sff.audit.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class MyDownloadFragment_ViewBinding implements Unbinder {
  private MyDownloadFragment target;

  @UiThread
  public MyDownloadFragment_ViewBinding(MyDownloadFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_empty_ll = Utils.findRequiredViewAsType(source, R.id.layout_empty_ll, "field 'layout_empty_ll'", LinearLayout.class);
    target.layout_empty_tx = Utils.findRequiredViewAsType(source, R.id.layout_empty_tx, "field 'layout_empty_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.layout_empty_ll = null;
    target.layout_empty_tx = null;
  }
}
