/*
 * Shows a template picker with two tabs, "my template" and "selected template", each backed by a
 * SelectTemplateFragment; a ViewPager linked to a SlidingTabLayout pages between them. The
 * instance registers with the default EventBus when it is built, so onGetResult can reload the
 * first fragment's list after a local template upload. A check button toggles whether both
 * fragments filter by the activity's template width and height. Every tab change or toggle
 * refreshes both fragments, and the close button hands control back to the activity.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.fragment.SelectTemplateFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTemplateAttrYY {

    /**
     * fragments and slidingTabLayoutTitle are filled in the same order, so index i of each
     * describes the same tab; the pager adapter relies on that pairing.
     */
    private final List<SelectTemplateFragment> fragments = new ArrayList<>();
    // VIEW
    private final View llSelectTemplate;
    private final NewActivityYY context;
    private final List<String> slidingTabLayoutTitle = new ArrayList<>();
    ValueCallback callbackUtils;
    private ImageView mBtnChecked;
    private ImageView mIvClose;
    private SlidingTabLayout mSlidingTabLayout;
    private SelectTemplateFragment myTemplateFragment;
    private SelectTemplateFragment selectedTemplateFragment;
    /**
     * Index of the tab last selected in the pager; it starts at 0 and changes only in
     * onPageSelected.
     */
    private int mPosition = 0;

    /**
     * Subscribes to EventBus before building the views; onGetResult receives events only from then
     * on.
     */
    public SelectTemplateAttrYY(NewActivityYY context, View llSelectTemplate, View llSelectTemplate1, ValueCallback callbackUtils) {
        this.context = context;
        this.llSelectTemplate = llSelectTemplate;
        this.callbackUtils = callbackUtils;
        EventBus.getDefault().register(this);
        ButterKnife.bind(llSelectTemplate);
        initView();
    }

    private void selectFirstTab() {
        if (mSlidingTabLayout.getTabCount() > 0) {
            mSlidingTabLayout.setCurrentTab(0);
        }
    }

    /**
     * The indicator colour follows the theme: the Q1 and YY themes use theme_yy, all others use
     * theme. Selected and unselected text are both black3, so only the indicator marks the current
     * tab. The first tab is selected in a posted runnable, on a later main-thread pass, and only
     * if the layout has tabs.
     */
    private void initTabLayout() {
        if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme) {
            mSlidingTabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.theme_yy));
        } else {
            mSlidingTabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.theme));
        }
        mSlidingTabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.black3));
        mSlidingTabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.black3));
        mSlidingTabLayout.post(
                () -> {
                    selectFirstTab();
                });
    }

    private void initView() {
        mBtnChecked = llSelectTemplate.findViewById(R.id.btn_checked);
        mIvClose = llSelectTemplate.findViewById(R.id.iv_close);
        mSlidingTabLayout = llSelectTemplate.findViewById(R.id.select_template_tabLayout);
        final ViewPager mViewPager = llSelectTemplate.findViewById(R.id.viewPagerSelectTemplate);
        slidingTabLayoutTitle.add(context.getString(R.string.my_template));
        slidingTabLayoutTitle.add(context.getString(R.string.selected_template));
        // The second argument, 0 or 1, picks the list each fragment shows; both share the callback
        // and the root view.
        myTemplateFragment = new SelectTemplateFragment(callbackUtils, 0, llSelectTemplate);
        selectedTemplateFragment = new SelectTemplateFragment(callbackUtils, 1, llSelectTemplate);
        fragments.add(myTemplateFragment);
        fragments.add(selectedTemplateFragment);
        FragmentPagerAdapter mPagerAdapter =
                new FragmentPagerAdapter(context.getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return slidingTabLayoutTitle.get(position);
                    }
                };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The selected index decides which list onGetResult reloads; both
                        // fragments refresh whichever page is shown.
                        mPosition = position;
                        myTemplateFragment.refreshData();
                        selectedTemplateFragment.refreshData();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        mSlidingTabLayout.setViewPager(mViewPager);
        mBtnChecked.setSelected(true);
        mBtnChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored for 1000 ms after a toggle: the button is disabled, its
                // selected state is flipped and passed to updateTemplateDimensions, both lists
                // refresh, then a Handler re-enables it.
                if (!mBtnChecked.isEnabled()) {
                    return;
                }
                mBtnChecked.setEnabled(false);
                mBtnChecked.setSelected(!mBtnChecked.isSelected());
                updateTemplateDimensions(mBtnChecked.isSelected());
                myTemplateFragment.refreshData();
                selectedTemplateFragment.refreshData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnChecked.setEnabled(true);
                    }
                }, 1000);
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.refreshUiFromSelectTemplateAttrYY();
            }
        });
        initTabLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage event) {
        if (Objects.equals(event.type, "UPLOAD_LOCAL_TEMPLATE_SUCCEEDED")) {
            if (mPosition == 0) {
                myTemplateFragment.getViewModel().getPrivateTemplateList(1, Float.toString(context.templateWidthInt), Float.toString(context.templateHeightInt));
            } else {
                myTemplateFragment.getViewModel().getPublicTemplateList(1, Float.toString(context.templateWidthInt), Float.toString(context.templateHeightInt));
            }
            myTemplateFragment.getSwipeRefreshLayout().setRefreshing(true);
        }
    }


    /**
     * When selected, both fragments get the activity's template height and width as strings; when
     * not, both are set to empty strings. The check button calls refreshData on both fragments
     * right after this.
     */
    public void updateTemplateDimensions(boolean selected) {
        if (selected) {
            myTemplateFragment.setHeight(Float.toString(context.templateHeightInt));
            myTemplateFragment.setWidth(Float.toString(context.templateWidthInt));
            selectedTemplateFragment.setHeight(Float.toString(context.templateHeightInt));
            selectedTemplateFragment.setWidth(Float.toString(context.templateWidthInt));
        } else {
            myTemplateFragment.setHeight("");
            myTemplateFragment.setWidth("");
            selectedTemplateFragment.setHeight("");
            selectedTemplateFragment.setWidth("");
        }
    }

}
