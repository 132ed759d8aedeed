/*
 * Bridges DetailsDownloadActivity's AdapterCallback to that activity, so each callback closes the
 * activity it was constructed with by calling finish.
 */
package com.privatro.sff.audit.view.activity;

public final class DownloadListenerHolder implements DetailsDownloadActivity.AdapterCallback {
    public final DetailsDownloadActivity activity;

    public DownloadListenerHolder(DetailsDownloadActivity detailsDownloadActivity) {
        this.activity = detailsDownloadActivity;
    }

    @Override
    public final void callback() {
        this.activity.finish();
    }
}
