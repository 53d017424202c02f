/*
 * Base for the attribute panels that edit one TubeElement. bindElement stores the element and
 * enables or disables every control in the panel from the element's isLock flag. lockStatusChanged
 * reapplies that state and needs a prior bindElement, because it reads the stored element.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.view.ViewGroup;

import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;

public abstract class BaseTubeAttribute<T extends TubeElement> {

    protected TubePrinterLabelEditActivity activity;
    protected T element;

    public BaseTubeAttribute(TubePrinterLabelEditActivity activity) {
        this.activity = activity;
    }

    protected abstract View getLayoutRoot();

    public void bindElement(T element) {
        this.element = element;
        // Controls stay editable only when isLock is 0; any other value disables them.
        setAllViewsEnable(getLayoutRoot(), element.isLock == 0);
    }

    /**
     * 设置指定view及其子View的可用状态
     *
     * @param view   View
     * @param enable 是否可用
     */
    private void setAllViewsEnable(View view, boolean enable) {
        // Recurses into groups and sets the flag only on leaf views, so ViewGroups themselves keep
        // their own enabled state.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            View child = null;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                setAllViewsEnable(child, enable);
            }
        } else {
            view.setEnabled(enable);
        }
    }

    public void lockStatusChanged() {
        setAllViewsEnable(getLayoutRoot(), element.isLock == 0);
    }
}
