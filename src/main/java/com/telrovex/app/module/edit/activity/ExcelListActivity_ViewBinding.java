/*
 * Wires an ExcelListActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on three views to the activity's
 * onViewClicked through debouncing listeners. unbind undoes this by clearing the activity fields
 * and the click listeners. It may run only once per binding; a second call throws
 * IllegalStateException. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExcelListActivity_ViewBinding implements Unbinder {
  private ExcelListActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners later.
   */
  private View tvBreakSettingView;
  private View ivBackView;
  private View btnSearchLocalFilesView;

  public ExcelListActivity_ViewBinding(ExcelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcelListActivity_ViewBinding(final ExcelListActivity target, View source) {
    this.target = target;

    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_smart_refresh_layout, "field 'srlSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // tv_break_settings is both stored in a field and clickable, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_break_settings, "field 'tvBreakSetting' and method 'onViewClicked'");
    target.tvBreakSetting = Utils.castView(view, R.id.tv_break_settings, "field 'tvBreakSetting'", TextView.class);
    tvBreakSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_back and btn_search_local_files get no activity field; they are found only so their click
    // handler can be attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_local_files, "method 'onViewClicked'");
    btnSearchLocalFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExcelListActivity target = this.target;
    // this.target is nulled before anything else, so any later unbind fails at this check instead
    // of clearing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.rvRecyclerView = null;
    target.srlSmartRefreshLayout = null;
    target.tvBreakSetting = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    tvBreakSettingView.setOnClickListener(null);
    tvBreakSettingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSearchLocalFilesView.setOnClickListener(null);
    btnSearchLocalFilesView = null;
  }
}
