/*
 * Connects ProfileActivity to its layout: five view fields are assigned, and eight clickable views
 * get listeners that all forward to onViewClicked. References to those eight views are kept so
 * that unbind can detach their listeners and drop every reference to the activity. Every lookup is
 * required, so binding must happen after the layout is set, or it fails on the first missing id.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Held only so unbind can remove the listener; the seven view fields below serve the same
   * purpose for their rows.
   */
  private View ivBackView;

  private View rlMyAvatarView;

  private View rlNicknameView;

  private View rlAccountView;

  private View rlChangePasswordView;

  private View rlChangePhoneNumberView;

  private View rlSignOutView;

  private View rlRevokeView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The default source is the window's decor view, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // given type, instead of leaving a null field.
    target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ivCenterImageHead = Utils.findRequiredViewAsType(source, R.id.iv_center_img_head, "field 'ivCenterImageHead'", CircleImageView.class);
    target.tvUpdatePassword = Utils.findRequiredViewAsType(source, R.id.tv_update_password, "field 'tvUpdatePassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap does not open two dialogs or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_avatar, "method 'onViewClicked'");
    rlMyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_account gets a listener like the other rows, but onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onViewClicked'");
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onViewClicked'");
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone_number, "method 'onViewClicked'");
    rlChangePhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_out, "method 'onViewClicked'");
    rlSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_revoke, "method 'onViewClicked'");
    rlRevokeView = view;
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
    // Copied to a local before the field is cleared so the views below can still be nulled; the
    // null check makes a second call throw.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakTitle = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.ivCenterImageHead = null;
    target.tvUpdatePassword = null;

    // Each listener holds the activity, so removing them lets the activity be released even if a
    // view outlives it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlMyAvatarView.setOnClickListener(null);
    rlMyAvatarView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlChangePhoneNumberView.setOnClickListener(null);
    rlChangePhoneNumberView = null;
    rlSignOutView.setOnClickListener(null);
    rlSignOutView = null;
    rlRevokeView.setOnClickListener(null);
    rlRevokeView = null;
  }
}
