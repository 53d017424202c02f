/*
 * Shows a two-option menu with a cancel row on a full-width, transparent, bottom-anchored window.
 * Tapping either option reports 1 or 2 to the listener given in setParameters, but does not close
 * the dialog, so the listener must call dismiss itself. The cancel row only closes the dialog.
 */
package com.telrovex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;

public class MenuDialog extends Dialog {
    private TextView tv_btn1;
    private TextView tv_btn2;
    private OnMenuClickListener menuClickListener;
    public MenuDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_tranparent_menu);
        // The transparent window background leaves only the layout's own shapes visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tv_btn1 = findViewById(R.id.tv_menu1);
        tv_btn2 = findViewById(R.id.tv_menu2);
        tv_btn1.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.onClick(1);
            }
        });
        tv_btn2.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.onClick(2);
            }
        });

    }

    /**
     * The text views exist once the constructor has run, so this can be called right after it.
     * Until it is called, taps on the two options are ignored because the listener is null.
     */
    public void setParameters(String btn1, String btn2, OnMenuClickListener listener) {
        tv_btn1.setText(btn1);
        tv_btn2.setText(btn2);
        menuClickListener = listener;
    }

    public interface OnMenuClickListener {
        void onClick(int flag);
    }

}
