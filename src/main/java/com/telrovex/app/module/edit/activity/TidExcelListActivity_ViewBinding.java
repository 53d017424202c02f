/*
 * Binds TidExcelListActivity's title TextView and RecyclerView under the given root and forwards
 * clicks on iv_back to onViewClicked. unbind() releases both fields and the listener once, and
 * throws on a second call.
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class TidExcelListActivity_ViewBinding implements Unbinder {
  private TidExcelListActivity target;

  /**
   * Held so unbind() can detach the back-click listener, because the activity has no field for
   * that view.
   */
  private View ivBackView;

  public TidExcelListActivity_ViewBinding(TidExcelListActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TidExcelListActivity_ViewBinding(final TidExcelListActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TidExcelListActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.tvBreakTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
