/*
 * Connects a DetailsActivity to the views in its layout. The constructor looks up the
 * swipe-refresh layout, the recycler view, the back image and the guide layout, and stores them in
 * the activity's fields. Clicks on the back image and on the guide layout both go to the
 * activity's onViewClicked. unbind undoes this, and it may run only once for each binding.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target means the bindings have already been cleared.
     */
    private DetailsActivity target;

    /**
     * The view is kept here because unbind clears the activity's field first and still needs the
     * view to remove its click listener.
     */
    private View backImgView;

    private View guideView;

    @UiThread
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw when the layout lacks the id. The quoted text
        // names the missing field in that error.
        target.mSwipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img' and method 'onViewClicked'");
        target.inpute_activity_back_img = Utils.castView(view, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img'", ImageView.class);
        backImgView = view;
        // Butter Knife's debouncing listener drops repeated clicks that arrive before the first
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
        target.rlGuide = Utils.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
        guideView = view;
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
        DetailsActivity target = this.target;
        // A second unbind fails loudly instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipRefreshLayout = null;
        target.mRecyclerView = null;
        target.inpute_activity_back_img = null;
        target.rlGuide = null;

        // The listeners are removed through the kept view references, because the target's fields
        // were nulled just above.
        backImgView.setOnClickListener(null);
        backImgView = null;
        guideView.setOnClickListener(null);
        guideView = null;
    }
}
