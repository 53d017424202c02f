/*
 * Wraps the layout_update_popup layout, whose root is a ShapeLinearLayout holding an ImageView and
 * four TextViews. inflate builds the tree and passes it to bind. bind looks the five children up
 * in order and returns a binding only when all exist; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class LayoutUpdatePopupBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView renew;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView versionName;

  /**
   * Fields are assigned once here and never change, so one binding stays tied to the views of a
   * single inflation.
   */
  private LayoutUpdatePopupBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView refuse, @NonNull TextView renew, @NonNull TextView update,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.close = close;
    this.refuse = refuse;
    this.renew = renew;
    this.update = update;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next line, so
    // attachToParent must not be true with a null parent.
    View root = inflater.inflate(R.layout.layout_update_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdatePopupBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // This is the first id checked, so a layout lacking close reports that id even if others are
      // missing too.
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.renew;
      TextView renew = rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // The resource id is spelled version_name while the field is versionName; the lookup has to
      // use the layout's spelling.
      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new LayoutUpdatePopupBinding((ShapeLinearLayout) rootView, close, refuse, renew,
          update, versionName);
    }
    // getResourceName turns the int id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
