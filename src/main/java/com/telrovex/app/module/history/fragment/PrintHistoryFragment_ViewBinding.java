/*
 * Binds the delete button of PrintHistoryFragment to its onViewClicked method through a debouncing
 * click listener; unbind removes that listener and drops both references.
 */
package com.telrovex.app.module.history.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class PrintHistoryFragment_ViewBinding implements Unbinder {
    private PrintHistoryFragment target;

    private View btnDeleteView;

    public PrintHistoryFragment_ViewBinding(PrintHistoryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
