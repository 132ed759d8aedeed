/*
 * Fills the four view fields of an upload grid cell's ViewHolder from the inflated item view; the
 * ButterKnife.bind(this, itemView) call in the ViewHolder constructor reaches this constructor. No
 * listeners are set here, because item clicks are wired in onBindViewHolder.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class UploadVideoActivity$VideoRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UploadVideoActivity.VideoRecyclerAdapter.ViewHolder target;

    @UiThread
    public UploadVideoActivity$VideoRecyclerAdapter$ViewHolder_ViewBinding(
        UploadVideoActivity.VideoRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.itemSelect = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'itemSelect'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadVideoActivity.VideoRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_layout = null;
        target.ivIcon = null;
        target.itemSelect = null;
        target.tvTime = null;
    }
}
