/*
 * Binds the layout_consumables_popup layout, whose root is a ShapeLinearLayout, into final fields
 * so callers reach its two buttons, image and text views without repeated lookups. inflate builds
 * the view tree and passes its root to bind. bind finds each of the eight children by id in a
 * fixed order and builds the object only when all are present; otherwise it throws, naming the
 * first id it could not find.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class LayoutConsumablesPopupBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView ConsumablesName;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnUse;

  @NonNull
  public final ImageView ivConsumable;

  @NonNull
  public final TextView lengthTip;

  @NonNull
  public final ConstraintLayout shapeRelativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView7;

  private LayoutConsumablesPopupBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView ConsumablesName, @NonNull Button btnClose, @NonNull Button btnUse,
      @NonNull ImageView ivConsumable, @NonNull TextView lengthTip,
      @NonNull ConstraintLayout shapeRelativeLayout, @NonNull TextView textView,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.ConsumablesName = ConsumablesName;
    this.btnClose = btnClose;
    this.btnUse = btnUse;
    this.ivConsumable = ivConsumable;
    this.lengthTip = lengthTip;
    this.shapeRelativeLayout = shapeRelativeLayout;
    this.textView = textView;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsumablesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsumablesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params and
    // attaching happens on the next lines; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_consumables_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsumablesPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: any break skips the return and falls through to the error path with id still
    // holding the id of the lookup that failed; if both btn_close and textView7 are absent, the
    // message names btn_close because it is checked first.
    missingId: {
      id = R.id.Consumables_name;
      // The result of findViewById is cast to the variable's type, so a view with this id but of
      // another class fails with a ClassCastException rather than the missing-view message.
      TextView ConsumablesName = rootView.findViewById(id);
      if (ConsumablesName == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_use;
      Button btnUse = rootView.findViewById(id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.iv_consumable;
      ImageView ivConsumable = rootView.findViewById(id);
      if (ivConsumable == null) {
        break missingId;
      }

      id = R.id.length_tip;
      TextView lengthTip = rootView.findViewById(id);
      if (lengthTip == null) {
        break missingId;
      }

      id = R.id.shapeRelativeLayout;
      ConstraintLayout shapeRelativeLayout = rootView.findViewById(id);
      if (shapeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ShapeLinearLayout; bind on any other root
      // throws a ClassCastException even when every child was found.
      return new LayoutConsumablesPopupBinding((ShapeLinearLayout) rootView, ConsumablesName,
          btnClose, btnUse, ivConsumable, lengthTip, shapeRelativeLayout, textView, textView7);
    }
    // getResourceName turns the int id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
