/*
 * Binds SelectInterestActivity's RecyclerView and sends clicks on the start and skip buttons to
 * its onClick(View), which switches on the view id. Only the RecyclerView becomes a field; the two
 * buttons are kept here just so unbind can remove their listeners. unbind nulls the field,
 * detaches both listeners and throws if called a second time.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class SelectInterestActivity_ViewBinding implements Unbinder {
  private SelectInterestActivity target;

  private View viewButtonStart;

  private View viewTvSkip;

  @UiThread
  public SelectInterestActivity_ViewBinding(final SelectInterestActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A missing button_start in the layout throws an IllegalStateException here, because the view
    // is required even though only its click is bound.
    view = Utils.findRequiredView(source, R.id.button_start, "method 'onClick'");
    viewButtonStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point at
    // the activity.
    viewButtonStart.setOnClickListener(null);
    viewButtonStart = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
