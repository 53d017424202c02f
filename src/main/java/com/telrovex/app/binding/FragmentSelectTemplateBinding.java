/*
 * Holds typed references to the views of the fragment_select_template layout and offers static
 * factories that inflate that layout or bind it to an existing view. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and every bind overload ends in the base class's protected
 * bind, all with the same layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it. The
 * class is abstract, so a subclass must look up the views and hand each one to the protected
 * constructor, which stores them in final fields.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Each public field is final and marked NonNull, so after construction a caller can use any of
 * them without a null check or a lookup.
 */
public abstract class FragmentSelectTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout allCategories;

  @NonNull
  public final ShapeLinearLayout allSizes;

  @NonNull
  public final FloatingActionButton btnAddTemplate;

  @NonNull
  public final FloatingActionButton btnAddTemplateYy;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText editTextSelect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayoutCompat llPublicTemplate;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final RadioGroup rgTemplateGroup;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final ImageView scanMode;

  @NonNull
  public final TextView tvAdministration;

  @NonNull
  public final TextView tvAllCategories;

  @NonNull
  public final TextView tvAllSizes;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final ViewPager viewPagerTemplate;

  /**
   * Takes one view per field in the same alphabetical order as the fields. Several parameters
   * share a type: two ShapeLinearLayouts, two FloatingActionButtons, two ImageViews, two
   * RadioButtons and three TextViews. A subclass that swaps two of these, say ivDelete and
   * scanMode, would still compile but would wire the wrong views.
   */
  protected FragmentSelectTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeLinearLayout allCategories, ShapeLinearLayout allSizes,
      FloatingActionButton btnAddTemplate, FloatingActionButton btnAddTemplateYy,
      CoordinatorLayout coordinator, EditText editTextSelect, ImageView ivDelete,
      LinearLayout layoutSearch, LinearLayoutCompat llPublicTemplate, RadioButton rbPrivate,
      RadioButton rbPublic, RadioGroup rgTemplateGroup, RelativeLayout rlSearch, ImageView scanMode,
      TextView tvAdministration, TextView tvAllCategories, TextView tvAllSizes, View verticalLine,
      ViewPager viewPagerTemplate) {
    // The base constructor receives the binding component, the root view and the number of
    // observable local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.allCategories = allCategories;
    this.allSizes = allSizes;
    this.btnAddTemplate = btnAddTemplate;
    this.btnAddTemplateYy = btnAddTemplateYy;
    this.coordinator = coordinator;
    this.editTextSelect = editTextSelect;
    this.ivDelete = ivDelete;
    this.layoutSearch = layoutSearch;
    this.llPublicTemplate = llPublicTemplate;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.rgTemplateGroup = rgTemplateGroup;
    this.rlSearch = rlSearch;
    this.scanMode = scanMode;
    this.tvAdministration = tvAdministration;
    this.tvAllCategories = tvAllCategories;
    this.tvAllSizes = tvAllSizes;
    this.verticalLine = verticalLine;
    this.viewPagerTemplate = viewPagerTemplate;
  }

  @NonNull
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with a null parent and no
    // attach, so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent receives the inflated root, so parent must not be null
    // in that case.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Along with the two-argument overload, this is one of only two places that name the layout
    // for inflation, so changing the layout means changing the id in both. The type argument fixes
    // the return type of inflateInternal.
    return ViewDataBinding.<FragmentSelectTemplateBinding>inflateInternal(inflater, R.layout.fragment_select_template, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container
    // and is not attached.
    return ViewDataBinding.<FragmentSelectTemplateBinding>inflateInternal(inflater, R.layout.fragment_select_template, null, false, component);
  }

  public static FragmentSelectTemplateBinding bind(@NonNull View view) {
    // The view passed in should be the root of a fragment_select_template hierarchy that has
    // already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and the layout id tells it which binding to
    // build for the view, so the result is cast to this type.
    return (FragmentSelectTemplateBinding)bind(component, view, R.layout.fragment_select_template);
  }
}
