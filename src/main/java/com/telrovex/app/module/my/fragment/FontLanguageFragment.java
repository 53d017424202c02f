/*
 * Lists the fonts for one language tab, lets the user download them, and lets the user pick one or
 * the built-in default. onCreateView builds a FontsAdapter and fills it either from the recently
 * used fonts or from a fontface.get request. Fonts from that request are then merged by name with
 * fonts already on the device. Download progress arrives through EventBus messages with code 7
 * while the fragment is started, and is copied onto the matching row. Choices are saved to
 * PrinterPreferences only for the listviewfonts layout, and go to a listener held in a static
 * field.
 */
package com.telrovex.app.module.my.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.binding.FragmentFontLanguageBinding;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.module.my.adapter.FontsAdapter;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.my.bean.FontfaceGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.RecentFontsManager;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;

/**
 * 语言对应的字体
 */
public class FontLanguageFragment extends Fragment {
    /**
     * Bundle keys: newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_LANGUAGE = "language";
    private static final String ARG_LAYOUT_RES = "layoutRes";
    private static final String ARG_FONT_NAME = "fontName";
    public FontsAdapter adapter;
    /**
     * Holds the fonts built from the latest server reply. It is cleared before each request and on
     * destroy, and setProgressPause walks it.
     */
    private final List<Font> mFontList = new ArrayList<>();
    List<Font> localFonts;
    private String language;
    private int layoutRes;
    private FragmentFontLanguageBinding mBinding;
    /**
     * Font name passed in by the caller. It sets the adapter's highlighted row and decides whether
     * the default row is drawn as selected.
     */
    private String userFontName;
    /**
     * Static, so each newInstance call replaces the listener for every instance of this fragment.
     */
    private static SelectFontDialog.FontSelectListener mOnSelectFont;

    /**
     * Only a click on the download1 button starts a download. The font is taken from the adapter's
     * current data at the clicked position.
     */
    private void onDownloadClick(BaseQuickAdapter adapter, View view, int position) {
        Font font = this.adapter.getData().get(position);
        if (view.getId() == R.id.download1) {
            FontDownloader.downloadFont(font);
        }
    }

