/*
 * Shows a bottom-anchored dialog for picking and downloading fonts. Construction requests the font
 * list from the server, cached per language, then merges the answer with the fonts FontDownloader
 * finds locally. Local Font objects are kept so that their installed and download state carries
 * over, and the initially named font is reported to the listener. Tapping an installed font
 * selects it and notifies the listener, while tapping a missing font or its download icon starts a
 * download. Download updates arrive over EventBus while the dialog is attached, are copied onto
 * the matching row and redraw it.
 */
package com.telrovex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.my.bean.FontfaceGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.ProgressStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FontSelectDialog extends Dialog {
    /**
     * Receives the preselected font once the list loads, and each newly tapped installed font
     * after that.
     */
    private OnFontSelectListener fontSelectListener;
    private RecyclerView recyclerView;
    private FontAdapter fontAdapter;
    /**
     * Name compared against the merged list in showFontList to pick the initially selected row.
     */
    private String selectedFontName;

    /**
     * True while the list is dragged or settling, and refreshFontDownload ignores updates for that
     * time.
     */
    private boolean scrolling = false;

    public FontSelectDialog(Context context, String selectFont, OnFontSelectListener listener) {
        super(context);
        this.selectedFontName = selectFont;
        fontSelectListener = listener;
        // initView also starts the network request, so the listener and the selected name are
        // assigned before it.
        initView(context);
    }

    public interface OnFontSelectListener {
        void onSelect(Font font);
    }

    private void loadFontList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "fontface.get");
        // The key includes the current language, so if getLanguage returns "en" the key is
        // "fontface.get_en" and each language keeps its own cached list.
        String cacheKey = "fontface.get" + "_" + PrinterPreferences.getLanguage();
        ApiClient.post(getContext(), true, false, cacheKey, params,
                "", new ResponseCallback<List<FontfaceGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                TubeToast.show(errorMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<FontfaceGet.DataBean>> response) {
                // A response that arrives but reports failure shows a message for its code.
                // Transport failures take callBackWhenFail and only show the error text.
                if (response.isSuccess()) {
                    List<FontfaceGet.DataBean> fontfaceGet = response.getData();
                    showFontList(fontfaceGet);
                } else {
                    ErrorCodeToaster.show(FontSelectDialog.this.getContext(), response.getCode(), response.getDesc());
                }
            }
        });
    }

    private void initView(Context context) {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_font_select);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        recyclerView = findViewById(R.id.rv_font_list);
        // Allowing zero recycled views of type 0 means no row of that type is kept for reuse, so
        // rows scrolled back in are created anew instead of being rebound from the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        fontAdapter = new FontAdapter();
        fontAdapter.bindToRecyclerView(recyclerView);
        loadFontList();
        fontAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Font font = fontAdapter.getItem(position);
                if (font.isExists()) {
                    // Does nothing if no listener is set or if the tapped item view is already in
                    // the selected state, so repeated taps on the current font do not report it
                    // again.
                    if (fontSelectListener == null || view.isSelected()) {
                        return;
                    } else {
                        fontSelectListener.onSelect(font);
                    }
                    // convert shows the tick and the selected background only at selectedPosition.
                    // notifyDataSetChanged redraws every row, so the previously selected row loses
                    // its highlight.
                    fontAdapter.selectedPosition = position;
                    view.setSelected(true);
                    fontAdapter.notifyDataSetChanged();
                } else {
                    // A font not on the device is downloaded on tap instead of being selected, and
                    // its progress is drawn when onGetMessage refreshes the row.
                    FontDownloader.downloadFont(fontAdapter.getData().get(position));
                }
            }
        });
        fontAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The download icon is registered as a child click in convert, so it downloads the
                // font without going through the row-selection path.
                if (view.getId() == R.id.iv_font_download) {
                    FontDownloader.downloadFont(fontAdapter.getData().get(position));
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle counts as scrolling, and setting the flag back at idle
                // lets later updates through again.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    private void showFontList(List<FontfaceGet.DataBean> fontfaceGet) {
        // The first locally found font always heads the list, ahead of every server entry.
        List<Font> allFonts = FontDownloader.loadAllFont(getContext());
        List<Font> fonts = new ArrayList<>();
        fonts.add(allFonts.get(0));
        // A local Font with the same name is reused and given the server URLs, so its installed
        // state survives. Otherwise a fresh Font is built from the server's name and URLs. For
        // example, if the server lists A and B and the device has a default font and A, the rows
        // are default, local A and new B. Local fonts the server does not name, apart from the
        // first, are left out.
        for (FontfaceGet.DataBean font : fontfaceGet) {
            boolean exist = false;
            for (Font f : allFonts) {
                if (TextUtils.equals(f.getName(), font.getFontface_name())) {
                    f.setFontfaceUrl(font.getFontface_url());
                    f.setFront_picture_url(font.getFront_picture_url());
                    f.setAfter_picture_url(font.getAfter_picture_url());
                    fonts.add(f);
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                Font f = new Font(font.getFontface_name(), false, null);
                f.setFontfaceUrl(font.getFontface_url());
                f.setFront_picture_url(font.getFront_picture_url());
                f.setAfter_picture_url(font.getAfter_picture_url());
                fonts.add(f);
            }
        }
        // The match is marked before the rows are added, so the first draw already shows it. If no
        // name matches, selectedPosition stays -1 and nothing is highlighted or reported.
        for (int i = 0; i < fonts.size(); i++) {
            if (TextUtils.equals(fonts.get(i).getName(), selectedFontName)) {
                fontSelectListener.onSelect(fonts.get(i));
                fontAdapter.selectedPosition = i;
                break;
            }
        }
        // Appends to whatever the adapter already holds.
        fontAdapter.addData(fonts);
    }

    @Override
    public void onAttachedToWindow() {
        // Registration follows attach and detach, so events reach this dialog only while its
        // window is showing.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage eventMessage) {
        switch (eventMessage.code) {
            // Events with code 7 must carry a Font object, which is cast and handed on, and other
            // codes are ignored.
            case 7:
                refreshFontDownload((Font) eventMessage.object);
                break;
        }
    }

    public void refreshFontDownload(Font f) {
        // An update that arrives mid-scroll is dropped, not queued.
        if (scrolling) {
            return;
        }
        for (int i = 0; i < fontAdapter.getData().size(); i++) {
            Font font = fontAdapter.getData().get(i);
            // Rows are matched by name. When the event carries a different Font instance, its
            // download fields are copied onto the adapter's instance. When it is the same instance
            // the state is already current, and only the redraw is needed.
            if (TextUtils.equals(f.getName(), font.getName())) {
                if (font != f) {
                    font.setExists(f.isExists());
                    font.setDownloadStatus(f.getDownloadStatus());
                    font.setSavedLength(f.getSavedLength());
                    font.setContentLength(f.getContentLength());
                }
                fontAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Moves the highlight to the first row named fontName without calling the listener. An unknown
     * name leaves the selection unchanged.
     */
    public void resetSelectFont(String fontName) {
        for (int i = 0; i < fontAdapter.getItemCount(); i++) {
            Font font = fontAdapter.getItem(i);
            if (TextUtils.equals(font.getName(), fontName)) {
                fontAdapter.selectedPosition = i;
                fontAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private class FontAdapter extends BaseQuickAdapter<Font, BaseViewHolder> {
        /**
         * Adapter position of the highlighted row, or -1 when none. It is compared with each
         * holder's layout position in convert.
         */
        private int selectedPosition = -1;

        public FontAdapter() {
            super(R.layout.item_font_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, Font item) {
            helper.getLayoutPosition();
            TextView tv = helper.getView(R.id.tv_font_name);
            ImageView iv = helper.getView(R.id.iv_font_img);
            // A non-empty front picture replaces the name text with an image loaded from
            // ApiClient.fileUrl plus that path. Otherwise the image view is hidden and the name is
            // shown.
            if (item.getFront_picture_url() != null && !"".equals(item.getFront_picture_url())) {
                tv.setVisibility(View.GONE);
                ImageLoader.show(FontSelectDialog.this.getContext(), ApiClient.fileUrl + item.getFront_picture_url(), iv);
            } else {
                iv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText(item.getName());
            }
            helper.addOnClickListener(R.id.iv_font_download);
            View layoutRoot = helper.getView(R.id.layoutRoot);
            // Installed fonts hide every download control and show the after picture. The tick and
            // the selected background go only to the row at selectedPosition.
            if (item.isExists()) {
                helper.setGone(R.id.iv_font_download, false);
                helper.setTextColor(R.id.tv_font_name, mContext.getColor(com.luck.picture.lib.R.color.black));
                ImageLoader.show(FontSelectDialog.this.getContext(), ApiClient.fileUrl + item.getAfter_picture_url(), iv);
                helper.setGone(R.id.tv_download_progress, false);
                helper.setGone(R.id.psv_progressBar1, false);
                if (helper.getLayoutPosition() == selectedPosition) {
                    helper.setGone(R.id.iv_font_download_success, true);
                    layoutRoot.setSelected(true);
                } else {
                    helper.setGone(R.id.iv_font_download_success, false);
                    layoutRoot.setSelected(false);
                }
            } else {
                ProgressStateView progressBar = (ProgressStateView) helper.getView(R.id.psv_progressBar1);
                int progress = item.getDownloadProgress();
                // The branches follow the download status value. Status 2 shows the download icon
                // plus a text with the percentage formatted into the click_continue_download
                // string. Status 1 shows the progress view with a percentage label. Any other
                // status shows only the download icon, with the name greyed out and the row
                // unselected.
                if (2 == item.getDownloadStatus()) {
                    helper.setGone(R.id.iv_font_download, true);
                    helper.setGone(R.id.tv_download_progress, true);
                    progressBar.setVisibility(View.GONE);
                    helper.setText(R.id.tv_download_progress, String.format(mContext.getString(R.string.click_continue_download), progress));
                } else if (1 == item.getDownloadStatus()) {
                    helper.setGone(R.id.iv_font_download, false);
                    helper.setGone(R.id.tv_download_progress, false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                    progressBar.setTvPro(progress + "%");
                } else {
                    helper.setGone(R.id.iv_font_download, true);
                    helper.setGone(R.id.tv_download_progress, false);
                    progressBar.setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_font_name, mContext.getResources().getColor(R.color.black2));
                    helper.setGone(R.id.iv_font_download_success, false);
                    helper.setGone(R.id.iv_font_download, true);
                    layoutRoot.setSelected(false);
                }
            }
        }
    }
}
