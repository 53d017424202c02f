/*
 * Registers an account from a phone number, a password and an SMS verification code. The dialling
 * code comes from country.json, the file the region picker lists. initView parses the list once,
 * and the saved index from PrinterPreferences selects the shown code. Picking a region in
 * NationalRegionActivity (request 222, result 333) updates both the index and the stored
 * preference. getCode posts code.send and, on success, starts a 60-second countdown on the code
 * button. registered validates every field, posts user.register, stores the returned session and
 * profile, posts a login-status event and opens MainActivity.
 */
package com.telrovex.app.module.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.AssetUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ScreenUtils;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.login.bean.NationalRegion;
import com.telrovex.app.module.login.bean.UsernameLogin;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_show_password)
    CheckBox cbShowPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_is_protocol)
    CheckBox cbIsProtocol;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.iv_delete_phone_number)
    ImageView ivDeletePhoneNumber;
    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.password_rule)
    TextView passwordRule;
    @BindView(R.id.viewPlaceHolder)
    View viewPlaceHolder;
    /**
     * Overwritten from the phone field at the start of both getCode and registered.
     */
    private String phoneNumber;
    private ProgressDialog newProgressDialog;
    /**
     * Parsed regions. This may be null when the asset text is empty, so every read checks it for
     * null and checks position against its size.
     */
    private ArrayList<NationalRegion> list;
    /**
     * Seconds shown on the code button. The runnable counts it down from 60 and resets it to 60
     * once it passes zero.
     */
    int countdown = 60;
    /**
     * Index into list for the selected region. It comes from the stored preference or the picker
     * result and is not clamped, so each use first checks it against list.size().
     */
    private int position;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initStatusBar() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        // Makes the status bar translucent, then sizes the placeholder view to the status bar
        // height so the content below starts under the bar.
        ViewGroup.LayoutParams layoutParams = viewPlaceHolder.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText("");
        // Restores the last chosen region. If the index is out of range, tvAreaCode keeps its
        // layout text.
        position = PrinterPreferences.getAreaCode();
        String json = AssetUtils.getFromAssets(getActivity(), "country.json");
        list = gson.fromJson(json, new TypeToken<ArrayList<NationalRegion>>() {
        }.getType());
        if (list != null && list.size() > position) {
            // For example, an entry whose code is "44" shows as "+44".
            tvAreaCode.setText("+" + list.get(position).getCode());
        }
        newProgressDialog = new ProgressDialog(this, getString(R.string.loading));
        initEditText();
        initCheckBox();
        showFirstRed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Region picked in NationalRegionActivity
        if (requestCode == 222 && resultCode == 333) {
            // Falls back to index 0 when the extra is absent.
            position = data.getIntExtra("position", 0);
            // Persisted so that the next initView, and later screens reading the preference, show
            // the same region.
            PrinterPreferences.setAreaCode(position);
            if (list != null && list.size() > position) {
                tvAreaCode.setText("+" + list.get(position).getCode());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initCheckBox() {
        cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it.
                etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation resets the cursor, so it is moved back to the end to
                // let typing continue where it was.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
    }

    private void initEditText() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE, so the field's layout does not shift as the icon
                // appears and disappears.
                ivDeletePhoneNumber.setVisibility(TextUtils.isEmpty(etPhoneNumber.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeletePassword.setVisibility(TextUtils.isEmpty(etPassword.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    // Colors the first character of the password rule text red
    private void showFirstRed() {
        String str = passwordRule.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        // Guarded because a span from 0 to 1 on an empty string would be out of range and throw.
        if (str.length() > 0)
            spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                    0,
                    1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordRule.setText(spannableString);
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        // Cancels a pending countdown tick so it no longer posts to the button after this screen
        // is torn down.
        if (runnable != null)
            btnGetCode.removeCallbacks(runnable);
    }

    @OnClick({R.id.iv_back,
            R.id.tv_protocol2,
            R.id.tv_protocol1,
            R.id.btn_registered,
            R.id.tv_area_code,
            R.id.iv_delete_phone_number,
            R.id.iv_delete_password,
            R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_phone_number:
                etPhoneNumber.setText("");
                // Hides the icon at once; the TextWatcher would also hide it when the text becomes
                // empty.
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_password:
                etPassword.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(RegisterActivity.this);
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_registered:
                registered();
                break;
            case R.id.tv_protocol1:
                // The same agreement screen is opened for both links, with type extra 1 or 2
                // telling it which link was tapped.
                Intent intent = new Intent(this, ServiceAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_protocol2:
                intent = new Intent(this, ServiceAgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_area_code:
                // Request code 222 is what onActivityResult matches to accept the picker's result.
                startActivityForResult(new Intent(this, NationalRegionActivity.class), 222);
                break;
        }
    }

    void getCode() {
        phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        // Like the parameter building below, this call reads list.get(position) only when list
        // was parsed and position is in range.
        if (list != null && list.size() > position && !PrinterHelper.isPhoneNumberValid(getActivity(),list.get(position).getCode(),phoneNumber)) {
            return;
        }
        // The "regions" entry is added only when a region resolves; otherwise the request is sent
        // without it.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("method", "code.send");
        parameters.put("mobile", phoneNumber);
        parameters.put("type", "2");
        if (list != null && list.size() > position)
            parameters.put("regions", "+" + list.get(position).getCode());
        // The button is disabled before the request so repeated taps cannot send twice. Each
        // failure branch re-enables it, and on success it stays disabled while the countdown runs.
        btnGetCode.setClickable(false);
        newProgressDialog.setCanceledOnTouchOutside(false);
        newProgressDialog.show();
        ApiClient.post(getActivity(), parameters, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                newProgressDialog.dismiss();
                btnGetCode.setClickable(true);
                TubeToast.show(errorMsg);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void callBackWhenSuccess(SimpleResponse<Object> responseMsg) {
                newProgressDialog.dismiss();
                if (null != responseMsg) {
                    // "0" marks success. Posting with a delay of 0 runs the first countdown tick
                    // on the next message-loop pass.
                    if ("0".equals(responseMsg.getCode())) {
                        btnGetCode.postDelayed(runnable,0);
                        TubeToast.show(getString(R.string.verification_code_sent));
                    } else {
                        btnGetCode.setClickable(true);
                        ErrorCodeToaster.show(getActivity(), responseMsg.getCode(), responseMsg.getDesc());
                    }
                } else {
                    btnGetCode.setClickable(true);
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }

    /**
     * Each tick shows the current value and then decrements. The first tick shows "60s" and leaves
     * 59, reposting after 1000 ms. The tick that shows "0s" decrements to -1, which fails the > -1
     * test, so countdown resets to 60 and the button is re-enabled with the reacquire text. That
     * makes 61 ticks over about 60 seconds.
     */
    @SuppressLint("SetTextI18n")
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            btnGetCode.setText("" + countdown + "s");
            btnGetCode.setClickable(false);
            if (--countdown > -1) {
                btnGetCode.postDelayed(this, 1000);
            } else {
                countdown = 60;
                btnGetCode.setClickable(true);
                btnGetCode.setText(R.string.reacquire);
            }
        }
    };

    /**
     * Runs the checks in a fixed order: phone, number validity for the region, password present,
     * length, pattern, code present, code length, agreement. The first failure shows its message
     * and returns before any request is sent.
     */
    void registered() {
        phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        if (list != null && list.size() > position && !PrinterHelper.isPhoneNumberValid(getActivity(),list.get(position).getCode(),phoneNumber)) {
            return;
        }
        String pass = etPassword.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            TubeToast.show(getString(R.string.password_can_not_be_blank));
            return;
        }
        // Length is checked before the pattern, so a five-character password gets the length
        // message even if the pattern would also reject it.
        if (pass.length() < 6) {
            TubeToast.show(getString(R.string.password_cannot_be_lower_than_6_digits));
            return;
        }
        // The pattern is read from string resources, and matches() requires the whole password to
        // fit it, not just part.
        Pattern p = Pattern.compile(getString(R.string.password_regularity));
        Matcher m = p.matcher(pass);
        if (!m.matches()) {
            TubeToast.show(getString(R.string.the_password_format_is_incorrect));
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            TubeToast.show(getString(R.string.verification_code_must_be_filled));
            return;
        }
        // Only a minimum of six characters is enforced here; longer codes pass to the server.
        if (code.length() < 6) {
            TubeToast.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }
        if (!cbIsProtocol.isChecked()) {
            TubeToast.show(getString(R.string.check_privacy_policy));
            return;
        }
        // Shown only after every check passes, and dismissed in both callbacks.
        newProgressDialog.show();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("method", "user.register");
        parameters.put("password", pass);
        parameters.put("mobile", phoneNumber);
        parameters.put("verification_code", code);
        if (list != null && list.size() > position)
            parameters.put("regions", "+" + list.get(position).getCode());

        ApiClient.post(getActivity(), parameters, new ResponseCallback<UsernameLogin>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                newProgressDialog.dismiss();
                TubeToast.show(errorMsg);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void callBackWhenSuccess(SimpleResponse<UsernameLogin> responseMsg) {
                newProgressDialog.dismiss();
                if (null != responseMsg) {
                    if ("0".equals(responseMsg.getCode())) {
                        // With a success code but no data, nothing is stored and the screen stays
                        // open without a message.
                        if (responseMsg.getData() != null) {
                            PrinterPreferences.setSessionId(responseMsg.getData().getSession());
                            PrinterPreferences.setUserId(responseMsg.getData().getUser_id());
                            PrinterPreferences.setUserName(responseMsg.getData().getUser_name());
                            PrinterPreferences.setNickname(responseMsg.getData().getNick_name());
                            PrinterPreferences.setHeadImgUrl(responseMsg.getData().getHead_img_url());
                            PrinterPreferences.setIsPassword(responseMsg.getData().getIs_password());
                            // Listeners for event id 1 tagged "REFRESH_LOGIN_STATUS" can refresh
                            // their login display from the values just stored.
                            EventBus.getDefault().post(new EventMessage(1, "REFRESH_LOGIN_STATUS", "", ""));
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            intent.putExtra("type_data", 0);
                            startActivity(intent);
                            // Closes any LoginActivity as well as this screen, so going back from
                            // MainActivity does not return to the login screens.
                            ActivityStack.getManager().finishActivity(LoginActivity.class);
                            ActivityStack.getManager().finishActivity(RegisterActivity.this);
                        }
                    } else {
                        // A non-zero code is shown through ErrorCodeToaster together with the
                        // server's description.
                        ErrorCodeToaster.show(getActivity(), responseMsg.getCode(), responseMsg.getDesc());
                    }
                } else {
                    // A null response falls back to the toaster's default message.
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }
}
