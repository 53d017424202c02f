/*
 * Declares one creation method for each label attribute panel type and returns the concrete panel
 * class. Methods differ in their inputs: some take only the NewActivityYY, while others take a
 * Context or the activity, plus a host View or LinearLayout and a ValueCallback for passing values
 * back. Implementations decide how each panel is built and attached.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.module.edit2.activity.NewActivityYY;

public interface AttributeFactory {
    LogoAttrYY createLogoAttrYY(Context context, View view, ValueCallback valueCallback);

    QrCodeAttrYY createQrCodeAttrYY(NewActivityYY newActivityYY);

    ImageAttrYY createImageAttrYY(NewActivityYY newActivityYY);

    B1DAttrYY2 createB1DAttrYY2(NewActivityYY newActivityYY);

    TextAttributesYY createTextAttributesYY(NewActivityYY newActivityYY, View view, ValueCallback valueCallback);

    BackgroundAttrYY createBackgroundAttrYY(Context context, View view, ValueCallback valueCallback);

    BarCodeAttrYY createBarCodeAttrYY(Context context, View view, ValueCallback valueCallback);

    LineAttrYY createLineAttrYY(NewActivityYY newActivityYY, LinearLayout linearLayout, ValueCallback valueCallback);

    RectAttrYY createRectAttrYY(NewActivityYY newActivityYY);

    TimeAttrYY createTimeAttrYY(Context context, View view, ValueCallback valueCallback);

    TableAttrYY4 createTableAttrYY4(NewActivityYY newActivityYY);
}
