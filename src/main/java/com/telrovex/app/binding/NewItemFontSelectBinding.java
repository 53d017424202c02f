/*
 * Declares the typed view fields of the new_item_font_select layout, including a CircleProgressBar
 * and the text and image views around it, and the static factories that produce a binding through
 * the data binding library. The inflate overloads all end in inflateInternal with this layout id,
 * and the bind overloads in the library's tag-based bind. Callers therefore receive the concrete
 * subclass the library associates with the layout. Overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.CircleProgressBar;

public abstract class NewItemFontSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView download1;

  @NonNull
  public final ImageView ivFontImg;

  @NonNull
  public final ImageView ivSelectFont;

  @NonNull
  public final CircleProgressBar psvProgressBar1;

  @NonNull
  public final FrameLayout rlSelectBorder;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvFont2;

  /**
   * Views arrive already found by the subclass. The fields are final and set only here, so they
   * cannot be swapped after construction.
   */
  protected NewItemFontSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, ImageView download1, ImageView ivFontImg, ImageView ivSelectFont,
      CircleProgressBar psvProgressBar1, FrameLayout rlSelectBorder, TextView tvDownloadProgress,
      TextView tvFont2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.download1 = download1;
    this.ivFontImg = ivFontImg;
    this.ivSelectFont = ivSelectFont;
    this.psvProgressBar1 = psvProgressBar1;
    this.rlSelectBorder = rlSelectBorder;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvFont2 = tvFont2;
  }

  @NonNull
  public static NewItemFontSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewItemFontSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemFontSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewItemFontSelectBinding>inflateInternal(inflater, R.layout.new_item_font_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewItemFontSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewItemFontSelectBinding>inflateInternal(inflater, R.layout.new_item_font_select, null, false, component);
  }

  public static NewItemFontSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemFontSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewItemFontSelectBinding)bind(component, view, R.layout.new_item_font_select);
  }
}
