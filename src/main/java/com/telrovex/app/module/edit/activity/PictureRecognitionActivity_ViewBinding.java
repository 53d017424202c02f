/*
 * Binds PictureRecognitionActivity's title and text field, and routes its back and save views to
 * onViewClicked through debounced listeners. unbind reverses all of this and throws if called a
 * second time.
 */
package com.telrovex.app.module.edit.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class PictureRecognitionActivity_ViewBinding implements Unbinder {
  private PictureRecognitionActivity target;

  private View view7f0902d3;

  private View view7f090873;

  @UiThread
  public PictureRecognitionActivity_ViewBinding(PictureRecognitionActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureRecognitionActivity_ViewBinding(final PictureRecognitionActivity target,
      View source) {
    this.target = target;

    View view;
    // These required lookups fail at once, naming the quoted field, when the view is missing or
    // has the wrong type.
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.etImageContent = Utils.findRequiredViewAsType(source, R.id.et_image_content, "field 'etImageContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f090873 = view;
    // Debouncing ignores quick repeat taps, so save cannot return a result twice from one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureRecognitionActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.etImageContent = null;

    // The saved view references are what allow the listeners to be detached.
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
