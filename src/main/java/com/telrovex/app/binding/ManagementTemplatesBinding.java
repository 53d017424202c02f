/*
 * Fills the view fields declared by ConstructionTemplateDialogBinding from a four-slot array that
 * mapBindings builds from the root and three ids. It holds no variables. The invalidateAll call in
 * the constructor only schedules an executeBindings pass that resets the dirty flag, so
 * hasPendingBindings is true just until that pass runs.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeButton;

public class ManagementTemplatesBinding extends ConstructionTemplateDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold iv_back, rv_content and btn_save. Slot 0 is the root and is passed on
        // as a RelativeLayout, so a root of any other type fails that cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
    }

    // Dirty-flag bits of pending bindings; -1 marks everything dirty.
    private long mDirtyFlags = -1L;

    public ManagementTemplatesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ManagementTemplatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeButton) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        // After mapping, the plain tag of llManagementTemplates is cleared, and then this binding
        // is stored on the root.
        this.llManagementTemplates.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the -1 start value with this class's one
                // bit.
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
            // There are no bound values to apply, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
