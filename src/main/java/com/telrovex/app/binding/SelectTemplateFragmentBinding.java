/*
 * Declares the data-binding type for the select_template_fragment layout. It keeps the
 * RecyclerView, the SwipeRefreshLayout and a SelectTemplateViewModel slot, and its static inflate
 * and bind methods delegate to ViewDataBinding and cast the result to this abstract type. Because
 * the class is abstract, each returned object is a subclass, and that subclass supplies
 * setViewModel.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit2.viewmodel.SelectTemplateViewModel;

public abstract class SelectTemplateFragmentBinding extends ViewDataBinding {
  public final RecyclerView rvRecyclerViewSelectTemplate;

  public final SwipeRefreshLayout selectTemplateSwipe;

  /**
   * Read by getViewModel; it holds null until something assigns it, which this class leaves to the
   * subclass's setViewModel.
   */
  protected SelectTemplateViewModel viewModel;

  protected SelectTemplateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecyclerViewSelectTemplate, SwipeRefreshLayout selectTemplateSwipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerViewSelectTemplate = rvRecyclerViewSelectTemplate;
    this.selectTemplateSwipe = selectTemplateSwipe;
  }

  public abstract void setViewModel(SelectTemplateViewModel viewModel);

  public SelectTemplateViewModel getViewModel() {
    return viewModel;
  }

  public static SelectTemplateFragmentBinding inflate(LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
    // deprecated overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTemplateFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attaching, so the root comes back on its own, without layout params from a
    // parent.
    return (SelectTemplateFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_template_fragment, null, false, component);
  }

  public static SelectTemplateFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTemplateFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SelectTemplateFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_template_fragment, root, attachToRoot, component);
  }

  public static SelectTemplateFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTemplateFragmentBinding bind(View view, Object component) {
    // Binds an already inflated view and passes this layout's ID along with it; the cast assumes
    // the result is of this type.
    return (SelectTemplateFragmentBinding)ViewDataBinding.bind(component, view, R.layout.select_template_fragment);
  }
}
