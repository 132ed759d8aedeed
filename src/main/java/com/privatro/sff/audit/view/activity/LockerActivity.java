/*
 * Full-screen lock page that shows a user-chosen image or looping video behind a clock and date,
 * and closes itself when the touch-to-unlock view reports an unlock. startActivity launches it
 * only when the lock-show preference is on, as a new task kept out of recents. initViews binds the
 * views, sets window flags to show above the keyguard, registers a receiver for time, power and
 * screen broadcasts, and then picks the content. A .mp4 path waits for the SurfaceView's surface
 * before it creates a MediaPlayer, and any other existing file is loaded into the ImageView. The
 * player is paused and resumed with the activity and released when the surface or the activity is
 * destroyed.
 */
package com.privatro.sff.audit.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.privatro.sff.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.util.lockview.LockTimeFormatter;
import com.privatro.sff.audit.util.lockview.TouchToUnLockView;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.mvp.presenter.ActivityPresenter;
import com.privatro.sff.utils.ImageLoader;
import com.xdandroid.hellodaemon.IntentWrapper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class LockerActivity extends BaseActivity<ActivityPresenter>implements BaseView{

    @BindView(R.id.lockview_img)
    ImageView lockview_img;


    /**
     * Non-null only while registered; both register and unregister test it, so repeated calls
     * neither register twice nor unregister an unknown receiver.
     */
    protected StatusReceiver receiver;
    /**
     * The formatters fix the device locale when the activity is built: "EEEE" gives the full
     * weekday name and "MMM d" gives the short month name and the day.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
    /**
     * Reused for every clock update; updateTimeDisplay sets it to the current time before
     * formatting.
     */
    private final Calendar calendar = GregorianCalendar.getInstance();
    @BindView(R.id.surfaceview)
    SurfaceView surfaceview;
    @BindView(R.id.lock_container)
    RelativeLayout mContainerView;

    @BindView(R.id.tv_lock_time)
    TextView mLockTime;
    @BindView(R.id.tv_lock_date)
    TextView mLockDate;
    @BindView(R.id.touch_unlock_view)
    TouchToUnLockView mUnlockView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Read once in setupLockContent and used again by startVideoPlayback when the surface is
     * created.
     */
    private String filePath;
    private Intent intent;


    public static void startActivity(Context context) {
        // When the switch is off the call does nothing, so callers need not check the preference
        // themselves.
        if (PreferenceUtil.isLockShowSwitchOpen()) {
            context.startActivity(createLockIntent(context));
        }
    }

    private void applyWindowFlags(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();

        // The translucent status flag exists only from API 19 (KitKat) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The |= keeps every flag already set on the window's attributes.
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // The changed flags only take effect once the attributes are written back to the window.
        window.setAttributes(lp);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        //锁屏上方显示并解除键盘锁
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void initParams() {
        presenter=new ActivityPresenter();
    }

    public void unregisterScreenReceiver() {
        // Returns early when no receiver is held, so a second call, or a call before registration,
        // does nothing.
        if (receiver == null) {
            return;
        }

        unregisterReceiver(receiver);
        receiver = null;
    }
    public void registerScreenReceiver() {
        if (receiver != null) {
            return;
        }

        // Registration at runtime is needed for ACTION_TIME_TICK, which the system does not
        // deliver to manifest receivers; of these actions, only the tick changes anything in
        // onScreenAction.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        receiver = new StatusReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initViews() {
        // Binding must come first, because setupLockContent below uses the bound views.
        ButterKnife.bind(this);
        intent = getIntent();
        CommonUtils.setTranslucentStatusBar(this, true);
        applyWindowFlags(getWindow());
        //注册广播接收
        registerScreenReceiver();
        //设置锁屏图片和视频
        setupLockContent();
    }








    @NonNull
    private static Intent createLockIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockerActivity.class);
        // NEW_TASK is required when context is not an Activity, and EXCLUDE_FROM_RECENTS keeps the
        // lock page out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }

    private void setupLockContent() {
        //是否有文件
        filePath = PreferenceUtil.getLockScreenFilePath();
        // An empty path means no content was chosen: nothing is shown, but the unlock listener and
        // the time display below are still set up.
        //文件是否存在
        File file = new File(filePath);
        // The cases are checked in order: empty path, missing file, video, then image. The suffix
        // test is case-sensitive, so a path ending in ".MP4" goes to the image branch.
        if (filePath.equals("")) {
        } else if (!file.exists()) {
            Toast.makeText(this, "文件路径不存在", Toast.LENGTH_LONG).show();
        } else if (filePath.endsWith(".mp4")) {
            surfaceview.setVisibility(View.VISIBLE);
            lockview_img.setVisibility(View.GONE);
            // Playback cannot start yet because the player needs a surface, so it is created in
            // the surfaceCreated callback.
            setupSurfaceCallback();
        } else {
            surfaceview.setVisibility(View.GONE);
            lockview_img.setVisibility(View.VISIBLE);
            ImageLoader.loadFile(context, lockview_img, file);
        }
        //处理屏幕上锁的内容
        mUnlockView.setOnTouchToUnlockListener(new TouchToUnLockView.UnlockListener() {
            @Override
            public void onProgress(float progress) {
                if (mContainerView != null) {
                    // Fades the container as the drag grows, with a floor so it never vanishes:
                    // progress 0.5 gives alpha 0.5, and progress 0.97 gives 0.03, which is raised
                    // to 0.05.
                    float alpha = 1.0f - progress;
                    if (alpha < 0.05f) {
                        alpha = 0.05f;
                    }
                    mContainerView.setAlpha(alpha);

                    final float maxGrowth = 0.08f;
                    // Growth is capped at 8% by clamping progress to 1: progress 0.5 scales to
                    // 1.04, and any progress above 1 scales to 1.08.
                    mContainerView.setScaleX(1.0f + maxGrowth * (progress > 1 ? 1.0f : progress));
                    mContainerView.setScaleY(1.0f + maxGrowth * (progress > 1 ? 1.0f : progress));
                }
            }

            @Override
            public void onReset() {
                if (mContainerView != null) {
                    // Reset.
                    mContainerView.setAlpha(1.0f);
                    // Also clears the tint that onPress set, so a released drag returns the page
                    // to its resting look.
                    mContainerView.setBackgroundColor(Color.TRANSPARENT);
                    mContainerView.setScaleX(1.0f);
                    mContainerView.setScaleY(1.0f);
                }
            }

            @Override
            public void onPress() {
                if (mContainerView != null) {
                    // Tints the container while the unlock view is pressed; onReset sets it back
                    // to transparent.
                    mContainerView.setBackgroundColor(Color.parseColor("#66000000"));
                }
            }

            @Override
            public void onUnlock() {
                // Finishing is the unlock itself; onDestroy then releases the player and
                // unregisters the receiver.
                finish();
            }
        });

        //获取时间日期
        updateTimeDisplay();
    }


    /**
     * Runs from surfaceCreated, so each new surface gets a fresh MediaPlayer drawing into
     * surfaceHolder. A missing file shows a toast and leaves mediaPlayer null.
     */
    private void startVideoPlayback() {
        //视频文件是否存在
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(this, "文件路径不存在", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            //播放
            mediaPlayer = new MediaPlayer();
            // An IOException from setDataSource skips the rest of the setup and is only logged.
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setLooping(true);
            //视频播放结束,调用 onCompletion(MediaPlayer mp) 触发
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });
            //MediaPlayer 准备就绪,调用 onPrepared(MediaPlayer mp)触发
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });
            // Preparation runs asynchronously, and playback begins in onPrepared rather than here,
            // because MediaPlayer may not be started before it is prepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupSurfaceCallback() {
        // surfaceHolder is stored for startVideoPlayback, which attaches the player to it.
        surfaceHolder = surfaceview.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                startVideoPlayback();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // 画面没了就释放播放器，surfaceCreated 会再建一个
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }


    private void updateTimeDisplay() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The time text comes from LockTimeFormatter. The date line joins the weekday, four
        // spaces, the month-and-day text and the 日 suffix.
        mLockTime.setText(LockTimeFormatter.format(this, System.currentTimeMillis()));
        mLockDate.setText(dayFormat.format(calendar.getTime()) + "    " + dateFormat.format(calendar.getTime()) + "日");
    }




    /**
     * super.onBackPressed is never called, so Back does not finish the activity; the press is
     * handed to IntentWrapper instead.
     */
    @Override
    public void onBackPressed() {
        //不可返回
        IntentWrapper.onBackPressed(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_locker;
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player can still exist here if its surface was not destroyed first; it is stopped
        // only while playing and then released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        unregisterScreenReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when no video is shown or its surface has been destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        mUnlockView.onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mUnlockView.onHostResume();
        // Resumes playback that onPause paused; a null player means the video is not set up or has
        // already been released.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }



    /**
     * ACTION_TIME_TICK, sent once a minute, refreshes the clock and date; every other action
     * passes through with no effect.
     */
    protected void onScreenAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            //电量改变
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

                //时间改变
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateTimeDisplay();

                //电源接入
            } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {

                //电源断开
            } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {

                //灭屏
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {

            }
        }
    }


    /**
     * An inner class so it can call onScreenAction on the activity; intents with no action are
     * ignored.
     */
    private class StatusReceiver extends BroadcastReceiver {
        public StatusReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                onScreenAction(action);
            }
        }
    }


}
