/*
 * Connects DetailsHostPicVideoActivity's bound fields to views found under a source view and
 * routes back-image clicks to onViewClicked; unbind undoes this once.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class DetailsHostPicVideoActivity_ViewBinding implements Unbinder {
    private DetailsHostPicVideoActivity target;

    private View backImgView;

    @UiThread
    public DetailsHostPicVideoActivity_ViewBinding(final DetailsHostPicVideoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the field if the view is absent.
        target.mSwipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img' and method 'onViewClicked'");
        target.inpute_activity_back_img = Utils.castView(view, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img'", ImageView.class);
        // Kept so unbind can remove the click listener it set.
        backImgView = view;
        // The debouncing listener drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsHostPicVideoActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipRefreshLayout = null;
        target.mRecyclerView = null;
        target.inpute_activity_back_img = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
