/*
 * Second step of password recovery. The user types a new password twice, and it is posted as
 * "password.find" with the phone number from the "mobile" intent extra. Two text watchers show
 * each field's clear icon only when that field has text, and two check boxes switch each field
 * between masked and plain text. forgetPassword validates locally before showing the progress
 * dialog and posting. On success it finishes ForgetPasswordActivity and then this screen.
 */
package com.telrovex.app.module.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.ScreenUtils;

import qiu.niorgai.StatusBarCompat;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置新密码
 */
public class ForgetPassword2Activity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;
    @BindView(R.id.cb_show_password)
    CheckBox cbShowPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.iv_delete_password2)
    ImageView ivDeletePassword2;
    @BindView(R.id.cb_show_two_password)
    CheckBox cbShowPasswordTwo;
    @BindView(R.id.viewPlaceHolder)
    View viewPlaceHolder;

    /**
     * Phone number from the "mobile" intent extra, read in initView. It is not validated here and
     * is sent as given.
     */
    private String mobile;
    private ProgressDialog newProgressDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_password2;
    }

    @Override
    protected void initStatusBar() {
        StatusBarCompat.translucentStatusBar(this, true);
        // Sets the placeholder to the status bar height so the title row sits below the
        // translucent status bar.
        viewPlaceHolder.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText("");

        initEditText();
        initCheckBox();

        mobile = getIntent().getStringExtra("mobile");

        newProgressDialog = new ProgressDialog(this);
    }

    /**
     * 输入框
     */
    private void initEditText() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields follow the same rule: the icon tracks whether the field is empty, so
                // deleting the last character hides it.
                ivDeletePassword.setVisibility(TextUtils.isEmpty(etPassword.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeletePassword2.setVisibility(TextUtils.isEmpty(etPassword2.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * CheckBox
     */
    private void initCheckBox() {
        cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them; the second check box does the same for
                // the confirmation field.
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is placed back at
                // the end of the text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });

        cbShowPasswordTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword2.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etPassword2.setSelection(etPassword2.getText().length());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_delete_password, R.id.iv_delete_password2, R.id.btn_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.iv_delete_password:
                etPassword.setText("");
                // Hides the icon at once; the watcher would also hide it once the field is empty.
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_password2:
                etPassword2.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_forget_password:
                forgetPassword();
                break;
            default:
                break;
        }
    }

    // 忘记密码
    void forgetPassword() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty, shorter than 6 characters, not matching the pattern, then the two entries
        // differing. For example, "abc" fails the length check before the pattern is tried.
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();
        if (TextUtils.isEmpty(password)) {
            TubeToast.show(getString(R.string.password_can_not_be_blank));
            return;
        }
        if (password.length() < 6) {
            TubeToast.show(getString(R.string.password_cannot_be_lower_than_6_digits));
            return;
        }
        // The pattern is compiled from a string resource on every call. matches() requires the
        // whole password to fit it, not just part of it.
        Pattern pt = Pattern.compile(getString(R.string.password_regularity)); // 设置匹配规则
        Matcher mc = pt.matcher(password);    // 用输入的密码进行匹配
        if (!mc.matches()) {
            TubeToast.show(getString(R.string.the_password_format_is_incorrect));
            return;
        }
        // Only password is checked for length and pattern. password2 passes those checks only by
        // being equal to it.
        if (!password.equals(password2)) {
            TubeToast.show(getString(R.string.two_passwords_are_inconsistent));
            return;
        }

        // 加载动画
        newProgressDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("method", "password.find");
        map.put("mobile", mobile); // 手机号码
        map.put("new_password1", password); // 密码
        // Both entries are sent, although they are equal by this point.
        map.put("new_password2", password2);
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();

                if (response != null) {
                    // "0" is the only code treated as success.
                    if ("0".equals(response.getCode())) {
                        // The earlier recovery screen is finished by class before this screen
                        // finishes itself.
                        ActivityStack.getManager().finishActivity(ForgetPasswordActivity.class);
                        // The success message goes through ErrorCodeToaster with code "0" and
                        // local text instead of the server description.
                        ErrorCodeToaster.show(getActivity(), response.getCode(), getString(R.string.password_setting_is_successful));
                        ActivityStack.getManager().finishActivity(ForgetPassword2Activity.this);
                    } else {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String error) {
                // The dialog is dismissed on the failure path as on success, and the error text is
                // shown as the toast.
                newProgressDialog.dismiss();
                TubeToast.show(error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
