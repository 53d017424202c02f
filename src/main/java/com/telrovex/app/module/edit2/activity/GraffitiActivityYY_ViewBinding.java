/*
 * Binds the graffiti screen's views to the activity: the constructor fills its frame, five
 * brush-size radio buttons and brush-function group, and attaches click listeners that all forward
 * to the activity's onViewClicked. Every click-bound view is also kept in a field of this object.
 * That lets unbind later detach each listener and clear the activity's view fields. One instance
 * serves one bind/unbind cycle, and unbind may run only once.
 */
package com.telrovex.app.module.edit2.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class GraffitiActivityYY_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private GraffitiActivityYY target;

    /**
     * Each of these fields holds a view that only receives a click listener. Keeping them is what
     * lets unbind remove the listeners, since the activity has no field for these views.
     */
    private View view7f0900dd;
    private View view7f0902d3;
    private View view7f090659;
    private View view7f090655;
    private View view7f090656;
    private View view7f090657;
    private View view7f090658;
    private View view7f0902d4;
    private View view7f09032d;

    public @UiThread
    GraffitiActivityYY_ViewBinding(GraffitiActivityYY target)
    {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public @UiThread
    GraffitiActivityYY_ViewBinding(final GraffitiActivityYY target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing from the layout or the view is not of the given class. A layout change therefore
        // fails here, at bind time, rather than later with a null field.
        target.flGraffiti = Utils.findRequiredViewAsType(source, R.id.fl_graffiti, "field 'flGraffiti'", FrameLayout.class);
        target.rbSelectBrushSize1 = Utils.findRequiredViewAsType(source, R.id.rb_select_brush_size1, "field 'rbSelectBrushSize1'", RadioButton.class);
        target.rbSelectBrushSize2 = Utils.findRequiredViewAsType(source, R.id.rb_select_brush_size2, "field 'rbSelectBrushSize2'", RadioButton.class);
        target.rbSelectBrushSize3 = Utils.findRequiredViewAsType(source, R.id.rb_select_brush_size3, "field 'rbSelectBrushSize3'", RadioButton.class);
        target.rbSelectBrushSize4 = Utils.findRequiredViewAsType(source, R.id.rb_select_brush_size4, "field 'rbSelectBrushSize4'", RadioButton.class);
        target.rbSelectBrushSize5 = Utils.findRequiredViewAsType(source, R.id.rb_select_brush_size5, "field 'rbSelectBrushSize5'", RadioButton.class);
        target.rgBrushFunction = Utils.findRequiredViewAsType(source, R.id.rg_brush_function, "field 'rgBrushFunction'", RadioGroup.class);
        // For click-only views the description names just the method; that text is used in the
        // error if the view is absent.
        view7f0902d3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Every listener in this constructor forwards to the same onViewClicked, so the activity
        // must tell the source apart by view id. The debouncing base class filters rapid repeated
        // clicks.
        view7f0902d3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f0900dd = Utils.findRequiredView(source, R.id.btn_carry_out, "method 'onViewClicked'");
        view7f0900dd.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The five rows for brush sizes 1 to 5 are bound separately from their radio buttons
        // above, so tapping a row also reaches onViewClicked.
        view7f090655 = Utils.findRequiredView(source, R.id.rl_select_brush_size1, "method 'onViewClicked'");
        view7f090655.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f090656 = Utils.findRequiredView(source, R.id.rl_select_brush_size2, "method 'onViewClicked'");
        view7f090656.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f090657 = Utils.findRequiredView(source, R.id.rl_select_brush_size3, "method 'onViewClicked'");
        view7f090657.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f090658 = Utils.findRequiredView(source, R.id.rl_select_brush_size4, "method 'onViewClicked'");
        view7f090658.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f090659 = Utils.findRequiredView(source, R.id.rl_select_brush_size5, "method 'onViewClicked'");
        view7f090659.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f0902d4 = Utils.findRequiredView(source, R.id.iv_back_off, "method 'onViewClicked'");
        view7f0902d4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view7f09032d = Utils.findRequiredView(source, R.id.iv_revoke, "method 'onViewClicked'");
        view7f09032d.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        GraffitiActivityYY target = this.target;
        // Calling unbind twice throws rather than silently repeating the cleanup.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views, so the instance reads as unbound even if a later
        // step fails.
        this.target = null;

        target.flGraffiti = null;
        target.rbSelectBrushSize1 = null;
        target.rbSelectBrushSize2 = null;
        target.rbSelectBrushSize3 = null;
        target.rbSelectBrushSize4 = null;
        target.rbSelectBrushSize5 = null;
        target.rgBrushFunction = null;

        // Removing each listener drops the anonymous class that captures the activity, so the
        // views stop referencing it. The field is then nulled as well.
        view7f0902d3.setOnClickListener(null);
        view7f0902d3 = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f090655.setOnClickListener(null);
        view7f090655 = null;
        view7f090656.setOnClickListener(null);
        view7f090656 = null;
        view7f090657.setOnClickListener(null);
        view7f090657 = null;
        view7f090658.setOnClickListener(null);
        view7f090658 = null;
        view7f090659.setOnClickListener(null);
        view7f090659 = null;
        view7f0902d4.setOnClickListener(null);
        view7f0902d4 = null;
        view7f09032d.setOnClickListener(null);
        view7f09032d = null;
    }
}
