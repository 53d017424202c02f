/*
 * Wraps the line_layout layout: a LinearLayout root holding a CheckBox, two groups of five
 * ImageViews and five TextViews sharing the suffixes H, J, W, X and Y, a plain View, a ScrollView,
 * a nested LinearLayout, a RadioGroup with two ShapeRadioButtons, and a SeekbarControl. inflate
 * creates the tree, and bind resolves twenty-three children by id in a fixed order, throwing on
 * the first one missing. The root itself fills the twenty-fourth field, lineLayout, as well as
 * getRoot. A returned binding therefore has no null fields.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class LineLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as the public lineLayout field, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox isprint;

  @NonNull
  public final ImageView jiaHLine;

  @NonNull
  public final ImageView jiaJ;

  @NonNull
  public final ImageView jiaWLine;

  @NonNull
  public final ImageView jiaXLine;

  @NonNull
  public final ImageView jiaYLine;

  @NonNull
  public final ImageView jianHLine;

  @NonNull
  public final ImageView jianJ;

  @NonNull
  public final ImageView jianWLine;

  @NonNull
  public final ImageView jianXLine;

  @NonNull
  public final ImageView jianYLine;

  /**
   * Typed as plain View, so whatever view type the layout declares for the line id is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Not found by id; it is the root LinearLayout itself, exposed under a second name.
   */
  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final ScrollView lineScrollView;

  @NonNull
  public final LinearLayout llAttrs;

  @NonNull
  public final RadioGroup radio3;

  @NonNull
  public final ShapeRadioButton rb1;

  @NonNull
  public final ShapeRadioButton rb2;

  @NonNull
  public final SeekbarControl seekbarLineDash;

  @NonNull
  public final TextView textHLine;

  @NonNull
  public final TextView textJ;

  @NonNull
  public final TextView textWLine;

  @NonNull
  public final TextView textXLine;

  @NonNull
  public final TextView textYLine;

  /**
   * Arguments must follow field order. Eleven of them are ImageViews, so a misplaced argument
   * among those compiles but binds the wrong view.
   */
  private LineLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox isprint,
      @NonNull ImageView jiaHLine, @NonNull ImageView jiaJ, @NonNull ImageView jiaWLine,
      @NonNull ImageView jiaXLine, @NonNull ImageView jiaYLine, @NonNull ImageView jianHLine,
      @NonNull ImageView jianJ, @NonNull ImageView jianWLine, @NonNull ImageView jianXLine,
      @NonNull ImageView jianYLine, @NonNull View line, @NonNull LinearLayout lineLayout,
      @NonNull ScrollView lineScrollView, @NonNull LinearLayout llAttrs, @NonNull RadioGroup radio3,
      @NonNull ShapeRadioButton rb1, @NonNull ShapeRadioButton rb2,
      @NonNull SeekbarControl seekbarLineDash, @NonNull TextView textHLine,
      @NonNull TextView textJ, @NonNull TextView textWLine, @NonNull TextView textXLine,
      @NonNull TextView textYLine) {
    this.rootView = rootView;
    this.isprint = isprint;
    this.jiaHLine = jiaHLine;
    this.jiaJ = jiaJ;
    this.jiaWLine = jiaWLine;
    this.jiaXLine = jiaXLine;
    this.jiaYLine = jiaYLine;
    this.jianHLine = jianHLine;
    this.jianJ = jianJ;
    this.jianWLine = jianWLine;
    this.jianXLine = jianXLine;
    this.jianYLine = jianYLine;
    this.line = line;
    this.lineLayout = lineLayout;
    this.lineScrollView = lineScrollView;
    this.llAttrs = llAttrs;
    this.radio3 = radio3;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.seekbarLineDash = seekbarLineDash;
    this.textHLine = textHLine;
    this.textJ = textJ;
    this.textWLine = textWLine;
    this.textXLine = textXLine;
    this.textYLine = textYLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView attaches it afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineLayoutBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // Each break leaves id holding the lookup that failed, so the exception below names just the
    // first missing child in this order.
    missingId: {
      id = R.id.isprint;
      // findViewById infers its return type from the variable, so a view of another type under
      // this id throws ClassCastException at the assignment rather than reaching the null check.
      CheckBox isprint = rootView.findViewById(id);
      if (isprint == null) {
        break missingId;
      }

      // Ids use underscores while fields use camel case, for example jia_h_line for jiaHLine; each
      // lookup must match the layout's spelling.
      id = R.id.jia_h_line;
      ImageView jiaHLine = rootView.findViewById(id);
      if (jiaHLine == null) {
        break missingId;
      }

      id = R.id.jia_j;
      ImageView jiaJ = rootView.findViewById(id);
      if (jiaJ == null) {
        break missingId;
      }

      id = R.id.jia_w_line;
      ImageView jiaWLine = rootView.findViewById(id);
      if (jiaWLine == null) {
        break missingId;
      }

      id = R.id.jia_x_line;
      ImageView jiaXLine = rootView.findViewById(id);
      if (jiaXLine == null) {
        break missingId;
      }

      id = R.id.jia_y_line;
      ImageView jiaYLine = rootView.findViewById(id);
      if (jiaYLine == null) {
        break missingId;
      }

      id = R.id.jian_h_line;
      ImageView jianHLine = rootView.findViewById(id);
      if (jianHLine == null) {
        break missingId;
      }

      id = R.id.jian_j;
      ImageView jianJ = rootView.findViewById(id);
      if (jianJ == null) {
        break missingId;
      }

      id = R.id.jian_w_line;
      ImageView jianWLine = rootView.findViewById(id);
      if (jianWLine == null) {
        break missingId;
      }

      id = R.id.jian_x_line;
      ImageView jianXLine = rootView.findViewById(id);
      if (jianXLine == null) {
        break missingId;
      }

      id = R.id.jian_y_line;
      ImageView jianYLine = rootView.findViewById(id);
      if (jianYLine == null) {
        break missingId;
      }

      // Because line is a plain View, only its absence can fail this step, not its type.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root is cast mid-lookup. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run, even if later ids are also missing.
      LinearLayout lineLayout = (LinearLayout) rootView;

      id = R.id.lineScrollView;
      ScrollView lineScrollView = rootView.findViewById(id);
      if (lineScrollView == null) {
        break missingId;
      }

      id = R.id.ll_attrs;
      LinearLayout llAttrs = rootView.findViewById(id);
      if (llAttrs == null) {
        break missingId;
      }

      // radio3 and the two ShapeRadioButtons are looked up separately; bind does not check that
      // the buttons sit inside this group.
      id = R.id.radio3;
      RadioGroup radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.rb1;
      ShapeRadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      ShapeRadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.seekbarLineDash;
      // The view under this id must be a SeekbarControl, since the inferred cast applies here as
      // for the other lookups.
      SeekbarControl seekbarLineDash = rootView.findViewById(id);
      if (seekbarLineDash == null) {
        break missingId;
      }

      id = R.id.text_h_line;
      TextView textHLine = rootView.findViewById(id);
      if (textHLine == null) {
        break missingId;
      }

      id = R.id.text_j;
      TextView textJ = rootView.findViewById(id);
      if (textJ == null) {
        break missingId;
      }

      id = R.id.text_w_line;
      TextView textWLine = rootView.findViewById(id);
      if (textWLine == null) {
        break missingId;
      }

      id = R.id.text_x_line;
      TextView textXLine = rootView.findViewById(id);
      if (textXLine == null) {
        break missingId;
      }

      id = R.id.text_y_line;
      TextView textYLine = rootView.findViewById(id);
      if (textYLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and lineLayout end up as the
      // same object.
      return new LineLayoutBinding((LinearLayout) rootView, isprint, jiaHLine, jiaJ, jiaWLine,
          jiaXLine, jiaYLine, jianHLine, jianJ, jianWLine, jianXLine, jianYLine, line, lineLayout,
          lineScrollView, llAttrs, radio3, rb1, rb2, seekbarLineDash, textHLine, textJ,
          textWLine, textXLine, textYLine);
    }
    // getResourceName renders the id left by the break as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
