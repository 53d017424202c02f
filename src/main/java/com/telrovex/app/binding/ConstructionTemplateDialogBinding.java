/*
 * Typed handle for the construction_template_dialog layout under the data binding library,
 * exposing a save button, a back image, a RelativeLayout and a RecyclerView. The class is
 * abstract. Its static inflate and bind methods pass the layout id to ViewDataBinding, which
 * creates the concrete subclass registered for that layout and returns it cast to this type.
 * Overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeButton;

public abstract class ConstructionTemplateDialogBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llManagementTemplates;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Subclasses pass the views they located in this order. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields it tracks for this binding.
   */
  protected ConstructionTemplateDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnSave, ImageView ivBack,
      RelativeLayout llManagementTemplates, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.llManagementTemplates = llManagementTemplates;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ConstructionTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConstructionTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConstructionTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class by this layout id, so the cast relies on that class
    // extending this one.
    return (ConstructionTemplateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.construction_template_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConstructionTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return (ConstructionTemplateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.construction_template_dialog, null, false, component);
  }

  public static ConstructionTemplateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConstructionTemplateDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated instead of creating one; the view must come from
    // this layout for the lookup by layout id to yield this type.
    return (ConstructionTemplateDialogBinding)ViewDataBinding.bind(component, view, R.layout.construction_template_dialog);
  }
}
