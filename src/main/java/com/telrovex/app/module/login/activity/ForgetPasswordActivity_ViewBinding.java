/*
 * Binds the phone-verification screen's views into ForgetPasswordActivity through Butterknife. It
 * routes clicks on the area code, clear, get-code, back and next-step views to the activity's
 * onViewClicked. The constructor looks up each required view, casts the views the activity keeps
 * as typed fields, and attaches a debouncing listener to each clickable one. unbind nulls those
 * fields and detaches every listener. The binding is single-use: a second unbind throws.
 */
package com.telrovex.app.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * These references exist only so unbind can remove the listeners; iv_back and btn_next_step are
   * tracked here but not stored on the activity.
   */
  private View tvAreaCodeClick;

  private View ivDeletePhoneNumberClick;

  private View btnGetCodeClick;

  private View ivBackClick;

  private View btnNextStepClick;

  /**
   * Searches from the decor view, so it must run after the activity has set its content view, or
   * the required lookups fail.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    View view;
    // This view is both a field and a click source, so a single lookup serves both purposes and
    // the descriptive string names both.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber' and method 'onViewClicked'");
    target.ivDeletePhoneNumber = Utils.castView(view, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber'", ImageView.class);
    ivDeletePhoneNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeClick = view;
    // The get-code button's clickability is also toggled by the activity during a countdown; the
    // debouncing listener only drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View because the activity only sets its height.
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.viewPlaceHolder, "field 'viewPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next-step button is looked up only for its listener, since the activity reads no state
    // from it.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is nulled first, so repeated unbind calls fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.tvAreaCode = null;
    target.etPhoneNumber = null;
    target.ivDeletePhoneNumber = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.viewPlaceHolder = null;

    // Detaching the listeners drops the views' hold on the anonymous listeners that capture the
    // activity.
    tvAreaCodeClick.setOnClickListener(null);
    tvAreaCodeClick = null;
    ivDeletePhoneNumberClick.setOnClickListener(null);
    ivDeletePhoneNumberClick = null;
    btnGetCodeClick.setOnClickListener(null);
    btnGetCodeClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnNextStepClick.setOnClickListener(null);
    btnNextStepClick = null;
  }
}
