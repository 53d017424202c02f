/*
 * Immutable holder of one popup row's icon Drawable and text. Both are fixed at construction and
 * only read back.
 */
package com.telrovex.app.module.history.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the folder / template "more" popup: its icon and its text (the text names the action).
 */
public class CategoryFolderItemData {

    private Drawable drawable;
    private String text;

    public CategoryFolderItemData(Drawable drawable, String text) {
        this.drawable = drawable;
        this.text = text;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }
}
