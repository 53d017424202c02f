/*
 * Text element whose content is taken from numberInfoBean at the current index each time it is
 * initialised.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;

import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;

public class SerialIndustryElement extends TextIndustryElement {

    public NumberInfoBean numberInfoBean;
    /**
     * 打印索引
     */
    public int index = 0;

    public SerialIndustryElement(Context context, String fontPath, Label mLabel, float scale, NumberInfoBean numberInfoBean) {
        super(context, fontPath, mLabel, scale);
        Title = "序列号属性";
        type = 15;
        this.numberInfoBean = numberInfoBean;
    }

    @Override
    public void init() {
        // Set before super.init so the rendered text matches the current index.
        _content = numberInfoBean.getContentByIndex(index);
        super.init();
    }
}
