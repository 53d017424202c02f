/*
 * Gives typed access to a RecyclerView and a SwipeRefreshLayout in the fragment_new_template
 * layout through a data-binding object. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, using the
 * default binding component unless one is passed in. The class is abstract, so the object handed
 * back is a subclass instance produced by ViewDataBinding.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;

public abstract class FragmentNewTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  /**
   * Being protected on an abstract class, it can only be called by a subclass; both view
   * references are final, so they are fixed for the life of the binding.
   */
  protected FragmentNewTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTemplate, SwipeRefreshLayout srlRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTemplate = rvTemplate;
    this.srlRefreshLayout = srlRefreshLayout;
  }

  @NonNull
  public static FragmentNewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for parent and attach, which gives the same result as the one-argument
    // inflate but with a caller-chosen component.
    return ViewDataBinding.<FragmentNewTemplateBinding>inflateInternal(inflater, R.layout.fragment_new_template, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewTemplateBinding>inflateInternal(inflater, R.layout.fragment_new_template, parent, attachToParent, component);
  }

  public static FragmentNewTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the fragment_new_template layout id to ViewDataBinding.bind; the cast assumes the view
    // was inflated from that layout.
    return (FragmentNewTemplateBinding)bind(component, view, R.layout.fragment_new_template);
  }
}
