/*
 * Maps the views of the form_layout layout onto typed fields so callers can reach each control
 * without their own lookups. The inflate methods build the view tree and hand it to bind. bind
 * looks up every required child by id in a fixed order and stops at the first one not found,
 * throwing with that id's resource name. Otherwise it passes all views to the private constructor.
 * The resulting object holds only final references, so a binding stays tied to the single view
 * tree it was built from, and getRoot returns the same outer LinearLayout that formLayout also
 * refers to.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

/**
 * View binding for form_layout.xml.
 */
public final class FormLayoutBinding implements ViewBinding {
    /**
     * The top-level view of the bound tree. getRoot exposes it, and bind fills it by casting the
     * passed view to LinearLayout, so the layout's root must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is a view found inside the root by its id in bind. None can be null
     * in a built binding, since bind throws before construction if any lookup fails.
     */
    @NonNull public final ShapeImageView btnCellSplitMerge;
    @NonNull public final Button btnSelectedForm;
    /**
     * Holds a nested binding, built by FontSizeElementBinding.bind over the child view found under
     * element_font, rather than that view itself.
     */
    @NonNull public final FontSizeElementBinding elementFont;
    /**
     * Refers to the same object as rootView. bind fills it by casting the root instead of looking
     * up an id, so changes made through either field act on one view.
     */
    @NonNull public final LinearLayout formLayout;
    @NonNull public final ScrollView formScrollView;
    @NonNull public final CheckBox isprint;
    @NonNull public final ImageView ivBegin;
    @NonNull public final ImageView ivScanGetContent;
    @NonNull public final ImageView ivShadowe;
    @NonNull public final ImageView jiaColum;
    @NonNull public final ImageView jiaHFram;
    @NonNull public final ImageView jiaJ;
    @NonNull public final ImageView jiaRow;
    @NonNull public final ImageView jiaWFram;
    @NonNull public final ImageView jiaXFram;
    @NonNull public final ImageView jiaYFram;
    @NonNull public final ImageView jianColum;
    @NonNull public final ImageView jianHFram;
    @NonNull public final ImageView jianJ;
    @NonNull public final ImageView jianRow;
    @NonNull public final ImageView jianWFram;
    @NonNull public final ImageView jianXFram;
    @NonNull public final ImageView jianYFram;
    @NonNull public final LinearLayout llAttrs;
    @NonNull public final LinearLayout llColumW;
    @NonNull public final LinearLayout llDataListing;
    @NonNull public final LinearLayout llFileName;
    @NonNull public final LinearLayout llFormAttributes;
    @NonNull public final LinearLayout llJumpPage;
    @NonNull public final LinearLayout llLatticeAttribute;
    @NonNull public final LinearLayout llNow;
    @NonNull public final LinearLayout llRowH;
    @NonNull public final ImageView next;
    @NonNull public final ImageView previous;
    @NonNull public final RadioGroup radio3;
    @NonNull public final RadioButton radio3Btn1;
    @NonNull public final RadioButton radio3Btn3;
    @NonNull public final RadioGroup radioSelect;
    @NonNull public final ShapeRadioButton rb1;
    @NonNull public final ShapeRadioButton rb2;
    @NonNull public final SeekbarControl seekbarLineSpace;
    @NonNull public final SeekbarControl seekbarWordSpace;
    @NonNull public final TextView text4;
    @NonNull public final TextView textH;
    @NonNull public final TextView textJ;
    @NonNull public final TextView textRow;
    @NonNull public final TextView textW;
    @NonNull public final TextView textX;
    @NonNull public final TextView textY;
    @NonNull public final TextView tvDataListingName;
    @NonNull public final TextView tvDatapages;
    @NonNull public final TextView tvFileName;
    @NonNull public final TextView tvNow;

