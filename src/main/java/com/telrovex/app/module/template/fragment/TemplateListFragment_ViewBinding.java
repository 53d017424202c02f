/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the given root view when it
 * is built, and sets them back to null in unbind. ButterKnife's Utils makes the constructor fail
 * if either id is missing or names a view of another type.
 */
package com.telrovex.app.module.template.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

/**
 * 模板列表 Fragment 的视图绑定
 */
public class TemplateListFragment_ViewBinding implements Unbinder {

    private TemplateListFragment target;

    public TemplateListFragment_ViewBinding(TemplateListFragment target, View source) {
        this.target = target;
        
        target.rvTemplateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_template_recycler_view, "field 'rvTemplateRecyclerView'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TemplateListFragment target = this.target;
        // unbind works once: it clears target before clearing the fields, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTemplateRecyclerView = null;
        target.srlRefreshLayout = null;
    }
}
