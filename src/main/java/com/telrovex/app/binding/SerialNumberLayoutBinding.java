/*
 * Collects the views of the tree inflated from R.layout.serial_number_layout into final, non-null
 * fields of one object. The inflate overloads build that tree and pass it to bind, which can also
 * be called directly with a root inflated elsewhere. bind looks up each id in a fixed order inside
 * a labeled block, and at the first null it turns the id it was checking into a resource name and
 * throws a NullPointerException carrying it. The root is stored twice, as rootView and as
 * serialNumberLayout, and the view under element_font is wrapped in a FontSizeElementBinding
 * instead of being kept as a plain view.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

/**
 * Every public field is assigned once in the private constructor and checked non-null in bind, so
 * adding a view means a new field, a constructor parameter with its assignment, a lookup in bind
 * and the argument in the matching position.
 */
public final class SerialNumberLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat because bind casts the given root to that class; getRoot() returns
   * this same reference.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding built from the included view, not the view itself; the included children are
   * reached through this object.
   */
  @NonNull
  public final FontSizeElementBinding elementFont;

  @NonNull
  public final ImageView ivTextWhy;

  @NonNull
  public final ImageView jiaHText;

  @NonNull
  public final ImageView jiaWText;

  @NonNull
  public final ImageView jiaXDibian;

  @NonNull
  public final ImageView jiaXText;

  @NonNull
  public final ImageView jiaYText;

  @NonNull
  public final ImageView jianHText;

  @NonNull
  public final ImageView jianWText;

  @NonNull
  public final ImageView jianXDibian;

  @NonNull
  public final ImageView jianXText;

  @NonNull
  public final ImageView jianYText;

  @NonNull
  public final LinearLayout llPostion;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final RadioButton rbAntiWhite3;

  @NonNull
  public final RadioButton rbAntiWhite4;

  /**
   * Declared and looked up as a Switch, unlike rgAntiWhiteText, which is a RadioGroup, so the view
   * under rg_anti_white must be a Switch for bind to succeed.
   */
  @NonNull
  public final Switch rgAntiWhite;

  @NonNull
  public final RadioGroup rgAntiWhiteText;

  @NonNull
  public final SeekbarControl seekbarLineSpace;

  @NonNull
  public final SeekbarControl seekbarWordSpace;

  /**
   * Same reference as rootView; bind sets it by casting the root rather than by a lookup, so it
   * can never be the view reported missing.
   */
  @NonNull
  public final LinearLayoutCompat serialNumberLayout;

  @NonNull
  public final ScrollView serialScroll;

  @NonNull
  public final TextView textHText;

  @NonNull
  public final TextView textWText;

  @NonNull
  public final TextView textXDibian;

  @NonNull
  public final TextView tvEndValue;

  @NonNull
  public final TextView tvSerialNumberPrefix;

  @NonNull
  public final TextView tvSerialNumberStyle;

  @NonNull
  public final TextView tvSerialNumberSuffix;

  @NonNull
  public final TextView tvStartingValue;

  @NonNull
  public final TextView tvXText;

  @NonNull
  public final TextView tvYText;

  /**
   * Private so that instances exist only through bind; arguments must arrive in field order, and
   * with so many ImageView and TextView parameters a swap between two of them would still compile.
   */
  private SerialNumberLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontSizeElementBinding elementFont, @NonNull ImageView ivTextWhy,
      @NonNull ImageView jiaHText, @NonNull ImageView jiaWText, @NonNull ImageView jiaXDibian,
      @NonNull ImageView jiaXText, @NonNull ImageView jiaYText, @NonNull ImageView jianHText,
      @NonNull ImageView jianWText, @NonNull ImageView jianXDibian, @NonNull ImageView jianXText,
      @NonNull ImageView jianYText, @NonNull LinearLayout llPostion, @NonNull LinearLayout llSerial,
      @NonNull RadioButton rbAntiWhite3, @NonNull RadioButton rbAntiWhite4,
      @NonNull Switch rgAntiWhite, @NonNull RadioGroup rgAntiWhiteText,
      @NonNull SeekbarControl seekbarLineSpace, @NonNull SeekbarControl seekbarWordSpace,
      @NonNull LinearLayoutCompat serialNumberLayout, @NonNull ScrollView serialScroll,
      @NonNull TextView textHText, @NonNull TextView textWText, @NonNull TextView textXDibian,
      @NonNull TextView tvEndValue, @NonNull TextView tvSerialNumberPrefix,
      @NonNull TextView tvSerialNumberStyle, @NonNull TextView tvSerialNumberSuffix,
      @NonNull TextView tvStartingValue, @NonNull TextView tvXText, @NonNull TextView tvYText) {
    this.rootView = rootView;
    this.elementFont = elementFont;
    this.ivTextWhy = ivTextWhy;
    this.jiaHText = jiaHText;
    this.jiaWText = jiaWText;
    this.jiaXDibian = jiaXDibian;
    this.jiaXText = jiaXText;
    this.jiaYText = jiaYText;
    this.jianHText = jianHText;
    this.jianWText = jianWText;
    this.jianXDibian = jianXDibian;
    this.jianXText = jianXText;
    this.jianYText = jianYText;
    this.llPostion = llPostion;
    this.llSerial = llSerial;
    this.rbAntiWhite3 = rbAntiWhite3;
    this.rbAntiWhite4 = rbAntiWhite4;
    this.rgAntiWhite = rgAntiWhite;
    this.rgAntiWhiteText = rgAntiWhiteText;
    this.seekbarLineSpace = seekbarLineSpace;
    this.seekbarWordSpace = seekbarWordSpace;
    this.serialNumberLayout = serialNumberLayout;
    this.serialScroll = serialScroll;
    this.textHText = textHText;
    this.textWText = textWText;
    this.textXDibian = textXDibian;
    this.tvEndValue = tvEndValue;
    this.tvSerialNumberPrefix = tvSerialNumberPrefix;
    this.tvSerialNumberStyle = tvSerialNumberStyle;
    this.tvSerialNumberSuffix = tvSerialNumberSuffix;
    this.tvStartingValue = tvStartingValue;
    this.tvXText = tvXText;
    this.tvYText = tvYText;
  }

  /**
   * Satisfies ViewBinding with LinearLayoutCompat, a narrower type than View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the result is attached to nothing until the
   * caller adds getRoot() to a container.
   */
  @NonNull
  public static SerialNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while attachment stays false, so
    // inflate returns the layout root rather than parent; that root is what bind casts to
    // LinearLayoutCompat.
    View root = inflater.inflate(R.layout.serial_number_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so a missing view throws after the root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a populated binding only when every required id resolves, and never returns null; the
   * first absent id ends the checks, and later ids are not examined.
   */
  @NonNull
  public static SerialNumberLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error path after this block; the block ends in a return, so
    // that path is reached only through a break.
    missingId: {
      id = R.id.element_font;
      // The include is looked up as a plain View and wrapped only after the null check, so
      // FontSizeElementBinding.bind never receives null from here.
      View elementFont = rootView.findViewById(id);
      if (elementFont == null) {
        break missingId;
      }
      FontSizeElementBinding binding_elementFont = FontSizeElementBinding.bind(elementFont);

      id = R.id.ivTextWhy;
      // findViewById's result is assigned to the declared type, so a view of another class under
      // this id throws ClassCastException instead of the missing-view exception; every typed
      // lookup below behaves the same way.
      ImageView ivTextWhy = rootView.findViewById(id);
      if (ivTextWhy == null) {
        break missingId;
      }

      id = R.id.jia_h_text;
      ImageView jiaHText = rootView.findViewById(id);
      if (jiaHText == null) {
        break missingId;
      }

      id = R.id.jia_w_text;
      ImageView jiaWText = rootView.findViewById(id);
      if (jiaWText == null) {
        break missingId;
      }

      id = R.id.jia_x_dibian;
      ImageView jiaXDibian = rootView.findViewById(id);
      if (jiaXDibian == null) {
        break missingId;
      }

      id = R.id.jia_x_text;
      ImageView jiaXText = rootView.findViewById(id);
      if (jiaXText == null) {
        break missingId;
      }

      id = R.id.jia_y_text;
      ImageView jiaYText = rootView.findViewById(id);
      if (jiaYText == null) {
        break missingId;
      }

      id = R.id.jian_h_text;
      ImageView jianHText = rootView.findViewById(id);
      if (jianHText == null) {
        break missingId;
      }

      id = R.id.jian_w_text;
      ImageView jianWText = rootView.findViewById(id);
      if (jianWText == null) {
        break missingId;
      }

      id = R.id.jian_x_dibian;
      ImageView jianXDibian = rootView.findViewById(id);
      if (jianXDibian == null) {
        break missingId;
      }

      id = R.id.jian_x_text;
      ImageView jianXText = rootView.findViewById(id);
      if (jianXText == null) {
        break missingId;
      }

      id = R.id.jian_y_text;
      ImageView jianYText = rootView.findViewById(id);
      if (jianYText == null) {
        break missingId;
      }

      id = R.id.ll_postion;
      LinearLayout llPostion = rootView.findViewById(id);
      if (llPostion == null) {
        break missingId;
      }

      id = R.id.llSerial;
      LinearLayout llSerial = rootView.findViewById(id);
      if (llSerial == null) {
        break missingId;
      }

      id = R.id.rb_anti_white3;
      RadioButton rbAntiWhite3 = rootView.findViewById(id);
      if (rbAntiWhite3 == null) {
        break missingId;
      }

      id = R.id.rb_anti_white4;
      RadioButton rbAntiWhite4 = rootView.findViewById(id);
      if (rbAntiWhite4 == null) {
        break missingId;
      }

      id = R.id.rg_anti_white;
      Switch rgAntiWhite = rootView.findViewById(id);
      if (rgAntiWhite == null) {
        break missingId;
      }

      id = R.id.rg_anti_white_text;
      RadioGroup rgAntiWhiteText = rootView.findViewById(id);
      if (rgAntiWhiteText == null) {
        break missingId;
      }

      id = R.id.seekbarLineSpace;
      SeekbarControl seekbarLineSpace = rootView.findViewById(id);
      if (seekbarLineSpace == null) {
        break missingId;
      }

      id = R.id.seekbarWordSpace;
      SeekbarControl seekbarWordSpace = rootView.findViewById(id);
      if (seekbarWordSpace == null) {
        break missingId;
      }

      // No lookup for the root: a root that is not a LinearLayoutCompat throws ClassCastException
      // here, unless an earlier lookup already broke out of the block.
      LinearLayoutCompat serialNumberLayout = (LinearLayoutCompat) rootView;

      id = R.id.serialScroll;
      ScrollView serialScroll = rootView.findViewById(id);
      if (serialScroll == null) {
        break missingId;
      }

      id = R.id.text_h_text;
      TextView textHText = rootView.findViewById(id);
      if (textHText == null) {
        break missingId;
      }

      id = R.id.text_w_text;
      TextView textWText = rootView.findViewById(id);
      if (textWText == null) {
        break missingId;
      }

      id = R.id.text_x_dibian;
      TextView textXDibian = rootView.findViewById(id);
      if (textXDibian == null) {
        break missingId;
      }

      id = R.id.tvEndValue;
      TextView tvEndValue = rootView.findViewById(id);
      if (tvEndValue == null) {
        break missingId;
      }

      id = R.id.tvSerialNumberPrefix;
      TextView tvSerialNumberPrefix = rootView.findViewById(id);
      if (tvSerialNumberPrefix == null) {
        break missingId;
      }

      id = R.id.tvSerialNumberStyle;
      TextView tvSerialNumberStyle = rootView.findViewById(id);
      if (tvSerialNumberStyle == null) {
        break missingId;
      }

      id = R.id.tvSerialNumberSuffix;
      TextView tvSerialNumberSuffix = rootView.findViewById(id);
      if (tvSerialNumberSuffix == null) {
        break missingId;
      }

      id = R.id.tvStartingValue;
      TextView tvStartingValue = rootView.findViewById(id);
      if (tvStartingValue == null) {
        break missingId;
      }

      id = R.id.tv_x_text;
      TextView tvXText = rootView.findViewById(id);
      if (tvXText == null) {
        break missingId;
      }

      id = R.id.tv_y_text;
      TextView tvYText = rootView.findViewById(id);
      if (tvYText == null) {
        break missingId;
      }

      // Reached only after every check passed, so every argument is non-null; the root is cast
      // again and is the same object as serialNumberLayout.
      return new SerialNumberLayoutBinding((LinearLayoutCompat) rootView, binding_elementFont,
          ivTextWhy, jiaHText, jiaWText, jiaXDibian, jiaXText, jiaYText, jianHText, jianWText,
          jianXDibian, jianXText, jianYText, llPostion, llSerial, rbAntiWhite3, rbAntiWhite4,
          rgAntiWhite, rgAntiWhiteText, seekbarLineSpace, seekbarWordSpace,
          serialNumberLayout, serialScroll, textHText, textWText, textXDibian, tvEndValue,
          tvSerialNumberPrefix, tvSerialNumberStyle, tvSerialNumberSuffix, tvStartingValue, tvXText,
          tvYText);
    }
    // id is whatever was assigned just before the failed lookup. For example, if every view
    // through jian_y_text resolves but ll_postion does not, id equals R.id.ll_postion at the
    // break, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is not caught in this class, so it surfaces to whoever called
    // bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
