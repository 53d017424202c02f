/*
 * Wraps the views of the dialog_tip layout so callers reach its three TextViews as typed fields
 * instead of repeated lookups. The inflate methods build the view tree and hand it to bind, which
 * resolves each required child once and throws on the first one absent. The resulting object only
 * holds references and does no further work.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class DialogTipBinding implements ViewBinding{
    private final LinearLayout root;

    public final TextView tvContent;

    public final TextView tvSure;

    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after each view has been found non-null.
     */
    private DialogTipBinding(LinearLayout root, TextView tvContent, TextView tvSure,
            TextView tvTitle) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static DialogTipBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static DialogTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets it supply layout params while attachment is left to the
        // check below; with attachToParent true, a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_tip, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTipBinding bind(View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout, and it runs only after all three lookups succeed.
            return new DialogTipBinding((LinearLayout) rootView, tvContent, tvSure, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break, so id holds the lookup that returned null; a missing tvSure,
        // for example, is reported by its resource name, and tvTitle is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
