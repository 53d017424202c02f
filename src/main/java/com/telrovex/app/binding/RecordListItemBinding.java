/*
 * Binds the listview_record_list layout, whose LinearLayout root holds a deleteRecord icon and a
 * historyRecord text. Either inflate overload, or a direct call to bind, yields a binding whose
 * two fields are non-null. Otherwise an exception names the first missing id.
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

public final class RecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteRecord;

  @NonNull
  public final TextView historyRecord;

  private RecordListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteRecord,
      @NonNull TextView historyRecord) {
    this.rootView = rootView;
    this.deleteRecord = deleteRecord;
    this.historyRecord = historyRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so a parent only supplies layout params. When
    // attachment is requested, it happens through addView.
    View root = inflater.inflate(R.layout.listview_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // id is set before each lookup so a failure reports that view. Lookups run in field order,
      // so deleteRecord is reported when both views are missing.
      id = R.id.deleteRecord;
      ImageView deleteRecord = rootView.findViewById(R.id.deleteRecord);
      if (deleteRecord == null) {
        break missingId;
      }

      id = R.id.historyRecord;
      TextView historyRecord = rootView.findViewById(R.id.historyRecord);
      if (historyRecord == null) {
        break missingId;
      }

      // Both children were found. The cast still requires the root to be a LinearLayout.
      return new RecordListItemBinding((LinearLayout) rootView, deleteRecord, historyRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
