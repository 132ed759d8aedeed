/*
 * A ViewPager that changes pages only from code and never animates: both setCurrentItem overloads
 * force smoothScroll to false, and both touch hooks return false, so swipes never move pages and
 * touches are not consumed here.
 */
package com.privatro.sff.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollerViewPager extends ViewPager {

    public NoScrollerViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //设置Item的切换时第二个参数始终传入false,切换无动画

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        // Calls the superclass two-argument form directly, so both overloads end in the same
        // non-animated switch.
        super.setCurrentItem(item, false);
    }

    //true:继承ViewPager对手指滑动的处理
    //false:重写此方法,意味着不处理与手指滑动有关的操作
    //表现为ViewPager不可手动滑动

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    //true:消费者处理Touch事件
    //false:不进行处理
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

}
