package com.privatro.sff.mvp.ui.contract;

import com.privatro.sff.audit.base.BaseView;

/**
 * Marker view contract with no members beyond BaseView.
 */
public interface HeaderTag extends BaseView {
}
