/*
 * Binds font rows in a BaseQuickAdapter list. Each row shows either a preview image or the font's
 * name, a mark when it is the font in use, and controls that depend on the download state. convert
 * runs three steps in a fixed order: content, selection mark, download controls. The last step can
 * re-hide the mark set by the second. Clicks on the download button and the progress bar go to the
 * adapter's child-click listener.
 */
package com.telrovex.app.module.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.view.CircleProgressBar;

import java.util.Objects;

import org.litepal.LitePalApplication;

public class FontsAdapter extends BaseQuickAdapter<Font, BaseViewHolder> {

    public FontsAdapter(String fontUsedName, int layoutResId) {
        super(layoutResId);
    }

    /**
     * Name of the font in use. A row is treated as selected when this equals the font's name,
     * compared with TextUtils.equals, so two nulls also match.
     */
    private String fontUsedName;

    /**
     * Rows pick up the new name only when they are next bound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setFontUsedName(String fontUsedName){
        this.fontUsedName = fontUsedName;
    }

    /**
     * updateFontDownloadStatus must run after updateFontSelection. It overrides the mark's
     * visibility and hides it for fonts that are not present.
     */
    @Override
    protected void convert(BaseViewHolder helper, Font font) {
        updateFontView(helper, font, mContext, ApiClient.fileUrl);
        helper.addOnClickListener(R.id.download1);
        helper.addOnClickListener(R.id.psv_progressBar1);
        // 显示字体使用的标志
        updateFontSelection(helper, font, fontUsedName);
        // 设置下载进度条
        updateFontDownloadStatus(helper, font, mContext, fontUsedName);
    }
    /**
     * Text mode is used when the after-picture URL is empty or the literal string "null".
     * Otherwise an image is loaded from baseUrl joined with a path.
     */
    private void updateFontView(BaseViewHolder helper, Font font, Context context, String baseUrl) {
        TextView tvFont = helper.getView(R.id.tv_font2);
        ImageView iv = helper.getView(R.id.iv_font_img);

        if (TextUtils.isEmpty(font.getAfter_picture_url()) || Objects.equals(font.getAfter_picture_url(), "null")) {
            iv.setVisibility(View.GONE);
            tvFont.setVisibility(View.VISIBLE);
            tvFont.setText(font.getName());
            tvFont.setTextColor(font.isExists() ? Color.BLACK : Color.GRAY);
        } else {
            iv.setVisibility(View.VISIBLE);
            tvFont.setVisibility(View.GONE);

            // Present fonts show the after picture and absent ones the front picture.
            if (font.isExists()) {
                ImageLoader.show(context, baseUrl + font.getAfter_picture_url(), iv);
            } else {
                ImageLoader.show(context, baseUrl + font.getFront_picture_url(), iv);
            }
        }
    }

    /**
     * The border on rl_select_border changes only when the dialog flag isEnterFromWindow is set.
     * Otherwise only the mark's visibility changes.
     */
    private void updateFontSelection(BaseViewHolder helper, Font font, String fontUsedName) {
        if (TextUtils.equals(fontUsedName, font.getName())) {
            helper.setVisible(R.id.iv_select_font, true);
            if (SelectFontDialog.isEnterFromWindow) {
                FrameLayout viewById = helper.getView(R.id.rl_select_border);
                Drawable drawable;
                // Two themes get a separate border drawable, and every other theme uses the
                // default one.
                if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme)
                    drawable = ContextCompat.getDrawable(LitePalApplication.getContext(), R.drawable.select_border_family);
                else
                    drawable = ContextCompat.getDrawable(LitePalApplication.getContext(), R.drawable.select_border);

                viewById.setBackground(drawable);
            }
        } else {
            helper.setVisible(R.id.iv_select_font, false);
            if (SelectFontDialog.isEnterFromWindow) {
                FrameLayout viewById = helper.getView(R.id.rl_select_border);
                viewById.setBackground(null);
            }
        }
    }

    /**
     * Handles three cases for absent fonts: status 2 shows a text with the progress and the
     * download button, status 1 shows the circular bar with the progress, and any other status
     * shows only the download button.
     */
    private void updateFontDownloadStatus(BaseViewHolder helper, Font font, Context context, String fontUsedName) {
        if (!font.isExists()) {
            helper.setGone(R.id.iv_select_font,false);
            if (2 == font.getDownloadStatus()) {
                helper.setGone(R.id.tv_download_progress,true);
                helper.setGone(R.id.psv_progressBar1, false);
                helper.setGone(R.id.download1, true);
                int progress = font.getDownloadProgress();
                // The progress integer fills the format argument of the click_continue_download
                // string.
                helper.setText(R.id.tv_download_progress,
                        String.format(context.getString(R.string.click_continue_download), progress));
            } else {
                int status = font.getDownloadStatus();
                helper.setGone(R.id.tv_download_progress,false);
                if (1 == status) {
                    helper.setGone(R.id.psv_progressBar1, true);
                    helper.setGone(R.id.download1, false);
                    int progress = font.getDownloadProgress();
                    CircleProgressBar progressBar = helper.getView(R.id.psv_progressBar1);
                    progressBar.setProgress(progress);
                } else {
                    // For any status other than 1 or 2, the bar is hidden and the download button
                    // is shown.
                    helper.setGone(R.id.psv_progressBar1, false);
                    helper.setGone(R.id.download1, true);
                }
            }
        } else {
            // A present font needs no download controls, so all three are hidden.
            helper.setGone(R.id.tv_download_progress, false);
            helper.setGone(R.id.psv_progressBar1, false);
            helper.setGone(R.id.download1, false);
            // The mark's visibility is set again here, from the same name comparison as
            // updateFontSelection.
            helper.setGone(R.id.iv_select_font,
                    TextUtils.equals(fontUsedName, font.getName()));
        }
    }
}
