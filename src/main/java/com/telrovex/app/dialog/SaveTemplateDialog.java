/*
 * Shows a centered dialog from the dialog_save_template layout with a title, a message and three
 * buttons, and reports the tapped button as the number 1, 2 or 3. Empty text arguments keep the
 * layout's default text. The first two buttons are tinted by the saved theme, while the third
 * keeps its layout color. Each button dismisses the dialog before notifying the listener, and
 * touches outside the dialog do not close it.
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

public class SaveTemplateDialog {

    private final CenterGravityDialog dialog;

    public SaveTemplateDialog(Context context, String title, String message, String button1, String button2, String button3, final ButtonClickListener listener) {
        final View accountView = LayoutInflater.from(context).inflate(R.layout.dialog_save_template, null);
        dialog = new CenterGravityDialog(context, 0, 0, accountView, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = accountView.findViewById(R.id.tv_title);
        TextView tvMessage = accountView.findViewById(R.id.tv_message);
        TextView tvButton1 = accountView.findViewById(R.id.tv_button1);
        TextView tvButton2 = accountView.findViewById(R.id.tv_button2);
        TextView tvButton3 = accountView.findViewById(R.id.tv_button3);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (!TextUtils.isEmpty(button1)) {
            tvButton1.setText(button1);
        }
        if (!TextUtils.isEmpty(button2)) {
            tvButton2.setText(button2);
        }
        if (!TextUtils.isEmpty(button3)) {
            tvButton3.setText(button3);
        }
        // The first value applies to AppTheme and WireMarkMachineTheme. Any other saved theme
        // switches to the second value.
        int color = Color.parseColor("#3d68e8");
        if (PrinterPreferences.getTheme() != R.style.AppTheme && PrinterPreferences.getTheme() != R.style.WireMarkMachineTheme) {
            color = Color.parseColor("#F06AA8");
        }
        // Only buttons 1 and 2 take the theme color.
        tvButton1.setTextColor(color);
        tvButton2.setTextColor(color);
        // Each handler dismisses first and then reports its fixed code; for example, tapping the
        // second button calls onClickListener(2).
        tvButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                if (listener != null) {
                    listener.onClickListener(1);
                }
            }
        });
        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                if (listener != null) {
                    listener.onClickListener(2);
                }
            }
        });
        tvButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                if (listener != null) {
                    listener.onClickListener(3);
                }
            }
        });
        // Shown at construction; the class has no separate show method.
        dialog.show();
    }

    /**
     * code is 1, 2 or 3, matching tv_button1 to tv_button3.
     */
    public interface ButtonClickListener {
        void onClickListener(int code);
    }
}
