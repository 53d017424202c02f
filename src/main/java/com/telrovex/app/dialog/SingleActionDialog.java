/*
 * Shows a centered one-button notice dialog from dialog_cancel_default2 and reports the tap
 * through ButtonClickListener. The title argument goes into the back_message view, and the message
 * argument goes into back_title only when it is non-empty. The button keeps its layout text when
 * success is empty, and its color follows the saved theme. The dialog is shown at construction,
 * and touches outside it do not close it.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.PrinterPreferences;

public class SingleActionDialog {


    private final CenterGravityDialog dialog;

    public SingleActionDialog(Context context, String success, String message, String title, final ButtonClickListener listener) {
        final View accountView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default2, null);
        dialog = new CenterGravityDialog(context, 0, 0, accountView, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = accountView.findViewById(R.id.back_message);
        TextView tvTitle = accountView.findViewById(R.id.back_title);
        TextView tvSave = accountView.findViewById(R.id.btn_cancel);
        tvMessage.setText(title);
        // The initial value and the non-default-theme branch hold the same string, so only
        // AppTheme and WireMarkMachineTheme change the color, to the second value.
        String window_color = "#fb898b";
        if (PrinterPreferences.getTheme() != R.style.AppTheme && PrinterPreferences.getTheme() != R.style.WireMarkMachineTheme) {
            window_color = "#fb898b";
        } else {
            window_color = "#3d68e8";
        }
        tvSave.setTextColor(Color.parseColor(window_color));
        if (!TextUtils.isEmpty(message)) {
            tvTitle.setText(message);
        }
        if (!TextUtils.isEmpty(success)) {
            tvSave.setText(success);
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the dialog is dismissed.
                if (listener != null) {
                    listener.onClickListener();
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取弹窗
     *
     * @return dialog
     */
    public CenterGravityDialog getDialog() {
        // The returned dialog is already showing, since the constructor calls show.
        return dialog;
    }

    public interface ButtonClickListener {
        void onClickListener();
    }
}