    /**
     * Only bind calls this constructor, after every lookup has succeeded. The argument order must
     * match the call in bind exactly: many neighbouring parameters share a type, so a swap would
     * still compile but wire the wrong view to a field.
     */
    private FormLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeImageView btnCellSplitMerge, @NonNull Button btnSelectedForm,
            @NonNull FontSizeElementBinding elementFont, @NonNull LinearLayout formLayout,
            @NonNull ScrollView formScrollView, @NonNull CheckBox isprint,
            @NonNull ImageView ivBegin, @NonNull ImageView ivScanGetContent,
            @NonNull ImageView ivShadowe, @NonNull ImageView jiaColum, @NonNull ImageView jiaHFram,
            @NonNull ImageView jiaJ, @NonNull ImageView jiaRow, @NonNull ImageView jiaWFram,
            @NonNull ImageView jiaXFram, @NonNull ImageView jiaYFram, @NonNull ImageView jianColum,
            @NonNull ImageView jianHFram, @NonNull ImageView jianJ, @NonNull ImageView jianRow,
            @NonNull ImageView jianWFram, @NonNull ImageView jianXFram, @NonNull ImageView jianYFram,
            @NonNull LinearLayout llAttrs, @NonNull LinearLayout llColumW,
            @NonNull LinearLayout llDataListing, @NonNull LinearLayout llFileName,
            @NonNull LinearLayout llFormAttributes, @NonNull LinearLayout llJumpPage,
            @NonNull LinearLayout llLatticeAttribute, @NonNull LinearLayout llNow,
            @NonNull LinearLayout llRowH, @NonNull ImageView next, @NonNull ImageView previous,
            @NonNull RadioGroup radio3, @NonNull RadioButton radio3Btn1, @NonNull RadioButton radio3Btn3,
            @NonNull RadioGroup radioSelect, @NonNull ShapeRadioButton rb1, @NonNull ShapeRadioButton rb2,
            @NonNull SeekbarControl seekbarLineSpace, @NonNull SeekbarControl seekbarWordSpace,
            @NonNull TextView text4, @NonNull TextView textH,
            @NonNull TextView textJ, @NonNull TextView textRow,
            @NonNull TextView textW, @NonNull TextView textX,
            @NonNull TextView textY, @NonNull TextView tvDataListingName,
            @NonNull TextView tvDatapages, @NonNull TextView tvFileName,
            @NonNull TextView tvNow) {
        this.rootView = rootView;
        this.btnCellSplitMerge = btnCellSplitMerge;
        this.btnSelectedForm = btnSelectedForm;
        this.elementFont = elementFont;
        this.formLayout = formLayout;
        this.formScrollView = formScrollView;
        this.isprint = isprint;
        this.ivBegin = ivBegin;
        this.ivScanGetContent = ivScanGetContent;
        this.ivShadowe = ivShadowe;
        this.jiaColum = jiaColum;
        this.jiaHFram = jiaHFram;
        this.jiaJ = jiaJ;
        this.jiaRow = jiaRow;
        this.jiaWFram = jiaWFram;
        this.jiaXFram = jiaXFram;
        this.jiaYFram = jiaYFram;
        this.jianColum = jianColum;
        this.jianHFram = jianHFram;
        this.jianJ = jianJ;
        this.jianRow = jianRow;
        this.jianWFram = jianWFram;
        this.jianXFram = jianXFram;
        this.jianYFram = jianYFram;
        this.llAttrs = llAttrs;
        this.llColumW = llColumW;
        this.llDataListing = llDataListing;
        this.llFileName = llFileName;
        this.llFormAttributes = llFormAttributes;
        this.llJumpPage = llJumpPage;
        this.llLatticeAttribute = llLatticeAttribute;
        this.llNow = llNow;
        this.llRowH = llRowH;
        this.next = next;
        this.previous = previous;
        this.radio3 = radio3;
        this.radio3Btn1 = radio3Btn1;
        this.radio3Btn3 = radio3Btn3;
        this.radioSelect = radioSelect;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.seekbarLineSpace = seekbarLineSpace;
        this.seekbarWordSpace = seekbarWordSpace;
        this.text4 = text4;
        this.textH = textH;
        this.textJ = textJ;
        this.textRow = textRow;
        this.textW = textW;
        this.textX = textX;
        this.textY = textY;
        this.tvDataListingName = tvDataListingName;
        this.tvDatapages = tvDatapages;
        this.tvFileName = tvFileName;
        this.tvNow = tvNow;
    }

    /**
     * Satisfies the ViewBinding contract by returning the view that was passed to bind, narrowed
     * to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works on a view tree that already exists, searching for each required child with
     * findViewById from rootView downward. On success the binding holds direct references, so
     * later reads need no further searches.
     */
    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is reassigned before every search so that,
        // when the block is left early, it names exactly the view that was absent.
        int id;
        // Labelled block used as a single exit for failure: any null lookup breaks out to the
        // error path below, skipping the return. For example, if jia_row is absent, the eleven
        // lookups before it pass, id is left at jia_row, and the exception names that id.
        missingId: {
        id = R.id.btnCellSplitMerge;
        ShapeImageView btnCellSplitMerge = rootView.findViewById(id);
        // Lookups run in this fixed order, so when several views are absent only the first one in
        // the sequence is reported.
        if (btnCellSplitMerge == null) break missingId;

        id = R.id.btn_selected_form;
        Button btnSelectedForm = rootView.findViewById(id);
        if (btnSelectedForm == null) break missingId;

        id = R.id.element_font;
        View elementFontView = rootView.findViewById(id);
        // Checked before the nested bind is called, so an absent element_font is reported here
        // instead of null being passed to FontSizeElementBinding.bind.
        if (elementFontView == null) break missingId;
        // This block does not check the views inside the included part; they are resolved by
        // FontSizeElementBinding.bind.
        FontSizeElementBinding elementFont = FontSizeElementBinding.bind(elementFontView);

        // No id search here: the root itself is taken as formLayout. The cast throws
        // ClassCastException if the root is not a LinearLayout. Because it comes after the first
        // three lookups, a tree missing one of those views reports the missing id first.
        LinearLayout formLayout = (LinearLayout) rootView;

        id = R.id.formScrollView;
        ScrollView formScrollView = rootView.findViewById(id);
        if (formScrollView == null) break missingId;

        id = R.id.isprint;
        CheckBox isprint = rootView.findViewById(id);
        if (isprint == null) break missingId;

        id = R.id.iv_begin;
        ImageView ivBegin = rootView.findViewById(id);
        if (ivBegin == null) break missingId;

        id = R.id.iv_scan_get_content;
        ImageView ivScanGetContent = rootView.findViewById(id);
        if (ivScanGetContent == null) break missingId;

        id = R.id.iv_shadowe;
        ImageView ivShadowe = rootView.findViewById(id);
        if (ivShadowe == null) break missingId;

        id = R.id.jia_colum;
        ImageView jiaColum = rootView.findViewById(id);
        if (jiaColum == null) break missingId;

        id = R.id.jia_h_fram;
        ImageView jiaHFram = rootView.findViewById(id);
        if (jiaHFram == null) break missingId;

        id = R.id.jia_j;
        ImageView jiaJ = rootView.findViewById(id);
        if (jiaJ == null) break missingId;

        id = R.id.jia_row;
        ImageView jiaRow = rootView.findViewById(id);
        if (jiaRow == null) break missingId;

        id = R.id.jia_w_fram;
        ImageView jiaWFram = rootView.findViewById(id);
        if (jiaWFram == null) break missingId;

        id = R.id.jia_x_fram;
        ImageView jiaXFram = rootView.findViewById(id);
        if (jiaXFram == null) break missingId;

        id = R.id.jia_y_fram;
        ImageView jiaYFram = rootView.findViewById(id);
        if (jiaYFram == null) break missingId;

        id = R.id.jian_colum;
        ImageView jianColum = rootView.findViewById(id);
        if (jianColum == null) break missingId;

        id = R.id.jian_h_fram;
        ImageView jianHFram = rootView.findViewById(id);
        if (jianHFram == null) break missingId;

        id = R.id.jian_j;
        ImageView jianJ = rootView.findViewById(id);
        if (jianJ == null) break missingId;

        id = R.id.jian_row;
        ImageView jianRow = rootView.findViewById(id);
        if (jianRow == null) break missingId;

        id = R.id.jian_w_fram;
        ImageView jianWFram = rootView.findViewById(id);
        if (jianWFram == null) break missingId;

        id = R.id.jian_x_fram;
        ImageView jianXFram = rootView.findViewById(id);
        if (jianXFram == null) break missingId;

        id = R.id.jian_y_fram;
        ImageView jianYFram = rootView.findViewById(id);
        if (jianYFram == null) break missingId;

        // From here on the same find-then-check step repeats for every remaining view. Making
        // another view required means adding one such step, a field, a constructor parameter and
        // an argument in the matching position.
        id = R.id.ll_attrs;
        LinearLayout llAttrs = rootView.findViewById(id);
        if (llAttrs == null) {
            break missingId;
        }

        id = R.id.ll_colum_w;
        LinearLayout llColumW = rootView.findViewById(id);
        if (llColumW == null) {
            break missingId;
        }

        id = R.id.ll_data_listing;
        LinearLayout llDataListing = rootView.findViewById(id);
        if (llDataListing == null) {
            break missingId;
        }

        id = R.id.ll_file_name;
        LinearLayout llFileName = rootView.findViewById(id);
        if (llFileName == null) {
            break missingId;
        }

        id = R.id.ll_form_attributes;
        LinearLayout llFormAttributes = rootView.findViewById(id);
        if (llFormAttributes == null) {
            break missingId;
        }

        id = R.id.ll_jump_page;
        LinearLayout llJumpPage = rootView.findViewById(id);
        if (llJumpPage == null) {
            break missingId;
        }

        id = R.id.ll_lattice_attribute;
        LinearLayout llLatticeAttribute = rootView.findViewById(id);
        if (llLatticeAttribute == null) {
            break missingId;
        }

        id = R.id.ll_now;
        LinearLayout llNow = rootView.findViewById(id);
        if (llNow == null) {
            break missingId;
        }

        id = R.id.ll_row_h;
        LinearLayout llRowH = rootView.findViewById(id);
        if (llRowH == null) {
            break missingId;
        }

        id = R.id.next;
        ImageView next = rootView.findViewById(id);
        if (next == null) {
            break missingId;
        }

        id = R.id.previous;
        ImageView previous = rootView.findViewById(id);
        if (previous == null) {
            break missingId;
        }

        id = R.id.radio3;
        RadioGroup radio3 = rootView.findViewById(id);
        if (radio3 == null) {
            break missingId;
        }

        id = R.id.radio3_btn1;
        RadioButton radio3Btn1 = rootView.findViewById(id);
        if (radio3Btn1 == null) {
            break missingId;
        }

        id = R.id.radio3_btn3;
        RadioButton radio3Btn3 = rootView.findViewById(id);
        if (radio3Btn3 == null) {
            break missingId;
        }

        id = R.id.radio_select;
        RadioGroup radioSelect = rootView.findViewById(id);
        if (radioSelect == null) {
            break missingId;
        }

        id = R.id.rb1;
        ShapeRadioButton rb1 = rootView.findViewById(id);
        if (rb1 == null) {
            break missingId;
        }

        id = R.id.rb2;
        ShapeRadioButton rb2 = rootView.findViewById(id);
        if (rb2 == null) {
            break missingId;
        }

        id = R.id.seekbarLineSpace;
        SeekbarControl seekbarLineSpace = rootView.findViewById(id);
        if (seekbarLineSpace == null) {
            break missingId;
        }

        id = R.id.seekbarWordSpace;
        SeekbarControl seekbarWordSpace = rootView.findViewById(id);
        if (seekbarWordSpace == null) {
            break missingId;
        }

        id = R.id.text_4;
        TextView text4 = rootView.findViewById(id);
        if (text4 == null) {
            break missingId;
        }

        id = R.id.text_h;
        TextView textH = rootView.findViewById(id);
        if (textH == null) {
            break missingId;
        }

        id = R.id.text_j;
        TextView textJ = rootView.findViewById(id);
        if (textJ == null) {
            break missingId;
        }

        id = R.id.text_row;
        TextView textRow = rootView.findViewById(id);
        if (textRow == null) {
            break missingId;
        }

        id = R.id.text_w;
        TextView textW = rootView.findViewById(id);
        if (textW == null) {
            break missingId;
        }

        id = R.id.text_x;
        TextView textX = rootView.findViewById(id);
        if (textX == null) {
            break missingId;
        }

        id = R.id.text_y;
        TextView textY = rootView.findViewById(id);
        if (textY == null) {
            break missingId;
        }

        id = R.id.tv_data_listing_name;
        TextView tvDataListingName = rootView.findViewById(id);
        if (tvDataListingName == null) {
            break missingId;
        }

        id = R.id.tv_datapages;
        TextView tvDatapages = rootView.findViewById(id);
        if (tvDatapages == null) {
            break missingId;
        }

        id = R.id.tv_file_name;
        TextView tvFileName = rootView.findViewById(id);
        if (tvFileName == null) {
            break missingId;
        }

        id = R.id.tv_now;
        TextView tvNow = rootView.findViewById(id);
        if (tvNow == null) {
            break missingId;
        }

        // Reached only when every lookup found a view. The root is cast to LinearLayout a second
        // time for the rootView field, so rootView and formLayout hold one object.
        return new FormLayoutBinding((LinearLayout) rootView, btnCellSplitMerge, btnSelectedForm,
                elementFont, formLayout, formScrollView, isprint, ivBegin, ivScanGetContent,
                ivShadowe, jiaColum, jiaHFram, jiaJ, jiaRow, jiaWFram,
                jiaXFram, jiaYFram, jianColum, jianHFram, jianJ,
                jianRow, jianWFram, jianXFram, jianYFram, llAttrs,
                llColumW, llDataListing, llFileName, llFormAttributes, llJumpPage,
                llLatticeAttribute, llNow, llRowH, next, previous,
                radio3, radio3Btn1, radio3Btn3, radioSelect, rb1,
                rb2, seekbarLineSpace, seekbarWordSpace, text4, textH,
                textJ, textRow, textW, textX, textY,
                tvDataListingName, tvDatapages, tvFileName, tvNow);
        }
        // Turns the numeric id left by the failing step into its full resource name, so the
        // message shows package, type and entry rather than a raw number. getResourceName throws
        // Resources.NotFoundException if the id is not known to the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly filled binding.
        // Catching this exception is the only way to handle a tree that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root's layout parameters from the layout file are not
     * resolved against any container, and the new tree is not attached anywhere.
     */
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView, which would otherwise throw NullPointerException. With false, parent may be
     * null.
     */
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root
        // rather than parent. Parent is still passed so that the root gets layout parameters
        // suited to it.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        // Attaching is done here by hand instead of through inflate, which keeps root as the value
        // handed to bind. Had inflate attached it, inflate would have returned parent, and bind
        // would search and cast the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view still throws even though the tree
        // may already have been added to parent.
        return bind(root);
    }
}
