/*
 * Connects an UploadVideoActivity to the views of a source view: the constructor looks up six
 * views by id, stores them into the activity's fields, and routes clicks on the OK text and the
 * back icon to onViewClicked. unbind undoes this once, clearing the fields and detaching both
 * listeners, and the target field doubles as the marker of whether the binding is still live.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.audit.util.viewutil.UploadVideoProgressView;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  private View viewUploadVideoOk;

  private View viewTitleBack;

  @UiThread
  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'headerText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The OK view is fetched once as a plain View, so the same instance serves both the typed
    // field and the click listener kept for unbind; a missing id makes ButterKnife's required
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.activity_upload_video_ok, "field 'activityUploadVideoOk' and method 'onViewClicked'");
    target.activityUploadVideoOk = Utils.castView(view, R.id.activity_upload_video_ok, "field 'activityUploadVideoOk'", TextView.class);
    viewUploadVideoOk = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run again
    // after the first, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'mProgressBar'", UploadVideoProgressView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
    // The back icon gets no field, only a listener; both listeners pass the clicked view, so
    // onViewClicked has to tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoActivity target = this.target;
    // Calling unbind twice fails here rather than touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.mRecyclerView = null;
    target.activityUploadVideoOk = null;
    target.progressLayout = null;
    target.mProgressBar = null;
    target.progressTv = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the anonymous listeners that reference the activity.
    viewUploadVideoOk.setOnClickListener(null);
    viewUploadVideoOk = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
