/*
 * Connects SoftwareInstructionsFragment to its layout. The constructor finds the recycler view and
 * the refresh layout under the given root and assigns them to the fragment's fields, and
 * findRequiredViewAsType throws if either id is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.telrovex.app.module.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SoftwareInstructionsFragment_ViewBinding implements Unbinder {
  private SoftwareInstructionsFragment target;

  public SoftwareInstructionsFragment_ViewBinding(SoftwareInstructionsFragment target,
      View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_smart_refresh_layout, "field 'srlSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SoftwareInstructionsFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.srlSmartRefreshLayout = null;
  }
}
