/*
 * Builds the background picker: a sliding tab strip over a ViewPager, with one page per background
 * category. Each page is a BackgroundYYView that lists image names, headed by an empty-background
 * entry. initData looks up both widgets and asks the server for the category list. On success,
 * bindFrameData builds the pages from each category's frame paths; a failed request or an
 * unsuccessful reply falls back to initBackgroundFromRessource, which builds four fixed categories
 * from resource-name patterns. Both paths fill mTitles and mViews, which the pager adapter reads
 * for its titles and page count, and both hand the shared callback to every page.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.view.BackgroundYYView;
import com.telrovex.app.module.home.bean.FrameGet;
import com.telrovex.app.view.stv.core.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：背景属性设置
 */
public class BackgroundAttrYY extends BaseAttrYY2 {
    private ViewPager vpViewPagerBackgroundLayout;
    private SlidingTabLayout stlTabLayoutBackgroundYY;
    private String[] mTitles;
    private ArrayList<View> mViews;
    /**
     * Put first in every page's data list built here, so each category offers a no-background
     * choice ahead of its images.
     */
    public static final String EMPTY_BACKGROUND = "yy_bg_null";

    public BackgroundAttrYY(Context context, View view, ValueCallback callback) {
        super(context, view, callback);
    }

    @Override
    void initData() {
        // The widgets are found here because the base constructor runs initData before initView,
        // and the request started below needs both widgets once a reply arrives.
        stlTabLayoutBackgroundYY = (SlidingTabLayout) baseLayoutYY.findViewById(R.id.stl_tab_layout_background_yy);
        vpViewPagerBackgroundLayout = (ViewPager) baseLayoutYY.findViewById(R.id.vp_view_pager_background_layout);
        initBackgroundFromServer();
    }

    @Override
    void initView() {
    }

    /**
     * The element is not stored here; the method only passes a visibility flag value to the
     * hosting activity.
     */
    @Override
    public void bindElement(Element element) {
        ((NewActivityYY)context).setVisibility(0x10);
    }

    /**
     * 从服务器动态拿取背景数据
     */
    private void initBackgroundFromServer() {
        // The request asks for page 1 with up to 1000 entries and an empty classification_id; the
        // language id goes into both the parameters and the URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "frame.classificationAndFrame.get");
        params.put("classification_id", "");
        params.put("page_no", "1");
        params.put("page_size", "1000");
        params.put("language", PrinterPreferences.getLanguageId());
        // The language id is appended to the endpoint, and the resulting string is passed to
        // ApiClient.post twice.
        final String apiUrl = ApiEndpoints.BACKGROUND_YY_GET_LISTYY + PrinterPreferences.getLanguageId();
        ApiClient.post(context, apiUrl, true, false,
                apiUrl,
                params, "", new ResponseCallback<List<FrameGet.DataBean>>() {
                    @Override
                    public void callBackWhenFail(String errorMsg) {
                        // A failed request still gets pages, because it falls back to the built-in
                        // resource backgrounds.
                        initBackgroundFromRessource();
                    }

                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<FrameGet.DataBean>> response) {
                        // A reply that arrives but reports failure takes the same fallback as a
                        // failed request.
                        if (response.isSuccess()) {
                            bindFrameData(response.getData());
                        } else {
                            initBackgroundFromRessource();
                        }
                    }
                });
    }

    /**
     * 使用本地资源内的背景数据
     */
    private void initBackgroundFromRessource() {
        // The titles, amounts and names arrays are matched by index, so each tab i uses amounts[i]
        // images named with names[i].
        mTitles = new String[]{context.getString(R.string.simple), context.getString(R.string.cartoon_animation), context.getString(R.string.clear_flowers), context.getString(R.string.festival_celebration)};
        int[] amounts = new int[]{8, 11, 15, 13};
        String[] names = new String[]{"jianyue", "ktdm", "qxhc", "jrqd"};
        mViews = new ArrayList<>();
        // inflate view
        for (int i = 0; i < mTitles.length; i++) {
            // The layout is inflated without a parent, and only its inner BackgroundYYView is kept
            // as the page, which stays attached to this wrapper until the adapter detaches it.
            View baseView = LayoutInflater.from(context).inflate(R.layout.background_yy_view, null);
            BackgroundYYView childView = (BackgroundYYView) baseView.findViewById(R.id.image_yy_layout);
            ArrayList<String> des = new ArrayList<>();
            des.add(EMPTY_BACKGROUND);
            // Numbering starts at 1, so the first tab's list has 9 entries: the empty marker, then
            // yy_bg_jianyue_1 through yy_bg_jianyue_8.
            for (int k = 1; k <= amounts[i]; k++) {
                String imageName = "yy_bg_" + names[i] + "_" + k;
                des.add(imageName);
            }
            childView.setDataSource(des);
            mViews.add(childView);
            childView.setCallback(callback);
        }
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // adapter's count and page titles.
        vpViewPagerBackgroundLayout.setAdapter(new BackgroundAttrYY.MyPagerAdapter(mViews));
        stlTabLayoutBackgroundYY.setViewPager(vpViewPagerBackgroundLayout);
    }

    /**
     * 将服务器获取的背景图片信息处理
     *
     * @param result 获取的背景图片数据
     */
    private void bindFrameData(List<FrameGet.DataBean> result) {
        // The response gets one tab per category, so an empty list leaves the pager with no pages.
        int Inter = result.size();
        mTitles = new String[Inter];
        mViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < mTitles.length; i++) {
            FrameGet.DataBean classificationBean = result.get(i);
            mTitles[i] = classificationBean.getClassificationName();
            View baseView = inflater.inflate(R.layout.background_yy_view, null);
            BackgroundYYView minorView = (BackgroundYYView) baseView.findViewById(R.id.image_yy_layout);
            List<FrameGet.DataBean.FrameListBean> frameList = classificationBean.getFrameList();
            ArrayList<String> des = new ArrayList<>();
            des.add(EMPTY_BACKGROUND);
            // Each frame's path is used as the image name, so server pages hold paths where the
            // fallback pages hold resource names.
            for (FrameGet.DataBean.FrameListBean subBean : frameList) {
                String imageName = subBean.getPath();
                des.add(imageName);
            }
            minorView.setDataSource(des);
            mViews.add(minorView);
            minorView.setCallback(callback);
        }
        vpViewPagerBackgroundLayout.setAdapter(new BackgroundAttrYY.MyPagerAdapter(mViews));
        stlTabLayoutBackgroundYY.setViewPager(vpViewPagerBackgroundLayout);
    }

    /**
     * 背景分页适配器
     */
    private class MyPagerAdapter extends PagerAdapter {
        /**
         * Only the views are held here; titles come from the outer mTitles, so both must describe
         * the same pages in the same order.
         */
        private List<View> mViews;
        public MyPagerAdapter(List<View> views) {
            mViews = views;
        }
        @Override
        public int getCount() {
            return mViews.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page may still sit in its inflated wrapper on first use, or in an earlier
            // container. Detaching it first avoids the IllegalStateException that addView throws
            // for a child that already has a parent.
            if (mViews.get(position).getParent() != null) {
                ((ViewGroup) mViews.get(position).getParent()).removeView(mViews.get(position));
            }
            container.addView(mViews.get(position));
            return mViews.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is removed but kept in mViews, so instantiateItem can attach the same view
            // again later.
            container.removeView(mViews.get(position));
        }
    }

}
