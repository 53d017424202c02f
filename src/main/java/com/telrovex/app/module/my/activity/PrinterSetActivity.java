/*
 * Shows the connected printer's details and lets the user open the auto-shutdown and
 * firmware-upgrade screens. queryDeviceInfo fills the name, number and image at once, then runs
 * printer queries in sequence on an io thread. After each query it emits a step code from 0 to 3,
 * and onNext reads the freshly cached value back from BasePrinter.getCurrentPrinter() on the main
 * thread to fill one view. On completion, if the device supports upgrade and a version was read,
 * requestLatestDeviceVersion asks the server for the latest version. checkNewVersion compares it
 * through compareFirmwareVersion and sets isDeviceUpdate and the red dot, which jumpUpgradeVersion
 * checks later. EventBus is registered in initView and unregistered in doRecycle so that
 * onGetResult can refresh the shutdown time or clear the upgrade flags.
 */
package com.telrovex.app.module.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.my.bean.DeviceVersionMessage;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.printer.PrintJobBase;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.BatteryView;

import config.BasePrinter;
import app.printer.core.PrinterInstance;
import h.k.c.log.Logger2;
import printer.api.ConsumablesHandler;
import printer.api.PrintMarker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrinterSetActivity extends BKBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.view_device_number)
    View viewDeviceNumber;
    @BindView(R.id.tv_device_number)
    TextView tvDeviceNumber;
    @BindView(R.id.quantity_of_electricity)
    TextView tvQuantityEelectricity;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.tv_device_version)
    TextView tvDeviceVersion;
    @BindView(R.id.shut_time)
    TextView tvShutTime;
    @BindView(R.id.tvResidueLength)
    TextView tvResidueLength;
    @BindView(R.id.iv_device_img)
    ImageView ivDeviceImg;
    @BindView(R.id.view_battery_Level)
    View viewBatteryLevel;
    @BindView(R.id.ivRedDot)
    ImageView ivRedDot;
    @BindView(R.id.quantity_of_electricity_icon)
    ImageView electricityIcon;


    /**
     * Latest firmware version from the server reply, compared with currentVersion in
     * checkNewVersion.
     */
    private String versionName;
    /**
     * Package name from the server reply, passed to FirmwareUpgradeActivity; jumpUpgradeVersion
     * also needs it to be non-empty.
     */
    private String installationPackageName;
    /**
     * Whether the device supports upgrade; written on the io thread at the end of the query chain,
     * read in onComplete and checkNewVersion, and cleared by event code 5.
     */
    private boolean boot;
    private ProgressDialog loadProgressDialog;
    /**
     * Device version after trimming and dropping one leading underscore; stays null until step 0
     * runs, and is sent to the server as versionCode.
     */
    private String currentVersion;
    /**
     * Set to true only by checkNewVersion when a newer version exists and boot is set; only event
     * code 5 sets it back to false.
     */
    private boolean isDeviceUpdate = false;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_printer_set;
    }

    @Override
    protected void initData() {
        // queryDeviceInfo shows loadProgressDialog, which initView creates.
        queryDeviceInfo();
    }

    /**
     * Only PrintMarker printers are queried for a shutdown time, and the code then casts them to
     * PrintJobBase to read it.
     */
    private boolean canReadShutTime() {
        return BasePrinter.getCurrentPrinter() instanceof PrintMarker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needed so that onGetResult receives events; doRecycle removes the registration.
        EventBus.getDefault().register(this);
        loadProgressDialog = new ProgressDialog(getActivity(), getString(R.string.Tryingtoload));

        tvBreakTitle.setText(getString(R.string.my_printer));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.auto_shut).setOnClickListener(this);

        // getCompoundDrawablesRelative returns start, top, end and bottom, so passing null for
        // index 2 removes only the end drawable beside the "--" text.
        if (!canReadShutTime()) {
            tvShutTime.setText("--");
            Drawable[] drawables = tvShutTime.getCompoundDrawablesRelative();
            tvShutTime.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        }
        findViewById(R.id.firmware_version).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.auto_shut:
                // Opens the shutdown screen with the cached time only if the time is readable and
                // Bluetooth is connected. When disconnected, it shows the connect prompt. A
                // connected printer whose time is unreadable gets no response.
                if (canReadShutTime() && PrinterHelper.isBluetoothConnected()) {
                    Intent intent = new Intent(this, PrinterShutActivity.class);
                    intent.putExtra("ShutdownTime", ((PrintJobBase) BasePrinter.getCurrentPrinter()).getShutdownTime());
                    startActivity(intent);
                } else if (!PrinterHelper.isBluetoothConnected()) {
                    deviceDisconnected();
                }
                break;
            case R.id.firmware_version:
                jumpUpgradeVersion();
                break;
        }
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Queries the shutdown time again on an io thread, then formats the cached value on the main
     * thread the same way as step 2. For example, 30 becomes 30 plus the minutes suffix, 255
     * becomes the never text, and -1 is clamped to 0.
     */
    private void resetShutTime() {
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter) {
                PrintJobBase print = (PrintJobBase) BasePrinter.getCurrentPrinter();
                print.queryShutdownTime();
                // The emitted 0 is only a completion signal; accept reads the real value back from
                // the printer.
                emitter.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                PrintJobBase print = (PrintJobBase) BasePrinter.getCurrentPrinter();
                int shutdownTime = print.getShutdownTime();
                if (255 == shutdownTime) {
                    tvShutTime.setText(getString(R.string.never));
                } else {
                    shutdownTime = Math.max(0, shutdownTime);
                    tvShutTime.setText(shutdownTime + getString(R.string.shut_minutes));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger2.e("query shutdown time failed: " + throwable);
            }
        });
    }

    private void jumpUpgradeVersion() {
        // Both the flag and the server's package name are required. Otherwise the latest-version
        // toast appears, including when the server request never ran or failed.
        if (isDeviceUpdate && !TextUtils.isEmpty(installationPackageName)) {
            if (!PrinterHelper.isBluetoothConnected()) {
                deviceDisconnected();
                return;
            }
            Intent intent = new Intent(PrinterSetActivity.this, FirmwareUpgradeActivity.class);
            intent.putExtra("installationPackageName", installationPackageName);
            startActivity(intent);
        } else {
            TubeToast.show(getString(R.string.It_is_the_latest_version));
        }
    }

    //断开设备
    private void deviceDisconnected() {
        // A confirm-only dialog; confirming finishes this activity rather than connecting.
        new CancelConfirmDialog(this, getString(R.string.connect), null,
                getString(R.string.please_connect_the_printer_first), new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickListener() {
                ActivityStack.getManager().finishActivity(PrinterSetActivity.class);
            }
        });
    }

    private void queryDeviceInfo() {
        String bluetoothName = PrinterPreferences.getBluetoothName();
        // Splits the stored Bluetooth name at its first underscore, so "ABC_1234" shows name "ABC"
        // and number "1234". With no underscore, the whole name is shown and the number row is
        // hidden.
        int index = bluetoothName.indexOf('_');
        if (index > -1) {
            tvDeviceName.setText(bluetoothName.substring(0, index));
            tvDeviceNumber.setText(bluetoothName.substring(index + 1));
        } else {
            tvDeviceName.setText(bluetoothName);
            viewDeviceNumber.setVisibility(View.GONE);
        }

        // The image path comes from the "ImgUrl" intent extra and is appended to
        // ApiClient.httpsUrlPhoto.
        String ImgUrl = getIntent().getStringExtra("ImgUrl");
        if (!TextUtils.isEmpty(ImgUrl)) {
            ImageLoader.showCache(this.getActivity(), ApiClient.httpsUrlPhoto + ImgUrl, ivDeviceImg);
        }
        // Dismissed in onError or onComplete once the query chain ends.
        loadProgressDialog.show();

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                Logger2.i("read param start");
                BasePrinter mPrinter = BasePrinter.getCurrentPrinter();
                //查询设备版本号
                Logger2.i("\u67e5\u8be2\u7248\u672c\u53f7");
                // Queries the device only when no version is cached yet.
                if (TextUtils.isEmpty(mPrinter.getQueryVersion())) {
                    mPrinter.queryDeviceVersion();
                }
                // Each step code is emitted after its query returns, so the onNext case with the
                // same number reads an updated cache.
                emitter.onNext(0);
                //查询设备电量
                Logger2.i("\u67e5\u8be2\u7535\u91cf");
                mPrinter.getBatteryInfo();
                emitter.onNext(1);

                // Steps 2 and 3 are emitted only for printers implementing these interfaces, so
                // the casts in those onNext cases are reached only for such printers.
                if (mPrinter instanceof PrintMarker) {
                    PrintJobBase print = (PrintJobBase) mPrinter;
                    //查询自动关机时间
                    Logger2.i("\u67e5\u8be2\u5b9a\u65f6\u5173\u673a\u65f6\u95f4");
                    print.queryShutdownTime();
                    emitter.onNext(2);
                }

                if (mPrinter instanceof ConsumablesHandler) {
                    //查询剩余耗材废粘纸低限 -1 表示还未查询到结果
                    ConsumablesHandler print = (ConsumablesHandler) mPrinter;
                    Logger2.i("\u67e5\u8be2\u5269\u4f59\u8017\u6750\u957f\u5ea6");
                    print.queryConsumablesLength();
                    emitter.onNext(3);
                }
                Logger2.i("\u67e5\u8be2\u662f\u5426\u652f\u6301OTA\u5347\u7ea7");
                // Written on the io thread before onComplete, which reads it on the main thread.
                boot = PrinterInstance.getInstance().isSupportUpgrade();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Integer wrote) {
                        BasePrinter mPrinter = BasePrinter.getCurrentPrinter();
                        switch (wrote) {
                            case 0:
                                // For example, " _V1 " trims to "_V1" and becomes "V1"; only one
                                // leading underscore is removed.
                                currentVersion = mPrinter.getQueryVersion().trim();
                                if (currentVersion.startsWith("_")) {
                                    currentVersion = currentVersion.substring(1);
                                }
                                Logger2.i("\u7248\u672c\u53f7\uff1a" + currentVersion);
                                tvDeviceVersion.setText(currentVersion);
                                break;
                            case 1:
                                // Type -1 reports a percentage as a float. A negative value shows
                                // "--". 57.6 shows "58%" through Math.round, while the icon gets
                                // (int) 57 and so the battery_60 image.
                                if (mPrinter.getBatteryInfoType() == -1) {
                                    float batteryLevel = mPrinter.getBatteryLevel();
                                    Logger2.i("\u7535\u91cf\uff1a" + batteryLevel);
                                    if (batteryLevel < 0) {
                                        tvQuantityEelectricity.setText("--");
                                    } else {
                                        String electricity = Math.round(batteryLevel) + "%";
                                        tvQuantityEelectricity.setText(electricity);
                                        electricityIcon.setVisibility(View.VISIBLE);
                                        showBatteryLevel(electricityIcon, (int) batteryLevel);
                                    }
                                } else if (mPrinter.getBatteryInfoType() == 0 && mPrinter.getBatteryPowerMaxLevel() != 0) {
                                    batteryView.setBatteryLevel(mPrinter.getBatteryPowerMaxLevel(), mPrinter.getBatteryPowerCurrentLevel());
                                    batteryView.setVisibility(View.VISIBLE);
                                } else {
                                    tvQuantityEelectricity.setText("--");
                                }
                                break;
                            case 2:
                                PrintJobBase print = (PrintJobBase) mPrinter;
                                int shutdownTime = print.getShutdownTime();
                                // 255 is shown as the never text; other values are clamped at 0
                                // and given the minutes suffix.
                                if (255 == shutdownTime) {
                                    tvShutTime.setText(getString(R.string.never));
                                } else {
                                    shutdownTime = Math.max(0, shutdownTime);
                                    tvShutTime.setText(shutdownTime + getString(R.string.shut_minutes));
                                }
                                break;
                            case 3:
                                ConsumablesHandler consumablesHandler = (ConsumablesHandler) mPrinter;
                                int[] consumablesLengthInfo = consumablesHandler.consumablesLengthInfo;
                                // Either entry being -1 means the result has not arrived. A flag
                                // of 1 in entry 0 wraps the length in parentheses: {1, 120} shows
                                // "(120mm)" and {0, 120} shows "120mm".
                                if (consumablesLengthInfo[0] == -1 || consumablesLengthInfo[1] == -1) {
                                    tvResidueLength.setText("--");
                                } else {
                                    if (consumablesLengthInfo[0] == 1) {
                                        tvResidueLength.setText("(" + consumablesLengthInfo[1] + "mm)");
                                    } else {
                                        tvResidueLength.setText(consumablesLengthInfo[1] + "mm");
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e("read param failed: " + e);
                        if (null != loadProgressDialog) {
                            loadProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger2.i("\u662f\u5426\u652f\u6301OTA\u5347\u7ea7:" + boot);
                        if (null != loadProgressDialog) {
                            loadProgressDialog.dismiss();
                            if (boot && !TextUtils.isEmpty(currentVersion)) {
                                requestLatestDeviceVersion();
                            }
                        }
                    }
                });
    }

    /**
     * 显示电池电量
     *
     * @param level 电池电量
     */
    private void showBatteryLevel(ImageView imageView, int level) {
        // Maps a percentage to an icon: 81–100 gives battery_100, 61–80 battery_80, 41–60
        // battery_60, 21–40 battery_40, and anything else, including 0–20 and values above 100,
        // battery_20. A level of -1 hides the view and sets resource 0.
        int imgIcon = 0;
        if (level == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imgIcon = R.mipmap.battery_20;
            if (level >= 81 && level <= 100) {
                imgIcon = R.mipmap.battery_100;
            } else if (level >= 61 && level <= 80) {
                imgIcon = R.mipmap.battery_80;
            } else if (level >= 41 && level <= 60) {
                imgIcon = R.mipmap.battery_60;
            } else if (level >= 21 && level <= 40) {
                imgIcon = R.mipmap.battery_40;
            }
        }
        imageView.setImageResource(imgIcon);
    }


    /**
     * 判断固件版本号。当有新的固件版本是，返回true; 其他情况返回false。
     *
     * @param currentVersion 当前固件版本号
     * @param newVersion     最新（服务器）的固件版本号
     * @return 是否有新的固件版本
     */
    public boolean compareFirmwareVersion(String currentVersion, String newVersion) {
        // Both versions must have three dot-separated parts: the first at least 2 characters, the
        // second exactly 4 and the third exactly 6. Any other shape returns false.
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(newVersion)) {
            return false;
        }

        String[] strCurrentVersions = currentVersion.split("\\.");
        String[] strNewVersions = newVersion.split("\\.");
        if (strCurrentVersions.length != 3 || strNewVersions.length != 3) {
            return false;
        }
        int currentVersionSegment1Length = strCurrentVersions[0].length();
        int newVersionSegment1Length = strNewVersions[0].length();
        if (currentVersionSegment1Length < 2 || newVersionSegment1Length < 2) {
            return false;
        }

        if (strCurrentVersions[1].length() != 4 || strNewVersions[1].length() != 4 ||
                strCurrentVersions[2].length() != 6 || strNewVersions[2].length() != 6) {
            return false;
        }

        // The first part, the second part and the first two characters of the third must all
        // match. Only then are the last four characters of the third part compared as integers, so
        // "AB.1234.XY0010" against "AB.1234.XY0012" gives 10 < 12 and returns true. Non-digits
        // there make Integer.parseInt throw NumberFormatException.
        if (!strCurrentVersions[0].equals(strNewVersions[0])
                || !strCurrentVersions[1].equals(strNewVersions[1])
                || !strCurrentVersions[2].substring(0, 2).equals(strNewVersions[2].substring(0, 2))) {
            return false;
        }
        int currentSubVersion = Integer.parseInt(strCurrentVersions[2].substring(2));
        int newSubVersion = Integer.parseInt(strNewVersions[2].substring(2));
        if (newSubVersion > currentSubVersion) {
            return true;
        }
        return false;
    }


    private void checkNewVersion() {
        // Guards calls made before step 0 has set a version. The red dot shows only when the
        // server version is newer and boot is still set. A result that is not newer hides the dot
        // but does not clear isDeviceUpdate.
        if (currentVersion == null) {
            return;
        }
        boolean isNeedUpdate = compareFirmwareVersion(currentVersion, versionName);
        Logger2.i("server version:" + versionName + ",device version:" + currentVersion + ",boot:" + boot + "," + isNeedUpdate);
        if (isNeedUpdate && boot) {
            isDeviceUpdate = true;
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.GONE);
        }
    }

    // 字母A-J转换为对应数字0-9，保留数字，其余字符丢弃
    private String corresponding(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The letter's position is appended as a decimal digit, so "A1Z9" becomes "019": A
            // gives 0, 1 is kept, Z is dropped and 9 is kept.
            int letterIndex = "ABCDEFGHIJ".indexOf(c);
            if (letterIndex == -1) {
                if (StringUtils2.isInteger("" + c)) {
                    builder.append(c);
                }
            } else {
                builder.append(letterIndex);
            }
        }
        return builder.toString();
    }

    /**
     * 从芯片编号获取设备码
     *
     * @return 设备码
     */
    int getDeviceIndex(String bluetoothName) {
        // Returns the index of the first model in the stored series whose Bluetooth name is a
        // prefix of the given name. It returns -1 when the name is empty or nothing matches.
        if (TextUtils.isEmpty(bluetoothName)) {
            return -1;
        }
        ArrayList<ModelBase> printerList = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
        for (int i = 0; i < printerList.size(); i++) {
            if (bluetoothName.startsWith(printerList.get(i).getBluetoothName())) {
                return printerList.get(i).getIndex();
            }
        }
        return -1;
    }

    /*
     * 请求服务器固件版本
     * */
    public void requestLatestDeviceVersion() {
        //芯片编号
        String bleName = PrinterPreferences.getBluetoothName();
        int deviceIndex = getDeviceIndex(bleName);
        // Only positive indexes send a request, so both 0 and -1 skip the server check and leave
        // the red dot hidden.
        if (0 < deviceIndex) {
            HashMap<String, String> args = new HashMap<>();
            args.put("method", "amm.v");
            args.put("machineType", String.valueOf(deviceIndex));
            args.put("versionCode", currentVersion);
            // A successful reply with data stores the version and package name and then runs
            // checkNewVersion. Failures are only logged.
            ApiClient.post(this.getActivity(), args, new ResponseCallback<DeviceVersionMessage.DataBean>() {
                @Override
                public void callBackWhenFail(String message) {
                    Logger2.e("\u56fa\u4ef6\u5347\u7ea7\u8d44\u6599" + message);
                }

                @Override
                public void callBackWhenSuccess(SimpleResponse<DeviceVersionMessage.DataBean> responseData) {
                    if (responseData.isSuccess()) {
                        if (null != responseData.getData()) {
                            versionName = responseData.getData().getVersionName();
                            installationPackageName = responseData.getData().getInstallationPackageName();
                            checkNewVersion();
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage eventMessage) {
        // Code 5 clears both upgrade flags, so the firmware row then shows the latest-version
        // toast, though the red dot is not hidden here. Code 2 reloads the shutdown time. Other
        // codes are ignored.
        switch (eventMessage.code) {
            case 5:
                boot = false;
                isDeviceUpdate = false;
                break;
            case 2:
                resetShutTime();
                break;
        }
    }

}
