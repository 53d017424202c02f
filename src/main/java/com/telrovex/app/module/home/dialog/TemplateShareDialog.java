/*
 * Collects a phone number and a region index in a centered dialog and hands both to the caller's
 * listener when Confirm is tapped. Tapping the area-code row starts NationalRegionActivity for a
 * result on the host activity, so the choice reaches this class only when the caller passes it to
 * setAreaCode. Confirm refuses a number equal to the logged-in user name and otherwise leaves
 * closing the dialog to the caller.
 */
package com.telrovex.app.module.home.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.CenterGravityDialog;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.login.activity.NationalRegionActivity;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

public class TemplateShareDialog {
    private final CenterGravityDialog dialog;
    private final TextView tvAreaCode;
    /**
     * Stays 0 until setAreaCode runs, so confirming without picking a region reports index 0.
     */
    int areaCodeIndex = 0;

    /**
     * Receives the stored region index, not the displayed dialing code, plus the trimmed phone
     * number.
     */
    public interface OnClickListener{
        void onClickListener(int areaCode, String phoneNumber);
    }
    public TemplateShareDialog(Activity context, String confirmTxt, OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_template_share,null);
        dialog = new CenterGravityDialog(context, 0, 0, view, R.style.dialog);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        view.findViewById(R.id.ll_area_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivityForResult(new Intent(context, NationalRegionActivity.class), 222);
            }
        });
        tvAreaCode = view.findViewById(R.id.tv_area_code);
        EditText etPhoneNumber = view.findViewById(R.id.et_phone_number);
        // A null or empty confirmTxt keeps the layout's own button label.
        if (!TextUtils.isEmpty(confirmTxt)){
            btnConfirm.setText(confirmTxt);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = "";
                // If the field is missing, an empty number reaches the listener without the
                // self-share check.
                if (null != etPhoneNumber){
                    phoneNumber = etPhoneNumber.getText().toString().trim();
                    // Both sides are trimmed, so ' 5551234' stored and '5551234 ' typed match; the
                    // dialog then closes and the listener is skipped.
                    if (PrinterPreferences.getUserName().trim().equals(phoneNumber)){
                        TubeToast.show(R.string.cannot_share_login_account);
                        TemplateShareDialog.this.dismiss();
                        return;
                    }
                }
                listener.onClickListener(areaCodeIndex, phoneNumber);
            }
        });

    }

    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
    public void setAreaCode(int index, String code){
        areaCodeIndex = index;
        if (null != tvAreaCode) {
            // The code is shown with a leading plus sign, e.g. "1" becomes "+1".
            tvAreaCode.setText("+" + code);
        }
    }

    public void show(){
        if (dialog != null){
            dialog.show();
        }
    }
}
