/*
 * Connects LogoActivity's annotated fields and click handler to the views in its layout, and
 * undoes this in unbind. The constructor looks up four required views and puts debounced click
 * listeners on the back and upload views, both routed to onViewClicked. unbind nulls the fields,
 * detaches the listeners and throws if called a second time.
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.telrovex.app.view.NoScrollViewPager;

public class LogoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared.
   */
  private LogoActivity target;

  private View view7f0902d3;

  private View view7f090114;

  @UiThread
  public LogoActivity_ViewBinding(LogoActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoActivity_ViewBinding(final LogoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, with the quoted description, when the view is absent or
    // of the wrong type.
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.stTabLayout = Utils.findRequiredViewAsType(source, R.id.st_tab_layout, "field 'stTabLayout'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", NoScrollViewPager.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0902d3 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onViewClicked does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.stTabLayout = null;
    target.vpViewPager = null;
    target.rlUpload = null;

    // The saved view references exist so the listeners can be detached here.
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
