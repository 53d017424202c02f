/*
 * Shows a picture picker in tabbed pages for placing logo images on a label. initData builds the
 * selection callback and the page list, then asks the server for material categories. A successful
 * reply builds one page per category from image URLs. A failed or unsuccessful reply falls back to
 * nine categories of bundled drawables. Pages are created in ImageYYView instances held in mViews
 * and shown through a ViewPager tied to a SlidingTabLayout. A picked picture goes to the outer
 * callback with success true, and the finish button sends false with the button view.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.view.ImageYYView;
import com.telrovex.app.module.home.bean.MaterialGet;
import com.telrovex.app.view.stv.core.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogoAttrYY extends BaseAttrYY2 implements View.OnClickListener {
    private SlidingTabLayout stlTabLayoutImageYY;
    private ViewPager vpViewPagerImageLayout;
    private String[] mTitles;
    private ArrayList<View> mViews;
    /**
     * Given to every page; it forwards only success results from a page to the panel's callback
     * and drops the rest.
     */
    private ValueCallback callbackUtils;


    public LogoAttrYY(Context context, View view, ValueCallback callback) {
        super(context, view, callback);
    }

    @Override
    public void bindElement(Element element) {
        NewActivityYY activityYY = (NewActivityYY) context;
        activityYY.setVisibility(-1);
    }

    @Override
    void initData() {
        callbackUtils = new ValueCallback() {
            @Override
            public void onCallback(boolean success, Object object) {
                if (success) {
                    if(callback != null)
                        callback.onCallback(true,object);
                }
            }
        };
        // Created before the request starts, because initView and both loaders append to or read
        // this list.
        mViews = new ArrayList<>();
        requestMaterialFromServer();
    }

    /**
     * Requests every material category and its pictures in one page of up to 1000 items, in the
     * current language. The language id is sent as a parameter and also appended to the endpoint
     * URL.
     */
    private void requestMaterialFromServer(){
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "material.classificationAndMaterial.get");
        map.put("classification_id","");
        map.put("page_no","1");
        map.put("page_size","1000");
        map.put("language", PrinterPreferences.getLanguageId());

        final String url = ApiEndpoints.LOGO_YY_GET_LISTYY + PrinterPreferences.getLanguageId();
        ApiClient.post(
                context,
                url,
                true,
                false,
                url,
                map, "",
                new ResponseCallback<List<MaterialGet>>() {
                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<MaterialGet>> response) {
                        if(response.isSuccess()){
                            // The reply's list becomes the tabs; a reply flagged unsuccessful is
                            // treated like a network failure.
                            bindMaterilData(response.getData());
                        }else {
                            initMaterialFromResouce();
                        }
                    }

                    @Override
                    public void callBackWhenFail(String msg) {
                        initMaterialFromResouce();
                    }
                }
        );
    }

    private void requestMaterialFromSql(){
        initMaterialFromResouce();
    }

    /**
     * Builds the offline picker from bundled drawables. The titles, counts and name prefixes are
     * parallel arrays indexed by category, so all three need the same length and order.
     */
    private void initMaterialFromResouce(){
        mTitles = new String[]{
                context.getString(R.string.life),
                context.getString(R.string.kitchen_food),
                context.getString(R.string.family_role),
                context.getString(R.string.office_stationery),
                context.getString(R.string.festival_activities),
                context.getString(R.string.digital_appliances),
                context.getString(R.string.zodiac_signs),
                context.getString(R.string.sports),
                context.getString(R.string.transportation)
        };

        int[] picNums = {
                30,
                29,
                30,
                30,
                30,
                30,
                24,
                24,
                24
        };

        String[] picNames = {
                "sh",
                "cfsw",
                "jtjs",
                "bgwj",
                "jrhd",
                "smdq",
                "sxxz",
                "yd",
                "jtgj",
        };

        //inflate布局文件
        LayoutInflater inflater = LayoutInflater.from(context);

        for(int i = 0; i < mTitles.length; i++){
            View view = inflater.inflate(R.layout.image_yy_view,null);
            ImageYYView imageYYView = (ImageYYView) view.findViewById(R.id.image_yy_layout);

            List<Object> dataSource = new ArrayList<>();
            // Drawable names run from prefix_1 to prefix_count. For example, category index 1
            // looks up "cfsw_1" through "cfsw_29". A name with no matching drawable yields id 0.
            for(int j = 1; j <= picNums[i]; j++){
                String picName = picNames[i]+"_"+j;
                dataSource.add(context.getResources().getIdentifier(picName,"drawable",context.getPackageName()));
            }
            imageYYView.setDataSource(dataSource);

            mViews.add(imageYYView);
            imageYYView.setCallback(callbackUtils);
            // The adapter is rebuilt after each category is appended, so after the last pass the
            // pager shows all nine pages. If the pager view does not exist yet, initView attaches
            // the list later.
            if(vpViewPagerImageLayout != null){
                vpViewPagerImageLayout.setAdapter(new MyPagerAdapter(mViews));
                stlTabLayoutImageYY.setViewPager(vpViewPagerImageLayout);
            }
        }
    }

    /**
     * Builds one page per server category, titled with its classification name and filled with
     * full image URLs formed from ApiClient.httpsUrlPhoto plus each material path. An empty list
     * gives no pages.
     */
    private void bindMaterilData(List<MaterialGet> data){
        mTitles = new String[data.size()];
        //inflate布局文件
        LayoutInflater inflater = LayoutInflater.from(context);

        for(int i = 0; i < mTitles.length; i++){
            MaterialGet materialGet = data.get(i);
            mTitles[i] = materialGet.getClassificationName();
            View view = inflater.inflate(R.layout.image_yy_view,null);
            ImageYYView imageYYView = (ImageYYView) view.findViewById(R.id.image_yy_layout);

            List<Object> dataSource = new ArrayList<>();
            for(MaterialGet.MaterialListBean listBean : materialGet.getMaterialList()){
                dataSource.add(ApiClient.httpsUrlPhoto + listBean.getPath());
            }
            imageYYView.setDataSource(dataSource);

            mViews.add(imageYYView);
            imageYYView.setCallback(callbackUtils);
        }

        // The request can finish before or after initView. Whichever runs second sees both the
        // pager and the pages and connects the adapter and tabs.
        if(vpViewPagerImageLayout != null){
            vpViewPagerImageLayout.setAdapter(new MyPagerAdapter(mViews));
            stlTabLayoutImageYY.setViewPager(vpViewPagerImageLayout);
        }
    }

    @Override
    void initView() {
        stlTabLayoutImageYY = baseLayoutYY.findViewById(R.id.stl_tab_layout_image_yy);
        Button btnCarryOutImage = baseLayoutYY.findViewById(R.id.btn_carry_out_image_layout);
        btnCarryOutImage.setOnClickListener(this);

        vpViewPagerImageLayout =  baseLayoutYY.findViewById(R.id.vp_view_pager_image_layout);
        // If a loader has already filled mViews, the pager is connected here; otherwise the loader
        // connects it when it finishes.
        if(mViews.size() > 0) {
            vpViewPagerImageLayout.setAdapter(new MyPagerAdapter(mViews));
            stlTabLayoutImageYY.setViewPager(vpViewPagerImageLayout);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_carry_out_image_layout:
                if(callback != null){
                    // Success false marks the finish button, so the listener can tell it apart
                    // from a picture choice, which arrives with true.
                    callback.onCallback(false,v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pages over the shared view list, with titles read from the outer mTitles by position, so the
     * two must have matching sizes.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<View> mViews;

        public MyPagerAdapter(List<View> views){
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent and addView throws if it already has one, so a page
            // still held by an earlier container is detached first.
            if(mViews.get(position).getParent() != null){
                ((ViewGroup)mViews.get(position).getParent()).removeView(mViews.get(position));
            }
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }
    }
}
