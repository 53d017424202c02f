/*
 * Binds include_break_title, a RelativeLayout root with one ImageView and two TextViews, and
 * exposes them as fields. inflate inflates the layout without attaching, adds it to parent only
 * when asked, and calls bind. bind checks iv_back, tv_break_settings and tv_break_title in that
 * order and throws, naming the first one absent.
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

public final class IncludeBreakTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBreakSettings;

  @NonNull
  public final TextView tvBreakTitle;

  private IncludeBreakTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvBreakSettings, @NonNull TextView tvBreakTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBreakSettings = tvBreakSettings;
    this.tvBreakTitle = tvBreakTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBreakTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBreakTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. With attachToParent true, the caller must
    // pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_break_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBreakTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error message.
    int id;
    // The labelled block is left in one of two ways: by return with a complete binding, or by
    // break, after which id names the missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_break_settings;
      TextView tvBreakSettings = rootView.findViewById(id);
      if (tvBreakSettings == null) {
        break missingId;
      }

      id = R.id.tv_break_title;
      TextView tvBreakTitle = rootView.findViewById(id);
      if (tvBreakTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a layout whose root is another class fails here with
      // ClassCastException.
      return new IncludeBreakTitleBinding((RelativeLayout) rootView, ivBack, tvBreakSettings,
          tvBreakTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
