/*
 * Binds the fragment's two RecyclerView fields to views in the given layout and clears them again
 * on unbind.
 */
package com.telrovex.app.module.edit.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class LogoListFragment_ViewBinding implements Unbinder {
  private LogoListFragment target;

  public LogoListFragment_ViewBinding(LogoListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a RecyclerView.
    target.rvNavigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_navigation_recycler_view, "field 'rvNavigationRecyclerView'", RecyclerView.class);
    target.rvLogoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_logo_recycler_view, "field 'rvLogoRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogoListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNavigationRecyclerView = null;
    target.rvLogoRecyclerView = null;
  }
}
