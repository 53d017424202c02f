/*
 * Connects SelectSeriesActivity2's annotated fields and click handler to its layout. The
 * constructor looks up the title, skip button, back button, refresh layout and list by id, and
 * assigns them to the activity. Clicks on skip and back are routed to onViewClicked. unbind
 * reverses this by nulling the fields and removing both listeners.
 */
package com.telrovex.app.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class SelectSeriesActivity2_ViewBinding implements Unbinder {
  private SelectSeriesActivity2 target;

  /**
   * These views are kept so that unbind can remove the click listeners set on them.
   */
  private View view7f090880;

  private View view7f0902d3;

  public SelectSeriesActivity2_ViewBinding(SelectSeriesActivity2 target) {
    // Binds against the activity window's decor view, and each required lookup throws if its view
    // is missing from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSeriesActivity2_ViewBinding(final SelectSeriesActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view7f090880 = view;
    // Both clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks,
    // before reaching onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.select_series_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSeriesActivity2 target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.tvSkip = null;
    target.ivBack = null;
    target.swipeLayout = null;
    target.rv = null;

    view7f090880.setOnClickListener(null);
    view7f090880 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
