/*
 * Shows toasts built from custom layouts, placed near the bottom or in the centre of the screen.
 * The static toast field is reassigned by every method, so it refers to the toast shown last. The
 * two centred helpers cancel their toast with a Timer, which also cancels itself so its thread
 * ends. Methods that cast the context need an Activity.
 */
package com.privatro.sff.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.sff.R;
import com.privatro.sff.viewhelper.TextStyler;

import java.util.Timer;
import java.util.TimerTask;

public class ToastHelper {
    public static Toast toast = null;

    /**
     * The context must be an Activity so its window size can be read. The toast sits a tenth of
     * the screen height above the bottom, e.g. 200 px on a 2000 px display.
     */
    public static void showSkipAdToast(Context context, String msg, int duration){
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_skip_ad_toast_layout,  null);
        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int height = defaultDisplay.getHeight();
        TextView textView = layout.findViewById(R.id.skipText);
        textView.setText(msg);
        toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,height/10);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Like showSkipAdToast, but raised a quarter of the height, 500 px on a 2000 px display.
     */
    public static void showBottomToast(Context context, String msg, int duration){
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_bottom_toast_layout,  null);
        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int height = defaultDisplay.getHeight();
        TextView textView = layout.findViewById(R.id.textview_dialog);
        textView.setText(msg);
        toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,height/4);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }
    public static void showTimedToast(Context context, String text,int type){
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_target_tip_layout,  null);
        TextView customToast = layout.findViewById(R.id.customToast);
        // Type 0 passes the range 11 to 21 for highlighting and type 1 passes 7 to 18; for any
        // other type the text is not set, so the layout's own text shows.
        if(type == 0){
            TextStyler.setSpannableText((Activity) context,customToast,text,R.color.colorFFF86A,11,21);
        }else if(type == 1){
           TextStyler.setSpannableText((Activity) context,customToast,text,R.color.colorFFF86A,7,18);
        }


        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        // The local copy lets the timer cancel this toast even after the static field points to a
        // newer one.
        Toast shown = toast;

        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                shown.cancel();
            }
        };

        // Cuts the long toast off after 2.5 seconds.
        timer.schedule(timerTask, 2500);

        toast.show();
    }
    public static void showToast(Context context, String msg){
        showBottomToast(context,msg,Toast.LENGTH_SHORT);
    }
    public static void showRewardToast(Context context,int type,int duration){
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_oblique_toast_layout,  null);
        TextView obliqueToast = layout.findViewById(R.id.obliqueToast);
        // Type 2 sets plain text, and type 1 colours characters 11 to 13, the last two of the
        // string; any other type keeps the layout's text.
        switch (type) {
            case 2:
                TextStyler.setPlainText(obliqueToast,"完整看视频得元宝，立即提现");
                break;
            case 1:
                TextStyler.setSpannableText((Activity) context,obliqueToast,"观看完整视频\n获得大额奖励",R.color.colorFFF86A,11,13);
                break;
        }

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        Toast shown = toast;

        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                shown.cancel();
            }
        };

        // duration is in milliseconds; because the toast is LENGTH_LONG, the timer can shorten it
        // but not extend it.
        timer.schedule(timerTask, duration);

        toast.show();
    }
}
