/*
 * Row holder for ConstructionTemplateAdapter that also caches the row's PaperTypePopup.
 */
package com.telrovex.app.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.dialog.PaperTypePopup;

public class ConstructionTemplateViewHolder extends BaseViewHolder {
    public ConstructionTemplateViewHolder(View view) {
        super(view);
    }

    /**
     * Null until the first selector tap on this row.
     */
    private PaperTypePopup paperTypePopup;

    public PaperTypePopup getPaperTypePopup() {
        return paperTypePopup;
    }

    public void setPaperTypePopup(PaperTypePopup paperTypePopup) {
        this.paperTypePopup = paperTypePopup;
    }
}
