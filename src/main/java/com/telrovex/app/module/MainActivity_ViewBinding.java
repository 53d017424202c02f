/*
 * Binds MainActivity's four view fields to views looked up by id under a source view, and clears
 * them again on unbind.
 */
package com.telrovex.app.module;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.CommonTabLayout;
import com.telrovex.app.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be inflated; each
   * required lookup fails when its id is missing.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.llMainActivity = Utils.findRequiredViewAsType(source, R.id.ll_main_activity, "field 'llMainActivity'", LinearLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", NoScrollViewPager.class);
    target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", CommonTabLayout.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind call throw
    // instead of silently repeating.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainActivity = null;
    target.vpViewPager = null;
    target.tlTabLayout = null;
    target.btn2 = null;
  }
}
