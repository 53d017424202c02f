/*
 * Binds the mirror_image_layout layout, whose root is a LinearLayoutCompat holding five
 * ImageViews. inflate builds the tree and passes the root to bind, which resolves the five views
 * by id in a fixed order. It stops at the first one that is missing and names its resource in a
 * NullPointerException. On success the root is stored both as rootView, returned by getRoot, and
 * as layoutMirrorImage.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class MirrorImageBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ImageView imgMirrorImageClose;

  public final ImageView imgMirrorImageFour;

  public final ImageView imgMirrorImageOne;

  public final ImageView imgMirrorImageThree;

  public final ImageView imgMirrorImageTwo;

  /**
   * Same object as rootView; it is taken from the root by cast, not by lookup.
   */
  public final LinearLayoutCompat layoutMirrorImage;

  private MirrorImageBinding(LinearLayoutCompat rootView, ImageView imgMirrorImageClose,
      ImageView imgMirrorImageFour, ImageView imgMirrorImageOne, ImageView imgMirrorImageThree,
      ImageView imgMirrorImageTwo, LinearLayoutCompat layoutMirrorImage) {
    this.rootView = rootView;
    this.imgMirrorImageClose = imgMirrorImageClose;
    this.imgMirrorImageFour = imgMirrorImageFour;
    this.imgMirrorImageOne = imgMirrorImageOne;
    this.imgMirrorImageThree = imgMirrorImageThree;
    this.imgMirrorImageTwo = imgMirrorImageTwo;
    this.layoutMirrorImage = layoutMirrorImage;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MirrorImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MirrorImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.mirror_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MirrorImageBinding bind(View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run in the order Close, Four, One, Three, Two. If both imgMirrorImageOne and
    // imgMirrorImageTwo were missing, only One's id would be reported, since the first null breaks
    // out.
    missingId: {
      id = R.id.imgMirrorImageClose;
      ImageView imgMirrorImageClose = rootView.findViewById(id);
      if (imgMirrorImageClose == null) {
        break missingId;
      }

      id = R.id.imgMirrorImageFour;
      ImageView imgMirrorImageFour = rootView.findViewById(id);
      if (imgMirrorImageFour == null) {
        break missingId;
      }

      id = R.id.imgMirrorImageOne;
      ImageView imgMirrorImageOne = rootView.findViewById(id);
      if (imgMirrorImageOne == null) {
        break missingId;
      }

      id = R.id.imgMirrorImageThree;
      ImageView imgMirrorImageThree = rootView.findViewById(id);
      if (imgMirrorImageThree == null) {
        break missingId;
      }

      id = R.id.imgMirrorImageTwo;
      ImageView imgMirrorImageTwo = rootView.findViewById(id);
      if (imgMirrorImageTwo == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a root of another type surfaces
      // as ClassCastException, not as a missing-view error.
      LinearLayoutCompat layoutMirrorImage = (LinearLayoutCompat) rootView;

      return new MirrorImageBinding((LinearLayoutCompat) rootView, imgMirrorImageClose,
          imgMirrorImageFour, imgMirrorImageOne, imgMirrorImageThree, imgMirrorImageTwo,
          layoutMirrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
