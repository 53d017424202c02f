/*
 * Hosts two history pages in a ViewPager, print history at index 0 and save-and-print at index 1,
 * with a radio group kept in step with the pager in both directions. On each page change the
 * management label shows whether that page's own edit flag is set. The search icon appears only on
 * the second page under two themes. Clicking the label toggles edit mode on the page of the
 * checked tab. Clicking the icon opens the label search screen. The fragment is registered on
 * EventBus from initViews until onDestroy.
 */
package com.telrovex.app.module.history.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.home.activity.SearchLabelActivity;
import com.telrovex.app.module.home.adapter.HomeViewPager;

import h.k.c.log.Logger2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryRecordingFragment extends BaseFragment {
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.rg_history_group)
    RadioGroup rgHistoryGroup;
    @BindView(R.id.rb_history_button1)
    RadioButton rbHistoryButton1;
    @BindView(R.id.rb_history_button2)
    RadioButton rbHistoryButton2;
    @BindView(R.id.tv_administration)
    TextView tvAdministration;
    @BindView(R.id.iv_search_label)
    ImageView ivSearchLabel;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_history_recording;
    }

    @Override
    protected void initViews() {
        // Must stay paired with the unregister in onDestroy; registering the same object twice
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        initTab();
    }

    @Override
    protected void initData() {
        Logger2.info("test", "HistoryRecordingFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage msg) {

    }

    private void initTab() {
        // Page order is fixed: the casts in both listeners and in onViewClicked assume index 0 is
        // PrintHistoryFragment and index 1 is PrintAndSaveFragment.
        fragments = new ArrayList();
        PrintHistoryFragment printHistoryFragment = new PrintHistoryFragment();
        // Only the print-history page gets a reference back to this host; the save-and-print page
        // gets none.
        printHistoryFragment.setFatherFragment(this);
        fragments.add(printHistoryFragment);
        fragments.add(new PrintAndSaveFragment());
        HomeViewPager homeViewPager = new HomeViewPager(this.getChildFragmentManager(), fragments);
        vpViewPager.setAdapter(homeViewPager);
        // 设置RadioButton的组监听，切换内容
        rgHistoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first button maps to page 1, and only this
                // listener updates the bold typeface, so swipes reach it through the check call in
                // onPageSelected.
                vpViewPager.setCurrentItem(checkedId == R.id.rb_history_button1 ? 0 : 1);
                if (checkedId == R.id.rb_history_button1) {
                    rbHistoryButton1.setTypeface(Typeface.DEFAULT_BOLD);
                    rbHistoryButton2.setTypeface(Typeface.DEFAULT);
                    // The label follows the target page's own flag, so switching to a page that is
                    // still in edit mode shows complete and switching to one that is not shows
                    // management.
                    if (((PrintHistoryFragment) fragments.get(0)).isAdministration) {
                        tvAdministration.setText(R.string.complete);
                    } else {
                        tvAdministration.setText(R.string.management);
                    }
                    ivSearchLabel.setVisibility(View.GONE);
                } else {
                    rbHistoryButton1.setTypeface(Typeface.DEFAULT);
                    rbHistoryButton2.setTypeface(Typeface.DEFAULT_BOLD);
                    if (((PrintAndSaveFragment) fragments.get(1)).isAdministration) {
                        tvAdministration.setText(R.string.complete);
                    } else {
                        tvAdministration.setText(R.string.management);
                    }
                    // The icon shows only for these two themes on the second page; the first page
                    // always hides it.
                    int theme = PrinterPreferences.getTheme();
                    if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
                        ivSearchLabel.setVisibility(View.VISIBLE);
                    } else {
                        ivSearchLabel.setVisibility(View.GONE);
                    }
                }
            }
        });
        // 滑动切换页面时同步选中的标签
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This check fires the group listener, whose setCurrentItem targets the page
                // already shown, so ViewPager makes no further page-selected call and the two
                // listeners do not loop.
                rgHistoryGroup.check(position == 0 ? R.id.rb_history_button1 : R.id.rb_history_button2);
                if (position == 0) {
                    if (((PrintHistoryFragment) fragments.get(0)).isAdministration) {
                        tvAdministration.setText(R.string.complete);
                    } else {
                        tvAdministration.setText(R.string.management);
                    }
                    ivSearchLabel.setVisibility(View.GONE);
                } else {
                    if (((PrintAndSaveFragment) fragments.get(1)).isAdministration) {
                        tvAdministration.setText(R.string.complete);
                    } else {
                        tvAdministration.setText(R.string.management);
                    }
                    int theme = PrinterPreferences.getTheme();
                    if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
                        ivSearchLabel.setVisibility(View.VISIBLE);
                    } else {
                        ivSearchLabel.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_administration, R.id.iv_search_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_administration:
                // The checked tab, not the pager position, decides which page's edit mode is
                // toggled.
                if (rgHistoryGroup.getCheckedRadioButtonId() == R.id.rb_history_button1) {
                    // 打印记录
                    if (((PrintHistoryFragment) fragments.get(0)).editList()) {
                        tvAdministration.setText(R.string.complete);
                    } else {
                        EventBus.getDefault().post(new EventMessage(1, "CLEAR_CHECK_STATE_ACTION", "", ""));
                        tvAdministration.setText(R.string.management);
                    }
                } else {
                    // 保存并打印
                    if (((PrintAndSaveFragment) fragments.get(1)).isEditList()) {
                        tvAdministration.setText(R.string.complete);
                    } else {
                        EventBus.getDefault().post(new EventMessage(1, "CLEAR_CHECK_STATE_ACTION", "", ""));
                        tvAdministration.setText(R.string.management);
                    }
                }
                break;
            case R.id.iv_search_label:
                // Opens the search screen with search_label_type set to 0.
                Intent intent = new Intent(getActivity(), SearchLabelActivity.class);
                intent.putExtra("search_label_type", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Exposes the label so other code can read or change it directly.
     */
    public TextView getTvAdministration() {
        return tvAdministration;
    }

    /**
     * Changes only the label text; neither page's isAdministration flag is touched, so label and
     * flag can disagree until the next tab change.
     */
    public void resetManagementState() {
        tvAdministration.setText(R.string.management);
    }


}
