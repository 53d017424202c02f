/*
 * Gives typed access to the views of element_font_size_layout, whose root is a ShapeLinearLayout.
 * inflate builds the tree and hands it to bind, which finds the four check boxes, the radio group,
 * the SeekbarControl and the text view by id in a fixed order. The private constructor runs only
 * once all of them are found. The first id not found is turned into its resource name and thrown
 * as a NullPointerException, so a layout edit that drops or renames one of these ids fails at
 * binding time rather than on first use.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class FontSizeElementBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CheckBox ivBloder;

  @NonNull
  public final CheckBox ivDeletLine;

  @NonNull
  public final CheckBox ivItalics;

  @NonNull
  public final CheckBox ivUnderline;

  @NonNull
  public final RadioGroup radio2;

  @NonNull
  public final SeekbarControl seekbarFontSize;

  @NonNull
  public final TextView tvFont;

  /**
   * Only reachable from bind, so none of the stored references can be null.
   */
  private FontSizeElementBinding(@NonNull ShapeLinearLayout rootView, @NonNull CheckBox ivBloder,
      @NonNull CheckBox ivDeletLine, @NonNull CheckBox ivItalics, @NonNull CheckBox ivUnderline,
      @NonNull RadioGroup radio2, @NonNull SeekbarControl seekbarFontSize,
      @NonNull TextView tvFont) {
    this.rootView = rootView;
    this.ivBloder = ivBloder;
    this.ivDeletLine = ivDeletLine;
    this.ivItalics = ivItalics;
    this.ivUnderline = ivUnderline;
    this.radio2 = radio2;
    this.seekbarFontSize = seekbarFontSize;
    this.tvFont = tvFont;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, which is what bind and the root cast need; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_font_size_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeElementBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    missingId: {
      // Lookups run in this order; with both iv_italics and tv_font absent, only iv_italics is
      // reported because the block exits on the first miss.
      id = R.id.iv_bloder;
      CheckBox ivBloder = rootView.findViewById(id);
      if (ivBloder == null) {
        break missingId;
      }

      id = R.id.iv_delet_line;
      CheckBox ivDeletLine = rootView.findViewById(id);
      if (ivDeletLine == null) {
        break missingId;
      }

      id = R.id.iv_italics;
      CheckBox ivItalics = rootView.findViewById(id);
      if (ivItalics == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      CheckBox ivUnderline = rootView.findViewById(id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioGroup radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.seekbarFontSize;
      SeekbarControl seekbarFontSize = rootView.findViewById(id);
      if (seekbarFontSize == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = rootView.findViewById(id);
      if (tvFont == null) {
        break missingId;
      }

      // The root is cast, not looked up: a layout whose top element is not a ShapeLinearLayout
      // passes every lookup and then fails here with ClassCastException.
      return new FontSizeElementBinding((ShapeLinearLayout) rootView, ivBloder, ivDeletLine,
          ivItalics, ivUnderline, radio2, seekbarFontSize, tvFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
