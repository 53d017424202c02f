/*
 * Connects UpdatePasswordActivity to its layout: the constructor looks up each view by id, assigns
 * it to the matching field of the activity, and gives every clickable view a listener that
 * forwards to onViewClicked. Each clickable view is also kept in a field of this class so that
 * unbind can detach its listener. unbind is the reverse step: it clears the activity's view
 * fields, removes the listeners and can run only once. Between construction and unbind, the
 * activity's annotated fields are non-null.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call finds null here and throws.
     */
    private UpdatePasswordActivity target;

    /**
     * References to the five clickable views, kept only so unbind can remove their listeners and
     * drop the views.
     */
    private View viewDeleteOldPassword;
    private View viewDeleteNewPassword1;
    private View viewDeleteNewPassword2;
    private View viewBack;
    private View viewRegistered;

    /**
     * Searches from the window's decor view, so every id in the activity's whole layout can be
     * found.
     */
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        // findRequiredView fails with an exception when the id is absent, and castView then checks
        // that the view really is an ImageView before assigning it.
        View view = Utils.findRequiredView(source, R.id.iv_delete_old_password, "field 'ivDeleteOldPassword' and method 'onViewClicked'");
        target.ivDeleteOldPassword = Utils.castView(view, R.id.iv_delete_old_password, "field 'ivDeleteOldPassword'", ImageView.class);
        viewDeleteOldPassword = view;
        // A DebouncingOnClickListener drops rapid repeated clicks, so quick taps on submit do not
        // start several requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cbShowPassword'", CheckBox.class);
        target.cbShowPasswordNew = Utils.findRequiredViewAsType(source, R.id.cb_show_password_new, "field 'cbShowPasswordNew'", CheckBox.class);
        target.cbShowPasswordNewTwo = Utils.findRequiredViewAsType(source, R.id.cb_show_two_password_new, "field 'cbShowPasswordNewTwo'", CheckBox.class);
        target.etNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'etNewPassword1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_new_password1, "field 'ivDeleteNewPassword1' and method 'onViewClicked'");
        target.ivDeleteNewPassword1 = Utils.castView(view, R.id.iv_delete_new_password1, "field 'ivDeleteNewPassword1'", ImageView.class);
        viewDeleteNewPassword1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'etNewPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_new_password2, "field 'ivDeleteNewPassword2' and method 'onViewClicked'");
        target.ivDeleteNewPassword2 = Utils.castView(view, R.id.iv_delete_new_password2, "field 'ivDeleteNewPassword2'", ImageView.class);
        viewDeleteNewPassword2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Stored as a plain View with no cast, since only its layout params are used.
        target.viewPlaceHolder = Utils.findRequiredView(source, R.id.viewPlaceHolder, "field 'viewPlaceHolder'");
        // The back and submit views have no field in the activity; they are looked up only to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_registered, "method 'onViewClicked'");
        viewRegistered = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // Guards against a second unbind, which would otherwise call methods on views already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBreakTitle = null;
        target.etOldPassword = null;
        target.ivDeleteOldPassword = null;
        target.cbShowPassword = null;
        target.cbShowPasswordNew = null;
        target.cbShowPasswordNewTwo = null;
        target.etNewPassword1 = null;
        target.ivDeleteNewPassword1 = null;
        target.etNewPassword2 = null;
        target.ivDeleteNewPassword2 = null;
        target.viewPlaceHolder = null;

        // Removing each listener ends the references from these views to the activity.
        viewDeleteOldPassword.setOnClickListener(null);
        viewDeleteOldPassword = null;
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
