/*
 * Collects phone number, password, region and agreement consent, then signs the user in. initView
 * loads the region list from country.json in assets and shows the dial code at the saved index; a
 * region picked elsewhere comes back through onActivityResult and is saved. login() validates
 * input, posts user.login through ApiClient, and on success stores the session and profile in
 * PrinterPreferences and posts a login refresh event. WeChat sign-in instead sends its response to
 * BindAccountActivity and closes this screen without a result.
 */
package com.telrovex.app.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.login.bean.NationalRegion;
import com.telrovex.app.module.login.bean.UsernameLogin;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.AssetUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.stub.wechat.WeChatSignIn;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in with phone number and password. On success the session and account are stored, login
 * listeners are told, and the screen closes with RESULT_OK for the screen that started it.
 */
public class LoginActivity extends BKBaseActivity implements View.OnClickListener {
    private TextView tvAreaCode;
    private EditText etPhoneNumber;
    private EditText etPassword;
    private CheckBox cbIsProtocol;
    /**
     * Regions parsed from country.json. Every use checks for null and for the index being in
     * range.
     */
    private ArrayList<NationalRegion> list;
    /**
     * Index of the chosen region in list, kept in PrinterPreferences across launches.
     */
    private int position;
    /**
     * Created once and reused for every login request.
     */
    private ProgressDialog newProgressDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvAreaCode = findViewById(R.id.tv_area_code);
        etPhoneNumber = findViewById(R.id.et_phone_number);
        etPassword = findViewById(R.id.et_password);
        cbIsProtocol = findViewById(R.id.cb_is_protocol);
        for (int id : new int[]{R.id.iv_back, R.id.tv_area_code, R.id.btn_login, R.id.tv_register,
                R.id.tv_forget_password, R.id.tv_protocol1, R.id.tv_protocol2, R.id.tv_wechat_login}) {
            findViewById(id).setOnClickListener(this);
        }
        position = PrinterPreferences.getAreaCode();
        list = gson.fromJson(AssetUtils.getFromAssets(getActivity(), "country.json"),
                new TypeToken<ArrayList<NationalRegion>>() {}.getType());
        // A saved index beyond the list leaves the area code text unchanged.
        if (list != null && list.size() > position) {
            tvAreaCode.setText("+" + list.get(position).getCode());
        }
        newProgressDialog = new ProgressDialog(this, getString(R.string.loading));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            ActivityStack.getManager().finishActivity(this);
        } else if (id == R.id.tv_area_code) {
            // Request code 222 is matched in onActivityResult together with result code 333.
            startActivityForResult(new Intent(this, NationalRegionActivity.class), 222);
        } else if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.tv_forget_password) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        } else if (id == R.id.tv_protocol1 || id == R.id.tv_protocol2) {
            Intent intent = new Intent(this, ServiceAgreementActivity.class);
            // Passes type 1 for tv_protocol1 and 2 for tv_protocol2.
            intent.putExtra("type", id == R.id.tv_protocol1 ? 1 : 2);
            startActivity(intent);
        } else if (id == R.id.tv_wechat_login) {
            weChatLogin();
        }
    }

    /**
     * Signs in with WeChat; its answer, the WeChat user's profile, goes to the screen that binds a
     * phone number to it.
     */
    void weChatLogin() {
        // Consent is checked first, just as in login().
        if (!cbIsProtocol.isChecked()) {
            TubeToast.show(getString(R.string.check_privacy_policy));
            return;
        }
        WeChatSignIn.signIn(response -> {
            Intent intent = new Intent(this, BindAccountActivity.class);
            intent.putExtra("response", response);
            startActivity(intent);
            // Closed from inside the callback, so the bind screen replaces this one.
            ActivityStack.getManager().finishActivity(LoginActivity.this);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the region picker's reply is handled, and data is read without a null check, so
        // that reply must carry an intent.
        if (requestCode == 222 && resultCode == 333) {
            // A missing position extra means index 0.
            position = data.getIntExtra("position", 0);
            PrinterPreferences.setAreaCode(position);
            if (list != null && list.size() > position) {
                tvAreaCode.setText("+" + list.get(position).getCode());
            }
        }
    }

    void login() {
        String mobile = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        // The password is not trimmed, unlike the phone number, so leading and trailing spaces are
        // sent.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            TubeToast.show(getString(R.string.password_can_not_be_blank));
            return;
        }
        if (!cbIsProtocol.isChecked()) {
            TubeToast.show(getString(R.string.check_privacy_policy));
            return;
        }
        // Shown only after every check passes, so the early returns never leave it open.
        newProgressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "user.login");
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("client_type", "1");
        // regions is left out when the list failed to load or the index is out of range.
        if (list != null && list.size() > position) {
            map.put("regions", "+" + list.get(position).getCode());
        }
        ApiClient.post(getActivity(), map, "", new ResponseCallback<UsernameLogin>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<UsernameLogin> response) {
                newProgressDialog.dismiss();
                // Success needs both the success flag and data; otherwise the server code and
                // description go to ErrorCodeToaster.
                if (response.isSuccess() && response.getData() != null) {
                    UsernameLogin data = response.getData();
                    PrinterPreferences.setSessionId(data.getSession());
                    PrinterPreferences.setUserId(data.getUser_id());
                    PrinterPreferences.setUserName(data.getUser_name());
                    PrinterPreferences.setNickname(data.getNick_name());
                    PrinterPreferences.setHeadImgUrl(data.getHead_img_url());
                    PrinterPreferences.setIsPassword(data.getIs_password());
                    // Screens listening on EventBus refresh their login state from this event.
                    EventBus.getDefault().post(new EventMessage(EventMessage.SUCCESS_CODE, EventMessage.REFRESH_LOGIN_STATUS, "", ""));
                    // Set before finishing so the starting screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    ActivityStack.getManager().finishActivity(LoginActivity.this);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

            @Override
            public void callBackWhenFail(String errorMsg) {
                // On failure the dialog closes and the message is shown as is; the screen stays
                // open for another try.
                newProgressDialog.dismiss();
                TubeToast.show(errorMsg);
            }
        });
    }
}
