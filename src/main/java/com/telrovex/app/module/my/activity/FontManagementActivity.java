/*
 * Builds one FontLanguageFragment per tab in initView: a recent-fonts tab first, then one tab for
 * each language from LanguageProvider except its first entry. Titles and fragments are built in
 * step, so page i, title i and fragment i always belong together. Every fragment is given the name
 * of the font now in use. The pager keeps all pages alive and refreshes only the recent tab when
 * that tab is selected; initData has nothing to do.
 */
package com.telrovex.app.module.my.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.base.LanguageProvider;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.module.my.adapter.TeachFragmentAdapter;
import com.telrovex.app.module.my.bean.Language;
import com.telrovex.app.module.my.fragment.FontLanguageFragment;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.RecentFontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Font management: the recently used fonts, then the fonts of each language (fontface.get), to
 * download and to pick as the app's font (the listviewfonts pages of FontLanguageFragment).
 */
public class FontManagementActivity extends BKBaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_font_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_break_title)).setText(R.string.font_management);
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStack.getManager().finishActivity(this));
        // Set up before any fragment is created below.
        RecentFontsManager.initialize(this);
        ArrayList<String> titles = new ArrayList<>();
        // Parallel to titles: the second loop adds exactly one fragment per title, in the same
        // order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.recently_used));
        List<Language> languages = LanguageProvider.getLanguageList();
        // Entry 0 (follow the system) has no fonts of its own, as in SelectFontDialog.
        for (int i = 1; i < languages.size(); i++) {
            // Example: with six language entries, this loop adds five titles, which gives six
            // pages once the recent tab is counted.
            titles.add(getString(languages.get(i).getName()));
        }
        for (String title : titles) {
            // Each page gets its title, the shared list layout and the current font name; the last
            // argument is always null here.
            fragments.add(FontLanguageFragment.newInstance(title, R.layout.listviewfonts,
                    PrinterPreferences.getFontUsedName(), null));
        }
        ViewPager vpViewPager = findViewById(R.id.vp_view_pager);
        vpViewPager.setAdapter(new TeachFragmentAdapter(this, getSupportFragmentManager(), fragments, titles));
        // The limit equals the page count, so no page is ever torn down and rebuilt while the user
        // switches tabs.
        vpViewPager.setOffscreenPageLimit(fragments.size());
        // Page 0 reloads the recent list each time it is shown, as in SelectFontDialog.
        vpViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the recent tab is refreshed on selection; the language pages keep whatever
                // they loaded first.
                if (position == 0) {
                    ((FontLanguageFragment) fragments.get(0)).setRecentUsed();
                }
            }
        });
        ((SlidingTabLayout) findViewById(R.id.st_tab_layout)).setViewPager(vpViewPager);
    }

    /**
     * Nothing to load here, because all the setup happens in initView.
     */
    @Override
    protected void initData() {
    }
}
