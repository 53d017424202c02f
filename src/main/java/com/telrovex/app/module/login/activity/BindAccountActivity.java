/*
 * Links a third-party login to a phone account: the screen collects a phone number, an area code
 * and a verification code, then posts them together with the profile fields parsed from the JSON
 * in the "response" intent extra. The area code is an index, position, into the country list read
 * from the country.json asset; it is loaded from and saved to PrinterPreferences and is changed
 * through NationalRegionActivity and onActivityResult. getCode sends the SMS request and starts
 * the runnable countdown on btnGetCode. Login posts "WeChat.login" and, on success, stores the
 * session, posts a refresh event and opens MainActivity. doRecycle removes any pending countdown
 * tick.
 */
package com.telrovex.app.module.login.activity;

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
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.MainActivity;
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
import com.telrovex.app.util.ScreenUtils;

import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号
 */
public class BindAccountActivity extends BKBaseActivity {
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
     * Country list parsed once in initView. It may be null if parsing fails, so every read checks
     * both null and size against position before indexing.
     */
    private ArrayList<NationalRegion> list;
    /**
     * Index of the selected area code. The label, getCode and Login all read it, so all three
     * always use the same region.
     */
    private int position;
    private ProgressDialog newProgressDialog;

    /**
     * Raw JSON string handed in by the caller. It is parsed only when the user taps the next-step
     * button.
     */
    private String WXResponse;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initStatusBar() {
        StatusBarCompat.translucentStatusBar(this, true);
        // Sets the placeholder to the status bar height so content is not drawn under the
        // translucent status bar.
        viewPlaceHolder.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText("");

        // 获取本地已存储的区域代码下标
        position = PrinterPreferences.getAreaCode();

        // 获取微信登录返回的JSON字符串
        WXResponse = getIntent().getStringExtra("response");
        // 解析国家列表
        String data = AssetUtils.getFromAssets(getActivity(), "country.json");
        // Gson needs the TypeToken subclass to keep the generic ArrayList<NationalRegion> type at
        // runtime; a plain ArrayList.class would give untyped maps.
        list = gson.fromJson(data, new TypeToken<ArrayList<NationalRegion>>() {}.getType());
        // If the stored index is beyond the list, the label keeps its layout default instead of
        // throwing.
        if (list != null && list.size() > position) {
            tvAreaCode.setText("+" + list.get(position).getCode());
        }

        initEditText();
        newProgressDialog = new ProgressDialog(this);
    }

