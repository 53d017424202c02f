/*
 * Wraps the inflated logo settings layout so callers reach its checkboxes, image views, labels,
 * switch and scroll view through typed final fields instead of repeated lookups. Both inflate
 * methods end in bind, and callers can also pass bind a root they inflated themselves. bind looks
 * up every required child in a fixed order and stops at the first one that is missing. It builds
 * the binding only after every lookup has succeeded, so a returned instance never holds a null
 * view.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;

/**
 * Every field is assigned once in the private constructor, so an instance can only come from bind
 * and its views never change afterwards.
 */
public final class LogoLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as logoLayout, because bind uses the root view
     * for both.
     */
    private final LinearLayout rootLayout;
    public final CheckBox isprint;
    public final CheckBox isscale;
    public final ImageView ivScanGetContent;
    public final ImageView jiaHLogo;
    public final ImageView jiaWLogo;
    public final ImageView jiaXLogo;
    public final ImageView jiaYLogo;
    public final ImageView jianHLogo;
    public final ImageView jianWLogo;
    public final ImageView jianXLogo;
    public final ImageView jianYLogo;
    public final LinearLayout llAttrs;
    /**
     * Holds the root itself rather than a looked-up child, so this field is never the cause of a
     * missing-view failure.
     */
    public final LinearLayout logoLayout;
    public final ScrollView logoScrollView;
    public final Switch rgAntiWhite;
    public final TextView textHLogo;
    public final TextView textView11;
    public final TextView textWLogo;
    public final TextView textXLogo;
    public final TextView textYLogo;
    public final TextView tvNow;

    /**
     * Private so that instances are created only after bind has confirmed that every argument is
     * non-null.
     */
    private LogoLayoutBinding(LinearLayout rootLayout, CheckBox isprint,
                              CheckBox isscale, ImageView ivScanGetContent,
                              ImageView jiaHLogo, ImageView jiaWLogo, ImageView jiaXLogo,
                              ImageView jiaYLogo, ImageView jianHLogo, ImageView jianWLogo,
                              ImageView jianXLogo, ImageView jianYLogo, LinearLayout llAttrs,
                              LinearLayout logoLayout, ScrollView logoScrollView,
                              Switch rgAntiWhite, TextView textHLogo, TextView textView11,
                              TextView textWLogo, TextView textXLogo, TextView textYLogo,
                              TextView tvNow) {
        this.rootLayout = rootLayout;
        this.isprint = isprint;
        this.isscale = isscale;
        this.ivScanGetContent = ivScanGetContent;
        this.jiaHLogo = jiaHLogo;
        this.jiaWLogo = jiaWLogo;
        this.jiaXLogo = jiaXLogo;
        this.jiaYLogo = jiaYLogo;
        this.jianHLogo = jianHLogo;
        this.jianWLogo = jianWLogo;
        this.jianXLogo = jianXLogo;
        this.jianYLogo = jianYLogo;
        this.llAttrs = llAttrs;
        this.logoLayout = logoLayout;
        this.logoScrollView = logoScrollView;
        this.rgAntiWhite = rgAntiWhite;
        this.textHLogo = textHLogo;
        this.textView11 = textView11;
        this.textWLogo = textWLogo;
        this.textXLogo = textXLogo;
        this.textYLogo = textYLogo;
        this.tvNow = tvNow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the new root gets no layout parameters from a container and the
     * caller is responsible for attaching it.
     */
    public static LogoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * view.
     */
    public static LogoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters for that container, while
        // false keeps the inflater from attaching the view. Attachment happens just below, and
        // only when requested.
        View root = inflater.inflate(R.layout.logo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run on the new root whether or not it was attached, so attaching first does
        // not change which views are found.
        return bind(root);
    }

    /**
     * Searches rootView's subtree for each required id and returns a binding only if every lookup
     * succeeds. The root must be a LinearLayout, or the casts below throw ClassCastException.
     */
    public static LogoLayoutBinding bind(View rootView) {
        // Set just before each lookup, so after a break it holds the id of the first view that was
        // not found.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw after it. Leaving
        // the block without a break is impossible, because the block ends in a return.
        missingId: {
            id = R.id.isprint;
            CheckBox isprint = rootView.findViewById(R.id.isprint);
            if (isprint == null) {
                break missingId;
            }

            id = R.id.isscale;
            CheckBox isscale = rootView.findViewById(R.id.isscale);
            if (isscale == null) {
                break missingId;
            }

            id = R.id.iv_scan_get_content;
            ImageView ivScanGetContent = rootView.findViewById(R.id.iv_scan_get_content);
            if (ivScanGetContent == null) {
                break missingId;
            }

            id = R.id.jia_h_logo;
            ImageView jiaHLogo = rootView.findViewById(R.id.jia_h_logo);
            if (jiaHLogo == null) {
                break missingId;
            }

            id = R.id.jia_w_logo;
            ImageView jiaWLogo = rootView.findViewById(R.id.jia_w_logo);
            if (jiaWLogo == null) {
                break missingId;
            }

            id = R.id.jia_x_logo;
            ImageView jiaXLogo = rootView.findViewById(R.id.jia_x_logo);
            if (jiaXLogo == null) {
                break missingId;
            }

            id = R.id.jia_y_logo;
            ImageView jiaYLogo = rootView.findViewById(R.id.jia_y_logo);
            if (jiaYLogo == null) {
                break missingId;
            }

            id = R.id.jian_h_logo;
            ImageView jianHLogo = rootView.findViewById(R.id.jian_h_logo);
            if (jianHLogo == null) {
                break missingId;
            }

            id = R.id.jian_w_logo;
            ImageView jianWLogo = rootView.findViewById(R.id.jian_w_logo);
            if (jianWLogo == null) {
                break missingId;
            }

            id = R.id.jian_x_logo;
            ImageView jianXLogo = rootView.findViewById(R.id.jian_x_logo);
            if (jianXLogo == null) {
                break missingId;
            }

            id = R.id.jian_y_logo;
            ImageView jianYLogo = rootView.findViewById(R.id.jian_y_logo);
            if (jianYLogo == null) {
                break missingId;
            }

            id = R.id.ll_attrs;
            LinearLayout llAttrs = rootView.findViewById(R.id.ll_attrs);
            if (llAttrs == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as logoLayout, so no id is recorded and no
            // null check is needed here.
            LinearLayout logoLayout = (LinearLayout) rootView;

            id = R.id.logoScrollView;
            ScrollView logoScrollView = rootView.findViewById(R.id.logoScrollView);
            if (logoScrollView == null) {
                break missingId;
            }

            id = R.id.rg_anti_white;
            Switch rgAntiWhite = rootView.findViewById(R.id.rg_anti_white);
            if (rgAntiWhite == null) {
                break missingId;
            }

            id = R.id.text_h_logo;
            TextView textHLogo = rootView.findViewById(R.id.text_h_logo);
            if (textHLogo == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = rootView.findViewById(R.id.textView11);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.text_w_logo;
            TextView textWLogo = rootView.findViewById(R.id.text_w_logo);
            if (textWLogo == null) {
                break missingId;
            }

            id = R.id.text_x_logo;
            TextView textXLogo = rootView.findViewById(R.id.text_x_logo);
            if (textXLogo == null) {
                break missingId;
            }

            id = R.id.text_y_logo;
            TextView textYLogo = rootView.findViewById(R.id.text_y_logo);
            if (textYLogo == null) {
                break missingId;
            }

            id = R.id.tv_now;
            TextView tvNow = rootView.findViewById(R.id.tv_now);
            if (tvNow == null) {
                break missingId;
            }

            // Reached only when all lookups above returned non-null views.
            return new LogoLayoutBinding((LinearLayout) rootView, isprint, isscale, ivScanGetContent,
                    jiaHLogo, jiaWLogo, jiaXLogo, jiaYLogo, jianHLogo, jianWLogo, jianXLogo,
                    jianYLogo, llAttrs, logoLayout, logoScrollView, rgAntiWhite, textHLogo, textView11,
                    textWLogo, textXLogo, textYLogo, tvNow);
        }
        // Example: if isprint is present but isscale is absent, id still holds R.id.isscale, and
        // the message ends with that id's full resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
