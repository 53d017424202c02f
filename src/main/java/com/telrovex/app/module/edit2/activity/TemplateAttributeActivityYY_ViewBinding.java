/*
 * Connects the template attribute screen's layout views to fields of a TemplateAttributeActivityYY
 * and sends four clicks to its onViewClicked. Every view is looked up once in the constructor;
 * each required lookup fails when its id is missing or has another type, so the layout must hold
 * all of them. unbind() may run only once, after which the fields are null and the listeners are
 * gone.
 */
package com.telrovex.app.module.edit2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

/**
 * Binds the family template attribute screen's views onto the activity and routes the back,
 * machine type, confirm and paper type clicks to onViewClicked; unbind() releases them again.
 */
public class TemplateAttributeActivityYY_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TemplateAttributeActivityYY target;

    /**
     * Views that received click listeners, kept so unbind can remove them again.
     */
    private View[] clickViews;

    @UiThread
    public TemplateAttributeActivityYY_ViewBinding(TemplateAttributeActivityYY target) {
        // Binds against the whole window, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemplateAttributeActivityYY_ViewBinding(final TemplateAttributeActivityYY target, View source) {
        this.target = target;

        // The quoted text in each lookup names the field in the error raised when the view is
        // missing.
        target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title, "field 'tvBreakTitle'", TextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.tvMachineType = Utils.findRequiredViewAsType(source, R.id.tv_machine_type, "field 'tvMachineType'", TextView.class);
        target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", EditText.class);
        target.etTemplateWidth = Utils.findRequiredViewAsType(source, R.id.et_template_width, "field 'etTemplateWidth'", EditText.class);
        target.etTemplateHeight = Utils.findRequiredViewAsType(source, R.id.et_template_height, "field 'etTemplateHeight'", EditText.class);
        target.rgWidthMode = Utils.findRequiredViewAsType(source, R.id.rg_width_mode, "field 'rgWidthMode'", RadioGroup.class);
        target.rbWidthAutomatic = Utils.findRequiredViewAsType(source, R.id.rb_set_template_width_automatic, "field 'rbWidthAutomatic'", RadioButton.class);
        target.rgBlankArea = Utils.findRequiredViewAsType(source, R.id.rg_blank_area, "field 'rgBlankArea'", RadioGroup.class);
        target.rbBlankNomal = Utils.findRequiredViewAsType(source, R.id.rb_blank_normal, "field 'rbBlankNomal'", RadioButton.class);
        target.TXpaperType = Utils.findRequiredViewAsType(source, R.id.paper_type, "field 'TXpaperType'", TextView.class);
        target.llTemplateName = Utils.findRequiredViewAsType(source, R.id.ll_template_name, "field 'llTemplateName'", LinearLayout.class);
        target.llTemplateWidth = Utils.findRequiredViewAsType(source, R.id.ll_template_width, "field 'llTemplateWidth'", LinearLayout.class);
        target.llTemplateHeight = Utils.findRequiredViewAsType(source, R.id.ll_template_height, "field 'llTemplateHeight'", LinearLayout.class);
        target.rlPaperType = Utils.findRequiredViewAsType(source, R.id.rl_paper_type, "field 'rlPaperType'", RelativeLayout.class);
        target.rlWidthMode = Utils.findRequiredViewAsType(source, R.id.rl_width_mode, "field 'rlWidthMode'", RelativeLayout.class);
        target.rlBlankArea = Utils.findRequiredViewAsType(source, R.id.rl_blank_area, "field 'rlBlankArea'", RelativeLayout.class);

        // All four ids share one handler; onViewClicked tells them apart by view id.
        int[] ids = {R.id.iv_back, R.id.tv_machine_type, R.id.btn_sure, R.id.paper_type};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            // The debouncing listener drops a click that arrives before the previous one has been
            // handled, so a quick double tap calls onViewClicked once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        TemplateAttributeActivityYY target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released, so the binding already counts as unbound.
        this.target = null;

        target.tvBreakTitle = null;
        target.btnSure = null;
        target.tvMachineType = null;
        target.etTemplateName = null;
        target.etTemplateWidth = null;
        target.etTemplateHeight = null;
        target.rgWidthMode = null;
        target.rbWidthAutomatic = null;
        target.rgBlankArea = null;
        target.rbBlankNomal = null;
        target.TXpaperType = null;
        target.llTemplateName = null;
        target.llTemplateWidth = null;
        target.llTemplateHeight = null;
        target.rlPaperType = null;
        target.rlWidthMode = null;
        target.rlBlankArea = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to target.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
