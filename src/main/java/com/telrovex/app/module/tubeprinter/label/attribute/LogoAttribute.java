/*
 * Edit panel for a logo element, whose single switch toggles the isAntiWhite flag, re-initialises
 * the element, records an operation and redraws. bindElement skips rebinding when the same
 * element, by entityId, is already shown with its panel visible.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.widget.CompoundButton;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.LayoutAttrLogoBinding;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.LogoTubeElement;

public class LogoAttribute extends BaseTubeAttribute<LogoTubeElement> {
    public LayoutAttrLogoBinding binding;

    public LogoAttribute(TubePrinterLabelEditActivity activity, View rootView) {
        super(activity);
        this.activity = activity;
        binding = LayoutAttrLogoBinding.bind(rootView);
        initView();
        initListener();
    }

    private void initView() {
    }

    private void initListener() {
        binding.switchHighlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The equality guard makes the listener call caused by bindElement's setChecked a
                // no-op, so binding never records an operation.
                if (element.isAntiWhite == isChecked) {
                    return;
                }
                element.isAntiWhite = isChecked;
                element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
            }
        });
    }

    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    @Override
    public void bindElement(LogoTubeElement element) {
        // Rebinding is skipped only when all three hold: an element is bound, it has the same
        // entityId, and the logo panel is visible.
        if (this.element != null &&
                this.element.entityId.equals(element.entityId) &&
                activity.getBinding().layoutLogoAttribute.getRoot().getVisibility() == View.VISIBLE) {
            return;
        }

        super.bindElement(element);
        binding.switchHighlight.setChecked(element.isAntiWhite);
        activity.setAttributeLayoutVisibility(R.id.layoutLogoAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }
}
