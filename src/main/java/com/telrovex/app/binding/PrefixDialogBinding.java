/*
 * Binds the four views of the dialog_bottom_prefix layout, whose root must be a LinearLayout, into
 * final fields. inflate inflates the layout without attaching, adds the root to parent only if
 * asked, and then calls bind. bind finds each view by id, returns the binding when all four exist,
 * and otherwise throws, naming the first missing id.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class PrefixDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseWindow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddPrefix;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PrefixDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseWindow,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAddPrefix,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivCloseWindow = ivCloseWindow;
    this.recyclerView = recyclerView;
    this.rlAddPrefix = rlAddPrefix;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while keeping parent lets the parent provide layout params without the
    // inflater attaching the view; the attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_bottom_prefix, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefixDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the exception can name it.
    int id;
    // The lookups run in field order: ivCloseWindow, recyclerView, rlAddPrefix, tvAdd. If
    // recyclerView and tvAdd are both missing, id ends as R.id.recyclerView, and that is the name
    // in the message.
    missingId: {
      id = R.id.ivCloseWindow;
      ImageView ivCloseWindow = rootView.findViewById(id);
      if (ivCloseWindow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAddPrefix;
      RelativeLayout rlAddPrefix = rootView.findViewById(id);
      if (rlAddPrefix == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException unless the root is a LinearLayout. This
      // happens after the four lookups succeed.
      return new PrefixDialogBinding((LinearLayout) rootView, ivCloseWindow, recyclerView,
          rlAddPrefix, tvAdd);
    }
    // getResourceName turns the remembered id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
