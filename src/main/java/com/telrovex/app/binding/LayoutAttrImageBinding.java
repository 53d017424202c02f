/*
 * Gives typed access to the views of the layout_attr_image layout. That layout is a LinearLayout
 * with two image views, a seek bar, two Switch widgets, two text views and a nested LinearLayout
 * named layoutGreyLevel. Both inflate overloads create the tree and pass its root to bind, which
 * finds each child by ID and throws at the first one missing. layoutRoot is the root itself rather
 * than a looked-up child, so it and getRoot return the same view. Only bind makes instances, as
 * the constructor is private.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class LayoutAttrImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGrayLevelAdd;

  @NonNull
  public final ImageView imgGrayLevelSub;

  @NonNull
  public final LinearLayout layoutGreyLevel;

  /**
   * Filled by bind with the root cast to LinearLayout, never by an ID lookup, so it always matches
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final AppCompatSeekBar seekBarGrayLevel;

  @NonNull
  public final Switch switchBWDisplay;

  @NonNull
  public final Switch switchZoomType;

  @NonNull
  public final TextView tvGrayLevel;

  @NonNull
  public final TextView tvStyle;

  private LayoutAttrImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGrayLevelAdd, @NonNull ImageView imgGrayLevelSub,
      @NonNull LinearLayout layoutGreyLevel, @NonNull LinearLayout layoutRoot,
      @NonNull AppCompatSeekBar seekBarGrayLevel, @NonNull Switch switchBWDisplay,
      @NonNull Switch switchZoomType, @NonNull TextView tvGrayLevel, @NonNull TextView tvStyle) {
    this.rootView = rootView;
    this.imgGrayLevelAdd = imgGrayLevelAdd;
    this.imgGrayLevelSub = imgGrayLevelSub;
    this.layoutGreyLevel = layoutGreyLevel;
    this.layoutRoot = layoutRoot;
    this.seekBarGrayLevel = seekBarGrayLevel;
    this.switchBWDisplay = switchBWDisplay;
    this.switchZoomType = switchZoomType;
    this.tvGrayLevel = tvGrayLevel;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttrImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttrImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. Attaching happens by hand
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_attr_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttrImageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it names the first view not found.
    // With seekBarGrayLevel and tvStyle both missing, only seekBarGrayLevel is reported.
    missingId: {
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

      id = R.id.layoutGreyLevel;
      LinearLayout layoutGreyLevel = rootView.findViewById(id);
      if (layoutGreyLevel == null) {
        break missingId;
      }

      // The cast comes before the seek bar, switch and text lookups, so a root of another type
      // throws ClassCastException here before any of those IDs is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.seekBarGrayLevel;
      AppCompatSeekBar seekBarGrayLevel = rootView.findViewById(id);
      if (seekBarGrayLevel == null) {
        break missingId;
      }

      id = R.id.switchBWDisplay;
      Switch switchBWDisplay = rootView.findViewById(id);
      if (switchBWDisplay == null) {
        break missingId;
      }

      id = R.id.switchZoomType;
      Switch switchZoomType = rootView.findViewById(id);
      if (switchZoomType == null) {
        break missingId;
      }

      id = R.id.tvGrayLevel;
      TextView tvGrayLevel = rootView.findViewById(id);
      if (tvGrayLevel == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      return new LayoutAttrImageBinding((LinearLayout) rootView, imgGrayLevelAdd, imgGrayLevelSub,
          layoutGreyLevel, layoutRoot, seekBarGrayLevel, switchBWDisplay, switchZoomType,
          tvGrayLevel, tvStyle);
    }
    // getResourceName gives package:id/entry for the saved ID, so the NullPointerException message
    // ends with, for example, :id/switchZoomType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
