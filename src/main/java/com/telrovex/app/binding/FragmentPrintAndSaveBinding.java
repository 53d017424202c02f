/*
 * Typed handle for the fragment_print_and_save layout under the data binding library: eighteen
 * view fields plus two bindable variables, a PrintAndSaveFragment and a PrintAndSaveAdapter. The
 * static inflate and bind methods delegate to ViewDataBinding with this layout id, which yields a
 * concrete subclass cast to this abstract type. That subclass implements the two setters. The
 * getters only read back the protected fields, so they return null until the matching setter has
 * stored a value.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeButton;
import com.telrovex.app.module.history.adapter.PrintAndSaveAdapter;
import com.telrovex.app.module.history.fragment.PrintAndSaveFragment;
import com.telrovex.app.view.CircleProgressBar;

public abstract class FragmentPrintAndSaveBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnDelete;

  @NonNull
  public final ShapeButton btnMove;

  @NonNull
  public final CheckBox cbCheckBox;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for remainFillView.
   */
  @NonNull
  public final View defaultFolderDividerLine;

  @NonNull
  public final ImageView ivDefaultFolder;

  @NonNull
  public final ImageView ivNewFolder;

  @NonNull
  public final RecyclerView leftRecyclerview;

  @NonNull
  public final LinearLayout llCloudSpace;

  @NonNull
  public final CircleProgressBar psvProgressBar1;

  @NonNull
  public final View remainFillView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlDefaultFolder;

  @NonNull
  public final LinearLayout rlEditList;

  @NonNull
  public final RelativeLayout rlNewFolder;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvSelectedTemplate;

  /**
   * Holds the value last passed to setFragment; it is protected so the concrete subclass can write
   * it, and getFragment returns it unchanged.
   */
  protected PrintAndSaveFragment fragment;

  /**
   * Written by the subclass's setAdapter and read back by getAdapter.
   */
  protected PrintAndSaveAdapter adapter;

  /**
   * Subclasses supply views in this fixed order. Several share a type, such as btnDelete and
   * btnMove, so swapping two of them would compile but wire the wrong widgets to each field.
   */
  protected FragmentPrintAndSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnDelete, ShapeButton btnMove, CheckBox cbCheckBox,
      View defaultFolderDividerLine, ImageView ivDefaultFolder, ImageView ivNewFolder,
      RecyclerView leftRecyclerview, LinearLayout llCloudSpace, CircleProgressBar psvProgressBar1,
      View remainFillView, RelativeLayout rlContainer, RelativeLayout rlDefaultFolder,
      LinearLayout rlEditList, RelativeLayout rlNewFolder, RecyclerView rvRecyclerView,
      SwipeRefreshLayout srlRefreshLayout, TextView tvRatio, TextView tvSelectedTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnMove = btnMove;
    this.cbCheckBox = cbCheckBox;
    this.defaultFolderDividerLine = defaultFolderDividerLine;
    this.ivDefaultFolder = ivDefaultFolder;
    this.ivNewFolder = ivNewFolder;
    this.leftRecyclerview = leftRecyclerview;
    this.llCloudSpace = llCloudSpace;
    this.psvProgressBar1 = psvProgressBar1;
    this.remainFillView = remainFillView;
    this.rlContainer = rlContainer;
    this.rlDefaultFolder = rlDefaultFolder;
    this.rlEditList = rlEditList;
    this.rlNewFolder = rlNewFolder;
    this.rvRecyclerView = rvRecyclerView;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvRatio = tvRatio;
    this.tvSelectedTemplate = tvSelectedTemplate;
  }

  /**
   * Implementations store the value in fragment and schedule a rebind.
   */
  public abstract void setFragment(@Nullable PrintAndSaveFragment fragment);

  @Nullable
  public PrintAndSaveFragment getFragment() {
    // Null until setFragment has been called, or after it was called with null.
    return fragment;
  }

  /**
   * Implementations store the value in adapter and schedule a rebind.
   */
  public abstract void setAdapter(@Nullable PrintAndSaveAdapter adapter);

  @Nullable
  public PrintAndSaveAdapter getAdapter() {
    // Null until setAdapter has stored a non-null adapter.
    return adapter;
  }

  @NonNull
  public static FragmentPrintAndSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and neither a parent nor attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintAndSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice while supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintAndSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for this layout
    // id; the cast relies on that class extending this one.
    return (FragmentPrintAndSaveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_print_and_save, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPrintAndSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPrintAndSaveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_print_and_save, null, false, component);
  }

  public static FragmentPrintAndSaveBinding bind(@NonNull View view) {
    // Binds a view tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintAndSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_print_and_save, since ViewDataBinding.bind chooses the
    // binding by this layout id.
    return (FragmentPrintAndSaveBinding)ViewDataBinding.bind(component, view, R.layout.fragment_print_and_save);
  }
}
