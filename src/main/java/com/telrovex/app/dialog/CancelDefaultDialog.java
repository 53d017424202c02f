/*
 * Builds a confirmation popup from an inflated layout, wraps it in a CenterGravityDialog and shows
 * it at once from the constructor. Title, content and confirm-button text are filled only from
 * non-empty strings. Both the cancel image and the confirm button first dismiss the dialog and
 * then notify the CancelClickListener. Subclasses must implement the confirm callback and may
 * override the empty cancel callback.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;

public class CancelDefaultDialog {

    /**
     * Created once in the constructor and closed only by the two button handlers, since no
     * accessor exposes it.
     */
    private final CenterGravityDialog dialog;

    /**
     * 自定义弹出框弹框
     * @param context 上下文
     * @param btn_confirm 确定按钮文字
     * @param title 标题
     */
    public CancelDefaultDialog(Context context, String btn_confirm, String title, String content,
                               CancelClickListener listener) {
        // Delegates to the fuller constructor with null for message.
        this(context, btn_confirm, null, title, content, listener);
    }

    /**
     * 自定义弹出框弹框
     * @param context 上下文
     * @param btn_confirm 确定按钮文字
     * @param title 标题
     */
    public CancelDefaultDialog(Context context, String btn_confirm, String message, String title, String content,
                               CancelClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default5, null);
        // The dialog must exist before the click handlers below, because both handlers capture it
        // to dismiss it.
        dialog = new CenterGravityDialog(context, 0, 0, contentView, R.style.dialog);
        //点击空白处不关闭弹窗
        dialog.setCanceledOnTouchOutside(false);
        TextView backMessage = (TextView) contentView.findViewById(R.id.back_message);
        TextView backTitle = contentView.findViewById(R.id.back_title);
        TextView backContent1 = contentView.findViewById(R.id.back_content1);
        TextView backContent2 = contentView.findViewById(R.id.back_content2);
        ImageView btnCancel = (ImageView) contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm = contentView.findViewById(R.id.btn_confirm);
        // A null or empty argument leaves the layout's own text in place rather than blanking the
        // view, and the same holds for content and the button label.
        if (!TextUtils.isEmpty(title)) {
            backTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            backContent1.setText(content);
        }
        if (!TextUtils.isEmpty(btn_confirm)) {
            btnConfirm.setText(btn_confirm);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested before the callback runs, so a listener that opens another
                // dialog does so after this one has been told to close.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClickCancelListener();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClickListener();
                }
            }
        });
        // Show comes last, so every handler is attached before the user can tap.
        dialog.show();
    }

    /**
     * 弹窗点击事件监听
     */
    public static abstract class CancelClickListener {

        /**
         * 默认取消事件的监听
         */
        public void onClickCancelListener() {
        }

        /**
         * 点击确定/返回的监听
         *
         */
        public abstract void onClickListener();
    }


}