    /**
     * Rows whose font is not on the device are ignored, so a font must be downloaded before it can
     * be chosen. With listviewfonts the choice is saved as the used font name and path. With
     * new_item_font_select only the highlight changes, and the default row gets the unselected
     * background. In both layouts the font is recorded as recent, marked as used in the adapter,
     * and passed to the listener.
     */
    private void onFontItemClick(BaseQuickAdapter adapter, View view, int position) {
        //item 选择字体
        Font font = this.adapter.getData().get(position);
        if (!font.isExists()) {
            return;
        }
        if (font.isExists()) {
            if (layoutRes == R.layout.listviewfonts) {
                PrinterPreferences.setFontUsedName(font.getName());
                PrinterPreferences.setFontUsedPuth(font.getLpath());
                mBinding.ivSelectFont.setVisibility(View.GONE);
            } else if (layoutRes == R.layout.new_item_font_select) {
                mBinding.ivSelectFont.setVisibility(View.GONE);
                mBinding.rlDefaultFont.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.size_and_style));
            }
            RecentFontsManager.addFont(font);
            this.adapter.setFontUsedName(font.getName());
            this.adapter.notifyDataSetChanged();
        }
        //返回刷新数据
        if (mOnSelectFont != null)
            mOnSelectFont.onSelect(font);
    }

    /**
     * 使用系统默认字体
     */
    private void onDefaultFontClick(View view) {
        mBinding.ivSelectFont.setVisibility(View.VISIBLE);
        // In new_item_font_select, nothing is saved. The listener instead gets a Font named with
        // the default_font string, with null URL and picture. Other layouts store an empty name
        // and path, which setVisibilityOnDefaultFont reads as the default being selected.
        if (layoutRes == R.layout.new_item_font_select) {
            // Q1Theme and YYTheme use their own selected-border drawable.
            if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme) {
                mBinding.rlDefaultFont.setBackground(ContextCompat.getDrawable(LitePalApplication.getContext(),
                        R.drawable.select_border_family));
            } else {
                mBinding.rlDefaultFont.setBackground(ContextCompat.getDrawable(LitePalApplication.getContext(),
                        R.drawable.select_border));
            }
            if (mOnSelectFont != null)
                mOnSelectFont.onSelect(new Font(getString(R.string.default_font), null, null));
        } else {
            PrinterPreferences.setFontUsedName("");
            PrinterPreferences.setFontUsedPuth("");
        }
        // An empty used name removes the highlight from every font row.
        adapter.setFontUsedName("");
        adapter.notifyDataSetChanged();
    }

    /**
     * Merges server rows with fonts found on the device. For each adapter row, the first local
     * font with the same name takes the server's font URL, picture URLs and download status. That
     * local font then replaces the row, so later updates act on the local object.
     */
    private void loadLocalData() {
        List<Font> allFont = FontDownloader.loadAllFont(getActivity());
        // Returns early when one or no local fonts were found.
        if(allFont.size()<=1)return;
        List<Font> ll = adapter.getData();
        if (CollectionUtils.isEmpty(ll)) return;
        for (int i = 0; i < ll.size(); i++) {
            Font font = ll.get(i);
            for (int j = 0; j < allFont.size(); j++) {
                Font f = allFont.get(j);
                if (TextUtils.equals(f.getName(), font.getName())) {
                    f.setFontfaceUrl(font.getFontfaceUrl());
                    f.setAfter_picture_url(font.getAfter_picture_url());
                    f.setFront_picture_url(font.getFront_picture_url());
                    f.setDownloadStatus(font.getDownloadStatus());
                    // A font that is not fully present but has saved bytes gets status 2, the same
                    // status setProgressPause sets after cancelling. For example, exists false
                    // with savedLength 40000 gives status 2.
                    if (!f.isExists() && f.getSavedLength() > 0) {
                        f.setDownloadStatus(2);
                    }
                    adapter.getData().set(i, f);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            language = getArguments().getString(ARG_LANGUAGE);
            layoutRes = getArguments().getInt(ARG_LAYOUT_RES);
            userFontName = getArguments().getString(ARG_FONT_NAME);
        }
    }

    /**
     * Language, layout and font name go into the arguments Bundle, which onCreate reads back. The
     * listener is stored in the static field instead.
     */
    public static FontLanguageFragment newInstance(String language, int layoutRes, String fontName, SelectFontDialog.FontSelectListener onSelectFont) {
        FontLanguageFragment fragment = new FontLanguageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LANGUAGE, language);
        args.putInt(ARG_LAYOUT_RES, layoutRes);
        args.putString(ARG_FONT_NAME, fontName);
        fragment.setArguments(args);
        mOnSelectFont = onSelectFont;
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_language, container, false);
        mBinding.setLifecycleOwner(this);
        // 设置适配器
        adapter = new FontsAdapter(PrinterPreferences.getFontUsedName(),layoutRes);
        mBinding.rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A 1 dp divider, added only in the listviewfonts layout.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 0, DensityUtils.dip2px(getActivity(), 1.0f), 0xFFE6E6E6);
        if (layoutRes == R.layout.listviewfonts) {
            //设置分割线
            mBinding.rvRecyclerView.addItemDecoration(dividerItemDecoration);
            // An empty stored name means the default font is selected, so its check mark is shown.
            if ("".equals(PrinterPreferences.getFontUsedName())) {
                mBinding.ivSelectFont.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivSelectFont.setVisibility(View.GONE);
            }
        } else if (layoutRes == R.layout.new_item_font_select) {
            // new_item_font_select hides the plain divider and shows the two spacer views instead.
            mBinding.divideLine.setVisibility(View.GONE);
            mBinding.viewDivide.setVisibility(View.VISIBLE);
            mBinding.viewTopDivide.setVisibility(View.VISIBLE);
        }
        adapter.setFontUsedName(userFontName);
        mBinding.rvRecyclerView.setAdapter(adapter);
        // With no item animator, the frequent notifyItemChanged calls during downloads redraw rows
        // without change animations.
        mBinding.rvRecyclerView.setItemAnimator(null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onDownloadClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onFontItemClick(adapter, view, position));
        mBinding.rlDefaultFont.setOnClickListener(view -> onDefaultFontClick(view));

        // 使用传入的数据加载对应字体
        if (TextUtils.equals(language, getContext().getString(R.string.recently_used))) {
            setRecentUsed();
        } else {
            requestFontData(language);

        }
        localFonts = FontDownloader.loadAllFont(requireContext());
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFontList.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage em) {
        // Only code 7 is handled. Its object must be a Font, or the cast throws
        // ClassCastException.
        if (em.code == 7) {
            refreshFontDownload((Font) em.object);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means download events are delivered
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Finds the first row that is the same object as the event's font, or has the same name. If it
     * is a different object, the existence flag, status and both lengths are copied onto it. If
     * the font now exists, it is added to the recent list. When no row matches, nothing changes.
     */
    public void refreshFontDownload(Font font) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Font f = adapter.getData().get(i);
            if (f == font || TextUtils.equals(font.getName(), f.getName())) {
                if (f != font) {
                    f.setExists(font.isExists());
                    f.setDownloadStatus(font.getDownloadStatus());
                    f.setSavedLength(font.getSavedLength());
                    f.setContentLength(font.getContentLength());
                }
                if (f.isExists()) {
                    RecentFontsManager.addFont(font);
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 转换语言名称为语言代码
     *
     * @param language 语言
     */
    private String setLanguageCode(String language) {
        String languageCode = "en";
        switch (language) {
            case "简体中文":
                languageCode = "zh-Hans";
                break;
            case "English":
                languageCode = "en";
                break;
            case "Русский":
                languageCode = "ru";
                break;
            case "عربي":
                languageCode = "ar";
                break;
            case "한국어":
                languageCode = "ko";
                break;
        }
        return languageCode;
    }
    /**
     * Re-reads the stored selection to set the default check mark (listviewfonts only), then
     * redraws every row.
     */
    public void changeDefaultFontSelectedStatus(){
        if(layoutRes == R.layout.listviewfonts){
            if ("".equals(PrinterPreferences.getFontUsedName())) {
                mBinding.ivSelectFont.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivSelectFont.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void requestFontData(String language) {
        // The default check mark is synced from preferences before the request goes out.
        setVisibilityOnDefaultFont();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "fontface.get");
        map.put("languageCode", setLanguageCode(language));
        // The request id combines method and language; for example, "English" gives
        // "fontface.get_English".
        String uuId = "fontface.get_" + language;
        // Cleared before posting, so this reply's fonts are not appended to an earlier list.
        mFontList.clear();
        ApiClient.post(getActivity(), true, false, uuId, map, "", new ResponseCallback<List<FontfaceGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String message) {
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<FontfaceGet.DataBean>> response) {
                // Each DataBean becomes a Font with its name, font URL, after-picture URL and
                // front-picture URL. An empty reply leaves the adapter's data unchanged, but
                // loadLocalData still runs.
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            FontfaceGet.DataBean dataBean = response.getData().get(i);
                            Font font = new Font(dataBean.getFontface_name(), dataBean.getFontface_url(), dataBean.getAfter_picture_url());
                            font.setFront_picture_url(dataBean.getFront_picture_url());
                            mFontList.add(font);
                        }
                        adapter.setNewData(mFontList);
                    }
                    loadLocalData();
                    String message = "callBackWhenSuccess->mFontList = " + mFontList;
                } else {
                    // A failed response shows its code and description through ErrorCodeToaster.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });
    }

    /**
     * When shown, the default row gets the check mark and selected border only if userFontName
     * equals the default_font string. Otherwise it gets the plain background and no check mark.
     * When hidden, all rows are redrawn before the row is removed.
     */
    public void setDefaultFontVisibility(boolean visible) {
        if (visible) {
            mBinding.rlDefaultFont.setVisibility(View.VISIBLE);
            // 使用系统默认字体时，ic_select_font状态保持更新
            if (getActivity().getResources().getString(R.string.default_font).equals(userFontName)
            ) {
                mBinding.ivSelectFont.setVisibility(View.VISIBLE);
                if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme) {
                    mBinding.rlDefaultFont.setBackground(ContextCompat.getDrawable(LitePalApplication.getContext(),
                            R.drawable.select_border_family));
                } else {
                    mBinding.rlDefaultFont.setBackground(ContextCompat.getDrawable(LitePalApplication.getContext(),
                            R.drawable.select_border));
                }

            } else {
                mBinding.rlDefaultFont.setBackground(ContextCompat.getDrawable(LitePalApplication.getContext(),
                        R.drawable.size_and_style));
                mBinding.ivSelectFont.setVisibility(View.GONE);
            }
        } else {
            adapter.notifyDataSetChanged();
            mBinding.rlDefaultFont.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses partial downloads. For each font in mFontList with some bytes saved but fewer or more
     * than its content length, the OkHttp requests tagged with its name are cancelled and its
     * status is set to 2. For example, 500 of 2000 bytes is paused, while 0 of 2000 or 2000 of
     * 2000 is left alone.
     */
    public void setProgressPause() {
        for (Font font : mFontList) {
            if (font.getSavedLength() > 0 && font.getContentLength() != font.getSavedLength()) {
                OkHttpUtils.getInstance().cancelTag(font.getName());
                font.setDownloadStatus(2);
            }
        }
    }
    //刷新已使用的FontList
    public void setRecentUsed() {

        // The default row is shown, with its selection state, before the recent fonts from
        // RecentFontsManager replace the adapter data.
        setDefaultFontVisibility(true);
        adapter.setNewData(RecentFontsManager.getRecentFonts());
    }

    public void setVisibilityOnDefaultFont() {//存在"".equals(PrinterPreferences.getFontUsedName(),表示默认字体是选中状态，进行应答设置
        if ("".equals(PrinterPreferences.getFontUsedName())) {
            mBinding.ivSelectFont.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivSelectFont.setVisibility(View.GONE);
        }
    }

}
