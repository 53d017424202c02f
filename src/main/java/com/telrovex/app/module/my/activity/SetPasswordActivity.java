/*
 * Lets the user set a new password, entered twice, and send it to the server. initView wires the
 * text watchers and show-password checkboxes and creates the progress dialog that SetPassword
 * later shows. A click on the register button runs SetPassword, which checks the input locally and
 * stops at the first failing rule with a toast. When all rules pass, it posts a "password.set"
 * request through ApiClient. On success it records in PrinterPreferences that a password is set
 * and closes the screen; on failure it shows the error and, where RomUtils.isEmui() is true,
 * closes the keyboard.
 */
package com.telrovex.app.module.my.activity;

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
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.RomUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ScreenUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import h.k.c.log.Logger2;
import qiu.niorgai.StatusBarCompat;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPasswordActivity extends BKBaseActivity {
    @BindView(R.id.cb_show_password_new)
    CheckBox cbShowPasswordNew;
    @BindView(R.id.et_new_password1)
    EditText etNewPassword1;
    @BindView(R.id.iv_delete_new_password1)
    ImageView ivDeleteNewPassword1;
    @BindView(R.id.et_new_password2)
    EditText etNewPassword2;
    @BindView(R.id.iv_delete_new_password2)
    ImageView ivDeleteNewPassword2;
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.cb_show_two_password_new)
    CheckBox cbShowPasswordNewTwo;
    @BindView(R.id.viewPlaceHolder)
    View viewPlaceHolder;



    /**
     * Created in initView and shown only after SetPassword's local checks pass. Both callback
     * paths dismiss it, so initView must run before SetPassword is first called.
     */
    private ProgressDialog newProgressDialog;// 设置密码弹出框

    /**
     * Gives each password field its own checkbox, so the two fields can be shown or masked
     * separately.
     */
    private void initCheckBox() {
        cbShowPasswordNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box shows the text in plain form and an unchecked box masks it.
                etNewPassword1.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end of the text after the display mode changes, so
                // typing continues where it left off.
                etNewPassword1.setSelection(etNewPassword1.getText().length());
            }
        });

        cbShowPasswordNewTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etNewPassword2.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etNewPassword2.setSelection(etNewPassword2.getText().length());
            }
        });
    }


    /**
     * Shows each field's clear icon only while that field holds text. INVISIBLE, rather than GONE,
     * keeps the icon's space in the layout, so the field does not shift when the icon appears.
     */
    private void initEditText() {
        etNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeleteNewPassword1.setVisibility(TextUtils.isEmpty(etNewPassword1.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeleteNewPassword2.setVisibility(TextUtils.isEmpty(etNewPassword2.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Checks the input in a fixed order: empty first field, length, pattern, then whether the two
     * entries match. Only the first failing check is reported. Only etNewPassword1 is tested
     * against length and pattern; the second entry just has to equal it.
     */
    void SetPassword() {
        String password=etNewPassword1.getText().toString();
        String passwordsure=etNewPassword2.getText().toString();
        if (TextUtils.isEmpty(password) ) {
            TubeToast.show(getString(R.string.password_can_not_be_blank));
            return;
        }

        // For example, "abc12" has length 5, so it gets the length message and the pattern check
        // never runs.
        if (password.length() < 6) {
            TubeToast.show(getString(R.string.password_cannot_be_lower_than_6_digits));
            return;
        }

        // The pattern comes from a string resource and is compiled on every call. matches()
        // requires the whole password to fit the pattern, not just part of it.
        Pattern p = Pattern.compile(getString(R.string.password_regularity));
        Matcher m = p.matcher(password);
        boolean b = m.matches();
        if (!b) {
            TubeToast.show(getString(R.string.the_password_format_is_incorrect));
            return;
        }


        // The comparison is case-sensitive, so "Abc123" and "abc123" count as a mismatch.
        if (!password.equals(passwordsure)) {
            TubeToast.show(getString(R.string.two_passwords_are_inconsistent));
            return;
        }
        // The dialog is shown only once every local check has passed, so a rejected input never
        // shows it.
        newProgressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "password.set");
        map.put("new_password1", password);
        map.put("new_password2", passwordsure);

        // Both entries are sent, even though they are known to be equal at this point.
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String error) {
                newProgressDialog.dismiss();
                TubeToast.show(error);
                hideHuaWeiKeyboard();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                // A response can arrive through the success callback and still carry a failure,
                // which isSuccess() tells apart.
                if (response.isSuccess()){
                    TubeToast.show(getString(R.string.successfully_modified));
                   // Stores 1 in PrinterPreferences to record that the account now has a password,
                   // then closes this activity through ActivityStack.
                   PrinterPreferences.setIsPassword(1);
                    ActivityStack.getManager().finishActivity(SetPasswordActivity.this);
                }else {
                    // Passes the server's code and description to ErrorCodeToaster, which builds
                    // the message shown to the user.
                    ErrorCodeToaster.show(getActivity(),response.getCode(),response.getDesc());
                    hideHuaWeiKeyboard();
                }
            }
        });

    }

    @Override
    protected void initData() {
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initStatusBar() {
        StatusBarCompat.translucentStatusBar(this, true);
        // The status bar is made translucent, so content would otherwise draw beneath it. Giving
        // the placeholder view the status bar's height pushes the layout down by exactly that
        // amount.
        viewPlaceHolder.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText("");

        initEditText();
        initCheckBox();
        newProgressDialog = new ProgressDialog(this);
        Logger2.info("test","UpdatePasswordActivity");
    }

    /**
     * Handles clicks from the four views bound in SetPasswordActivity_ViewBinding, which routes
     * each of them here.
     */
    @OnClick({R.id.btn_registered, R.id.iv_delete_new_password1, R.id.iv_delete_new_password2,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_new_password1:
                etNewPassword1.setText("");
                // setText("") already hides the icon through the text watcher. Hiding it here as
                // well does the same thing directly.
                view.setVisibility(View.INVISIBLE);

                break;
            case R.id.iv_delete_new_password2:
                etNewPassword2.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_registered:
                SetPassword();
                break;
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;

        }
    }

    /**
     * Acts only when RomUtils.isEmui() is true and the focused view is an EditText. Otherwise the
     * keyboard is left as it is.
     */
    void hideHuaWeiKeyboard() {
        if (RomUtils.isEmui()) {
            View view = getWindow().getDecorView().findFocus();
            if (view instanceof EditText) {
                KeyboardUtils2.closeKeybord(((EditText) view), this);
            }
        }
    }

}
