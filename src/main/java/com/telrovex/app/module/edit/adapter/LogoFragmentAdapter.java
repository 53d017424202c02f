/*
 * Narrows CommonLogoFragmentAdapter to LogoListFragment pages and adds no behaviour of its own, so
 * paging, tab titles and the rule that both lists line up come from the parent.
 */
package com.telrovex.app.module.edit.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.telrovex.app.module.edit.bean.LogoClassificationGet;
import com.telrovex.app.module.edit.fragment.LogoListFragment;

import java.util.List;

/** Logo tabs of LogoActivity: one LogoListFragment per classification, titled by its name. */
public class LogoFragmentAdapter extends CommonLogoFragmentAdapter {

    public LogoFragmentAdapter(Context context, FragmentManager fm, List<LogoListFragment> fragments, List<LogoClassificationGet.DataBean> titles) {
        super(context, fm, fragments, titles);
    }
}
