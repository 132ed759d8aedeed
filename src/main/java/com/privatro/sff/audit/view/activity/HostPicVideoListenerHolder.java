/*
 * Supplies a single shared PicListener whose onClick does nothing, so clicks routed to it have no
 * effect; the private constructor keeps INSTANCE the only one.
 */
package com.privatro.sff.audit.view.activity;

public final class HostPicVideoListenerHolder implements DetailsHostPicVideoActivity.PicListener {
    public static final HostPicVideoListenerHolder INSTANCE = new HostPicVideoListenerHolder();

    private HostPicVideoListenerHolder() {
    }

    @Override
    public final void onClick() {
    }
}
