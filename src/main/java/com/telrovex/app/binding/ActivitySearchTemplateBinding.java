/*
 * Holds typed references to the views of the activity_search_template layout, so callers don't
 * need their own findViewById calls. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up each required view by id, wraps the included title view with
 * IncludeBreakTitleBinding.bind, and only then constructs the instance. bind can also be called
 * directly on a view tree that is already inflated. The fields are final and set once in the
 * private constructor, so an instance always refers to the tree it was built from.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

public final class ActivitySearchTemplateBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText TemplateNameOrSize;

  @NonNull
  public final ShapeButton blackHome;

  @NonNull
  public final TextView cancellation;

  @NonNull
  public final TextView historyRecord;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutNoResults;

  @NonNull
  public final ShapeLinearLayout layoutSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchResults;

  /**
   * Holds the included title view wrapped in its own binding, so the title's children are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final IncludeBreakTitleBinding title;

  private ActivitySearchTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText TemplateNameOrSize, @NonNull ShapeButton blackHome,
      @NonNull TextView cancellation, @NonNull TextView historyRecord, @NonNull ImageView ivDelete,
      @NonNull LinearLayout layoutNoResults, @NonNull ShapeLinearLayout layoutSearch,
      @NonNull RecyclerView rvSearchHistory, @NonNull RecyclerView rvSearchResults,
      @NonNull IncludeBreakTitleBinding title) {
    this.rootView = rootView;
    this.TemplateNameOrSize = TemplateNameOrSize;
    this.blackHome = blackHome;
    this.cancellation = cancellation;
    this.historyRecord = historyRecord;
    this.ivDelete = ivDelete;
    this.layoutNoResults = layoutNoResults;
    this.layoutSearch = layoutSearch;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchResults = rvSearchResults;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // instead of the layout's root, which bind needs. parent is still passed so the root gets
    // layout params from it, and addView attaches it afterwards. Passing attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTemplateBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; id then holds its resource id.
    int id;
    // Views are looked up in a fixed order and the first missing one ends the search, so the error
    // names only that view even when several are absent.
    missingId: {
      id = R.id.TemplateNameOrSize;
      EditText TemplateNameOrSize = rootView.findViewById(id);
      if (TemplateNameOrSize == null) {
        break missingId;
      }

      id = R.id.blackHome;
      ShapeButton blackHome = rootView.findViewById(id);
      if (blackHome == null) {
        break missingId;
      }

      id = R.id.cancellation;
      TextView cancellation = rootView.findViewById(id);
      if (cancellation == null) {
        break missingId;
      }

      id = R.id.historyRecord;
      TextView historyRecord = rootView.findViewById(id);
      if (historyRecord == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layoutNoResults;
      LinearLayout layoutNoResults = rootView.findViewById(id);
      if (layoutNoResults == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ShapeLinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = rootView.findViewById(id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The included layout is bound here, straight after it is found, so any failure inside
      // IncludeBreakTitleBinding.bind happens before the constructor runs.
      IncludeBreakTitleBinding binding_title = IncludeBreakTitleBinding.bind(title);

      return new ActivitySearchTemplateBinding((LinearLayout) rootView, TemplateNameOrSize, blackHome,
          cancellation, historyRecord, ivDelete, layoutNoResults, layoutSearch, rvSearchHistory,
          rvSearchResults, binding_title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // rvSearchResults is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
