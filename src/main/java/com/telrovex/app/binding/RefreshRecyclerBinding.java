/*
 * Data binding implementation for a layout whose root LinearLayout holds a SwipeRefreshLayout and
 * a RecyclerView, handed to the FragmentNewTemplateBinding superclass. Dirty state lives in
 * mDirtyFlags, guarded by this object's lock. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;

public class RefreshRecyclerBinding extends FragmentNewTemplateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps the two child ids to slots 1 and 2 of the array that mapBindings fills; slot 0 holds
     * the root, and 3 is the array size.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_refresh_layout, 1);
        sViewsWithIds.put(R.id.rvTemplate, 2);
    }
    /**
     * Starts at -1 so bindings count as pending from the outset; the constructor's invalidateAll
     * then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public RefreshRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RefreshRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 0 observable local fields, then the RecyclerView from slot 2 and the
        // SwipeRefreshLayout from slot 1, in the order the superclass constructor takes them.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; there are no bound expressions to
            // evaluate afterwards.
            mDirtyFlags = 0x0L;
        }

    }


}
