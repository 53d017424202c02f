/*
 * Binds layout_attr_shape: shape-choice image views, radio groups and buttons for setting options
 * and line and round styles, three SeekbarControl instances, a Switch and several LinearLayout
 * containers. inflate builds the tree and passes it to bind, which looks up each id in a fixed
 * order. It stops at the first id not found and throws a NullPointerException that names it; only
 * when every lookup succeeds does it call the private constructor. The root view is cast rather
 * than looked up, and is exposed both through getRoot() and the public layoutRoot field.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class ShapeAttrBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind sets it to the view it was given, so it is the same object
   * as layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView imgRdbRect;

  @NonNull
  public final ShapeImageView imgRdbRound;

  @NonNull
  public final ShapeImageView imgRdbTriangle;

  @NonNull
  public final LinearLayout layoutCircle;

  @NonNull
  public final LinearLayout layoutFormat;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutShape;

  @NonNull
  public final ShapeLinearLayout layoutShapeChoose;

  @NonNull
  public final LinearLayout layoutStyle;

  @NonNull
  public final ShapeRadioButton rdbElliptic;

  @NonNull
  public final ShapeRadioButton rdbFormat;

  @NonNull
  public final ShapeRadioButton rdbLineDash;

  @NonNull
  public final ShapeRadioButton rdbLineSolid;

  /**
   * A RadioGroup, unlike the ShapeRadioButton fields around it; rgRoundStyle is the one held as a
   * ShapeRadioGroup.
   */
  @NonNull
  public final RadioGroup rdbLineStyle;

  @NonNull
  public final ShapeRadioButton rdbPerfectCircle;

  @NonNull
  public final ShapeRadioButton rdbStyle;

  @NonNull
  public final ShapeRadioGroup rgRoundStyle;

  @NonNull
  public final RadioGroup rgSettingOptions;

  @NonNull
  public final SeekbarControl seekbarLineSize;

  @NonNull
  public final SeekbarControl seekbarRadius;

  @NonNull
  public final SeekbarControl seekbarSides;

  @NonNull
  public final Switch switchInnerPadding;

  /**
   * Private, so bind is the sole caller and none of the 22 public fields can hold null.
   */
  private ShapeAttrBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView imgRdbRect,
      @NonNull ShapeImageView imgRdbRound, @NonNull ShapeImageView imgRdbTriangle,
      @NonNull LinearLayout layoutCircle, @NonNull LinearLayout layoutFormat,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutShape,
      @NonNull ShapeLinearLayout layoutShapeChoose, @NonNull LinearLayout layoutStyle,
      @NonNull ShapeRadioButton rdbElliptic, @NonNull ShapeRadioButton rdbFormat,
      @NonNull ShapeRadioButton rdbLineDash, @NonNull ShapeRadioButton rdbLineSolid,
      @NonNull RadioGroup rdbLineStyle, @NonNull ShapeRadioButton rdbPerfectCircle,
      @NonNull ShapeRadioButton rdbStyle, @NonNull ShapeRadioGroup rgRoundStyle,
      @NonNull RadioGroup rgSettingOptions, @NonNull SeekbarControl seekbarLineSize,
      @NonNull SeekbarControl seekbarRadius, @NonNull SeekbarControl seekbarSides,
      @NonNull Switch switchInnerPadding) {
    this.rootView = rootView;
    this.imgRdbRect = imgRdbRect;
    this.imgRdbRound = imgRdbRound;
    this.imgRdbTriangle = imgRdbTriangle;
    this.layoutCircle = layoutCircle;
    this.layoutFormat = layoutFormat;
    this.layoutRoot = layoutRoot;
    this.layoutShape = layoutShape;
    this.layoutShapeChoose = layoutShapeChoose;
    this.layoutStyle = layoutStyle;
    this.rdbElliptic = rdbElliptic;
    this.rdbFormat = rdbFormat;
    this.rdbLineDash = rdbLineDash;
    this.rdbLineSolid = rdbLineSolid;
    this.rdbLineStyle = rdbLineStyle;
    this.rdbPerfectCircle = rdbPerfectCircle;
    this.rdbStyle = rdbStyle;
    this.rgRoundStyle = rgRoundStyle;
    this.rgSettingOptions = rgSettingOptions;
    this.seekbarLineSize = seekbarLineSize;
    this.seekbarRadius = seekbarRadius;
    this.seekbarSides = seekbarSides;
    this.switchInnerPadding = switchInnerPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeAttrBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the layout's own root, which bind needs for the
    // LinearLayout cast. addView below attaches it when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_attr_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeAttrBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    missingId: {
      // Ids are checked in declaration order, and id is updated before each lookup so that, on a
      // miss, it still names the view that was not found.
      id = R.id.imgRdbRect;
      ShapeImageView imgRdbRect = rootView.findViewById(id);
      if (imgRdbRect == null) {
        break missingId;
      }

      id = R.id.imgRdbRound;
      ShapeImageView imgRdbRound = rootView.findViewById(id);
      if (imgRdbRound == null) {
        break missingId;
      }

      id = R.id.imgRdbTriangle;
      ShapeImageView imgRdbTriangle = rootView.findViewById(id);
      if (imgRdbTriangle == null) {
        break missingId;
      }

      id = R.id.layoutCircle;
      LinearLayout layoutCircle = rootView.findViewById(id);
      if (layoutCircle == null) {
        break missingId;
      }

      id = R.id.layoutFormat;
      LinearLayout layoutFormat = rootView.findViewById(id);
      if (layoutFormat == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself becomes layoutRoot, and a root that is not a
      // LinearLayout throws ClassCastException here before the remaining ids are checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutShape;
      LinearLayout layoutShape = rootView.findViewById(id);
      if (layoutShape == null) {
        break missingId;
      }

      id = R.id.layoutShapeChoose;
      ShapeLinearLayout layoutShapeChoose = rootView.findViewById(id);
      if (layoutShapeChoose == null) {
        break missingId;
      }

      id = R.id.layoutStyle;
      LinearLayout layoutStyle = rootView.findViewById(id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.rdbElliptic;
      ShapeRadioButton rdbElliptic = rootView.findViewById(id);
      if (rdbElliptic == null) {
        break missingId;
      }

      id = R.id.rdbFormat;
      ShapeRadioButton rdbFormat = rootView.findViewById(id);
      if (rdbFormat == null) {
        break missingId;
      }

      id = R.id.rdbLineDash;
      ShapeRadioButton rdbLineDash = rootView.findViewById(id);
      if (rdbLineDash == null) {
        break missingId;
      }

      id = R.id.rdbLineSolid;
      ShapeRadioButton rdbLineSolid = rootView.findViewById(id);
      if (rdbLineSolid == null) {
        break missingId;
      }

      // The result of findViewById is cast to the target type on assignment, so a view with this
      // id that is not a RadioGroup fails with ClassCastException rather than a missing-id error.
      id = R.id.rdbLineStyle;
      RadioGroup rdbLineStyle = rootView.findViewById(id);
      if (rdbLineStyle == null) {
        break missingId;
      }

      id = R.id.rdbPerfectCircle;
      ShapeRadioButton rdbPerfectCircle = rootView.findViewById(id);
      if (rdbPerfectCircle == null) {
        break missingId;
      }

      id = R.id.rdbStyle;
      ShapeRadioButton rdbStyle = rootView.findViewById(id);
      if (rdbStyle == null) {
        break missingId;
      }

      id = R.id.rgRoundStyle;
      ShapeRadioGroup rgRoundStyle = rootView.findViewById(id);
      if (rgRoundStyle == null) {
        break missingId;
      }

      id = R.id.rgSettingOptions;
      RadioGroup rgSettingOptions = rootView.findViewById(id);
      if (rgSettingOptions == null) {
        break missingId;
      }

      id = R.id.seekbarLineSize;
      SeekbarControl seekbarLineSize = rootView.findViewById(id);
      if (seekbarLineSize == null) {
        break missingId;
      }

      id = R.id.seekbarRadius;
      SeekbarControl seekbarRadius = rootView.findViewById(id);
      if (seekbarRadius == null) {
        break missingId;
      }

      id = R.id.seekbarSides;
      SeekbarControl seekbarSides = rootView.findViewById(id);
      if (seekbarSides == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 21 looked-up ids resolved.
      id = R.id.switchInnerPadding;
      Switch switchInnerPadding = rootView.findViewById(id);
      if (switchInnerPadding == null) {
        break missingId;
      }

      return new ShapeAttrBinding((LinearLayout) rootView, imgRdbRect, imgRdbRound, imgRdbTriangle,
          layoutCircle, layoutFormat, layoutRoot, layoutShape, layoutShapeChoose, layoutStyle,
          rdbElliptic, rdbFormat, rdbLineDash, rdbLineSolid, rdbLineStyle, rdbPerfectCircle,
          rdbStyle, rgRoundStyle, rgSettingOptions, seekbarLineSize, seekbarRadius, seekbarSides,
          switchInnerPadding);
    }
    // Worked case: a layout that has every id up to rdbFormat but lacks rdbLineDash exits at that
    // check with id equal to R.id.rdbLineDash. getResourceName then yields a name of the form
    // "package:id/rdbLineDash", and the message is "Missing required view with ID: " followed by
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
