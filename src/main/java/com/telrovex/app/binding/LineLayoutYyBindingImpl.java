/*
 * Concrete binding for line_layout_yy that finds every view once and passes it to the abstract
 * parent's fields. It binds no variables, so its only state is the dirty flag. The constructor
 * maps the views into a sixteen-slot array, clears the root's plain tag, registers itself on the
 * root and calls invalidateAll, which schedules executeBindings. That pass only clears the flag,
 * so hasPendingBindings is true just between an invalidation and the next pass.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public class LineLayoutYyBindingImpl extends LineLayoutYyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the array that mapBindings fills. Slot 0 is reserved for
        // the layout root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_time_layout, 1);
        sViewsWithIds.put(R.id.rb_time_layout_format, 2);
        sViewsWithIds.put(R.id.ll_attrs, 3);
        sViewsWithIds.put(R.id.line_type, 4);
        sViewsWithIds.put(R.id.radio3, 5);
        sViewsWithIds.put(R.id.solid, 6);
        sViewsWithIds.put(R.id.dashed, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.seekbar_line_size, 9);
        sViewsWithIds.put(R.id.ll_line_space, 10);
        sViewsWithIds.put(R.id.jian_line, 11);
        sViewsWithIds.put(R.id.text_j, 12);
        sViewsWithIds.put(R.id.jia_line, 13);
        sViewsWithIds.put(R.id.ll_antwhite, 14);
        sViewsWithIds.put(R.id.switch_ant_white, 15);
    }

    // Dirty-flag bits of pending bindings; -1 marks everything dirty.
    private long mDirtyFlags = -1L;

    public LineLayoutYyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots are one for the root plus the fifteen ids above. For example, R.id.dashed
        // maps to 7, so bindings[7] becomes the dashed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LineLayoutYyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeRadioButton) bindings[7]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (View) bindings[8]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (ShapeLinearLayout) bindings[14]
            , (LinearLayout) bindings[3]
            , (ShapeLinearLayout) bindings[10]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[1]
            , (SeekbarControl) bindings[9]
            , (ShapeRadioButton) bindings[6]
            , (Switch) bindings[15]
            , (TextView) bindings[12]
            );
        // lineLayout is the root taken from slot 0. Its plain tag is cleared once the views are
        // mapped, before setRootTag stores this binding on the root.
        this.lineLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the -1 start value is replaced by the single
                // bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those left from the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variable values to apply, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
