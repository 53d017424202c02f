/*
 * Binds the identification result screen into its activity: the action label, title, content field
 * and title bar view. Clicks on the action label and the back icon are routed to onViewClicked
 * through debouncing listeners. unbind clears those fields and detaches the listeners, and may run
 * only once.
 */
package com.telrovex.app.module.edit2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class IdentificationResultActivity_ViewBinding implements Unbinder {
  private IdentificationResultActivity target;

  private View view7f0907fb;
  private View view7f0902d3;

  public @UiThread IdentificationResultActivity_ViewBinding(IdentificationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public @UiThread IdentificationResultActivity_ViewBinding(final IdentificationResultActivity target,
      View source) {
    this.target = target;

    // The action label is both a field and a click source, so it is looked up once and then cast
    // and given a listener.
    view7f0907fb = Utils.findRequiredView(source, R.id.tv_break_settings, "field 'tvSettings' and method 'onViewClicked'");
    target.tvSettings = Utils.castView(view7f0907fb, R.id.tv_break_settings, "field 'tvSettings'", TextView.class);
    view7f0907fb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // viewTitle is kept as a plain View with no cast, so any view type in the layout is accepted.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    view7f0902d3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0902d3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentificationResultActivity target = this.target;
    // A repeat call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettings = null;
    target.tvBreakTitle = null;
    target.etContent = null;
    target.viewTitle = null;

    // Removing the listeners drops the references they hold to the activity.
    view7f0907fb.setOnClickListener(null);
    view7f0907fb = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
