/*
 * Runs the first step of a password reset: the user picks a region, enters a phone number,
 * requests an SMS code and submits it for checking. The region list is parsed from the
 * country.json asset, and the selected index is read from and written to PrinterPreferences.
 * NationalRegionActivity returns a new index through onActivityResult. A "code.send" request
 * starts a 60-second countdown on the get-code button. A successful "mobile.check" request opens
 * ForgetPassword2Activity with the phone number. Both requests send the region prefix only when
 * the stored index falls inside the list.
 */
package com.telrovex.app.module.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ScreenUtils;
import com.telrovex.app.module.login.bean.NationalRegion;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import java.util.ArrayList;
import java.util.HashMap;

public class ForgetPasswordActivity extends BKBaseActivity {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.iv_delete_phone_number)
    ImageView ivDeletePhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.viewPlaceHolder)
    View viewPlaceHolder;

    /**
     * Shown while either network request runs and dismissed in every callback path.
     */
    private ProgressDialog newProgressDialog;
    /**
     * Index into list, not a dialling code; every read first checks list.size() > position.
     */
    private int position;
    private ArrayList<NationalRegion> list;
    /**
     * Seconds still to display; the runnable resets it to 60 when the countdown finishes, so it
     * can be reused.
     */
    int countdown = 60;
    /**
     * The value is shown before it is decremented. Starting at 60, the button reads "60s" down to
     * "0s". On the tick after "0s", countdown becomes -1, the repost stops, and the button becomes
     * clickable again.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            btnGetCode.setText(countdown + "s");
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


    @Override
    protected void initData() {

    }

    @Override
    protected void initStatusBar() {
        // The status bar is made translucent, so the placeholder is given its height to keep the
        // layout from sliding under it.
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        viewPlaceHolder.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    }

    /**
     * 初始化视图
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText("");
        // The last chosen region index is restored before the list is parsed; if the list is
        // shorter than the index, the area code label keeps its layout text.
        position = PrinterPreferences.getAreaCode();
        String json = AssetUtils.getFromAssets(getActivity(), "country.json");
        list = gson.fromJson(json, new TypeToken<ArrayList<NationalRegion>>() {
        }.getType());
        if (null != list && list.size() > position) {
            // The label is "+" joined to the region's code, for example a code "44" gives "+44".
            tvAreaCode.setText("+" + list.get(position).getCode());
        }
        initEditText();
        newProgressDialog = new ProgressDialog(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_password;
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
                // Hides the clear icon as soon as the field is empty, including after the icon
                // itself clears it.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    ivDeletePhoneNumber.setVisibility(View.INVISIBLE);
                } else {
                    ivDeletePhoneNumber.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        // Pending countdown ticks are removed so the runnable stops reposting after the screen is
        // recycled.
        if (null != runnable) {
            btnGetCode.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 222 matches the one used when opening NationalRegionActivity; result 333 is
        // expected to carry the chosen index as "position".
        if (requestCode == 222 && resultCode == 333) {
            position = data.getIntExtra("position", 0);
            // The new index is persisted so that initView restores it on the next visit.
            PrinterPreferences.setAreaCode(position);
            if (null != list && list.size() > position) {
                tvAreaCode.setText("+" + list.get(position).getCode());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_get_code, R.id.btn_next_step, R.id.iv_delete_phone_number, R.id.tv_area_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.tv_area_code:
                startActivityForResult(new Intent(this, NationalRegionActivity.class), 222);
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.iv_delete_phone_number:
                // Clearing the text also fires the TextWatcher, which hides the icon too.
                etPhoneNumber.setText("");
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_next_step:
                proofreadingVerificationCode();
                break;
        }
    }

    /**
     * 获取验证码
     */

    void getCode() {
        String phone = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }

        // Type "3" is sent with the code.send request; the region prefix is added only when the
        // index is valid.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "code.send");
        params.put("mobile", phone);
        params.put("type", "3");
        if (null != list && list.size() > position) {
            params.put("regions", "+" + list.get(position).getCode());
        }
        // Disabled before the request so repeated taps cannot send duplicate codes; every path
        // that does not start the countdown re-enables it.
        btnGetCode.setClickable(false);
        newProgressDialog.show();
        ApiClient.post(getActivity(), params, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String info) {
                newProgressDialog.dismiss();
                btnGetCode.setClickable(true);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                if (null != response) {
                    // Success here is a response code of exactly "0"; the countdown then keeps the
                    // button unclickable until it ends.
                    if ("0".equals(response.getCode())) {
                        btnGetCode.postDelayed(runnable, 0);
                        TubeToast.show(getString(R.string.verification_code_sent));
                    } else {
                        btnGetCode.setClickable(true);
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    btnGetCode.setClickable(true);
                    // A null response is reported with the generic error toast.
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }

    /**
     * 校验验证码
     */

    void proofreadingVerificationCode() {
        String phone = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }

        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            TubeToast.show(getString(R.string.verification_code_must_be_filled));
            return;
        }
        // Only codes shorter than six characters are rejected, so "12345" is refused while longer
        // input is still sent.
        if (code.length() < 6) {
            TubeToast.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }

        newProgressDialog.show();

        // The phone string is captured for the callback, which passes it as the "mobile" extra to
        // the next screen.
        final String finalPhone = phone;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "mobile.check");
        params.put("mobile", phone);
        params.put("verification_code", code);
        if (null != list && list.size() > position) {
            params.put("regions", "+" + list.get(position).getCode());
        }


        ApiClient.post(getActivity(), params, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String info) {
                newProgressDialog.dismiss();
                TubeToast.show(info);

            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                if (null != response) {
                    // Unlike getCode, this step judges the result with isSuccess() rather than
                    // comparing the code string.
                    if (response.isSuccess()) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPassword2Activity.class);
                        intent.putExtra("mobile", finalPhone);
                        startActivity(intent);
                    } else {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }
}
