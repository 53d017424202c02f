/*
 * Feeds a ViewPager a fixed list of template-list pages and their tab titles, both supplied by the
 * caller.
 */
package com.telrovex.app.module.template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrovex.app.module.template.fragment.TemplateListFragment;

import java.util.ArrayList;

public class TemplateFragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<TemplateListFragment> fragmentList = null;
    ArrayList<String> mTitles = null;
    Context context;

    public TemplateFragmentAdapter(Context c, FragmentManager fm, ArrayList<TemplateListFragment> fragmentList, ArrayList<String> mTitles) {
        super(fm);
        // Both lists are kept by reference and must be index-aligned: page i takes title i, and a
        // shorter title list makes getPageTitle throw.
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
        context = c;
    }

    @Override
    public int getCount() {
        // A null page list counts as zero pages instead of failing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    // Pages are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
