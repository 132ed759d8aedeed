/*
 * Runs a three-tab main screen (home feed, task, mine) built on a KsAdSDK content page and a
 * shared RedPacketFragment controller. initData wires the views, then either shows a splash ad or
 * goes straight to startHome, which calls initConfig. initConfig preloads an interstitial or
 * reward ad, loads the content page, shows the home tab, and, only while
 * ConfigPrefs.isInitConfig() is false, posts an encrypted init-config request whose reply comes
 * back in onLoaded. Each tab switch builds one FragmentTransaction: it adds the chosen fragment
 * the first time, hides all three, shows the chosen one, and calls selectPage to update
 * currentPage, homeContainer, the guide overlay and the controller's timers. contentController,
 * appContext and appData are static, so refreshContent can reach the controller without an
 * activity instance.
 */
package com.privatro.sff.view.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.sff.R;
import com.privatro.sff.ShareCallback;
import com.privatro.sff.ad.AdManagerProvider;
import com.privatro.sff.ad.AdResultCallback;
import com.privatro.sff.ad.SplashAdController;
import com.privatro.sff.listener.TabChangeListener;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.ConfigBean;
import com.privatro.sff.model.bean.ResultBean;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.presenter.RedPacketFragment;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AesUtil;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.AppStartHelper;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.TestPosId;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.task.MineFragment;
import com.privatro.sff.view.task.TaskFragment;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class KSMainActivity extends BaseActivity implements DataView, View.OnClickListener {
    /**
     * Set to this activity in initData before anything else, and reused for ad managers, dialogs,
     * preferences and launching the share screen.
     */
    private static Context appContext;
    private RadioButton taskTab;
    private RadioButton mineTab;
    private RadioGroup tabGroup;
    private RadioButton homeTab;
    /**
     * Copied from the "showSplashAd" intent extra in initData; decides whether a splash ad runs
     * before the home setup.
     */
    private boolean showSplash = false;//是否开屏
    private final String sourceId = "10000";
    private RelativeLayout homeContainer;
    /**
     * Created in initData before any tab is shown; selectPage calls it without a null check, so it
     * must exist before the first page switch.
     */
    private static RedPacketFragment contentController;
    private LinearLayout splashLayout;
    private TypedDialog.Builder dialogBuilder;
    private ApiClient apiClient;
    /**
     * Filled lazily by preloadFullScreenAd from the stored config JSON; this class assigns it only
     * while it is null.
     */
    private static AppDataBean appData;
    /**
     * Stays null until loadContentPage runs inside initConfig; showHomePage and the task and mine
     * tab clicks read it.
     */
    protected KsContentPage contentPage;
    private TextView itemPageText;
    private TextView itemPositionText;
    private TextView itemTypeText;
    private TextView itemExtraText;
    private RelativeLayout guideLayout;
    private Button retryButton;
    /**
     * Holds 0 for home, 1 for task and 2 for mine, as written by selectPage; the retry button
     * reads it to know which page to rebuild.
     */
    private int currentPage = 0;
    /**
     * Stores the splash choice under the same extra key that initData reads back.
     */
    public static void startActivity(Context context, boolean  showSplashAd) {
        Intent intent = new Intent(context, KSMainActivity.class);
        intent.putExtra("showSplashAd", showSplashAd);
        AppUtils.startActivity(context, intent);
    }


    //初始化配置
    private void initConfig() {
        preloadFullScreenAd();
        AppStartHelper.init(appContext);
        // The splash container is hidden and the tab bar shown here, because every splash outcome
        // ends in startHome and so in this method.
        splashLayout.setVisibility(View.GONE);
        tabGroup.setVisibility(View.VISIBLE);

        contentController.setDialogManager(dialogBuilder);
        // Tab changes raised inside the controller go through onSubPageSelected, so they follow
        // the same fragment switching as a tab tap.
        contentController.initView(this, appContext, new TabChangeListener() {
            @Override
            public void onTabChange(int position) {
                onSubPageSelected(position);
            }
        });

        // Must run before showHomePage, which takes its fragment from contentPage.getFragment().
        loadContentPage();//加载内容页
        showHomePage(null);//显示首页


        //请求初始化配置
        if (!ConfigPrefs.isInitConfig()) {
            // The body is the JSON {"commonInfo": ...}, AES-encrypted to hex and sent as the
            // "param" part with an "appCode" part, both text/plain; onLoaded picks the reply out
            // by its URL.
            MediaType mediaType = MediaType.parse("text/plain");
            Map<String, RequestBody> params = new HashMap<>();
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("commonInfo", AccountApi.buildCommonInfo(appContext));
            String paramJson = jsonObject.toString();
            RequestBody bodyParam = RequestBody.create(mediaType, AesUtil.encryptToHex(paramJson, "YOUR_PARAM_AES_KEY"));
            params.put("param", bodyParam);//对参数加密
            params.put("appCode", RequestBody.create(mediaType, "YOUR_APP_CODE"));
            apiClient.post("/service/initconfig", params);
        }
    }

    /**
     * Each page fragment is created on first use and then kept; null means it has not yet been
     * added to mainContainer.
     */
    private Fragment homeFragment = null;
    private MineFragment mineFragment = null;
    private TaskFragment taskFragment = null;

    //显示我的页面
    private void showMineFragment() {
        // Checking the radio button keeps the tab bar in sync when the switch comes from code
        // rather than a tap.
        checkTab(mineTab);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mineFragment == null) {

            mineFragment = new MineFragment();
            Bundle bundle = new Bundle();
            bundle.putString("content", "我的");
            mineFragment.setArguments(bundle);
            mineFragment.setDialogBuilder(dialogBuilder);
            transaction.add(R.id.mainContainer, mineFragment);
            // Navigation from inside the mine page clears the expired apply-image flag and reloads
            // the controller's saved data before a move to home (index 0), then switches pages.
            mineFragment.setPageListener(new TabChangeListener() {
                @Override
                public void onTabChange(int position) {
                    clearExpiredApplyImg();
                    if (position == 0) {
                        if (contentController != null) {
                            contentController.loadSavedData();
                        }
                    }
                    onSubPageSelected(position);
                }
            });
        }
        selectPage(2);
        // The hide runs before the show, so the chosen fragment ends up visible even though
        // hideAllFragments also hides it.
        hideAllFragments(transaction);
        transaction.show(mineFragment);
        transaction.commit();
    }

    // 根据索引切换页面（首页、任务或我的）
    private void onSubPageSelected(int position) {
        // 0 home, 1 task, 2 mine; 3 is the withdraw page of the four-page home, which is mine here.
        // Any other index is ignored.
        switch (position) {
            case 0:
                showHomePage(null);
                break;
            case 1:
                showTaskPage(null);
                break;
            case 2:
            case 3:
                showMineFragment();
                break;
        }
    }

    //显示首页
    private void showHomePage(JSONObject shareData) {
        checkTab(homeTab);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            // The home fragment comes from the content page, not from a constructor, so the
            // content page must already be loaded.
            homeFragment = contentPage.getFragment();
            guideLayout.setVisibility(View.GONE);
            transaction.add(R.id.mainContainer, homeFragment);
        }

        selectPage(0);

        // With share data, the feed is refreshed from its mediaShareUrl field before the fragment
        // is shown.
        if (shareData != null) {
            String message = "shareData:" + shareData.toString();
            String shareUrl = shareData.optString("mediaShareUrl");
            contentPage.refreshBySchema(shareUrl);
        }

        hideAllFragments(transaction);
        transaction.show(homeFragment);
        transaction.commit();
    }

    /**
     * Only fragments already created are hidden; the null checks skip pages the user has not
     * opened yet.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    //显示任务页面
    private void showTaskPage(JSONObject shareData) {
        checkTab(taskTab);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (taskFragment == null) {

            taskFragment = new TaskFragment();
            Bundle bundle = new Bundle();
            bundle.putString("content", "任务");
            taskFragment.setArguments(bundle);
            taskFragment.setDialogBuilder(dialogBuilder);
            transaction.add(R.id.mainContainer, taskFragment);
            // Same routing as the mine page listener: clear the expired flag, reload data when
            // heading home, then switch.
            taskFragment.setPageListener(new TabChangeListener() {
                @Override
                public void onTabChange(int position) {
                    clearExpiredApplyImg();
                    if (position == 0) {
                        if (contentController != null) {
                            contentController.loadSavedData();
                        }
                    }
                    onSubPageSelected(position);
                }
            });
        }
        selectPage(1);

        hideAllFragments(transaction);
        transaction.show(taskFragment);
        transaction.commit();
    }

    private void loadContentPage() {

        // The scene uses the content page position id; loadContentPage returns the page at once,
        // so the listeners can be attached right after.
        KsScene scene = new KsScene.Builder(TestPosId.POSID_CONTENT_PAGE.posId)
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        contentPage = loadManager.loadContentPage(scene);

        setContentListeners();
    }


    /**
     * Static entry point for other screens; it does nothing until initData has created the
     * controller.
     */
    public static void refreshContent() {
        if (contentController != null) {
            contentController.loadSavedData();
        }
    }

    /**
     * Example: position 1 with no logged-in user stops the controller's timers and shows the guide
     * overlay; position 0 reloads saved data and hides the guide. Any other index only updates
     * currentPage and the home container.
     */
    private void selectPage(int position) {
        currentPage = position;
        updateHomeVisibility(position);

        if (position == 0) {
            contentController.loadSavedData();
            guideLayout.setVisibility(View.GONE);
        } else if (position == 1) {
            contentController.stopTimers();
            if (AppUtils.getCurrentUser(appContext) == null) {
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            contentController.stopTimers();
            if (AppUtils.getCurrentUser(appContext) == null) {
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private void showItemInfo(KsContentPage.ContentItem item, String extra) {
        // Maps materialType 1, 2 and 3 to "content", "ad" and "third ad", so 2 shows "item type:
        // ad"; any other value shows "unknown", and extra names the page callback.
        itemPositionText.setText("item position: " + item.position);
        int materialType = item.materialType;
        String sMaterialType;
        if (materialType == 1) {
            sMaterialType = "content";
        } else if (materialType == 2) {
            sMaterialType = "ad";
        } else if (materialType == 3) {
            sMaterialType = "third ad";
        } else {
            sMaterialType = "unknown";
        }
        itemTypeText.setText("item type: " + sMaterialType);
        itemPageText.setText("item page: " + extra);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to an OK result for the SettingsActivity request code: it refreshes the
        // apply-image flag and the controller, then returns to home.
        if (resultCode == Activity.RESULT_OK && requestCode == SettingsActivity.REQUEST_CODE) {
            clearExpiredApplyImg();
            if (contentController != null) {
                contentController.loadSavedData();
            }
            showHomePage(null);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine:
                // When onPageLeaveIntercept returns true, the content page keeps control and the
                // listener makes the switch later; false means switch at once. The home tab skips
                // this because it does not leave the feed.
                if (!contentPage.onPageLeaveIntercept(new KsContentPage.KsPageLeaveClickListener() {
                    @Override
                    public void onPageLeaveClick() {
                        showMineFragment();
                    }
                })) {
                    showMineFragment();
                }
                break;
            case R.id.task:
                if (!contentPage.onPageLeaveIntercept(new KsContentPage.KsPageLeaveClickListener() {
                    @Override
                    public void onPageLeaveClick() {
                        showTaskPage(null);
                    }
                })) {
                    showTaskPage(null);
                }
                break;
            case R.id.homePage:
                showHomePage(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the controller's handler is released here; the static reference stays set.
        if (contentController != null) {
            contentController.releaseHandler();
        }
    }

    protected void setContentListeners() {
        // Page callbacks only write the current item's position, type and event name into the info
        // text views.
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                showItemInfo(contentItem, "Enter");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                showItemInfo(contentItem, "Leave");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                showItemInfo(contentItem, "Pause");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                showItemInfo(contentItem, "Resume");
            }
        });
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                // Playback errors and pauses turn off the auto-rotating circle and stop the
                // timers; resume and start turn them back on.
                contentController.setAutoCircleEnabled(false);
                contentController.stopTimers();
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                contentController.setAutoCircleEnabled(false);
                contentController.stopTimers();
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                contentController.setAutoCircleEnabled(true);
                contentController.startCircleRotation();
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                // A start also marks the feed as playing in AppConfig and passes the item position
                // to the controller.
                AppConfig.isFeedPlaying = true;
                contentController.onPageChanged(contentItem.position);
                contentController.setAutoCircleEnabled(true);
                contentController.startCircleRotation();
            }
        });
        contentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                // The raw share string from the content page is wrapped in a ShareInfo and passed
                // with the content page position id.
                TestMediaShareActivity.launch(appContext, TestPosId.POSID_CONTENT_PAGE.posId, new ShareCallback.ShareInfo(shareData));
            }
        });
    }


    @Override
    public int getLayoutId() {
        // Layout that holds mainContainer, the tab radio group, the splash container, the guide
        // overlay and the info text views.
        return R.layout.activity_ks_main;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Must be set first: the dialog builder below and every later initConfig step use
        // appContext.
        appContext = this;
        contentController = new RedPacketFragment();
        apiClient = new ApiClient();
        apiClient.attachView(this);

        // 初始化视图
        tabGroup = findViewById(R.id.mainTabRadioGroup);
        homeTab = findViewById(R.id.homePage);
        homeTab.setOnClickListener(this);
        mineTab = findViewById(R.id.mine);
        mineTab.setOnClickListener(this);
        taskTab = findViewById(R.id.task);
        taskTab.setOnClickListener(this);

        splashLayout = findViewById(R.id.splashContainer);

        // 初始化其他组件
        itemTypeText = findViewById(R.id.itemTypeTxt);
        itemPositionText = findViewById(R.id.itemPositionTxt);
        itemPageText = findViewById(R.id.itemPageTxt);
        itemExtraText = findViewById(R.id.itemExtraTxt);

        dialogBuilder = new TypedDialog.Builder(appContext);


        guideLayout = findViewById(R.id.guideLayout);

        retryButton = findViewById(R.id.retryButton);
        homeContainer = findViewById(R.id.homeContainer);

        // Retry rebuilds only the task or mine page; on home (currentPage 0) it does nothing.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 1) {
                    showTaskPage(null);
                }
                if (currentPage == 2) {
                    showMineFragment();
                }
            }
        });

        //判断开屏状态
        showSplash = getIntent().getBooleanExtra("showSplashAd", false);
        String message = "showSplashAd=" + showSplash;
        if (showSplash) {
            // On the first launch the ad is skipped and the flag cleared, so only later launches
            // show the splash ad.
            if (ConfigPrefs.isFirstIntoApp()) {
                ConfigPrefs.setFirstIntoApp(false);//重置
                startHome();
            } else {
                // Fail, finish and skip each call startHome, so home setup runs whatever the ad
                // does.
                SplashAdController splashAdController = new SplashAdController(KSMainActivity.this, new AdResultCallback() {
                    @Override
                    public void onAdFail(String message) {
                        startHome();
                    }

                    @Override
                    public void onAdFinish(String message) {
                        startHome();
                    }

                    @Override
                    public void onAdSkip(String message) {
                        startHome();
                    }
                });

            }
        } else {//否则，直接进入主页面
            startHome();
        }
    }

    //通知ui
    @Override
    public void onLoaded(String successUrl, String successMessage) {
        try {

            // Only the init-config reply is handled, matched by substring of the URL. The config
            // is applied only when the code is 1, but the controller reloads its data either way.
            if (successUrl.contains("/service/initconfig")) {
                Gson gson = new Gson();
                Type jsonType = new TypeToken<ResultBean<ConfigBean>>() {
                }.getType();
                ResultBean<ConfigBean> resultBean = new Gson().fromJson(successMessage, jsonType);
                //请求成功时保存配置
                if (resultBean.getCode() == 1) {
                    RewardHelper.applyConfigToUserData(this, resultBean.getResult());
                }
                if (contentController != null) {
                    contentController.loadSavedData();
                }
            }
        } catch (Exception e) {
            // A malformed or unexpected reply is printed and reported instead of crashing the
            // activity.
            e.printStackTrace();
            AppUtils.reportError(e);
        }
    }


    public void startHome() {//开始Home
        initConfig();
    }


    /**
     * 清空申请图片
     */
    public void clearExpiredApplyImg() {
        Gson gson = new Gson();
        // Reads the stored config JSON and acts only when homeShowApplyImg is 1.
        AppDataBean appDataBean = gson.fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        int status = appDataBean.getAllowApplyTaskInfo().getHomeShowApplyImg();
        boolean isRunning = false;
        if (status == 1) {
            for (AppDataBean.AllowApplyTaskInfoBean.AllowApplyTaskBean item : appDataBean.getAllowApplyTaskInfo().getAllowApplyTaskList()) {
                int taskSourceType = item.getSourceType();
                int taskType = item.getTaskType();
                String addTime = item.getAddTime();
                // A task counts as still running when its sourceType and taskType are both 0 and
                // getTimeDiff(addTime) is zero or more; the first match stops the scan.
                if (taskSourceType == 0 && taskType == 0 && AppUtils.getTimeDiff(addTime) >= 0) {
                    isRunning = true;
                    break;
                }
            }
            // Example: if the only listed task has sourceType 1, nothing matches, so the flag is
            // set to 0 and the updated bean is written back as JSON.
            if (!isRunning) {
                appDataBean.getAllowApplyTaskInfo().setHomeShowApplyImg(0);
                ConfigPrefs.setHbdspData(gson.toJson(appDataBean));
            }
        }
    }

    //更新首页可见性
    public void updateHomeVisibility(int position) {
        // Runs on every page selection, so the apply-image flag is rechecked each time the user
        // changes tabs.
        clearExpiredApplyImg();
        // position 0 对应首页
        if (position == 0) {
            homeContainer.setVisibility(View.VISIBLE);
        } else {
            homeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Setting the button checked lets the RadioGroup clear whichever tab was checked before.
     */
    public void checkTab(RadioButton radioButton) {
        radioButton.setChecked(true);
    }


    //预加载全屏广告
    public void preloadFullScreenAd() {
        if (appData == null) {
            Gson gson = new Gson();
            appData = gson.fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        }
        // 不超过日限制
        if (appData.getUserInfo().getAdVideoShowNum() < RewardHelper.dailyLimit) {
            if (AppConfig.isCanFullScreenLoad) {
                AdManagerProvider.getInterstitialManager(appContext);
            }
        } else {
            if (AppConfig.isCanRewardLoad) {
                AdManagerProvider.getRewardManager(appContext);
            }
        }
    }

    @Override
    public TypedDialog.Builder createTask() {
        return dialogBuilder;
    }

    @Override
    public void onEmpty() {

    }
}
