/*
 * Wraps the all_size_dialog layout: a ShapeButton, a CheckBox, two ShapeEditText fields and a
 * RecyclerView under a LinearLayoutCompat root. inflate builds the tree and defers to bind, which
 * checks the five children in a fixed order and throws on the first one absent. A returned binding
 * therefore never holds a null view. The view fields are public and final, set once in the private
 * constructor.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;

public final class AllSizeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final CheckBox cBoxAll;

  @NonNull
  public final ShapeEditText edCustomHeight;

  @NonNull
  public final ShapeEditText edCustomWidth;

  @NonNull
  public final RecyclerView rvSizeAttribute;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private AllSizeDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull ShapeButton btnOk,
      @NonNull CheckBox cBoxAll, @NonNull ShapeEditText edCustomHeight,
      @NonNull ShapeEditText edCustomWidth, @NonNull RecyclerView rvSizeAttribute) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cBoxAll = cBoxAll;
    this.edCustomHeight = edCustomHeight;
    this.edCustomWidth = edCustomWidth;
    this.rvSizeAttribute = rvSizeAttribute;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
    // params, and the explicit addView then attaches it. For that reason parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.all_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllSizeDialogBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // Lookups run btnOk, cBoxAll, edCustomHeight, edCustomWidth, then rvSizeAttribute. For
    // example, if both edit texts were missing, the exception would name only edCustomHeight's id,
    // because the break leaves id at that value.
    missingId: {
      id = R.id.btnOk;
      ShapeButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cBoxAll;
      CheckBox cBoxAll = rootView.findViewById(id);
      if (cBoxAll == null) {
        break missingId;
      }

      id = R.id.edCustomHeight;
      ShapeEditText edCustomHeight = rootView.findViewById(id);
      if (edCustomHeight == null) {
        break missingId;
      }

      id = R.id.edCustomWidth;
      ShapeEditText edCustomWidth = rootView.findViewById(id);
      if (edCustomWidth == null) {
        break missingId;
      }

      id = R.id.rvSizeAttribute;
      RecyclerView rvSizeAttribute = rootView.findViewById(id);
      if (rvSizeAttribute == null) {
        break missingId;
      }

      return new AllSizeDialogBinding((LinearLayoutCompat) rootView, btnOk, cBoxAll,
          edCustomHeight, edCustomWidth, rvSizeAttribute);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
