/*
 * Shows a bottom-sheet popup from the dialog_bottom_anti_white layout; its close icon and its
 * confirm text both just dismiss it, and nothing is reported back to the caller.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.core.BottomPopupView;

public class AntiWhiteBottomDialog extends BottomPopupView  implements View.OnClickListener {
    public AntiWhiteBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_anti_white;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivCloseWindow).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both ids lead to the same dismissal, so confirming carries no separate result.
        if (id == R.id.ivCloseWindow || id == R.id.tvSure) {
            dismiss();
        }
    }
}
