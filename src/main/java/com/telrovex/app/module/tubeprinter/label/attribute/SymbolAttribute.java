/*
 * Serves two uses of one symbol panel. show() clears the bound element and shows the catalogue,
 * loading it from the server the first time. The response becomes one BackgroundYYView page per
 * category, and a tap on a symbol downloads its image with Glide and adds it to the drawing area.
 * bindElement instead shows the inverted-highlight switch for an existing symbol element. Toggling
 * that switch re-initialises the element, records the operation and redraws.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.AttrSymbolBinding;
import com.telrovex.app.module.edit2.view.BackgroundYYView;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.bean.SymbolClassInfoBean;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.SymbolTubeElement;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Attribute panel for symbols: the symbol catalogue from the server, one page per category (a tap
 * adds the symbol to the label), and the inverted highlight of the selected symbol.
 */
public class SymbolAttribute extends BaseTubeAttribute<SymbolTubeElement> {
    private AttrSymbolBinding binding;
    /**
     * null means the catalogue is neither loaded nor loading. show() sets an empty list before the
     * request, and a failure resets it to null so the next show() retries.
     */
    private List<View> mViews;
    /**
     * Holds the category names in the same order as mViews, so page i is titled by entry i.
     */
    private String[] mTitles;

    public SymbolAttribute(TubePrinterLabelEditActivity activity, View rootView) {
        super(activity);
        binding = AttrSymbolBinding.bind(rootView);
        binding.switchHighlight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Returns in catalogue mode, where element is null. It also returns when the switch
            // already matches, as after bindElement's setChecked, so no operation is recorded
            // then.
            if (element == null || element.isAntiWhite == isChecked) {
                return;
            }
            element.isAntiWhite = isChecked;
            element.init();
            activity.addOperateRecord();
            DrawAreaYY.dragView.invalidate();
        });
    }

    /** Opens the catalogue for adding a symbol; it is loaded the first time. */
    public void show() {
        // With element cleared, the highlight switch listener ignores toggles while the catalogue
        // is shown.
        element = null;
        binding.llSymbol.setVisibility(View.GONE);
        binding.llClassInfo.setVisibility(View.VISIBLE);
        activity.setAttributeLayoutVisibility(R.id.layoutSymbolAttribute);
        // A non-null list means the catalogue is loaded or on its way, so repeated calls send only
        // one request.
        if (mViews == null) {
            mViews = new ArrayList<>();
            getSymbolInfoByNetwork();
        }
    }

    private void getSymbolInfoByNetwork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "symbol.classificationAndSymbol.get");
        ApiClient.post(activity, true, false, "GetTubeSymbolData", params, "", new ResponseCallback<List<SymbolClassInfoBean>>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                mViews = null;
                TubeToast.show(errorMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<SymbolClassInfoBean>> response) {
                if (response.isSuccess()) {
                    // Null data counts as an empty list, which gives a pager with no pages.
                    bindSymbolData(response.getData() == null ? new ArrayList<>() : response.getData());
                } else {
                    mViews = null;
                    ErrorCodeToaster.show(activity, response.getCode(), response.getDesc());
                }
            }
        });
    }

    private void bindSymbolData(List<SymbolClassInfoBean> classInfoBeans) {
        // Titles and views are built in one loop over the same index, which keeps the two lists in
        // step. A category with a null symbol list gets an empty page.
        mTitles = new String[classInfoBeans.size()];
        for (int i = 0; i < mTitles.length; i++) {
            SymbolClassInfoBean classInfo = classInfoBeans.get(i);
            mTitles[i] = classInfo.getClassificationName();
            ArrayList<String> paths = new ArrayList<>();
            if (classInfo.getSymbolList() != null) {
                for (SymbolClassInfoBean.SymbolBean symbol : classInfo.getSymbolList()) {
                    paths.add(symbol.getPath());
                }
            }
            BackgroundYYView view = new BackgroundYYView(activity, null);
            view.setDataSource(paths);
            view.setCallback(new ValueCallback() {
                @Override
                public void onCallback(boolean success, Object obj) {
                    // A null value is ignored; any other value is taken as the symbol's path
                    // string.
                    if (obj != null) {
                        loadSymbol((String) obj);
                    }
                }
            });
            mViews.add(view);
        }
        binding.vpSymbol.setAdapter(new SymbolPagerAdapter());
        // The adapter is set only after every page exists, and then the category strip is bound to
        // the pager for its titles.
        binding.symbolClass.setViewPager(binding.vpSymbol);
    }

    /** Downloads the symbol image and adds it to the label as a symbol element. */
    private void loadSymbol(String path) {
        // The full address is ApiClient.httpsUrlPhoto followed by the path. submit() starts the
        // request without a view target, so the bitmap arrives only through the listener.
        Glide.with(activity).asBitmap().load(ApiClient.httpsUrlPhoto + path)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        TubeToast.debugShow("符号图片加载失败");
                        // Returning false leaves Glide's own failure handling in place; the
                        // message shows only in a debuggable build.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Glide may report on a background thread for submit(), so the add goes
                        // through runOnUiThread. 17 is the type code passed for the new symbol
                        // element.
                        activity.runOnUiThread(() -> activity._drawArea.addSingleView(17, "", resource, null));
                        return false;
                    }
                }).submit();
    }

    @Override
    public void bindElement(SymbolTubeElement element) {
        super.bindElement(element);
        binding.llClassInfo.setVisibility(View.GONE);
        binding.llSymbol.setVisibility(View.VISIBLE);
        binding.switchHighlight.setChecked(element.isAntiWhite);
        activity.setAttributeLayoutVisibility(R.id.layoutSymbolAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    private class SymbolPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is removed from the container but kept in mViews, so instantiateItem can
            // reuse it.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            // A view can have only one parent, so it is detached from any old container before
            // being added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }
    }
}
