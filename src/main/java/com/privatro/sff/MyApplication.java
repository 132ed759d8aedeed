/*
 * Application subclass that sets up process-wide static state when the process starts: the app
 * context, the singleton, the version name and a foreground/background flag. onCreate loads a
 * native library and starts the third-party SDKs only when ConfigPrefs.isPrivateStartCounts() is
 * true. On Android P and above it gives WebView a per-process data directory outside the main
 * process, then registers lifecycle callbacks that count started activities. initAdSdk chains two
 * steps: when the ad SDK reports it has finished, DrawSdkManager is initialized, and its callback
 * sets AppConfig.isDrawSdkReady. The static helpers read appContext, so they only work after
 * onCreate has assigned it.
 */
package com.privatro.sff;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.privatro.sff.callback.InitCallback;
import com.privatro.sff.utils.AdSdkInitializer;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.DeviceOaidHelper;
import com.privatro.sff.utils.DrawSdkManager;
import com.privatro.sff.utils.IDT;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;

    /**
     * Created in onCreate; addActivity and removeActivity check for null, so calls made before
     * onCreate do nothing.
     */
    private List<Activity> activities;

    public static Context appContext;
    public static boolean isSdkReady;
    /**
     * True only after the started-activity count drops to zero; set back to false when any
     * activity starts.
     */
    public static boolean isInBackground = false;
    public static String versionName = "";
    public static boolean isDebugMode;

    /**
     * 获取全局context
     */
    public static Context getContext() {
        // Null until onCreate runs.
        return appContext;
    }

    /**
     * 初始化SDK
     */
    public static void initSdk() {
        SdkInitHelper.init(appContext);
    }

    /**
     * @return 单例
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can load
        // during onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        activities = new ArrayList<>();
        System.loadLibrary("msaoaidsec");
        // appContext must be assigned before initThirdPartySdks, because initAdSdk and initSdk
        // both read it.
        appContext = getApplicationContext();
        instance = this;
        isInBackground = false;
        String startCountsLog = "onCreate: getPRIVATE_STARTCOUNTS === " + ConfigPrefs.isPrivateStartCounts();
        // When the flag is false, the SDKs are not started here and initThirdPartySdks has to be
        // called later.
        if (ConfigPrefs.isPrivateStartCounts()) {
            initThirdPartySdks();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(appContext);
            // 如果需要使用WebView，请为每个进程设置一个不同的data directory。
            if (!getPackageName().equals(processName)) {
                // Android requires the suffix to be set before any WebView is created in the
                // process, so this has to stay early in onCreate.
                WebView.setDataDirectorySuffix(processName);
            }
        }

        try {
            // If the lookup throws NameNotFoundException, versionName keeps its initial "".
            versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            // Example: A starts (count 1), B starts (2), A stops (1), B stops (0), and the app is
            // now marked as in the background.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                //判断是否处于后台或前台。
                startedActivityCount++;
                isInBackground = false;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Counts started minus stopped activities; zero means no activity is visible.
                // isInBackground stays true until an activity starts again.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    isInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Its initializer runs when the object is constructed, before onCreate, so counting starts
     * from 0.
     */
    int startedActivityCount = 0;

    /**
     * 初始化第三方SDK（含友盟统计）
     */
    public void initThirdPartySdks() {
        // Ad SDK first, then the helper SDK, then UMConfigure; each of these reads the static
        // appContext.
        initAdSdk();
        initSdk();
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 添加Activity 到容器中
     */
    public void addActivity(Activity activity) {

        if (activities != null) {
            activities.add(activity);
        }
    }

    /**
     * 初始化设备ID
     */
    public void initDeviceId() {
        // IDT.init runs before the OAID lookup starts; the OAID that reaches the callback is
        // passed to IDT.setDeviceID.
        IDT.init(this);
        DeviceOaidHelper deviceOaidHelper = new DeviceOaidHelper();
        deviceOaidHelper.getDeviceIds(this, new DeviceOaidHelper.OaidCallback() {
            @Override
            public void onOaidResult(String oaid) {
                IDT.setDeviceID(oaid);
            }
        });
    }

    /**
     * 从容器中移除Activity
     */
    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);//从集合中移除
        }
    }

    public static void initAdSdk() {
        try {
            AdSdkInitializer.init(appContext, new AdSdkInitializer.FinishListener() {
                @Override
                public void onFinish() {
                    // The cast works because appContext comes from getApplicationContext() on this
                    // Application.
                    DrawSdkManager.getInstance().init((Application) appContext,new InitCallback(){
                        @Override
                        public void onInitFinished(boolean success) {
                            AppConfig.isDrawSdkReady = true;
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Scans the running app processes for the entry whose pid matches this process and returns its
     * name, or null if none matches.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
