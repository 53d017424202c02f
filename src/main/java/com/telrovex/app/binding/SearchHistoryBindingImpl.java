/*
 * Concrete data binding that maps four id-bearing views and a root LinearLayout in a single walk
 * of the view tree, then hands the views to the SearchTemplateBinding constructor. There are no
 * variables or expressions, so mDirtyFlags is its only state. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

public class SearchHistoryBindingImpl extends SearchTemplateBinding {

    /**
     * A null includes table means mapBindings resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so a rebind is pending from the start until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        // No id maps to index 0, since mapBindings places the root there.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        sparseIntArray.put(R.id.rvSelectTemplate, 1);
        sparseIntArray.put(R.id.ll_history_records, 2);
        sparseIntArray.put(R.id.historyRecord, 3);
        sparseIntArray.put(R.id.rvSearchHistory, 4);
    }

    public SearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: historyRecord
        // in slot 3 comes first, and rvSelectTemplate in slot 1 comes last. The two RecyclerView
        // arguments share a type, so swapping them would compile but cross the two lists.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[1]
        );
        // Slot 0 is the root; the cast requires the layout's root to be a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // The root tag is cleared, and then setRootTag records this binding on root.
        linearLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind; executeBindings then just clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flag, including the initial -1.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, executing only resets the flag to clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because there are no variables to track separately.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports success for any variable id while storing nothing.
        return true;
    }
}
