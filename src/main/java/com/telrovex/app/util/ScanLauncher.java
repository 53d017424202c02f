/*
 * Opens the scan screen only after camera permission is granted. It starts the screen for a result
 * with the extra "type" set to 1, so the answer returns to the calling activity under requestCode.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.content.Intent;

import com.hjq.permissions.OnPermissionCallback;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;

import java.util.List;

public class ScanLauncher {
    public static void startScan(Activity activity, int requestCode) {
        // 先请求相机权限，再启动扫码页面
        PermissionHelper.requestCameraPermission(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // With only a partial grant, nothing is started.
                if (all) {
                    Intent intent = new Intent(activity, ScanCodeModelingActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        });
    }
}
