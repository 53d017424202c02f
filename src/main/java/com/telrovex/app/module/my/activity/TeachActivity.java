/*
 * Shows a help screen with three tabs, software instructions, hardware instructions and common
 * problems, each backed by its own fragment. initView builds the tabs first and then the
 * machine-type picker. The picker's callback refreshes all three fragments, so the fragments must
 * exist before any selection is made. The preselected machine comes from the Bluetooth name when
 * the printer is connected, and from the stored machine name otherwise. Each time the screen
 * resumes, it returns to the first tab.
 */
package com.telrovex.app.module.my.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.my.adapter.TeachFragmentAdapter;
import com.telrovex.app.module.my.fragment.CommonProblemFragment;
import com.telrovex.app.module.my.fragment.HardwareInstructionsFragment;
import com.telrovex.app.module.my.fragment.SoftwareInstructionsFragment;

import app.printer.core.PrinterInstance;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TeachActivity extends BKBaseActivity  {
    private static final String TAG = "TeachActivity";

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.st_tab_layout)
    SlidingTabLayout stTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.tv_machine_type)
    TextView tvMachineType;

    //默认
    private SoftwareInstructionsFragment softwareInstructionsFragment;
    private HardwareInstructionsFragment hardwareInstructionsFragment;
    private CommonProblemFragment commonproblemFragment;//常见问题
    /**
     * Stays null if initApplicableModels throws; a tap on the machine-type row then does nothing.
     */
    private SinglePickerDialog radioUtilDialog;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(getString(R.string.teach));
        initTabLayout();
        initApplicableModels();
        Logger2.info("test","TeachActivity");
    }

    /**
     * Returns the index of the first name equal to model, or -1 when no name matches. The
     * comparison is exact and case-sensitive.
     */
    private int findMachineIndex(String model, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).equals(model)){
                return i;
            }
        }
        return -1;
    }
    /**
     * 初始化适用机型
     */
    private void initApplicableModels() {
        try {
            //机型
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < MachineCatalog.getMachineTypeList().size(); i++) {
                list.add(MachineCatalog.getMachineTypeList().get(i).getName());
            }

        // When connected, the printer's Bluetooth name is used; otherwise the machine name saved
        // in preferences is used.
        String currentModel = PrinterInstance.getInstance().isConnected() ? PrinterPreferences.getBluetoothName() : PrinterPreferences.getMachineName();
        int underscoreIndex = currentModel.indexOf('_');
        // Keeps only the text before the first underscore when the underscore is not the first
        // character. For example, "AB12_9F3C" becomes "AB12", while "_AB" is left unchanged.
        if (underscoreIndex > 0) {
            currentModel = currentModel.substring(0, underscoreIndex);
        }

        int index = findMachineIndex(currentModel, list);

            // The trimmed name is shown even when it has no match in the list, in which case index
            // is -1.
            tvMachineType.setText(currentModel);//显示
            // Any exception while building the list or the dialog is caught and logged below, and
            // radioUtilDialog then stays null.
            radioUtilDialog = new SinglePickerDialog(this, getString(R.string.machine_type), index, list, new SinglePickerDialog.OptionSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // The software and hardware tabs are refreshed by the model's index, while the
                    // common-problems tab is refreshed by its series id.
                    int seriesId=MachineCatalog.getModelBase(list.get(options1)).getSeriesId();
                    int sftIndex=MachineCatalog.getModelBase(list.get(options1)). getIndex();
                    tvMachineType.setText(list.get(options1));
                    //刷新数据
                    softwareInstructionsFragment.refreshData(sftIndex);
                    hardwareInstructionsFragment.refreshData(sftIndex);
                    commonproblemFragment.refreshData(seriesId);
                }
            });
        } catch (Exception e) {
            Logger2.error(TAG,"initApplicableModels e:"+e);
        }
    }

    private void initTabLayout() {
        // The tab titles and fragments are added in the same order, software, hardware, common
        // problems, so each title lines up with its page.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.software_instructions));//默认
        softwareInstructionsFragment=new SoftwareInstructionsFragment();
        fragmentList.add(softwareInstructionsFragment);
        tabList.add(getString(R.string.hardware_instructions));

        hardwareInstructionsFragment=new HardwareInstructionsFragment();
        tabList.add(getString(R.string.common_problem));
        fragmentList.add(hardwareInstructionsFragment);
        commonproblemFragment=new CommonProblemFragment();
        fragmentList.add(commonproblemFragment);
        TeachFragmentAdapter adapter = new TeachFragmentAdapter(this, getSupportFragmentManager(), fragmentList, tabList);
        vpViewPager.setAdapter(adapter);
        // Keeps every page alive when it is off screen, so all three fragments stay created and
        // can be refreshed from the picker at any time.
        vpViewPager.setOffscreenPageLimit(Integer.MAX_VALUE); // 加载所有页面
        stTabLayout.setViewPager(vpViewPager);
        vpViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_teach;
    }

    @Override
    protected void initData() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Returns to the first tab on every resume, including a return from another screen.
        stTabLayout.setCurrentTab(0);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen through ActivityStack, and the item is still passed on
        // to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.getManager().finishActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_back, R.id.ll_machine_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.ll_machine_type:
                // The null check covers the case where initApplicableModels failed before creating
                // the dialog.
                if (radioUtilDialog != null) {
                    radioUtilDialog.show();
                }
                break;
        }
    }



}
