/*
 * Wires TemplateFragment's annotated tab layout and view pager fields to their views and routes
 * search-icon clicks to onViewClicked. unbind clears the fields and the listener, and can run only
 * once.
 */
package com.telrovex.app.module.template.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.view.NoScrollViewPager;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  /**
   * Keeps the search icon so unbind can detach its listener.
   */
  private View view7f090332;

  public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
    this.target = target;

    View view;
    target.stTabLayout = Utils.findRequiredViewAsType(source, R.id.st_tab_layout, "field 'stTabLayout'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search_template, "method 'onViewClicked'");
    view7f090332 = view;
    // Clicks arrive through DebouncingOnClickListener, which ignores repeat clicks that come too
    // soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTabLayout = null;
    target.vpViewPager = null;

    view7f090332.setOnClickListener(null);
    view7f090332 = null;
  }
}
