/*
 * Declares the data-binding class for management_dialog, with eight view fields including a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout, a CheckBox and a ShapeButton. The class is
 * abstract: a subclass fills the fields through the protected constructor, and the static methods
 * get an instance from the data binding library by layout id. Every non-deprecated inflate and
 * bind overload forwards to a deprecated one, passing DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class ManagementDialogBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnDelete;

  @NonNull
  public final CheckBox cbCheckBox;

  @NonNull
  public final TextView cbCheckBoxText;

  @NonNull
  public final LinearLayout llManagementTemplates;

  @NonNull
  public final RelativeLayout rlEditList;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; it is passed straight
   * to ViewDataBinding.
   */
  protected ManagementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnDelete, CheckBox cbCheckBox, TextView cbCheckBoxText,
      LinearLayout llManagementTemplates, RelativeLayout rlEditList, RecyclerView rvRecyclerView,
      SwipeRefreshLayout srlRefreshLayout, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.cbCheckBox = cbCheckBox;
    this.cbCheckBoxText = cbCheckBoxText;
    this.llManagementTemplates = llManagementTemplates;
    this.rlEditList = rlEditList;
    this.rvRecyclerView = rvRecyclerView;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ManagementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated and the behavior can change depending on the current
   * {@link androidx.databinding.DataBindingComponent}. Use {@link #inflate(LayoutInflater)}
   * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ManagementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so this overload never adds the view to a
    // container.
    return ViewDataBinding.<ManagementDialogBinding>inflateInternal(inflater, R.layout.management_dialog, null, false, component);
  }

  @NonNull
  public static ManagementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated and the behavior can change depending on the current
   * {@link androidx.databinding.DataBindingComponent}. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * or {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ManagementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.management_dialog through the data binding library and
    // returns the binding created for that layout. attachToRoot decides whether the view joins
    // root.
    return ViewDataBinding.<ManagementDialogBinding>inflateInternal(inflater, R.layout.management_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ManagementDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated and the behavior can change depending on the current
   * {@link androidx.databinding.DataBindingComponent}. Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static ManagementDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The cast relies on that
    // binding being a ManagementDialogBinding.
    return (ManagementDialogBinding)ViewDataBinding.bind(component, view, R.layout.management_dialog);
  }
}
