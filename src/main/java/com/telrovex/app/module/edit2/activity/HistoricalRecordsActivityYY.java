/*
 * Shows two history lists in a ViewPager, a print-history fragment at page 0 and a print-and-save
 * fragment at page 1. A two-button RadioGroup mirrors the selected page. The radio listener moves
 * the pager and the page listener checks the matching radio button, so either input keeps the
 * other in step. On each switch, and on the administration label tap, the label reads "carry out"
 * while the shown fragment is in administration mode and "management" otherwise. Both fragments
 * get this activity through setFatherActivity, and the two public methods expose the label.
 */
package com.telrovex.app.module.edit2.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.history.fragment.PrintAndSaveFragment;
import com.telrovex.app.module.history.fragment.PrintHistoryFragment;
import com.telrovex.app.module.home.activity.SearchLabelActivity;
import com.telrovex.app.module.home.adapter.HomeViewPager;

import h.k.c.log.Logger2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HistoricalRecordsActivityYY extends BKBaseActivity
{

    /**
     * Static, so it is shared by every instance and outlives the activity. initTab overwrites it
     * from the intent each time, leaving null when the extra is absent.
     */
    public static String newActivityYY = null;

    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.rg_history_group)
    RadioGroup rgHistoryGroup;
    @BindView(R.id.rb_history_button2)
    RadioButton rbHistoryButton2;
    @BindView(R.id.tv_administration)
    TextView tvAdministration;
    @BindView(R.id.iv_search_label)
    ImageView ivSearchLabel;

    /**
     * Order is fixed by initTab: index 0 is a PrintHistoryFragment and index 1 a
     * PrintAndSaveFragment. The casts in the listeners and click handler depend on this order.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_historical_records_yy;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initTab();
    }

    @Override
    protected void initData()
    {
        Logger2.i("test","HistoricalRecordsActivityYY");
    }

    @Override
    protected void doRecycle()
    {
        super.doRecycle();
        // Unregisters from the default EventBus after the base class's own recycling.
        EventBus.getDefault().unregister(this);
    }

    private void initTab()
    {
        newActivityYY = getIntent().getStringExtra("NewActivityYY");
        fragments = new ArrayList<>();

        PrintHistoryFragment fragment = new PrintHistoryFragment();
        fragment.setFatherActivity(this);
        fragments.add(fragment);

        PrintAndSaveFragment fragment2 = new PrintAndSaveFragment();
        fragment2.setFatherActivity(this);
        fragments.add(fragment2);

        // The same fragment list backs the adapter and the lookups below, so page position and
        // list index always match.
        HomeViewPager adapter = new HomeViewPager(getSupportFragmentManager(),fragments);
        vpViewPager.setAdapter(adapter);

        rgHistoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any id other than the first button maps to page 1.
                vpViewPager.setCurrentItem(checkedId == R.id.rb_history_button1 ? 0 : 1);

                // Reads the fragment's isAdministration flag directly. For example, if the save
                // fragment's flag is true when switching to button 2, the label becomes carry_out.
                boolean historyEdit = checkedId == R.id.rb_history_button1 ? ((PrintHistoryFragment) fragments.get(0)).isAdministration : ((PrintAndSaveFragment) fragments.get(1)).isAdministration;
                if(historyEdit)
                {
                    tvAdministration.setText(R.string.carry_out);
                }
                else
                {
                    tvAdministration.setText(R.string.management);
                }

                // The search icon is hidden on every tab switch, whichever tab is chosen.
                ivSearchLabel.setVisibility(View.GONE);
            }
        });
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the radio group in step with swipes: page 0 checks button 1, and any other
                // page checks button 2.
                rgHistoryGroup.check(position == 0 ? R.id.rb_history_button1 : R.id.rb_history_button2);

                boolean historyEdit = position == 0 ? ((PrintHistoryFragment) fragments.get(0)).isAdministration : ((PrintAndSaveFragment) fragments.get(1)).isAdministration;
                if(historyEdit)
                {
                    tvAdministration.setText(R.string.carry_out);
                }
                else
                {
                    tvAdministration.setText(R.string.management);
                }

                ivSearchLabel.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Starts on the print-history page.
        vpViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_back, R.id.iv_search_label, R.id.tv_administration})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.iv_search_label:
                Intent intent = new Intent(getActivity(), SearchLabelActivity.class);
                intent.putExtra("search_label_type", 0);
                startActivity(intent);
                break;
            case R.id.tv_administration:
                // If no button is checked the id is -1, which is not button 1, so the save
                // fragment is used.
                int checkedId = rgHistoryGroup.getCheckedRadioButtonId();

                // Unlike the listeners, this calls the fragment's editList or isEditList method,
                // and the boolean it returns chooses the new label.
                boolean isAdministration = checkedId == R.id.rb_history_button1 ? ((PrintHistoryFragment) fragments.get(0)).editList() : ((PrintAndSaveFragment) fragments.get(1)).isEditList();

                if(isAdministration)
                {
                    tvAdministration.setText(R.string.carry_out);
                }
                else
                {
                    tvAdministration.setText(R.string.management);
                }
                break;
        }
    }

    /**
     * Exposes the label view to code that holds this activity, such as the fragments given it
     * through setFatherActivity.
     */
    public TextView getTvAdministration()
    {
        return tvAdministration;
    }

    /**
     * Sets the label back to management without consulting either fragment's state.
     */
    public void resetManagementState()
    {
        tvAdministration.setText(R.string.management);
    }
}
