/*
 * Shows a consent popup whose message joins five strings and turns the license and privacy names
 * black and tappable. Tapping either name calls its listener method, with a 500 ms guard against
 * repeated taps. Cancel and Confirm each dismiss the dialog and then call their listener method,
 * and outside taps do not close it.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.atuding.zhongxingprint.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyClauseDialog {

    private final CenterGravityDialog dialog;
    private final TextView btn_confirm;
    private final TextView btn_cancel;
    /**
     * Set on a tap of the license name and cleared 500 ms later, so a second tap within that
     * window is ignored. agreement2Clicked plays the same role for the privacy name.
     */
    private boolean agreement1Clicked = false;
    private boolean agreement2Clicked = false;
    /**
     * 自定义弹出框弹框
     */
    public PrivacyClauseDialog(Context context, PrivacyClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_privacy_clause, null);
        dialog = new CenterGravityDialog(context, 0, 0, contentView, R.style.dialog);
        //点击空白处不关闭弹窗
        dialog.setCanceledOnTouchOutside(false);
        btn_cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        btn_confirm = (TextView) contentView.findViewById(R.id.btn_confirm);
        TextView backMessage = (TextView) contentView.findViewById(R.id.back_message);
        // The message is built after both buttons are looked up, because its tap handlers post
        // their delayed resets on those views.
        showRequestFailInviteRecord(context,backMessage,listener);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                if(listener!=null){
                    listener.onClickCancelListener();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                if(listener!=null){
                    listener.onClickListener();
                }
            }
        });
        dialog.show();
    }

    public void showRequestFailInviteRecord(Context context, TextView invite_content, PrivacyClickListener listener){
        // The full text is opening part, license name, joining word, privacy name and closing
        // part, in that order.
        String originalString = context.getString(R.string.service_agreement1) + context.getString(R.string.public_user_license_agreement) + context.getString(R.string.with) + context.getString(R.string.privacy_policy) + context.getString(R.string.service_agreement2);
        SpannableString spannableString = new SpannableString(originalString);
        // Span bounds are running lengths of the joined parts. For example, an opening part of 10
        // characters and a license name of 8 colours characters 10 to 18. The second span colours
        // the privacy name, which starts after the joining word.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), context.getString(R.string.service_agreement1).length(), (context.getString(R.string.service_agreement1) + context.getString(R.string.public_user_license_agreement)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), (context.getString(R.string.service_agreement1) + context.getString(R.string.public_user_license_agreement) + context.getString(R.string.with)).length(), (context.getString(R.string.service_agreement1) + context.getString(R.string.public_user_license_agreement) + context.getString(R.string.with) + context.getString(R.string.privacy_policy)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The names are matched as patterns over the whole text, so every place a name appears
        // becomes clickable, not only the coloured range.
        Pattern pattern1 = Pattern.compile(context.getString(R.string.public_user_license_agreement));
        Pattern pattern2 = Pattern.compile(context.getString(R.string.privacy_policy));
        Matcher matcher1 = pattern1.matcher(originalString);
        Matcher matcher2 = pattern2.matcher(originalString);
        while (matcher1.find()) {
            int startIndex = matcher1.start();
            int endIndex = matcher1.end();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (!agreement1Clicked) {
                        if (listener != null) {
                            listener.onClickAgreement1Listener();
                        }
                        agreement1Clicked = true;
                        // The button is used only to post the reset onto the UI thread after 500
                        // ms.
                        btn_cancel.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                agreement1Clicked = false;
                            }
                        }, 500);
                    }
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (matcher2.find()) {
            int startIndex = matcher2.start();
            int endIndex = matcher2.end();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (!agreement2Clicked) {
                        if (listener != null) {
                            listener.onClickAgreement2Listener();
                        }
                        agreement2Clicked = true;
                        btn_confirm.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                agreement2Clicked = false;
                            }
                        }, 500);
                    }
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        invite_content.setText(spannableString);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // handlers.
        invite_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 弹窗点击事件监听
     */
    public static abstract class PrivacyClickListener {
        /**
         * 默认取消事件的监听
         */
        public void onClickCancelListener() {
        }

        /**
         * 点击确定的监听
         *
         */
        public abstract void onClickListener();

        /**
         * Optional hook for a tap on the license name, which does nothing unless overridden.
         */
        public void onClickAgreement1Listener() {
        }

        /**
         * Optional hook for a tap on the privacy name, which does nothing unless overridden.
         */
        public void onClickAgreement2Listener() {
        }
    }

}
