/*
 * Bridges DetailsCollectActivity's AdapterListener callback to that activity, so each onClick
 * closes the activity it was constructed with by calling finish.
 */
package com.privatro.sff.audit.view.activity;

public final class ActivityCollectListener implements DetailsCollectActivity.AdapterListener {
    public final DetailsCollectActivity activity;

    public ActivityCollectListener(DetailsCollectActivity detailsCollectActivity) {
        this.activity = detailsCollectActivity;
    }

    @Override
    public final void onClick() {
        this.activity.finish();
    }
}