    /**
     * 输入框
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
                // The clear icon is visible only while the number is non-empty. For example,
                // typing "1" shows it and deleting that character hides it again.
                ivDeletePhoneNumber.setVisibility(TextUtils.isEmpty(etPhoneNumber.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_area_code, R.id.iv_back, R.id.iv_delete_phone_number, R.id.btn_get_code, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_code:
                // 跳转到国家列表页面
                Intent intent = new Intent(this, NationalRegionActivity.class);
                // Request code 222 must match the check in onActivityResult, or the chosen region
                // is ignored.
                startActivityForResult(intent, 222);
                break;
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.iv_delete_phone_number:
                etPhoneNumber.setText("");
                // Hides the icon directly as well; the text watcher would also hide it once the
                // text is empty.
                view.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_next_step:
                Login(WXResponse);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 222/333 is applied. Any other result, such as backing out of the list,
        // keeps the previous region.
        if (requestCode == 222 && resultCode == 333) {
            // 返回键值
            position = data.getIntExtra("position", 0);
            // Saving the index makes the next visit to this screen start from the same region.
            PrinterPreferences.setAreaCode(position);
            if (list != null && list.size() > position) {
                tvAreaCode.setText("+" + list.get(position).getCode());
            }
        }
    }

    // 用户名登录
    void Login(String response) {
        // Validation runs before the dialog opens. An empty number, an empty code, or a code
        // shorter than 6 characters each shows a toast and returns, so no request is sent.
        String mobile = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        String codeStr = etCode.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            TubeToast.show(getString(R.string.verification_code_must_be_filled));
            return;
        }

        // The length check is only a lower bound, so "1234567" is accepted and sent as it is.
        if (codeStr.length() < 6) {
            TubeToast.show(getString(R.string.verification_code_cannot_be_lower_than_6_digits));
            return;
        }

        // 加载动画
        newProgressDialog.show();

        // Every profile field is required. getString throws JSONException on a missing key, which
        // is caught below, so in that case the request is never posted.
        try {
            JSONObject JSONObject = new JSONObject(response);
            String nickname = JSONObject.getString("nickname");
            String openid = JSONObject.getString("openid");
            // sex is read through get().toString(), so both a JSON number and a JSON string are
            // accepted before parsing; for example, 1 and "1" both become 1.
            int sex = Integer.parseInt(JSONObject.get("sex").toString());
            String headimgurl = JSONObject.getString("headimgurl");
            String language = JSONObject.getString("language");
            String unionid = JSONObject.getString("unionid");
            String city = JSONObject.getString("city");
            String province = JSONObject.getString("province");
            String country = JSONObject.getString("country");

            HashMap<String, String> map = new HashMap<>();
            map.put("method", "WeChat.login");
            map.put("userName", mobile);
            map.put("verifyCode", codeStr);
            map.put("openid", openid);
            map.put("nickname", nickname);
            map.put("headimgurl", headimgurl);
            map.put("language", language);
            map.put("unionid", unionid);
            map.put("city", city);
            map.put("sex", String.valueOf(sex));
            map.put("province", province);
            map.put("country", country);
            map.put("client_type", "1");
            // If the index is out of range, regions is left out and the server receives no area
            // code.
            if (list != null && list.size() > position) {
                map.put("regions", "+" + list.get(position).getCode());
            }
            ApiClient.post(getActivity(), map, "", new ResponseCallback<UsernameLogin>() {
                @Override
                public void callBackWhenSuccess(SimpleResponse<UsernameLogin> response) {
                    newProgressDialog.dismiss();

                    if (response != null) {
                        // Only the code "0" counts as success. Any other code is shown through
                        // ErrorCodeToaster with the server's description.
                        if ("0".equals(response.getCode())) {

                            // 记录本地数据
                            if (response.getData() != null) {
                                // The session and profile values are stored before the
                                // REFRESH_LOGIN_STATUS event is posted, so they are already saved
                                // when the event goes out.
                                PrinterPreferences.setSessionId(response.getData().getSession());
                                PrinterPreferences.setUserId(response.getData().getUser_id());
                                PrinterPreferences.setUserName(response.getData().getUser_name());
                                PrinterPreferences.setNickname(response.getData().getNick_name());
                                PrinterPreferences.setHeadImgUrl(response.getData().getHead_img_url()); // 头像地址
                                PrinterPreferences.setIsPassword(response.getData().getIs_password()); // 是否已经设置过密码

                                // 更新登录状态
                                EventBus.getDefault().post(new EventMessage(1, "REFRESH_LOGIN_STATUS", "", ""));

                                // 跳转到主页面
                                Intent intent = new Intent(BindAccountActivity.this, MainActivity.class);
                                intent.putExtra("type_data", 0);
                                startActivity(intent);
                                // This screen is finished through ActivityStack only after
                                // MainActivity is started.
                                ActivityStack.getManager().finishActivity(BindAccountActivity.this);
                            }

                        } else {
                            ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                        }
                    } else {
                        ErrorCodeToaster.show(getActivity());
                    }
                }

                @Override
                public void callBackWhenFail(String error) {
                    // The dialog is dismissed on both callback paths; on failure the error text
                    // itself is shown as the toast.
                    newProgressDialog.dismiss();
                    TubeToast.show(error);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送手机验证码
     */
    void getCode() {
        // Only a non-empty number is required here; its format is not checked.
        String mobile = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            TubeToast.show(getString(R.string.phone_number_can_not_be_blank));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "code.send");
        map.put("mobile", mobile);
        map.put("type", "7");
        if (list != null && list.size() > position) {
            map.put("regions", "+" + list.get(position).getCode());
        }
        // The button is disabled before posting and re-enabled on every failure path, so a second
        // send cannot start while one is in flight. On success it stays disabled until the
        // countdown ends.
        btnGetCode.setClickable(false);
        newProgressDialog.show();
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenSuccess(SimpleResponse response) {
                newProgressDialog.dismiss();
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        // A zero delay posts the first tick to the button's message queue instead
                        // of running it inline.
                        btnGetCode.postDelayed(runnable, 0);
                        TubeToast.show(getString(R.string.verification_code_sent));
                    } else {
                        btnGetCode.setClickable(true);
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    btnGetCode.setClickable(true);
                    ErrorCodeToaster.show(getActivity());
                }
            }

            @Override
            public void callBackWhenFail(String error) {
                newProgressDialog.dismiss();
                btnGetCode.setClickable(true);
            }
        });
    }

    /**
     * Seconds left in the resend countdown; reset to 60 when the countdown finishes.
     */
    int countdown = 60;
    /**
     * Each tick shows the current value, decrements it and reschedules itself one second later.
     * Starting from 60, the label runs from "60s" down to "0s", which is 61 ticks. After "0s",
     * countdown becomes -1 and fails the > -1 test, so it resets to 60 and the button is
     * re-enabled with the reacquire text.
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

    @Override
    protected void doRecycle() {
        super.doRecycle();
        // Removing the callback keeps a pending tick from touching btnGetCode after the screen is
        // recycled.
        if (runnable != null) {
            btnGetCode.removeCallbacks(runnable);
        }
    }

}
