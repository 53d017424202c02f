/*
 * Base for panels built on an existing layout view. The constructor stores the context, callback
 * and layout, then calls initData and then initView. Java runs subclass field initializers only
 * after this constructor returns, so those two calls cannot rely on them.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.view.stv.core.Element;

/**
 * 描述：属性面板基类
 */
public abstract class BaseAttrYY2 extends SuperAttribute {
    Context context;
    ValueCallback callback;
    View baseLayoutYY;
    Element element;
    private ImageView jian_x_dibian,jia_x_dibian;

    public BaseAttrYY2(Context context, View baseLayoutYY, ValueCallback callback) {
        this.context = context;
        this.callback = callback;
        this.baseLayoutYY = baseLayoutYY;
        initData();
        initView();
    }

    abstract void initData();

    abstract void initView();

    abstract void bindElement(Element element);

    @Override
    protected void addOperateRecord() {

    }

    public void refreshPage() {
        // The element is re-initialized first, and the static drag view is then invalidated and
        // refreshed; each step is skipped when its target is null.
        if (element != null) element.init();//重新绘制当前的Element
        if (DrawAreaYY.dragView != null) DrawAreaYY.dragView.invalidate();
        if (DrawAreaYY.dragView != null) DrawAreaYY.dragView.refreshImage();
    }

    public void unBindElement() {
        // Only the layout is hidden; the element reference stays set.
        if (baseLayoutYY != null) baseLayoutYY.setVisibility(View.GONE);
    }

}
