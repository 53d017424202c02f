/*
 * Binds PrinterShutActivity's tvBreakTitle field to the view with id tv_break_title, looked up
 * under the activity's window decor view by default, and clears it again on unbind. The lookup
 * fails with an exception naming the field if the id is missing or of another type, and a second
 * unbind throws IllegalStateException.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class PrinterShutActivity_ViewBinding implements Unbinder {
  private PrinterShutActivity target;

  @UiThread
  public PrinterShutActivity_ViewBinding(PrinterShutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterShutActivity_ViewBinding(PrinterShutActivity target, View source) {
    this.target = target;

    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterShutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
  }
}
