/*
 * Drives a demo screen whose buttons start a WeChat authorization request, load a rewarded video
 * ad, spin a lucky panel dialog, compute an extract level and log device info, most of them routed
 * through one onClick. initData must run first: it registers the activity on EventBus, binds the
 * views and creates the ad loader that loadRewardVideo needs. Login results come back as
 * LoginEvent posts handled on the main thread, and onDestroy unregisters them. The panel spin runs
 * on a background thread that shares panelStep, panelRunning and delayMillis with the activity and
 * hands each highlight change to the UI thread.
 */
package com.privatro.sff.view;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.privatro.sff.R;
import com.privatro.sff.event.LoginEvent;
import com.privatro.sff.helper.LoginHelper;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.base.Lucky.ExtractBean;
import com.privatro.sff.model.base.BaseView;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.utils.AdSdkInitializer;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;
import com.privatro.sff.view.luckywiew.PanelItemView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BaseView, DataView, View.OnClickListener {

    private final boolean isFrozen = false;
    private TextView infoText;
    private TextView tipText;
    private Button loginButton;
    private Button shareButton;
    private Button levelButton;
    private Button extractButton;
    private Button panelButton;
    private Button deviceInfoButton;
    private Button adButton;
    private TextView statusText;
    private TextView codeText;
    private TextView moneyText;
    private LoginHelper loginHelper;
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Set false when a new ad arrives and true once either cached callback fires, so it tells
     * whether the current rewardVideoAd has its video cached.
     */
    private boolean rewardCached = false;
    /**
     * Guards the download toast so repeated active-download callbacks show it once, until onIdle
     * clears the flag.
     */
    private boolean downloading = false;

    /**
     * Returns without contacting WeChat when AppUtils.checkPermission(1, activity) fails;
     * otherwise registers the app id from resources and sends an authorization request for the
     * user info scope with a fixed state value.
     */
    private void loginWithWeChat() {
        if (!AppUtils.checkPermission(1, activity)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wechat_app_id));
        api.registerApp(getResources().getString(R.string.wechat_app_id));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * Turns the ad SDK's reward video type code into a label for the load toast; codes 0 to 3 get
     * their own text, and any other value, such as -1 or 4, gets the unknown label, each with the
     * raw code appended.
     */
    private String rewardTypeName(int rewardType) {
        switch (rewardType) {
            case 0:
                return "普通激励视频，type=" + rewardType;
            case 1:
                return "Playable激励视频，type=" + rewardType;
            case 2:
                return "纯Playable，type=" + rewardType;
            case 3:
                return "直播流，type=" + rewardType;
            default:
                return "未知类型+type=" + rewardType;
        }
    }



    private final PanelItemView[] panelItemViews = new PanelItemView[8];
    /**
     * Shared with the spin thread: panelStep counts highlight moves since the spin began, and
     * panelStep % 8 is the lit slot in the panel array.
     */
    int panelStep = 1;
    /**
     * Cleared by the spin thread when it lands, which ends its loop.
     */
    boolean panelRunning = true;
    /**
     * Sleep between moves, changed by adjustDelay; showLuckyPanel does not reset it, so a later
     * spin starts from wherever the previous one left it.
     */
    long delayMillis = 200L;
    BigDecimal targetAmount = new BigDecimal("300");
    BigDecimal currentAmount = new BigDecimal("0");
    BigDecimal totalAmount = new BigDecimal("0");
    /**
     * Grows by one per level-button click and scales the second amount passed to createHbExtract.
     */
    int clickCount = 0;

    /**
     * Builds a type-24 dialog, fills its eight cells with icons and fixes the landing slot before
     * the start button is pressed.
     */
    private void showLuckyPanel() {
        TypedDialog.Builder task = new TypedDialog.Builder(activity);
        task.setType(24);
        TypedDialog dialog = task.create();
        Button startBtn = dialog.findViewById(R.id.btn_start);
        PanelItemView items0 = dialog.findViewById(R.id.item_order0);
        PanelItemView items1 = dialog.findViewById(R.id.item_order1);
        PanelItemView items2 = dialog.findViewById(R.id.item_order2);
        PanelItemView items3 = dialog.findViewById(R.id.item_order3);
        PanelItemView items4 = dialog.findViewById(R.id.item_order4);
        PanelItemView items5 = dialog.findViewById(R.id.item_order5);
        PanelItemView items6 = dialog.findViewById(R.id.item_order6);
        PanelItemView items7 = dialog.findViewById(R.id.item_order7);
        items0.setImageView(R.drawable.ic_panel_empty);
        items7.setImageView(R.drawable.ic_panel_empty);
        items1.setImageView(R.drawable.ic_panel_qq);
        items2.setImageView(R.drawable.ic_panel_wallet);
        items3.setImageView(R.drawable.ic_panel_wx);
        items4.setImageView(R.drawable.ic_panel_wx);
        items5.setImageView(R.drawable.ic_panel_quest);
        items6.setImageView(R.drawable.ic_panel_qb);
        // Fixes the highlight order: index i is the cell lit when panelStep % 8 == i, so the walk
        // goes item0, item1, item2, item4, item7, item6, item5, item3 rather than following the id
        // numbering.
        PanelItemView[] panelItems = new PanelItemView[]{items0, items1, items2, items4, items7, items6, items5, items3};
        dialog.show();
        panelRunning = true;
        panelStep = 0;//重置步进参数
        // Only slots 3 and 7 can win; in the array above they are items4 and items3, both given
        // the ic_panel_wx icon, so either outcome lands on the same image.
        Integer[] winIndexes = new Integer[]{3, 7};
        Random rand = new Random();
        int luckyIndex = winIndexes[rand.nextInt(2)];//随机中奖位置  落在index位置上  order从0开始
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button keeps a second tap from starting another spin thread on the
                // same dialog.
                startBtn.setEnabled(false);
                new Thread(new Runnable() {

                    // Unlights the previous slot and lights the current one; with panelStep 9,
                    // slot 0 goes off and slot 1 comes on.
                    private void updatePanelFocus(PanelItemView[] panelItems) {
                        panelItems[(panelStep - 1) % 8].setFocus(false);
                        panelItems[panelStep % 8].setFocus(true);
                    }

                    @Override
                    public void run() {
                        // A cancelled dialog ends its thread, so a reopened panel spins alone.
                        while (panelRunning && dialog.isShowing()) {
                            try {
                                // The delay is computed from the step before it is incremented, so
                                // the first sleep uses step 0.
                                Thread.sleep(adjustDelay(panelStep));
                                panelStep++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Focus changes are posted to the button's UI thread because Android
                            // views may only be touched from that thread, not from this worker.
                            startBtn.post(() -> updatePanelFocus(panelItems));
                            // The step must exceed 50, so with luckyIndex 3 the spin lands at step
                            // 51 and with 7 at step 55, after six full laps.
                            if (panelStep % 8 == luckyIndex && panelStep > (8 * 6) + 2) {//为了至少转几个圈
                                panelRunning = false;
                                dialog.dismiss();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Speeds up for steps up to 40 and slows down after. On a first spin from 200, each call
     * subtracts 10 until the value reaches 50 after 15 calls. It then swings between 40 and 50,
     * because 40 fails the floor check and is snapped back to 50. Past step 40 it climbs by 10 to
     * 150, then swings between 150 and 160 the same way.
     */
    final long adjustDelay(int panelStep) {
        if (panelStep <= (8 * 5)) {//前半段加速
            if (delayMillis < 50) {
                delayMillis = 50;
            } else {
                delayMillis -= 10;
            }
        } else {//后半段减速
            if (delayMillis > 150) {
                delayMillis = 150;
            } else {
                delayMillis += 10;
            }
        }
        return delayMillis;
    }

    /**
     * Requests a rewarded video ad through adNative, which initData must already have created; the
     * listener stores the ad and tracks its cache and download state.
     */
    private void loadRewardVideo() {
        //激励视频ID
        AdSlot adSlot = new AdSlot.Builder().setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId("YOUR_REWARD_AD_CODE_ID").build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only shows the SDK's message; rewardVideoAd keeps any earlier ad.
                ToastHelper.showToast(activity, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ToastHelper.showToast(activity, "rewardVideoAd loaded 广告类型：" + rewardTypeName(ad.getRewardVideoAdType()));
                // A fresh ad has not cached its video yet, so the flag drops until a cached
                // callback fires.
                rewardCached = false;
                rewardVideoAd = ad;
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloading) {
                            downloading = true;
                            ToastHelper.showBottomToast(activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastHelper.showBottomToast(activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }


            // Both cached overloads set the same flag and show the same toast, so it does not
            // matter which one the SDK calls.
            @Override
            public void onRewardVideoCached() {
                rewardCached = true;
                ToastHelper.showToast(activity, "Callback --> rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardCached = true;
                ToastHelper.showToast(activity, "Callback --> rewardVideoAd video cached");
            }
        });
    }

    /**
     * Receives LoginEvent posts only while registered, between initData and onDestroy, and runs on
     * the UI thread so it can write statusText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void isWXLoginSuccessToEvent(LoginEvent event) {
        // 65535 means no match. Only "login" updates the status text. A cancel maps to
        // 1 and is ignored. A null type throws NullPointerException in the string switch.
        char c = 65535;
        switch (event.getType()) {
            case "login":
                c = 0;
                break;
            case "loginonBackToAppCancel":
                c = 1;
                break;
        }
        if (c == 0) {
            statusText.setText("code:" + event.getCode());
        }
    }

    @Override
    public void onClick(View v) {
        // btn_extract and btn_show_info also route here but match no case, so their clicks do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_panel:
                showLuckyPanel();
                break;
            case R.id.btn_level:
                clickCount++;
                // The first amount stays 500 while the second grows by 100 per click, so the third
                // click passes 300.
                ExtractBean extract = RewardHelper.createHbExtract(ConfigPrefs.toBigDecimal(500), ConfigPrefs.toBigDecimal(100 * clickCount));
                tipText.setText("阶段:" + extract.getExtract_level() + "   连续登录天数：" + extract.getLoginDay() + "   用户登录天数：" + extract.getUserDay() + "   用户等级：" + extract.getUser_level() + "  提现等级：" + extract.getLimit_level() + " 进度条：" + extract.getExtract_rate());
                break;
            case R.id.btn_login:
                loginWithWeChat();
                break;
            case R.id.btn_ad:
                loadRewardVideo();
                break;
            case R.id.btn_device_info:
                AppUtils.logDeviceInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so no LoginEvent reaches this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        loginHelper = new LoginHelper();
        loginHelper.init(MainActivity.this);
        panelButton = findViewById(R.id.btn_panel);
        panelButton.setOnClickListener(this);
        levelButton = findViewById(R.id.btn_level);
        levelButton.setOnClickListener(this);
        extractButton = findViewById(R.id.btn_extract);
        extractButton.setOnClickListener(this);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        shareButton = findViewById(R.id.btn_show_info);
        shareButton.setOnClickListener(this);
        deviceInfoButton = findViewById(R.id.btn_device_info);
        deviceInfoButton.setOnClickListener(this);
        adButton = findViewById(R.id.btn_ad);
        adButton.setOnClickListener(this);
        tipText = findViewById(R.id.tv_tip);
        infoText = findViewById(R.id.tv_show_info);
        statusText = findViewById(R.id.tv_showstatus);
        codeText = findViewById(R.id.tv_weixin_code);
        moneyText = findViewById(R.id.tv_money);

        // The loader is built from the shared ad manager with the application context;
        // loadRewardVideo depends on it, so btn_ad works only after this step.
        TTAdManager ttAdManager = AdSdkInitializer.getAdManager();
        // Lets the ad SDK ask for any runtime permissions it needs, with this activity as host.
        AdSdkInitializer.getAdManager().requestPermissionIfNecessary(this);
        adNative = ttAdManager.createAdNative(getApplicationContext());

        findViewById(R.id.btn_draw_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(DrawVideoBottomTabActivity.class);
            }
        });
        findViewById(R.id.btn_banner_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onLoaded(String url, String result) {
        try {
            // A null url throws inside the try, and the exception is logged, not propagated.
            if (url.contains("/service/initconfig")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("错误了");
            // Besides the stack trace and console line, the exception is passed to
            // AppUtils.reportError.
            AppUtils.reportError(e);
        }
    }

    /**
     * Starts the given activity in a new task through FLAG_ACTIVITY_NEW_TASK; the draw-ad button
     * uses it for DrawVideoBottomTabActivity.
     */
    public void openActivity(Class clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views initData looks up by id.
        return R.layout.activity_main;
    }

    @Override
    public TypedDialog.Builder createTask() {
        // Supplies no dialog builder, so callers get null.
        return null;
    }

    @Override
    public void initListener() {

    }
}
