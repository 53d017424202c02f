/*
 * Concrete binding for management_dialog that maps the root and seven children with ids into the
 * fields of ManagementDialogBinding. It has no variables or observed fields, so its rebind cycle
 * only clears a dirty flag. Construction and invalidateAll mark it dirty and request a rebind, and
 * executeBindings resets the flag to zero.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;

public class ManagementDialogBindingImpl extends ManagementDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot, 1 to 7, in the array from mapBindings; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.srl_refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_recycler_view, 3);
        sViewsWithIds.put(R.id.rl_edit_list, 4);
        sViewsWithIds.put(R.id.cb_check_box, 5);
        sViewsWithIds.put(R.id.cb_check_box_text, 6);
        sViewsWithIds.put(R.id.btn_delete, 7);
    }

    public ManagementDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven ids above. For example, tv_cancel lands in slot
        // 1 and becomes tvCancel, and btn_delete lands in slot 7 and becomes btnDelete.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ManagementDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout is bindings[0]. Its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.llManagementTemplates.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field exists whose change could need a rebind.
        return false;
    }

        @Override
        protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
    // Nonzero while a rebind is pending.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
