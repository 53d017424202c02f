/*
 * Shows a progress popup for a firmware upgrade that neither an outside tap nor the back key can
 * close, so it stays until the owner calls dismiss. The progress bar and its percentage label are
 * looked up in the constructor, and setProgresss writes the same value to both.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;

public class FirmwareUpgradeDialog {

    private CenterGravityDialog dialog;
    private ProgressBar progressBar;
    private TextView tv_progress;

    public FirmwareUpgradeDialog(Context context, String title) {
        View contentView = View.inflate(context, R.layout.dialog_firmware_upgrade, null);
        dialog = new CenterGravityDialog(context, 0, 0, contentView, R.style.dialog);
        //点击空白处不关闭弹窗
        dialog.setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, this keeps the back key from closing the dialog
        // while the upgrade runs.
        dialog.setCancelable(false);
        TextView titleText = contentView.findViewById(butterknife.R.id.title);
        progressBar = contentView.findViewById(R.id.progress_bar);
        tv_progress = contentView.findViewById(R.id.tv_progress);


        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        dialog.show();
    }

    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    public void setProgresss(int progresss){
        // Negative values are clamped to 0, so -5 shows "0%". Larger values are not capped here,
        // so 120 reaches the label as "120%".
        int p = Math.max(0, progresss);
        progressBar.setProgress(p);
        tv_progress.setText(p + "%");
    }

}
