/*
 * Connects UpdatePhoneNumberActivity's fields to views in its layout and routes clicks on five
 * views to its onViewClicked. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each id through ButterKnife's Utils, which throws
 * when a required view is missing or has the wrong type, and keeps the clickable views so unbind
 * can detach them. unbind clears every field this class set and can succeed only once.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class UpdatePhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value marks the bindings as already
     * cleared.
     */
    private UpdatePhoneNumberActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View deletePhoneNumberView;
    private View areaCodeView;
    private View carryOutView;
    private View getCodeView;
    private View backView;

    public UpdatePhoneNumberActivity_ViewBinding(UpdatePhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePhoneNumberActivity_ViewBinding(final UpdatePhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        // A view bound to both a field and the click method is looked up once, cast for the field
        // and given the listener. The description names both so an error message identifies them.
        view = Utils.findRequiredView(source, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber' and method 'onViewClicked'");
        target.ivDeletePhoneNumber = Utils.castView(view, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber'", ImageView.class);
        deletePhoneNumberView = view;
        // The debouncing listener ignores further clicks until a posted reset runs, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        areaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_carry_out, "field 'btnCarryOut' and method 'onViewClicked'");
        target.btnCarryOut = Utils.castView(view, R.id.btn_carry_out, "field 'btnCarryOut'", Button.class);
        carryOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have fields but no click binding, so they are only looked up and cast.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.revoke_call1 = Utils.findRequiredViewAsType(source, R.id.revoke_call1, "field 'revoke_call1'", LinearLayout.class);
        target.revoke_call = Utils.findRequiredViewAsType(source, R.id.revoke_call, "field 'revoke_call'", LinearLayout.class);
        target.revoke_v1 = Utils.findRequiredView(source, R.id.revoke_v1, "field 'revoke_v1'");
        target.revoke_v = Utils.findRequiredView(source, R.id.revoke_v, "field 'revoke_v'");
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number1, "field 'tvPhoneNumber'", TextView.class);
        target.tvAreaCode1 = Utils.findRequiredViewAsType(source, R.id.tv_area_code1, "field 'tvAreaCode1'", TextView.class);
        target.viewPlaceHolder = Utils.findRequiredView(source, R.id.viewPlaceHolder, "field 'viewPlaceHolder'");
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The back button has no field, only the click method, so the view is kept just for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePhoneNumberActivity target = this.target;
        // A second call fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, so the activity no longer holds the views.
        target.tvBreakTitle = null;
        target.etPhoneNumber = null;
        target.ivDeletePhoneNumber = null;
        target.tvAreaCode = null;
        target.btnCarryOut = null;
        target.btnGetCode = null;
        target.etCode = null;
        target.revoke_call1 = null;
        target.revoke_call = null;
        target.revoke_v1 = null;
        target.revoke_v = null;
        target.tvPhoneNumber = null;
        target.tvAreaCode1 = null;
        target.viewPlaceHolder = null;
        target.titleText = null;

        // Detaching each listener stops the views from keeping a reference to the activity through
        // target.
        deletePhoneNumberView.setOnClickListener(null);
        deletePhoneNumberView = null;
        areaCodeView.setOnClickListener(null);
        areaCodeView = null;
        carryOutView.setOnClickListener(null);
        carryOutView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
