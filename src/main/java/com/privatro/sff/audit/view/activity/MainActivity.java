/*
 * Hosts a bottom tab bar: each tab click hides every tab fragment already created, then adds or
 * shows the chosen one, all inside one transaction. The upload button goes through a login check
 * and then a storage permission check before it opens UploadVideoActivity. After onCreate, a task
 * posted to the handler starts a repeating feedback poll when a stored preference allows it. Each
 * round, when the network is up, fetches a value on a background thread and hands it to the
 * main-thread handler, which stores it. A registered receiver sets a flag that lets onResume start
 * polling, and opens LockerActivity when the screen turns off.
 */
package com.privatro.sff.audit.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiClient;
import com.privatro.sff.audit.api.ApiUrls;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.WallpaperDownloader;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PermissionConstants;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.view.custom.PermissionRationaleDialog;
import com.privatro.sff.audit.view.fragment.MineFragment;
import com.privatro.sff.audit.view.fragment.TransmitDynamicFragment;
import com.privatro.sff.audit.view.fragment.TransmitFragment;
import com.privatro.sff.audit.view.fragment.TransmitStaticFragment;
import com.privatro.sff.core.presenter.MainPresenter;
import com.privatro.sff.ui.dialog.PopupDialog;
import com.privatro.sff.mvp.event.ConfigStore;
import com.privatro.sff.mvp.event.EventDispatcher;
import com.privatro.sff.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements BaseView, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * These views are filled in by ButterKnife.bind in initViews and are null before that. The
     * three tab containers also send their clicks to onClick.
     */
    @BindView(R.id.menu_home_transmit)
    LinearLayout menuHomeTransmit;
    @BindView(R.id.menu_home_money)
    RelativeLayout menuHomeMoney;
    @BindView(R.id.menu_home_me)
    RelativeLayout menuHomeMe;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.iv_menu_home)
    ImageView iv_menu_home;

    @BindView(R.id.menu_static_img)
    ImageView menu_static_img;

    @BindView(R.id.menu_dynamic_img)
    ImageView menu_dynamic_img;
    @BindView(R.id.menu_me_img)
    ImageView menu_me_img;

    @BindView(R.id.tv_menu_home)
    TextView tv_menu_home;
    @BindView(R.id.menu_static_tv)
    TextView menu_static_tv;
    @BindView(R.id.menu_me_tv)
    TextView menu_me_tv;

    /**
     * fragmentManager and transaction are replaced on every onClick, while activityFragmentManager
     * is set in onCreate and again in initViews.
     */
    private FragmentManager fragmentManager, activityFragmentManager;
    private FragmentTransaction transaction;
    /**
     * A null tab fragment means it has not been added to the container yet, and hideAllFragments
     * skips it. transmitFragment is created in initViews.
     */
    private TransmitFragment transmitFragment;
    private TransmitStaticFragment transmitStaticFragment;
    private TransmitDynamicFragment transmitDynamicFragment;
    private MineFragment mineFragment;

    private PopupDialog loadingDialog;
    /**
     * Null until startFeedbackPolling first runs, and onResume uses that null to choose between
     * starting polling and re-posting the existing round.
     */
    private Runnable pollingRunnable;
    private int selectedIndex = 0;
    /**
     * Taken from the "isshowmainguide" intent extra in onCreate, and kept at 2 when the extra is
     * missing.
     */
    private int mainGuideState = 2;

    /**
     * When false, the next click on the already visible home tab skips the "refresh" event once
     * and sets this back to true. onResume clears it just before its own programmatic click.
     */
    private Boolean refreshOnResume = true;


    /**
     * Created during field initialisation on the main thread, so it uses that thread's Looper. It
     * also carries the repeating polling rounds after the first one.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1002 comes from parseFeedbackResponse. A count of 1 sets isDebugMode true,
            // and any other value such as 0 or 2 sets it false.
            if (msg.what == 1002) {
                // msg.obj holds the boxed Integer set in parseFeedbackResponse, and the cast
                // unboxes it.
                int feedBackCount = (int) msg.obj;
                MyApplication.isDebugMode = feedBackCount == 1;
                // Stored as a string, so a count of 3 is saved as "3" under "mineFragmentFeedRed".
                ConfigStore.put("mineFragmentFeedRed", "" + feedBackCount);
            }
        }
    };


    public static void startActivity(Context context, boolean isShowSplashAd) {
        // The "showSplashAd" extra travels with the intent, and the launch itself goes through
        // AppUtils.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("showSplashAd", isShowSplashAd);
        AppUtils.startActivity(context, intent);
    }

    /**
     * 隐藏弹框
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 跳转到视频上传页面
     */
    private void openUploadVideo() {
        // Uses filetype 0, the same value the menu_dynamic_2 case sends; the menu_static_2 case
        // sends 1.
        Intent intent = new Intent(context, UploadVideoActivity.class);
        intent.putExtra("filetype", 0);
        ActivityUtils.startActivity(context, intent);
    }


    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // 5000 is the request code. The settings screen opened from onPermissionsDenied uses the same code.
        EasyPermissions.requestPermissions(this, "上传需要本地图片访问权限", 5000, PermissionConstants.storagePermissions);
    }

    /***
     * 判断是否拥有权限
     */
    private boolean hasStoragePermission(String[] perms) {
        // EasyPermissions returns true only when every permission in perms is already granted.
        return EasyPermissions.hasPermissions(this, perms);
    }

    /***
     * 跳转到登录页面
     */
    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Request code 101; onActivityResult only forwards to super, so the login result is not
        // read in this class.
        startActivityForResult(intent, 101);
    }


    private void checkAndOpenUpload() {
        // Before API 23 permissions are granted at install time, so the upload screen opens at
        // once. On newer versions a missing permission triggers a request, and a grant re-enters
        // this method through onPermissionsGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission(PermissionConstants.storagePermissions)) {
                requestStoragePermission();
            } else {
                openUploadVideo();
            }
        } else {
            openUploadVideo();
        }
    }

    private void startFeedbackPolling() {
        // The first round runs on a new thread. It fetches, then schedules this same runnable on
        // handler after 240000 ms (4 minutes), so every later round runs on the main thread.
        pollingRunnable = new Runnable() {
            @Override
            public void run() {
                fetchFeedbackRed();
                handler.postDelayed(this, 240000L);
            }
        };
        // Each call replaces pollingRunnable with a new runnable before starting it.
        new Thread(pollingRunnable).start();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments that were already created are hidden, so a tab never opened is simply
        // skipped.
        if (transmitFragment != null) transaction.hide(transmitFragment);
        if (transmitStaticFragment != null) transaction.hide(transmitStaticFragment);
        if (transmitDynamicFragment != null) transaction.hide(transmitDynamicFragment);
        if (mineFragment != null) transaction.hide(mineFragment);
    }

    private void fetchFeedbackRed() {
        // When there is no network the round does nothing here, but the next round is still
        // scheduled by the polling runnable.
        final boolean networkAvailable = CommonUtils.isNetworkAvailable(MainActivity.this);
        if (networkAvailable) {
            // The HTTP request runs on a fresh thread, so rounds that arrive on the main thread
            // through handler do not block it.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        String appCode = CommonUtils.getUserIdPrefix() + WallpaperUtil.getAppCode();
                        String appPackage = WallpaperUtil.packageName;
                        // The values are appended without encoding: with prefix "u", app code "42"
                        // and package "p", the query becomes "?userid=u42&packagename=p".
                        String feedbackURL = ApiUrls.hasMessageUrl + "?userid=" + appCode + "&packagename=" + appPackage;
                        // this::parseFeedbackResponse refers to the anonymous thread's own method
                        // below, not to an activity method.
                        ApiClient.get(feedbackURL, this::parseFeedbackResponse, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private void parseFeedbackResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // optInt returns 0 when "code" is missing. Only a code of 1 produces a
                        // message; any other value leaves the stored state unchanged.
                        int code = object.optInt("code");
                        if (code == 1) {
                            // getJSONObject throws when "result" is missing, and the catch below
                            // swallows it. optInt gives 0 when "showfeedbackrot" is absent, which
                            // makes isDebugMode false.
                            int feedBackCount = object.getJSONObject("result").optInt("showfeedbackrot");
                            // Message.obtain takes a message from the system pool, and what 1002
                            // is the only value the handler acts on.
                            Message msg = Message.obtain();
                            msg.obj = feedBackCount;
                            msg.what = 1002;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @OnClick({R.id.menu_home_transmit, R.id.menu_home_money, R.id.menu_home_me,
            R.id.upload})
    public void onClick(View view) {
        PreferenceUtil.getWallpaperLoginLd();
        fragmentManager = getSupportFragmentManager();
        // A new transaction is opened on every click and committed after the switch, even for the
        // upload cases, which add no fragment operations.
        transaction = fragmentManager.beginTransaction();

        switch (view.getId()) {
            case R.id.menu_home_transmit:
                // resetPending is set only when the user arrives from another tab. The tab codes
                // are 1 for home, 2 for static and 4 for me, and 0 before any click.
                if (currentTab != 1) {
                    WallpaperUtil.resetPending = true;
                }
                currentTab = 1;

                iv_menu_home.setImageResource(R.drawable.menu_home_selected);
                menu_static_img.setImageResource(R.drawable.menu_static_normal);
                menu_dynamic_img.setImageResource(R.drawable.menu_dynamic_normal);
                menu_me_img.setImageResource(R.drawable.menu_me_normal);

                tv_menu_home.setTextColor(getResources().getColor(R.color.menu_tab_text));
                menu_static_tv.setTextColor(getResources().getColor(R.color.menu_tab_text));
                menu_me_tv.setTextColor(getResources().getColor(R.color.menu_tab_text));

                if (transmitFragment.isHidden()) {
                    hideAllFragments(transaction);
                    if (transmitFragment == null) {
                        transmitFragment = new TransmitFragment();
                        transaction.add(R.id.fragment_container, transmitFragment);
                    } else {
                        transaction.show(transmitFragment);
                    }
                } else {
                    // A repeat click on the visible home tab posts "refresh" with 0. After
                    // onResume's programmatic click it skips that one refresh and restores the
                    // flag instead.
                    if (refreshOnResume) {
                        EventDispatcher.post("refresh", 0);
                    } else {
                        refreshOnResume = true;
                    }
                }

                break;
            case R.id.menu_home_money:

                if (currentTab != 2) {
                    WallpaperUtil.resetPending = true;
                }
                currentTab = 2;

                iv_menu_home.setImageResource(R.drawable.menu_home_normal);
                menu_static_img.setImageResource(R.drawable.menu_static_selected);
                menu_dynamic_img.setImageResource(R.drawable.menu_dynamic_normal);
                menu_me_img.setImageResource(R.drawable.menu_me_normal);

                tv_menu_home.setTextColor(getResources().getColor(R.color.menu_tab_text));
                menu_static_tv.setTextColor(getResources().getColor(R.color.menu_tab_text));
                menu_me_tv.setTextColor(getResources().getColor(R.color.menu_tab_text));

                if (transmitFragment.isHidden()) {
                    hideAllFragments(transaction);
                    if (transmitFragment == null) {
                        transmitFragment = new TransmitFragment();
                        transaction.add(R.id.fragment_container, transmitFragment);
                    } else {
                        transaction.show(transmitFragment);
                    }
                }


                // This second hideAllFragments call in the same transaction leaves the static
                // fragment as the only visible one after the commit.
                hideAllFragments(transaction);
                if (transmitStaticFragment == null) {
                    transmitStaticFragment = new TransmitStaticFragment();
                    transaction.add(R.id.fragment_container, transmitStaticFragment);
                } else {
                    transaction.show(transmitStaticFragment);
                }

                break;
            case R.id.menu_home_me:

                if (currentTab != 4) {
                    WallpaperUtil.resetPending = true;
                }
                currentTab = 4;

                iv_menu_home.setImageResource(R.drawable.menu_home_normal);
                menu_static_img.setImageResource(R.drawable.menu_static_normal);
                menu_dynamic_img.setImageResource(R.drawable.menu_dynamic_normal);
                menu_me_img.setImageResource(R.drawable.menu_me_selected);

                tv_menu_home.setTextColor(getResources().getColor(R.color.menu_tab_text));
                menu_static_tv.setTextColor(getResources().getColor(R.color.menu_tab_text));
                menu_me_tv.setTextColor(getResources().getColor(R.color.menu_tab_text));

                hideAllFragments(transaction);
                // The me fragment is created on first use and only shown on later clicks, so its
                // state survives tab switches.
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fragment_container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;

            case R.id.upload:

                // Logged-in users go on to the permission check, and everyone else goes to
                // LoginActivity first.
                if (PreferenceUtil.isUserLogin()) {
                    checkAndOpenUpload();
                } else {
                    openLogin();
                }

                break;
            case R.id.menu_static_2:

                // Opens the upload screen with filetype 1, then closes the loading dialog if one
                // is showing.
                Intent staticIntent = new Intent(context, UploadVideoActivity.class);
                staticIntent.putExtra("filetype", 1);
                ActivityUtils.startActivity(context, staticIntent);

                dismissLoading();


                break;
            case R.id.menu_dynamic_2:
                Intent dynamicIntent = new Intent(context, UploadVideoActivity.class);
                dynamicIntent.putExtra("filetype", 0);
                ActivityUtils.startActivity(context, dynamicIntent);

                dismissLoading();

                break;
        }
        // The hide, show and add calls queued above take effect together here.
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_audit_act;
    }

    private boolean feedbackReceived = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the activity is recreated, a previously added fragment is looked up by its tag
        // before super.onCreate runs.
        activityFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            transmitFragment = (TransmitFragment) activityFragmentManager.findFragmentByTag("transmitFragment");
        }

        super.onCreate(savedInstanceState);

        try {
            // ACTION_SCREEN_OFF can only be received by a receiver registered at runtime, like
            // this one. A failure during registration is swallowed.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            intentFilter.addAction("com.yczj.feedback.gqbz");
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(feedbackReceiver, intentFilter);
        } catch (Exception exception) {
        }

        // Splits the screen width minus 6dp into three columns using integer division. For
        // example, (1080 - 18) / 3 = 354 px at density 3.
        int defaultThumbnailWidth = ((CommonUtils.getScreenWidth(this)) - (CommonUtils.dp2px(6))) / 3;
        WallpaperUtil.imageDimen = defaultThumbnailWidth;
        PreferenceUtil.setMainImgShowWidth(defaultThumbnailWidth);

        // Posting through the decor view runs after onCreate returns. feedbackTask then starts
        // polling only if the feedback preference is enabled.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(feedbackTask);
            }
        });
        // On the first launch the stored value is "" and becomes "1", and every later onCreate
        // stores "2".
        if (PreferenceUtil.getFirstRedPacket().equals("")) {
            PreferenceUtil.saveFirstRedPacket("1");
        } else {
            PreferenceUtil.saveFirstRedPacket("2");
        }


        Intent guideIntent = getIntent();
        if (guideIntent != null) {

            mainGuideState = guideIntent.getIntExtra("isshowmainguide", 2);
        }

        WallpaperDownloader.init();

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all callbacks and messages stops the polling chain and drops any pending 1002
        // message. The receiver registered in onCreate is released next.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(feedbackReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //检查是否登录
        String userId = PreferenceUtil.getWallpaperLoginLd();

        // If polling has not started, it starts here only once the feedback broadcast has been
        // received. Otherwise the existing runnable is posted again in place of its pending round,
        // so a fetch runs right away on resume.
        if (handler == null || pollingRunnable == null) {
            if (feedbackReceived) startFeedbackPolling();
        } else {
            handler.removeCallbacks(pollingRunnable);
            handler.post(pollingRunnable);
        }

        // When no user id is stored and the SDK-ready flag is set, the tab bar switches to home
        // without posting a refresh. Clearing the flag makes this happen once per time it is set.
        if (userId.equals("") && MyApplication.isSdkReady) {
            refreshOnResume = false;
            menuHomeTransmit.performClick();
            MyApplication.isSdkReady = false;
        }
    }

    @Override
    protected void initParams() {
        presenter = new MainPresenter();

    }

    private boolean storagePermissionDenied = false;
    private boolean permissionPermanentlyDenied = false;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the case where the first granted permission is the first storage permission is
        // handled. The retry goes back through checkAndOpenUpload, which asks again if any storage
        // permission is still missing.
        if (perms.get(0).equals(PermissionConstants.storagePermissions[0])) {
            checkAndOpenUpload();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Button type: 2 when the storage permission was seen and no rationale would be shown, 4
        // when it was not seen, otherwise 1. storagePermissionDenied is only ever set to true, so it
        // stays set for later calls.
        int dialogButtonType = 1;
        if (perms.get(0).equals(PermissionConstants.storagePermissions[0])) {
            storagePermissionDenied = true;
        }
        // shouldShowRequestPermissionRationale returns false after "don't ask again", so this flag
        // becomes true in that case.
        permissionPermanentlyDenied = !shouldShowRequestPermissionRationale(perms.get(0));
        // A first storage denial that still allows a rationale gives true and false, so the type
        // stays 1. A denial after "don't ask again" gives true and true, which yields 2.
        if (storagePermissionDenied && permissionPermanentlyDenied) {
            dialogButtonType = 2;
        } else if (!storagePermissionDenied || permissionPermanentlyDenied) {
            dialogButtonType = 4;
        }
        try {
            final int buttonType = dialogButtonType;
            PermissionRationaleDialog dialog = new PermissionRationaleDialog(this, new PermissionRationaleDialog.RationaleListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // Type 2 sends the user to the app settings screen with request code 5000, and
                    // every other type retries the upload check.
                    if (buttonType == 2) {
                        CommonUtils.openAppSettings(MainActivity.this, 5000);
                    } else {
                        checkAndOpenUpload();
                    }
                }

                @Override
                public void onExit() {
                    // Closes MainActivity.
                    finish();
                }
            }, dialogButtonType);
            // Neither an outside touch nor the back key can dismiss the dialog, so it closes only
            // through one of the three callbacks.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // The binding must happen before any bound view is touched, and resetPending is raised for
        // the first screen.
        ButterKnife.bind(this);
        WallpaperUtil.resetPending = true;
        activityFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = activityFragmentManager.beginTransaction();
        // The home fragment is added as the container's first visible content.
        transmitFragment = new TransmitFragment();
        transaction.add(R.id.fragment_container, transmitFragment);
        transaction.commit();
    }

    @Override
    protected void initListeners() {
        String userId = PreferenceUtil.getWallpaperLoginLd();
        // An empty stored id means no user is logged in, so no user info is requested.
        if (!userId.equals("")) {
            presenter.getUserInfo(this, userId);
        }
    }

    /**
     * Shared by onClick's tab cases to tell a repeat click from a switch between tabs.
     */
    private int currentTab = 0;
    /**
     * Feedback only sets a flag: onResume starts polling when the flag is set and no polling
     * runnable exists yet. Screen-off opens the lock screen (LockerActivity checks its switch).
     */
    private final BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.yczj.feedback.gqbz":
                    // onResume reads this flag when no polling runnable exists yet.
                    feedbackReceived = true;
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    LockerActivity.startActivity(context);
                    break;
            }
        }
    };

    /**
     * Starts polling only while the feedback preference is enabled, and it runs once per onCreate.
     */
    private final Runnable feedbackTask = new Runnable() {
        @Override
        public void run() {
            if (PreferenceUtil.isFeedbackEnabled()) {
                startFeedbackPolling();
            }
        }
    };

}
