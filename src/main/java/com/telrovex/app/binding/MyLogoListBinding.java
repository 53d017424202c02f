/*
 * Binds the fragment_my_logo_list layout, whose root is itself a LinearLayout, to an object
 * exposing that root, a SwipeRefreshLayout and a RecyclerView. The inflate overloads create the
 * layout and pass its root to bind, which checks both required children and throws naming the
 * first one missing.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class MyLogoListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout myLogo;
    public final SwipeRefreshLayout myRefreshLayout;
    public final RecyclerView recyclerView;
    private MyLogoListBinding(LinearLayout rootView, LinearLayout myLogo, SwipeRefreshLayout myRefreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.myLogo = myLogo;
        this.myRefreshLayout = myRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MyLogoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation itself never attaches, so
     * bind always receives the layout's own root.
     */
    public static MyLogoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_logo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyLogoListBinding bind(View rootView) {
        // Leaving this block means the view with the current id is missing.
        int id;
        missingId: {
            // myLogo and rootView are the same object. The cast happens before any lookup, so a
            // root that is not a LinearLayout fails with ClassCastException before any id is
            // checked.
            LinearLayout myLogo = (LinearLayout) rootView;
            id = R.id.my_refresh_layout;
            SwipeRefreshLayout myRefreshLayout = rootView.findViewById(id);
            if (myRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new MyLogoListBinding((LinearLayout) rootView, myLogo, myRefreshLayout,
                    recyclerView);
        }
        // id holds whichever of the two lookups came back null, checked in order:
        // my_refresh_layout first, then recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
