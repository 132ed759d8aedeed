package com.privatro.sff.ui;

/**
 * 同 viewhelper.ViewVisibility
 */
public class ViewVisibility extends com.privatro.sff.viewhelper.ViewVisibility {
}
