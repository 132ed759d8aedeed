/*
 * Plays a reward fly-in effect: a set of ten icons slides from their layout positions toward one
 * screen point while a label shows the formatted amount. The constructor looks up two containers
 * and twenty icons once from the activity: the left set is used by playHongBaoAnim and the right
 * set by playIngotAnim. Each play call shows its amount layer and container, then starts one
 * AnimatorSet of per-icon X and Y moves with staggered durations and plays sound 3. When the
 * longest move ends, it fades the given layer and hides both views again. The show methods only
 * forward to the matching play method.
 */
package com.privatro.sff.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.presenter.RedPacketFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RewardFlyAnimator {

    /**
     * Filled in the constructor in index order 1 to 10; that order sets each icon's duration, so
     * index 0 arrives first.
     */
    private List<ImageView> leftIcons = new ArrayList<>();
    private List<ImageView> rightIcons = new ArrayList<>();

    /**
     * Used for screen and status-bar sizes, dp conversion and loading the fade animation.
     */
    private Context context;
    private RedPacketFragment callback;

    // 顶部容器 - 红包动画父容器
    private RelativeLayout topLayer;
    /**
     * Container made visible for playIngotAnim and set GONE when its animation set ends; topLayer
     * plays the same role for playHongBaoAnim.
     */
    private RelativeLayout bottomLayer;

    /**
     * Kept only to fill leftIcons; the animations read the list, not these fields.
     */
    private ImageView leftIcon1;
    private ImageView leftIcon2;
    private ImageView leftIcon3;
    private ImageView leftIcon4;
    private ImageView leftIcon5;
    private ImageView leftIcon6;
    private ImageView leftIcon7;
    private ImageView leftIcon8;
    private ImageView leftIcon9;
    private ImageView leftIcon10;

    /**
     * Kept only to fill rightIcons, in the same way as the left fields.
     */
    private ImageView rightIcon1;
    private ImageView rightIcon2;
    private ImageView rightIcon3;
    private ImageView rightIcon4;
    private ImageView rightIcon5;
    private ImageView rightIcon6;
    private ImageView rightIcon7;
    private ImageView rightIcon8;
    private ImageView rightIcon9;
    private ImageView rightIcon10;

    /**
     * All views are looked up here once, so the activity's content view must already contain these
     * ids when the animator is built.
     */
    public RewardFlyAnimator(Activity activity, Context context, RedPacketFragment callback) {
        this.context = context;
        this.callback = callback;
        topLayer = activity.findViewById(R.id.rl_top_layer);
        bottomLayer = activity.findViewById(R.id.rl_bottom_layer);
        leftIcon1 = activity.findViewById(R.id.iv_hongbao_1);
        leftIcon2 = activity.findViewById(R.id.iv_hongbao_2);
        leftIcon3 = activity.findViewById(R.id.iv_hongbao_3);
        leftIcon4 = activity.findViewById(R.id.iv_hongbao_4);
        leftIcon5 = activity.findViewById(R.id.iv_hongbao_5);
        leftIcon6 = activity.findViewById(R.id.iv_hongbao_6);
        leftIcon7 = activity.findViewById(R.id.iv_hongbao_7);
        leftIcon8 = activity.findViewById(R.id.iv_hongbao_8);
        leftIcon9 = activity.findViewById(R.id.iv_hongbao_9);
        leftIcon10 = activity.findViewById(R.id.iv_hongbao_10);
        rightIcon1 = activity.findViewById(R.id.iv_ingot_1);
        rightIcon2 = activity.findViewById(R.id.iv_ingot_2);
        rightIcon3 = activity.findViewById(R.id.iv_ingot_3);
        rightIcon4 = activity.findViewById(R.id.iv_ingot_4);
        rightIcon5 = activity.findViewById(R.id.iv_ingot_5);
        rightIcon6 = activity.findViewById(R.id.iv_ingot_6);
        rightIcon7 = activity.findViewById(R.id.iv_ingot_7);
        rightIcon8 = activity.findViewById(R.id.iv_ingot_8);
        rightIcon9 = activity.findViewById(R.id.iv_ingot_9);
        rightIcon10 = activity.findViewById(R.id.iv_ingot_10);

        leftIcons.add(leftIcon1);
        leftIcons.add(leftIcon2);
        leftIcons.add(leftIcon3);
        leftIcons.add(leftIcon4);
        leftIcons.add(leftIcon5);
        leftIcons.add(leftIcon6);
        leftIcons.add(leftIcon7);
        leftIcons.add(leftIcon8);
        leftIcons.add(leftIcon9);
        leftIcons.add(leftIcon10);
        rightIcons.add(rightIcon1);
        rightIcons.add(rightIcon2);
        rightIcons.add(rightIcon3);
        rightIcons.add(rightIcon4);
        rightIcons.add(rightIcon5);
        rightIcons.add(rightIcon6);
        rightIcons.add(rightIcon7);
        rightIcons.add(rightIcon8);
        rightIcons.add(rightIcon9);
        rightIcons.add(rightIcon10);
    }

    /**
     * 在指定容器上播放淡出动画
     **/
    private void hideLayer(RelativeLayout view) {
        // Only starts a view animation on the layer and sets no visibility, so the animation
        // resource is the whole effect.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.gold_fade_out);
        view.startAnimation(anim);
    }

    /**
     * 红包动画
     **/
    @SuppressLint("SetTextI18n")
    public void playHongBaoAnim(RelativeLayout fadeLayer, RelativeLayout xianjin_layer, TextView tx_xianjin, String amount) {
        // The label is set and its layer shown before any motion starts, so the amount stays
        // visible for the whole flight.
        tx_xianjin.setText("+" + AppUtils.formatAmount(amount));
        xianjin_layer.setVisibility(View.VISIBLE);
        topLayer.setVisibility(View.VISIBLE);

        int screenWidth = AppUtils.getScreenWidth(context);
        int screenHeight = AppUtils.getScreenHeight(context);

        AnimatorSet animatorSet = new AnimatorSet();
        Collection<Animator> animations = new ArrayList<>();

        // Y target, negated so the icons move up. Example: height 1920, dp2px(106)=318,
        // dp2px(57)=171 and a status bar of 72 give (1920-318)/2=801, then 801-171-72=558, so
        // -558.
        int moveToStartCenterY = ((screenHeight - DensityUtil.dp2px(context, 106.0f)) / 2 - DensityUtil.dp2px(context, 57.0f) - StatusBarUtil.getStatusBarHeight(context)) * -1;
        // X target, negated so the icons move left. Example: width 1080 and dp2px(22)=66 give
        // 540-66=474, so -474. Every icon gets the same offset, so each moves the same distance
        // from its own layout position.
        int moveToStartCenterX = ((screenWidth / 2) - DensityUtil.dp2px(context, 22.0f)) * -1;

        for (int i = 0; i < leftIcons.size(); i++) {
            ImageView view = leftIcons.get(i);
            // Each move starts from 0, so a replay begins again at the layout position even though
            // the last play left the icon translated.
            ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0.0f, moveToStartCenterY);
            ObjectAnimator moveXAnimator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, moveToStartCenterX);
            // Staggered durations: icon 0 takes 200 ms and icon 9 takes 2000 ms. All start
            // together, so they arrive one after another and the set lasts 2000 ms.
            long duration = i * 200 + 200;
            moveXAnimator.setDuration(duration);
            moveYAnimator.setDuration(duration);
            animations.add(moveXAnimator);
            animations.add(moveYAnimator);
        }

        // playTogether starts all twenty animators at once; the stagger comes only from the
        // durations.
        animatorSet.playTogether(animations);

        animatorSet.start();

        // Key 3 is one of the keys filled by SoundPlayer.initSounds; it plays once (loop 0) at
        // half volume and is silent if initSounds has not run.
        SoundPlayer.playSound(3, 0, 0.5f);

        // Attached after start(); the end event comes only after the longest child finishes, on a
        // later frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the 2000 ms icon: fades the caller's layer and hides the container
                // and amount layer. The icons keep their moved translation until the next play
                // resets it.
                hideLayer(fadeLayer);
                topLayer.setVisibility(View.GONE);
                xianjin_layer.setVisibility(View.GONE);
            }

        });
    }

    /**
     * 显示红包动画
     **/
    public void showHongBao(String amount, RelativeLayout fadeLayer, RelativeLayout xianjin_layer, TextView tx_xianjin) {

        // Forwards with the amount moved to the last argument.
        playHongBaoAnim(fadeLayer, xianjin_layer, tx_xianjin, amount);
    }

    /**
     * 显示元宝动画
     **/
    public void showIngot(String amount, RelativeLayout fadeLayer, RelativeLayout yuanbao_layer, TextView tx_yuanbao) {
        // Forwards with the amount moved to the last argument.
        playIngotAnim(fadeLayer, yuanbao_layer, tx_yuanbao, amount);
    }

    /**
     * 元宝动画
     **/
    @SuppressLint("SetTextI18n")
    public void playIngotAnim(RelativeLayout fadeLayer, RelativeLayout yuanbao_layer, TextView tx_yuanbao, String amount) {

        // Same flow as playHongBaoAnim, but it uses rightIcons and bottomLayer and has its own X
        // geometry.
        tx_yuanbao.setText("+" + AppUtils.formatAmount(amount));
        yuanbao_layer.setVisibility(View.VISIBLE);
        bottomLayer.setVisibility(View.VISIBLE);
        // Width is cut by 130 dp before halving. Example: width 1080 and dp2px(130)=390 give 690.
        int screenWidth = AppUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 130.0f);
        int screenHeight = AppUtils.getScreenHeight(context);

        AnimatorSet animatorSet = new AnimatorSet();
        Collection<Animator> animations = new ArrayList<>();

        int moveToStartCenterY = ((screenHeight - DensityUtil.dp2px(context, 106.0f)) / 2 - DensityUtil.dp2px(context, 57.0f) - StatusBarUtil.getStatusBarHeight(context)) * -1;
        // With the example above, 690/2=345 and dp2px(123)=369 give 345-369=-24, negated to +24.
        // Here the icons can shift right; the sign depends on screen width.
        int moveToStartCenterX = ((screenWidth / 2) - DensityUtil.dp2px(context, 123.0f)) * -1;

        for (int i = 0; i < rightIcons.size(); i++) {
            ImageView view = rightIcons.get(i);
            ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0.0f, moveToStartCenterY);
            ObjectAnimator moveXAnimator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, moveToStartCenterX);
            long duration = i * 200 + 200;
            moveXAnimator.setDuration(duration);
            moveYAnimator.setDuration(duration);
            animations.add(moveXAnimator);
            animations.add(moveYAnimator);
        }

        animatorSet.playTogether(animations);
        animatorSet.start();

        SoundPlayer.playSound(3, 0, 0.5f);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideLayer(fadeLayer);
                bottomLayer.setVisibility(View.GONE);
                yuanbao_layer.setVisibility(View.GONE);
            }

        });
    }
}
