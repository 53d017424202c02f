/*
 * Binds layout_attr_qr_code, a panel with two included sub-layouts, a RadioGroup with three
 * ShapeRadioButtons, several LinearLayout containers and three ShapeImageViews. inflate creates
 * the tree and passes it to bind, which looks up each id in order. For the two included layouts it
 * binds the found view through LayoutAttrExcelBinding and AttrTypefaceBinding, so callers reach
 * those children through nested binding objects. The root doubles as layoutRoot. Any id not found
 * makes bind throw a NullPointerException carrying that id's resource name, and no partial binding
 * is returned.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeRadioButton;

public final class QrCodeAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by LayoutAttrExcelBinding.bind from the view with id layoutAttrExcel;
   * that layout's own view fields hang off this object.
   */
  @NonNull
  public final LayoutAttrExcelBinding layoutAttrExcel;

  @NonNull
  public final AttrTypefaceBinding layoutAttrTypeface;

  @NonNull
  public final LinearLayout layoutFormat;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root without
   * getRoot().
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutStyle;

  @NonNull
  public final ShapeLinearLayout layoutTextPosition;

  @NonNull
  public final LinearLayout layoutTypeface;

  @NonNull
  public final ShapeRadioButton rdbFormat;

  @NonNull
  public final ShapeRadioButton rdbStyle;

  @NonNull
  public final ShapeRadioButton rdbTypeface;

  @NonNull
  public final RadioGroup rgSettingOptions;

  @NonNull
  public final ShapeImageView tvTextPositionBottom;

  @NonNull
  public final ShapeImageView tvTextPositionNo;

  @NonNull
  public final ShapeImageView tvTextPositionTop;

  /**
   * Private: bind is the only caller, so every field is set from a lookup that succeeded.
   */
  private QrCodeAttrBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAttrExcelBinding layoutAttrExcel,
      @NonNull AttrTypefaceBinding layoutAttrTypeface, @NonNull LinearLayout layoutFormat,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutStyle,
      @NonNull ShapeLinearLayout layoutTextPosition, @NonNull LinearLayout layoutTypeface,
      @NonNull ShapeRadioButton rdbFormat, @NonNull ShapeRadioButton rdbStyle,
      @NonNull ShapeRadioButton rdbTypeface, @NonNull RadioGroup rgSettingOptions,
      @NonNull ShapeImageView tvTextPositionBottom, @NonNull ShapeImageView tvTextPositionNo,
      @NonNull ShapeImageView tvTextPositionTop) {
    this.rootView = rootView;
    this.layoutAttrExcel = layoutAttrExcel;
    this.layoutAttrTypeface = layoutAttrTypeface;
    this.layoutFormat = layoutFormat;
    this.layoutRoot = layoutRoot;
    this.layoutStyle = layoutStyle;
    this.layoutTextPosition = layoutTextPosition;
    this.layoutTypeface = layoutTypeface;
    this.rdbFormat = rdbFormat;
    this.rdbStyle = rdbStyle;
    this.rdbTypeface = rdbTypeface;
    this.rgSettingOptions = rgSettingOptions;
    this.tvTextPositionBottom = tvTextPositionBottom;
    this.tvTextPositionNo = tvTextPositionNo;
    this.tvTextPositionTop = tvTextPositionTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the optional
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_attr_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeAttrBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.layoutAttrExcel;
      // Fetched as a plain View because only the nested binding needs its typed children.
      View layoutAttrExcel = rootView.findViewById(id);
      if (layoutAttrExcel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing id further down this method.
      LayoutAttrExcelBinding binding_layoutAttrExcel = LayoutAttrExcelBinding.bind(layoutAttrExcel);

      id = R.id.layoutAttrTypeface;
      View layoutAttrTypeface = rootView.findViewById(id);
      if (layoutAttrTypeface == null) {
        break missingId;
      }
      AttrTypefaceBinding binding_layoutAttrTypeface = AttrTypefaceBinding.bind(layoutAttrTypeface);

      id = R.id.layoutFormat;
      LinearLayout layoutFormat = rootView.findViewById(id);
      if (layoutFormat == null) {
        break missingId;
      }

      // Taken from the root directly with no lookup or null check; a non-LinearLayout root fails
      // with ClassCastException here, before layoutStyle and the later ids are checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutStyle;
      LinearLayout layoutStyle = rootView.findViewById(id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.layoutTextPosition;
      ShapeLinearLayout layoutTextPosition = rootView.findViewById(id);
      if (layoutTextPosition == null) {
        break missingId;
      }

      id = R.id.layoutTypeface;
      LinearLayout layoutTypeface = rootView.findViewById(id);
      if (layoutTypeface == null) {
        break missingId;
      }

      id = R.id.rdbFormat;
      ShapeRadioButton rdbFormat = rootView.findViewById(id);
      if (rdbFormat == null) {
        break missingId;
      }

      id = R.id.rdbStyle;
      ShapeRadioButton rdbStyle = rootView.findViewById(id);
      if (rdbStyle == null) {
        break missingId;
      }

      id = R.id.rdbTypeface;
      ShapeRadioButton rdbTypeface = rootView.findViewById(id);
      if (rdbTypeface == null) {
        break missingId;
      }

      id = R.id.rgSettingOptions;
      RadioGroup rgSettingOptions = rootView.findViewById(id);
      if (rgSettingOptions == null) {
        break missingId;
      }

      id = R.id.tvTextPositionBottom;
      ShapeImageView tvTextPositionBottom = rootView.findViewById(id);
      if (tvTextPositionBottom == null) {
        break missingId;
      }

      id = R.id.tvTextPositionNo;
      ShapeImageView tvTextPositionNo = rootView.findViewById(id);
      if (tvTextPositionNo == null) {
        break missingId;
      }

      id = R.id.tvTextPositionTop;
      ShapeImageView tvTextPositionTop = rootView.findViewById(id);
      if (tvTextPositionTop == null) {
        break missingId;
      }

      return new QrCodeAttrBinding((LinearLayout) rootView, binding_layoutAttrExcel,
          binding_layoutAttrTypeface, layoutFormat, layoutRoot, layoutStyle, layoutTextPosition,
          layoutTypeface, rdbFormat, rdbStyle, rdbTypeface, rgSettingOptions, tvTextPositionBottom,
          tvTextPositionNo, tvTextPositionTop);
    }
    // Only reached by break. For example, if rdbStyle is absent after rdbFormat was found, id
    // still holds R.id.rdbStyle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
