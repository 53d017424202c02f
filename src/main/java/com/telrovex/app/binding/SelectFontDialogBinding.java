/*
 * Declares the data-binding view holder for select_font_dialog: four public view fields set by the
 * constructor, plus static inflate and bind entry points. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding's inflateInternal or bind, and the data binding library builds the
 * concrete subclass registered for this layout.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class SelectFontDialogBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout fontManagementTabLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSelectFont;

  @NonNull
  public final ViewPager viewPagerFontManager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * SelectFontDialogBindingImpl passes 0.
   */
  protected SelectFontDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout fontManagementTabLayout, ImageView ivClose, LinearLayout llSelectFont,
      ViewPager viewPagerFontManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontManagementTabLayout = fontManagementTabLayout;
    this.ivClose = ivClose;
    this.llSelectFont = llSelectFont;
    this.viewPagerFontManager = viewPagerFontManager;
  }

  @NonNull
  public static SelectFontDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching or not is decided by attachToRoot, as with LayoutInflater; root may be null only
    // when not attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectFontDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectFontDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectFontDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_font_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectFontDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_font_dialog, null, false, component);
  }

  @Deprecated
  public static SelectFontDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the result is then cast to
    // this type.
    return (SelectFontDialogBinding)ViewDataBinding.bind(component, view, R.layout.select_font_dialog);
  }
}
