/*
 * Keeps a reference to the NewActivity it was built with.
 */
package com.telrovex.app.module.edit.newlabel;

import com.telrovex.app.module.edit.activity.NewActivity;

/** Holds the editor screen the label views are set up for. */
public class InitView {
    private final NewActivity activity;

    public InitView(NewActivity activity) {
        this.activity = activity;
    }
}
