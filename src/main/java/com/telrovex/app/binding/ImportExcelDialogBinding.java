/*
 * Holds typed references to the close icon and the three file-source rows of the
 * dialog_bottom_import_excel layout, so callers reach them without repeated lookups. Each inflate
 * overload inflates the layout and passes the root to bind. bind can also be called directly on a
 * root that is already inflated. bind looks up each child by id and throws as soon as one is
 * absent, so a returned binding never has a null field.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class ImportExcelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseWindow;

  @NonNull
  public final LinearLayout localExcelFile;

  @NonNull
  public final LinearLayout qqExcelFile;

  @NonNull
  public final LinearLayout wechatExcelFile;

  private ImportExcelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseWindow, @NonNull LinearLayout localExcelFile,
      @NonNull LinearLayout qqExcelFile, @NonNull LinearLayout wechatExcelFile) {
    this.rootView = rootView;
    this.ivCloseWindow = ivCloseWindow;
    this.localExcelFile = localExcelFile;
    this.qqExcelFile = qqExcelFile;
    this.wechatExcelFile = wechatExcelFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportExcelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller must add it
    // to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportExcelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so a given parent still supplies layout
    // params when attachToParent is false. With attachToParent true and a null parent, the addView
    // call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_import_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportExcelDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivCloseWindow;
      ImageView ivCloseWindow = rootView.findViewById(R.id.ivCloseWindow);
      if (ivCloseWindow == null) {
        break missingId;
      }

      id = R.id.local_excel_file;
      LinearLayout localExcelFile = rootView.findViewById(R.id.local_excel_file);
      if (localExcelFile == null) {
        break missingId;
      }

      id = R.id.qq_excel_file;
      LinearLayout qqExcelFile = rootView.findViewById(R.id.qq_excel_file);
      if (qqExcelFile == null) {
        break missingId;
      }

      id = R.id.wechat_excel_file;
      LinearLayout wechatExcelFile = rootView.findViewById(R.id.wechat_excel_file);
      if (wechatExcelFile == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ImportExcelDialogBinding((LinearLayout) rootView, ivCloseWindow, localExcelFile,
          qqExcelFile, wechatExcelFile);
    }
    // Example: if local_excel_file is absent, the block is left with id set to
    // R.id.local_excel_file, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
