/*
 * Binds the layout_attr_align layout: inflate builds the tree and bind looks up twelve ImageViews
 * by id in a fixed order, then wraps them with the LinearLayout root. The first id that does not
 * resolve stops the lookup and is reported by resource name in a NullPointerException, so only one
 * missing view is named even if several are gone. The root is stored twice, as rootView for
 * getRoot and as layoutRoot.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class LayoutAttrAlignBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind sets it to the same object as layoutRoot.
   */
  private final LinearLayout rootView;

  public final ImageView imgAlignBottom;

  public final ImageView imgAlignHorizontalAverage;

  public final ImageView imgAlignHorizontalCenter;

  public final ImageView imgAlignLeft;

  public final ImageView imgAlignRight;

  public final ImageView imgAlignTop;

  public final ImageView imgAlignVerticalAverage;

  public final ImageView imgAlignVerticalCenter;

  public final ImageView imgMoveBottom;

  public final ImageView imgMoveLeft;

  public final ImageView imgMoveRight;

  public final ImageView imgMoveTop;

  /**
   * The root view again, taken by cast rather than by lookup, so it is never null once bind
   * succeeds.
   */
  public final LinearLayout layoutRoot;

  private LayoutAttrAlignBinding(LinearLayout rootView, ImageView imgAlignBottom,
      ImageView imgAlignHorizontalAverage, ImageView imgAlignHorizontalCenter,
      ImageView imgAlignLeft, ImageView imgAlignRight, ImageView imgAlignTop,
      ImageView imgAlignVerticalAverage, ImageView imgAlignVerticalCenter, ImageView imgMoveBottom,
      ImageView imgMoveLeft, ImageView imgMoveRight, ImageView imgMoveTop,
      LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.imgAlignBottom = imgAlignBottom;
    this.imgAlignHorizontalAverage = imgAlignHorizontalAverage;
    this.imgAlignHorizontalCenter = imgAlignHorizontalCenter;
    this.imgAlignLeft = imgAlignLeft;
    this.imgAlignRight = imgAlignRight;
    this.imgAlignTop = imgAlignTop;
    this.imgAlignVerticalAverage = imgAlignVerticalAverage;
    this.imgAlignVerticalCenter = imgAlignVerticalCenter;
    this.imgMoveBottom = imgMoveBottom;
    this.imgMoveLeft = imgMoveLeft;
    this.imgMoveRight = imgMoveRight;
    this.imgMoveTop = imgMoveTop;
    this.layoutRoot = layoutRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  public static LayoutAttrAlignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAttrAlignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent still provides layout params. When attachToParent is true
    // the view is added here, and a null parent then fails on addView.
    View root = inflater.inflate(R.layout.layout_attr_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAttrAlignBinding bind(View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.imgAlignBottom;
      ImageView imgAlignBottom = rootView.findViewById(id);
      if (imgAlignBottom == null) {
        break missingId;
      }

      id = R.id.imgAlignHorizontalAverage;
      ImageView imgAlignHorizontalAverage = rootView.findViewById(id);
      if (imgAlignHorizontalAverage == null) {
        break missingId;
      }

      id = R.id.imgAlignHorizontalCenter;
      ImageView imgAlignHorizontalCenter = rootView.findViewById(id);
      if (imgAlignHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.imgAlignLeft;
      ImageView imgAlignLeft = rootView.findViewById(id);
      if (imgAlignLeft == null) {
        break missingId;
      }

      id = R.id.imgAlignRight;
      ImageView imgAlignRight = rootView.findViewById(id);
      if (imgAlignRight == null) {
        break missingId;
      }

      id = R.id.imgAlignTop;
      ImageView imgAlignTop = rootView.findViewById(id);
      if (imgAlignTop == null) {
        break missingId;
      }

      id = R.id.imgAlignVerticalAverage;
      ImageView imgAlignVerticalAverage = rootView.findViewById(id);
      if (imgAlignVerticalAverage == null) {
        break missingId;
      }

      id = R.id.imgAlignVerticalCenter;
      ImageView imgAlignVerticalCenter = rootView.findViewById(id);
      if (imgAlignVerticalCenter == null) {
        break missingId;
      }

      id = R.id.imgMoveBottom;
      ImageView imgMoveBottom = rootView.findViewById(id);
      if (imgMoveBottom == null) {
        break missingId;
      }

      id = R.id.imgMoveLeft;
      ImageView imgMoveLeft = rootView.findViewById(id);
      if (imgMoveLeft == null) {
        break missingId;
      }

      id = R.id.imgMoveRight;
      ImageView imgMoveRight = rootView.findViewById(id);
      if (imgMoveRight == null) {
        break missingId;
      }

      id = R.id.imgMoveTop;
      ImageView imgMoveTop = rootView.findViewById(id);
      if (imgMoveTop == null) {
        break missingId;
      }

      // The root is taken as the layout root directly. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new LayoutAttrAlignBinding((LinearLayout) rootView, imgAlignBottom,
          imgAlignHorizontalAverage, imgAlignHorizontalCenter, imgAlignLeft, imgAlignRight,
          imgAlignTop, imgAlignVerticalAverage, imgAlignVerticalCenter, imgMoveBottom, imgMoveLeft,
          imgMoveRight, imgMoveTop, layoutRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name such as
    // package:id/imgMoveTop, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
