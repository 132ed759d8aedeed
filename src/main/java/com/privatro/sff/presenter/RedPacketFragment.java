/*
 * Drives a red-packet screen where "circle" awards build up to three, are paid out as cash and
 * ingots, and are kept in the shared static AppDataBean. initView binds the views, parses appData
 * from ConfigPrefs and starts a bullet tick thread and the progress runnable. loadSavedData then
 * redraws the balances and starts the first rotation. New awards enter RedPacketPaoList through
 * addCircleAward, and the first two normally fly to the cash area and are credited at once. At
 * three, updateProgressView arms the claim button, whose server reply opens the reward dialog with
 * its ad, confirm and skip paths, while a separate 60-second countdown gates an ingot box. Every
 * payout goes through refreshAwardData before saveAppData writes the JSON back, and one
 * TypedDialog.Builder serves every dialog, so setDialogManager must be called before initView.
 */
package com.privatro.sff.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;
import com.google.gson.Gson;
import com.privatro.sff.ad.AdManagerProvider;
import com.privatro.sff.ad.AdResultCallback;
import com.privatro.sff.callback.ProgressCallback;
import com.privatro.sff.listener.TabChangeListener;
import com.privatro.sff.model.base.BasePresenter;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.Lucky.AwardBean;
import com.privatro.sff.model.base.Lucky.RedCountDayBean;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.WithdrawalInfo;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.AppLaunchHelper;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ClickUtils;
import com.privatro.sff.utils.CompletedView;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.ImageLoader;
import com.privatro.sff.utils.MoneyUtils;
import com.privatro.sff.utils.RewardFlyAnimator;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.SoundPlayer;
import com.privatro.sff.utils.StatusBarUtil;
import com.privatro.sff.utils.TanmuManager;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;
import com.privatro.sff.view.home.FlipAnimation;
import com.privatro.sff.view.home.ProgressRunnable;
import com.privatro.sff.view.home.TickRunnable;
import com.privatro.sff.view.home.CircleAwardHandler;
import com.privatro.sff.view.home.BulletHandler;
import com.privatro.sff.view.home.IngotAwardHandler;
import com.privatro.sff.view.webview.UserAgreementActivity;
import com.privatro.sff.viewhelper.PageNavigator;
import com.privatro.sff.viewhelper.TextStyler;
import com.privatro.sff.viewhelper.ViewVisibility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as presenter, as the click listener for every bound view, and as the RequestCallback for
 * the ingot-value request from requestIngotAward. onSuccess handles that URL itself and forwards
 * any other URL to the attached DataView. Changes to appData are persisted by saveAppData, which
 * refreshAwardData, addCircleAward and the record helpers call.
 */
public class RedPacketFragment extends BasePresenter<DataView> implements RequestCallback, View.OnClickListener {
    /**
     * Progress ring shared with ProgressRunnable; updateProgressView forces it to 1000 when three
     * awards are pending.
     */
    private CompletedView progressRing;

    private TextView ingotActionText;
    private TextView withdrawHintText;
    /**
     * When true, award buttons open the in-app confirmation dialog (type 16) instead of playing an
     * ad through AdManagerProvider.
     */
    public static boolean adLoaded = false;

    /**
     * Set by initView and read by the static helpers. Methods cast it to Activity for TextStyler
     * and test it against DrawVideoBottomTabActivity, so initView needs an Activity context here.
     */
    public static Context context;
    private TanmuManager tanmuManager;
    private RelativeLayout awardLayout;
    private RelativeLayout ingotLayout;
    private RelativeLayout boxLayout;
    /**
     * Bound to the ingot award row, while resultPanel is bound to the cash row. showIngotResult
     * shows only this one, applyAwardResult only resultPanel, and applyCircleAward both.
     */
    private LinearLayout buttonPanel;
    private LinearLayout resultPanel;

    private TextView awardAmountText;
    private TextView ingotAmountText;

    private TextView flyAmountText;

    private TextView progressCountText;
    private TextView boxStatusText;

    private TextView totalAmountText;
    private TextView ingotBalanceText;
    private RelativeLayout flyLayout;
    private ImageView flyIcon;
    private RelativeLayout redPacketLayout;

    /**
     * Receives one empty Message per progress tick; it is not final because releaseHandler sets it
     * to null.
     */
    private CircleAwardHandler uiHandler = new CircleAwardHandler(this);
    /**
     * Receives the message posted by the 10-second auto-finish TimerTask armed in
     * updateProgressView.
     */
    private final IngotAwardHandler timerHandler = new IngotAwardHandler(this);
    /**
     * Receives one empty Message per tick of the thread started by startCountdownThread.
     */
    private final BulletHandler bulletHandler = new BulletHandler(this);

    /**
     * Built once in initView and reused: startCircleRotation wraps it in a new Thread each time
     * and hands that thread over with setThread.
     */
    private ProgressRunnable circleRunnable;
    private TextView circleActionText;
    /**
     * Two opposite 500 ms bounces of circleActionText. At 3/3, updateProgressView links them so
     * the end of each one starts the other, and showCircleReward breaks that loop.
     */
    private ObjectAnimator leftBounceAnimator;
    private ObjectAnimator rightBounceAnimator;
    private RewardFlyAnimator awardAnimHelper;
    /**
     * Thread currently running circleRunnable. It is interrupted by stopTimers, by the tick
     * callback once two awards are pending, and by startCircleRotation before a replacement
     * starts.
     */
    private Thread progressThread;
    private ImageView circleHintIcon;
    /**
     * One field serves both the 60-second box countdown and the chance dialog's 60-second timer.
     * Every start cancels the previous one, so at most one of them runs.
     */
    private CountDownTimer countDownTimer;
    /**
     * When false, startCircleRotation resumes the tab widget instead of starting a progress
     * thread, and the dialogs skip suspendTabBar.
     */
    private boolean autoCircleEnabled = true;
    /**
     * Fires once, 10 seconds after 3/3 is drawn. A cancelled java.util.Timer cannot schedule
     * again, so updateProgressView creates a new one each time.
     */
    private Timer autoFinishTimer;
    private ImageView bulletSwitch;
    /**
     * Keeps requestIngotAward to one request at a time. It is cleared by onError, and also when
     * the ingotawardvalue reply arrives, before that reply is parsed.
     */
    private boolean isRequesting = false;
    public Activity activity;
    /**
     * Receives onTabChange(3) from the withdraw entries and from the dialogs.
     */
    private TabChangeListener navigationCallback;
    List<Integer> pendingIndexes = new ArrayList<>();
    /**
     * Static marker of which entry led away from this screen. It is 1 for the red-packet area and
     * its withdraw tip, and 2 for the ingot balance, its tip and the withdraw text.
     */
    public static int awardSource;


    /**
     * Static copy of the stored JSON. It is parsed from ConfigPrefs.getConfigData in initView and
     * loadSavedData and written back by saveAppData, and all counters and balances are read from
     * it.
     */
    public static AppDataBean appData;


    public void onPageChanged(int position) {
    }

    /**
     * Clears every queued message and callback, since a null token matches all of them, and then
     * drops the handler.
     */
    public void releaseHandler() {
        if (uiHandler != null) {
            // 移除 Handler 消息
            uiHandler.removeCallbacksAndMessages(null);
            // 置空 Handler 引用（避免内存泄漏）
            uiHandler = null;

        }
    }

    /**
     * The reply comes back through this class's onSuccess, which opens showCircleReward with the
     * granted ingot count. A tap made while a request is in flight is ignored. showChanceDialog
     * calls the same method with 1, 0 instead of 0, 0.
     */
    public void requestIngotAward() {
        if (isRequesting) return;
        isRequesting = true;
        AccountApi.requestAwardValue(context, 0, 0, this);
    }

