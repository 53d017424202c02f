/*
 * Wraps the dialog_excel_import layout: a LinearLayout root holding three TextViews that callers
 * reach as fields instead of looking them up. Both inflate overloads inflate the layout detached,
 * add it to a parent only when asked, and pass the root to bind. bind looks up each required view
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class DialogExcelImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocalImport;

  @NonNull
  public final TextView tvQQImport;

  @NonNull
  public final TextView tvWXImport;

  private DialogExcelImportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLocalImport, @NonNull TextView tvQQImport,
      @NonNull TextView tvWXImport) {
    this.rootView = rootView;
    this.tvLocalImport = tvLocalImport;
    this.tvQQImport = tvQQImport;
    this.tvWXImport = tvWXImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExcelImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExcelImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. Attachment is left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_excel_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExcelImportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error message.
    int id;
    missingId: {
      id = R.id.tvLocalImport;
      TextView tvLocalImport = rootView.findViewById(id);
      if (tvLocalImport == null) {
        break missingId;
      }

      id = R.id.tvQQImport;
      TextView tvQQImport = rootView.findViewById(id);
      if (tvQQImport == null) {
        break missingId;
      }

      id = R.id.tvWXImport;
      TextView tvWXImport = rootView.findViewById(id);
      if (tvWXImport == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogExcelImportBinding((LinearLayout) rootView, tvLocalImport, tvQQImport,
          tvWXImport);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
