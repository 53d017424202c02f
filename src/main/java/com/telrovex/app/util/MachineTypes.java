/*
 * Turns a printer's Bluetooth name into one of the integer machine-type constants below. The
 * choice rests on the length and last character of the text after the first underscore. Empty or
 * unmatched names log a message and return -1.
 */
package com.telrovex.app.util;

import android.text.TextUtils;

import h.k.c.log.Logger2;

/**
 * Machine type derived from the suffix after '_' in the Bluetooth name:
 * a 4-character suffix means {@link #OLD_MACHINE_OLD_FIRMWARE}, a 5-character
 * suffix is decided by its last digit (1, 2 or 3).
 */

public class MachineTypes {
    //Used in getMachineByBluetoothName()
    public static final int OLD_MACHINE_OLD_FIRMWARE = 0;
    public static final int OLD_MACHINE_NEW_FIRMWARE_NO_RFID = 1;
    public static final int OLD_MACHINE_NEW_FIRMWARE_RFID = 2;
    public static final int NEW_MACHINE_NEW_FIRMWARE_RFID = 3;
    public static final int INVALID_STRING = -1;

    public static int getMachineByBluetoothName(String s) {
        if(TextUtils.isEmpty(s)){
            Logger2.info("getMachineByBluetoothName 方法参数 bluetoothName 为空");
            return INVALID_STRING;
        }
        // Spaces are removed before the suffix is measured, so "AB_12 34" gives the suffix "1234",
        // length 4, and returns 0.
        String n = s.replace(" ","");
        // Only the first underscore counts, so "X_Y_123" gives the suffix "Y_123"; that has length
        // 5 and ends in '3', so the result is 3.
        int index=n.indexOf('_');
        String str=null;
        if(index>=0) {
            str = n.substring(index+1);
            if(str.length()==4)
                return OLD_MACHINE_OLD_FIRMWARE;
            if(str.length()==5) {
                switch (str.charAt(str.length()-1)) {
                    case '1':
                        return OLD_MACHINE_NEW_FIRMWARE_NO_RFID;
                    case '2':
                        return OLD_MACHINE_NEW_FIRMWARE_RFID;
                    case '3':
                        return NEW_MACHINE_NEW_FIRMWARE_RFID;
                    default:
                        break;
                }
            }
        }
        // Reached when there is no underscore, when the suffix length is neither 4 nor 5, or when
        // a 5-character suffix ends in something other than 1, 2 or 3.
        Logger2.error("蓝牙名第5位未匹配到机型");
        return INVALID_STRING;
    }
}
