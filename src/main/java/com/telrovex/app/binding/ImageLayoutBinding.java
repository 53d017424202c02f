/*
 * Binds the imag_layout view tree, a LinearLayout root with twenty-six required descendants: a
 * seek bar, a scroll view, ImageViews, check boxes, two Switches, text views, nested LinearLayouts
 * and one plain View. The inflate overloads inflate detached, optionally add the root to a parent,
 * then call bind. bind looks the descendants up one by one in a fixed order and keeps the current
 * id in a local, so that breaking out of the labelled block still knows which view failed. The
 * root itself is stored twice, as rootView and as imagLayout, without a lookup.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class ImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar grayseek;

  /**
   * This is the same object as rootView: bind assigns the root here rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout imagLayout;

  @NonNull
  public final ScrollView imageScrollView;

  @NonNull
  public final ImageView imgGrayLevelAdd;

  @NonNull
  public final ImageView imgGrayLevelSub;

  @NonNull
  public final CheckBox isprint;

  @NonNull
  public final CheckBox isscale;

  @NonNull
  public final ImageView ivScanGetContent;

  @NonNull
  public final ImageView jiaHBitmap;

  /**
   * The field and its id both spell Bimap, and bind looks it up as R.id.jia_w_bimap, so the layout
   * id must keep that spelling for this code to compile.
   */
  @NonNull
  public final ImageView jiaWBimap;

  @NonNull
  public final ImageView jiaXBitmap;

  @NonNull
  public final ImageView jiaYBitmap;

  @NonNull
  public final ImageView jianHBitmap;

  @NonNull
  public final ImageView jianWBitmap;

  @NonNull
  public final ImageView jianXBitmap;

  @NonNull
  public final ImageView jianYBitmap;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAttrs;

  @NonNull
  public final LinearLayout llgrayseek;

  /**
   * Typed as android.widget.Switch, so the layout must use that class or a subclass at
   * rg_black_white. Any other widget there throws ClassCastException in bind rather than being
   * reported as missing.
   */
  @NonNull
  public final Switch rgBlackWhite;

  @NonNull
  public final Switch rgLockRatio;

  @NonNull
  public final TextView textHBitmap;

  @NonNull
  public final TextView textWBitmap;

  @NonNull
  public final TextView textXBitmap;

  @NonNull
  public final TextView textYBitmap;

  @NonNull
  public final TextView tvGrayLevel;

  @NonNull
  public final TextView tvNow;

  /**
   * Takes the root plus all twenty-seven views in field order. Only bind calls it, after every
   * lookup has returned non-null.
   */
  private ImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSeekBar grayseek,
      @NonNull LinearLayout imagLayout, @NonNull ScrollView imageScrollView,
      @NonNull ImageView imgGrayLevelAdd, @NonNull ImageView imgGrayLevelSub,
      @NonNull CheckBox isprint, @NonNull CheckBox isscale, @NonNull ImageView ivScanGetContent,
      @NonNull ImageView jiaHBitmap, @NonNull ImageView jiaWBimap, @NonNull ImageView jiaXBitmap,
      @NonNull ImageView jiaYBitmap, @NonNull ImageView jianHBitmap, @NonNull ImageView jianWBitmap,
      @NonNull ImageView jianXBitmap, @NonNull ImageView jianYBitmap, @NonNull View line,
      @NonNull LinearLayout llAttrs, @NonNull LinearLayout llgrayseek,
      @NonNull Switch rgBlackWhite, @NonNull Switch rgLockRatio, @NonNull TextView textHBitmap,
      @NonNull TextView textWBitmap, @NonNull TextView textXBitmap, @NonNull TextView textYBitmap,
      @NonNull TextView tvGrayLevel, @NonNull TextView tvNow) {
    this.rootView = rootView;
    this.grayseek = grayseek;
    this.imagLayout = imagLayout;
    this.imageScrollView = imageScrollView;
    this.imgGrayLevelAdd = imgGrayLevelAdd;
    this.imgGrayLevelSub = imgGrayLevelSub;
    this.isprint = isprint;
    this.isscale = isscale;
    this.ivScanGetContent = ivScanGetContent;
    this.jiaHBitmap = jiaHBitmap;
    this.jiaWBimap = jiaWBimap;
    this.jiaXBitmap = jiaXBitmap;
    this.jiaYBitmap = jiaYBitmap;
    this.jianHBitmap = jianHBitmap;
    this.jianWBitmap = jianWBitmap;
    this.jianXBitmap = jianXBitmap;
    this.jianYBitmap = jianYBitmap;
    this.line = line;
    this.llAttrs = llAttrs;
    this.llgrayseek = llgrayseek;
    this.rgBlackWhite = rgBlackWhite;
    this.rgLockRatio = rgLockRatio;
    this.textHBitmap = textHBitmap;
    this.textWBitmap = textWBitmap;
    this.textXBitmap = textXBitmap;
    this.textYBitmap = textYBitmap;
    this.tvGrayLevel = tvGrayLevel;
    this.tvNow = tvNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_* attributes, so layout params must be
    // set when the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.imag_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error message.
    int id;
    // Lookups run in the order below, so when several views are absent only the first one in this
    // order is named in the exception.
    missingId: {
      id = R.id.grayseek;
      AppCompatSeekBar grayseek = rootView.findViewById(id);
      if (grayseek == null) {
        break missingId;
      }

      // The root cannot be missing, so it is cast directly. A root that is not a LinearLayout
      // throws ClassCastException here, before any later lookup.
      LinearLayout imagLayout = (LinearLayout) rootView;

      id = R.id.imageScrollView;
      ScrollView imageScrollView = rootView.findViewById(id);
      if (imageScrollView == null) {
        break missingId;
      }

      id = R.id.imgGrayLevelAdd;
      ImageView imgGrayLevelAdd = rootView.findViewById(id);
      if (imgGrayLevelAdd == null) {
        break missingId;
      }

      id = R.id.imgGrayLevelSub;
      ImageView imgGrayLevelSub = rootView.findViewById(id);
      if (imgGrayLevelSub == null) {
        break missingId;
      }

      id = R.id.isprint;
      CheckBox isprint = rootView.findViewById(id);
      if (isprint == null) {
        break missingId;
      }

      id = R.id.isscale;
      CheckBox isscale = rootView.findViewById(id);
      if (isscale == null) {
        break missingId;
      }

      id = R.id.iv_scan_get_content;
      ImageView ivScanGetContent = rootView.findViewById(id);
      if (ivScanGetContent == null) {
        break missingId;
      }

      id = R.id.jia_h_bitmap;
      ImageView jiaHBitmap = rootView.findViewById(id);
      if (jiaHBitmap == null) {
        break missingId;
      }

      id = R.id.jia_w_bimap;
      ImageView jiaWBimap = rootView.findViewById(id);
      if (jiaWBimap == null) {
        break missingId;
      }

      id = R.id.jia_x_bitmap;
      ImageView jiaXBitmap = rootView.findViewById(id);
      if (jiaXBitmap == null) {
        break missingId;
      }

      id = R.id.jia_y_bitmap;
      ImageView jiaYBitmap = rootView.findViewById(id);
      if (jiaYBitmap == null) {
        break missingId;
      }

      id = R.id.jian_h_bitmap;
      ImageView jianHBitmap = rootView.findViewById(id);
      if (jianHBitmap == null) {
        break missingId;
      }

      id = R.id.jian_w_bitmap;
      ImageView jianWBitmap = rootView.findViewById(id);
      if (jianWBitmap == null) {
        break missingId;
      }

      id = R.id.jian_x_bitmap;
      ImageView jianXBitmap = rootView.findViewById(id);
      if (jianXBitmap == null) {
        break missingId;
      }

      id = R.id.jian_y_bitmap;
      ImageView jianYBitmap = rootView.findViewById(id);
      if (jianYBitmap == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with the id line satisfies the check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // findViewById searches the whole tree, so ll_attrs and llgrayseek may be nested anywhere
      // below the root.
      id = R.id.ll_attrs;
      LinearLayout llAttrs = rootView.findViewById(id);
      if (llAttrs == null) {
        break missingId;
      }

      id = R.id.llgrayseek;
      LinearLayout llgrayseek = rootView.findViewById(id);
      if (llgrayseek == null) {
        break missingId;
      }

      id = R.id.rg_black_white;
      Switch rgBlackWhite = rootView.findViewById(id);
      if (rgBlackWhite == null) {
        break missingId;
      }

      id = R.id.rg_lock_ratio;
      Switch rgLockRatio = rootView.findViewById(id);
      if (rgLockRatio == null) {
        break missingId;
      }

      id = R.id.text_h_bitmap;
      TextView textHBitmap = rootView.findViewById(id);
      if (textHBitmap == null) {
        break missingId;
      }

      id = R.id.text_w_bitmap;
      TextView textWBitmap = rootView.findViewById(id);
      if (textWBitmap == null) {
        break missingId;
      }

      id = R.id.text_x_bitmap;
      TextView textXBitmap = rootView.findViewById(id);
      if (textXBitmap == null) {
        break missingId;
      }

      id = R.id.text_y_bitmap;
      TextView textYBitmap = rootView.findViewById(id);
      if (textYBitmap == null) {
        break missingId;
      }

      id = R.id.tvGrayLevel;
      TextView tvGrayLevel = rootView.findViewById(id);
      if (tvGrayLevel == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-six lookups succeeded.
      id = R.id.tv_now;
      TextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as imagLayout, so getRoot() and
      // imagLayout return the same LinearLayout.
      return new ImageLayoutBinding((LinearLayout) rootView, grayseek, imagLayout, imageScrollView,
          imgGrayLevelAdd, imgGrayLevelSub, isprint, isscale, ivScanGetContent, jiaHBitmap,
          jiaWBimap, jiaXBitmap, jiaYBitmap, jianHBitmap, jianWBitmap, jianXBitmap, jianYBitmap,
          line, llAttrs, llgrayseek, rgBlackWhite, rgLockRatio, textHBitmap, textWBitmap,
          textXBitmap, textYBitmap, tvGrayLevel, tvNow);
    }
    // Example: if only tv_now were absent, twenty-five lookups would pass, id would still hold
    // R.id.tv_now, and the thrown message would end in id/tv_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
