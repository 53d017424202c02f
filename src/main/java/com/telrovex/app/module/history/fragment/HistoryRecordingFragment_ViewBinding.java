/*
 * Looks up the fragment's views in the inflated layout, stores them in its fields, and sends
 * clicks on the management label and the search icon to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it can run only once per binding.
 */
package com.telrovex.app.module.history.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class HistoryRecordingFragment_ViewBinding implements Unbinder {
  private HistoryRecordingFragment target;

  private View administrationView;

  private View searchLabelView;

  public HistoryRecordingFragment_ViewBinding(final HistoryRecordingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is absent or the view has
    // another type, so the layout ids and field types must agree.
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.rgHistoryGroup = Utils.findRequiredViewAsType(source, R.id.rg_history_group, "field 'rgHistoryGroup'", RadioGroup.class);
    target.rbHistoryButton1 = Utils.findRequiredViewAsType(source, R.id.rb_history_button1, "field 'rbHistoryButton1'", RadioButton.class);
    target.rbHistoryButton2 = Utils.findRequiredViewAsType(source, R.id.rb_history_button2, "field 'rbHistoryButton2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_administration, "field 'tvAdministration' and method 'onViewClicked'");
    target.tvAdministration = Utils.castView(view, R.id.tv_administration, "field 'tvAdministration'", TextView.class);
    // Kept here so unbind can still reach the view after it clears the fragment's field.
    administrationView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_label, "field 'ivSearchLabel' and method 'onViewClicked'");
    target.ivSearchLabel = Utils.castView(view, R.id.iv_search_label, "field 'ivSearchLabel'", ImageView.class);
    searchLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryRecordingFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpViewPager = null;
    target.rgHistoryGroup = null;
    target.rbHistoryButton1 = null;
    target.rbHistoryButton2 = null;
    target.tvAdministration = null;
    target.ivSearchLabel = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // fragment.
    administrationView.setOnClickListener(null);
    administrationView = null;
    searchLabelView.setOnClickListener(null);
    searchLabelView = null;
  }
}
