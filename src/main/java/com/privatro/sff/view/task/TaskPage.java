/*
 * Fragment that only supplies the fragment_task layout id to BaseFragment; its view and data setup
 * hooks do nothing.
 */
package com.privatro.sff.view.task;

import android.view.View;

import com.privatro.sff.model.base.BaseFragment;
import com.privatro.sff.R;

public class TaskPage extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void initData() {
    }
}
