/*
 * Binds layout_attr_logo to typed fields: a Switch and a TextView under a LinearLayout root, which
 * is also exposed as layoutRoot. inflate builds the tree and passes it to bind. bind resolves both
 * children in order and throws an exception naming the first one that is missing.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class LayoutAttrLogoBinding implements ViewBinding{
    private final LinearLayout root;

    /**
     * Holds the same reference as root; bind fills both from one cast of rootView.
     */
    public final LinearLayout layoutRoot;

    public final Switch switchHighlight;

    public final TextView tvStyle;

    /**
     * Private; bind is its only caller and passes non-null views.
     */
    private LayoutAttrLogoBinding(LinearLayout root, LinearLayout layoutRoot, Switch switchHighlight,
            TextView tvStyle) {
        this.root = root;
        this.layoutRoot = layoutRoot;
        this.switchHighlight = switchHighlight;
        this.tvStyle = tvStyle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static LayoutAttrLogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAttrLogoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout params here; attachment is done by the check
        // below, and true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_attr_logo, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAttrLogoBinding bind(View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {
            // Cast before the lookups, so a root that is not a LinearLayout throws
            // ClassCastException first.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.switchHighlight;
            // A view with this ID whose class is not Switch fails with ClassCastException at this
            // assignment.
            Switch switchHighlight = rootView.findViewById(id);
            if (switchHighlight == null) {
                break missingId;
            }

            id = R.id.tvStyle;
            TextView tvStyle = rootView.findViewById(id);
            if (tvStyle == null) {
                break missingId;
            }

            return new LayoutAttrLogoBinding((LinearLayout) rootView, layoutRoot, switchHighlight, tvStyle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds whichever of switchHighlight or tvStyle failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
