/*
 * Maps the font list layout's child views by id into its superclass's fields and tracks one dirty
 * flag, guarded by a lock on this. It declares no variables and observes no fields, so running the
 * bindings only clears the flag.
 */
package com.telrovex.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

public class FontActivityListBinding extends FragmentFontLanguageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * -1L has every bit set, so hasPendingBindings reports true even before the first invalidateAll.
   * invalidateAll sets it to 1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each child id to its slot in the bindings array that mapBindings fills; slot 0 is left
    // for the root, which the constructor reads as the LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_top_divide, 1);
    sViewsWithIds.put(R.id.rl_default_font, 2);
    sViewsWithIds.put(R.id.tv_font2, 3);
    sViewsWithIds.put(R.id.iv_select_font, 4);
    sViewsWithIds.put(R.id.divide_line, 5);
    sViewsWithIds.put(R.id.view_divide, 6);
    sViewsWithIds.put(R.id.rv_recycler_view, 7);
  }

  public FontActivityListBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 8 is the array size: the root in slot 0 plus the seven mapped ids in slots 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FontActivityListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[3]
        , (View) bindings[6]
        , (View) bindings[1]
        );
    fontactivitylist.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs at least once after
    // construction.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
