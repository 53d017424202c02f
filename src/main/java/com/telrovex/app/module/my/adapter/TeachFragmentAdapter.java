/*
 * Pages through a supplied list of fragments and titles each page from a parallel list of strings
 * at the same index.
 */
package com.telrovex.app.module.my.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TeachFragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> fragmentList = null;
    ArrayList<String> mTitles = null;
    Context context;

    public TeachFragmentAdapter(Context context,FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of throwing.
        if (fragmentList == null)
            return 0;
        else
            return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as fragmentList, so mTitles needs at least as many entries as
        // there are fragments.
        return mTitles.get(position);
    }
}
