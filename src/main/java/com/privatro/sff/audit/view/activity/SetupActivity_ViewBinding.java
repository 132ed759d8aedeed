/*
 * Connects SetupActivity's annotated fields to the views in its layout and routes their clicks to
 * onViewClicked. The constructor looks up each id in source, casts the view to the field's type
 * and stores it on the target. The six clickable views also get a DebouncingOnClickListener, and a
 * private reference to each is kept so unbind can remove those listeners later. unbind nulls the
 * target's fields and these references, and may be called only once.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class SetupActivity_ViewBinding implements Unbinder {
    private SetupActivity target;

    private View setupReturnView;

    private View setupVersionsView;

    private View setupPrivacyView;

    private View setupServiceView;

    private View setupLogoffView;

    private View acountCancelView;

    @UiThread
    public SetupActivity_ViewBinding(final SetupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this text, when the id is missing
        // from the layout; header_return is kept as a plain View, so no cast follows.
        view = Utils.findRequiredView(source, R.id.header_return, "field 'setupReturn' and method 'onViewClicked'");
        target.setupReturn = view;
        setupReturnView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
        // finished handling the previous one, so a double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_versions, "field 'setupVersions' and method 'onViewClicked'");
        target.setupVersions = Utils.castView(view, R.id.setup_versions, "field 'setupVersions'", RelativeLayout.class);
        setupVersionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_privacy, "field 'setupPrivacy' and method 'onViewClicked'");
        target.setupPrivacy = Utils.castView(view, R.id.setup_privacy, "field 'setupPrivacy'", RelativeLayout.class);
        setupPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_service, "field 'setupService' and method 'onViewClicked'");
        target.setupService = Utils.castView(view, R.id.setup_service, "field 'setupService'", RelativeLayout.class);
        setupServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_logoff, "field 'setupLogoff' and method 'onViewClicked'");
        target.setupLogoff = Utils.castView(view, R.id.setup_logoff, "field 'setupLogoff'", TextView.class);
        setupLogoffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvHead and tvVersion only display text, so they get no listener and no stored reference.
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'tvHead'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.acount_cancel, "field 'acount_cancel' and method 'onViewClicked'");
        target.acount_cancel = Utils.castView(view, R.id.acount_cancel, "field 'acount_cancel'", RelativeLayout.class);
        acountCancelView = view;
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
        SetupActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of running on nulled views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setupReturn = null;
        target.setupVersions = null;
        target.setupPrivacy = null;
        target.setupService = null;
        target.setupLogoff = null;
        target.tvHead = null;
        target.tvVersion = null;
        target.acount_cancel = null;

        // Removing each listener drops the anonymous class's hold on target, which it captured in
        // the constructor.
        setupReturnView.setOnClickListener(null);
        setupReturnView = null;
        setupVersionsView.setOnClickListener(null);
        setupVersionsView = null;
        setupPrivacyView.setOnClickListener(null);
        setupPrivacyView = null;
        setupServiceView.setOnClickListener(null);
        setupServiceView = null;
        setupLogoffView.setOnClickListener(null);
        setupLogoffView = null;
        acountCancelView.setOnClickListener(null);
        acountCancelView = null;
    }
}
