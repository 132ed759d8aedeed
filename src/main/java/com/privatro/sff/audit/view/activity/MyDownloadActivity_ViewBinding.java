/*
 * Wires MyDownloadActivity to its layout. The constructor looks up each view by id in source,
 * stores the typed views in the activity's fields, and routes clicks on five views to the
 * activity's single onViewClicked(View), which must tell them apart by id. The five clickable
 * views are also kept in this object so that unbind can detach their listeners later. The
 * constructor needs the layout already in place, and unbind may run only once; after it, the
 * activity's view fields are null.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyDownloadActivity target;

  /**
   * The back icon is kept only so unbind can remove its click listener; the same holds for the
   * other four View fields.
   */
  private View viewTitleBackIv;

  private View viewCollectEdit;

  private View viewCollectAllSelect;

  private View viewCollectCancelSelect;

  /**
   * Holds the collect_ok view.
   */
  private View viewCollectDeleteSelect;

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source or the view has another type, so a layout change fails here rather
    // than later with a null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'title_back_iv' and method 'onViewClicked'");
    target.title_back_iv = Utils.castView(view, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    viewTitleBackIv = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_edit, "field 'collect_edit' and method 'onViewClicked'");
    target.collect_edit = Utils.castView(view, R.id.collect_edit, "field 'collect_edit'", TextView.class);
    viewCollectEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collect_edit_detail_ll = Utils.findRequiredViewAsType(source, R.id.collect_edit_detail_ll, "field 'collect_edit_detail_ll'", LinearLayout.class);
    target.collect_edit_rl = Utils.findRequiredViewAsType(source, R.id.collect_edit_rl, "field 'collect_edit_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_all_select, "field 'collect_all_select' and method 'onViewClicked'");
    target.collect_all_select = Utils.castView(view, R.id.collect_all_select, "field 'collect_all_select'", TextView.class);
    viewCollectAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // collect_cancel and collect_ok get only a click listener; the activity has
    // no field for them.
    view = Utils.findRequiredView(source, R.id.collect_cancel, "method 'onViewClicked'");
    viewCollectCancelSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ok, "method 'onViewClicked'");
    viewCollectDeleteSelect = view;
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
    MyDownloadActivity target = this.target;
    // A second unbind call fails fast here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.title_back_iv = null;
    target.title_tv = null;
    target.collect_edit = null;
    target.collect_edit_detail_ll = null;
    target.collect_edit_rl = null;
    target.collect_all_select = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer keep it reachable.
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
    viewCollectEdit.setOnClickListener(null);
    viewCollectEdit = null;
    viewCollectAllSelect.setOnClickListener(null);
    viewCollectAllSelect = null;
    viewCollectCancelSelect.setOnClickListener(null);
    viewCollectCancelSelect = null;
    viewCollectDeleteSelect.setOnClickListener(null);
    viewCollectDeleteSelect = null;
  }
}
