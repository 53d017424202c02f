/*
 * Lets the user pick a border or background image for the label being edited. On the first show()
 * it fetches image categories from the server and builds one page per category in a tabbed pager.
 * Each page lists an empty entry followed by the category's image paths. Every page reports a pick
 * through one shared callback. That callback either removes the border element or downloads the
 * chosen image with Glide and places it on the label held by the shared drag view. Either way it
 * records an operation, redraws, and returns to the element menu.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.telrovex.app.binding.LayoutAttrBorderBgBinding;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.home.bean.FrameGet;
import com.telrovex.app.module.tubeprinter.bean.BorderClassInfoBean;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.view.BaseDragYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.edit2.view.BackgroundYYView;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.view.stv.core.Element;

import h.k.c.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BorderBgAttribute implements View.OnClickListener {

    /**
     * Placed first in every page's list. Picking it removes the current border instead of loading
     * an image, and the comparison with picked names ignores case.
     */
    public static final String EMPTY_BACKGROUND = "yy_bg_null";//空背景
    public  LayoutAttrBorderBgBinding binding;
    protected TubePrinterLabelEditActivity activity;
    /**
     * One instance is shared by every page. It is created in initListener, which the constructor
     * runs before any page can be built, so pages never receive a null callback.
     */
    private ValueCallback callback;

    /**
     * Stays null until the first show(). Once it is non-null the fetch has already been started,
     * so later calls to show() reuse the same pages. The list stays non-null even if the request
     * fails, so the fetch runs at most once per instance.
     */
    private ArrayList<View> mViews;
    /**
     * Tab titles, kept index-aligned with mViews; the pager adapter reads them by page position.
     */
    private String[] mTitles;

    public BorderBgAttribute(TubePrinterLabelEditActivity activity , View rootView){
        this.activity = activity;
        binding = LayoutAttrBorderBgBinding.bind(rootView);

        initView();
        initListener();
    }

    public void show(){
        // The layout is made visible before the data is requested, so the panel appears while the
        // first fetch is still in flight.
        activity.setAttributeLayoutVisibility(R.id.layoutBorderBgAttribute);
        initData();
    }

    private void initView() {
    }

    private void initListener() {
        callback = new ValueCallback() {
            @Override
            public void onCallback(boolean success, Object obj) {
                // The picked value is expected to be the image name string. A null value skips
                // loading but still switches back to the element menu.
                if (obj != null){
                    String imageName = (String)obj;
                    loadBorderBgImage(imageName);
                }

                //返回到元素菜单
                activity.setAttributeLayoutVisibility(R.id.layoutElementMenu);
            }
        };
    }

    private void initData() {
        if (mViews == null){
            mViews = new ArrayList<>();
            getBorderInfoByNetwork();
        }
    }


    private void getBorderInfoByNetwork() {
        HashMap<String, String> params = new HashMap<>();
        // The only request parameter is the method name that selects the server call.
        params.put("method","frame.classificationAndFrame.get");
        ApiClient.post(activity, true, false, "GetTubeBorderBgImageData", params, "", new ResponseCallback<List<BorderClassInfoBean>>() {
            @Override
            public void callBackWhenFail(String errorMsg ) {
                TubeToast.show(errorMsg);
                Logger2.e("requestLogFromServer callBackWhenFail:"+errorMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<BorderClassInfoBean>> response) {
                try {
                    if (response.isSuccess()){
                        //数据解析
                        List<BorderClassInfoBean> borderClassInfoBeanList = response.getData();
                        // A missing data list is treated as empty, so bindFrameData builds zero
                        // pages but still installs an adapter on the pager.
                        if (borderClassInfoBeanList == null){
                            borderClassInfoBeanList = new ArrayList<>();
                        }

                        bindFrameData( borderClassInfoBeanList);
                    }else{
                       ErrorCodeToaster.show(activity,response.getCode(),response.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                }
            }
        });
    }

    private void bindFrameData( List<BorderClassInfoBean> borderClassInfoBeans) {
         // Titles and pages are built in the same loop, so index i of mTitles always names page i.
         mTitles = new String[borderClassInfoBeans.size()];
         for (int i = 0; i < mTitles.length; i++) {
             BorderClassInfoBean classInfo = borderClassInfoBeans.get(i);
             mTitles[i] = classInfo.getClassificationName();
             BackgroundYYView view = new BackgroundYYView(activity, null);
             ArrayList<String> imgList = new ArrayList<>();
             // The empty entry comes first, so a category with 3 frames yields a 4-item list whose
             // entries 1 to 3 are the frame paths.
             imgList.add(EMPTY_BACKGROUND);
             for(FrameGet.DataBean.FrameListBean borderBean : classInfo.getFrameList()){
                 imgList.add(borderBean.getPath());
             }
             view.setDataSource(imgList);
             mViews.add(view);
             view.setCallback(callback);
        }
        // The adapter shares the same mViews list. The tab strip is attached after the adapter is
        // set because it reads its pages from the pager.
        binding.vpBgBorder.setAdapter(new BorderBgPagerAdapter(mViews));
        binding.tabBgBorderClass.setViewPager(binding.vpBgBorder);
    }

    /**
     * Builds pages from fixed local names instead of the server. All four arrays must keep the
     * same length. For the first category, with a count of 8, the list is the empty entry followed
     * by "yy_bg_jianyue_1" through "yy_bg_jianyue_8".
     */
    private void initBackgroundFromLocal() {
        BackgroundYYView backgroundYYView = null;
        mTitles = new String[]{
                activity.getString(R.string.simple),
                activity.getString(R.string.cartoon_animation),
                activity.getString(R.string.clear_flowers),
                activity.getString(R.string.festival_celebration),
        };
        int[] backgroundCount = {8,11,15,13};
        String[] type = {"jianyue","ktdm","qxhc","jrqd"};
        for (int i = 0; i < mTitles.length; i++) {
            backgroundYYView = (BackgroundYYView) LayoutInflater.from(activity).
                    inflate(R.layout.background_yy_view, null).findViewById(R.id.image_yy_layout);
            ArrayList<String> names = new ArrayList<>();
            names.add(EMPTY_BACKGROUND);
            for(int j = 1; j <= backgroundCount[i]; j++) {
                names.add("yy_bg_"+type[i] + "_" + j);
            }
            backgroundYYView.setDataSource(names);
            mViews.add(backgroundYYView);
            backgroundYYView.setCallback(callback);
        }

    }


    /**
     * Pages are pre-built views kept for the object's lifetime, so the adapter only attaches and
     * detaches them.
     */
    private class BorderBgPagerAdapter extends PagerAdapter {

        private List<View> mViews;
        public BorderBgPagerAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is the right test.
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list for reuse when the pager comes back to
            // that position.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An Android view can have only one parent. A page still attached elsewhere is
            // detached first, otherwise addView would throw.
            if(mViews.get(position).getParent() != null){
                ((ViewGroup)mViews.get(position).getParent()).removeView(mViews.get(position));
            }
            container.addView(mViews.get(position));
            return mViews.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_carry_out_background_layout:
                if(callback!=null){
                    // The clicked view, not an image name, is passed as the value.
                    callback.onCallback(false,v);
                }
                break;
        }
    }

    private void loadBorderBgImage(String imageName) {
        if(EMPTY_BACKGROUND.equalsIgnoreCase(imageName)){//删除底图
            // Removes first, then records the operation, then redraws, so the recorded state
            // already lacks the border.
            deleteBorderElement();
            addOperateRecord();
            DrawAreaYY.dragView.invalidate();
        }else{
            // Server paths are relative, so the name is appended to the photo base URL.
            final  String url = ApiClient.httpsUrlPhoto + imageName;
            // asFile downloads to a local file and submit() starts the request without a view
            // target. The listener callbacks may therefore arrive off the main thread.
            Glide.with(activity).asFile()
                    .load(url)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<File> target, boolean isFirstResource) {
                            // Handle the image loading failed here
                            TubeToast.debugShow("边框图片加载失败");
                            // Returning false leaves Glide's default failure handling in place
                            // after the debug toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model,
                                                       Target<File> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // The bitmap decode and label changes are posted to the UI thread
                            // because the drag view is redrawn from here.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bt = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                    BaseDragYY dragView = DrawAreaYY.dragView;
                                    TubeLabel lb = dragView.lb;
                                    // The URL and bitmap are set before addOrUpdateBorderElement,
                                    // then the operation is recorded and the view redrawn.
                                    lb.borderBgImageUrl = url;
                                    dragView.currentEditAreaImage = bt ;
                                    lb.addOrUpdateBorderElement(activity, imageName);
                                    addOperateRecord();
                                    DrawAreaYY.dragView.invalidate();
                                }
                            });
                            return false;
                        }
                    })
                    .submit();
        }

    }

    protected void addOperateRecord() {
        if (activity != null){
            activity.addOperateRecord();
        }
    }

    /**
     * Clears the label's border URL and drawn image, then removes the first element whose type is
     * 16. The loop stops after one removal, so any later element of that type stays.
     */
    public void deleteBorderElement() {
        BaseDragYY dragView = DrawAreaYY.dragView;
        TubeLabel lb = dragView.lb;
        lb.borderBgImageUrl = "";
        dragView.currentEditAreaImage = null ;
        List<Element> eles =  lb.elements;
        for (int i = 0; i < eles.size(); i++) {
            if(eles.get(i).type == 16){
                eles.remove(i);
                break;
            }
        }

    }
}
