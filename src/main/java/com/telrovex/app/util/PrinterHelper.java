/*
 * Shared static helpers for the printer screens. They cover display names for printer series,
 * checks tied to the current series from MachineCatalog, screen metrics, Bluetooth link control
 * through the SppConnectionManager singleton, and phone number checks. The Bluetooth methods share
 * the name and address saved in PrinterPreferences and the disconnectFromUser flag.
 * connectBluetooth saves its target before connecting, connectDeviceFromSharedPreferences
 * reconnects from those saved values, and setDisconnectFromUser stops that automatic reconnect.
 * Phone numbers with code 86 are checked against a local pattern and others with libphonenumber,
 * and a toast is shown when a check fails.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.atuding.zhongxingprint.R;
import app.printer.core.SppConnectionManager;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.telrovex.app.base.PrinterConfig;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.utils.language.LanguageUtils;
import h.k.c.log.Logger2;

import java.util.List;
import java.util.regex.Pattern;

public class PrinterHelper {
    public static Typeface globalFont;
    public static String fontName = "";
    public static String TEMPLATE_VERSION = "1";
    /**
     * Evaluates to 8: 1 * 7.5 + 0.5 is 8.0, and the int cast truncates it.
     */
    public static int scaleYY = (int) (1 * 7.5 + 0.5);

    /**
     * Every series entry except the last is tested in order, and a match replaces the whole model
     * string with the paired string resource from PrinterConfig.sid. Later entries are then tested
     * against that replaced text. The last entry is handled apart from the rest and only replaced
     * as a substring when the locale is not Chinese. A null context returns the model unchanged.
     */
    public static String GetSeries(Context context, String model) {
        if (context == null)
            return model;
        // The loop uses sid[i] for every i below series.length - 1, so sid must have at least that
        // many entries.
        for (int i = 0; i < PrinterConfig.series.length - 1; i++) {
            if (model.contains(PrinterConfig.series[i])) {
                model = context.getString(PrinterConfig.sid[i]);
            }
        }

        if (!LanguageUtils.isChinese(context)) {
            if (model.contains(PrinterConfig.series[PrinterConfig.series.length - 1])) {
                model = model.replace(PrinterConfig.series[PrinterConfig.series.length - 1], context.getString(R.string.series_list_series));
            }
        }
        return model;
    }

    public static boolean Is200LineSeries() {
        ModelBase modelBaseBySeriesId = MachineCatalog.getModelBaseBySeriesId();
        // True only when the current series name, after trimming, contains the text "200线系列".
        return (modelBaseBySeriesId.getSeriesName() != null && modelBaseBySeriesId.getSeriesName().trim().contains("200线系列"));
    }

    /**
     * Only that series overwrites label.printInfo.cutPaper with the model's cut mode; for any
     * other series the label is left as it is.
     */
    public static void SetCutPaper(Label label) {
        if (PrinterHelper.Is200LineSeries()) {
            ModelBase modelBaseBySeriesId = MachineCatalog.getModelBaseBySeriesId();
            label.printInfo.cutPaper = modelBaseBySeriesId.getCutMode();
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * getIdentifier returns 0 when no drawable has that name in this package.
     */
    public static int getResourceDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isBluetoothConnected() {
        return SppConnectionManager.getInstance().isConnected();
    }


    /**
     * Set only through setDisconnectFromUser and read by connectDeviceFromSharedPreferences to
     * skip automatic reconnecting.
     */
    private static boolean disconnectFromUser;

    public static void closeBluetoothConnect() {
        SppConnectionManager.getInstance().closeConnection();
    }

    /**
     * A null name becomes "", and the name is trimmed and upper-cased, so " xp_1 " is saved as
     * "XP_1". An empty address does nothing. A call is skipped when the same name and address are
     * already saved and the link is up. Otherwise the pair is saved before connect is called, so
     * it is kept even if connecting later fails.
     */
    public static void connectBluetooth(String name, String address) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        name = name.trim().toUpperCase();
        if (TextUtils.isEmpty(address)) {
            return;
        } else {
            if (name.equals(PrinterPreferences.getBluetoothName())
                    && address.equals(PrinterPreferences.getBluetoothAdress())
                    && SppConnectionManager.getInstance().isConnected()) {
                return;
            }
        }
        Logger2.info("connect :" + name + "," + address);

        PrinterPreferences.setBluetoothName(name);
        PrinterPreferences.setBluetoothAdress(address);
        SppConnectionManager.getInstance().connect(address, true);

    }

    /**
     * Returns without acting when the user closed the link, when no address is saved, or when the
     * saved series has no models. Otherwise it keeps the link only if the saved name starts with
     * one of the series' Bluetooth name prefixes, and closes the connection when none matches.
     */
    public static void connectDeviceFromSharedPreferences() {
        if (PrinterHelper.isDisconnectFromUser()) {
            Logger2.info("user close connection");
            return;
        }
        String bluetoothAdress = PrinterPreferences.getBluetoothAdress();
        if (TextUtils.isEmpty(bluetoothAdress)) {
            return;
        }
        String bluetoothName = PrinterPreferences.getBluetoothName();
        boolean closeConnect = true;
        List<ModelBase> modelBases = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
        if (modelBases.isEmpty()) {
            return;
        }
        for (ModelBase modelBase : modelBases
        ) {
            if (bluetoothName.startsWith(modelBase.getBluetoothName())) {
                closeConnect = false;
                break;
            }
        }
        Logger2.info("closeConnect:" + closeConnect + ",bluetoothName:" + bluetoothName);
        if (closeConnect) {
            PrinterHelper.closeBluetoothConnect();
        } else {
            PrinterHelper.connectBluetooth(bluetoothName, bluetoothAdress);
        }
    }

    public static boolean isDisconnectFromUser() {
        return disconnectFromUser;
    }

    /**
     * The local flag and the connection manager's flag are set together so that both stay in step.
     */
    public static void setDisconnectFromUser(boolean disconnectFromUser) {
        PrinterHelper.disconnectFromUser = disconnectFromUser;
        SppConnectionManager.getInstance().setDisconnectFromUser(disconnectFromUser);
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits where the first is 1 and the second is 3 to 9; "13812345678"
        // matches and "12812345678" does not.
        Pattern p = null;
        // 验证手机号
        p = Pattern.compile("^((13[0-9])|(14[0-9])|(15([0-9]))|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", Pattern.CASE_INSENSITIVE);

        return p.matcher(mobile).matches();
    }

    /**
     * Only the exact string "86" takes the local pattern, so "+86" goes through libphonenumber. On
     * failure, a toast shows the message and the method returns false.
     */
    public static boolean isPhoneNumberValid(Context context, String countryCode, String phoneNumber) {
        String result = "";
        if (countryCode.equals("86")) {
            if (PrinterHelper.isMobile(phoneNumber)) {
                return true;
            }
            result = "请输入正确的手机号码";
        } else { //国际号码
            if (PrinterHelper.phoneNumberValid(phoneNumber, countryCode)) {
                return true;
            }
            result = context.getString(R.string.please_enter_a_valid_phone_phone);
        }
        TubeToast.show(result);
        return false;
    }

    public static boolean phoneNumberValid(String phoneNumber, String countryCode) {
        boolean isValid = false;
        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            // The leading "+" lets the library read the calling code from the text itself, so "44"
            // and "2071234567" are parsed as "+442071234567". A parse error is caught and leaves
            // the result false.
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse("+" + countryCode + phoneNumber, countryCode);
            boolean b = phoneNumberUtil.isValidNumber(number);
            isValid = b;
            Logger2.error("电话号码是否合法  " + b + "  " + number);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return isValid;
    }


}
