/*
 * Binds the layout_attr_border_bg layout, exposing a sliding tab strip and a ViewPager under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind casts the root
 * first, then resolves the two children by id, and throws a NullPointerException naming the first
 * id that is not found.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class LayoutAttrBorderBgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutRoot;

  public final SlidingTabLayout tabBgBorderClass;

  public final ViewPager vpBgBorder;

  private LayoutAttrBorderBgBinding(LinearLayout rootView, LinearLayout layoutRoot,
      SlidingTabLayout tabBgBorderClass, ViewPager vpBgBorder) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tabBgBorderClass = tabBgBorderClass;
    this.vpBgBorder = vpBgBorder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAttrBorderBgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAttrBorderBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attaching is done by hand, and only when asked.
    View root = inflater.inflate(R.layout.layout_attr_border_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAttrBorderBgBinding bind(View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child is checked. layoutRoot and rootView end up as
      // the same object.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tabBgBorderClass;
      SlidingTabLayout tabBgBorderClass = rootView.findViewById(id);
      if (tabBgBorderClass == null) {
        break missingId;
      }

      id = R.id.vpBgBorder;
      ViewPager vpBgBorder = rootView.findViewById(id);
      if (vpBgBorder == null) {
        break missingId;
      }

      return new LayoutAttrBorderBgBinding((LinearLayout) rootView, layoutRoot, tabBgBorderClass,
          vpBgBorder);
    }
    // id still holds the lookup that failed: for example vpBgBorder, if the tab strip was found
    // but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
