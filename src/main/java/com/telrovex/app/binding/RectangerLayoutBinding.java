/*
 * Binds the rectanger_layout tree to 39 public typed fields plus the root: radio groups and
 * ShapeRadioButtons, paired ImageViews, TextViews, ShapeLinearLayout containers, a ScrollView, a
 * CheckBox, a Switch and a SeekbarControl. inflate creates the tree from the layout and calls
 * bind, and callers holding a tree already can call bind directly. bind performs 38 ID lookups in
 * a fixed order and stops at the first null, reporting that ID by resource name. The root
 * LinearLayout is stored twice, as root and as rectangerLayout.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class RectangerLayoutBinding implements ViewBinding{
    /**
     * Set from the same cast rootView as rectangerLayout, so both fields refer to one object.
     */
    private final LinearLayout root;

    public final ShapeRadioButton bt1;

    public final ShapeRadioButton bt3;

    public final ShapeRadioButton bt4;

    public final CheckBox isprint;

    /**
     * Each jia ImageView has a jian ImageView and a text TextView bound from IDs with the same
     * suffix, such as jia_h_recy, jian_h_recy and text_h_recy.
     */
    public final ImageView jiaHRecy;

    public final ImageView jiaJ;

    public final ImageView jiaNumberEdges;

    public final ImageView jiaWRecy;

    public final ImageView jiaXRecy;

    public final ImageView jiaYRecy;

    public final ImageView jianHRecy;

    public final ImageView jianJ;

    public final ImageView jianNumberEdges;

    public final ImageView jianWRecy;

    public final ImageView jianXRecy;

    public final ImageView jianYRecy;

    public final LinearLayout llAttrs;

    public final ShapeLinearLayout llFilletRadius;

    public final ShapeLinearLayout llNumberEdges;

    public final ShapeLinearLayout llRoundStyle;

    public final RadioGroup radio1;

    public final ShapeRadioButton rbLineStyle1;

    public final ShapeRadioButton rbLineStyle2;

    public final ShapeRadioButton rbRoundStyle1;

    public final ShapeRadioButton rbRoundStyle2;

    public final ScrollView rectScrollView;

    /**
     * Not looked up by ID; bind stores the root view itself here.
     */
    public final LinearLayout rectangerLayout;

    /**
     * Typed as Switch, so the view with ID rg_fillrect must be a Switch or a subclass of it, or
     * its lookup fails with ClassCastException.
     */
    public final Switch rgFillrect;

    public final RadioGroup rgLineStyle;

    public final RadioGroup rgRoundStyle;

    public final ShapeLinearLayout rlDibian;

    /**
     * The layout must use the SeekbarControl class for seekbarRadius, or the assignment in bind
     * throws ClassCastException.
     */
    public final SeekbarControl seekbarRadius;

    public final TextView textHRecy;

    public final TextView textJ;

    public final TextView textView15;

    public final TextView textWRecy;

    public final TextView textXRecy;

    public final TextView textYRecy;

    public final TextView tvNumberEdges;

    /**
     * Private; bind passes each argument only after its lookup returned non-null, and passes the
     * one root object both as root and as rectangerLayout.
     */
    private RectangerLayoutBinding(LinearLayout root, ShapeRadioButton bt1, ShapeRadioButton bt3,
            ShapeRadioButton bt4, CheckBox isprint, ImageView jiaHRecy, ImageView jiaJ,
            ImageView jiaNumberEdges, ImageView jiaWRecy, ImageView jiaXRecy, ImageView jiaYRecy,
            ImageView jianHRecy, ImageView jianJ, ImageView jianNumberEdges, ImageView jianWRecy,
            ImageView jianXRecy, ImageView jianYRecy, LinearLayout llAttrs,
            ShapeLinearLayout llFilletRadius, ShapeLinearLayout llNumberEdges,
            ShapeLinearLayout llRoundStyle, RadioGroup radio1, ShapeRadioButton rbLineStyle1,
            ShapeRadioButton rbLineStyle2, ShapeRadioButton rbRoundStyle1,
            ShapeRadioButton rbRoundStyle2, ScrollView rectScrollView, LinearLayout rectangerLayout,
            Switch rgFillrect, RadioGroup rgLineStyle, RadioGroup rgRoundStyle,
            ShapeLinearLayout rlDibian, SeekbarControl seekbarRadius, TextView textHRecy,
            TextView textJ, TextView textView15, TextView textWRecy, TextView textXRecy,
            TextView textYRecy, TextView tvNumberEdges) {
        this.root = root;
        this.bt1 = bt1;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.isprint = isprint;
        this.jiaHRecy = jiaHRecy;
        this.jiaJ = jiaJ;
        this.jiaNumberEdges = jiaNumberEdges;
        this.jiaWRecy = jiaWRecy;
        this.jiaXRecy = jiaXRecy;
        this.jiaYRecy = jiaYRecy;
        this.jianHRecy = jianHRecy;
        this.jianJ = jianJ;
        this.jianNumberEdges = jianNumberEdges;
        this.jianWRecy = jianWRecy;
        this.jianXRecy = jianXRecy;
        this.jianYRecy = jianYRecy;
        this.llAttrs = llAttrs;
        this.llFilletRadius = llFilletRadius;
        this.llNumberEdges = llNumberEdges;
        this.llRoundStyle = llRoundStyle;
        this.radio1 = radio1;
        this.rbLineStyle1 = rbLineStyle1;
        this.rbLineStyle2 = rbLineStyle2;
        this.rbRoundStyle1 = rbRoundStyle1;
        this.rbRoundStyle2 = rbRoundStyle2;
        this.rectScrollView = rectScrollView;
        this.rectangerLayout = rectangerLayout;
        this.rgFillrect = rgFillrect;
        this.rgLineStyle = rgLineStyle;
        this.rgRoundStyle = rgRoundStyle;
        this.rlDibian = rlDibian;
        this.seekbarRadius = seekbarRadius;
        this.textHRecy = textHRecy;
        this.textJ = textJ;
        this.textView15 = textView15;
        this.textWRecy = textWRecy;
        this.textXRecy = textXRecy;
        this.textYRecy = textYRecy;
        this.tvNumberEdges = tvNumberEdges;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RectangerLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static RectangerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets it supply layout params while attachment is handled only
        // by the check below.
        View root = inflater.inflate(R.layout.rectanger_layout, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RectangerLayoutBinding bind(View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {

            // Lookups run in the order written and stop at the first null, so only one missing ID
            // is ever reported even when several are absent.
            id = R.id.bt1;
            // findViewById's generic result is cast to the declared type at this assignment, so a
            // view with this ID but of another class throws ClassCastException rather than taking
            // the break.
            ShapeRadioButton bt1 = rootView.findViewById(id);
            if (bt1 == null) {
                break missingId;
            }

            id = R.id.bt3;
            ShapeRadioButton bt3 = rootView.findViewById(id);
            if (bt3 == null) {
                break missingId;
            }

            id = R.id.bt4;
            ShapeRadioButton bt4 = rootView.findViewById(id);
            if (bt4 == null) {
                break missingId;
            }

            id = R.id.isprint;
            CheckBox isprint = rootView.findViewById(id);
            if (isprint == null) {
                break missingId;
            }

            // IDs in this layout use underscores while the fields use camel case; jia_h_recy, for
            // example, fills jiaHRecy.
            id = R.id.jia_h_recy;
            ImageView jiaHRecy = rootView.findViewById(id);
            if (jiaHRecy == null) {
                break missingId;
            }

            id = R.id.jia_j;
            ImageView jiaJ = rootView.findViewById(id);
            if (jiaJ == null) {
                break missingId;
            }

            id = R.id.jia_number_edges;
            ImageView jiaNumberEdges = rootView.findViewById(id);
            if (jiaNumberEdges == null) {
                break missingId;
            }

            id = R.id.jia_w_recy;
            ImageView jiaWRecy = rootView.findViewById(id);
            if (jiaWRecy == null) {
                break missingId;
            }

            id = R.id.jia_x_recy;
            ImageView jiaXRecy = rootView.findViewById(id);
            if (jiaXRecy == null) {
                break missingId;
            }

            id = R.id.jia_y_recy;
            ImageView jiaYRecy = rootView.findViewById(id);
            if (jiaYRecy == null) {
                break missingId;
            }

            id = R.id.jian_h_recy;
            ImageView jianHRecy = rootView.findViewById(id);
            if (jianHRecy == null) {
                break missingId;
            }

            id = R.id.jian_j;
            ImageView jianJ = rootView.findViewById(id);
            if (jianJ == null) {
                break missingId;
            }

            id = R.id.jian_number_edges;
            ImageView jianNumberEdges = rootView.findViewById(id);
            if (jianNumberEdges == null) {
                break missingId;
            }

            id = R.id.jian_w_recy;
            ImageView jianWRecy = rootView.findViewById(id);
            if (jianWRecy == null) {
                break missingId;
            }

            id = R.id.jian_x_recy;
            ImageView jianXRecy = rootView.findViewById(id);
            if (jianXRecy == null) {
                break missingId;
            }

            id = R.id.jian_y_recy;
            ImageView jianYRecy = rootView.findViewById(id);
            if (jianYRecy == null) {
                break missingId;
            }

            // Typed as a plain LinearLayout, while the other ll_ containers are read as
            // ShapeLinearLayout.
            id = R.id.ll_attrs;
            LinearLayout llAttrs = rootView.findViewById(id);
            if (llAttrs == null) {
                break missingId;
            }

            id = R.id.ll_fillet_radius;
            ShapeLinearLayout llFilletRadius = rootView.findViewById(id);
            if (llFilletRadius == null) {
                break missingId;
            }

            id = R.id.ll_number_edges;
            ShapeLinearLayout llNumberEdges = rootView.findViewById(id);
            if (llNumberEdges == null) {
                break missingId;
            }

            id = R.id.ll_round_style;
            ShapeLinearLayout llRoundStyle = rootView.findViewById(id);
            if (llRoundStyle == null) {
                break missingId;
            }

            id = R.id.radio1;
            RadioGroup radio1 = rootView.findViewById(id);
            if (radio1 == null) {
                break missingId;
            }

            id = R.id.rb_line_style1;
            ShapeRadioButton rbLineStyle1 = rootView.findViewById(id);
            if (rbLineStyle1 == null) {
                break missingId;
            }

            id = R.id.rb_line_style2;
            ShapeRadioButton rbLineStyle2 = rootView.findViewById(id);
            if (rbLineStyle2 == null) {
                break missingId;
            }

            id = R.id.rb_round_style1;
            ShapeRadioButton rbRoundStyle1 = rootView.findViewById(id);
            if (rbRoundStyle1 == null) {
                break missingId;
            }

            id = R.id.rb_round_style2;
            ShapeRadioButton rbRoundStyle2 = rootView.findViewById(id);
            if (rbRoundStyle2 == null) {
                break missingId;
            }

            // Like every other child here, findViewById finds this at any depth below the root,
            // not only among its direct children.
            id = R.id.rectScrollView;
            ScrollView rectScrollView = rootView.findViewById(id);
            if (rectScrollView == null) {
                break missingId;
            }

            // The root is cast here, partway through the sequence, so a root that is not a
            // LinearLayout is caught only if every lookup above succeeds; if bt1 is also missing,
            // the missing-view exception comes first.
            LinearLayout rectangerLayout = (LinearLayout) rootView;

            // Must be a Switch in the layout despite sitting among the RadioGroup lookups, since
            // the assignment casts to Switch.
            id = R.id.rg_fillrect;
            Switch rgFillrect = rootView.findViewById(id);
            if (rgFillrect == null) {
                break missingId;
            }

            id = R.id.rg_line_style;
            RadioGroup rgLineStyle = rootView.findViewById(id);
            if (rgLineStyle == null) {
                break missingId;
            }

            id = R.id.rg_round_style;
            RadioGroup rgRoundStyle = rootView.findViewById(id);
            if (rgRoundStyle == null) {
                break missingId;
            }

            id = R.id.rl_dibian;
            ShapeLinearLayout rlDibian = rootView.findViewById(id);
            if (rlDibian == null) {
                break missingId;
            }

            id = R.id.seekbarRadius;
            SeekbarControl seekbarRadius = rootView.findViewById(id);
            if (seekbarRadius == null) {
                break missingId;
            }

            id = R.id.text_h_recy;
            TextView textHRecy = rootView.findViewById(id);
            if (textHRecy == null) {
                break missingId;
            }

            id = R.id.text_j;
            TextView textJ = rootView.findViewById(id);
            if (textJ == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = rootView.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.text_w_recy;
            TextView textWRecy = rootView.findViewById(id);
            if (textWRecy == null) {
                break missingId;
            }

            id = R.id.text_x_recy;
            TextView textXRecy = rootView.findViewById(id);
            if (textXRecy == null) {
                break missingId;
            }

            id = R.id.text_y_recy;
            TextView textYRecy = rootView.findViewById(id);
            if (textYRecy == null) {
                break missingId;
            }

            // Passing this check means all 38 ID lookups returned non-null views.
            id = R.id.tv_number_edges;
            TextView tvNumberEdges = rootView.findViewById(id);
            if (tvNumberEdges == null) {
                break missingId;
            }

            // rectangerLayout is passed twice, once for root and once for the public
            // rectangerLayout field.
            return new RectangerLayoutBinding(rectangerLayout, bt1, bt3, bt4, isprint,
                    jiaHRecy, jiaJ, jiaNumberEdges, jiaWRecy, jiaXRecy, jiaYRecy, jianHRecy, jianJ,
                    jianNumberEdges, jianWRecy, jianXRecy, jianYRecy, llAttrs, llFilletRadius,
                    llNumberEdges, llRoundStyle, radio1, rbLineStyle1, rbLineStyle2, rbRoundStyle1,
                    rbRoundStyle2, rectScrollView, rectangerLayout, rgFillrect, rgLineStyle,
                    rgRoundStyle, rlDibian, seekbarRadius, textHRecy, textJ, textView15, textWRecy,
                    textXRecy, textYRecy, tvNumberEdges);
        }
        // id holds the last ID assigned, which is the failing one; if ll_number_edges is absent,
        // for example, checking stops after ll_fillet_radius succeeds, the message names
        // ll_number_edges, and later views such as radio1 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name in package:type/entry form, as returned by
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
