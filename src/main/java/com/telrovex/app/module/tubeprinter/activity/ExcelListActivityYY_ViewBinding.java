/*
 * Connects an activity's layout to its fields and routes clicks from three views to the activity's
 * single onViewClicked method. The constructor looks up each id in the source view and stores the
 * views that get a listener in private fields. unbind is the reverse step: it clears the
 * activity's fields and removes those listeners. It works once per binding.
 */
package com.telrovex.app.module.tubeprinter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExcelListActivityYY_ViewBinding implements Unbinder {
  private ExcelListActivityYY target;

  private View viewTvBreakSettings;

  private View viewIvBack;

  private View viewBtnSearchLocalFiles;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public ExcelListActivityYY_ViewBinding(ExcelListActivityYY target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcelListActivityYY_ViewBinding(final ExcelListActivityYY target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_smart_refresh_layout, "field 'srlSmartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener; the description names both so a
    // missing-view error points at each use.
    view = Utils.findRequiredView(source, R.id.tv_break_settings, "field 'tvBreakSetting' and method 'onViewClicked'");
    target.tvBreakSetting = Utils.castView(view, R.id.tv_break_settings, "field 'tvBreakSetting'", TextView.class);
    viewTvBreakSettings = view;
    // Every listener forwards to the same onViewClicked, so that method has to tell the three
    // sources apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view only gets a listener and never a field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_local_files, "method 'onViewClicked'");
    viewBtnSearchLocalFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExcelListActivityYY target = this.target;
    // A second unbind throws, because this.target is set to null here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.rvRecyclerView = null;
    target.srlSmartRefreshLayout = null;
    target.tvBreakSetting = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so views that
    // outlive the binding do not keep it reachable.
    viewTvBreakSettings.setOnClickListener(null);
    viewTvBreakSettings = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSearchLocalFiles.setOnClickListener(null);
    viewBtnSearchLocalFiles = null;
  }
}
