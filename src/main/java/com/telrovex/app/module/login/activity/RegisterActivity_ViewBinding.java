/*
 * Binds RegisterActivity's registration-form views and sends all of its clickable views to the
 * activity's single onViewClicked handler. The constructor looks up each view under the given
 * root. It assigns the typed ones to the activity's fields and keeps its own reference to every
 * view that gets a click listener. unbind later uses those references to detach the listeners and
 * clear everything. Construction must come after the activity's layout is set, and unbind may run
 * only once per binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after unbind, which is how a
   * second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove it,
   * even for views such as iv_back that are not stored on the activity.
   */
  private View ivDeletePhoneNumberView;

  private View ivDeletePasswordView;

  private View tvAreaCodeView;

  private View btnGetCodeView;

  private View ivBackView;

  private View btnRegisteredView;

  private View tvProtocol1View;

  private View tvProtocol2View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field where there
    // is one, remembered in a field here, then given a listener.
    View view;
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // The description names both the field and the method, so the failure for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber' and method 'onViewClicked'");
    target.ivDeletePhoneNumber = Utils.castView(view, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber'", ImageView.class);
    ivDeletePhoneNumberView = view;
    // A debouncing listener drops a click that follows an accepted one too closely, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to the same method, which has to tell them apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_password, "field 'ivDeletePassword' and method 'onViewClicked'");
    target.ivDeletePassword = Utils.castView(view, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
    ivDeletePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cbShowPassword'", CheckBox.class);
    target.cbIsProtocol = Utils.findRequiredViewAsType(source, R.id.cb_is_protocol, "field 'cbIsProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.passwordRule = Utils.findRequiredViewAsType(source, R.id.password_rule, "field 'passwordRule'", TextView.class);
    // Bound as a plain View with no type check, unlike the fields above.
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.viewPlaceHolder, "field 'viewPlaceHolder'");
    // Only the listener is bound here; the activity gets no field for this view, so the reference
    // below is the only one kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registered, "method 'onViewClicked'");
    btnRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here rather than calling methods on views that were already set to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.tvBreakTitle = null;
    target.etPhoneNumber = null;
    target.ivDeletePhoneNumber = null;
    target.etPassword = null;
    target.ivDeletePassword = null;
    target.cbShowPassword = null;
    target.cbIsProtocol = null;
    target.tvAreaCode = null;
    target.btnGetCode = null;
    target.etCode = null;
    target.passwordRule = null;
    target.viewPlaceHolder = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    ivDeletePhoneNumberView.setOnClickListener(null);
    ivDeletePhoneNumberView = null;
    ivDeletePasswordView.setOnClickListener(null);
    ivDeletePasswordView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
  }
}
