/*
 * Gives typed access to the views of the dialog_bottom_number_setting layout, which must have a
 * LinearLayout root. A caller gets an instance either from inflate, which inflates the layout and
 * then binds the root, or from bind, given an existing root. bind looks up each of the nine child
 * views by id and stops at the first one that is missing, raising an exception that names it. The
 * private constructor is reached only from bind, so every instance holds non-null views.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class NumberSettingDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five EditTexts and three TextViews that follow share types, so only their ids in bind keep
   * them apart.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editEnd;

  @NonNull
  public final EditText editInterval;

  @NonNull
  public final EditText editPrefix;

  @NonNull
  public final EditText editStart;

  @NonNull
  public final EditText editSuffix;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, and bind passes non-null views only.
   */
  private NumberSettingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText editEnd, @NonNull EditText editInterval, @NonNull EditText editPrefix,
      @NonNull EditText editStart, @NonNull EditText editSuffix, @NonNull TextView tvCancel,
      @NonNull TextView tvStyle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.editEnd = editEnd;
    this.editInterval = editInterval;
    this.editPrefix = editPrefix;
    this.editStart = editStart;
    this.editSuffix = editSuffix;
    this.tvCancel = tvCancel;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; a non-null parent
    // still supplies layout params for the root. Attaching, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.dialog_bottom_number_setting, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    // Binding runs after inflation and any attach, so a missing id still throws after the root has
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static NumberSettingDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the exception can name it.
    int id;
    // The views are checked in alphabetical order of their fields, so only the first missing one
    // is reported. For example, if both editEnd and tvTitle are absent, id still holds
    // R.id.editEnd when the block exits, and the message names that id.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.editEnd;
      EditText editEnd = rootView.findViewById(id);
      if (editEnd == null) {
        break missingId;
      }

      id = R.id.editInterval;
      EditText editInterval = rootView.findViewById(id);
      if (editInterval == null) {
        break missingId;
      }

      id = R.id.editPrefix;
      EditText editPrefix = rootView.findViewById(id);
      if (editPrefix == null) {
        break missingId;
      }

      id = R.id.editStart;
      EditText editStart = rootView.findViewById(id);
      if (editStart == null) {
        break missingId;
      }

      id = R.id.editSuffix;
      EditText editSuffix = rootView.findViewById(id);
      if (editSuffix == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. That check happens
      // only after all nine views have been found.
      return new NumberSettingDialogBinding((LinearLayout) rootView, btnOk, editEnd, editInterval,
          editPrefix, editStart, editSuffix, tvCancel, tvStyle, tvTitle);
    }
    // Converts the id left by the failed lookup into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
