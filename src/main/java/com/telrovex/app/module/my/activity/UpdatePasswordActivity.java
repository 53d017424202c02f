/*
 * Runs the change-password screen: three password fields, each with a show/hide checkbox and a
 * clear icon, plus a submit button and a back button. Views and click handling arrive through the
 * companion binding class, which fills the annotated fields and routes clicks to onViewClicked.
 * initView wires the text watchers and checkboxes and creates the progress dialog. On submit,
 * updatePassword checks the inputs locally and posts them to the server. On success it clears the
 * stored login state, posts a refresh event and closes this screen and ProfileActivity.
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
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.RomUtils;
import com.telrovex.app.util.ScreenUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import h.k.c.log.Logger2;

import qiu.niorgai.StatusBarCompat;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class UpdatePasswordActivity extends BKBaseActivity {
    /**
     * These bound fields are package-private because the binding class assigns them directly and
     * sets them back to null on unbind.
     */
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.iv_delete_old_password)
    ImageView ivDeleteOldPassword;
    @BindView(R.id.cb_show_password)
    CheckBox cbShowPassword;
    @BindView(R.id.cb_show_password_new)
    CheckBox cbShowPasswordNew;
    @BindView(R.id.cb_show_two_password_new)
    CheckBox cbShowPasswordNewTwo;
    @BindView(R.id.et_new_password1)
    EditText etNewPassword1;
    @BindView(R.id.iv_delete_new_password1)
    ImageView ivDeleteNewPassword1;
    @BindView(R.id.et_new_password2)
    EditText etNewPassword2;
    @BindView(R.id.iv_delete_new_password2)
    ImageView ivDeleteNewPassword2;
    @BindView(R.id.viewPlaceHolder)
    View viewPlaceHolder;

    /**
     * Shown just before the request is posted and dismissed first thing in both the failure and
     * success callbacks.
     */
    private ProgressDialog newProgressDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the title text to an empty string.
        tvBreakTitle.setText("");
        initEditText();
        initCheckBox();
        // Created once here and reused for every submit.
        newProgressDialog = new ProgressDialog(this);
        Logger2.i("test", "UpdatePasswordActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initStatusBar() {
        StatusBarCompat.translucentStatusBar(this, true);
        // The status bar is made translucent, so content can draw under it; sizing the placeholder
        // view to the status bar's height pushes the visible content below it.
        viewPlaceHolder.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    }




    /**
     * Gives each of the three password fields its own show/hide toggle; the three listeners differ
     * only in which EditText they change.
     */
    private void initCheckBox() {
        cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the switch; for text "abc" the selection becomes 3.
                etOldPassword.setSelection(etOldPassword.getText().length());
            }
        });
        cbShowPasswordNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    etNewPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNewPassword1.setSelection(etNewPassword1.getText().length());
            }
        });
        cbShowPasswordNewTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    etNewPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNewPassword2.setSelection(etNewPassword2.getText().length());
            }
        });
    }

    /**
     * Keeps each clear icon in step with its field, so an icon is visible only while its field
     * holds text.
     */
    private void initEditText() {
        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit: typing "a" into an empty field shows the icon, and
                // deleting back to "" hides it again as INVISIBLE.
                ivDeleteOldPassword.setVisibility(TextUtils.isEmpty(etOldPassword.getText().toString())
                        ? View.INVISIBLE : View.VISIBLE);
            }
        });
        etNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ivDeleteNewPassword1.setVisibility(TextUtils.isEmpty(etNewPassword1.getText().toString())
                        ? View.INVISIBLE : View.VISIBLE);
            }
        });
        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ivDeleteNewPassword2.setVisibility(TextUtils.isEmpty(etNewPassword2.getText().toString())
                        ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Single handler for every click the binding class routes here; the switch picks the action by
     * view id.
     */
    @OnClick({R.id.btn_registered, R.id.iv_back, R.id.iv_delete_new_password1,
             R.id.iv_delete_new_password2, R.id.iv_delete_old_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_old_password:
                // setText("") also fires the field's text watcher, which hides the icon too; the
                // explicit setVisibility below gives the same result.
                etOldPassword.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_new_password1:
                etNewPassword1.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_new_password2:
                etNewPassword2.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_registered:
                updatePassword();
                break;
            case R.id.iv_back:
                // Closes this screen through the shared activity stack rather than with a direct
                // finish call.
                ActivityStack.getManager().finishActivity(this);
                break;
        }
    }

    /**
     * Closes the soft keyboard, but only when RomUtils.isEmui() is true and the focused view is an
     * EditText; otherwise it does nothing.
     */
    void hideHuaWeiKeyboard() {
        if (RomUtils.isEmui()) {
            // Asks the window's decor view for the view that currently has focus, which is null
            // when nothing is focused.
            View v = getWindow().getDecorView().findFocus();
            if (v instanceof EditText) {
                KeyboardUtils2.closeKeybord((EditText) v, UpdatePasswordActivity.this);
            }
        }
    }


    /**
     * Checks the inputs in a fixed order; the first check that fails shows its message and
     * returns, so nothing is sent and the dialog stays hidden.
     */
    void updatePassword() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword1 = etNewPassword1.getText().toString();
        String newPassword2 = etNewPassword2.getText().toString();

        if (TextUtils.isEmpty(oldPassword)) {
            TubeToast.show(getString(R.string.old_password_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(newPassword1)) {
            TubeToast.show(getString(R.string.new_password_cannot_be_empty));
            return;
        }
        // Counts characters, not digits: "abc12" (5) is rejected here, while "abc123" (6) goes on
        // to the pattern check.
        if (newPassword1.length() < 6) {
            TubeToast.show(getString(R.string.new_password_cannot_be_lower_than_6_digits));
            return;
        }
        String regularity = getString(R.string.password_regularity);
        // The pattern comes from a string resource and is compiled again on every submit;
        // matches() needs the whole password to fit it, not just a part.
        Pattern patternPassword = Pattern.compile(regularity);
        boolean isMatchP = patternPassword.matcher(newPassword1).matches();
        if (!isMatchP) {
            TubeToast.show(getString(R.string.the_new_password_format_is_incorrect));
            return;
        }
        // Only the first new password goes through the length and pattern checks; the second only
        // has to equal it, so an empty second field fails here.
        if (!newPassword1.equals(newPassword2)) {
            TubeToast.show(getString(R.string.two_passwords_are_inconsistent));
            return;
        }

        newProgressDialog.show();
        // Form fields of the request: "method" names the server action, and the old password and
        // both new entries are sent as typed.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("method", "password.reset");
        map.put("password", oldPassword);
        map.put("new_password1", newPassword1);
        map.put("new_password2", newPassword2);

        // Exactly one of the two callbacks below ends the request, and each dismisses the dialog
        // first.
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {
            // Transport-level failure: shows the supplied message and closes the keyboard through
            // hideHuaWeiKeyboard.
            @Override
            public void callBackWhenFail(String msg) {
                newProgressDialog.dismiss();
                TubeToast.show(msg);
                hideHuaWeiKeyboard();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                // The server answered, but its own success flag decides whether the password was
                // changed.
                if (response.isSuccess()) {
                    TubeToast.show(UpdatePasswordActivity.this.getString(R.string.successfully_modified));
                    // The login state and cache are cleared before the event is posted, so a
                    // subscriber that reads the login state when the event arrives already finds
                    // it cleared.
                    PrinterPreferences.clearLoginStatus();
                    ApiEndpoints.logoutClearCache();
                    EventBus.getDefault().post(new EventMessage(1, "REFRESH_LOGIN_STATUS", "", ""));
                    // The profile screen is closed along with this one.
                    ActivityStack.getManager().finishActivity(ProfileActivity.class);
                    ActivityStack.getManager().finishActivity(UpdatePasswordActivity.this);
                } else {
                    // Maps the server's error code and description to a message for the user, then
                    // closes the keyboard as the failure path does.
                    ErrorCodeToaster.show(UpdatePasswordActivity.this.getActivity(), response.getCode(), response.getDesc());
                    hideHuaWeiKeyboard();
                }
            }
        });
    }
}
