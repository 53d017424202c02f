/*
 * Gives typed access to the views of the dialog_list_number layout: inflate builds the view tree
 * and hands its root to bind, which looks up the one RecyclerView by id and wraps it with the
 * LinearLayout root. If that view is absent, bind throws instead.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class DialogListNumberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private DialogListNumberBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogListNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogListNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout params and
    // attaching is done by hand below. A true flag with a null parent therefore fails on addView.
    View root = inflater.inflate(R.layout.dialog_list_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogListNumberBinding bind(View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogListNumberBinding((LinearLayout) rootView, recyclerView);
    }
    // Turns the numeric id into its resource name so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
