/*
 * Gives typed access to the views of the bottom dialog for setting a repeat count: its OK button,
 * count text field, two image views, the row layout, and the cancel and title labels. Inflation
 * funnels into bind, which resolves each child by id and throws on the first missing one. A
 * returned binding therefore has every field non-null and a RelativeLayout root.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

public final class RepeatCountDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to RelativeLayout, so the layout's top
     * element must be one.
     */
    private final RelativeLayout rootLayout;
    public final Button btnOk;
    public final EditText editRepeatCount;
    public final ImageView imgAdd;
    public final ImageView imgSub;
    public final LinearLayout layoutRepeatCount;
    public final TextView tvCancel;
    public final TextView tvTitle;

    private RepeatCountDialogBinding(RelativeLayout rootLayout, Button btnOk,
                                     EditText editRepeatCount, ImageView imgAdd,
                                     ImageView imgSub, LinearLayout layoutRepeatCount,
                                     TextView tvCancel, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnOk = btnOk;
        this.editRepeatCount = editRepeatCount;
        this.imgAdd = imgAdd;
        this.imgSub = imgSub;
        this.layoutRepeatCount = layoutRepeatCount;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent or attachment, leaving the caller to place the root, for example
     * as a dialog's content.
     */
    public static RepeatCountDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same contract as the one-argument form, except that parent supplies layout parameters and
     * must be non-null when attachToParent is true so it can receive the view.
     */
    public static RepeatCountDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_set_repeat_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order, and id always names the view currently being searched for.
     * So the exception below reports the earliest missing view, for example tvCancel when both it
     * and tvTitle are absent.
     */
    public static RepeatCountDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(R.id.btnOk);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.editRepeatCount;
            EditText editRepeatCount = rootView.findViewById(R.id.editRepeatCount);
            if (editRepeatCount == null) {
                break missingId;
            }

            id = R.id.imgAdd;
            ImageView imgAdd = rootView.findViewById(R.id.imgAdd);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.imgSub;
            ImageView imgSub = rootView.findViewById(R.id.imgSub);
            if (imgSub == null) {
                break missingId;
            }

            id = R.id.layoutRepeatCount;
            LinearLayout layoutRepeatCount = rootView.findViewById(R.id.layoutRepeatCount);
            if (layoutRepeatCount == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(R.id.tvCancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every child lookup has succeeded.
            return new RepeatCountDialogBinding((RelativeLayout) rootView, btnOk, editRepeatCount,
                    imgAdd, imgSub, layoutRepeatCount, tvCancel, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
