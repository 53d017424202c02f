/*
 * Default AttributeFactory implementation. Each method constructs a new property panel from
 * exactly the arguments it receives, with no caching. Some panels take only the NewActivityYY
 * activity; others take a context or activity plus a layout and a callback. The layout-based
 * panels that extend BaseAttrYY2 run initData and initView inside their constructors, so creating
 * one wires its layout immediately.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.module.edit2.activity.NewActivityYY;

/**
 * 描述：生产不同Element属性的工厂类
 */
public class HomeAttributeFactory implements AttributeFactory{
    @Override
    public B1DAttrYY2 createB1DAttrYY2(NewActivityYY activity) {
        return new B1DAttrYY2(activity);
    }

    @Override
    public BackgroundAttrYY createBackgroundAttrYY(Context context, View view, ValueCallback callback) {
        // Constructing this panel immediately sends the background-list request.
        return new BackgroundAttrYY(context,view,callback);
    }

    @Override
    public BarCodeAttrYY createBarCodeAttrYY(Context context, View view, ValueCallback callback) {
        // Constructing this panel wires all its listeners, but its step controls expect
        // bindElement to run before they are used.
        return new BarCodeAttrYY(context,view,callback);
    }

    @Override
    public ImageAttrYY createImageAttrYY(NewActivityYY activity) {
        return new ImageAttrYY(activity);
    }

    @Override
    public LineAttrYY createLineAttrYY(NewActivityYY activity, LinearLayout linearControlLayout, ValueCallback callback) {
        return new LineAttrYY(activity,linearControlLayout,callback);
    }

    @Override
    public LogoAttrYY createLogoAttrYY(Context context, View view, ValueCallback callback) {
        return new LogoAttrYY(context,view,callback);
    }

    @Override
    public QrCodeAttrYY createQrCodeAttrYY(NewActivityYY activity) {
        return new QrCodeAttrYY(activity);
    }

    @Override
    public RectAttrYY createRectAttrYY(NewActivityYY activity) {
        return new RectAttrYY(activity);
    }

    @Override
    public TableAttrYY4 createTableAttrYY4(NewActivityYY activity) {
        return new TableAttrYY4(activity);
    }

    @Override
    public TextAttributesYY createTextAttributesYY(NewActivityYY activity, View view, ValueCallback callback) {
        return new TextAttributesYY(activity,view,callback);
    }

    @Override
    public TimeAttrYY createTimeAttrYY(Context context, View view, ValueCallback callback) {
        return new TimeAttrYY(context,view,callback);
    }
}
