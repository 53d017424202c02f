/*
 * Shows a dialog with a caller-supplied content view centred on screen, optionally sizing its
 * window in pixels; the three-argument constructor always asks for 320 by 120.
 */
package com.telrovex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenterGravityDialog extends Dialog {
    private static int DEFAULT_WIDTH = 320;

    private static int DEFAULT_HEIGHT = 120;

    public CenterGravityDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // A zero width or height leaves that window dimension as getAttributes returned it, so
        // passing 0 keeps the current size on that axis.
        if (width != 0) {
            params.width = width;
        }

        if (height != 0) {
            params.height = height;
        }
        mWindow.setAttributes(params);
    }

    public CenterGravityDialog(Context context, View layout, int style) {
        this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, layout, style);
    }
}
