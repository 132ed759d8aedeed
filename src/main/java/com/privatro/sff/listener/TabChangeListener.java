/*
 * Callback that carries the index of the home page to switch to.
 */
package com.privatro.sff.listener;

/**
 * 首页切换到第position个页面
 */
public interface TabChangeListener {
    void onTabChange(int position);
}
