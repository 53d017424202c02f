/*
 * Wraps the inflated element_dibian_layout so callers get typed references to its views without
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id, takes the root itself as llChange, and only then calls the private
 * constructor. A missing child ends in a NullPointerException naming the absent id.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class DibianElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jiaXDibian;

  @NonNull
  public final ImageView jianXDibian;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final ShapeLinearLayout rlDibian;

  @NonNull
  public final TextView textXDibian;

  /**
   * Private, so bind is the only route to an instance and each field has passed its null check
   * first.
   */
  private DibianElementBinding(@NonNull LinearLayout rootView, @NonNull ImageView jiaXDibian,
      @NonNull ImageView jianXDibian, @NonNull LinearLayout llChange,
      @NonNull ShapeLinearLayout rlDibian, @NonNull TextView textXDibian) {
    this.rootView = rootView;
    this.jiaXDibian = jiaXDibian;
    this.jianXDibian = jianXDibian;
    this.llChange = llChange;
    this.rlDibian = rlDibian;
    this.textXDibian = textXDibian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DibianElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DibianElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attaching is left to the next step, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.element_dibian_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DibianElementBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.jia_x_dibian;
      ImageView jiaXDibian = rootView.findViewById(id);
      if (jiaXDibian == null) {
        break missingId;
      }

      id = R.id.jian_x_dibian;
      ImageView jianXDibian = rootView.findViewById(id);
      if (jianXDibian == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so llChange and getRoot() return the same
      // object; a root that is not a LinearLayout fails with ClassCastException here.
      LinearLayout llChange = (LinearLayout) rootView;

      id = R.id.rl_dibian;
      ShapeLinearLayout rlDibian = rootView.findViewById(id);
      if (rlDibian == null) {
        break missingId;
      }

      id = R.id.text_x_dibian;
      TextView textXDibian = rootView.findViewById(id);
      if (textXDibian == null) {
        break missingId;
      }

      return new DibianElementBinding((LinearLayout) rootView, jiaXDibian, jianXDibian, llChange,
          rlDibian, textXDibian);
    }
    // id holds the value set just before the failing lookup. For example, a layout without
    // text_x_dibian ends here with that id, and the message ends in its resource name of the form
    // "package:id/text_x_dibian".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
