/*
 * Concrete data binding for the listviewfonts layout: its constructor finds the six id-bearing
 * views and the root LinearLayout in a single tree walk, then passes the views to the abstract
 * parent's constructor. The layout has no variables and no expressions, so the only state is
 * mDirtyFlags. invalidateAll sets that flag, executeBindings clears it, and hasPendingBindings
 * reports whether it is set. setVariable and onFieldChange accept calls but change nothing.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.CircleProgressBar;

public class ListViewFontsBindingImpl extends ListViewFontsBinding {

    /**
     * A null includes table tells mapBindings that this layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        // Index 0 is left out because mapBindings puts the root view in slot 0 of the array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        sparseIntArray.put(R.id.tv_font2, 1);
        sparseIntArray.put(R.id.iv_font_img, 2);
        sparseIntArray.put(R.id.tv_download_progress, 3);
        sparseIntArray.put(R.id.download1, 4);
        sparseIntArray.put(R.id.psv_progressBar1, 5);
        sparseIntArray.put(R.id.iv_select_font, 6);
    }

    public ListViewFontsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is one slot for the root plus one for each of the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListViewFontsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the local field count, since nothing here is observed. The casts reorder the
        // slots to match the parent constructor's parameter order: download1 sits in slot 4 but is
        // passed first, and tvFont2 in slot 1 is passed last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (CircleProgressBar) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Slot 0 holds the root, which the cast requires to be a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // The root's tag is cleared before setRootTag stores this binding on root.
        linearLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The result is true for any nonzero value, including the initial -1.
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
            // No expressions need to be evaluated, so executing bindings only clears the dirty
            // flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables, so there is nothing else to
            // track.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for every variable id even though nothing is stored, so a caller cannot
        // tell whether the variable exists.
        return true;
    }

}
