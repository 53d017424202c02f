/*
 * Wires MyPrinterActivity to its layout. The constructor finds the four annotated views by id,
 * stores them in the activity's fields, and routes clicks on the feed and back views to
 * onViewClicked through debouncing listeners. unbind reverses this: it nulls the activity's view
 * fields and removes both listeners. The target is cleared on the first call, so unbind can run
 * only once.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class MyPrinterActivity_ViewBinding implements Unbinder {
  private MyPrinterActivity target;

  /**
   * Kept so unbind can detach the feed button's listener.
   */
  private View view7f0900ef;

  private View view7f0902d3;

  public MyPrinterActivity_ViewBinding(MyPrinterActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPrinterActivity_ViewBinding(final MyPrinterActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw IllegalStateException when the id is missing or the
    // view has another type.
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tvConnectTip, "field 'tvConnectTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feed, "field 'btnFeed' and method 'onViewClicked'");
    target.btnFeed = Utils.castView(view, R.id.btn_feed, "field 'btnFeed'", Button.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPrinterActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.rvRecyclerView = null;
    target.tvConnectTip = null;
    target.btnFeed = null;

    // Removing the listeners drops their reference to the activity held by the views.
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
