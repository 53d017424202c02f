/*
 * Attaches the fragment's zoomable image view field to the inflated layout and releases it. The
 * constructor finds iv_img in the source view and assigns it as a SubsamplingScaleImageView,
 * failing if it is missing or has another type. unbind clears the field once.
 */
package com.telrovex.app.module.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class HardwareInstructionsFragment_ViewBinding implements Unbinder {
    private HardwareInstructionsFragment target;

    public HardwareInstructionsFragment_ViewBinding(HardwareInstructionsFragment target,
            View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", SubsamplingScaleImageView.class);
    }

    @Override
    public void unbind() {
        HardwareInstructionsFragment target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
    }
}
