/*
 * Static helpers that set text, colour and spans on a TextView. setTextColor takes a colour value
 * directly, while the Activity variants resolve a colour resource through ContextCompat. The span
 * helpers build a SpannableString over one range of the text.
 */
package com.privatro.sff.viewhelper;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * TextView文字设置（ui.TextStyler 与此为同一个类）
 */
public class TextStyler {

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void setPlainText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * @param color 颜色值（不是资源id）
     */
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setTextWithColor(Activity activity, TextView view, String text, int colorRes) {
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * text的[start, end)用colorRes着色
     */
    public static void setSpannableText(Activity activity, TextView view, String text, int colorRes, int start, int end) {
        SpannableString span = new SpannableString(text);
        // Both bounds are clamped to the text length, so an end past the text does not throw. For
        // "abc" with start 1 and end 10, "bc" is coloured. Negative or reversed bounds are not
        // adjusted.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, colorRes)),
                Math.min(start, text.length()), Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    /**
     * text的[start, end)加下划线
     */
    public static void setUnderlinedText(Activity activity, TextView view, String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // The same clamping applies: for "abc" with start 2 and end 99, only "c" is underlined.
        span.setSpan(new UnderlineSpan(), Math.min(start, text.length()), Math.min(end, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }
}
