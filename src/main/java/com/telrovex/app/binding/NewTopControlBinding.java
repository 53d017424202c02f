/*
 * Gives typed access to the views of the new_top_control layout, a RelativeLayout holding six
 * image views and one text view. Both inflate overloads build the tree and hand its root to bind,
 * which finds each child by ID and throws at the first one not found. The constructor is private,
 * so bind is the only source of instances.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class NewTopControlBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the root to it, so a layout with another top element
   * throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLabelSetting;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ImageView topivRedo;

  @NonNull
  public final ImageView topivRevoke;

  @NonNull
  public final TextView tvProportion;

  private NewTopControlBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearAll,
      @NonNull ImageView ivBack, @NonNull ImageView ivLabelSetting, @NonNull ImageView selectAll,
      @NonNull ImageView topivRedo, @NonNull ImageView topivRevoke,
      @NonNull TextView tvProportion) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.ivBack = ivBack;
    this.ivLabelSetting = ivLabelSetting;
    this.selectAll = selectAll;
    this.topivRedo = topivRedo;
    this.topivRevoke = topivRevoke;
    this.tvProportion = tvProportion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTopControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never asks the inflater to attach, so it returns the new root. The code attaches it itself,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_top_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTopControlBinding bind(@NonNull View rootView) {
    int id;
    // The resource IDs here are snake_case, such as clear_all and topiv_redo, while the fields are
    // camelCase. id is set before each lookup, so a break leaves it at the ID that failed.
    missingId: {
      id = R.id.clear_all;
      ImageView clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_label_setting;
      ImageView ivLabelSetting = rootView.findViewById(id);
      if (ivLabelSetting == null) {
        break missingId;
      }

      id = R.id.select_all;
      ImageView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.topiv_redo;
      ImageView topivRedo = rootView.findViewById(id);
      if (topivRedo == null) {
        break missingId;
      }

      id = R.id.topiv_revoke;
      ImageView topivRevoke = rootView.findViewById(id);
      if (topivRevoke == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      TextView tvProportion = rootView.findViewById(id);
      if (tvProportion == null) {
        break missingId;
      }

      return new NewTopControlBinding((RelativeLayout) rootView, clearAll, ivBack, ivLabelSetting,
          selectAll, topivRedo, topivRevoke, tvProportion);
    }
    // With iv_back missing, the message ends with :id/iv_back, the entry part of the
    // package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
