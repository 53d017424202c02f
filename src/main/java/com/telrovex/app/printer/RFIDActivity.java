/*
 * Lets the user pick a value from 0 to 255 with minus and plus buttons or by typing it, and shows
 * it in a text view. The send button passes that value to the connected printer as the second byte
 * of a two-byte command, and a second button sends a fixed seven-byte command. The binding class
 * routes every click to onViewClicked. paperDistance is the only state, and each handler clamps it
 * to 0..255 so that the later byte cast fits one unsigned byte. Both send paths first check the
 * saved Bluetooth name, the saved address and the live connection, and only then open the sending
 * dialog.
 */
package com.telrovex.app.printer;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import h.k.c.log.Logger2;
import app.printer.core.PrinterInstance;

public class RFIDActivity extends BKBaseActivity {

    /**
     * Starts at 1, so the screen first shows 1. Every change below keeps the value within 0 to
     * 255.
     */
    int paperDistance = 1;
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_x_dibian)
    TextView textViewdibian;


    /**
     * Shows a "sending" dialog that closes itself after two seconds.
     */
    private void showSendingDialog() {
        // Final so that the cancel listener and the delayed task both reach the same dialog. The
        // cancel button can close it early, but the timer still calls dismiss after two seconds.
        final ProgressDialog sendingDialog = new ProgressDialog(this, "发送中...", 4);
        sendingDialog.setCanceledOnTouchOutside(false);
        sendingDialog.show();
        sendingDialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sendingDialog != null) {

                    sendingDialog.dismiss();
                }
            }
        });
        // A Handler built with no argument uses the calling thread's Looper, which is the UI
        // thread here because this runs from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendingDialog.dismiss();
            }
        }, 2000);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rfid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText("RFID指令");
        // Shows the starting value before any click so that the label matches the field.
        textViewdibian.setText(String.valueOf(paperDistance));
        Logger2.info("test", "RFIDActivity");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * One handler serves all six views, and the case is chosen by the clicked view's id.
     */
    @OnClick({R.id.tv_send, R.id.tv_to_antenna, R.id.iv_back, R.id.jian_x_dibian, R.id.text_x_dibian, R.id.jia_x_dibian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jian_x_dibian:
                // Decrement, then clamp: from 0 the value would become -1 and is pulled back to 0.
                paperDistance = paperDistance - 1;
                if (paperDistance <= 0) {
                    paperDistance = 0;
                }
                textViewdibian.setText(String.valueOf(paperDistance));
                break;

            case R.id.jia_x_dibian:
                // Capped at 255, the largest value one unsigned byte can hold, because the value
                // is later cast to byte.
                paperDistance = paperDistance + 1;
                if (paperDistance >= 255) {
                    paperDistance = 255;
                }
                textViewdibian.setText(String.valueOf(paperDistance));
                break;

            case R.id.text_x_dibian:
                // Opens a prompt prefilled with the current value. The result arrives later in the
                // callback, so the switch breaks right away.
                new InputDialog(this, "走纸距离(点行)", "请输入走纸距离（0~255）", 2, paperDistance + "", 9, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String content) {
                        // Empty input means 0. Otherwise the parsed number is clamped, so 300
                        // becomes 255 and -5 becomes 0.
                        if (TextUtils.isEmpty(content)) {
                            paperDistance = 0;
                        } else {
                            paperDistance = Integer.valueOf(content);
                            if (paperDistance <= 0) {
                                paperDistance = 0;
                            }
                            if (paperDistance >= 255) {
                                paperDistance = 255;
                            }
                        }
                        textViewdibian.setText(String.valueOf(paperDistance));
                    }
                });
                break;

            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);

                break;
            case R.id.tv_send:
                // Needs a saved Bluetooth name, a saved address and a live connection. If any one
                // is missing, a toast is shown and nothing is sent, not even the dialog.
                if (TextUtils.isEmpty(PrinterPreferences.getBluetoothName()) || TextUtils.isEmpty(PrinterPreferences.getBluetoothAdress()) || !PrinterInstance.getInstance().isConnected()) {
                    TubeToast.show(getString(R.string.main_printer));
                    return;
                }
                showSendingDialog();

                // A fixed first byte followed by the value. The cast keeps the low eight bits, so
                // 200 is stored as -56 but goes out as the bit pattern 0xC8.
                byte[] b = new byte[2];

                b[0] = 21;

                b[1] = (byte) paperDistance;
                PrinterInstance.getInstance().sendBytesData(b);
                break;
            case R.id.tv_to_antenna:
                if (TextUtils.isEmpty(PrinterPreferences.getBluetoothName()) || TextUtils.isEmpty(PrinterPreferences.getBluetoothAdress()) || !PrinterInstance.getInstance().isConnected()) {
                    TubeToast.show(getString(R.string.main_printer));
                    return;
                }
                showSendingDialog();
                // Seven fixed bytes with no variable part; paperDistance plays no role in this
                // command.
                byte[] a = new byte[7];

                a[0] = 29;

                a[1] = 40;

                a[2] = 76;
                a[3] = 2;

                a[4] = 0;
                a[5] = 85;
                a[6] = 1;
                PrinterInstance.getInstance().sendBytesData(a);
                break;
        }
    }
}
