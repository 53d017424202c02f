/*
 * Shows the templates of one classification received as JSON, with one tab and one
 * TemplateListFragment for each leaf under its first sub-classification. initView parses the
 * extra, builds the machine-type picker and then the tabs. Each fragment receives its leaf class
 * id and the current machine index as arguments. Choosing a machine type in the picker makes every
 * fragment reload with the new index.
 */
package com.telrovex.app.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.module.template.adapter.TemplateFragmentAdapter;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;
import com.telrovex.app.module.template.fragment.TemplateListFragment;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.view.NoScrollViewPager;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板更多
 */

public class TemplateActivity extends BKBaseActivity {
  private static final String TAG = "TemplateActivity";
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ll_machine_type)
  LinearLayout llMachineType;
  @BindView(R.id.tv_machine_type)
  TextView tvMachineType;
  @BindView(R.id.st_tab_layout)
  SlidingTabLayout stTabLayout;
  @BindView(R.id.vp_view_pager)
  NoScrollViewPager vpViewPager;
  /**
   * One fragment per tab, in the same order as the tab titles; null until initTabLayout runs.
   */
  private ArrayList<TemplateListFragment> fragments;
  private SinglePickerDialog radioUtilDialog;
  /**
   * Machine filter passed to the fragments: 0 stands for all machines, otherwise the index of the
   * chosen catalog model.
   */
  int defaultIndex = 0;

  @Override
  protected void initData() {
  }

  /**
   * 初始化适用型号单选框
   */
  private void initApplicableModels() {
      // Position 0 is the "all" option; the other positions hold machine type names in catalog
      // order.
      ArrayList<String> list = new ArrayList<>();
      list.add(getString(R.string.all));
    for (int i = 0; i < MachineCatalog.getMachineTypeList().size(); i++) {
        list.add(MachineCatalog.getMachineTypeList().get(i).getName());
    }
    defaultIndex = 0;
    tvMachineType.setText(R.string.all);
    radioUtilDialog = new SinglePickerDialog(TemplateActivity.this, getString(R.string.machine_type), 0, list, new SinglePickerDialog.OptionSelectListener() {
      @Override
      public void onOptionsSelect(int i) {
        if (i == 0) {
          defaultIndex = 0;
        } else {
          // The index comes from a lookup by name, not from the position: picking option 2 looks
          // up the model named list.get(2) and uses that model's index.
          defaultIndex = MachineCatalog.getModelBase(list.get(i)).getIndex();
        }
        tvMachineType.setText(list.get(i));
        // Every fragment reloads with the new index, whichever tab is showing.
        if (fragments != null && fragments.size() > 0) {
          for (int j = 0; j < fragments.size(); j++) {
            TemplateListFragment fragment = fragments.get(j);
            fragment.refreshListData(defaultIndex);
          }
        }

      }
    });
  }

  @Override
  protected int getLayoutResID () {
    return R.layout.activity_template;
  }

  @Override
  protected void initView (Bundle savedInstanceState){
    String strData = getIntent().getStringExtra("data");
    Logger2.error(TAG, "TemplateActivity data:" + strData);
    // A null or unparsable extra leaves template_data null, so the screen shows no title and no
    // tabs.
    TemplateClassificationGet.DataBean template_data = gson.fromJson(strData, TemplateClassificationGet.DataBean.class);
    llMachineType.setVisibility(View.GONE);
    initApplicableModels();
    if (template_data != null) {
      tvTitle.setText(template_data.getClassification_name());
      // Only the leaves under the first second-level child become tabs; with no children there are
      // no tabs.
      List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> data = template_data.getChildren() != null && template_data.getChildren().size() > 0 ? template_data.getChildren().get(0).getChildren() : null;
      if (data != null) {
        initTabLayout(data);
      }
    }
  }

  private void initTabLayout(List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> childrenBeans) {
    if (childrenBeans == null) {
      return;
    }
    fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    for (int i = 0; i < childrenBeans.size(); i++) {
      TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean childrenBean = childrenBeans.get(i);
      titles.add(childrenBean.getClassification_name());
      TemplateListFragment templateListFragment = new TemplateListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("data", childrenBean.getClassification_id());
      // Every fragment starts with index 0, because initApplicableModels set defaultIndex to 0
      // just before.
      bundle.putInt("machineId",defaultIndex);
      templateListFragment.setArguments(bundle);
      fragments.add(templateListFragment);
    }
    TemplateFragmentAdapter adapter = new TemplateFragmentAdapter(getActivity(), getSupportFragmentManager(), fragments, titles);
    vpViewPager.setAdapter(adapter);
    // Keeps every tab's fragment alive when it is off screen.
    vpViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
    stTabLayout.setViewPager(vpViewPager);
    vpViewPager.setCurrentItem(0);
  }

  @Override
  public void onResume () {
    super.onResume();
  }


  @OnClick({R.id.iv_back, R.id.ll_machine_type, R.id.iv_search_template})
  public void onViewClicked (View view){
    switch (view.getId()) {
      case R.id.iv_back:
        // The activity is finished through ActivityStack instead of calling finish() directly.
        ActivityStack.getManager().finishActivity(TemplateActivity.this);
        break;
      case R.id.iv_search_template:
        Intent intent = new Intent(getActivity(), SearchLabelActivity.class);
        // Opens the label search with search type 1.
        intent.putExtra("search_label_type", 1);
        startActivity(intent);
        break;
      case R.id.ll_machine_type:
        // The picker is built in initView, so this check only matters if a click arrives before
        // that.
        if (radioUtilDialog != null) {
          radioUtilDialog.show();
        }
    }
  }
}
