/*
 * Holds the popup_list layout's root LinearLayout and its RecyclerView, which bind resolves once.
 * inflate creates the tree from the layout and then calls bind, so an instance always has a
 * non-null RecyclerView.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class PopupListBinding implements ViewBinding{
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    private PopupListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static PopupListBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_list, parent, false);
        // attachToParent true needs a non-null parent; otherwise addView throws a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupListBinding bind(View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast runs after the lookup, so a missing recyclerView is reported before a wrong
            // root type is detected.
            return new PopupListBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With a single lookup, id can only be R.id.recyclerView here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
