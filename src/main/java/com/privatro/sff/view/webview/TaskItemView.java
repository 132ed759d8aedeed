/*
 * Custom row for a rewarded-ad task that can be claimed a limited number of times a day. The
 * inflating constructors call initDataAndViews, which reads today's completed count from the
 * stored AppDataBean and the limit from RewardHelper.adLimit. Each claim click submits a record
 * and shows a reward ad, and any ad outcome calls startCountdown. That method raises and stores
 * the count, disables the button, and starts a one-minute timer, or a timer to midnight once the
 * limit is hit. The timer's onFinish re-enables the button, and doneCount, targetCount and
 * countDownTimer are shared across these steps.
 */
package com.privatro.sff.view.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.ad.AdManagerProvider;
import com.privatro.sff.ad.AdResultCallback;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TaskItemView extends RelativeLayout {
    /**
     * Replaced on each createTimer call; only the latest one is started.
     */
    private CountDownTimer countDownTimer; //倒计时器
    private TextView tvRemaining;//剩余次数
    private ProgressBar progressBar;//进度条
    private Button claimButton;//领取按钮
    private TextView tvCountdown;//倒计时
    private int doneCount = 0; //已做数
    /**
     * Default only; initDataAndViews overwrites it with RewardHelper.adLimit.
     */
    private int targetCount = 20;//每日目标次数
    /**
     * Kept so initDataAndViews can read the taskProgress attribute after construction.
     */
    private AttributeSet mAttributeSet;

    private AppDataBean appData;
    private Context context;//上下文
    private TaskClaimListener claimListener;

    //任务完成监听
    public interface TaskClaimListener {
        /**
         * Called after the reward ad finishes; onClaimFailure is called when it is skipped.
         */
        void onClaimSuccess();

        void onClaimFailure();
    }

    /**
     * This constructor does not inflate the layout or call initDataAndViews, so no child views are
     * bound.
     */
    public TaskItemView(Context context) {
        super(context);
    }

    /**
     * Milliseconds from now until the next midnight from getEndOfCurrentDay, clamped at 0.
     * Example: at 22:30:15.250 the end is 00:00:00.250 tomorrow, giving 5,385,000 ms.
     */
    public static Long getMillisToEndOfCurrentDay() throws ParseException {
        Long endTime = getEndOfCurrentDay().getTime();
        Long nowTime = new Date().getTime();
        Long remainingMillis = endTime - nowTime;
        if (remainingMillis > 0) return remainingMillis; else return new Long(0);
    }

    public static Date getEndOfCurrentDay() throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Moving one day ahead and then zeroing hour, minute and second gives the next midnight;
        // the millisecond field keeps its current value.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    //开始倒计时
    private void startCountdown() {
        tvCountdown.setVisibility(View.VISIBLE);
        claimButton.setEnabled(false);
        claimButton.setBackgroundResource(R.drawable.button_round_gray);
        // The count is raised before the comparison, so the claim that reaches the target picks
        // the midnight timer. Example with a target of 20: 19 becomes 20 and the timer runs until
        // midnight.
        ConfigPrefs.setTaskGoldCount(++doneCount);
        if (doneCount < targetCount) {
            //每一分钟可以看一次广告
            createTimer(60 * 1000);
        } else {
            //今日次数用完，倒计时到明天
            try {
                createTimer(getMillisToEndOfCurrentDay());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        updateProgress();
        // The timer must already be created above when start is called here.
        countDownTimer.start();
    }

    //创建倒计时
    private void createTimer(long leftTimeInMilliseconds) {
        countDownTimer = new CountDownTimer(leftTimeInMilliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long hour;//小时
                long minute;//分
                long second;//秒
                // Example: 5,385,000 ms is 5,385 s, giving hour 1, minute 29 and second 45.
                hour = millisUntilFinished / 1000 / 3600;
                minute = millisUntilFinished / 1000 % 3600 / 60;
                second = millisUntilFinished / 1000 % 3600 % 60;
                // The format follows doneCount, not the timer length. Below the target, only
                // seconds are shown after "0:", which fits the one-minute timer. At the target it
                // is h:m:s with only seconds padded, such as "1:29:45" or "0:3:07".
                if (doneCount < targetCount) {
                    if (String.valueOf(second).length() > 1) {
                        tvCountdown.setText("0:" + second + "后恢复");
                    } else {
                        tvCountdown.setText("0:" + "0" + second + "后恢复");
                    }
                } else {
                    if (String.valueOf(second).length() > 1) {
                        tvCountdown.setText(hour + ":" + minute + ":" + second + "后恢复");
                    } else {
                        tvCountdown.setText(hour + ":" + minute + ":" + "0" + second + "后恢复");
                    }
                }
            }

            @Override
            public void onFinish() {
                claimButton.setEnabled(true);
                claimButton.setBackground(getResources().getDrawable(R.drawable.finger_heise));
                tvCountdown.setVisibility(View.GONE);
                // Only when the count exactly equals the target (the timer that ran to midnight)
                // does the count start again from 0, in memory and stored.
                if (doneCount == targetCount) {
                    doneCount = 0;
                    ConfigPrefs.setTaskGoldCount(0);
                }
                updateProgress();
            }
        };
    }

    /**
     * Returns today's completed count. If the stored date is not today, the date and count are
     * reset on the in-memory appData only and 0 is returned; nothing is saved here.
     */
    public int getAwardYbTaskNum() {
        AppDataBean.EveryDayApplyTaskBean dayTask = appData.getEveryDayApplyTask();
        if (dayTask.getShortDate() == AppUtils.getShortDate()) { //记录的是今天
            return dayTask.getDay_taskNum();
        } else {
            dayTask.setShortDate(AppUtils.getShortDate());//设置为今天
            dayTask.setDay_taskNum(0);//设置为0
            return 0;
        }
    }

    //初始化数据和视图
    public void initDataAndViews() {
        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);// 初始化数据
        // The limit and count are read before updateProgress and the full-count check use them.
        targetCount = RewardHelper.adLimit;
        doneCount = getAwardYbTaskNum();

        progressBar = findViewById(R.id.task_progress);
        TypedArray typedArray = context.obtainStyledAttributes(mAttributeSet, R.styleable.TaskItemView1);
        // This styled progress is overwritten by updateProgress a few steps later.
        progressBar.setProgress(typedArray.getInt(R.styleable.TaskItemView1_taskProgress, 0));
        progressBar.setMax(targetCount);    // 进度条
        claimButton = findViewById(R.id.claim_button);
        tvRemaining = findViewById(R.id.remunning);
        // Runs before tv_countdown is bound; it only touches progressBar and tvRemaining, which
        // are both bound above.
        updateProgress();
        tvCountdown = findViewById(R.id.tv_countdown);
        //今日次数已满时禁用按钮并倒计时到明天
        if (doneCount == targetCount) {
            claimButton.setEnabled(false);
            claimButton.setBackgroundResource(R.drawable.button_round_gray); //禁用时的背景
            tvCountdown.setVisibility(View.VISIBLE);    //显示时间
            try {
                createTimer(getMillisToEndOfCurrentDay());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            countDownTimer.start();
        }

        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record request's result is ignored, and the ad is shown without waiting for
                // it.
                AccountApi.submitRecord(context, 2, 0, new RequestCallback() {
                    @Override
                    public void onSuccess(String apiName, String resultJson) {
                    }

                    //回调失败
                    @Override
                    public void onError(String errorMsg) {
                    }
                });
                AdManagerProvider.getRewardManager(context).showRewardAd(2, new AdResultCallback() {
                    @Override
                    public void onAdFinish(String rewardMsg) {
                        startCountdown();
                        if (claimListener != null) {
                            claimListener.onClaimSuccess();
                        }
                    }

                    @Override
                    public void onAdSkip(String rewardMsg) {
                        startCountdown();
                        if (claimListener != null) {
                            claimListener.onClaimFailure();
                        }
                    }

                    @Override
                    public void onAdFail(String rewardMsg) {
                        // A failed ad also runs startCountdown and raises the count, but notifies
                        // no listener.
                        startCountdown();
                    }
                });
            }
        });
    }

    public void setClickListener(TaskClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    //更新进度，
    public void updateProgress() {
        // Remaining uses are clamped at 0 and shown on both the bar and the text, so the bar
        // shrinks as claims are made. Example: with a target of 20, 5 done gives 15 and 22 done
        // gives 0.
        int requireCount = targetCount - doneCount;
        int remain;
        if (requireCount < 0) {
            remain = 0;
        } else {
            remain = requireCount;
        }
        progressBar.setProgress(remain);
        tvRemaining.setText("今日剩余" + remain + "次");
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_adview, this);

        // context and attrs are assigned before initDataAndViews, which reads both.
        this.context = context;
        mAttributeSet = attrs;
        initDataAndViews();
    }
}
