/*
 * Builds the horizontal slide used by scrolling items.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    public static Animation createTranslateAnimation(Context context, int start, int end){
        // Moves along x only, from start to end pixels, linearly over 15 seconds, and holds the
        // end position afterwards.
        TranslateAnimation translateAnimation=new TranslateAnimation(start,end,0, 0);
        translateAnimation.setDuration(15000);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }
}
