/*
 * Wraps a text-attribute settings layout whose root is a LinearLayout, exposing its views and two
 * nested included bindings as final fields. The inflate overloads create the view tree and pass it
 * to bind. bind looks up each required child by id, stops at the first one that is absent, and
 * only then calls the private constructor, so a returned instance was built only after every
 * lookup succeeded. Callers either inflate a new tree or bind one that already exists; the
 * instance keeps nothing beyond the view references.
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
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class LayoutAttrTextBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; kept private and handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included layout, built by that layout's own bind from the view with this id
   * rather than kept as a plain view reference.
   */
  @NonNull
  public final LayoutAttrExcelBinding layoutAttrExcel;

  @NonNull
  public final AttrTypefaceBinding layoutAttrTypeface;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSpacing;

  @NonNull
  public final LinearLayout layoutStyle;

  @NonNull
  public final LinearLayout layoutTypeface;

  @NonNull
  public final ShapeRadioButton rdbDirectionHorizontal;

  @NonNull
  public final ShapeRadioButton rdbDirectionNormal;

  @NonNull
  public final ShapeRadioButton rdbDirectionVertical;

  @NonNull
  public final ShapeRadioButton rdbEdit;

  @NonNull
  public final ShapeRadioButton rdbSpacing;

  @NonNull
  public final ShapeRadioButton rdbStyle;

  @NonNull
  public final ShapeRadioButton rdbTypeface;

  @NonNull
  public final RadioGroup rgDivider;

  @NonNull
  public final RadioGroup rgSettingOptions;

  @NonNull
  public final SeekbarControl seekbarLineSpace;

  @NonNull
  public final SeekbarControl seekbarWordSpace;

  @NonNull
  public final Switch switchHighlight;

  private LayoutAttrTextBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAttrExcelBinding layoutAttrExcel,
      @NonNull AttrTypefaceBinding layoutAttrTypeface, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutSpacing,
      @NonNull LinearLayout layoutStyle, @NonNull LinearLayout layoutTypeface,
      @NonNull ShapeRadioButton rdbDirectionHorizontal,
      @NonNull ShapeRadioButton rdbDirectionNormal,
      @NonNull ShapeRadioButton rdbDirectionVertical, @NonNull ShapeRadioButton rdbEdit,
      @NonNull ShapeRadioButton rdbSpacing, @NonNull ShapeRadioButton rdbStyle,
      @NonNull ShapeRadioButton rdbTypeface, @NonNull RadioGroup rgDivider,
      @NonNull RadioGroup rgSettingOptions, @NonNull SeekbarControl seekbarLineSpace,
      @NonNull SeekbarControl seekbarWordSpace, @NonNull Switch switchHighlight) {
    this.rootView = rootView;
    this.layoutAttrExcel = layoutAttrExcel;
    this.layoutAttrTypeface = layoutAttrTypeface;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutSpacing = layoutSpacing;
    this.layoutStyle = layoutStyle;
    this.layoutTypeface = layoutTypeface;
    this.rdbDirectionHorizontal = rdbDirectionHorizontal;
    this.rdbDirectionNormal = rdbDirectionNormal;
    this.rdbDirectionVertical = rdbDirectionVertical;
    this.rdbEdit = rdbEdit;
    this.rdbSpacing = rdbSpacing;
    this.rdbStyle = rdbStyle;
    this.rdbTypeface = rdbTypeface;
    this.rgDivider = rgDivider;
    this.rgSettingOptions = rgSettingOptions;
    this.seekbarLineSpace = seekbarLineSpace;
    this.seekbarWordSpace = seekbarWordSpace;
    this.switchHighlight = switchHighlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttrTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make inflate return the parent
    // instead of the new root, which bind needs; the parent, when given, only supplies layout
    // params. Adding happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_attr_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttrTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves the block with id still holding the id just looked up, and the code after
    // the block turns it into a resource name. Reaching the return means every view was found.
    missingId: {
      id = R.id.layoutAttrExcel;
      View layoutAttrExcel = rootView.findViewById(id);
      if (layoutAttrExcel == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, so its children are resolved before
      // the remaining lookups in this method continue.
      LayoutAttrExcelBinding binding_layoutAttrExcel = LayoutAttrExcelBinding.bind(layoutAttrExcel);

      id = R.id.layoutAttrTypeface;
      View layoutAttrTypeface = rootView.findViewById(id);
      if (layoutAttrTypeface == null) {
        break missingId;
      }
      AttrTypefaceBinding binding_layoutAttrTypeface = AttrTypefaceBinding.bind(layoutAttrTypeface);

      id = R.id.layoutContent;
      // findViewById returns a plain View; this cast, like the ones below, assumes the layout
      // declares the id on a view of the named type, otherwise it throws ClassCastException.
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is not looked up by id: layoutRoot is the bound view itself, so the root must be
      // a LinearLayout or this cast throws ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutSpacing;
      LinearLayout layoutSpacing = (LinearLayout) rootView.findViewById(id);
      if (layoutSpacing == null) {
        break missingId;
      }

      id = R.id.layoutStyle;
      LinearLayout layoutStyle = (LinearLayout) rootView.findViewById(id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.layoutTypeface;
      LinearLayout layoutTypeface = (LinearLayout) rootView.findViewById(id);
      if (layoutTypeface == null) {
        break missingId;
      }

      id = R.id.rdbDirectionHorizontal;
      ShapeRadioButton rdbDirectionHorizontal = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbDirectionHorizontal == null) {
        break missingId;
      }

      id = R.id.rdbDirectionNormal;
      ShapeRadioButton rdbDirectionNormal = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbDirectionNormal == null) {
        break missingId;
      }

      id = R.id.rdbDirectionVertical;
      ShapeRadioButton rdbDirectionVertical = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbDirectionVertical == null) {
        break missingId;
      }

      id = R.id.rdbEdit;
      ShapeRadioButton rdbEdit = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbEdit == null) {
        break missingId;
      }

      id = R.id.rdbSpacing;
      ShapeRadioButton rdbSpacing = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbSpacing == null) {
        break missingId;
      }

      id = R.id.rdbStyle;
      ShapeRadioButton rdbStyle = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbStyle == null) {
        break missingId;
      }

      id = R.id.rdbTypeface;
      ShapeRadioButton rdbTypeface = (ShapeRadioButton) rootView.findViewById(id);
      if (rdbTypeface == null) {
        break missingId;
      }

      id = R.id.rgDivider;
      RadioGroup rgDivider = (RadioGroup) rootView.findViewById(id);
      if (rgDivider == null) {
        break missingId;
      }

      id = R.id.rgSettingOptions;
      RadioGroup rgSettingOptions = (RadioGroup) rootView.findViewById(id);
      if (rgSettingOptions == null) {
        break missingId;
      }

      id = R.id.seekbarLineSpace;
      SeekbarControl seekbarLineSpace = (SeekbarControl) rootView.findViewById(id);
      if (seekbarLineSpace == null) {
        break missingId;
      }

      id = R.id.seekbarWordSpace;
      SeekbarControl seekbarWordSpace = (SeekbarControl) rootView.findViewById(id);
      if (seekbarWordSpace == null) {
        break missingId;
      }

      id = R.id.switchHighlight;
      Switch switchHighlight = (Switch) rootView.findViewById(id);
      if (switchHighlight == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so a partly filled binding is never returned.
      return new LayoutAttrTextBinding((LinearLayout) rootView, binding_layoutAttrExcel,
          binding_layoutAttrTypeface, layoutContent, layoutRoot, layoutSpacing, layoutStyle,
          layoutTypeface, rdbDirectionHorizontal, rdbDirectionNormal, rdbDirectionVertical, rdbEdit,
          rdbSpacing, rdbStyle, rdbTypeface, rgDivider, rgSettingOptions, seekbarLineSpace,
          seekbarWordSpace, switchHighlight);
    }
    // Example: if layoutSpacing is absent, id still holds R.id.layoutSpacing, the message names
    // that resource, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
