/*
 * A RelativeLayout that adds two stored settings, an AnimationEndListener and a title height that
 * defaults to 100, each set through a setter.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TipRelativeLayout extends RelativeLayout {
    public TipRelativeLayout(Context context) {
        super(context);
    }
    public void setAnimationEnd(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }
    private AnimationEndListener animationEndListener;
    private int titleHeight = 100;
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }
    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Declares no methods.
     */
    public interface AnimationEndListener {

    }
}
