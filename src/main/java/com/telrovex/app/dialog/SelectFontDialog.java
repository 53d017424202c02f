/*
 * Shows a bottom popup that lets the user pick a font from language pages in a tabbed ViewPager.
 * The first page is "recently used", and one page follows for each entry of the language list
 * after index 0. On create it binds the views, initializes RecentFontsManager, builds the pages
 * and moves the app locale's language to the second tab. The static isEnterFromWindow flag is set
 * on create and cleared on dismiss. Dismissing also removes every page fragment from the
 * activity's fragment manager.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.base.LanguageProvider;
import com.telrovex.app.binding.SelectFontDialogBinding;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.util.RecentFontsManager;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.my.bean.Language;
import com.telrovex.app.module.my.fragment.FontLanguageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectFontDialog extends BottomPopupView {

    private FragmentActivity activity;
    private FontSelectListener fontSelectListener;
    private String userFontName;

    /**
     * Static, so it is shared by all instances. It is set in onCreate and cleared in dismiss.
     */
    public static boolean isEnterFromWindow;

    private SelectFontDialogBinding binding;

    public SelectFontDialog(Context context,
                            FontSelectListener fontSelectListener) {
        super(context);
        this.fontSelectListener = fontSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_font_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = SelectFontDialogBinding.bind(getPopupImplView());
        // The popup's context must be a FragmentActivity; otherwise this cast throws
        // ClassCastException.
        activity = (FragmentActivity) getContext();
        RecentFontsManager.initialize(getContext());
        initView();
        setupPages();
        isEnterFromWindow = true;
    }

    private List<String> languageTitles;
    private List<FontLanguageFragment> fragments = new ArrayList<>();
    /**
     * Index of the last selected language page. Only pages other than 0 update it, so it is never
     * set back to 0.
     */
    public int mPosition = 0;
    private void setupPages() {
        List<Language> languageList = LanguageProvider.getLanguageList();
        languageTitles = new ArrayList<>();
        languageTitles.add(getContext().getString(R.string.recently_used));

        fragments = new ArrayList<>();
        FontLanguageFragment recentLanguageFragment = FontLanguageFragment.newInstance(
                getContext().getString(R.string.recently_used),
                R.layout.new_item_font_select,
                userFontName,
                fontSelectListener);
        fragments.add(recentLanguageFragment);
        // Starts at 1, so language-list entry 0 gets no page. Titles and fragments are appended in
        // step, keeping entry i of each list paired.
        for (int i = 1; i < languageList.size(); i++) {
            String languageName = StringUtils.getString(languageList.get(i).getName());
            languageTitles.add(languageName);
            FontLanguageFragment fragment = FontLanguageFragment.newInstance(
                    languageName,
                    R.layout.new_item_font_select,
                    userFontName,
                    fontSelectListener);
            fragments.add(fragment);
        }

        Locale currentLocale = LanguageUtils.getAppLocale(getContext());
        selectRecentLanguage(currentLocale);

        binding.viewPagerFontManager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(activity.getSupportFragmentManager()) {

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
                return languageTitles.get(position);
            }
        });

        binding.viewPagerFontManager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Page 0 refreshes its recent list. Any other page hides its default font and
                // records its index.
                if (i == 0) {
                    fragments.get(i).setRecentUsed();
                }else {
                    fragments.get(i).setDefaultFontVisibility(false);
                    mPosition = i;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        binding.fontManagementTabLayout.setViewPager(binding.viewPagerFontManager);
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * Matches Locale.toString() against fixed keys; a script shows up as "_#Hans". For "en_US"
     * with titles [recent, A, English, B], the titles become [recent, English, A, B]. The fragment
     * whose "language" argument equals "English" moves to index 1, so both lists stay aligned. An
     * unmatched locale, or a name missing from the titles, changes nothing.
     */
    private void selectRecentLanguage(Locale current) {
        String currentLanguageName = null;
        switch (current.toString()) {
            case "zh_CN_#Hans":
                currentLanguageName = "简体中文";
                break;
            case "en_US":
                currentLanguageName = "English";
                break;
            case "ko_KR":
                currentLanguageName = "한국어";
                break;
            case "ar_SA":
                currentLanguageName = "عربي";
                break;
            case "ru_RU":
                currentLanguageName = "Русский";
                break;
        }
        if (currentLanguageName != null && languageTitles.remove(currentLanguageName)) {
            languageTitles.add(1, currentLanguageName);
            FontLanguageFragment fragmentToMove = null;
            for (FontLanguageFragment fragment : fragments) {
                if (fragment.getArguments().getString("language").equals(currentLanguageName)) {
                    fragmentToMove = fragment;
                    break;
                }
            }
            if (fragmentToMove != null) {
                fragments.remove(fragmentToMove);
                fragments.add(1, fragmentToMove);
            }
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void initView() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each page fragment gets its own commit on the activity's fragment manager.
        for (Fragment fragment : fragments) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }
        isEnterFromWindow = false;
    }

    public interface FontSelectListener {
        void onSelect(Font font);
    }

    /**
     * Read only in setupPages, so it must be set before onCreate runs for the pages to receive it.
     */
    public void setUserFontName(String userFontName) {
        this.userFontName = userFontName;
    }
}
