/*
 * Concrete binding for the font selection item: the public constructor has the library scan the
 * view tree once into a nine-slot array. The private constructor hands slots 1 to 8 to the base
 * fields and keeps slot 0 as the root LinearLayout. With no variables or observed fields, a rebind
 * has nothing to apply and just clears the dirty flag.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;

public class NewItemFontSelectBindingImpl extends NewItemFontSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indices into the bindings array. For example, btn_delete lands in slot
        // 8, which the constructor casts to ImageView for btnDelete.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_select_border, 1);
        sViewsWithIds.put(R.id.tv_font2, 2);
        sViewsWithIds.put(R.id.iv_font_img, 3);
        sViewsWithIds.put(R.id.tv_download_progress, 4);
        sViewsWithIds.put(R.id.download1, 5);
        sViewsWithIds.put(R.id.psv_progressBar1, 6);
        sViewsWithIds.put(R.id.iv_select_font, 7);
        sViewsWithIds.put(R.id.btn_delete, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NewItemFontSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewItemFontSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable objects to track, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.telrovex.app.view.CircleProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set, so hasPendingBindings reports true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both the all-ones starting value and the 1 set by invalidateAll.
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
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
