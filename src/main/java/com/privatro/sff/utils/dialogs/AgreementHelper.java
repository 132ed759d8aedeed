/*
 * Builds and shows a full-screen consent dialog whose text contains two tappable agreement titles,
 * and opens the matching agreement page when one is tapped. showAgreementDialog inflates the
 * layout, formats the tip text and calls addLinkSpan twice. addLinkSpan hands off to setClickSpan,
 * which styles the first match of each title and attaches a ClickableSpan to it. A tap on a span
 * calls openAgreement, which resolves the URL by type and starts UserAgreementActivity. The agree
 * and decline buttons dismiss the dialog and then report to the AgreementListener if one was
 * given.
 */
package com.privatro.sff.utils.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privatro.sff.R;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.StringUtils;
import com.privatro.sff.view.webview.UserAgreementActivity;

public class AgreementHelper {

    /**
     * Type 1 is titled as the privacy policy and every other value as the user agreement; the
     * title and URL travel together as a two-element String array under the AgreementInfo extra.
     */
    public static void openAgreement(Context context, int agreementType) {
        String agreementUrl = AppUtils.getAgreementUrl(context, agreementType);
        String[] agreementInfo = agreementType == 1 ? new String[]{"隐私政策", agreementUrl} : new String[]{"用户协议", agreementUrl};
        AppUtils.startActivity(context, new Intent(context, UserAgreementActivity.class).
                putExtra("AgreementInfo", agreementInfo));
    }

    /**
     * Marks the first occurrence of linkStr in agreement, since occurrence 1 is passed on.
     */
    public static void addLinkSpan(Context context, SpannableString ss, String agreement, String linkStr,
                                   int agreementType, AgreementListener listener) {
        setClickSpan(context, ss, agreement, linkStr, agreementType, 1);
    }

    /**
     * Returns false without showing anything when ConfigPrefs.isPrivateStartCounts() is true;
     * otherwise it shows the dialog and returns true. The GuardedDialog is built with requireLogin
     * false, so it appears before any user is signed in, and neither back nor an outside touch
     * cancels it.
     */
    public static boolean showAgreementDialog(Context context, AgreementListener listener) {
        if (ConfigPrefs.isPrivateStartCounts()) {
            return false;
        }
        GuardedDialog dialog = new GuardedDialog(context, R.style.CustomDialog2, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.dialog_agreement);

        View confirm = window.findViewById(R.id.text_agree1);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        View cancel = window.findViewById(R.id.text_agree2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        TextView agreeText = window.findViewById(R.id.text_agree);
        // The tip string is formatted with the app name in both of its placeholders.
        String agreement = context.getString(R.string.tip_agreement, StringUtils.getAppName(context), StringUtils.getAppName(context));

        SpannableString ss = new SpannableString(agreement);
        AgreementHelper.addLinkSpan(context, ss, agreement, "《隐私政策》", 1, listener);
        AgreementHelper.addLinkSpan(context, ss, agreement, "《用户协议》", 2, listener);

        agreeText.setText(ss);
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // keeps a tapped link from being painted with a selection color.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

        return true;
    }

    public static void setClickSpan(Context context, SpannableString ss, String src, String needle,
                                    final int agreementType, int occurrence) {
        // The span covers the needle exactly: for a six-character needle found at index 10, start
        // is 10 and end is 16.
        int start = StringUtils.indexOf(src, needle, occurrence);
        int end = start + needle.length();

        ss.setSpan(new StyleSpan(Typeface.NORMAL), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                openAgreement(context, agreementType);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // After the default link styling is applied, the underline is removed and the text
                // is drawn fake-bold in a fixed color.
                super.updateDrawState(ds);

                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                ds.setColor(Color.parseColor("#EE6723"));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface AgreementListener {
        void onCancel();

        void onConfirm();
    }

}
