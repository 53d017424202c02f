/*
 * Binds the history screen's pager, radio group, second radio button, administration label and
 * search icon into the activity. It routes clicks on the label, the search icon and the back icon
 * to onViewClicked through debouncing listeners. unbind clears those activity fields and removes
 * the listeners once.
 */
package com.telrovex.app.module.edit2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class HistoricalRecordsActivityYY_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; a second unbind throws.
     */
    private HistoricalRecordsActivityYY target;

    /**
     * Only views with click listeners are kept here, so unbind can detach them.
     */
    private View view7f0907f0;
    private View view7f090331;
    private View view7f0902d3;

    public @UiThread
    HistoricalRecordsActivityYY_ViewBinding(HistoricalRecordsActivityYY target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public @UiThread
    HistoricalRecordsActivityYY_ViewBinding(final HistoricalRecordsActivityYY target,
            View source)
    {
        this.target = target;

        target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
        target.rgHistoryGroup = Utils.findRequiredViewAsType(source, R.id.rg_history_group, "field 'rgHistoryGroup'", RadioGroup.class);
        target.rbHistoryButton2 = Utils.findRequiredViewAsType(source, R.id.rb_history_button2, "field 'rbHistoryButton2'", RadioButton.class);
        // A view that is both a field and a click source is looked up once, with a description
        // naming both. The same view object then serves the cast and the listener.
        view7f0907f0 = Utils.findRequiredView(source, R.id.tv_administration, "field 'tvAdministration' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, naming the field in the message.
        target.tvAdministration = Utils.castView(view7f0907f0, R.id.tv_administration, "field 'tvAdministration'", TextView.class);
        view7f0907f0.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f090331 = Utils.findRequiredView(source, R.id.iv_search_label, "field 'ivSearchLabel' and method 'onViewClicked'");
        target.ivSearchLabel = Utils.castView(view7f090331, R.id.iv_search_label, "field 'ivSearchLabel'", ImageView.class);
        view7f090331.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no activity field, only the click route.
        view7f0902d3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0902d3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        HistoricalRecordsActivityYY target = this.target;
        // Guards against unbinding twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpViewPager = null;
        target.rgHistoryGroup = null;
        target.rbHistoryButton2 = null;
        target.tvAdministration = null;
        target.ivSearchLabel = null;

        // Detaching the listeners drops their captured reference to the activity.
        view7f0907f0.setOnClickListener(null);
        view7f0907f0 = null;
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f0902d3.setOnClickListener(null);
        view7f0902d3 = null;
    }
}
