/*
 * Immutable pair of a drawable id and a string id, read by LabelElementAdapter to draw one
 * insert-bar button.
 */
package com.telrovex.app.module.edit2.bean;

/**
 * One button of the family editor's insert bar: its icon and its title, both resource ids.
 */
public class LabelElementItem {
    private int imgRes;
    private int titleRes;

    public LabelElementItem(int imgRes, int titleRes) {
        this.imgRes = imgRes;
        this.titleRes = titleRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
