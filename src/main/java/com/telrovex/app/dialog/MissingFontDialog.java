/*
 * Shows a modal progress dialog for downloading missing fonts as soon as it is built; it ignores
 * outside touches and back, so only the cancel button or dismiss closes it. Callers feed download
 * progress through setProgress, which maps a 0–100 percentage onto a font number and updates the
 * bar, the font name and the "current / total" counter. Cancelling runs the registered callback
 * before dismissing.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;

import org.litepal.LitePalApplication;

public class MissingFontDialog {

    private CenterGravityDialog dialog;
    private CancelCallback cancelListener;
    private ProgressBar progressBar;
    private TextView fontNameView;
    private TextView fontNumberView;
    /**
     * Total number of fonts to fetch; it is the denominator shown in the counter and the scale
     * used to turn a percentage into a font number.
     */
    private int fontCount;

    public MissingFontDialog(Context context, String msg, int fontCount) {

        this.fontCount = fontCount;

        View view = View.inflate(context, R.layout.dialog_download_missing_font, null);
        dialog = new CenterGravityDialog(context, 0, 0, view, R.style.dialog);
        //点击周围不退出
        dialog.setCanceledOnTouchOutside(false);
        //点击back不退出
        dialog.setCancelable(false);

        TextView tv_msg = view.findViewById(butterknife.R.id.title);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        progressBar = view.findViewById(R.id.progress_bar);
        fontNameView = view.findViewById(R.id.tv_font_name);
        fontNumberView = view.findViewById(R.id.tv_font_number);

        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        }
        dialog.show();
        btn_cancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Both labels are left untouched when the name is empty, so the counter only advances together
     * with a name.
     */
    public void setFontNameAndCurrentIndex(String fontName, int currentIndex){
        if (!TextUtils.isEmpty(fontName)){
            String text = LitePalApplication.getContext().getString(R.string.missing_font_downloading) + ": " + fontName;
            fontNameView.setText(text);
            fontNumberView.setText(currentIndex + " / " + fontCount);
        }
    }

    public void setOnCancelListener(CancelCallback cancelListener) {

        // Null is ignored, so a registered listener can be replaced but never cleared.
        if (cancelListener != null) {
            this.cancelListener = cancelListener;
        }
    }

    public void setProgress(int progress, Context context, String name) {
        // The bar style is picked from the hosting activity type; other contexts keep the current
        // drawable.
        if (context instanceof NewActivity || context instanceof TubePrinterLabelEditActivity) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seekbar_style_gray_valve));
        } else if (context instanceof NewActivityYY) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seekbar_style_gray_valve_thin));
        }

        // Negative progress is clamped to zero before it reaches the bar and the index math.
        progress = Math.max(0, progress);
        progressBar.setProgress(progress);

        // Maps the percentage to a 1-based font number: with 4 fonts and progress 60, 0.6 × 4 =
        // 2.4 truncates to 2 and shows as 3 / 4. At 100 the index equals fontCount, the name is
        // not updated, and the next check sets the counter to 4 / 4.
        double multiPrecision = progress / 100.0;
        int currentIndex = (int) (multiPrecision * fontCount);
        if (currentIndex < fontCount) {
            currentIndex = currentIndex + 1;
            setFontNameAndCurrentIndex(name, currentIndex);
        }
        if (progress == 100){
            fontNumberView.setText(fontCount + " / " + fontCount);
        }
    }

    public interface CancelCallback {
        void onCancel();
    }
}
