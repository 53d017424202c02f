/*
 * Looks up the views of the tree inflated from R.layout.layout_attr_terminal and holds them as
 * final, non-null fields, so callers reach each widget without their own findViewById calls.
 * Either inflate overload builds the tree and hands it to bind, or a caller passes an already
 * inflated root straight to bind. bind checks each id in a fixed order inside one labeled block
 * and stops at the first lookup that returns null, reporting that id by resource name in a
 * NullPointerException. Instances come only from bind, because the constructor is private, and two
 * included subtrees are wrapped in their own binding objects rather than kept as plain views.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

/**
 * Every public field is assigned once in the constructor and none is null after bind succeeds, so
 * adding a view means adding the field, the constructor parameter and its assignment, a lookup in
 * bind, and the matching argument in the same position of the final constructor call.
 */
public final class LayoutAttrTerminalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), and holds the same reference as layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTerminalNumberAdd;

  @NonNull
  public final ImageView imgTerminalNumberSub;

  /**
   * Holds a LayoutAttrExcelBinding built from the included view rather than the view itself, so
   * that subtree's children are reached through this nested object.
   */
  @NonNull
  public final LayoutAttrExcelBinding layoutAttrExcel;

  /**
   * Same pattern as layoutAttrExcel, with the included view wrapped by AttrTypefaceBinding.
   */
  @NonNull
  public final AttrTypefaceBinding layoutAttrTypeface;

  @NonNull
  public final NestedScrollView layoutContent;

  /**
   * Filled in bind by casting the root instead of by lookup, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final NestedScrollView layoutSetting;

  @NonNull
  public final LinearLayout layoutSpacing;

  @NonNull
  public final LinearLayout layoutTypeface;

  @NonNull
  public final ShapeRadioButton rdbContent;

  @NonNull
  public final ShapeRadioButton rdbDividerDashed;

  @NonNull
  public final ShapeRadioButton rdbDividerNo;

  @NonNull
  public final ShapeRadioButton rdbDividerSolid;

  @NonNull
  public final ShapeRadioButton rdbHorizontal;

  @NonNull
  public final ShapeRadioButton rdbSetting;

  @NonNull
  public final ShapeRadioButton rdbSpacing;

  @NonNull
  public final ShapeRadioButton rdbTypeface;

  @NonNull
  public final ShapeRadioButton rdbVertical;

  @NonNull
  public final RadioGroup rgDivider;

  @NonNull
  public final RadioGroup rgSettingOptions;

  @NonNull
  public final RadioGroup rgTerminalDirection;

  @NonNull
  public final SeekbarControl seekbarLineSpace;

  @NonNull
  public final SeekbarControl seekbarTerminalHeight;

  @NonNull
  public final SeekbarControl seekbarTerminalWidth;

  @NonNull
  public final SeekbarControl seekbarWordSpace;

  @NonNull
  public final Switch switchBorder;

  @NonNull
  public final TextView tvTerminalNumber;

  /**
   * Private so that bind is the only way to build an instance; arguments must follow the field
   * order, and because many parameters share a type, swapping two of them would still compile.
   */
  private LayoutAttrTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTerminalNumberAdd, @NonNull ImageView imgTerminalNumberSub,
      @NonNull LayoutAttrExcelBinding layoutAttrExcel,
      @NonNull AttrTypefaceBinding layoutAttrTypeface, @NonNull NestedScrollView layoutContent,
      @NonNull LinearLayout layoutRoot, @NonNull NestedScrollView layoutSetting,
      @NonNull LinearLayout layoutSpacing, @NonNull LinearLayout layoutTypeface,
      @NonNull ShapeRadioButton rdbContent, @NonNull ShapeRadioButton rdbDividerDashed,
      @NonNull ShapeRadioButton rdbDividerNo, @NonNull ShapeRadioButton rdbDividerSolid,
      @NonNull ShapeRadioButton rdbHorizontal, @NonNull ShapeRadioButton rdbSetting,
      @NonNull ShapeRadioButton rdbSpacing, @NonNull ShapeRadioButton rdbTypeface,
      @NonNull ShapeRadioButton rdbVertical, @NonNull RadioGroup rgDivider,
      @NonNull RadioGroup rgSettingOptions, @NonNull RadioGroup rgTerminalDirection,
      @NonNull SeekbarControl seekbarLineSpace, @NonNull SeekbarControl seekbarTerminalHeight,
      @NonNull SeekbarControl seekbarTerminalWidth, @NonNull SeekbarControl seekbarWordSpace,
      @NonNull Switch switchBorder, @NonNull TextView tvTerminalNumber) {
    this.rootView = rootView;
    this.imgTerminalNumberAdd = imgTerminalNumberAdd;
    this.imgTerminalNumberSub = imgTerminalNumberSub;
    this.layoutAttrExcel = layoutAttrExcel;
    this.layoutAttrTypeface = layoutAttrTypeface;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutSetting = layoutSetting;
    this.layoutSpacing = layoutSpacing;
    this.layoutTypeface = layoutTypeface;
    this.rdbContent = rdbContent;
    this.rdbDividerDashed = rdbDividerDashed;
    this.rdbDividerNo = rdbDividerNo;
    this.rdbDividerSolid = rdbDividerSolid;
    this.rdbHorizontal = rdbHorizontal;
    this.rdbSetting = rdbSetting;
    this.rdbSpacing = rdbSpacing;
    this.rdbTypeface = rdbTypeface;
    this.rdbVertical = rdbVertical;
    this.rgDivider = rgDivider;
    this.rgSettingOptions = rgSettingOptions;
    this.rgTerminalDirection = rgTerminalDirection;
    this.seekbarLineSpace = seekbarLineSpace;
    this.seekbarTerminalHeight = seekbarTerminalHeight;
    this.seekbarTerminalWidth = seekbarTerminalWidth;
    this.seekbarWordSpace = seekbarWordSpace;
    this.switchBorder = switchBorder;
    this.tvTerminalNumber = tvTerminalNumber;
  }

  /**
   * Satisfies ViewBinding with a return type narrower than View, so callers get a LinearLayout
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree has no parent, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static LayoutAttrTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; passing true for attachToParent requires a non-null
   * parent, since parent.addView is then called on it directly.
   */
  @NonNull
  public static LayoutAttrTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachment is
    // always false here, so inflate returns the layout root instead of parent, which is the view
    // bind must cast.
    View root = inflater.inflate(R.layout.layout_attr_terminal, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a required view is missing the exception is
      // thrown with the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws on the first absent id; it never returns null, and
   * ids after the first missing one are not checked.
   */
  @NonNull
  public static LayoutAttrTerminalBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below it; the block ends in a
    // return, so control reaches that path only through a break.
    missingId: {
      id = R.id.imgTerminalNumberAdd;
      ImageView imgTerminalNumberAdd = rootView.findViewById(id);
      if (imgTerminalNumberAdd == null) {
        break missingId;
      }

      id = R.id.imgTerminalNumberSub;
      ImageView imgTerminalNumberSub = rootView.findViewById(id);
      if (imgTerminalNumberSub == null) {
        break missingId;
      }

      id = R.id.layoutAttrExcel;
      View layoutAttrExcel = rootView.findViewById(id);
      if (layoutAttrExcel == null) {
        break missingId;
      }
      // The nested binding is created only after the include view was found, so the null check
      // above guards the argument to LayoutAttrExcelBinding.bind.
      LayoutAttrExcelBinding binding_layoutAttrExcel = LayoutAttrExcelBinding.bind(layoutAttrExcel);

      id = R.id.layoutAttrTypeface;
      View layoutAttrTypeface = rootView.findViewById(id);
      if (layoutAttrTypeface == null) {
        break missingId;
      }
      AttrTypefaceBinding binding_layoutAttrTypeface = AttrTypefaceBinding.bind(layoutAttrTypeface);

      id = R.id.layoutContent;
      NestedScrollView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // No lookup is done for the root: a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception, unless an earlier lookup
      // already broke out.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutSetting;
      NestedScrollView layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layoutSpacing;
      // findViewById's result is assigned to the declared type, so a view of another class under
      // this id throws ClassCastException rather than taking the missing-view path; the same holds
      // for every typed lookup here.
      LinearLayout layoutSpacing = rootView.findViewById(id);
      if (layoutSpacing == null) {
        break missingId;
      }

      id = R.id.layoutTypeface;
      LinearLayout layoutTypeface = rootView.findViewById(id);
      if (layoutTypeface == null) {
        break missingId;
      }

      id = R.id.rdbContent;
      ShapeRadioButton rdbContent = rootView.findViewById(id);
      if (rdbContent == null) {
        break missingId;
      }

      id = R.id.rdbDividerDashed;
      ShapeRadioButton rdbDividerDashed = rootView.findViewById(id);
      if (rdbDividerDashed == null) {
        break missingId;
      }

      id = R.id.rdbDividerNo;
      ShapeRadioButton rdbDividerNo = rootView.findViewById(id);
      if (rdbDividerNo == null) {
        break missingId;
      }

      id = R.id.rdbDividerSolid;
      ShapeRadioButton rdbDividerSolid = rootView.findViewById(id);
      if (rdbDividerSolid == null) {
        break missingId;
      }

      id = R.id.rdbHorizontal;
      ShapeRadioButton rdbHorizontal = rootView.findViewById(id);
      if (rdbHorizontal == null) {
        break missingId;
      }

      id = R.id.rdbSetting;
      ShapeRadioButton rdbSetting = rootView.findViewById(id);
      if (rdbSetting == null) {
        break missingId;
      }

      id = R.id.rdbSpacing;
      ShapeRadioButton rdbSpacing = rootView.findViewById(id);
      if (rdbSpacing == null) {
        break missingId;
      }

      id = R.id.rdbTypeface;
      ShapeRadioButton rdbTypeface = rootView.findViewById(id);
      if (rdbTypeface == null) {
        break missingId;
      }

      id = R.id.rdbVertical;
      ShapeRadioButton rdbVertical = rootView.findViewById(id);
      if (rdbVertical == null) {
        break missingId;
      }

      id = R.id.rgDivider;
      RadioGroup rgDivider = rootView.findViewById(id);
      if (rgDivider == null) {
        break missingId;
      }

      id = R.id.rgSettingOptions;
      RadioGroup rgSettingOptions = rootView.findViewById(id);
      if (rgSettingOptions == null) {
        break missingId;
      }

      id = R.id.rgTerminalDirection;
      RadioGroup rgTerminalDirection = rootView.findViewById(id);
      if (rgTerminalDirection == null) {
        break missingId;
      }

      id = R.id.seekbarLineSpace;
      SeekbarControl seekbarLineSpace = rootView.findViewById(id);
      if (seekbarLineSpace == null) {
        break missingId;
      }

      id = R.id.seekbarTerminalHeight;
      SeekbarControl seekbarTerminalHeight = rootView.findViewById(id);
      if (seekbarTerminalHeight == null) {
        break missingId;
      }

      id = R.id.seekbarTerminalWidth;
      SeekbarControl seekbarTerminalWidth = rootView.findViewById(id);
      if (seekbarTerminalWidth == null) {
        break missingId;
      }

      id = R.id.seekbarWordSpace;
      SeekbarControl seekbarWordSpace = rootView.findViewById(id);
      if (seekbarWordSpace == null) {
        break missingId;
      }

      id = R.id.switchBorder;
      Switch switchBorder = rootView.findViewById(id);
      if (switchBorder == null) {
        break missingId;
      }

      id = R.id.tvTerminalNumber;
      TextView tvTerminalNumber = rootView.findViewById(id);
      if (tvTerminalNumber == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the rootView
      // parameter, giving the same object as layoutRoot.
      return new LayoutAttrTerminalBinding((LinearLayout) rootView, imgTerminalNumberAdd,
          imgTerminalNumberSub, binding_layoutAttrExcel, binding_layoutAttrTypeface, layoutContent,
          layoutRoot, layoutSetting, layoutSpacing, layoutTypeface, rdbContent, rdbDividerDashed,
          rdbDividerNo, rdbDividerSolid, rdbHorizontal, rdbSetting, rdbSpacing, rdbTypeface,
          rdbVertical, rgDivider, rgSettingOptions, rgTerminalDirection, seekbarLineSpace,
          seekbarTerminalHeight, seekbarTerminalWidth, seekbarWordSpace, switchBorder, tvTerminalNumber);
    }
    // id still holds the value set just before the failed lookup. For example, if both image views
    // resolve but layoutAttrExcel does not, the break leaves id equal to R.id.layoutAttrExcel and
    // the message carries that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and nothing in this class catches it, so it reaches whoever
    // called bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
