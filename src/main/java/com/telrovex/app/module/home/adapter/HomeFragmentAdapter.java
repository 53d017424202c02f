/*
 * Pages through a fixed list of fragments, titling each page with the string resource at the same
 * index in mTitles.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class HomeFragmentAdapter extends FragmentStatePagerAdapter {
    Context context;
    ArrayList<Fragment> fragmentList = null;
    int[] mTitles = null;

    public HomeFragmentAdapter(Context context, FragmentManager fm
            , ArrayList<Fragment> fragmentList, int[] mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
        this.context = context;

    }


    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem and getPageTitle are not reached.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as fragmentList; a shorter array throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return context.getString(mTitles[position]);
    }
}
