/*
 * Runs the app's home screen: a bottom TabLayout bound to a four-page ViewPager (video feed,
 * tasks, check-in, withdraw) with a login prompt overlay on top. initData wires the views and
 * creates the shared RedPacketFragment controller and dialog builder, then shows a splash ad or
 * goes straight to enterHome, which builds the pages and, if the draw SDK is not ready, polls
 * until it is. The video page is the draw widget's fragment when a user is logged in, otherwise a
 * TaskPage; playback callbacks from that widget start and stop the controller's reward circle
 * timers. A WeChat login arrives through EventBus, is posted to the server, and its answer in
 * onSuccess updates the shared AppDataBean and relaunches AdSplashActivity. The static fields are
 * shared with the static helpers, so refreshDrawData and loadFullScreenAd rely on initData having
 * set appContext and drawController.
 */
package com.privatro.sff.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.sff.R;
import com.privatro.sff.ad.AdManagerProvider;
import com.privatro.sff.ad.AdResultCallback;
import com.privatro.sff.ad.SplashAdController;
import com.privatro.sff.audit.util.NetworkUtil;
import com.privatro.sff.event.LoginEvent;
import com.privatro.sff.listener.TabChangeListener;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.ModelFactory;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.AuthLoginBean;
import com.privatro.sff.model.bean.ConfigBean;
import com.privatro.sff.model.bean.ResultBean;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.presenter.RedPacketFragment;
import com.privatro.sff.request.UrlPostApi;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AesUtil;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.DrawSdkManager;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.SoundPlayer;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.init.AdSplashActivity;
import com.privatro.sff.view.task.ClockOffPage;
import com.privatro.sff.view.task.MineFragment;
import com.privatro.sff.view.task.TaskFragment;
import com.privatro.sff.view.task.TaskPage;
import com.popapkPlugin.ui.PluginPopup;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawVideoBottomTabActivity extends BaseActivity implements DataView, RequestCallback {

    /**
     * Set to this activity in initData, so the static helpers and the listeners can reach a
     * Context.
     */
    private static Context appContext;
    /**
     * The controller created in initData. It is static so refreshDrawData can reach it. Page
     * changes, draw widget callbacks and the fragments' tab listeners all drive its timers and
     * data reloads.
     */
    private static RedPacketFragment drawController;
    private TabLayout tabLayout;
    /**
     * Tab index most recently chosen in the strip; only the tab listener reads it.
     */
    private int selectedTabIndex;
    /**
     * True once a draw widget exists or a relaunch to build one has started. initHomePages sets it
     * false when no user is logged in, and the page-0 and login-success paths then flip it back
     * before relaunching, so the relaunch happens once.
     */
    private boolean drawWidgetCreated = true;
    /**
     * Overlay that starts WeChat authorisation when clicked; it is shown on every page while no
     * user is logged in.
     */
    private RelativeLayout loginPromptLayout;
    private Fragment videoFragment;
    private TaskFragment taskFragment;
    private ClockOffPage checkinFragment;
    private MineFragment withdrawFragment;
    private IDPWidget drawWidget;
    private Button splashButton;
    private boolean showSplashAd = false;

    private ApiClient httpRequester;
    /**
     * Tick counter for startDrawPolling; it is reset to 0 when polling stops.
     */
    private static int pollCount;
    private LinearLayout loadingLayout;
    private RelativeLayout bottomBarLayout;
    /**
     * Records that an ad is playing, or that the feed stopped for lack of network. onDPAdPlayPause
     * stops the timers only while this is true, then clears it, so repeated pauses act once.
     */
    private boolean adPlaying = false;
    private ViewPager viewPager;
    private Timer pollTimer;
    /**
     * One builder shared by the controller and all four fragments, and returned by createTask.
     */
    private TypedDialog.Builder dialogBuilder;

    /**
     * Serialises the shared RedPacketFragment.appData with Gson and stores it through
     * ConfigPrefs.setHbdspData. It does nothing while appData is null, and is called after login
     * writes new user fields into it.
     */
    private void saveAppData() {
        if (RedPacketFragment.appData != null) {
            String configString = new Gson().toJson(RedPacketFragment.appData);
            ConfigPrefs.setHbdspData(configString);
        }
    }

    /**
     * Must run after the four page fields are assigned, because the array captures the references
     * held at this moment. Index order 0 video, 1 task, 2 check-in, 3 withdraw is shared by
     * titles, tabs and the switch in onPageSelected.
     */
    private void setupViewPager() {
        Fragment[] pages = new Fragment[]{videoFragment, taskFragment, checkinFragment, withdrawFragment};
        String[] titles = new String[]{"看视频", "任务", "打卡", "提现"};
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            // Returning null keeps no page state in the activity's saved state.
            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps every page attached, so switching never rebuilds them and the
        // fragment fields stay the instances that initData is called on.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                updateBottomBar(position);
                // If the strip already shows this tab, TabLayout reports a reselect, which is
                // ignored here. Otherwise onTabSelected runs and calls setCurrentItem with the
                // current page, which does not select the page again.
                tabLayout.selectTab(tabLayout.getTabAt(position));
                if (position == 0) {

                    drawController.loadSavedData();


                    // Returning to the video page after a login in another page relaunches the
                    // home so the draw widget gets built; with no user, only the prompt is shown.
                    if (drawWidgetCreated) {
                        loginPromptLayout.setVisibility(View.GONE);
                    } else if (AppUtils.getCurrentUser(appContext) == null) {
                        loginPromptLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginPromptLayout.setVisibility(View.GONE);
                        if (!drawWidgetCreated) {
                            drawWidgetCreated = true;
                            startActivity(appContext, false);
                        }
                    }
                } else if (position == 1) {
                    // Leaving the video page stops the reward circle so it cannot count while the
                    // feed is hidden.
                    drawController.stopTimers();
                    taskFragment.initData();

                    if (AppUtils.getCurrentUser(appContext) == null) {
                        loginPromptLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginPromptLayout.setVisibility(View.GONE);
                    }
                } else if (position == 2) {
                    drawController.stopTimers();
                    checkinFragment.initData();

                    if (AppUtils.getCurrentUser(appContext) == null) {
                        loginPromptLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginPromptLayout.setVisibility(View.GONE);
                    }
                } else if (position == 3) {
                    drawController.stopTimers();
                    withdrawFragment.initData();

                    if (AppUtils.getCurrentUser(appContext) == null) {
                        loginPromptLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginPromptLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DrawVideoBottomTabActivity.this.selectedTabIndex = tab.getPosition();
                // While the login status is 2, any tab after the first is refused.
                // showAgreementDialog is called and the strip is forced back to tab 0. That
                // selection re-enters this listener with index 0 and reaches case 0, and the early
                // return keeps the pager from ever moving to the refused page.
                if (ConfigPrefs.getLoginStatus() == 2) {
                    if (DrawVideoBottomTabActivity.this.selectedTabIndex > 0) {
                        drawController.showAgreementDialog();
                        tabLayout.selectTab(tabLayout.getTabAt(0));
                        return;
                    }
                }
                // Only moves the pager; the resulting onPageSelected does the page's work.
                switch (DrawVideoBottomTabActivity.this.selectedTabIndex) {
                    case 0:
                        DrawVideoBottomTabActivity.this.viewPager.setCurrentItem(0);
                        return;
                    case 1:
                        DrawVideoBottomTabActivity.this.viewPager.setCurrentItem(1);
                        return;
                    case 2:
                        DrawVideoBottomTabActivity.this.viewPager.setCurrentItem(2);
                        return;
                    case 3:
                        DrawVideoBottomTabActivity.this.viewPager.setCurrentItem(3);
                    default:
                        return;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }


    /**
     * Launches AdSplashActivity with the showSplashAd extra that initData reads back. The relaunch
     * paths pass false so no splash ad is shown again.
     */
    public static void startActivity(Context context, boolean showSplash) {

        Intent intent = new Intent(context, AdSplashActivity.class);
        intent.putExtra("showSplashAd", showSplash);
        AppUtils.startActivity(context, intent);
    }

    /**
     * Builds the draw widget through DrawSdkManager with the close button hidden. Its ad and video
     * callbacks switch the controller's auto-circle and timers on and off. It is only called when
     * a user is logged in, so drawWidget stays null otherwise.
     */
    private void initDrawWidget() {
        drawWidget = DrawSdkManager.getInstance().createDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(49)
                .hideClose(true, null)
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        super.onDPAdClicked(map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        super.onDPAdFillFail(map);
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        super.onDPAdPlayComplete(map);
                    }

                    // An ad resuming or starting restarts the circle and sets adPlaying, so the
                    // next ad pause knows to stop it.
                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        super.onDPAdPlayContinue(map);
                        drawController.setAutoCircleEnabled(true);
                        drawController.startCircleRotation();
                        adPlaying = true;
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        super.onDPAdPlayPause(map);
                        // Acts only if a start or continue was seen, then clears the flag, so a
                        // pause with no matching start changes nothing.
                        if (adPlaying) {
                            drawController.setAutoCircleEnabled(false);
                            drawController.stopTimers();
                            adPlaying = false;
                        }

                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        super.onDPAdPlayStart(map);
                        adPlaying = true;
                        drawController.setAutoCircleEnabled(true);
                        drawController.startCircleRotation();
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        super.onDPAdRequest(map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        super.onDPAdRequestFail(code, msg, map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        super.onDPAdRequestSuccess(map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        super.onDPAdShow(map);
                    }
                })
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                    }

                    // A failed feed request stops the timers, so no reward is counted while
                    // nothing plays.
                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        drawController.stopTimers();

                    }

                    @Override
                    public void onDPPageChange(int position) {
                        // Feed page swipes go to the controller, which keeps per-video state.
                        drawController.onPageChanged(position);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        // The reward circle only counts while the network is up. Offline, the
                        // timers stop and isFeedPlaying is cleared so the other readers of that
                        // flag see the same state.
                        if (NetworkUtil.isNetworkAvailable(DrawVideoBottomTabActivity.this)) {
                            drawController.startCircleRotation();

                            AppConfig.isFeedPlaying = true;
                            drawController.setAutoCircleEnabled(true);
                            adPlaying = false;
                        } else {
                            ToastHelper.showToast(DrawVideoBottomTabActivity.this, "当前没有可用网络,请检查您的网络设置");
                            drawController.stopTimers();

                            AppConfig.isFeedPlaying = false;
                            drawController.setAutoCircleEnabled(false);
                            adPlaying = true;
                        }
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        // Video pause and continue mirror each other: pause disables auto-circle
                        // and stops the timers, and continue enables and restarts them.
                        drawController.setAutoCircleEnabled(false);
                        drawController.stopTimers();
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        drawController.setAutoCircleEnabled(true);
                        drawController.startCircleRotation();
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {

                    }

                    @Override
                    public void onDPClose() {
                    }

                    @Override
                    public void onDPClickLike(boolean like, Map<String, Object> map) {

                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                    }

                    @Override
                    public void onDPRefreshFinish() {
                    }
                }));
    }

    /**
     * Static entry point to reload the controller's saved data; it does nothing before initData
     * has created the controller.
     */
    public static void refreshDrawData() {
        if (drawController != null) {
            drawController.loadSavedData();
        }

    }

    /**
     * Parses the stored config when the shared appData has not been loaded yet. Then the user's
     * adVideoShowNum is compared with RewardHelper.dailyLimit: with a limit of 5, a count of 4
     * asks AdManagerProvider for the interstitial manager (if full-screen loading is allowed),
     * while a count of 5 asks for the reward manager (if reward loading is allowed).
     */
    public static void loadFullScreenAd() {
        if (RedPacketFragment.appData == null) {
            String data = ConfigPrefs.getConfigData();
            RedPacketFragment.appData = new Gson().fromJson(data, AppDataBean.class);
        }

        AppDataBean.UserInfoBean userInfoBean = RedPacketFragment.appData.getUserInfo();
        int adVideoShowNum = userInfoBean.getAdVideoShowNum();
        if (adVideoShowNum < RewardHelper.dailyLimit) {
            if (AppConfig.isCanFullScreenLoad) {
                AdManagerProvider.getInterstitialManager(appContext);
            }
        } else {
            if (AppConfig.isCanRewardLoad) {
                AdManagerProvider.getRewardManager(appContext);
            }
        }

    }

    /**
     * Order matters here: the fragments are created and given the dialog builder before
     * setupViewPager captures them, and videoFragment is chosen by login state before the adapter
     * is built. The initconfig request runs last and is skipped once ConfigPrefs reports the
     * config is already initialised.
     */
    private void initHomePages() {
        loadFullScreenAd();
        SoundPlayer.initSounds(appContext);
        loadingLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        taskFragment = new TaskFragment();
        withdrawFragment = new MineFragment();
        checkinFragment = new ClockOffPage();
        drawController.setDialogManager(dialogBuilder);
        taskFragment.setDialogBuilder(dialogBuilder);
        checkinFragment.setPopupBuilder(dialogBuilder);
        withdrawFragment.setDialogBuilder(dialogBuilder);
        // Lets the controller switch pages itself; the apply-image flag is rechecked before each
        // move.
        drawController.initView(this, appContext, new TabChangeListener() {
            @Override
            public void onTabChange(int pos) {
                if (viewPager != null) {
                    clearApplyImgFlag();
                    viewPager.setCurrentItem(pos);

                }

            }
        });
        // Without a logged-in user, a TaskPage takes the video slot and no widget is built, so the
        // back-press and pause/resume helpers do nothing.
        if (AppUtils.getCurrentUser(appContext) == null) {
            this.drawWidgetCreated = false;
            this.videoFragment = new TaskPage();
            this.loginPromptLayout.setVisibility(View.VISIBLE);
        } else {
            this.drawWidgetCreated = true;
            initDrawWidget();
            this.videoFragment = drawWidget.getFragment();
            this.loginPromptLayout.setVisibility(View.GONE);

        }

        setupViewPager();

        // All three fragment listeners work the same way: they recheck the apply-image flag,
        // reload controller data when going to page 0, and then move the pager.
        taskFragment.setPageListener(new TabChangeListener() {
            @Override
            public void onTabChange(int position) {
                if (viewPager != null) {
                    clearApplyImgFlag();
                    if (position == 0 && drawController != null) {
                        drawController.loadSavedData();
                    }
                    viewPager.setCurrentItem(position);
                }
            }
        });


        checkinFragment.setTaskCallback(new TabChangeListener() {
            @Override
            public void onTabChange(int position) {
                if (viewPager != null) {
                    // 检查并清除申请图片标记
                    clearApplyImgFlag();
                    if (position == 0 && drawController != null) {
                        drawController.loadSavedData();
                    }
                    viewPager.setCurrentItem(position);
                }
            }
        });


        withdrawFragment.setPageListener(new TabChangeListener() {
            @Override
            public void onTabChange(int position) {
                if (viewPager != null) {
                    clearApplyImgFlag();
                    if (position == 0 && drawController != null) {
                        drawController.loadSavedData();
                    }
                    viewPager.setCurrentItem(position);
                }
            }
        });

        if (ConfigPrefs.isInitConfig()) {
            return;
        }

        // 调用初始化接口
        MediaType PLAIN = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("commonInfo", AccountApi.buildCommonInfo(appContext));
        String keyParam = jsonObject.toString();
        String aes = AesUtil.encryptToHex(keyParam, "YOUR_AES_KEY");
        params.put("param", RequestBody.create(PLAIN, aes));
        params.put("appCode", RequestBody.create(PLAIN, "YOUR_APP_CODE"));
        httpRequester.post("/service/initconfig", params);
    }

    /**
     * Delivered on the main thread. Only the "login" type is handled: its code is posted to
     * /service/wxlogin with the encrypted common info and the app code, and the reply comes back
     * to onSuccess because this activity is the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWXLoginSuccessToEvent(LoginEvent loginEvent) {

        String type = loginEvent.getType();
        switch (type) {
            case "login":
                String code = loginEvent.getCode();
                MediaType PLAIN = MediaType.parse("text/plain");
                Map<String, RequestBody> params = new HashMap<>();
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("commonInfo", AccountApi.buildCommonInfo(appContext));
                String keyParam = jsonObject.toString();
                String aes = AesUtil.encryptToHex(keyParam, "YOUR_AES_KEY");
                params.put("code", RequestBody.create(PLAIN, code));
                params.put("param", RequestBody.create(PLAIN, aes));
                params.put("appCode", RequestBody.create(PLAIN, "YOUR_APP_CODE"));
                ModelFactory.createModel(UrlPostApi.class.getName()).upload("/service/wxlogin", params, this);

                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After settings returns OK, the user is asked to log in again
        // and sent back to the video page.
        if (resultCode == RESULT_OK && requestCode == SettingsActivity.REQUEST_CODE) {
            ToastHelper.showBottomToast(DrawVideoBottomTabActivity.this, "请重新登录", 4000);
            if (viewPager != null) {
                // 检查并清除申请图片标记

                clearApplyImgFlag();
                // Reloads the controller before moving the pager, as the fragment listeners do for
                // page 0.
                if (drawController != null) {
                    drawController.loadSavedData();
                }
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the widget reports canBackPress false, the press is consumed and the activity stays
        // open; without a widget the default back handling runs.
        if (drawWidget != null && !drawWidget.canBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first ensures login events posted later reach isWXLoginSuccessToEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        new PluginPopup(this, R.mipmap.ic_launcher, 1, null).show();

        // Daily limits are reset on each creation, before loadFullScreenAd reads
        // RewardHelper.dailyLimit.
        RewardHelper.resetLimits();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (drawController != null) {
            // Lets the controller release its handler so no queued work runs after the activity is
            // gone.
            drawController.releaseHandler();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Polls every 300 ms until the draw SDK is ready (or 30 ticks pass), then refreshes the widget
    // on the UI thread
    public void startDrawPolling() {
        this.pollTimer = new Timer();
        this.pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Tick 0 runs at once, so with a 300 ms period the limit of 30 is reached about 9
                // s after start if the SDK never reports ready.
                if (AppConfig.isDrawSdkReady || DrawVideoBottomTabActivity.pollCount >= 30) {
                    DrawVideoBottomTabActivity.pollCount = 0;
                    DrawVideoBottomTabActivity.this.pollTimer.cancel();
                    // The timer runs off the main thread, so the refresh is posted to the UI
                    // thread; with no widget (no user logged in) nothing is refreshed.
                    if (drawWidget != null) {
                        runOnUiThread(() -> drawWidget.refresh());
                    }

                }
                ++pollCount;
            }
        }, 0L, 300L);
    }


    @Override
    public void onSuccess(String url, String msg) {
     // Only the wxlogin reply is handled. Code 1 copies head picture, user ID and nickname into
     // the shared appData user info, persists it, and sets login status 1, which lifts the tab
     // lock that status 2 applies. It relies on RedPacketFragment.appData being loaded; any other
     // code shows the server's message.
     if (url.contains("/service/wxlogin")) {
            Gson gson = new Gson();
            AuthLoginBean tokenResp = gson.fromJson(msg, AuthLoginBean.class);
            if (tokenResp.getCode() == 1) {
                AuthLoginBean.UserInfoBean result = tokenResp.getResult();

                AppDataBean.UserInfoBean userInfo = RedPacketFragment.appData.getUserInfo();

                userInfo.setHeadPic(result.getHeadUrl());
                userInfo.setUserID(result.getUserID());
                userInfo.setUserName(result.getNickName());

                saveAppData();

                ConfigPrefs.setLoginStatusCommit(1);

                ToastHelper.showToast(appContext, "登录成功");
                loginPromptLayout.setVisibility(View.GONE);
                // As on selecting page 0 after a late login: a new home builds the video feed and
                // takes this one's place, so that only one circle counts the shared awards.
                if (!drawWidgetCreated) {
                    drawWidgetCreated = true;
                    startActivity(appContext, false);
                    finish();
                }
                return;
            }

            ToastHelper.showToast(appContext, tokenResp.getMsg());
        }

    }

    @Override
    public void onError(String url) {
    }

    @Override
    public void onEmpty() {
    }


    /**
     * Parses the initconfig reply with a TypeToken so the generic ConfigBean result keeps its
     * type. The config is applied only for code 1, but the controller reloads either way. Parse
     * failures are printed and reported instead of propagating.
     */
    @Override
    public void onLoaded(String url, String msg) {
        try {
            if (url.contains("/service/initconfig")) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultBean<ConfigBean>>() {
                }.getType();
                ResultBean<ConfigBean> resultBean = gson.fromJson(msg, type);
                if (resultBean.getCode() == 1) {
                    RewardHelper.applyConfigToUserData(this, resultBean.getResult());
                }
                if (drawController != null) {
                    drawController.loadSavedData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportError(e);
        }

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // appContext, the request client and the controller are set before anything else, because
        // the listeners, enterHome and the static helpers use them.
        appContext = this;
        httpRequester = new ApiClient();
        httpRequester.attachView(this);
        drawController = new RedPacketFragment();
        drawController.attachView(this);
        dialogBuilder = new TypedDialog.Builder(appContext);
        tabLayout = findViewById(R.id.bottom_tab_layout);
        viewPager = findViewById(R.id.bottom_view_pager);
        loginPromptLayout = findViewById(R.id.bottom_wx_login_layout);
        splashButton = findViewById(R.id.permission_retry_btn);
        loadingLayout = findViewById(R.id.logo_loading_layout);
        bottomBarLayout = findViewById(R.id.video_bottom_bar);
        splashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(appContext, false);
            }
        });
        // The login prompt asks WeChat directly; appMode 0 routes the answer back here as "login".
        loginPromptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appMode 0 marks this request as a login, so the reply comes back as a "login"
                // event.
                AppConfig.appMode = 0;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                WXAPIFactory.createWXAPI(appContext, getString(R.string.wechat_app_id)).sendReq(req);
            }
        });
        showSplashAd = getIntent().getBooleanExtra("showSplashAd", false);
        if (showSplashAd) {
            // On the very first launch the splash ad is skipped and the flag is cleared, so later
            // launches with showSplashAd show it.
            if (ConfigPrefs.isFirstIntoApp()) {
                ConfigPrefs.setFirstIntoApp(false);
                enterHome();
                return;
            }
            // Every splash outcome (finish, skip or fail) leads to enterHome, so the home is built
            // whatever the ad does.
            new SplashAdController(this, new AdResultCallback() {
                @Override
                public void onAdFinish(String callbackInfo) {

                    enterHome();
                }

                @Override
                public void onAdSkip(String callbackInfo) {
                    enterHome();

                }

                @Override
                public void onAdFail(String errorMessage) {
                    enterHome();

                }
            });
        } else {
            enterHome();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_video_bottom_tab;
    }

    /**
     * Builds the pages, then starts polling only if the draw SDK was not ready yet.
     */
    public void enterHome() {
        initHomePages();
        if (!AppConfig.isDrawSdkReady) {
            startDrawPolling();
        }

    }

    /**
     * Hands the shared dialog builder to callers through the DataView interface.
     */
    @Override
    public TypedDialog.Builder createTask() {
        return dialogBuilder;
    }

    /**
     * Reads the stored config. If homeShowApplyImg is 1, it looks for a task with sourceType 0 and
     * taskType 0 whose AppUtils.getTimeDiff(addTime) is 0 or more. If no task matches, the flag is
     * set to 0 and the config is written back. For example, a single such task with a difference
     * of -5 clears the flag, while a difference of 120 keeps it.
     */
    public void clearApplyImgFlag() {
        String configData = ConfigPrefs.getConfigData();
        AppDataBean appDataBean = (new Gson()).fromJson(configData, AppDataBean.class);
        int homeShowApplyImg = appDataBean.getAllowApplyTaskInfo().getHomeShowApplyImg();
        if (homeShowApplyImg == 1) {
            List<AppDataBean.AllowApplyTaskInfoBean.AllowApplyTaskBean> allowApplyTaskList = appDataBean.getAllowApplyTaskInfo().getAllowApplyTaskList();
            boolean hasPendingTask = false;
            Iterator<AppDataBean.AllowApplyTaskInfoBean.AllowApplyTaskBean> iterator = allowApplyTaskList.iterator();

            while (iterator.hasNext()) {
                AppDataBean.AllowApplyTaskInfoBean.AllowApplyTaskBean task = iterator.next();
                int sourceType = task.getSourceType();
                int taskType = task.getTaskType();
                String addTime = task.getAddTime();
                if (sourceType == 0 && taskType == 0) {
                    long timeMillis = AppUtils.getTimeDiff(addTime);
                    if (timeMillis >= 0) {
                        hasPendingTask = true;
                        break;
                    }
                }
            }

            if (!hasPendingTask) {
                appDataBean.getAllowApplyTaskInfo().setHomeShowApplyImg(0);
                String hbdspData = new Gson().toJson(appDataBean);
                ConfigPrefs.setHbdspData(hbdspData);
            }
        }
    }

    /**
     * Forwards pause and resume straight to the widget's fragment, so callers can stop or restart
     * the feed without a page change; both do nothing when no widget exists.
     */
    public void pauseDrawWidget() {
        if (drawWidget != null) {
            drawWidget.getFragment().onPause();
        }

    }


    public void resumeDrawWidget() {
        if (drawWidget != null) {
            drawWidget.getFragment().onResume();
        }

    }

    /**
     * Rechecks the apply-image flag on every page change; the bottom bar is shown only on the
     * video page.
     */
    public void updateBottomBar(int position) {
        clearApplyImgFlag();
        if (position == 0) {
            bottomBarLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBarLayout.setVisibility(View.GONE);
        }
    }


}
