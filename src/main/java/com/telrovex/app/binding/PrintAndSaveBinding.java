/*
 * Connects a layout to a PrintAndSaveFragment. Six views are wired to listener objects that
 * forward clicks and the refresh gesture to the fragment's handler methods. The constructor maps
 * nineteen view slots, clears tags on the indexed views, builds the listeners and calls
 * invalidateAll, and the pass that follows attaches the listeners. Each listener carries a source
 * id and calls back into _internalCallbackOnClick or _internalCallbackRun. Those methods read the
 * current fragment when the event fires and do nothing while it is null. setFragment, reached
 * directly or through setVariable, supplies that fragment.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeButton;
import com.telrovex.app.binding.callback.PositionClickListener;
import com.telrovex.app.binding.callback.PositionRunnable;
import com.telrovex.app.module.history.adapter.BindingAdapters;
import com.telrovex.app.module.history.adapter.PrintAndSaveAdapter;
import com.telrovex.app.module.history.fragment.PrintAndSaveFragment;
import com.telrovex.app.view.CircleProgressBar;

public class PrintAndSaveBinding extends FragmentPrintAndSaveBinding implements PositionClickListener.ItemClickCallback, PositionRunnable.RunCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 18 are found by id. Slots 1 to 6 are absent from this map because mapBindings
        // locates those views by tag. Slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_cloud_space, 7);
        sViewsWithIds.put(R.id.psv_progressBar1, 8);
        sViewsWithIds.put(R.id.tv_ratio, 9);
        sViewsWithIds.put(R.id.rl_container, 10);
        sViewsWithIds.put(R.id.iv_new_folder, 11);
        sViewsWithIds.put(R.id.default_folder_divider_line, 12);
        sViewsWithIds.put(R.id.iv_default_folder, 13);
        sViewsWithIds.put(R.id.left_recyclerview, 14);
        sViewsWithIds.put(R.id.remain_fill_view, 15);
        sViewsWithIds.put(R.id.rv_recycler_view, 16);
        sViewsWithIds.put(R.id.rl_edit_list, 17);
        sViewsWithIds.put(R.id.tv_selected_template, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout constraintRoot;
    // click and refresh callbacks
    @Nullable
    private final View.OnClickListener mCallbackDelete;
    @Nullable
    private final View.OnClickListener mCallbackCheckBox;
    @Nullable
    private final View.OnClickListener mCallbackDefaultFolder;
    @Nullable
    private final View.OnClickListener mCallbackMove;
    @Nullable
    private final Runnable mCallbackRefresh;
    @Nullable
    private final View.OnClickListener mCallbackNewFolder;

    // Dirty-flag bits of pending bindings; -1 marks everything dirty.
    private long mDirtyFlags = -1L;

    public PrintAndSaveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots cover the root, the six tagged views and the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PrintAndSaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeButton) bindings[6]
            , (ShapeButton) bindings[5]
            , (CheckBox) bindings[4]
            , (View) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (RecyclerView) bindings[14]
            , (LinearLayout) bindings[7]
            , (CircleProgressBar) bindings[8]
            , (View) bindings[15]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[16]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            );
        // Once the views are mapped, the tags on the six views in slots 1 to 6 and on the root are
        // cleared.
        this.btnDelete.setTag(null);
        this.btnMove.setTag(null);
        this.cbCheckBox.setTag(null);
        // The root ConstraintLayout from slot 0 is kept only in this class's own field.
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.rlDefaultFolder.setTag(null);
        this.rlNewFolder.setTag(null);
        this.srlRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackDelete = new PositionClickListener(this, 6);
        mCallbackCheckBox = new PositionClickListener(this, 4);
        mCallbackDefaultFolder = new PositionClickListener(this, 2);
        mCallbackMove = new PositionClickListener(this, 5);
        mCallbackRefresh = new PositionRunnable(this, 3);
        mCallbackNewFolder = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setFragment is replaced by
                // the full-rebind bit.
                mDirtyFlags = 0x4L;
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
            // Variable id 2 is the fragment and id 1 is the adapter. Any other id leaves
            // variableSet false, so the caller learns the variable was not taken. A value of the
            // wrong type throws ClassCastException at the cast.
            if (2 == variableId) {
                setFragment((PrintAndSaveFragment) variable);
            }
            else if (1 == variableId) {
                setAdapter((PrintAndSaveAdapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable PrintAndSaveFragment Fragment) {
        // The callbacks read this field when an event fires, so a new fragment takes effect at
        // once. Bit 0x1 and the rebind do not reattach listeners, because executeBindings acts
        // only on 0x4.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 2, as the fragment branch of setVariable, so property observers of
        // this binding hear about the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable PrintAndSaveAdapter Adapter) {
        // Only stores the adapter. No dirty bit, notification or rebind follows, and
        // executeBindings does not read it.
        this.adapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during the pass marks
        // a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bit 0x4 is only set by invalidateAll(), so listeners are attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnDelete.setOnClickListener(mCallbackDelete);
            this.btnMove.setOnClickListener(mCallbackMove);
            this.cbCheckBox.setOnClickListener(mCallbackCheckBox);
            this.rlDefaultFolder.setOnClickListener(mCallbackDefaultFolder);
            this.rlNewFolder.setOnClickListener(mCallbackNewFolder);
            // srlRefreshLayout receives the refresh Runnable through
            // BindingAdapters.setOnRefreshListener rather than through a setter on the view.
            BindingAdapters.setOnRefreshListener(this.srlRefreshLayout, mCallbackRefresh);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the PositionClickListener was built with. Ids 1, 2, 4, 5 and 6 each
        // call one fragment method, and any other id does nothing. The clicked view argument is
        // not used.
        switch(sourceId) {
            case 6: {
                // Copying the field into a local gives the null check and the call the same
                // reference even if setFragment runs in between.
                PrintAndSaveFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onDeleteButtonClick();
                }
                break;
            }
            case 5: {
                PrintAndSaveFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.moveClick();
                }
                break;
            }
            case 4: {
                PrintAndSaveFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onCheckBoxClick();
                }
                break;
            }
            case 2: {
                PrintAndSaveFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.clickDefaultFolder();
                }
                break;
            }
            case 1: {
                PrintAndSaveFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.newFolderClick();
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // Only one runnable, with id 3, is created, so sourceId is not checked. A refresh that
        // arrives before any fragment is set calls nothing.
        PrintAndSaveFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onRefresh();
        }
    }
}
