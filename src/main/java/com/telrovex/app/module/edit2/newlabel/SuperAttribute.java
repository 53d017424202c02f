/*
 * Subclasses supply addOperateRecord, which resetTextByRecord calls only after it changes a
 * TextView's text.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.text.TextUtils;
import android.widget.TextView;

//属性设置基类，文本变化时记录操作
public abstract class SuperAttribute {

    protected abstract void addOperateRecord();

    protected void resetTextByRecord(String s, TextView textView) {
        // An identical value adds no record.
        if (TextUtils.equals(s, textView.getText().toString())) return;
        textView.setText(s);
        addOperateRecord();
    }

   }
