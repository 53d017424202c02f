/*
 * Wires the second password-reset screen's views into ForgetPassword2Activity through Butterknife
 * and forwards clicks on four views to the activity's onViewClicked. The constructor looks up each
 * required view under the source root, casts it where the activity keeps a typed field, and
 * attaches a debouncing listener. unbind reverses this: it nulls the activity's view fields and
 * detaches every listener it attached. It may be called only once per binding.
 */
package com.telrovex.app.module.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class ForgetPassword2Activity_ViewBinding implements Unbinder {
  private ForgetPassword2Activity target;

  /**
   * Click targets are held here, apart from the activity's fields, so unbind can detach their
   * listeners; the back and submit views have no activity field at all.
   */
  private View ivDeletePasswordClick;

  private View ivDeletePassword2Click;

  private View ivBackClick;

  private View btnForgetPasswordClick;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail.
   */
  public ForgetPassword2Activity_ViewBinding(ForgetPassword2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassword2Activity_ViewBinding(final ForgetPassword2Activity target, View source) {
    this.target = target;

    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing-view error says which
    // bindings needed it.
    view = Utils.findRequiredView(source, R.id.iv_delete_password, "field 'ivDeletePassword' and method 'onViewClicked'");
    target.ivDeletePassword = Utils.castView(view, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
    ivDeletePasswordClick = view;
    // Each listener only forwards to onViewClicked, which has to tell the clicked views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cbShowPassword'", CheckBox.class);
    target.cbShowPasswordTwo = Utils.findRequiredViewAsType(source, R.id.cb_show_two_password, "field 'cbShowPasswordTwo'", CheckBox.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_password2, "field 'ivDeletePassword2' and method 'onViewClicked'");
    target.ivDeletePassword2 = Utils.castView(view, R.id.iv_delete_password2, "field 'ivDeletePassword2'", ImageView.class);
    ivDeletePassword2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, because the activity only resizes it.
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.viewPlaceHolder, "field 'viewPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onViewClicked'");
    btnForgetPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassword2Activity target = this.target;
    // A second call throws; target is cleared before the fields so the binding counts as released
    // even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.etPassword = null;
    target.ivDeletePassword = null;
    target.cbShowPassword = null;
    target.cbShowPasswordTwo = null;
    target.etPassword2 = null;
    target.ivDeletePassword2 = null;
    target.viewPlaceHolder = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivDeletePasswordClick.setOnClickListener(null);
    ivDeletePasswordClick = null;
    ivDeletePassword2Click.setOnClickListener(null);
    ivDeletePassword2Click = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnForgetPasswordClick.setOnClickListener(null);
    btnForgetPasswordClick = null;
  }
}
