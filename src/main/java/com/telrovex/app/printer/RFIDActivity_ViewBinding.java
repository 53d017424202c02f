/*
 * Ties RFIDActivity to its layout by looking up each view by id under a root view. It stores three
 * of them in the activity's fields and routes clicks on six views to the single onViewClicked
 * handler. The constructor does every lookup at once and fails if a required view is absent. The
 * six clickable views are kept in fields so that unbind can detach their listeners. unbind can
 * succeed only once, and it clears the activity's view fields and every listener.
 */
package com.telrovex.app.printer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class RFIDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private RFIDActivity target;

  private View viewIvBack;

  private View viewJianXDibian;

  private View viewJiaXDibian;

  private View viewTextXDibian;

  private View viewTvSend;

  private View viewTvToAntenna;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public RFIDActivity_ViewBinding(RFIDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RFIDActivity_ViewBinding(final RFIDActivity target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    // iv_back and text_x_dibian each need both a field and a listener. One lookup serves both
    // roles, and the view is then cast to its declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling doClick, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_x_dibian, "field 'textViewdibian' and method 'onViewClicked'");
    target.textViewdibian = Utils.castView(view, R.id.text_x_dibian, "field 'textViewdibian'", TextView.class);
    viewTextXDibian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The minus, plus, send and antenna views have no field in the activity. They are kept here
    // only so that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.jian_x_dibian, "method 'onViewClicked'");
    viewJianXDibian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_x_dibian, "method 'onViewClicked'");
    viewJiaXDibian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_antenna, "method 'onViewClicked'");
    viewTvToAntenna = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RFIDActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.ivBack = null;
    target.textViewdibian = null;

    // Removing each listener drops the reference the anonymous listener holds to the activity, and
    // then the stored view is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTextXDibian.setOnClickListener(null);
    viewTextXDibian = null;
    viewJianXDibian.setOnClickListener(null);
    viewJianXDibian = null;
    viewJiaXDibian.setOnClickListener(null);
    viewJiaXDibian = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvToAntenna.setOnClickListener(null);
    viewTvToAntenna = null;
  }
}
