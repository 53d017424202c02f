/*
 * Binds ServiceAgreementActivity's title and WebView fields from the given root and sends the back
 * image's clicks to onViewClicked; unbind clears the fields, detaches that listener and throws if
 * it is called twice.
 */
package com.telrovex.app.module.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class ServiceAgreementActivity_ViewBinding implements Unbinder {
  private ServiceAgreementActivity target;

  /**
   * Kept only so unbind can remove the back view's listener, since the activity has no field for
   * it.
   */
  private View ivBackView;

  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
    // The decor view is the root here, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAgreementActivity_ViewBinding(final ServiceAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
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
    ServiceAgreementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBreakTitle = null;
    target.wvWebView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
