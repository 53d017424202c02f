/*
 * Holds typed references to the five required views of the folder_dialog layout. inflate creates
 * the layout without attaching it, adds it to the parent only when asked, and then passes the root
 * to bind. bind finds each view by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it builds the instance with the root cast to
 * LinearLayout.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.XEditText;

public final class FolderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final XEditText heightEtYy;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final AppCompatSpinner tvCategoryFolderName;

  private FolderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull XEditText heightEtYy, @NonNull TextView sure, @NonNull TextView tv1,
      @NonNull AppCompatSpinner tvCategoryFolderName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.heightEtYy = heightEtYy;
    this.sure = sure;
    this.tv1 = tv1;
    this.tvCategoryFolderName = tvCategoryFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root and not parent, which
    // bind needs. parent is still used for layout params, and attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.folder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.height_et_yy;
      // The view with id height_et_yy must be an XEditText or a subclass of it; any other class
      // fails at this assignment with ClassCastException.
      XEditText heightEtYy = rootView.findViewById(id);
      if (heightEtYy == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_category_folder_name;
      AppCompatSpinner tvCategoryFolderName = rootView.findViewById(id);
      if (tvCategoryFolderName == null) {
        break missingId;
      }

      return new FolderDialogBinding((LinearLayout) rootView, cancel, heightEtYy, sure, tv1,
          tvCategoryFolderName);
    }
    // This line is reached only through a break, so id holds the resource id of the view that was
    // not found and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
