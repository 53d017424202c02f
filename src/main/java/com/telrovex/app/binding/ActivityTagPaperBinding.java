/*
 * Wraps the tag-paper activity layout and exposes its search box, delete and scan icons, refresh
 * layout, two template lists, title bar and other views as typed final fields. A caller either
 * hands an already inflated root to bind, or calls inflate, which inflates the layout resource and
 * then delegates to bind. bind resolves the views one at a time in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. The root is kept separately
 * and returned by getRoot.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class ActivityTagPaperBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayoutCompat.
   */
  private final LinearLayoutCompat rootView;

  public final EditText editTextSelect;

  public final ImageView ivDelete;

  public final LinearLayout layoutSearch;

  public final RelativeLayout rlSearch;

  public final RecyclerView rvTemplate;

  public final RecyclerView rvTemplateOneClass;

  public final ImageView scanMode;

  public final SwipeRefreshLayout srlRefreshLayout;

  /**
   * A nested binding over the included title layout rather than a view; bind creates it from the
   * view found under the title id.
   */
  public final IncludeBreakTitleBinding title;

  public final TextView tvAdministration;

  public final View verticalLine;

  private ActivityTagPaperBinding(LinearLayoutCompat rootView,
      EditText editTextSelect, ImageView ivDelete, LinearLayout layoutSearch,
      RelativeLayout rlSearch, RecyclerView rvTemplate,
      RecyclerView rvTemplateOneClass, ImageView scanMode,
      SwipeRefreshLayout srlRefreshLayout, IncludeBreakTitleBinding title,
      TextView tvAdministration, View verticalLine) {
    this.rootView = rootView;
    this.editTextSelect = editTextSelect;
    this.ivDelete = ivDelete;
    this.layoutSearch = layoutSearch;
    this.rlSearch = rlSearch;
    this.rvTemplate = rvTemplate;
    this.rvTemplateOneClass = rvTemplateOneClass;
    this.scanMode = scanMode;
    this.srlRefreshLayout = srlRefreshLayout;
    this.title = title;
    this.tvAdministration = tvAdministration;
    this.verticalLine = verticalLine;
  }

  /**
   * Each required child of view is checked in turn, and any null result skips every later lookup
   * and falls through to the exception below, so a partly filled binding is never returned.
   * findViewById searches view and all its descendants. Each cast assumes the layout declares a
   * matching type, and a mismatch throws ClassCastException instead of the missing-view error.
   */
  public static ActivityTagPaperBinding bind(View view) {
    // id is reassigned before every lookup, so when a lookup fails it still holds that lookup's id
    // for the error message.
    int id;
    id = R.id.editTextSelect;
    EditText editTextSelect = (EditText) view.findViewById(id);
    if (editTextSelect != null) {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) view.findViewById(id);
      if (ivDelete != null) {
        id = R.id.layout_search;
        LinearLayout layoutSearch = (LinearLayout) view.findViewById(id);
        if (layoutSearch != null) {
          id = R.id.rl_search;
          RelativeLayout rlSearch = (RelativeLayout) view.findViewById(id);
          if (rlSearch != null) {
            id = R.id.rvTemplate;
            RecyclerView rvTemplate = (RecyclerView) view.findViewById(id);
            if (rvTemplate != null) {
              id = R.id.rvTemplateOneClass;
              RecyclerView rvTemplateOneClass = (RecyclerView) view.findViewById(id);
              if (rvTemplateOneClass != null) {
                id = R.id.scan_mode;
                ImageView scanMode = (ImageView) view.findViewById(id);
                if (scanMode != null) {
                  id = R.id.srl_refresh_layout;
                  SwipeRefreshLayout srlRefreshLayout = (SwipeRefreshLayout) view.findViewById(id);
                  if (srlRefreshLayout != null) {
                    id = butterknife.R.id.title;
                    View title = view.findViewById(id);
                    if (title != null) {
                      // The title binding is built as soon as its container is found, before
                      // tvAdministration and verticalLine are looked up.
                      IncludeBreakTitleBinding titleBinding = IncludeBreakTitleBinding.bind(title);
                      id = R.id.tvAdministration;
                      TextView tvAdministration = (TextView) view.findViewById(id);
                      if (tvAdministration != null) {
                        id = R.id.vertical_line;
                        View verticalLine = view.findViewById(id);
                        if (verticalLine != null) {
                          // The root is cast to LinearLayoutCompat only after every child has been
                          // found, so a layout with another root type fails here with
                          // ClassCastException.
                          return new ActivityTagPaperBinding((LinearLayoutCompat) view, editTextSelect, ivDelete, layoutSearch, rlSearch, rvTemplate, rvTemplateOneClass, scanMode, srlRefreshLayout, titleBinding, tvAdministration, verticalLine);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if only the delete icon is missing, id still equals R.id.iv_delete and
    // getResourceName yields its full name, such as one ending in id/iv_delete. An id unknown to
    // the resources would throw Resources.NotFoundException here instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the inflated root gets no layout parameters from a container.
   */
  public static ActivityTagPaperBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTagPaperBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so a non-null parent only supplies layout
    // parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_tag_paper, parent, false);
    // parent must be non-null whenever attachToParent is true, because otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
