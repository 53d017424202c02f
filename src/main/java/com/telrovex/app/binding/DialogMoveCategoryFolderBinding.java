/*
 * Declares the typed view fields of the dialog_move_category_folder layout and the static entry
 * points that build a binding for it through the data binding library. Each inflate overload ends
 * in inflateInternal with this layout id, and each bind overload ends in the library's bind
 * lookup, so callers get back the concrete subclass the library picks for this layout. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

public abstract class DialogMoveCategoryFolderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewFolder;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Called by the concrete subclass with views it has already located. _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected DialogMoveCategoryFolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewFolder, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewFolder = recyclerViewFolder;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static DialogMoveCategoryFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoveCategoryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoveCategoryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both happen inside the library, which chooses the concrete binding
    // class for this layout id.
    return ViewDataBinding.<DialogMoveCategoryFolderBinding>inflateInternal(inflater, R.layout.dialog_move_category_folder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMoveCategoryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoveCategoryFolderBinding>inflateInternal(inflater, R.layout.dialog_move_category_folder, null, false, component);
  }

  public static DialogMoveCategoryFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoveCategoryFolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the library, which matches the view's layout tag to this layout id before
    // building the binding; the cast only narrows the result.
    return (DialogMoveCategoryFolderBinding)bind(component, view, R.layout.dialog_move_category_folder);
  }
}
