/*
 * Gives callers typed access to the views of layout_attr_table, including two included layouts
 * wrapped in their own bindings. inflate creates the layout, optionally attaches it, and hands the
 * root to bind. bind looks up each required view by id in a fixed order and binds the two included
 * layouts through LayoutAttrExcelBinding.bind and AttrTypefaceBinding.bind. It constructs the
 * instance only when every lookup succeeds. A missing view stops the lookups and raises a
 * NullPointerException naming that view, so a partly filled binding is never returned.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class LayoutAttrTableBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; both come from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView btnCellSplitMerge;

  @NonNull
  public final ImageView imgColumAdd;

  @NonNull
  public final ImageView imgColumSub;

  @NonNull
  public final ImageView imgRowAdd;

  @NonNull
  public final ImageView imgRowSub;

  /**
   * Nested binding for the included view with id layoutAttrExcel; that layout's children are
   * reached through it, not through fields of this class.
   */
  @NonNull
  public final LayoutAttrExcelBinding layoutAttrExcel;

  @NonNull
  public final AttrTypefaceBinding layoutAttrTypeface;

  @NonNull
  public final LinearLayout layoutCellChooseMode;

  @NonNull
  public final LinearLayout layoutFormat;

  /**
   * Not looked up by id: bind assigns the root view itself here, so layoutRoot and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSpacing;

  @NonNull
  public final LinearLayout layoutStyle;

  @NonNull
  public final LinearLayout layoutTable;

  @NonNull
  public final LinearLayout layoutTableColum;

  @NonNull
  public final LinearLayout layoutTableRow;

  @NonNull
  public final LinearLayout layoutTypeface;

  @NonNull
  public final ShapeRadioButton rdbCellMultiple;

  @NonNull
  public final ShapeRadioButton rdbCellSingle;

  @NonNull
  public final ShapeRadioButton rdbFormat;

  /**
   * Typed as RadioGroup, unlike the ShapeRadioButton fields beside it, so the view with id
   * rdbLineStyle must be a RadioGroup or bind fails with ClassCastException.
   */
  @NonNull
  public final RadioGroup rdbLineStyle;

  @NonNull
  public final ShapeRadioButton rdbSpacing;

  @NonNull
  public final ShapeRadioButton rdbStyle;

  @NonNull
  public final ShapeRadioButton rdbTable;

  @NonNull
  public final ShapeRadioButton rdbTypeface;

  @NonNull
  public final RadioGroup rgSettingOptions;

  @NonNull
  public final SeekbarControl seekbarLineSize;

  @NonNull
  public final SeekbarControl seekbarLineSpace;

  @NonNull
  public final SeekbarControl seekbarWordSpace;

  @NonNull
  public final TextView tvColum;

  @NonNull
  public final TextView tvRow;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null and both nested
   * bindings are already built.
   */
  private LayoutAttrTableBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeImageView btnCellSplitMerge, @NonNull ImageView imgColumAdd,
      @NonNull ImageView imgColumSub, @NonNull ImageView imgRowAdd, @NonNull ImageView imgRowSub,
      @NonNull LayoutAttrExcelBinding layoutAttrExcel,
      @NonNull AttrTypefaceBinding layoutAttrTypeface, @NonNull LinearLayout layoutCellChooseMode,
      @NonNull LinearLayout layoutFormat, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutSpacing, @NonNull LinearLayout layoutStyle,
      @NonNull LinearLayout layoutTable, @NonNull LinearLayout layoutTableColum,
      @NonNull LinearLayout layoutTableRow, @NonNull LinearLayout layoutTypeface,
      @NonNull ShapeRadioButton rdbCellMultiple, @NonNull ShapeRadioButton rdbCellSingle,
      @NonNull ShapeRadioButton rdbFormat, @NonNull RadioGroup rdbLineStyle,
      @NonNull ShapeRadioButton rdbSpacing, @NonNull ShapeRadioButton rdbStyle,
      @NonNull ShapeRadioButton rdbTable, @NonNull ShapeRadioButton rdbTypeface,
      @NonNull RadioGroup rgSettingOptions, @NonNull SeekbarControl seekbarLineSize,
      @NonNull SeekbarControl seekbarLineSpace, @NonNull SeekbarControl seekbarWordSpace,
      @NonNull TextView tvColum, @NonNull TextView tvRow) {
    this.rootView = rootView;
    this.btnCellSplitMerge = btnCellSplitMerge;
    this.imgColumAdd = imgColumAdd;
    this.imgColumSub = imgColumSub;
    this.imgRowAdd = imgRowAdd;
    this.imgRowSub = imgRowSub;
    this.layoutAttrExcel = layoutAttrExcel;
    this.layoutAttrTypeface = layoutAttrTypeface;
    this.layoutCellChooseMode = layoutCellChooseMode;
    this.layoutFormat = layoutFormat;
    this.layoutRoot = layoutRoot;
    this.layoutSpacing = layoutSpacing;
    this.layoutStyle = layoutStyle;
    this.layoutTable = layoutTable;
    this.layoutTableColum = layoutTableColum;
    this.layoutTableRow = layoutTableRow;
    this.layoutTypeface = layoutTypeface;
    this.rdbCellMultiple = rdbCellMultiple;
    this.rdbCellSingle = rdbCellSingle;
    this.rdbFormat = rdbFormat;
    this.rdbLineStyle = rdbLineStyle;
    this.rdbSpacing = rdbSpacing;
    this.rdbStyle = rdbStyle;
    this.rdbTable = rdbTable;
    this.rdbTypeface = rdbTypeface;
    this.rgSettingOptions = rgSettingOptions;
    this.seekbarLineSize = seekbarLineSize;
    this.seekbarLineSpace = seekbarLineSpace;
    this.seekbarWordSpace = seekbarWordSpace;
    this.tvColum = tvColum;
    this.tvRow = tvRow;
  }

  /**
   * Returns the outermost view of the layout, the one to add to a container or pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttrTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttrTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root rather than
    // parent, which bind needs. parent still supplies layout params, and addView attaches the root
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_attr_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttrTableBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; id then holds its resource id.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view. For example, if imgRowAdd is absent, the four views before it were found, the ones
    // after it are never searched, and the error names imgRowAdd.
    missingId: {
      id = R.id.btnCellSplitMerge;
      // findViewById searches rootView and all its descendants, including views inside the
      // included layouts. Ids must therefore stay distinct across those layouts for each lookup to
      // find the intended view.
      ShapeImageView btnCellSplitMerge = rootView.findViewById(id);
      if (btnCellSplitMerge == null) {
        break missingId;
      }

      id = R.id.imgColumAdd;
      ImageView imgColumAdd = rootView.findViewById(id);
      if (imgColumAdd == null) {
        break missingId;
      }

      id = R.id.imgColumSub;
      ImageView imgColumSub = rootView.findViewById(id);
      if (imgColumSub == null) {
        break missingId;
      }

      id = R.id.imgRowAdd;
      ImageView imgRowAdd = rootView.findViewById(id);
      if (imgRowAdd == null) {
        break missingId;
      }

      id = R.id.imgRowSub;
      ImageView imgRowSub = rootView.findViewById(id);
      if (imgRowSub == null) {
        break missingId;
      }

      id = R.id.layoutAttrExcel;
      // Included layouts are fetched as plain View, because only their own binding class knows
      // their inner structure.
      View layoutAttrExcel = rootView.findViewById(id);
      if (layoutAttrExcel == null) {
        break missingId;
      }
      // The included layout is bound right after it is found, so any failure inside
      // LayoutAttrExcelBinding.bind happens before the remaining lookups here run.
      LayoutAttrExcelBinding binding_layoutAttrExcel = LayoutAttrExcelBinding.bind(layoutAttrExcel);

      id = R.id.layoutAttrTypeface;
      View layoutAttrTypeface = rootView.findViewById(id);
      if (layoutAttrTypeface == null) {
        break missingId;
      }
      AttrTypefaceBinding binding_layoutAttrTypeface = AttrTypefaceBinding.bind(layoutAttrTypeface);

      id = R.id.layoutCellChooseMode;
      LinearLayout layoutCellChooseMode = rootView.findViewById(id);
      if (layoutCellChooseMode == null) {
        break missingId;
      }

      id = R.id.layoutFormat;
      LinearLayout layoutFormat = rootView.findViewById(id);
      if (layoutFormat == null) {
        break missingId;
      }

      // No lookup and no null check: rootView is non-null by contract, and the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutSpacing;
      LinearLayout layoutSpacing = rootView.findViewById(id);
      if (layoutSpacing == null) {
        break missingId;
      }

      id = R.id.layoutStyle;
      LinearLayout layoutStyle = rootView.findViewById(id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.layoutTable;
      LinearLayout layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.layoutTableColum;
      LinearLayout layoutTableColum = rootView.findViewById(id);
      if (layoutTableColum == null) {
        break missingId;
      }

      id = R.id.layoutTableRow;
      LinearLayout layoutTableRow = rootView.findViewById(id);
      if (layoutTableRow == null) {
        break missingId;
      }

      id = R.id.layoutTypeface;
      LinearLayout layoutTypeface = rootView.findViewById(id);
      if (layoutTypeface == null) {
        break missingId;
      }

      id = R.id.rdbCellMultiple;
      ShapeRadioButton rdbCellMultiple = rootView.findViewById(id);
      if (rdbCellMultiple == null) {
        break missingId;
      }

      id = R.id.rdbCellSingle;
      ShapeRadioButton rdbCellSingle = rootView.findViewById(id);
      if (rdbCellSingle == null) {
        break missingId;
      }

      id = R.id.rdbFormat;
      ShapeRadioButton rdbFormat = rootView.findViewById(id);
      if (rdbFormat == null) {
        break missingId;
      }

      id = R.id.rdbLineStyle;
      RadioGroup rdbLineStyle = rootView.findViewById(id);
      if (rdbLineStyle == null) {
        break missingId;
      }

      id = R.id.rdbSpacing;
      ShapeRadioButton rdbSpacing = rootView.findViewById(id);
      if (rdbSpacing == null) {
        break missingId;
      }

      id = R.id.rdbStyle;
      ShapeRadioButton rdbStyle = rootView.findViewById(id);
      if (rdbStyle == null) {
        break missingId;
      }

      id = R.id.rdbTable;
      ShapeRadioButton rdbTable = rootView.findViewById(id);
      if (rdbTable == null) {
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

      id = R.id.seekbarLineSize;
      SeekbarControl seekbarLineSize = rootView.findViewById(id);
      if (seekbarLineSize == null) {
        break missingId;
      }

      id = R.id.seekbarLineSpace;
      SeekbarControl seekbarLineSpace = rootView.findViewById(id);
      if (seekbarLineSpace == null) {
        break missingId;
      }

      // The three SeekbarControl lookups follow the same pattern as the standard views, so a view
      // of another class under these ids fails at the assignment with ClassCastException.
      id = R.id.seekbarWordSpace;
      SeekbarControl seekbarWordSpace = rootView.findViewById(id);
      if (seekbarWordSpace == null) {
        break missingId;
      }

      id = R.id.tvColum;
      TextView tvColum = rootView.findViewById(id);
      if (tvColum == null) {
        break missingId;
      }

      // tvRow is the last lookup; reaching the constructor below means every required view and
      // both included bindings were obtained.
      id = R.id.tvRow;
      TextView tvRow = rootView.findViewById(id);
      if (tvRow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the first argument and
      // layoutRoot are the same LinearLayout.
      return new LayoutAttrTableBinding((LinearLayout) rootView, btnCellSplitMerge, imgColumAdd,
          imgColumSub, imgRowAdd, imgRowSub, binding_layoutAttrExcel, binding_layoutAttrTypeface,
          layoutCellChooseMode, layoutFormat, layoutRoot, layoutSpacing, layoutStyle, layoutTable,
          layoutTableColum, layoutTableRow, layoutTypeface, rdbCellMultiple, rdbCellSingle, rdbFormat,
          rdbLineStyle, rdbSpacing, rdbStyle, rdbTable, rdbTypeface, rgSettingOptions, seekbarLineSize,
          seekbarLineSpace, seekbarWordSpace, tvColum, tvRow);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
