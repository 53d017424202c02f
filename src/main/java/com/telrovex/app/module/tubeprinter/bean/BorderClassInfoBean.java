package com.telrovex.app.module.tubeprinter.bean;

import java.util.List;

/**
 * Groups border frames under one classification name; both fields stay null until set, so callers
 * must check before iterating.
 */
public class BorderClassInfoBean {
    private String classificationName;
    private List<BorderBean> frameList;

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public List<BorderBean> getFrameList() {
        return frameList;
    }

    public void setFrameList(List<BorderBean> frameList) {
        this.frameList = frameList;
    }
}
