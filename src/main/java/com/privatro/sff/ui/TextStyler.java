package com.privatro.sff.ui;

/**
 * 同 viewhelper.TextStyler
 */
public class TextStyler extends com.privatro.sff.viewhelper.TextStyler {
}