    /**
     * Must run after setDialogManager, because when the stored user has not yet received the
     * new-user award it ends in showNewUserAward, which uses dialogManager directly. appData is
     * parsed before the progress callback and loadSavedData, both of which read it.
     */
    public void initView(Activity activity, Context context, TabChangeListener tabChangeListener) {
        this.navigationCallback = tabChangeListener;
        RedPacketFragment.context = context;
        this.activity = activity;
        awardLayout = activity.findViewById(R.id.rl_cash);
        ingotLayout = activity.findViewById(R.id.rl_ingot);
        totalAmountText = activity.findViewById(R.id.tv_cash_amount);
        ingotBalanceText = activity.findViewById(R.id.tv_ingot_amount);
        RelativeLayout rlRedPacket = activity.findViewById(R.id.rl_red_packet);
        RelativeLayout statusBarLayout = activity.findViewById(R.id.header_layout);
        TextView listTitle = activity.findViewById(R.id.tv_list_title);
        TextView cashText = activity.findViewById(R.id.tv_withdraw);
        withdrawHintText = activity.findViewById(R.id.tv_withdraw_tip);
        ingotActionText = activity.findViewById(R.id.tv_ingot_withdraw_tip);
        boxStatusText = activity.findViewById(R.id.tv_box_status);
        boxLayout = activity.findViewById(R.id.rl_box);
        ingotActionText.setOnClickListener(this);
        withdrawHintText.setOnClickListener(this);
        rlRedPacket.setOnClickListener(this);
        cashText.setOnClickListener(this);
        ingotBalanceText.setOnClickListener(this);
        boxLayout.setOnClickListener(this);

        resultPanel = activity.findViewById(R.id.ll_award_cash);
        buttonPanel = activity.findViewById(R.id.ll_award_ingot);
        awardAmountText = activity.findViewById(R.id.tv_award_cash);
        ingotAmountText = activity.findViewById(R.id.tv_award_ingot);
        redPacketLayout = activity.findViewById(R.id.hb_award_layer);
        progressRing = activity.findViewById(R.id.circle_progress);
        progressCountText = activity.findViewById(R.id.tv_circle_count);
        circleActionText = activity.findViewById(R.id.tv_circle_action);
        circleHintIcon = activity.findViewById(R.id.iv_circle_hint);
        circleActionText.setOnClickListener(this);
        flyAmountText = activity.findViewById(R.id.tv_fly_amount);
        flyLayout = activity.findViewById(R.id.fly_layout);
        flyIcon = activity.findViewById(R.id.iv_fly_icon);
        flyLayout.setOnClickListener(this);
        bulletSwitch = activity.findViewById(R.id.bullet_switch);
        bulletSwitch.setOnClickListener(this);
        // 创建动画对象
        leftBounceAnimator = ObjectAnimator.ofFloat(circleActionText, "translationY", 0f, 20f, 0f);
        rightBounceAnimator = ObjectAnimator.ofFloat(circleActionText, "translationY", 0f, -20f, 0f);
        // 设置动画的持续时间，这里设置为500毫秒
        leftBounceAnimator.setDuration(500);
        rightBounceAnimator.setDuration(500);
        // 设置插值器
        leftBounceAnimator.setInterpolator(new LinearInterpolator());
        rightBounceAnimator.setInterpolator(new LinearInterpolator());
        awardAnimHelper = new RewardFlyAnimator(activity, context, this);
        // Pushes the header below the status bar by the bar's height.
        statusBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);

        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        startCountdownThread();
        // The runnable is only created here; its first thread starts when loadSavedData calls
        // startCircleRotation.
        circleRunnable = new ProgressRunnable(new ProgressCallback() {
            @Override
            public void onTick() {
                // With two or more awards pending, the running thread is interrupted, but this
                // tick's message is still sent. startCircleRotation separately refuses to start a
                // thread at three.
                if (appData.getRedPacketPaoInfo().getRedPacketPaoList().size() >= 2) {
                    progressThread.interrupt();

                }
                Message message = new Message();
                uiHandler.sendMessage(message);

            }
        }, progressRing, 0);


        tanmuManager = new TanmuManager();
        tanmuManager.init(activity, context);

