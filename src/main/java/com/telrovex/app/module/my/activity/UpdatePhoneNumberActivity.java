/*
 * Runs the screen for changing or revoking the account's mobile number, with the flow chosen by
 * the "type" extra: 0 checks the stored current number, 2 revokes the account, and any other value
 * submits a new number. Each flow reads a number and a verification code, checks them locally,
 * posts a parameter map through ApiClient.post and reacts in its ResponseCallback. A successful
 * current-number check starts this activity again with type 1 and that number, which the
 * new-number step sends as mobile1. The region list parsed from country.json and the saved index
 * position supply the region code for requests whenever position is in range, and a countdown
 * runnable throttles code requests on btnGetCode.
 */
package com.telrovex.app.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.google.gson.reflect.TypeToken;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.AssetUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ScreenUtils;
import com.telrovex.app.module.login.activity.NationalRegionActivity;
import com.telrovex.app.module.login.bean.NationalRegion;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import listener.SppCallback;
import h.k.c.log.Logger2;
import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneNumberActivity extends BKBaseActivity implements SppCallback {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.iv_delete_phone_number)
    ImageView ivDeletePhoneNumber;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.btn_carry_out)
    Button btnCarryOut;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Holds the number from the "phoneNumber" extra in the new-number step; it stays empty for
     * types 0 and 2, and verifyNewPhone sends it as mobile1.
     */
    private String oldPhoneNumber = "";
    /**
     * This is an index into list and is saved through PrinterPreferences.setAreaCode. Every read
     * checks it against list.size() first.
     */
    private int position;
    /**
     * Regions parsed from country.json in initView. Every use checks that it is non-null and that
     * position is below its size before reading an entry.
     */
    private ArrayList<NationalRegion> list;
    /**
     * Read from the "type" extra, defaulting to 0. It picks the labels in initView, the carry-out
     * action and the code.send type parameter.
     */
    private int type;
    /**
     * Shown before a code request or a verification post, and dismissed in both callbacks of that
     * request.
     */
    private ProgressDialog newProgressDialog;

    @BindView(R.id.revoke_call1)
    LinearLayout revoke_call1;


    @BindView(R.id.revoke_call)
    LinearLayout revoke_call;


    @BindView(R.id.revoke_v1)
    View revoke_v1;
    @BindView(R.id.revoke_v)
    View revoke_v;

    @BindView(R.id.tv_phone_number1)
    TextView tvPhoneNumber;

    @BindView(R.id.tv_area_code1)
    TextView tvAreaCode1;

    @BindView(R.id.viewPlaceHolder)
    View viewPlaceHolder;

    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void initStatusBar() {
        StatusBarCompat.translucentStatusBar(this, true);
        // Sizes the placeholder to the status bar height so content starts below the translucent
        // bar.
        viewPlaceHolder.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_update_phone_number;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        tvBreakTitle.setText("");

        // The saved index is only shown when it fits the parsed list; for example, index 3 in a
        // 200-entry list sets both labels to "+" plus entry 3's code, and otherwise the labels
        // keep their layout text.
        position = PrinterPreferences.getAreaCode();
        String country = AssetUtils.getFromAssets(getActivity(), "country.json");

        ArrayList<NationalRegion> list = gson.fromJson(country, new TypeToken<ArrayList<NationalRegion>>() {
        }.getType());
        this.list = list;
        if (this.list != null && this.list.size() > position) {
            tvAreaCode.setText("+" + this.list.get(position).getCode());
            tvAreaCode1.setText("+" + this.list.get(position).getCode());
        }

        if (type == 0) {

            // Type 0 prefills the stored user name and turns off focus, so the current number
            // cannot be edited.
            etPhoneNumber.setText(PrinterPreferences.getUserName());
            etPhoneNumber.setHint(R.string.old_mobile_phone_number);
            btnCarryOut.setText(R.string.next_step);
            etPhoneNumber.setFocusable(false);

        } else if (type == 2) {
            //开启注销
            tvBreakTitle.setText("");

            // Revoke mode fills both number views from the stored user name, but Revoke reads only
            // tvPhoneNumber.
            etPhoneNumber.setText(PrinterPreferences.getUserName());


            tvPhoneNumber.setText(PrinterPreferences.getUserName());

            btnCarryOut.setText(getString(R.string.revoke_account));
            titleText.setText(getString(R.string.revoke_account));
            // Shows the revoke number row and hides the editable number row and its divider.
            revoke_call1.setVisibility(View.VISIBLE);
            revoke_call.setVisibility(View.GONE);
            revoke_v.setVisibility(View.GONE);
        } else {
            // New-number step: the field stays editable and starts empty, and the earlier number
            // comes from the extra.
            oldPhoneNumber = getIntent().getStringExtra("phoneNumber");

            etPhoneNumber.setFocusable(true);
        }
        // Created before initEditText and before any click can reach a request, so every callback
        // can dismiss it.
        newProgressDialog = new ProgressDialog(this);
        initEditText();

        Logger2.info("test","UpdatePhoneNumberActivity");
    }


    /**
     * Checks the shown account number and a code of at least six characters, then asks for
     * confirmation before posting account.logout. The mobile value joins the region code and
     * number with a hyphen: region "44" and number "7000000" give "44-7000000", and with no valid
     * region it begins with "-". On success it clears login state, nickname and cached API data,
     * posts REFRESH_LOGIN_STATUS on EventBus, and closes this screen and ProfileActivity.
     */
    private void Revoke() {
        final String phoneNumber = tvPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            TubeToast.show(getString(R.string.verification_code_must_be_filled));
            return;
        }
        // Only a length below 6 is rejected here; longer codes are passed on for the server to
        // judge.
        if (code.length() < 6) {
            TubeToast.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }

        new CancelConfirmDialog(getActivity(), "", "", getString(R.string.do_you_want_to_revoke), new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickListener() {
                String regionCode = "";
                if (list != null && list.size() > position) {
                    regionCode = list.get(position).getCode();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("method", "account.logout");
                params.put("mobile", regionCode + "-" + phoneNumber);
                params.put("code", code);
                Logger2.info("rr","map:"+params);
                ApiClient.post(getActivity(), params, "", new ResponseCallback<Object>() {
                    @Override
                    public void callBackWhenFail(String message) {
                        newProgressDialog.dismiss();
                        TubeToast.show(message);
                    }

                    @Override
                    public void callBackWhenSuccess(SimpleResponse response) {
                        newProgressDialog.dismiss();
                        if (response.isSuccess()) {
                            PrinterPreferences.clearLoginStatus();
                            PrinterPreferences.clearNickname();
                            ApiEndpoints.logoutClearCache();
                            EventBus.getDefault().post(new EventMessage(1, "REFRESH_LOGIN_STATUS", "", ""));
                            TubeToast.show(getString(R.string.revoke_successed));
                            ActivityStack.getManager().finishActivity(UpdatePhoneNumberActivity.class);
                            ActivityStack.getManager().finishActivity(ProfileActivity.class);

                        } else {
                            ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                        }
                    }
                });
            }
        });


    }


    /**
     * Keeps the clear icon in step with the field after every edit, including setText calls: it is
     * invisible when the field is empty and visible otherwise.
     */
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
                String number = etPhoneNumber.getText().toString();
                ivDeletePhoneNumber.setVisibility(TextUtils.isEmpty(number) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        // Removes any pending countdown tick so it does not keep reposting on views of a screen
        // being torn down.
        if (runnable != null) {
            btnGetCode.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the result of the region picker started with request code 222, and only
        // when it returns result code 333. The chosen index is saved so later screens start with
        // it.
        if (requestCode == 222 && resultCode == 333) {
            // Falls back to index 0 when the result carries no position.
            position = data.getIntExtra("position", 0);
            PrinterPreferences.setAreaCode(position);
            // Applies the same range check as initView before refreshing both labels.
            if (this.list != null && this.list.size() > position) {
                tvAreaCode.setText("+" + this.list.get(position).getCode());
                tvAreaCode1.setText("+" + this.list.get(position).getCode());
            }
        }
    }

    /**
     * One handler for all five clickable views. Carry-out runs verifyPhone for every type except
     * 2, and Revoke for type 2.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete_phone_number, R.id.tv_area_code, R.id.btn_carry_out, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.iv_delete_phone_number:
                etPhoneNumber.setText("");
                // Hides the icon directly as well, in addition to the watcher's own update.
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_area_code:
                startActivityForResult(new Intent(this, NationalRegionActivity.class), 222);
                break;
            case R.id.btn_carry_out:
                if (type != 2) {
                    verifyPhone();
                } else {
                    Logger2.info("rr","revoke ...");
                    Revoke();
                }
                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    /**
     * Seconds left in the resend countdown; the runnable resets it to 60 once it runs out.
     */
    int countdown = 60;

    /**
     * Each run shows countdown, then decrements it and reposts after 1000 ms while the value is
     * still 0 or more. Starting from 60, the run that shows "0s" drops the value to -1 and at once
     * replaces the label with the reacquire text and re-enables the button. The user therefore
     * sees 60s down to 1s, then reacquire after about 60 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            btnGetCode.setText(countdown + "s");
            btnGetCode.setClickable(false);
            countdown--;

            if (countdown > -1) {
                btnGetCode.postDelayed(this, 1000);
            } else {
                countdown = 60;
                btnGetCode.setClickable(true);
                btnGetCode.setText(R.string.reacquire);
            }
        }
    };

    /**
     * Requests a verification code for the entered number. The button is disabled before posting
     * and re-enabled on failure or an error response; on success it stays disabled until the
     * countdown ends.
     */
    void getCode() {
        String phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        // The region code taken from list here, when list was parsed and position is in range, is
        // passed to PrinterHelper.isPhoneNumberValid together with the number. The request is not
        // sent if it returns false.
        if (list != null && list.size() > position && !PrinterHelper.isPhoneNumberValid(getActivity(), list.get(position).getCode(), phoneNumber)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "code.send");
        params.put("mobile", phoneNumber);
        params.put("type", type == 0 ? "4" : type == 2 ? "6" : "5");
        // The regions parameter is left out completely when no valid region is known.
        if (list != null && list.size() > position) {
            params.put("regions", "+" + list.get(position).getCode());
        }
        btnGetCode.setClickable(false);
        newProgressDialog.show();
        ApiClient.post(getActivity(), params, "", new ResponseCallback<Object>() {


            @Override
            public void callBackWhenFail(String message) {
                newProgressDialog.dismiss();
                btnGetCode.setClickable(true);
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                if (response.isSuccess()) {
                    // A delay of 0 starts the first countdown tick on the next pass of the UI
                    // message loop.
                    btnGetCode.postDelayed(runnable, 0);
                    TubeToast.show(getString(R.string.verification_code_sent));
                } else {
                    btnGetCode.setClickable(true);
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

        });

    }

    /**
     * Runs the same local checks as Revoke, then shows the progress dialog, which the chosen
     * request's callbacks dismiss. Types 0 and 2 check the current number, and any other type
     * registers the new one.
     */
    void verifyPhone() {
        String phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            TubeToast.show(getString(R.string.verification_code_must_be_filled));
            return;
        }
        if (code.length() < 6) {
            TubeToast.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }
        newProgressDialog.show();
        if (type == 0 || type == 2) {
            verifyOldPhone(phoneNumber, code);
        } else {
            verifyNewPhone(phoneNumber, code);
        }

    }

    /**
     * Posts mobile.check with the number and code. On success it opens a new instance with type 1
     * and the checked number, and this instance stays open underneath.
     */
    void verifyOldPhone(final String phoneNumber, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "mobile.check");
        params.put("mobile", phoneNumber);
        params.put("verification_code", code);
        if (list != null && list.size() > position) {
            params.put("regions", "+" + list.get(position).getCode());
        }
        ApiClient.post(getActivity(), params, "", new ResponseCallback<Object>() {


            @Override
            public void callBackWhenFail(String message) {
                newProgressDialog.dismiss();
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                if (response.isSuccess()) {
                    Intent intent = new Intent(UpdatePhoneNumberActivity.this, UpdatePhoneNumberActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("phoneNumber", phoneNumber);
                    startActivity(intent);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

        });
    }

    /**
     * Posts mobile.new with the earlier number as mobile1 and the entered one as mobile. On
     * success it stores the new number as the user name that type 0 and 2 screens prefill, then
     * closes ProfileActivity and this screen.
     */
    void verifyNewPhone(final String phoneNumber, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "mobile.new");
        params.put("mobile1", oldPhoneNumber);
        params.put("mobile", phoneNumber);
        params.put("verification_code", code);
        if (list != null && list.size() > position) {
            params.put("regions", "+" + list.get(position).getCode());
        }
        ApiClient.post(getActivity(), params, "", new ResponseCallback<Object>() {


            @Override
            public void callBackWhenFail(String message) {
                newProgressDialog.dismiss();
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                newProgressDialog.dismiss();
                if (response.isSuccess()) {
                    PrinterPreferences.setUserName(phoneNumber);
                    TubeToast.show(getString(R.string.successfully_modified));
                    ActivityStack.getManager().finishActivity(ProfileActivity.class);
                    ActivityStack.getManager().finishActivity(UpdatePhoneNumberActivity.class);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes received packets straight to the base class with no handling here.
     */
    @Override
    public void packetReceived(final String printerName, final String mac, String operation, byte[] recvData) {
        super.packetReceived(printerName, mac, operation, recvData);
    }

    /**
     * Passes send-progress events straight to the base class unchanged.
     */
    @Override
    public void sendPacketProgress(String name, final int position, byte[] data) {
        super.sendPacketProgress(name, position, data);
    }
}
