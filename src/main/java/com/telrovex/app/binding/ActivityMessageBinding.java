/*
 * Binds the activity_message layout to typed fields: inflate builds the view tree detached,
 * attaches it only on request, then calls bind. bind finds each required child by ID and returns a
 * binding, or throws naming the first missing ID; the title child gets its own nested binding.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class ActivityMessageBinding implements ViewBinding {
    private final LinearLayoutCompat root;
    public final RecyclerView rvMessage;
    public final SwipeRefreshLayout srlRefreshLayout;
    public final IncludeBreakTitleBinding title;

    private ActivityMessageBinding(LinearLayoutCompat root, RecyclerView rvMessage, SwipeRefreshLayout srlRefreshLayout, IncludeBreakTitleBinding title) {
        this.root = root;
        this.rvMessage = rvMessage;
        this.srlRefreshLayout = srlRefreshLayout;
        this.title = title;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false and the view is added by hand, so root is the inflated layout and
     * not the parent; attachToParent true with a null parent fails at addView.
     */
    public static ActivityMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMessageBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view; the only other
        // way out of the block is the return.
        missingId: {
            id = R.id.rvMessage;
            RecyclerView rvMessage = rootView.findViewById(id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.srl_refresh_layout;
            SwipeRefreshLayout srlRefreshLayout = rootView.findViewById(id);
            if (srlRefreshLayout == null) {
                break missingId;
            }

            // This ID comes from a different R class than the others, so it must equal the title
            // view's ID in the layout.
            id = butterknife.R.id.title;
            View _title = rootView.findViewById(id);
            if (_title == null) {
                break missingId;
            }
            IncludeBreakTitleBinding title = IncludeBreakTitleBinding.bind(_title);

            // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new ActivityMessageBinding((LinearLayoutCompat) rootView, rvMessage,
                    srlRefreshLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
