/*
 * Serves a fixed list of fragments as pager pages and takes each tab title from the classification
 * at the same index. The caller builds both lists, and the adapter only reads them.
 */
package com.telrovex.app.module.edit.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrovex.app.module.edit.bean.LogoClassificationGet;

import java.util.List;

/**
 * Logo tabs of SelectLogoDialog ("my" logos and the public classifications) and of LogoActivity,
 * titled by classification name.
 */
public class CommonLogoFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<LogoClassificationGet.DataBean> titles;

    public CommonLogoFragmentAdapter(Context context, FragmentManager fm, List<? extends Fragment> fragments, List<LogoClassificationGet.DataBean> titles) {
        // With this behaviour only the page on screen reaches RESUMED. Off-screen pages stop at
        // STARTED, so any work in their onResume runs only when the user pages to them.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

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
        // Titles are looked up by the page index while the count comes only from fragments. The
        // titles list must therefore be index-aligned with fragments and at least as long.
        return titles.get(position).getClassification_name();
    }
}
