/*
 * Gives typed access to eight views of one data-binding layout and creates instances through
 * static factories. Each inflate and bind overload ends in a ViewDataBinding call with the same
 * layout id. The shorter overloads fill in the default component from DataBindingUtil and, where
 * no parent is given, a null root with no attaching. The abstract class only stores the views
 * passed to its constructor; the concrete subclass comes from the binding library.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

public abstract class FragmentFontLanguageBinding extends ViewDataBinding {
  @NonNull
  public final View divideLine;

  @NonNull
  public final LinearLayout fontactivitylist;

  @NonNull
  public final ImageView ivSelectFont;

  @NonNull
  public final RelativeLayout rlDefaultFont;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final TextView tvFont2;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final View viewTopDivide;

  protected FragmentFontLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideLine, LinearLayout fontactivitylist, ImageView ivSelectFont,
      RelativeLayout rlDefaultFont, RecyclerView rvRecyclerView, TextView tvFont2, View viewDivide,
      View viewTopDivide) {
    // The base constructor runs first and receives the binding component, the root view and the
    // count of local observable fields; after that the view fields are set once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.divideLine = divideLine;
    this.fontactivitylist = fontactivitylist;
    this.ivSelectFont = ivSelectFont;
    this.rlDefaultFont = rlDefaultFont;
    this.rvRecyclerView = rvRecyclerView;
    this.tvFont2 = tvFont2;
    this.viewDivide = viewDivide;
    this.viewTopDivide = viewTopDivide;
  }

  @NonNull
  public static FragmentFontLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null root and attachToRoot
    // false, so the result is not attached to any parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFontLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFontLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building the binding registered for this layout id; the
    // root, when given, supplies layout params and is attached to only if attachToRoot is true.
    return (FragmentFontLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_font_language, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFontLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFontLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_font_language, null, false, component);
  }

  public static FragmentFontLanguageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of creating one; the view must come from
    // this layout for the cast to succeed.
    return (FragmentFontLanguageBinding)ViewDataBinding.bind(component, view, R.layout.fragment_font_language);
  }
}
