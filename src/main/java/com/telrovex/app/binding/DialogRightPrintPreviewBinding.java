/*
 * Gives typed access to the views of the dialog_right_print_preview layout: a root LinearLayout
 * with a title, a back image, three image buttons, a list and a view named barHeight. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by ID
 * and either returns a holder or throws at the first ID it cannot find. The constructor is
 * private, so bind is the only way an instance is made.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class DialogRightPrintPreviewBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View barHeight;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogRightPrintPreviewBinding(@NonNull LinearLayout rootView, @NonNull View barHeight,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnCopy, @NonNull ImageButton btnDelete,
      @NonNull ImageView imgBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barHeight = barHeight;
    this.btnAdd = btnAdd;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRightPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRightPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root and not the parent.
    // The parent only supplies layout params, and attaching is done by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_right_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRightPrintPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. With
    // btnAdd and tvTitle both absent, only btnAdd is reported.
    missingId: {
      id = R.id.barHeight;
      View barHeight = rootView.findViewById(id);
      if (barHeight == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageButton btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a LinearLayout throws
      // ClassCastException here.
      return new DialogRightPrintPreviewBinding((LinearLayout) rootView, barHeight, btnAdd, btnCopy,
          btnDelete, imgBack, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
