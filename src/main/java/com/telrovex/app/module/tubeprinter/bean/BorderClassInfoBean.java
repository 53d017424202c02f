/*
 * Pairs a classification name with the list of frame entries filed under it, as plain fields with
 * unchecked getters and setters.
 */
package com.telrovex.app.module.tubeprinter.bean;

import com.telrovex.app.module.home.bean.FrameGet;

import java.util.List;

public class BorderClassInfoBean {
    private String classificationName;
    /**
     * The stored reference is the caller's list itself, and its element type is nested inside
     * FrameGet from the home module.
     */
    private List<FrameGet.DataBean.FrameListBean> frameList;

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public List<FrameGet.DataBean.FrameListBean> getFrameList() {
        return frameList;
    }

    public void setFrameList(List<FrameGet.DataBean.FrameListBean> frameList) {
        this.frameList = frameList;
    }
}
