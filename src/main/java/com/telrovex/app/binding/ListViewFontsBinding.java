/*
 * Exposes the six views of the listviewfonts layout as final fields and provides static factories
 * to inflate or bind that layout. The two plain inflate overloads and the plain bind overload
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * a component. Those overloads call ViewDataBinding.inflateInternal or the base bind with
 * R.layout.listviewfonts. The class is abstract, so a subclass gathers the views and passes them
 * to the protected constructor.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.CircleProgressBar;

public abstract class ListViewFontsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView download1;

  @NonNull
  public final ImageView ivFontImg;

  @NonNull
  public final ImageView ivSelectFont;

  @NonNull
  public final CircleProgressBar psvProgressBar1;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvFont2;

  /**
   * The parameters follow the alphabetical order of the fields. Three are ImageViews and two are
   * TextViews, so swapping, for example, ivFontImg and ivSelectFont would compile but wire the
   * wrong views.
   */
  protected ListViewFontsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView download1, ImageView ivFontImg, ImageView ivSelectFont,
      CircleProgressBar psvProgressBar1, TextView tvDownloadProgress, TextView tvFont2) {
    // The base constructor stores the component, the root and the local field count before the
    // views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.download1 = download1;
    this.ivFontImg = ivFontImg;
    this.ivSelectFont = ivSelectFont;
    this.psvProgressBar1 = psvProgressBar1;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvFont2 = tvFont2;
  }

  @NonNull
  public static ListViewFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with a null parent and without attaching, so the caller adds the root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListViewFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent, so parent must then be non-null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListViewFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id here and in the next overload decides what gets inflated, so a layout change
    // must update both.
    return ViewDataBinding.<ListViewFontsBinding>inflateInternal(inflater, R.layout.listviewfonts, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ListViewFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root receives no parent layout params.
    return ViewDataBinding.<ListViewFontsBinding>inflateInternal(inflater, R.layout.listviewfonts, null, false, component);
  }

  public static ListViewFontsBinding bind(@NonNull View view) {
    // The view should already be the root of an inflated listviewfonts hierarchy, and the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListViewFontsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by the layout id, so the result is
    // cast to this type.
    return (ListViewFontsBinding)bind(component, view, R.layout.listviewfonts);
  }
}
