/*
 * Optional page callbacks, both defaulting to doing nothing.
 */
package com.privatro.sff.audit.base;

public interface BaseView<T> {
    default void onWallpaperPageLoaded(T result) {
    }

    default void onWallpaperPageError(T result) {
    }
}
