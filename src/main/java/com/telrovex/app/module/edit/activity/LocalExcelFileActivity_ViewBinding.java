/*
 * Binds LocalExcelFileActivity's title, list and refresh-layout fields to their views by id, and
 * sends clicks on iv_back to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and throws IllegalStateException if called a second time. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first.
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

public class LocalExcelFileActivity_ViewBinding implements Unbinder {
  private LocalExcelFileActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View ivBackView;

  public LocalExcelFileActivity_ViewBinding(LocalExcelFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalExcelFileActivity_ViewBinding(final LocalExcelFileActivity target, View source) {
    this.target = target;

    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_smart_refresh_layout, "field 'srlSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The back button has no activity field; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LocalExcelFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.tvBreakTitle = null;
    target.rvRecyclerView = null;
    target.srlSmartRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
