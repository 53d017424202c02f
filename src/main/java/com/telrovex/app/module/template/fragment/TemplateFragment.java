/*
 * Builds the template screen's tabs from the server's classification tree for the current printer
 * series. initData requests the classifications. The callback keeps only the top-level
 * classifications whose ids are in the stored personal set, or all of them when nothing is stored,
 * and writes the ids it kept back to preferences. The children of the kept classifications become
 * tabs, each a TemplateListFragment that receives its child as JSON under "data". Requests carry
 * the class name as tag so onDestroy can cancel any still pending, and the search icon opens
 * SearchLabelActivity.
 */
package com.telrovex.app.module.template.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.home.activity.SearchLabelActivity;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;
import com.telrovex.app.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TemplateFragment extends BaseFragment {
 
    @BindView(R.id.st_tab_layout)
    SlidingTabLayout stTabLayout;
    @BindView(R.id.vp_view_pager)
    NoScrollViewPager vpViewPager;


    /**
     * A null list builds nothing, while an empty list gives a pager with zero pages. The titles
     * and fragments lists stay index-aligned, and every page fragment is created here up front;
     * getItem only returns the instance already built.
     */
    private void initTabLayout(ArrayList<TemplateClassificationGet.DataBean.ChildrenBeanX> childList) {
        if (childList == null) return;
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            TemplateClassificationGet.DataBean.ChildrenBeanX childrenBean = childList.get(i);
            titles.add(childrenBean.getClassification_name());
            Fragment fragment = new TemplateListFragment();
            Bundle bundle = new Bundle();
            // TemplateListFragment reads this string as its classification_id. No "machineId" key
            // is set here, so it reads 0 and leaves machine_id out of its request.
            bundle.putString("data", gson.toJson(childrenBean));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        vpViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Called after the adapter is set because the tab layout takes its tab titles from
        // getPageTitle.
        stTabLayout.setViewPager(vpViewPager);
    }

    @OnClick({R.id.iv_search_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_template:
                Intent intent = new Intent(getActivity(), SearchLabelActivity.class);
                // Type 1 tells SearchLabelActivity which kind of label search to run.
                intent.putExtra("search_label_type", 1);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_template;
    }

    @Override
    protected void initViews() {

    }

    void getTemplateClassification() {
        // This same tag is passed to cancelTag in onDestroy.
        String theTag = TemplateFragment.class.getName();
        HashMap<String, String> params = new HashMap<>();
        String getApi = "template.classification.get";
        params.put("method", getApi);
        params.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        // The series id appears both in the URL and in the "series" parameter.
        ApiClient.post(getActivity(), theTag, true, false, ApiEndpoints.TEMPLATE_CLASSIFICATION_GET + PrinterPreferences.getSeriesId(), params, "", new ResponseCallback<List<TemplateClassificationGet.DataBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateClassificationGet.DataBean>> response) {
                if (response.isSuccess()) {
                    List<TemplateClassificationGet.DataBean> classificationList = response.getData();
                    // A null or empty result, like any failure, leaves the tabs unbuilt.
                    if (classificationList == null || classificationList.size() <= 0) {
                        return;
                    }
                    ArrayList<TemplateClassificationGet.DataBean.ChildrenBeanX> clickData = new ArrayList<>();

                    Set<String> ids = PrinterPreferences.getPersonalClassification();
                    // Keeps only the stored ids the server still returns. For example, with stored
                    // {1, 9} and server ids 1, 2, 3, the tabs come from the children of 1 and the
                    // stored set becomes {1}. If nothing matches, the stored set becomes empty and
                    // the next load takes the else branch.
                    if (ids != null && ids.size() > 0) {
                        HashSet<String> saveIds = new HashSet<>();
                        for (int i = 0; i < classificationList.size(); i++) {
                            if (ids.contains(classificationList.get(i).getClassification_id())) {
                                clickData.addAll(classificationList.get(i).getChildren());
                                saveIds.add(classificationList.get(i).getClassification_id());
                            }
                        }
                        PrinterPreferences.setPersonalClassification(saveIds);
                    } else {
                        // With no stored preference, every classification is selected and all of
                        // their ids are saved.
                        if (ids == null) {
                            ids = new HashSet<>();
                        }
                        HashSet<String> saveIds = new HashSet<>();
                        for (int i = 0; i < classificationList.size(); i++) {
                            clickData.addAll(classificationList.get(i).getChildren());
                            saveIds.add(classificationList.get(i).getClassification_id());
                            ids.add(classificationList.get(i).getClassification_id());
                        }
                        PrinterPreferences.setPersonalClassification(saveIds);
                    }

                    // Tabs are built only from this response; the dialog later changes only the
                    // stored ids and what it passes to its listener.
                    initTabLayout(clickData);
                }
            }

            @Override
            public void callBackWhenFail(String desc) {
            }
        });
    }

    @Override
    protected void initData() {
        getTemplateClassification();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the classification request if it is still running when the fragment is
        // destroyed.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(TemplateFragment.class.getName());

    }
}
