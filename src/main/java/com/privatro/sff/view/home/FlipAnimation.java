/*
 * Spins a view one full turn about its vertical axis with a 3D camera, pivoting on the view's
 * centre, which initialize computes from the view size before any frame is applied.
 */
package com.privatro.sff.view.home;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    
    //摄像机
    Camera camera = new Camera();
    //动画的中心点
    int centerX;
    int centerY;

    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore bracket each frame so this frame's rotation does not pile onto the
        // camera state left by the last one.
        camera.save();
        camera.setLocation(0, 0, 360);
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Moving the centre to the origin before the camera matrix and back afterwards makes the
        // turn pivot on the middle, so a 200x100 view pivots at (100, 50).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
    
    @Override
    public void initialize(int width, int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        // The overshoot interpolator lets interpolatedTime go past 1, so the spin runs beyond 360
        // degrees before settling back.
        setInterpolator(new OvershootInterpolator());
    }

    

}
