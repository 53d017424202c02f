/*
 * Binds the eleven child views of the dialog_bottom_set_paragraph layout, whose root must be a
 * LinearLayout, into public final fields. inflate inflates the layout without attaching, adds the
 * root to parent on request, and then calls bind. bind finds each view in declaration order and
 * builds the binding only when every lookup succeeds. Otherwise it leaves the labeled block
 * holding the failing id and throws a NullPointerException that names that id.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeRadioButton;

public final class SetParagraphDialogBinding implements ViewBinding {
  /**
   * Not public; reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two EditTexts, two ImageViews, two ShapeRadioButtons, two LinearLayouts (counting the
   * root) and two TextViews share types pairwise, so only the ids in bind keep each pair from
   * being crossed.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editBlank;

  @NonNull
  public final EditText editParagraphLength;

  @NonNull
  public final ImageView imgBlankAdd;

  @NonNull
  public final ImageView imgBlankSub;

  @NonNull
  public final LinearLayout layoutParagraphLength;

  @NonNull
  public final ShapeRadioButton rdbAuto;

  @NonNull
  public final ShapeRadioButton rdbFixed;

  @NonNull
  public final RadioGroup rgParagraph;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all eleven views non-null.
   */
  private SetParagraphDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText editBlank, @NonNull EditText editParagraphLength,
      @NonNull ImageView imgBlankAdd, @NonNull ImageView imgBlankSub,
      @NonNull LinearLayout layoutParagraphLength, @NonNull ShapeRadioButton rdbAuto,
      @NonNull ShapeRadioButton rdbFixed, @NonNull RadioGroup rgParagraph,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.editBlank = editBlank;
    this.editParagraphLength = editParagraphLength;
    this.imgBlankAdd = imgBlankAdd;
    this.imgBlankSub = imgBlankSub;
    this.layoutParagraphLength = layoutParagraphLength;
    this.rdbAuto = rdbAuto;
    this.rdbFixed = rdbFixed;
    this.rgParagraph = rgParagraph;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetParagraphDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetParagraphDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent is used only for layout params, and the
    // attach, if any, follows.
    View root = inflater.inflate(R.layout.dialog_bottom_set_paragraph, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this addView call throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view raises its exception with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SetParagraphDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the exception can name it.
    int id;
    // Eleven lookups run in field order, and the first missing view is the one reported. For
    // example, if rdb_auto and tvTitle are both absent, the block exits at rdb_auto with id equal
    // to R.id.rdb_auto, and tvTitle is never looked up.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.editBlank;
      EditText editBlank = rootView.findViewById(id);
      if (editBlank == null) {
        break missingId;
      }

      id = R.id.editParagraphLength;
      EditText editParagraphLength = rootView.findViewById(id);
      if (editParagraphLength == null) {
        break missingId;
      }

      id = R.id.imgBlankAdd;
      ImageView imgBlankAdd = rootView.findViewById(id);
      if (imgBlankAdd == null) {
        break missingId;
      }

      id = R.id.imgBlankSub;
      ImageView imgBlankSub = rootView.findViewById(id);
      if (imgBlankSub == null) {
        break missingId;
      }

      id = R.id.layoutParagraphLength;
      LinearLayout layoutParagraphLength = rootView.findViewById(id);
      if (layoutParagraphLength == null) {
        break missingId;
      }

      id = R.id.rdb_auto;
      ShapeRadioButton rdbAuto = rootView.findViewById(id);
      if (rdbAuto == null) {
        break missingId;
      }

      id = R.id.rdb_fixed;
      ShapeRadioButton rdbFixed = rootView.findViewById(id);
      if (rdbFixed == null) {
        break missingId;
      }

      id = R.id.rgParagraph;
      RadioGroup rgParagraph = rootView.findViewById(id);
      if (rgParagraph == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last check and throws ClassCastException if the root is not a
      // LinearLayout.
      return new SetParagraphDialogBinding((LinearLayout) rootView, btnOk, editBlank,
          editParagraphLength, imgBlankAdd, imgBlankSub, layoutParagraphLength, rdbAuto, rdbFixed,
          rgParagraph, tvCancel, tvTitle);
    }
    // Looks up the resource name of the id that failed so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
