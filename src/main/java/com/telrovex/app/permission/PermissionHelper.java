/*
 * Picks the runtime permissions each feature needs on the running Android version and asks for
 * them through XXPermissions, whose callback reports the result to the screen. Every request
 * method goes through request, except that the notification request can answer without it.
 */
package com.telrovex.app.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;

/**
 * The runtime permissions each feature asks for, by Android version.
 */
public class PermissionHelper {
    /**
     * From Android 12, Bluetooth scanning and connecting have their own permissions; before that,
     * scanning needs fine location.
     */
    public static final String[] BLUETOOTH_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Android 13 replaced broad storage reading with per-media permissions, so images need
     * READ_MEDIA_IMAGES there.
     */
    private static final String READ_IMAGES = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    public static void requestBluetoothPermission(Activity activity, OnPermissionCallback callback) {
        request(activity, callback, BLUETOOTH_PERMISSION);
    }

    public static void requestCameraPermission(Activity activity, OnPermissionCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    public static void requestCameraAndReadMediaPermission(Activity activity, OnPermissionCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA, READ_IMAGES);
    }

    public static void requestReadImagePermission(Activity activity, OnPermissionCallback callback) {
        request(activity, callback, READ_IMAGES);
    }

    public static void requestReadMediaPermission(Activity activity, OnPermissionCallback callback) {
        // Asks for exactly the same permission as requestReadImagePermission.
        request(activity, callback, READ_IMAGES);
    }

    public static void requestReadLocalExcelFilePermission(Activity activity, OnPermissionCallback callback) {
        // From Android 11 a local Excel file needs all-files access (MANAGE_EXTERNAL_STORAGE),
        // which the user grants in system settings rather than in the usual permission dialog.
        request(activity, callback, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestRecordAudioPermission(Activity activity, OnPermissionCallback callback) {
        request(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Before Android 13 notifications need no permission.
     */
    public static void requestNotificationPermission(Activity activity, OnPermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // The callback runs synchronously, with an empty list and true for "all granted".
            callback.onGranted(new ArrayList<String>(), true);
            return;
        }
        request(activity, callback, Manifest.permission.POST_NOTIFICATIONS);
    }

    private static void request(Activity activity, OnPermissionCallback callback, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(callback);
    }
}
