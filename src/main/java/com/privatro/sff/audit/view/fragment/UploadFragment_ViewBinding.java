/*
 * Binds UploadFragment's seven views by id and routes taps on the start, search and clear views to
 * its onViewClicked. The constructor finds each clickable view once, casts it into the fragment's
 * field and keeps the uncast reference so that unbind can detach the listener later. unbind must
 * run once, after the constructor: it nulls the fragment fields, then removes the three listeners.
 */
package com.privatro.sff.audit.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class UploadFragment_ViewBinding implements Unbinder {
  private UploadFragment target;

  /**
   * Kept only so that unbind can remove the click listeners it set.
   */
  private View uploadStartView;
  private View uploadSearchView;
  private View uploadEditTextClearView;

  @UiThread
  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same object gets both the typed field and the listener;
    // a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.upload_start, "field 'uploadStart' and method 'onViewClicked'");
    target.uploadStart = Utils.castView(view, R.id.upload_start, "field 'uploadStart'", TextView.class);
    uploadStartView = view;
    // DebouncingOnClickListener filters taps that arrive before its re-enable runs on the main
    // thread; accepted taps from all three views go to the one onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_search, "field 'uploadSearch' and method 'onViewClicked'");
    target.uploadSearch = Utils.castView(view, R.id.upload_search, "field 'uploadSearch'", TextView.class);
    uploadSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice views take no listener, only a typed lookup.
    target.uploadNoticeOne = Utils.findRequiredViewAsType(source, R.id.upload_notice_one, "field 'uploadNoticeOne'", TextView.class);
    target.uploadNoticeTwo = Utils.findRequiredViewAsType(source, R.id.upload_notice_two, "field 'uploadNoticeTwo'", TextView.class);
    target.uploadNoticeThree = Utils.findRequiredViewAsType(source, R.id.upload_notice_three, "field 'uploadNoticeThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_edit_text_clear, "field 'uploadEditTextClear' and method 'onViewClicked'");
    target.uploadEditTextClear = Utils.castView(view, R.id.upload_edit_text_clear, "field 'uploadEditTextClear'", ImageView.class);
    uploadEditTextClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uploadEdittext = Utils.findRequiredViewAsType(source, R.id.upload_edittext, "field 'uploadEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadStart = null;
    target.uploadSearch = null;
    target.uploadNoticeOne = null;
    target.uploadNoticeTwo = null;
    target.uploadNoticeThree = null;
    target.uploadEditTextClear = null;
    target.uploadEdittext = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reference it.
    uploadStartView.setOnClickListener(null);
    uploadStartView = null;
    uploadSearchView.setOnClickListener(null);
    uploadSearchView = null;
    uploadEditTextClearView.setOnClickListener(null);
    uploadEditTextClearView = null;
  }
}
