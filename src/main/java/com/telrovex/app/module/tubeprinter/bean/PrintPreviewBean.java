/*
 * Holds one preview entry of a label (its id, size in millimetres, repeat count, image location
 * and a selection flag) with plain getters and setters and no logic.
 */
package com.telrovex.app.module.tubeprinter.bean;

public class PrintPreviewBean {
    private String labelId;
    private float width;//标签宽度 mm
    private float height;//标签高度 mm
    private int repeatCount;//重复个数
    /**
     * Neither constructor sets this, so a new entry starts unchecked until setChecked is called.
     */
    private boolean isChecked;
    private String previewImageUrl;

    /**
     * Leaves every field at its default: null id and image URL, zero sizes and count, unchecked.
     */
    public PrintPreviewBean() {
    }

    public PrintPreviewBean(String labelId, float width, float height, int repeatCount, String previewImageUrl) {
        this.labelId = labelId;
        this.width = width;
        this.height = height;
        this.repeatCount = repeatCount;
        this.previewImageUrl = previewImageUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
