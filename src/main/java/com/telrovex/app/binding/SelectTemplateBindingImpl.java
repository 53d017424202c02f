/*
 * Connects the select-template layout to its data binding variables. The constructor maps the
 * views into an array, hands the RecyclerView and the SwipeRefreshLayout root to the superclass,
 * and marks the binding dirty. Only the view model variable is accepted, and executeBindings only
 * clears the dirty flags, so no view is updated from the model here.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;

public class SelectTemplateBindingImpl extends SelectTemplateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView with this id goes into slot 1 of the bindings array; slot 0 holds the
        // root, which is why mapBindings is given an array size of 2.
        sViewsWithIds.put(R.id.rv_recycler_view_select_template, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;
    public SelectTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
, (androidx.recyclerview.widget.RecyclerView) bindings[1]
, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
);
        // Clears the tag that mapBindings used to find the root; setRootTag then links this
        // binding to the root view.
        this.selectTemplateSwipe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, so a flag set on one thread is
        // seen when bindings run on another.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the binding variable id of the view model
        if (3 == variableId) {
            setViewModel((com.telrovex.app.module.edit2.viewmodel.SelectTemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrovex.app.module.edit2.viewmodel.SelectTemplateViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
