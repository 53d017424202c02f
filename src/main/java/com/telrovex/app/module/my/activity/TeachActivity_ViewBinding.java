/*
 * Connects TeachActivity's title, tab layout, pager and machine-type text to the layout, and sends
 * clicks on the back icon and the machine-type row to onViewClicked. The constructor binds the
 * fields and listeners, and unbind clears both. A second unbind throws because target has already
 * been cleared.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TeachActivity_ViewBinding implements Unbinder {
  private TeachActivity target;

  /**
   * These views have no field in the activity. They are kept here only so unbind can remove their
   * listeners.
   */
  private View viewBack;

  private View viewMachineType;

  @UiThread
  public TeachActivity_ViewBinding(TeachActivity target) {
    // Searches the whole activity layout, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachActivity_ViewBinding(final TeachActivity target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    // findRequiredViewAsType fails if the id is missing or the view is not a SlidingTabLayout.
    // This keeps the layout and the field type in step.
    target.stTabLayout = Utils.findRequiredViewAsType(source, R.id.st_tab_layout, "field 'stTabLayout'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.tvMachineType = Utils.findRequiredViewAsType(source, R.id.tv_machine_type, "field 'tvMachineType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_machine_type, "method 'onViewClicked'");
    viewMachineType = view;
    // A tap on this row opens the machine-type picker through onViewClicked, if the picker was
    // created.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachActivity target = this.target;
    // Guards against a second call: the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.stTabLayout = null;
    target.vpViewPager = null;
    target.tvMachineType = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // already null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMachineType.setOnClickListener(null);
    viewMachineType = null;
  }
}
