/*
 * Wraps the all_categories_dialog layout, holding its root LinearLayoutCompat and two
 * RecyclerViews found by id. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each child and throws with the missing id's resource name if one is absent. Only
 * when both lookups succeed does it build the instance, so every field of a returned binding
 * refers to a view in that tree.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class AllCategoriesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvTemplateOneClass;

  @NonNull
  public final RecyclerView rvTemplateTwoClass;

  private AllCategoriesDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvTemplateOneClass, @NonNull RecyclerView rvTemplateTwoClass) {
    this.rootView = rootView;
    this.rvTemplateOneClass = rvTemplateOneClass;
    this.rvTemplateTwoClass = rvTemplateTwoClass;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCategoriesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCategoriesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the next step. That means attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.all_categories_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCategoriesDialogBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found, so only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.rvTemplateOneClass;
      RecyclerView rvTemplateOneClass = rootView.findViewById(id);
      if (rvTemplateOneClass == null) {
        break missingId;
      }

      id = R.id.rvTemplateTwoClass;
      RecyclerView rvTemplateTwoClass = rootView.findViewById(id);
      if (rvTemplateTwoClass == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new AllCategoriesDialogBinding((LinearLayoutCompat) rootView, rvTemplateOneClass,
          rvTemplateTwoClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
