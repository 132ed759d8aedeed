/*
 * Runs as a bound service that keeps a foreground notification with a custom layout. Binding sets
 * up the notification manager, registers a receiver for the close action, posts the notification
 * and returns a binder that lets the client post it again. Unbinding releases the
 * ForegroundServiceManager singleton, and destruction removes the notification and the receiver.
 * The notification text comes from the config JSON in ConfigPrefs: the user's balance and how many
 * more rounds of videos remain before a withdrawal. Any failure while building or posting is
 * reported to MobclickAgent instead of thrown.
 */
package com.privatro.sff.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.view.init.AdSplashActivity;
import com.umeng.analytics.MobclickAgent;

public class ForegroundService extends Service {
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private Notification notification;
    private ForegroundClickReceiver clickReceiver;
    private String tag = "ForegroundService";

    /**
     * Must run before startForegroundNotification, which uses notificationManager to create the
     * channel.
     */
    private void initNotification() {
        notificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.remote_notification_layout);
    }

    /**
     * Throws if the config JSON or any nested bean it reads is missing;
     * startForegroundNotification catches and reports that.
     */
    private RemoteViews buildRemoteViews() {
        String configData = ConfigPrefs.getConfigData();
        Gson gson = new Gson();
        AppDataBean appDataBean = gson.fromJson(configData, AppDataBean.class);
        AppDataBean.UserInfoBean userInfo = appDataBean.getUserInfo();
        RemoteViews remoteViews = new RemoteViews(MyApplication.getContext().getPackageName(), R.layout.remote_notification_layout);
        int clickNum = appDataBean.getRedPacketPaoInfo().getClickNum();
        // Rounds come in blocks of 20 clicks: with clickNum 47, diff is 7 and the text asks for 13
        // more.
        int diff = clickNum % 20;
        if (appDataBean.getEveryDayApplyTask().getDay_circleNum() > 0) {
            String amountTxt = MoneyUtils.toYuanString(userInfo.getAmount()) + "元";
            String circle = (20 - diff) + "圈";
            String str = "余额: "+ amountTxt + ",再看" + circle + "视频可提现";
            int s1 = str.indexOf(amountTxt);
            int e1 = amountTxt.length() + s1;
            int s2 = str.indexOf(circle);
            // The second span stops one character short, so it covers only the number and not the
            // unit after it: for "13圈" it colours "13".
            int e2 = circle.length() + s2 - 1;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6C00")), s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6C00")), s2, e2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            remoteViews.setTextViewText(R.id.battery_level,style);
        }else {
            remoteViews.setTextViewText(R.id.battery_level, "看视频赚钱了~点击马上开始.");
        }
        Intent intent = new Intent(MyApplication.getContext(), AdSplashActivity.class);
        intent.putExtra("fromNotify",1);
        // The close button sends ACTION_CLOSE as a broadcast limited to this package, which the
        // receiver registered in prepare picks up.
        Intent close = new Intent(ForegroundClickReceiver.ACTION_CLOSE).setPackage(getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.closeNotify, PendingIntent.getBroadcast(MyApplication.getContext(), 1, close, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return remoteViews;
    }



    /**
     * Tapping the notification body opens AdSplashActivity.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent(MyApplication.getContext(), AdSplashActivity.class);
        return PendingIntent.getActivity(MyApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private LocalBinder binder = new LocalBinder();

    /**
     * Lets a bound client post or refresh the foreground notification.
     */
    public class LocalBinder extends Binder {
        public void startForegroundNotification() {
            ForegroundService.this.startForegroundNotification();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Order matters: the manager must exist before the notification is posted, and the
        // receiver is registered first so the close button works at once.
        initNotification();
        prepare();
        startForegroundNotification();
        return binder;
    }

    private void prepare() {
        clickReceiver = new ForegroundClickReceiver();
        IntentFilter filter = new IntentFilter(ForegroundClickReceiver.ACTION_CLOSE);
        // Android 13 added the exported flag; marking the receiver not exported keeps it to
        // broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(clickReceiver, filter);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // The receiver exists only if the service was bound, so it is unregistered only in that
        // case.
        if (clickReceiver != null) {
            unregisterReceiver(clickReceiver);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ForegroundServiceManager.getInstance().release();
        return super.onUnbind(intent);
    }

    private NotificationCompat.Builder builder;

    /**
     * Each call rebuilds the layout from the current config and reposts under id 100001, which
     * replaces the previous notification.
     */
    public void startForegroundNotification() {
        try {
            long when = System.currentTimeMillis();
            String channelId = getPackageName() + "channel1000";

            // Channels exist only from Android O. Creating an existing channel again keeps the
            // user's settings, so repeated calls do not reset it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String groupId = getPackageName() + "group1000";
                NotificationChannelGroup group = new NotificationChannelGroup(groupId, "消息通知");
                notificationManager.createNotificationChannelGroup(group);

                NotificationChannel channel = new NotificationChannel(channelId, "前台通知", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.setSound(null, null);
                channel.setGroup(groupId);
                notificationManager.createNotificationChannel(channel);
            }

            builder = new NotificationCompat.Builder(ForegroundService.this, channelId);
            builder.setGroup("任务栏");
            builder.setWhen(when);
            builder.setChannelId(channelId);
            builder.setCustomContentView(buildRemoteViews());
            builder.setContentIntent(createPendingIntent());
            builder.setSmallIcon(getApplicationInfo().icon);
            builder.setGroupSummary(false);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notification = builder.build();
            startForeground(100001, notification);
        } catch (Exception e) {
            MobclickAgent.reportError(ForegroundService.this,e);
        }
    }
}
