/*
 * Data-binding implementation for the template selection screen, which holds two radio-button
 * tabs, a search field, a view pager and two floating action buttons. The constructor maps the
 * inflated tree into a 20-slot array and hands the slots to the superclass, which exposes them as
 * fields. The only bound value is the bottom drawable of the two tabs, chosen from the current
 * theme. invalidateAll marks the binding dirty and requests a rebind, after which executeBindings
 * takes and clears the flags under the lock and applies the drawables.
 */
package com.telrovex.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.R;

public class TemplateTabsBinding extends FragmentSelectTemplateBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve beyond plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 have no entry here, so
     * mapBindings fills them from the views' binding tags instead of by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This id comes from a different R class than the others, so slot 3 is filled only if the
        // layout's coordinator uses that class's coordinator id.
        sViewsWithIds.put(R.id.coordinator, 3);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.rg_template_group, 4);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.rl_search, 5);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.layout_search, 6);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.editTextSelect, 7);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.iv_delete, 8);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.tvAdministration, 9);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.vertical_line, 10);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.scan_mode, 11);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.llPublicTemplate, 12);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.allSizes, 13);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.tvAllSizes, 14);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.allCategories, 15);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.tvAllCategories, 16);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.viewPagerTemplate, 17);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.btn_add_template, 18);
        sViewsWithIds.put(com.atuding.zhongxingprint.R.id.btn_add_template_yy, 19);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public TemplateTabsBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: the highest index used, 19, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private TemplateTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. For example, slot
        // 15, registered for allCategories, is passed first, before slot 13 for allSizes. The 0
        // means no observable fields are tracked, which matches onFieldChange.
        super(bindingComponent, root, 0
                , (ShapeLinearLayout) bindings[15], (ShapeLinearLayout) bindings[13], (FloatingActionButton) bindings[18]
                , (FloatingActionButton) bindings[19], (CoordinatorLayout) bindings[3], (EditText) bindings[7]
                , (ImageView) bindings[8], (LinearLayout) bindings[6], (LinearLayoutCompat) bindings[12]
                , (RadioButton) bindings[2], (RadioButton) bindings[1], (RadioGroup) bindings[4]
                , (RelativeLayout) bindings[5], (ImageView) bindings[11], (TextView) bindings[9], (TextView) bindings[16]
                , (TextView) bindings[14], (View) bindings[10], (ViewPager) bindings[17]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // These three views were located by tag rather than by id, and their tags are reset to
        // null once they are held in fields.
        this.mboundView0.setTag(null);
        this.rbPrivate.setTag(null);
        this.rbPublic.setTag(null);
        // Stores this binding on the root so the framework can later find it from the view.
        setRootTag(root);
        // Schedules the first run of executeBindings so the theme-dependent drawables are applied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to take and clear the flags, so a
        // check during a rebind sees either the old value or the cleared value.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind on a field change, since no observables are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are copied and zeroed inside the lock, a call to invalidateAll
            // during the rest of this method sets them again and schedules a fresh pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable bindingDrawable1 = null;
        boolean roomDataBindingTrueAndYy = false;
        Drawable bindingDrawable = null;

        // The extra bits set in this block only record which theme branch was taken; the checks
        // that follow test bit 0x1 alone.
        if ((dirtyFlags & 0x1L) != 0) {
            dirtyFlags |= com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.Q1Theme ? 0x10L : 0x8L;
            // True for Q1Theme or YYTheme. For example, under YYTheme it is true, so bits 0x4 and
            // 0x40 are added; under any other theme, 0x2 and 0x20 are added instead.
            roomDataBindingTrueAndYy = com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.Q1Theme || com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.YYTheme;
            if ((dirtyFlags & 0x1L) != 0) {
                if (roomDataBindingTrueAndYy) {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x2L;
                    dirtyFlags |= 0x20L;
                }
            }
        }

        // Each tab's drawable is loaded through that tab's own context, so it is resolved against
        // the resources the tab is drawn with.
        if ((dirtyFlags & 0x1L) != 0) {
            // Q1 and YY themes use the YY tab underline drawable
            bindingDrawable = com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.Q1Theme || com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.YYTheme ?
            AppCompatResources.getDrawable(rbPrivate.getContext(), com.atuding.zhongxingprint.R.drawable.select_yy_history_tab) : AppCompatResources.getDrawable(rbPrivate.getContext(), com.atuding.zhongxingprint.R.drawable.select_history_tab);
            bindingDrawable1 = com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.Q1Theme || com.telrovex.app.util.PrinterPreferences.getTheme() == com.atuding.zhongxingprint.R.style.YYTheme ?
            AppCompatResources.getDrawable(rbPublic.getContext(), com.atuding.zhongxingprint.R.drawable.select_yy_history_tab) : AppCompatResources.getDrawable(rbPublic.getContext(), com.atuding.zhongxingprint.R.drawable.select_history_tab);
        }
        // Applied only on a dirty pass, so a pass with no dirty bits leaves the current drawables
        // untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setDrawableBottom(this.rbPrivate, bindingDrawable);
            TextViewBindingAdapter.setDrawableBottom(this.rbPublic, bindingDrawable1);
        }
    }
}
