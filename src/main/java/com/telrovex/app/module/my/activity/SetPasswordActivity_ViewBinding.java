/*
 * Connects SetPasswordActivity's annotated fields and click handler to views in its layout, and
 * later releases them. The constructor looks up every required view by id and assigns it to the
 * activity's field. It sends clicks on both clear icons, the back icon and the register button to
 * onViewClicked. unbind reverses this: it nulls the fields, removes the listeners, and can run
 * only once.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call sees null and throws.
   */
  private SetPasswordActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity's own field has been cleared.
   */
  private View viewDeleteNewPassword1;

  private View viewDeleteNewPassword2;

  /**
   * The back and register views have no field in the activity, so these references are the only
   * ones held for them.
   */
  private View viewBack;

  private View viewRegistered;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.cbShowPasswordNew = Utils.findRequiredViewAsType(source, R.id.cb_show_password_new, "field 'cbShowPasswordNew'", CheckBox.class);
    target.cbShowPasswordNewTwo = Utils.findRequiredViewAsType(source, R.id.cb_show_two_password_new, "field 'cbShowPasswordNewTwo'", CheckBox.class);
    target.etNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'etNewPassword1'", EditText.class);
    // findRequiredView fails with an exception that names the field and method if the id is
    // missing from the layout. This catches a layout that no longer matches the bindings.
    view = Utils.findRequiredView(source, R.id.iv_delete_new_password1, "field 'ivDeleteNewPassword1' and method 'onViewClicked'");
    target.ivDeleteNewPassword1 = Utils.castView(view, R.id.iv_delete_new_password1, "field 'ivDeleteNewPassword1'", ImageView.class);
    viewDeleteNewPassword1 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'etNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_new_password2, "field 'ivDeleteNewPassword2' and method 'onViewClicked'");
    target.ivDeleteNewPassword2 = Utils.castView(view, R.id.iv_delete_new_password2, "field 'ivDeleteNewPassword2'", ImageView.class);
    viewDeleteNewPassword2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.viewPlaceHolder, "field 'viewPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the button that starts the password submission, through onViewClicked and then
    // SetPassword.
    view = Utils.findRequiredView(source, R.id.btn_registered, "method 'onViewClicked'");
    viewRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Reading target into a local variable first lets the method clear the field early and still
    // reach the activity to null its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.cbShowPasswordNew = null;
    target.cbShowPasswordNewTwo = null;
    target.etNewPassword1 = null;
    target.ivDeleteNewPassword1 = null;
    target.etNewPassword2 = null;
    target.ivDeleteNewPassword2 = null;
    target.viewPlaceHolder = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewDeleteNewPassword1.setOnClickListener(null);
    viewDeleteNewPassword1 = null;
    viewDeleteNewPassword2.setOnClickListener(null);
    viewDeleteNewPassword2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegistered.setOnClickListener(null);
    viewRegistered = null;
  }
}
