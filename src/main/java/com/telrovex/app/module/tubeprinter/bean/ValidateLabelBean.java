/*
 * Carries one label-validation outcome: the label, a pass flag, and a code telling the caller how
 * to react.
 */
package com.telrovex.app.module.tubeprinter.bean;

import com.telrovex.app.module.tubeprinter.label.TubeLabel;

/** 验证打印Label */
public class ValidateLabelBean {
    private TubeLabel label;
    /** 验证结果 */
    private boolean flag;
    /** 【-1】 无事 【0】提示框 【1】弹窗  */
    private int what = -1;

    public boolean getFlag() {
        return flag;
    }

    public TubeLabel getLabel() {
        return label;
    }

    public int getWhat() {
        return what;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLabel(TubeLabel label) {
        this.label = label;
    }

    /**
     * Stores any int given; nothing limits it to -1, 0 or 1.
     */
    public void setWhat(int state) {
        this.what = state;
    }
}
