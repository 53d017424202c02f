/*
 * Gives typed, null-checked access to the views declared in the yi_layout resource, so calling
 * code reads fields instead of searching the view tree each time. Construction flows one way:
 * either inflate overload builds the view tree through LayoutInflater and hands its root to bind.
 * bind resolves every required id before calling the private constructor. If any id is absent,
 * bind throws instead of returning a partly filled binding, so a returned instance has every field
 * non-null, and getRoot exposes the root LinearLayout for the caller to display or attach.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class YiLayoutBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind stores the same root object here and in yiLayout, so both
   * fields refer to one LinearLayout.
   */
  private final LinearLayout rootView;

  public final RadioGroup b1dradio;

  public final CheckBox isprint;

  public final ImageView ivBegin;

  public final CheckBox ivBloder;

  public final CheckBox ivDeletLine;

  public final ImageView ivFontSizeAdd;

  public final ImageView ivFontSizeReduce;

  public final CheckBox ivItalics;

  public final ImageView ivScanGetContent;

  public final ImageView ivShadowe;

  public final CheckBox ivUnderline;

  public final ImageView jiaHOne;

  public final ImageView jiaWOne;

  public final ImageView jiaXOne;

  public final ImageView jiaYOne;

  public final ImageView jianHOne;

  public final ImageView jianWOne;

  public final ImageView jianXOne;

  public final ImageView jianYOne;

  public final LinearLayout llAttrs;

  public final LinearLayout llDataListing;

  public final LinearLayout llFileName;

  public final LinearLayout llJumpPage;

  public final LinearLayout llNow;

  public final ImageView next;

  public final ImageView previous;

  public final RadioGroup radio2;

  public final RadioGroup radio3;

  public final RadioButton radio3Btn1;

  public final RadioButton radio3Btn3;

  public final RelativeLayout rlEncodingFormat;

  public final TextView textHOne;

  public final TextView textS;

  public final TextView textWOne;

  public final TextView textXOne;

  public final TextView textYOne;

  public final TextView tvDataListingName;

  public final TextView tvDatapages;

  public final TextView tvEncodingFormat;

  public final TextView tvFileName;

  public final TextView tvFont;

  public final TextView tvNow;

  /**
   * Unlike the other view fields this one is not found by id: bind casts the root view itself, so
   * it is always the same object that getRoot returns.
   */
  public final LinearLayout yiLayout;

  public final ScrollView yiScrollView;

  /**
   * Private so instances come only from bind, which has already checked every view argument
   * against null; the constructor itself only copies references into the final fields.
   */
  private YiLayoutBinding(LinearLayout rootView, RadioGroup b1dradio, CheckBox isprint,
      ImageView ivBegin, CheckBox ivBloder, CheckBox ivDeletLine, ImageView ivFontSizeAdd,
      ImageView ivFontSizeReduce, CheckBox ivItalics, ImageView ivScanGetContent,
      ImageView ivShadowe, CheckBox ivUnderline, ImageView jiaHOne, ImageView jiaWOne,
      ImageView jiaXOne, ImageView jiaYOne, ImageView jianHOne, ImageView jianWOne,
      ImageView jianXOne, ImageView jianYOne, LinearLayout llAttrs, LinearLayout llDataListing,
      LinearLayout llFileName, LinearLayout llJumpPage, LinearLayout llNow, ImageView next,
      ImageView previous, RadioGroup radio2, RadioGroup radio3, RadioButton radio3Btn1,
      RadioButton radio3Btn3, RelativeLayout rlEncodingFormat, TextView textHOne, TextView textS,
      TextView textWOne, TextView textXOne, TextView textYOne, TextView tvDataListingName,
      TextView tvDatapages, TextView tvEncodingFormat, TextView tvFileName, TextView tvFont,
      TextView tvNow, LinearLayout yiLayout, ScrollView yiScrollView) {
    this.rootView = rootView;
    this.b1dradio = b1dradio;
    this.isprint = isprint;
    this.ivBegin = ivBegin;
    this.ivBloder = ivBloder;
    this.ivDeletLine = ivDeletLine;
    this.ivFontSizeAdd = ivFontSizeAdd;
    this.ivFontSizeReduce = ivFontSizeReduce;
    this.ivItalics = ivItalics;
    this.ivScanGetContent = ivScanGetContent;
    this.ivShadowe = ivShadowe;
    this.ivUnderline = ivUnderline;
    this.jiaHOne = jiaHOne;
    this.jiaWOne = jiaWOne;
    this.jiaXOne = jiaXOne;
    this.jiaYOne = jiaYOne;
    this.jianHOne = jianHOne;
    this.jianWOne = jianWOne;
    this.jianXOne = jianXOne;
    this.jianYOne = jianYOne;
    this.llAttrs = llAttrs;
    this.llDataListing = llDataListing;
    this.llFileName = llFileName;
    this.llJumpPage = llJumpPage;
    this.llNow = llNow;
    this.next = next;
    this.previous = previous;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio3Btn1 = radio3Btn1;
    this.radio3Btn3 = radio3Btn3;
    this.rlEncodingFormat = rlEncodingFormat;
    this.textHOne = textHOne;
    this.textS = textS;
    this.textWOne = textWOne;
    this.textXOne = textXOne;
    this.textYOne = textYOne;
    this.tvDataListingName = tvDataListingName;
    this.tvDatapages = tvDatapages;
    this.tvEncodingFormat = tvEncodingFormat;
    this.tvFileName = tvFileName;
    this.tvFont = tvFont;
    this.tvNow = tvNow;
    this.yiLayout = yiLayout;
    this.yiScrollView = yiScrollView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; with a null parent LayoutInflater has no container to
   * build layout params from, so the root's layout_ attributes from XML are not applied until the
   * view is added somewhere.
   */
  public static YiLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false because inflating with true returns the parent
    // rather than the new view, and bind needs the layout's own root; attachment is then done by
    // hand below.
    View root = inflater.inflate(R.layout.yi_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, parent only supplies layout params for the inflated
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that roots this layout, including one inflated elsewhere; a root that is not
   * a LinearLayout fails with ClassCastException once the lookups through tv_now have succeeded,
   * ahead of the yiScrollView check.
   */
  public static YiLayoutBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Leaving this labeled block with break skips the return and lands on the error path after it,
    // where id still holds the value of the failed lookup; the block otherwise ends in return, so
    // the error path is reached only by a break.
    missingId: {
      // id is assigned before every lookup, not after, so a break reports exactly the id that
      // failed; findViewById also matches rootView itself and searches all of its descendants.
      id = R.id.b1dradio;
      RadioGroup b1dradio = rootView.findViewById(id);
      if (b1dradio == null) {
        break missingId;
      }

      id = R.id.isprint;
      CheckBox isprint = rootView.findViewById(id);
      if (isprint == null) {
        break missingId;
      }

      id = R.id.iv_begin;
      ImageView ivBegin = rootView.findViewById(id);
      if (ivBegin == null) {
        break missingId;
      }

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

      id = R.id.iv_font_size_add;
      ImageView ivFontSizeAdd = rootView.findViewById(id);
      if (ivFontSizeAdd == null) {
        break missingId;
      }

      id = R.id.iv_font_size_reduce;
      ImageView ivFontSizeReduce = rootView.findViewById(id);
      if (ivFontSizeReduce == null) {
        break missingId;
      }

      id = R.id.iv_italics;
      CheckBox ivItalics = rootView.findViewById(id);
      if (ivItalics == null) {
        break missingId;
      }

      id = R.id.iv_scan_get_content;
      ImageView ivScanGetContent = rootView.findViewById(id);
      if (ivScanGetContent == null) {
        break missingId;
      }

      id = R.id.iv_shadowe;
      ImageView ivShadowe = rootView.findViewById(id);
      if (ivShadowe == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      CheckBox ivUnderline = rootView.findViewById(id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.jia_h_one;
      ImageView jiaHOne = rootView.findViewById(id);
      if (jiaHOne == null) {
        break missingId;
      }

      id = R.id.jia_w_one;
      ImageView jiaWOne = rootView.findViewById(id);
      if (jiaWOne == null) {
        break missingId;
      }

      id = R.id.jia_x_one;
      ImageView jiaXOne = rootView.findViewById(id);
      if (jiaXOne == null) {
        break missingId;
      }

      id = R.id.jia_y_one;
      ImageView jiaYOne = rootView.findViewById(id);
      if (jiaYOne == null) {
        break missingId;
      }

      id = R.id.jian_h_one;
      ImageView jianHOne = rootView.findViewById(id);
      if (jianHOne == null) {
        break missingId;
      }

      id = R.id.jian_w_one;
      ImageView jianWOne = rootView.findViewById(id);
      if (jianWOne == null) {
        break missingId;
      }

      id = R.id.jian_x_one;
      ImageView jianXOne = rootView.findViewById(id);
      if (jianXOne == null) {
        break missingId;
      }

      id = R.id.jian_y_one;
      ImageView jianYOne = rootView.findViewById(id);
      if (jianYOne == null) {
        break missingId;
      }

      id = R.id.ll_attrs;
      LinearLayout llAttrs = rootView.findViewById(id);
      if (llAttrs == null) {
        break missingId;
      }

      id = R.id.ll_data_listing;
      LinearLayout llDataListing = rootView.findViewById(id);
      if (llDataListing == null) {
        break missingId;
      }

      id = R.id.ll_file_name;
      LinearLayout llFileName = rootView.findViewById(id);
      if (llFileName == null) {
        break missingId;
      }

      id = R.id.ll_jump_page;
      LinearLayout llJumpPage = rootView.findViewById(id);
      if (llJumpPage == null) {
        break missingId;
      }

      id = R.id.ll_now;
      LinearLayout llNow = rootView.findViewById(id);
      if (llNow == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioGroup radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioGroup radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      // The radio buttons are found from rootView rather than from radio3, so the lookup succeeds
      // wherever they sit in the tree; nothing here checks that they are children of radio3.
      id = R.id.radio3_btn1;
      RadioButton radio3Btn1 = rootView.findViewById(id);
      if (radio3Btn1 == null) {
        break missingId;
      }

      id = R.id.radio3_btn3;
      RadioButton radio3Btn3 = rootView.findViewById(id);
      if (radio3Btn3 == null) {
        break missingId;
      }

      id = R.id.rl_encoding_format;
      RelativeLayout rlEncodingFormat = rootView.findViewById(id);
      if (rlEncodingFormat == null) {
        break missingId;
      }

      id = R.id.text_h_one;
      TextView textHOne = rootView.findViewById(id);
      if (textHOne == null) {
        break missingId;
      }

      id = R.id.text_s;
      TextView textS = rootView.findViewById(id);
      if (textS == null) {
        break missingId;
      }

      id = R.id.text_w_one;
      TextView textWOne = rootView.findViewById(id);
      if (textWOne == null) {
        break missingId;
      }

      id = R.id.text_x_one;
      TextView textXOne = rootView.findViewById(id);
      if (textXOne == null) {
        break missingId;
      }

      id = R.id.text_y_one;
      TextView textYOne = rootView.findViewById(id);
      if (textYOne == null) {
        break missingId;
      }

      id = R.id.tv_data_listing_name;
      TextView tvDataListingName = rootView.findViewById(id);
      if (tvDataListingName == null) {
        break missingId;
      }

      id = R.id.tv_datapages;
      TextView tvDatapages = rootView.findViewById(id);
      if (tvDatapages == null) {
        break missingId;
      }

      id = R.id.tv_encoding_format;
      TextView tvEncodingFormat = rootView.findViewById(id);
      if (tvEncodingFormat == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = rootView.findViewById(id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so there is no missing-id check for
      // yiLayout.
      LinearLayout yiLayout = (LinearLayout) rootView;

      // Checked last, so a layout missing only this view fails after every other lookup and the
      // cast above have succeeded.
      id = R.id.yiScrollView;
      ScrollView yiScrollView = rootView.findViewById(id);
      if (yiScrollView == null) {
        break missingId;
      }

      // Arguments are positional and many share a type such as ImageView or TextView, so swapping
      // two of them would still compile yet bind the wrong views; the order must match the
      // constructor's parameter list.
      return new YiLayoutBinding((LinearLayout) rootView, b1dradio, isprint, ivBegin, ivBloder,
          ivDeletLine, ivFontSizeAdd, ivFontSizeReduce, ivItalics, ivScanGetContent, ivShadowe,
          ivUnderline, jiaHOne, jiaWOne, jiaXOne, jiaYOne, jianHOne, jianWOne, jianXOne, jianYOne,
          llAttrs, llDataListing, llFileName, llJumpPage, llNow, next, previous, radio2, radio3,
          radio3Btn1, radio3Btn3, rlEncodingFormat, textHOne, textS, textWOne, textXOne, textYOne,
          tvDataListingName, tvDatapages, tvEncodingFormat, tvFileName, tvFont, tvNow, yiLayout,
          yiScrollView);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry form, so a layout lacking iv_begin produces a message ending in
    // id/iv_begin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with an
    // unresolved field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
