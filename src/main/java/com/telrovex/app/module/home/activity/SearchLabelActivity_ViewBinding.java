/*
 * Binds SearchLabelActivity's annotated views and click handlers to its layout. The constructor
 * looks up each required view by id, casts it and stores it in the activity's fields. It then
 * attaches debouncing click listeners to iv_delete and iv_back, and both listeners call
 * onViewClicked. unbind reverses all of this, nulling the fields and removing the listeners, and
 * may run only once.
 */
package com.telrovex.app.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class SearchLabelActivity_ViewBinding implements Unbinder {
  private SearchLabelActivity target;

  /**
   * Kept only so that unbind can remove the click listener later; the same applies to ivBackView.
   */
  private View ivDeleteView;

  private View ivBackView;

  public SearchLabelActivity_ViewBinding(SearchLabelActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchLabelActivity_ViewBinding(final SearchLabelActivity target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    // A single lookup serves both the ivDelete field and its click handler, so the view is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.templateNameOrSize = Utils.findRequiredViewAsType(source, R.id.TemplateNameOrSize, "field 'templateNameOrSize'", EditText.class);
    target.layoutNoResults = Utils.findRequiredViewAsType(source, R.id.layoutNoResults, "field 'layoutNoResults'", LinearLayout.class);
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
    SearchLabelActivity target = this.target;
    // A second call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.rvRecyclerView = null;
    target.ivDelete = null;
    target.templateNameOrSize = null;
    target.layoutNoResults = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