        // Parses the stored JSON again, redraws the balances and the box, and starts the first
        // rotation.
        loadSavedData();
        if (!appData.getUserInfo().isNewUserAward()) {
            showNewUserAward(true);
        }

    }

    /**
     * Runs TickRunnable on its own thread, which cannot touch views, so each tick only posts an
     * empty Message to bulletHandler. The thread is handed to the runnable through setThread
     * before it starts.
     */
    private void startCountdownThread() {
        TickRunnable tickRunnable = new TickRunnable(new ProgressCallback() {
            @Override
            public void onTick() {
                Message message = new Message();
                bulletHandler.sendMessage(message);
            }
        });
        Thread thread = new Thread(tickRunnable);
        tickRunnable.setThread(thread);
        thread.start();
    }

    /**
     * Shows the next item of the bullet overlay; tanmuManager is set up in initView.
     */
    public void showNextBullet() {
        tanmuManager.showNext();
    }


    /**
     * Every tap first passes the rapid-click filter and the login check, then dispatches on the
     * view id. Ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        // When isClickAllowed returns false the click is dropped.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }


        // While the login status is 2, every tap, including the bullet switch, opens the agreement
        // dialog instead.
        if (ConfigPrefs.getLoginStatus() == 2) {
            showAgreementDialog();

            return;

        }


        switch (view.getId()) {
            case R.id.bullet_switch: {
                tanmuManager.toggleBullets(bulletSwitch);
                break;
            }

            //开启宝箱
            case R.id.rl_box:
                // Timers stop on any box tap, but the dialog opens only when the status text reads
                // 领取, which startBoxCountdown's onFinish sets. During the countdown, boxLayout is
                // disabled.
                stopTimers();
                String boxStatus = TextStyler.getText(boxStatusText);
                if (boxStatus.equals("领取")) {
                    showChanceDialog();
                }
                break;

            //跳转赚钱页面
            case R.id.rl_red_packet:
            case R.id.tv_withdraw_tip:
                // Tab 3 is the target; awardSource is set first so the value is in place when the
                // tab changes.
                awardSource = 1;
                if (navigationCallback != null) {
                    navigationCallback.onTabChange(3);
                }
                break;

            //提现
            case R.id.tv_ingot_amount:
            case R.id.tv_ingot_withdraw_tip:
            case R.id.tv_withdraw:
                awardSource = 2;
                // Stops the progress thread and the auto-finish timer before the cash-out dialog
                // opens; its close button restarts rotation.
                stopTimers();
                showCashOutDialog();
                break;

            case R.id.tv_circle_action:
                // updateProgressView enables this text only at 3/3 and disables it below that, so
                // this claim request follows a full counter.
                requestIngotAward();
                break;

            default:
                break;
        }
    }


    /**
     * Serves every request made with this object as callback. Clearing isRequesting here lets the
     * claim be tapped again after a failed ingot-value request.
     */
    @Override
    public void onError(String url) {
        isRequesting = false;
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().onEmpty();
        }
    }

    /**
     * Only the ingotawardvalue reply is handled here. Code 1 carries result.IngotNum, which
     * becomes the am shown in showCircleReward; any other code shows msg as a bottom toast for
     * 2000 ms. A parse failure is only logged, and this reply never reaches the view. Any other
     * URL dismisses loading and is handed to DataView.onLoaded.
     */
    @Override
    public void onSuccess(String url, String result) {


        if (url.contains("/service/ingotawardvalue")) {
            isRequesting = false;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject resultObject = jsonObject.getJSONObject("result");
                    int coinAmount = resultObject.getInt("IngotNum");
                    showCircleReward(coinAmount);
                } else {
                    String errorMessage = jsonObject.getString("msg");
                    ToastHelper.showBottomToast(context, errorMessage, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().onLoaded(url, result);
        }

    }

    /**
     * Interrupts the progress thread and cancels the auto-finish timer without clearing either
     * field; the box countDownTimer keeps running. Rotation resumes only through a later
     * startCircleRotation.
     */
    public void stopTimers() {
        if (progressThread != null) {
            progressThread.interrupt();
        }
        if (autoFinishTimer != null) {
            autoFinishTimer.cancel();

        }
    }

    /**
     * Nothing starts while a dialog from dialogManager is showing or while three awards are
     * pending, and both early returns also skip updateProgressView. Otherwise the old thread is
     * interrupted and a new one runs circleRunnable. For example, with two pending awards a fresh
     * thread starts, while with three the claim state drawn earlier stays on screen.
     */
    public void startCircleRotation() {
        if (dialogManager != null && dialogManager.isShowing()) {
            return;
        }


        if (appData.getRedPacketPaoInfo().getRedPacketPaoList().size() >= 3) {
            return;
        }
        if (autoCircleEnabled) {
            if (progressThread != null) {
                progressThread.interrupt();
                progressThread = null;
            }
            progressThread = new Thread(circleRunnable);
            circleRunnable.setThread(progressThread);
            progressThread.start();


        } else {
            resumeTabBar();
        }

        updateProgressView();

    }


    /**
     * One builder serves every dialog, and setType picks the layout before create: 2 new user, 3
     * cash ready, 4 agreement, 5 circle reward, 6 cash out, 7 box and 16 ad confirmation. Its
     * isShowing blocks startCircleRotation.
     */
    public TypedDialog.Builder dialogManager;

    public void setDialogManager(TypedDialog.Builder dialogManager) {
        this.dialogManager = dialogManager;
    }


    /**
     * Central payout step, where clickHB selects what is credited: 0 cash only, 1 ingots only
     * (boxIngot), and 2, 3 and 4 both. Codes 0 and 2 also count a circle claim, and 3 marks the
     * new-user award. doubleFlag counts one ad view. With awardUpdate false nothing changes and
     * only the two balance texts are redrawn, which is how loadSavedData uses it, with zeros and
     * clickHB 4.
     */
    public void refreshAwardData(String newAmount, String amount, String doubleAmount, String boxIngot, boolean awardUpdate, boolean doubleFlag, boolean skipFirst, String adInfo, int clickHB) {

        AppDataBean.UserInfoBean userInfoBean = appData.getUserInfo();
        String renewlog = "renewActivityData:::: " + appData.getUserInfo().toString();
        AppDataBean.RedPacketPaoInfo redPacketPaoInfo = appData.getRedPacketPaoInfo();
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTaskBean = appData.getEveryDayApplyTask();


        // 跨天后清空当日计数
        if (everyDayApplyTaskBean.getShortDate() != AppUtils.getShortDate()) {
            // All daily counters are zeroed together when the stored day differs from today,
            // before any of them is incremented below.
            everyDayApplyTaskBean.setShortDate(AppUtils.getShortDate());
            everyDayApplyTaskBean.setDay_taskNum(0);
            everyDayApplyTaskBean.setDay_boxNum(0);

            everyDayApplyTaskBean.setDay_adShowNum(0);
            everyDayApplyTaskBean.setDay_adShowNum_circle(0);
            everyDayApplyTaskBean.setDay_circleNum(0);
        }


        if (awardUpdate) {
            switch (clickHB) {
                case 0:
                    // Amounts are strings summed by MoneyUtils.add; for example, a newAmount of
                    // 500 on a stored amount of 1200 stores 1700.
                    userInfoBean.setAmount(MoneyUtils.add(newAmount, userInfoBean.getAmount()));

                    break;
                case 1:
                    userInfoBean.setAmountYB(MoneyUtils.add(boxIngot, userInfoBean.getAmountYB()));

                    break;

                case 2:
                case 3:
                case 4:
                    userInfoBean.setAmount(MoneyUtils.add(newAmount, userInfoBean.getAmount()));
                    userInfoBean.setAmountYB(MoneyUtils.add(boxIngot, userInfoBean.getAmountYB()));
                    break;
            }

            // The new-user branch also posts the use-amount record and forces
            // AccountApi.syncAwardData right away, on top of crediting both balances above.
            if (clickHB == 3) {
                userInfoBean.setNewUserAward(true);
                AppLaunchHelper.postUseAmountRecord(context, "" + clickHB, amount, doubleAmount, newAmount, userInfoBean.getAmount(), userInfoBean.getAdVideoShowNum(), 0);
                AccountApi.syncAwardData(context);

            }

            // A cash circle claim, whether by fly animation, plain payout or ad payout, adds one
            // to clickNum and one to the daily circle count. The withdraw hint, updateProgressView
            // and the cash-ready dialog all read clickNum.
            if (clickHB == 2 || clickHB == 0) {

                AppLaunchHelper.postUseAmountRecord(context, "" + clickHB, amount, doubleAmount, newAmount, userInfoBean.getAmount(), userInfoBean.getAdVideoShowNum(), 0);

                //保存红包数
                redPacketPaoInfo.setClickNum(redPacketPaoInfo.getClickNum() + 1);
                advanceCircleCount();
            }
            // The new cash total is also handed to RedCountDayBean as a BigDecimal.
            BigDecimal bigDecimal = ConfigPrefs.toBigDecimal(userInfoBean.getAmount());
            RedCountDayBean.init().setNowRedCount(bigDecimal, context);

            // Box rewards (clickHB 1) count toward the general ad counters only, while circle
            // rewards also raise day_adShowNum_circle.
            if (doubleFlag) {
                recordAdShown();
                if (clickHB != 1) {
                    everyDayApplyTaskBean.setDay_adShowNum_circle(everyDayApplyTaskBean.getDay_adShowNum_circle() + 1);
                }
            }
            // Saved once after all changes; recordAdShown has already saved on its own when
            // doubleFlag is set.
            saveAppData();
        }

        // Redrawn even when awardUpdate is false.
        updateCashText(userInfoBean.getAmount());
        updateIngotText(userInfoBean.getAmountYB());
    }


    /**
     * Does nothing before initView has set context. Otherwise it parses the stored JSON again, so
     * in-memory changes that were never saved are replaced, then redraws everything and starts
     * rotation.
     */
    public void loadSavedData() {
        if (context == null) {
            return;
        }
        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        refreshAwardData("0", "0", "0", "0", false, false, false, null, 4);

        String boxNum = "宝箱数::::" + getDayBoxNum();
        // The box stays visible only while today's box count is below boxLimit.
        if (getDayBoxNum() < RewardHelper.boxLimit) {
            ViewVisibility.setVisibility(boxLayout, View.VISIBLE);
        } else {
            ViewVisibility.setVisibility(boxLayout, View.INVISIBLE);
        }
        updateProgressView();

        // startCircleRotation calls updateProgressView again when it does not return early.
        startCircleRotation();

    }

    /**
     * Takes effect on the next startCircleRotation; a thread that is already running is not
     * stopped.
     */
    public void setAutoCircleEnabled(boolean enabled) {
        autoCircleEnabled = enabled;
    }


    /**
     * The open button pays the new-user award of 88000 cash and 100 ingots through clickHB 3.
     * clickHB 3 sets newUserAward, so initView does not show this dialog again.
     */
    public void showNewUserAward(boolean isFirst) {

        // Each dialog method sets the type and creates the dialog before looking up its views,
        // since findViewById searches the layout chosen by that type.
        dialogManager.setType(2);
        FlipAnimation flipAnimation = new FlipAnimation();
        Dialog dialog = dialogManager.create();
        RelativeLayout openButton = dialog.findViewById(R.id.rl_new_user_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                resumeTabBar();
                String amount = "88000";
                // applyCircleAward with clickHB 3 credits both balances, shows both award
                // animations and restarts rotation.
                applyCircleAward(amount, amount, amount, "100", false, null, 3);


            }
        });


        dialogManager.show();

        // The tab widget is paused only when auto circle is on, matching the resumeTabBar calls in
        // the dialog buttons, and timers stop while the dialog is up.
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }
        stopTimers();
    }

    public void playCircleAward(boolean firstFlag) {
        // isDialogShowing stays true while a circle award is being paid. It is cleared here when
        // offline, and otherwise by the ad and award paths.
        AppConfig.isDialogShowing = true;
        if (getLastCircleAward() == null) {
            return;
        }

        // A non-null network info counts as online; the fly animation then credits the award's
        // base amount when it ends.
        if (AppUtils.getNetworkInfo(context) != null) {
            playFlyAnimation();

        } else {
            ToastHelper.showToast(context, context.getResources().getString(R.string.network_unavailable));

            AppConfig.isDialogShowing = false;
        }


    }

    /**
     * Used as the box ad's failure handler: nothing is paid and the award flag is released.
     */
    private void resetAdFlag() {
        AppConfig.isDialogShowing = false;

    }

    /**
     * Serializes the whole appData; skipped while it is null.
     */
    public void saveAppData() {
        if (appData != null) {
            ConfigPrefs.setHbdspData(new Gson().toJson(appData));
        }
    }

    /**
     * The ingot text is always set to the raw amount. The action tip shows only when there is
     * withdrawal info with an ingot list and no limit flag, and the amount is compared in yuan
     * through MoneyUtils.toYuanString.
     */
    private void updateIngotText(String ingotAmount) {
        ingotBalanceText.setText(ingotAmount);
        WithdrawalInfo withdrawalInfo = appData.getWithdrawalInfo();
        if (withdrawalInfo == null || withdrawalInfo.getIngot() == null || withdrawalInfo.isLimit()) {
            ViewVisibility.setVisibility(ingotActionText, View.INVISIBLE);
            return;

        }

        List<WithdrawalInfo.WithdrawalBean> ingotList = withdrawalInfo.getIngot();
        BigDecimal currentIngot = new BigDecimal(MoneyUtils.toYuanString(ingotAmount));

        // Hidden first, so it stays hidden when neither check below matches.
        ViewVisibility.setVisibility(ingotActionText, View.INVISIBLE);


        // At 10 yuan or more, the fixed tip 点击提现10元 is shown with characters 4 to 7 (10元)
        // highlighted, and the tier list is not consulted.
        if (currentIngot.compareTo(new BigDecimal("10")) >= 0) {
            ViewVisibility.setVisibility(ingotActionText, View.VISIBLE);
            TextStyler.setSpannableText((Activity) context, ingotActionText, "点击提现10元", R.color.tip_highlight, 4, 7);
            return;
        }

        // Scans from the last tier to the first and shows the first one that the balance reaches
        // and that still has withdrawals left. Example: with tiers 0.3, 1 and 5 and a balance of 2
        // yuan, it skips 5, matches 1 and shows 点击提现1元 with 1元 highlighted. With tiers in
        // ascending order, this picks the largest tier the balance reaches.
        for (int i = ingotList.size() - 1; i >= 0; i--) {
            if (currentIngot.compareTo(new BigDecimal(ingotList.get(i).getAmount())) >= 0) {
                if (ingotList.get(i).getRemainingTimes() > 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("点击提现").append(ingotList.get(i).getAmount()).append("元");
                    String tipText = builder.toString();
                    TextStyler.setSpannableText((Activity) context, ingotActionText, tipText, R.color.tip_highlight, 4, tipText.length());
                    ViewVisibility.setVisibility(ingotActionText, View.VISIBLE);
                    return;
                }

            }
        }


    }

    /**
     * The cash text is always updated. The withdraw hint shows only for a balance of at least 0.3
     * yuan, a first red-packet tier with at least one withdrawal left, and clickNum at least
     * RewardHelper.withdrawTipMinCount.
     */
    private void updateCashText(String cashAmount) {
        // The amount is converted to yuan once and reused for both the displayed text and the 0.3
        // comparison.
        String yuanString = MoneyUtils.toYuanString(cashAmount);
        totalAmountText.setText("" + yuanString + "元");
        WithdrawalInfo withdrawalInfo = appData.getWithdrawalInfo();
        if (withdrawalInfo == null || withdrawalInfo.getRedPacket() == null || withdrawalInfo.isLimit()) {
            ViewVisibility.setVisibility(withdrawHintText, View.INVISIBLE);
            return;
        }

        int clickNum = appData.getRedPacketPaoInfo().getClickNum();

        BigDecimal cashYuan = new BigDecimal(yuanString);
        BigDecimal minWithdrawYuan = new BigDecimal("0.3");
        if (cashYuan.compareTo(minWithdrawYuan) >= 0 && withdrawalInfo.getRedPacket().get(0).getRemainingTimes() >= 1 && clickNum >= RewardHelper.withdrawTipMinCount) {
            ViewVisibility.setVisibility(withdrawHintText, View.VISIBLE);
            // In 点击提现0.3元 the span runs from index 4 to 8, covering 0.3元.
            TextStyler.setSpannableText((Activity) context, withdrawHintText, "点击提现0.3元", R.color.tip_highlight, 4, 8);
            AnimationUtils.loadAnimation(context, R.anim.withdraw_tip_anim).start();
        } else {
            ViewVisibility.setVisibility(withdrawHintText, View.INVISIBLE);
        }


    }


    /**
     * am is the IngotNum from the ingotawardvalue reply, and 0 means no ingots today. The dialog
     * describes the last pending award, with adAmount as the large prize and amount in the
     * underlined 只领 link. Both the watch-video button and that link end in showWatchVideoDialog,
     * an ad, or a direct payout.
     */
    public void showCircleReward(int am) {
        if (autoFinishTimer != null) {
            autoFinishTimer.cancel();

        }
        // cancel() also reports onAnimationEnd, where each animator starts the other, so the
        // listeners go first; updateProgressView adds them again at the next 3/3.
        leftBounceAnimator.removeAllListeners();
        rightBounceAnimator.removeAllListeners();
        leftBounceAnimator.cancel();
        rightBounceAnimator.cancel();


        AppDataBean.RedPacketPaoInfo dsInfo = appData.getRedPacketPaoInfo();
        AppDataBean.UserInfoBean usInfo = appData.getUserInfo();
        List<AppDataBean.RedPacketPaoInfo.CircleAwardBean> awardList = dsInfo.getRedPacketPaoList();
        // Nothing to claim on an empty list; by then the auto-finish timer and the bounce loop are
        // already stopped.
        if (awardList == null || awardList.size() == 0) {
            return;
        }


        // The newest pending award is the one claimed; at 3/3 that is the third.
        AppDataBean.RedPacketPaoInfo.CircleAwardBean awardBean = dsInfo.getRedPacketPaoList().get(dsInfo.getRedPacketPaoList().size() - 1);

        int adVideoShowNum = usInfo.getAdVideoShowNum();
        //提前预加载激励视频
        if (adVideoShowNum == RewardHelper.dailyLimit - 1) {
            AdManagerProvider.getRewardManager(context);

        }

        dialogManager.setType(5);
        Dialog dialog = dialogManager.create();
        TextView circleAwardTips = dialog.findViewById(R.id.tv_award_title);
        TextView awardAmountView = dialog.findViewById(R.id.tv_big_award);
        TextView ingotGiftText = dialog.findViewById(R.id.tv_ingot_gift);
        RelativeLayout watchVideoButton = dialog.findViewById(R.id.rl_watch_video);
        TextView amountTipsText = dialog.findViewById(R.id.tv_only_take);

        TextStyler.setText(circleAwardTips, "转圈奖励");

        TextView fullScreenTipsText = dialog.findViewById(R.id.tv_award_tip);
        if (awardBean == null) {
            return;
        }
        String amountTips = " 只领" + awardBean.getAmount() + "红包";

        TextStyler.setText(awardAmountView, "+" + awardBean.getAdAmount());

        // When am is 0, the ingot line shows the smaller 已达今日上限 text at 12sp instead of +am at
        // 20sp.
        if (am == 0) {
            ingotGiftText.setTextSize(12);
            TextStyler.setText(ingotGiftText, "已达今日上限");
        } else {

            ingotGiftText.setTextSize(20);
            TextStyler.setText(ingotGiftText, "+" + am);
        }

        TextStyler.setUnderlinedText((Activity) context, amountTipsText, amountTips, 0, amountTips.length());
        String fullScreenTips = "*元宝可无门槛提现哦*";
        TextStyler.setSpannableText((Activity) context, fullScreenTipsText, fullScreenTips, R.color.tip_highlight, 5, 9);
        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                resumeTabBar();
                // Choosing the video resets the 只领 tap counter, so the next three-tap cycle starts
                // from zero.
                dsInfo.setClickNumHB(0);
                // With adLoaded, the ad is replaced by the confirmation dialog, which repeats the
                // same am == 0 handling.
                if (adLoaded) {
                    showWatchVideoDialog(true, am);
                } else {
                    String adShowNum = "广告展示次数" + appData.getUserInfo().getAdVideoShowNum();
                    // The interstitial is used instead of the reward video only while today's
                    // views are under day_adShowNum and interstitialAdLoaded is set. Both branches share
                    // the same outcomes. A failure only clears isDialogShowing. A finish with am == 0
                    // pays cash without ingots, and any other finish asks the server for the ad
                    // award. A skip pays the base amount.
                    if (usInfo.getAdVideoShowNum() < RewardHelper.dailyLimit && AppConfig.interstitialAdLoaded) {
                        AdManagerProvider.getInterstitialManager(context).showInterstitialAd(1, new AdResultCallback() {
                            @Override
                            public void onAdFail(String tag) {
                                onAdClosed(true);

                            }

                            @Override
                            public void onAdFinish(String tag) {
                                // With am 0 and the ad limit passed, the base amount is paid and
                                // the view is counted here. Otherwise showDoubleAward pays
                                // adAmount and the view is counted through refreshAwardData's
                                // doubleFlag. A non-zero am asks the server for ingots at adType 0
                                // and pays adAmount plus those ingots.
                                if (am == 0) {
                                    if (RewardHelper.isOverAdLimit()) {
                                        ToastHelper.showToast(context, "广告已达上限，明日再来。");
                                        recordAdShown();
                                        showNormalAward(23);
                                    } else {
                                        showDoubleAward(23);
                                        ToastHelper.showToast(context, "今日元宝，已达上限。");
                                    }
                                } else {
                                    fetchAdAmountAward(23, 0, tag);

                                }
                            }


                            @Override
                            public void onAdSkip(String tag) {
                                //跳过
                                onLargeAwardSkipped(true, tag);
                            }
                        });
                    } else {
                        AdManagerProvider.getRewardManager(context).showRewardAd(1, new AdResultCallback() {
                            @Override
                            public void onAdFail(String tag) {
                                onAdClosed(true);

                            }

                            @Override
                            public void onAdFinish(String tag) {
                                if (am == 0) {
                                    if (RewardHelper.isOverAdLimit()) {
                                        ToastHelper.showToast(context, "广告已达上限，明日再来。");
                                        recordAdShown();
                                        showNormalAward(23);
                                    } else {
                                        showDoubleAward(23);
                                        ToastHelper.showToast(context, "今日元宝，已达上限。");
                                    }
                                } else {
                                    fetchAdAmountAward(23, 0, tag);

                                }
                            }

                            @Override
                            public void onAdSkip(String tag) {
                                onLargeAwardSkipped(true, tag);
                            }
                        });
                    }
                }

                // Reported on every tap of the button, whichever path ran.
                AppUtils.reportEvent("watch_ad_video");
            }
        });

        //再看一次
        amountTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                resumeTabBar();
                dsInfo.getClickNum();
                // Taps on "只领" count up in clickNumHB, and every third tap goes to the ad path
                // instead. Starting from 0, the first tap stores 1 and the second stores 2. On the
                // third tap 2 + 1 = 3 > 2, so the counter resets to 0 and the video path runs. The
                // watch-video button always resets this counter to 0.
                boolean watchVideo = dsInfo.getClickNumHB() + 1 > 2;
                dsInfo.setClickNumHB(watchVideo ? 0 : dsInfo.getClickNumHB() + 1);
                if (watchVideo) {
                    AppUtils.reportEvent("get_award_watch_video_agein");
                    if (adLoaded) {
                        showWatchVideoDialog(true, am);
                    } else {
                        if (usInfo.getAdVideoShowNum() < RewardHelper.dailyLimit && AppConfig.interstitialAdLoaded) {
                            AdManagerProvider.getInterstitialManager(context).showInterstitialAd(1, new AdResultCallback() {
                                @Override
                                public void onAdFail(String tag) {
                                    onAdClosed(true);

                                }

                                @Override
                                public void onAdFinish(String tag) {

                                    if (am == 0) {
                                        if (RewardHelper.isOverAdLimit()) {
                                            ToastHelper.showToast(context, "广告已达上限，明日再来。");

                                            showNormalAward(23);

                                            recordAdShown();
                                        } else {
                                            showDoubleAward(23);
                                            ToastHelper.showToast(context, "今日元宝，已达上限。");
                                        }
                                    } else {

                                        fetchAdAmountAward(23, 0, tag);

                                    }
                                }


                                @Override
                                public void onAdSkip(String tag) {
                                    //跳过
                                    onLargeAwardSkipped(true, tag);
                                }
                            });
                        } else {
                            AdManagerProvider.getRewardManager(context).showRewardAd(1, new AdResultCallback() {
                                @Override
                                public void onAdFail(String tag) {
                                    onAdClosed(true);

                                }

                                @Override
                                public void onAdFinish(String tag) {

                                    if (am == 0) {
                                        if (RewardHelper.isOverAdLimit()) {
                                            ToastHelper.showToast(context, "广告已达上限，明日再来。");
                                            recordAdShown();
                                            showNormalAward(23);

                                        } else {
                                            showDoubleAward(23);
                                            ToastHelper.showToast(context, "今日元宝，已达上限。");
                                        }
                                    } else {
                                        fetchAdAmountAward(23, 0, tag);

                                    }
                                }

                                @Override
                                public void onAdSkip(String tag) {
                                    //跳过
                                    onLargeAwardSkipped(true, tag);
                                }
                            });
                        }
                    }


                } else {
                    // Offline, nothing is paid and isDialogShowing is cleared so a later award can
                    // run.
                    if (AppUtils.getNetworkInfo(context) != null) {
                        // Before the third tap, the base amount is paid with no ad, through
                        // showNormalAward and clickHB 0.
                        showNormalAward(20);
                    } else {
                        ToastHelper.showToast(context, context.getResources().getString(R.string.network_unavailable));
                        AppConfig.isDialogShowing = false;
                    }

                }
            }
        });
        // Shown with a sound. Timers stop, so progress ticks and the auto-finish timer stay silent
        // while it is open.
        dialogManager.show();
        AppUtils.reportEvent("dialog_open_pao_hb");
        SoundPlayer.playSound(1, 0, 0.8f);
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }
        stopTimers();
    }


    /**
     * Confirmation shown instead of the box ad when adLoaded. OK pays the box ingots through
     * fetchIngotAward with adCountNum 1, counts the box and restarts the box countdown; cancel is
     * treated like a skipped box ad. The count shown is the lifetime adVideoShowNum.
     */
    private void showAdRewardDialog(boolean ad) {
        dialogManager.setType(16);
        Dialog dialog = dialogManager.create();
        Button btOk = dialog.findViewById(R.id.btn_ad_ok);
        Button btCancel = dialog.findViewById(R.id.btn_ad_cancel);
        TextView adCountText = dialog.findViewById(R.id.ad_count_text);

        int adVideoShowNum = appData.getUserInfo().getAdVideoShowNum();
        adCountText.setText("激励视频广告播放完成次数：" + adVideoShowNum);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                fetchIngotAward(20, 1, null);
                recordBoxOpened();
                startBoxCountdown();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                // onAdSkipped counts an ad view and a box opening and restarts the countdown, with
                // no ingots paid.
                onAdSkipped(false, null);
                AppConfig.isDialogShowing = false;
            }
        });

        dialogManager.show();
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }
        stopTimers();
    }


    /**
     * Caps the pending list at three and sizes the new award from clickNum through
     * RewardHelper.createAward. It stores both the base award and the popup award, formatted by
     * AppUtils.formatAmount, with the current time in milliseconds as the id.
     */
    public void addCircleAward() {
        List<AppDataBean.RedPacketPaoInfo.CircleAwardBean> awardList = appData.getRedPacketPaoInfo().getRedPacketPaoList();
        if (awardList.size() >= 3) {
            return;
        }
        // Preloads the interstitial ad on every call. The reward ad is also preloaded, but only
        // when interstitialAdLoaded is off, since that flag selects the interstitial when awards are
        // played.
        AdManagerProvider.getInterstitialManager(context);


        if (!AppConfig.interstitialAdLoaded) {
            AdManagerProvider.getRewardManager(context);
        }

        AwardBean awardBean = RewardHelper.createAward(appData.getRedPacketPaoInfo().getClickNum());

        String awardAmount = AppUtils.formatAmount(awardBean.getAward() + "");
        String formatAmount = AppUtils.formatAmount(awardBean.getPopup_award() + "");

        long timeMillis = System.currentTimeMillis();
        AppDataBean.RedPacketPaoInfo.CircleAwardBean circleAwardBean = new AppDataBean.RedPacketPaoInfo.CircleAwardBean();
        circleAwardBean.setId(timeMillis);
        circleAwardBean.setAmount(awardAmount);
        circleAwardBean.setAdAmount(formatAmount);
        if (awardList.size() < 3) {
            awardList.add(circleAwardBean);
        }

        // The list keeps every award until it is cleared at three, and only a size of 1 or 2 after
        // adding triggers playCircleAward, which credits that award's base amount. Example: 0
        // becomes 1 and plays, while 2 becomes 3 and is paid later from the claim dialog. With
        // login status 2 nothing plays.
        if (awardList.size() < 3 && ConfigPrefs.getLoginStatus() != 2) {
            playCircleAward(false);
        }
        saveAppData();


        // Redraws n/3, or the claim state when the list has just reached three.
        updateProgressView();

    }

    public boolean isAutoCircleEnabled() {
        return autoCircleEnabled;
    }

    /**
     * Opens the box dialog with a 60-second expiry and the text 仅剩N次机会, where N is boxLimit minus
     * today's opened boxes. The request sent first has empty callbacks, so its reply is ignored.
     */
    private void showChanceDialog() {

        AccountApi.requestAwardValue(context, 1, 0, new RequestCallback() {
            @Override
            public void onError(String url) {
            }

            @Override
            public void onSuccess(String url, String result) {
            }
        });

        dialogManager.setType(7);
        Dialog dialog = dialogManager.create();
        ImageView closeView = dialog.findViewById(R.id.iv_box_close);
        TextView limitTipText = dialog.findViewById(R.id.tv_box_chance);
        TextView countdownText = dialog.findViewById(R.id.tv_box_countdown);
        RelativeLayout openBoxButton = dialog.findViewById(R.id.rl_box_open);
        String tipText = TextStyler.getText(ingotBalanceText);
        String limitMsg = "仅剩" + (RewardHelper.boxLimit - getDayBoxNum()) + "次机会";

        // Replacing countDownTimer stops the on-screen box countdown while the dialog runs its own
        // 60 seconds; onFinish and the close icon both restart the box countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                startBoxCountdown();
                startCircleRotation();
                dialogManager.dismiss();
                resumeTabBar();

            }

            @Override
            public void onTick(long millisUntilFinished) {

                String timestamp = ViewVisibility.formatCountdown(millisUntilFinished) + "后消失";
                TextStyler.setText(countdownText, timestamp);
            }
        }.start();

        // Highlights from index 2 to length minus 3, which is N. With a boxLimit of 5 and 2 boxes
        // opened, 仅剩3次机会 has length 6, so only the 3 at index 2 is coloured.
        TextStyler.setSpannableText((Activity) context, limitTipText, limitMsg, R.color.box_chance_highlight, 2, limitMsg.length() - 3);

        dialogManager.show();
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }

        openBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                resumeTabBar();
                // Without adLoaded, a reward ad plays for scene 2. A finish pays the box ingots,
                // counts the box and restarts the countdown, and a skip counts the box and the
                // view without ingots. A failure only releases isDialogShowing, and the dialog's
                // own timer keeps running until its onFinish restarts the box countdown.
                if (adLoaded) {
                    showAdRewardDialog(true);
                } else {
                    AdManagerProvider.getRewardManager(context).showRewardAd(2, new AdResultCallback() {
                        @Override
                        public void onAdFail(String tag) {
                            resetAdFlag();
                        }

                        @Override
                        public void onAdFinish(String tag) {
                            fetchIngotAward(20, 1, tag);
                            recordBoxOpened();
                            startBoxCountdown();
                        }

                        @Override
                        public void onAdSkip(String tag) {
                            //跳过
                            onAdSkipped(true, tag);
                        }
                    });
                }

            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                dialogManager.dismiss();
                resumeTabBar();
                startCircleRotation();
                startBoxCountdown();
            }
        });
    }


    //开启宝箱
    private void fetchIngotAward(int dayIngotBox, int adCountNum, String adInfo) {
        AccountApi.requestAward(context, 1, adCountNum, new RequestCallback() {
            @Override
            public void onSuccess(String url, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        int ingotNum = resultObject.getInt("IngotNum");
                        showIngotResult("" + ingotNum, true, adInfo);
                    } else {
                        String errorMessage = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String url) {
            }
        });
        AppConfig.isDialogShowing = false;

    }

    /**
     * The last pending award is read before the request, so the payout uses it even if the list
     * changes in the meantime. On code 1, adAmount is credited as cash with result.IngotNum ingots
     * under clickHB 2, counting the ad view. On any other code, an error or bad JSON, nothing is
     * paid.
     */
    final void fetchAdAmountAward(int scene, int adType, String adInfo) {
        AppDataBean.RedPacketPaoInfo.CircleAwardBean awardBean = getLastCircleAward();
        if (awardBean == null) {
            return;
        }
        AccountApi.requestAward(context, adType, 1, new RequestCallback() {
            @Override
            public void onSuccess(String url, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        int ingotNum = jsonObject.getJSONObject("result").getInt("IngotNum");
                        applyCircleAward(awardBean.getAdAmount(), awardBean.getAmount(), awardBean.getAdAmount(), "" + ingotNum, true, adInfo, 2);
                    } else {
                        String warmMessage = "onSuccess: errorMessage === " + jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url) {
            }
        });
    }


    /**
     * Restarts the box's 60-second wait. The box is hidden once today's openings reach boxLimit,
     * and during the wait it is disabled and shows the remaining time on a countdown background.
     */
    private void startBoxCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


        String boxNum = "宝箱数1111::::" + getDayBoxNum();

        if (getDayBoxNum() < RewardHelper.boxLimit) {
            ViewVisibility.setVisibility(boxLayout, View.VISIBLE);
        } else {
            ViewVisibility.setVisibility(boxLayout, View.INVISIBLE);
        }

        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                ViewVisibility.setEnabled(boxLayout, false);
                TextStyler.setTextWithColor((Activity) context, boxStatusText, ViewVisibility.formatCountdown(millisUntilFinished), R.color.white);
                ViewVisibility.setBackgroundRes(boxStatusText, R.drawable.bg_box_countdown);
            }

            // When the wait ends, the box is enabled with the text 领取, which the rl_box click
            // checks, and the reward ad is preloaded for the open button.
            @Override
            public void onFinish() {
                ViewVisibility.setEnabled(boxLayout, true);
                TextStyler.setText(boxStatusText, "领取");
                AdManagerProvider.getRewardManager(context);

                TextStyler.setTextColor(boxStatusText, context.getResources().getColor(R.color.box_claim_text));
                ViewVisibility.setBackgroundRes(boxStatusText, R.drawable.bg_box_claim);
            }
        }.start();
    }


    /**
     * Shows the ingot balance exactly as displayed, followed by ≈ and its yuan value from
     * MoneyUtils.toYuanString. Withdraw leaves for tab 3 without resuming the tab widget or
     * rotation, while close resumes both.
     */
    private void showCashOutDialog() {
        dialogManager.setType(6);
        Dialog dialog = dialogManager.create();
        ImageView closeIcon = dialog.findViewById(R.id.iv_withdraw_close);
        TextView amountText = dialog.findViewById(R.id.tv_withdraw);
        TextView convertedAmount = dialog.findViewById(R.id.tv_withdraw_yuan);
        RelativeLayout withdrawBtn = dialog.findViewById(R.id.rl_withdraw_now);
        String ingotAmount = TextStyler.getText(ingotBalanceText);


        TextStyler.setText(amountText, ingotAmount);
        TextStyler.setText(convertedAmount, "≈" + MoneyUtils.toYuanString(ingotAmount) + "元");

        dialogManager.show();
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }
        withdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                if (navigationCallback != null) {
                    navigationCallback.onTabChange(3);
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                resumeTabBar();
                startCircleRotation();

            }
        });

    }

    /**
     * Pauses the host's draw widget when the host is DrawVideoBottomTabActivity and leaves any
     * other context alone; resumeTabBar undoes it.
     */
    private void suspendTabBar() {
        if (context instanceof DrawVideoBottomTabActivity) {
            ((DrawVideoBottomTabActivity) context).pauseDrawWidget();
        }
    }

    final void resumeTabBar() {
        if (context instanceof DrawVideoBottomTabActivity) {
            ((DrawVideoBottomTabActivity) context).resumeDrawWidget();
        }
    }

    /**
     * Draws the counter from the pending list size and clickNum. Below three it shows n/3 and,
     * while clickNum is under 3, the disabled 转圈赚钱 tip with 满3圈提现 (indices 5 to 10) highlighted.
     * At three it shows the full ring and an enabled tip with 领取大额奖励 (indices 3 to 9) highlighted.
     */
    private void updateProgressView() {
        ViewVisibility.setVisibility(circleActionText, View.INVISIBLE);

        AppDataBean.RedPacketPaoInfo redPacketPaoInfo = appData.getRedPacketPaoInfo();
        int totalClicksInCurrentCycle = redPacketPaoInfo.getClickNum();
        int circlePosition = redPacketPaoInfo.getRedPacketPaoList().size();


        if (circlePosition < 3) {
            ViewVisibility.setVisibility(circleHintIcon, View.GONE);

            // With clickNum at 3 or more, the action text stays hidden while fewer than three
            // awards are pending.
            if (totalClicksInCurrentCycle < 3) {
                ViewVisibility.setVisibility(circleActionText, View.VISIBLE);
                ViewVisibility.setEnabled(circleActionText, false);
                String circleTip = "转圈赚钱\n满3圈提现";
                TextStyler.setSpannableText((Activity) context, circleActionText, circleTip, R.color.circle_action_highlight, 5, 10);
            }

            String circleText = circlePosition + "/3";
            TextStyler.setTextWithColor((Activity) context, progressCountText, circleText, R.color.circle_count_text);
            ViewVisibility.setBackgroundRes(progressCountText, R.drawable.bg_circle_count);


            return;
        }


        progressRing.setProgress(1000);
        ViewVisibility.setVisibility(circleActionText, View.VISIBLE);
        ViewVisibility.setEnabled(circleActionText, true);
        String claimTip = "点击\n领取大额奖励";
        TextStyler.setSpannableText((Activity) context, circleActionText, claimTip, R.color.circle_action_highlight, 3, 9);
        ViewVisibility.setBackgroundRes(progressCountText, R.drawable.bg_circle_count_full);

        TextStyler.setTextWithColor((Activity) context, progressCountText, "3/3", R.color.white);


        // The hint icon appears at 3/3 only when clickNum is exactly 2.
        if (totalClicksInCurrentCycle == 2) {
            ViewVisibility.setVisibility(circleHintIcon, View.VISIBLE);

        }


        // The two listeners form the loop: when the left bounce ends the right one starts, and
        // when the right ends the left starts.
        leftBounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);


                rightBounceAnimator.start();
            }
        });


        rightBounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                leftBounceAnimator.start();


            }
        });


        leftBounceAnimator.start();
        // With login status 2, the claim state is drawn but no auto-finish is armed.
        if (ConfigPrefs.getLoginStatus() == 2) {
            return;
        }

        // A redraw at 3/3 replaces the timer; the old one would claim a second time.
        if (autoFinishTimer != null) autoFinishTimer.cancel();
        autoFinishTimer = new Timer();
        // The task runs on the Timer's own thread, so after 10000 ms it cancels its Timer and only
        // posts an empty Message to timerHandler.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                autoFinishTimer.cancel();
                Message message = new Message();
                timerHandler.sendMessage(message);

            }
        };
        autoFinishTimer.schedule(timerTask, 10000);
    }

    /**
     * Each daily getter rolls the day over lazily. On a new date it stores today, zeroes only its
     * own counter and returns 0; otherwise it returns the stored count.
     */
    private static int getDayCircleNum() {
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTask = appData.getEveryDayApplyTask();
        if (everyDayApplyTask.getShortDate() == AppUtils.getShortDate()) {
            return everyDayApplyTask.getDay_circleNum();
        }
        everyDayApplyTask.setShortDate(AppUtils.getShortDate());
        everyDayApplyTask.setDay_circleNum(0);
        return 0;
    }

    /**
     * Same rollover rule, applied to the daily ad count.
     */
    private static int getDayAdShowNum() {
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTask = appData.getEveryDayApplyTask();
        if (everyDayApplyTask.getShortDate() == AppUtils.getShortDate()) {
            return everyDayApplyTask.getDay_adShowNum();
        }
        everyDayApplyTask.setShortDate(AppUtils.getShortDate());
        everyDayApplyTask.setDay_adShowNum(0);
        return 0;
    }

    /**
     * Same rollover rule, applied to the daily box count that boxLimit is compared against.
     */
    private static int getDayBoxNum() {
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTask = appData.getEveryDayApplyTask();
        if (everyDayApplyTask.getShortDate() == AppUtils.getShortDate()) {
            return everyDayApplyTask.getDay_boxNum();
        }
        everyDayApplyTask.setShortDate(AppUtils.getShortDate());
        everyDayApplyTask.setDay_boxNum(0);
        return 0;
    }

    /**
     * Adds one circle for today and calls syncAwardData whenever count / 3 % 5 is 0. Because of
     * integer division, that holds at counts 1, 2, 15, 16, 17, 30 and so on, but not from 3
     * through 14.
     */
    private void advanceCircleCount() {
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTask = appData.getEveryDayApplyTask();
        if (everyDayApplyTask.getShortDate() == AppUtils.getShortDate()) {
            everyDayApplyTask.setDay_circleNum(getDayCircleNum() + 1);
            if (getDayCircleNum() / 3 % 5 == 0) {
                AccountApi.syncAwardData(context);
            }
        } else {
            everyDayApplyTask.setShortDate(AppUtils.getShortDate());
            everyDayApplyTask.setDay_circleNum(0);
        }
    }

    /**
     * Counts one ad view. RewardHelper gets today's count before the increment, the lifetime
     * adVideoShowNum rises by one, and today's count rises unless the day has changed, in which
     * case it restarts at 0. Saves at the end.
     */
    final void recordAdShown() {
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTask = appData.getEveryDayApplyTask();
        AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
        RewardHelper.updateAdShowNum(everyDayApplyTask.getDay_adShowNum());
        userInfo.setAdVideoShowNum(userInfo.getAdVideoShowNum() + 1);
        if (everyDayApplyTask.getShortDate() == AppUtils.getShortDate()) {
            everyDayApplyTask.setDay_adShowNum(getDayAdShowNum() + 1);
        } else {
            everyDayApplyTask.setShortDate(AppUtils.getShortDate());
            everyDayApplyTask.setDay_adShowNum(0);
        }
        saveAppData();
    }


    /**
     * Counts one opened box for today and saves; on a new date the count restarts at 0 instead.
     */
    private void recordBoxOpened() {
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTask = appData.getEveryDayApplyTask();
        if (everyDayApplyTask.getShortDate() == AppUtils.getShortDate()) {
            everyDayApplyTask.setDay_boxNum(getDayBoxNum() + 1);

        } else {
            everyDayApplyTask.setShortDate(AppUtils.getShortDate());
            everyDayApplyTask.setDay_boxNum(0);

        }
        saveAppData();
    }

    /**
     * Returns the newest pending award. An empty list asks for index -1, whose exception is
     * caught, so callers get null and return early.
     */
    private AppDataBean.RedPacketPaoInfo.CircleAwardBean getLastCircleAward() {
        try {
            return appData.getRedPacketPaoInfo().getRedPacketPaoList()
                    .get(appData.getRedPacketPaoInfo().getRedPacketPaoList().size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Moves flyLayout onto the cash area over 1000 ms and credits the award when it lands. For Y,
     * a cash-area top of 200, a flyLayout top of 600 and an icon top of 40 give 200 - 640 = -440,
     * moving up 440 px. On X it moves left by the icon's left edge.
     */
    private void playFlyAnimation() {
        AppDataBean.RedPacketPaoInfo.CircleAwardBean awardBean = getLastCircleAward();
        if (awardBean == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // 红包从飞行位置移动到零钱区域
        ObjectAnimator translateY = ObjectAnimator.ofFloat(flyLayout, "translationY",
                0f, awardLayout.getTop() - (flyLayout.getTop() + flyIcon.getTop()));
        ObjectAnimator translateX = ObjectAnimator.ofFloat(flyLayout, "translationX", 0f, -flyIcon.getLeft());
        TextStyler.setText(flyAmountText, awardBean.getAmount());
        ViewVisibility.setVisibility(flyAmountText, View.VISIBLE);
        animatorSet.playTogether(translateY, translateX);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Credits the base amount as cash under clickHB 0, which also counts a circle
                // claim and saves. The layout is put back at zero translation for the next flight.
                refreshAwardData(awardBean.getAmount(), awardBean.getAmount(), awardBean.getAdAmount(), "0", true, false, false, null, 0);
                flyLayout.setTranslationX(0f);
                flyLayout.setTranslationY(0f);
                ViewVisibility.setVisibility(flyAmountText, View.INVISIBLE);
                String listSize = "onAnimationEnd9999:::: " + appData.getRedPacketPaoInfo().getRedPacketPaoList().size();
                startCircleRotation();
                // The cash-ready dialog appears when this claim brings clickNum to exactly 3.
                if (appData.getRedPacketPaoInfo().getClickNum() == 3) {
                    showCashReadyDialog();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ViewVisibility.setVisibility(flyAmountText, View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Ingot-only result: shows the ingot row, animates total into the ingot area and credits it
     * under clickHB 1 with doubleFlag set. One ad view is therefore counted even when the
     * confirmation dialog's OK paid without an ad.
     */
    private void showIngotResult(String total, boolean ad, String adInfo) {

        ViewVisibility.setVisibility(resultPanel, View.GONE);
        ViewVisibility.setVisibility(buttonPanel, View.VISIBLE);
        awardAnimHelper.showIngot(total, ingotLayout, redPacketLayout, ingotAmountText);
        refreshAwardData("0", "0", "0", total, true, true, true, adInfo, 1);
        startCircleRotation();


    }


    /**
     * Pays the last award's adAmount as cash with success true, so refreshAwardData counts one ad
     * view.
     */
    final void showDoubleAward(int scene) {
        AppDataBean.RedPacketPaoInfo.CircleAwardBean dataBean = getLastCircleAward();
        if (dataBean == null) {
            return;
        }

        applyAwardResult(dataBean.getAdAmount(), dataBean.getAmount(), dataBean.getAdAmount(), true, null);
    }

    /**
     * Shown when clickNum reaches 3. It displays the current cash text and sends the user to tab
     * 3, and timers stop while it is open.
     */
    public void showCashReadyDialog() {

        dialogManager.setType(3);
        Dialog dialog = dialogManager.create();
        dialogManager.show();
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }

        stopTimers();
        RelativeLayout withdrawBtn = dialog.findViewById(R.id.rl_go_withdraw);
        String cashAmount = TextStyler.getText(totalAmountText);


        TextView cashAmountText = dialog.findViewById(R.id.tv_cash_ready_amount);
        TextStyler.setText(cashAmountText, cashAmount);
        withdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCircleRotation();

                resumeTabBar();
                dialogManager.dismiss();
                if (navigationCallback != null) {
                    navigationCallback.onTabChange(3);
                }

            }
        });
    }


    /**
     * Cash-only result: shows the cash row, animates newAmount and credits it under clickHB 0,
     * with success passed as doubleFlag. When the list holds exactly three, it is emptied and
     * saved, so the counter drops from 3/3 to 0/3 before rotation restarts.
     */
    private void applyAwardResult(String newAmount, String amount, String
            doubleAmount, boolean success, String adInfo) {


        ViewVisibility.setVisibility(resultPanel, View.VISIBLE);
        ViewVisibility.setVisibility(buttonPanel, View.GONE);
        awardAnimHelper.showHongBao(newAmount, awardLayout, redPacketLayout, awardAmountText);

        refreshAwardData(newAmount, amount, doubleAmount, "0", true, success, false, adInfo, 0);
        List<AppDataBean.RedPacketPaoInfo.CircleAwardBean> awardList = appData.getRedPacketPaoInfo().getRedPacketPaoList();
        if (awardList.size() == 3) {
            appData.getRedPacketPaoInfo().setRedPacketPaoList(new ArrayList<>());
            saveAppData();
            updateProgressView();

        }
        startCircleRotation();


        if (appData.getRedPacketPaoInfo().getClickNum() == 3) {
            showCashReadyDialog();


        }


    }


    /**
     * Box ad skipped: both the view and the box count toward today's limits, the countdown
     * restarts, and no ingots are paid.
     */
    private void onAdSkipped(boolean max, String adInfo) {
        recordAdShown();

        recordBoxOpened();

        startBoxCountdown();
        ToastHelper.showSkipAdToast(activity, "跳过视频，获取奖励失败", 2500);
        AppConfig.isDialogShowing = false;

    }

    /**
     * isDialogShowing is cleared only when a circle award exists.
     */
    final void onAdClosed(boolean max) {
        // Nothing is credited and the pending award stays in the list.
        if (getLastCircleAward() == null) {
            return;
        }
        AppConfig.isDialogShowing = false;

    }

    /**
     * Counts the skipped view, then pays the base amount with success false, so refreshAwardData
     * does not count the view a second time.
     */
    final void onLargeAwardSkipped(boolean max, String adInfo) {
        recordAdShown();
        ToastHelper.showSkipAdToast(activity, "跳过视频，获取大额奖励失败", 2500);
        AppDataBean.RedPacketPaoInfo.CircleAwardBean dataBean = getLastCircleAward();
        if (dataBean == null) {
            return;
        }
        applyAwardResult(dataBean.getAmount(), dataBean.getAmount(), dataBean.getAdAmount(), false, adInfo);
        AppConfig.isDialogShowing = false;
    }

    /**
     * Plain payout of the last award's base amount, with no ad counted.
     */
    final void showNormalAward(int scene) {
        AppDataBean.RedPacketPaoInfo.CircleAwardBean dataBean = getLastCircleAward();
        if (dataBean == null) {
            return;
        }
        applyAwardResult(dataBean.getAmount(), dataBean.getAmount(), dataBean.getAdAmount(), false, null);

    }

    /**
     * Cash-and-ingot result, used by ad payouts (clickHB 2) and the new-user award (clickHB 3). It
     * shows both rows and both animations, then applies the same reset at three and cash-ready
     * check as applyAwardResult.
     */
    private void applyCircleAward(String newAmount, String amount, String doubleAmount, String coinAmount, boolean success, String adInfo, int clickIngot) {

        ViewVisibility.setVisibility(resultPanel, View.VISIBLE);
        ViewVisibility.setVisibility(buttonPanel, View.VISIBLE);
        awardAnimHelper.showHongBao(newAmount, awardLayout, redPacketLayout, awardAmountText);
        awardAnimHelper.showIngot(coinAmount, ingotLayout, redPacketLayout, ingotAmountText);
        refreshAwardData(newAmount, amount, doubleAmount, coinAmount, true, success, false, adInfo, clickIngot);

        List<AppDataBean.RedPacketPaoInfo.CircleAwardBean> awardList = appData.getRedPacketPaoInfo().getRedPacketPaoList();
        if (awardList.size() == 3) {
            appData.getRedPacketPaoInfo().setRedPacketPaoList(new ArrayList<>());
            saveAppData();
            updateProgressView();

        }
        startCircleRotation();

        if (appData.getRedPacketPaoInfo().getClickNum() == 3) {
            showCashReadyDialog();


        }


    }

    /**
     * Confirmation shown instead of a circle ad when adLoaded; its count is today's day_adShowNum.
     * OK repeats the ad-finish rules without an ad, paying adAmount, or the base amount over the
     * limit, for coinAmount 0. Otherwise it requests ingots at type 0 and pays adAmount plus them
     * under clickHB 2. Cancel pays the base amount but with success true, so one ad view is
     * counted.
     */
    final void showWatchVideoDialog(boolean success, int coinAmount) {
        dialogManager.setType(16);
        Dialog dialog = dialogManager.create();
        Button btOk = dialog.findViewById(R.id.btn_ad_ok);
        Button btCancel = dialog.findViewById(R.id.btn_ad_cancel);
        TextView adCountText = dialog.findViewById(R.id.ad_count_text);

        int adVideoShowNum = appData.getEveryDayApplyTask().getDay_adShowNum();

        adCountText.setText("激励视频广告播放完成次数：" + adVideoShowNum);


        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                resumeTabBar();

                // Rotation is requested before paying, so with three awards still pending it
                // returns at once. The payout's own startCircleRotation starts it after the list
                // is emptied.
                startCircleRotation();
                AppDataBean.RedPacketPaoInfo.CircleAwardBean dataBean = getLastCircleAward();
                if (dataBean == null) {
                    return;
                }
                if (coinAmount == 0) {
                    if (RewardHelper.isOverAdLimit()) {
                        ToastHelper.showToast(context, "广告已达上限，明日再来。");
                        showNormalAward(23);
                        recordAdShown();
                    } else {
                        showDoubleAward(23);
                        ToastHelper.showToast(context, "今日元宝，已达上限。");

                    }

                } else {

                    AccountApi.requestAward(context, 0, 1, new RequestCallback() {
                        @Override
                        public void onSuccess(String url, String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    JSONObject resultObject = jsonObject.getJSONObject("result");
                                    int ingotNum = resultObject.getInt("IngotNum");
                                    applyCircleAward(dataBean.getAdAmount(), dataBean.getAmount(), dataBean.getAdAmount(), "" + ingotNum, true, null, 2);


                                } else {
                                    String errorMessage = jsonObject.getString("msg");
                                    String header = "onSuccess: errorMessage === ";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(String url) {
                        }
                    });
                }

            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.dismiss();
                startCircleRotation();
                AppDataBean.RedPacketPaoInfo.CircleAwardBean dataBean = getLastCircleAward();
                if (dataBean == null) {
                    return;
                }

                applyAwardResult(dataBean.getAmount(), dataBean.getAmount(), dataBean.getAdAmount(), true, null);

                AppConfig.isDialogShowing = false;


            }
        });
        dialogManager.show();
        if (isAutoCircleEnabled()) {
            suspendTabBar();

        }
        stopTimers();


    }


    /**
     * Login gate shown whenever the login status is 2. The two links open UserAgreementActivity
     * with an AgreementInfo array of title and URL from AppUtils.getAgreementUrl, type 1 for
     * privacy and 2 for the user agreement. It calls dismiss and show on the TypedDialog itself.
     */
    public void showAgreementDialog() {
        dialogManager.setType(4);
        TypedDialog dialog = dialogManager.create();
        ImageView checkBox = dialog.findViewById(R.id.login_agree_check);
        Button loginButton = dialog.findViewById(R.id.to_login);
        RelativeLayout contentText = dialog.findViewById(R.id.content_layout);
        TextView agreementText = dialog.findViewById(R.id.tv_user_agreement);
        TextView privacyText = dialog.findViewById(R.id.privacy_link);
        stopTimers();
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String privacyPolicy = AppUtils.getAgreementUrl(context, 1);

                String[] strArr = new String[]{"隐私政策", privacyPolicy};
                context.startActivity(new Intent(context, UserAgreementActivity.class).putExtra("AgreementInfo", strArr));
            }
        });


        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String privacyPolicy = AppUtils.getAgreementUrl(context, 2);
                String[] strArr = new String[]{"用户协议", privacyPolicy};
                context.startActivity(new Intent(context, UserAgreementActivity.class).putExtra("AgreementInfo", strArr));
            }
        });


        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check state lives in the view tag as "0" or "1" and is flipped here along
                // with the matching image. The tag must already be set in the layout before the
                // first tap, since getTag is dereferenced.
                if (AppUtils.parseTagValue(checkBox.getTag().toString()) == 1) {

                    checkBox.setTag(0 + "");

                    ImageLoader.loadResource(context, checkBox, R.drawable.ic_agree_unchecked);
                } else {
                    checkBox.setTag(1 + "");
                    ImageLoader.loadResource(context, checkBox, R.drawable.ic_agree_checked);
                }


            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is refused only while the tag parses to 0; any other value dismisses the
                // dialog and opens the login page.
                if (AppUtils.parseTagValue(checkBox.getTag().toString()) == 0) {
                    ToastHelper.showToast(context, "勾选同意《用户协议》和《隐私政策》后才可登录");
                    return;
                }


                dialog.dismiss();
                PageNavigator.openPage(context, PageNavigator.PAGE_LOGIN);


            }
        });
        dialog.show();
    }


}
