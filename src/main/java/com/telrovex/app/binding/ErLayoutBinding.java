/*
 * Binds the er_layout layout to typed fields: inflate builds the view tree detached, attaches it
 * to a parent only on request, then hands it to bind. bind casts the root to LinearLayout and
 * finds each required descendant by ID in a fixed order. At the first lookup that returns null it
 * throws a NullPointerException naming that ID; otherwise the private constructor stores every
 * view. The fields are final and non-null for the binding's life, so callers can use them without
 * checks.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class ErLayoutBinding implements ViewBinding {
    /**
     * The layout's top view; bind requires it to be a LinearLayout and stores the same object in
     * erLayout.
     */
    private final LinearLayout rootView;

    /**
     * Looked up first in bind, so when it is absent the exception names its ID before any other.
     */
    public final RadioButton bt1;

    /**
     * Required CheckBox; a view with this ID of another type makes the assignment in bind throw
     * ClassCastException instead of the missing-view error.
     */
    public final CheckBox cbShowQrCodeLogo;

    /**
     * The same object as rootView, and the only field bind fills without a lookup or null check.
     */
    public final LinearLayout erLayout;

    /**
     * Required ScrollView, looked up right after the root is cast into erLayout.
     */
    public final ScrollView erScrollView;

    /**
     * Required CheckBox, checked after erScrollView, so a layout missing both reports
     * erScrollView.
     */
    public final CheckBox isprint;

    /**
     * Required ImageView; bind reaches it only after the four views before it were found.
     */
    public final ImageView ivBegin;

    public final ImageView ivScanGetContent;

    public final ImageView ivShadowe;

    /**
     * The eight jia and jian image fields are looked up as H, W, X, Y for jia, then the same four
     * for jian.
     */
    public final ImageView jiaHQr;

    public final ImageView jiaWQr;

    public final ImageView jiaXQr;

    public final ImageView jiaYQr;

    public final ImageView jianHQr;

    public final ImageView jianWQr;

    public final ImageView jianXQr;

    public final ImageView jianYQr;

    /**
     * Typed as plain View, so any view class with this ID passes; its ID is resolved through a
     * different R class than the rest.
     */
    public final View line1;

    /**
     * Also a plain View, but its ID comes from the same R class as most other fields.
     */
    public final View line2;

    /**
     * Required LinearLayout; a subclass of LinearLayout also passes the implicit cast in bind.
     */
    public final LinearLayout llAttrs;

    public final LinearLayout llDataListing;

    public final LinearLayout llFileName;

    public final LinearLayout llJumpPage;

    public final LinearLayout llNow;

    /**
     * Must be a ShapeLinearLayout, not just any LinearLayout, because the field is typed to that
     * subclass.
     */
    public final ShapeLinearLayout llSwitchTextPostion;

    public final LinearLayout llTextAlign;

    /**
     * Also a ShapeLinearLayout, checked after llTextAlign.
     */
    public final ShapeLinearLayout llTextSize;

    /**
     * Required ImageView, found just before previous.
     */
    public final ImageView next;

    public final ImageView previous;

    /**
     * Required RadioGroup; bind checks radio1 and radio3 before the two radio3 buttons.
     */
    public final RadioGroup radio1;

    public final RadioGroup radio3;

    /**
     * Only radio3_btn1 and radio3_btn3 get fields; other children of radio3 are reachable only
     * through the group.
     */
    public final RadioButton radio3Btn1;

    public final RadioButton radio3Btn3;

    public final RadioGroup radioTextMode;

    /**
     * Required RadioGroup, checked before the three position buttons below.
     */
    public final RadioGroup rgTextPosition;

    /**
     * The three position buttons must each be a ShapeRadioButton and are checked in the order
     * down, no, up.
     */
    public final ShapeRadioButton rgTextPositionDown;

    public final ShapeRadioButton rgTextPositionNo;

    public final ShapeRadioButton rgTextPositionUp;

    /**
     * Required RelativeLayout, checked just before seekbarFontSize.
     */
    public final RelativeLayout rlEncodingFormat;

    /**
     * Must be a SeekbarControl from this app's own view package; an ordinary SeekBar with this ID
     * throws ClassCastException in bind.
     */
    public final SeekbarControl seekbarFontSize;

    /**
     * The four text fields are checked as H, W, X, Y, matching the order of the image fields.
     */
    public final TextView textHQr;

    public final TextView textWQr;

    public final TextView textXQr;

    public final TextView textYQr;

    /**
     * Required TextView; the six tv fields are checked last, in the order they are declared here.
     */
    public final TextView tvDataListingName;

    public final TextView tvDatapages;

    public final TextView tvEncodingFormat;

    public final TextView tvFileName;

    public final TextView tvFont;

    /**
     * The last lookup in bind, so it is checked only when every other view was found.
     */
    public final TextView tvNow;

    private ErLayoutBinding(LinearLayout rootView, RadioButton bt1, CheckBox cbShowQrCodeLogo,
            LinearLayout erLayout, ScrollView erScrollView, CheckBox isprint, ImageView ivBegin,
            ImageView ivScanGetContent, ImageView ivShadowe, ImageView jiaHQr, ImageView jiaWQr,
            ImageView jiaXQr, ImageView jiaYQr, ImageView jianHQr, ImageView jianWQr,
            ImageView jianXQr, ImageView jianYQr, View line1, View line2, LinearLayout llAttrs,
            LinearLayout llDataListing, LinearLayout llFileName, LinearLayout llJumpPage,
            LinearLayout llNow, ShapeLinearLayout llSwitchTextPostion, LinearLayout llTextAlign,
            ShapeLinearLayout llTextSize, ImageView next, ImageView previous, RadioGroup radio1,
            RadioGroup radio3, RadioButton radio3Btn1, RadioButton radio3Btn3,
            RadioGroup radioTextMode, RadioGroup rgTextPosition, ShapeRadioButton rgTextPositionDown,
            ShapeRadioButton rgTextPositionNo, ShapeRadioButton rgTextPositionUp,
            RelativeLayout rlEncodingFormat, SeekbarControl seekbarFontSize, TextView textHQr,
            TextView textWQr, TextView textXQr, TextView textYQr, TextView tvDataListingName,
            TextView tvDatapages, TextView tvEncodingFormat, TextView tvFileName, TextView tvFont,
            TextView tvNow) {
        // Only stores the views bind already found; since the constructor is private, every
        // instance comes from bind with every field non-null.
        this.rootView = rootView;
        this.bt1 = bt1;
        this.cbShowQrCodeLogo = cbShowQrCodeLogo;
        this.erLayout = erLayout;
        this.erScrollView = erScrollView;
        this.isprint = isprint;
        this.ivBegin = ivBegin;
        this.ivScanGetContent = ivScanGetContent;
        this.ivShadowe = ivShadowe;
        this.jiaHQr = jiaHQr;
        this.jiaWQr = jiaWQr;
        this.jiaXQr = jiaXQr;
        this.jiaYQr = jiaYQr;
        this.jianHQr = jianHQr;
        this.jianWQr = jianWQr;
        this.jianXQr = jianXQr;
        this.jianYQr = jianYQr;
        this.line1 = line1;
        this.line2 = line2;
        this.llAttrs = llAttrs;
        this.llDataListing = llDataListing;
        this.llFileName = llFileName;
        this.llJumpPage = llJumpPage;
        this.llNow = llNow;
        this.llSwitchTextPostion = llSwitchTextPostion;
        this.llTextAlign = llTextAlign;
        this.llTextSize = llTextSize;
        this.next = next;
        this.previous = previous;
        this.radio1 = radio1;
        this.radio3 = radio3;
        this.radio3Btn1 = radio3Btn1;
        this.radio3Btn3 = radio3Btn3;
        this.radioTextMode = radioTextMode;
        this.rgTextPosition = rgTextPosition;
        this.rgTextPositionDown = rgTextPositionDown;
        this.rgTextPositionNo = rgTextPositionNo;
        this.rgTextPositionUp = rgTextPositionUp;
        this.rlEncodingFormat = rlEncodingFormat;
        this.seekbarFontSize = seekbarFontSize;
        this.textHQr = textHQr;
        this.textWQr = textWQr;
        this.textXQr = textXQr;
        this.textYQr = textYQr;
        this.tvDataListingName = tvDataListingName;
        this.tvDatapages = tvDatapages;
        this.tvEncodingFormat = tvEncodingFormat;
        this.tvFileName = tvFileName;
        this.tvFont = tvFont;
        this.tvNow = tvNow;
    }

    /**
     * Returns the same object held in erLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached binding; the caller must add getRoot() to a view hierarchy itself.
     */
    public static ErLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ErLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout itself, not the parent; when
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.er_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the 48 looked-up views in a fixed order and stops at the first missing one, so the
     * later views are never tried.
     */
    public static ErLayoutBinding bind(View rootView) {
        int id;
        // Every lookup first stores its ID in id; a break leaves id holding the one that failed.
        // For example, if the layout lacks isprint, bt1, cbShowQrCodeLogo and erScrollView pass,
        // id becomes R.id.isprint, the lookup returns null, and the break skips to the throw with
        // that ID.
        missingId: {
            id = R.id.bt1;
            RadioButton bt1 = rootView.findViewById(id);
            if (bt1 == null) {
                break missingId;
            }

            id = R.id.cb_show_qr_code_logo;
            CheckBox cbShowQrCodeLogo = rootView.findViewById(id);
            if (cbShowQrCodeLogo == null) {
                break missingId;
            }

            // The root is cast here without a lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view error.
            LinearLayout erLayout = (LinearLayout) rootView;

            id = R.id.erScrollView;
            ScrollView erScrollView = rootView.findViewById(id);
            if (erScrollView == null) {
                break missingId;
            }

            id = R.id.isprint;
            CheckBox isprint = rootView.findViewById(id);
            if (isprint == null) {
                break missingId;
            }

            id = R.id.iv_begin;
            ImageView ivBegin = rootView.findViewById(id);
            if (ivBegin == null) {
                break missingId;
            }

            id = R.id.iv_scan_get_content;
            ImageView ivScanGetContent = rootView.findViewById(id);
            if (ivScanGetContent == null) {
                break missingId;
            }

            id = R.id.iv_shadowe;
            ImageView ivShadowe = rootView.findViewById(id);
            if (ivShadowe == null) {
                break missingId;
            }

            id = R.id.jia_h_qr;
            ImageView jiaHQr = rootView.findViewById(id);
            if (jiaHQr == null) {
                break missingId;
            }

            id = R.id.jia_w_qr;
            ImageView jiaWQr = rootView.findViewById(id);
            if (jiaWQr == null) {
                break missingId;
            }

            id = R.id.jia_x_qr;
            ImageView jiaXQr = rootView.findViewById(id);
            if (jiaXQr == null) {
                break missingId;
            }

            id = R.id.jia_y_qr;
            ImageView jiaYQr = rootView.findViewById(id);
            if (jiaYQr == null) {
                break missingId;
            }

            id = R.id.jian_h_qr;
            ImageView jianHQr = rootView.findViewById(id);
            if (jianHQr == null) {
                break missingId;
            }

            id = R.id.jian_w_qr;
            ImageView jianWQr = rootView.findViewById(id);
            if (jianWQr == null) {
                break missingId;
            }

            id = R.id.jian_x_qr;
            ImageView jianXQr = rootView.findViewById(id);
            if (jianXQr == null) {
                break missingId;
            }

            id = R.id.jian_y_qr;
            ImageView jianYQr = rootView.findViewById(id);
            if (jianYQr == null) {
                break missingId;
            }

            // This ID is taken from a different R class than its neighbours, so it must match the
            // ID the layout actually gives line1.
            id = butterknife.R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_attrs;
            LinearLayout llAttrs = rootView.findViewById(id);
            if (llAttrs == null) {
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

            id = R.id.ll_jump_page;
            LinearLayout llJumpPage = rootView.findViewById(id);
            if (llJumpPage == null) {
                break missingId;
            }

            id = R.id.ll_now;
            LinearLayout llNow = rootView.findViewById(id);
            if (llNow == null) {
                break missingId;
            }

            id = R.id.ll_switch_text_postion;
            ShapeLinearLayout llSwitchTextPostion = rootView.findViewById(id);
            if (llSwitchTextPostion == null) {
                break missingId;
            }

            id = R.id.ll_text_align;
            LinearLayout llTextAlign = rootView.findViewById(id);
            if (llTextAlign == null) {
                break missingId;
            }

            id = R.id.ll_text_size;
            ShapeLinearLayout llTextSize = rootView.findViewById(id);
            if (llTextSize == null) {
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

            id = R.id.radio1;
            RadioGroup radio1 = rootView.findViewById(id);
            if (radio1 == null) {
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

            id = R.id.radio_text_mode;
            RadioGroup radioTextMode = rootView.findViewById(id);
            if (radioTextMode == null) {
                break missingId;
            }

            id = R.id.rg_text_position;
            RadioGroup rgTextPosition = rootView.findViewById(id);
            if (rgTextPosition == null) {
                break missingId;
            }

            id = R.id.rg_text_position_down;
            ShapeRadioButton rgTextPositionDown = rootView.findViewById(id);
            if (rgTextPositionDown == null) {
                break missingId;
            }

            id = R.id.rg_text_position_no;
            ShapeRadioButton rgTextPositionNo = rootView.findViewById(id);
            if (rgTextPositionNo == null) {
                break missingId;
            }

            id = R.id.rg_text_position_up;
            ShapeRadioButton rgTextPositionUp = rootView.findViewById(id);
            if (rgTextPositionUp == null) {
                break missingId;
            }

            id = R.id.rl_encoding_format;
            RelativeLayout rlEncodingFormat = rootView.findViewById(id);
            if (rlEncodingFormat == null) {
                break missingId;
            }

            // The assignment casts to SeekbarControl; a view of another type with this ID fails
            // here before the null check.
            id = R.id.seekbarFontSize;
            SeekbarControl seekbarFontSize = rootView.findViewById(id);
            if (seekbarFontSize == null) {
                break missingId;
            }

            id = R.id.text_h_qr;
            TextView textHQr = rootView.findViewById(id);
            if (textHQr == null) {
                break missingId;
            }

            id = R.id.text_w_qr;
            TextView textWQr = rootView.findViewById(id);
            if (textWQr == null) {
                break missingId;
            }

            id = R.id.text_x_qr;
            TextView textXQr = rootView.findViewById(id);
            if (textXQr == null) {
                break missingId;
            }

            id = R.id.text_y_qr;
            TextView textYQr = rootView.findViewById(id);
            if (textYQr == null) {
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

            id = R.id.tv_encoding_format;
            TextView tvEncodingFormat = rootView.findViewById(id);
            if (tvEncodingFormat == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = rootView.findViewById(id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_font;
            TextView tvFont = rootView.findViewById(id);
            if (tvFont == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all 48 lookups succeeded.
            id = R.id.tv_now;
            TextView tvNow = rootView.findViewById(id);
            if (tvNow == null) {
                break missingId;
            }

            // rootView is cast a second time here; it is the same object already cast into
            // erLayout.
            return new ErLayoutBinding((LinearLayout) rootView, bt1, cbShowQrCodeLogo, erLayout,
                    erScrollView, isprint, ivBegin, ivScanGetContent, ivShadowe, jiaHQr, jiaWQr,
                    jiaXQr, jiaYQr, jianHQr, jianWQr, jianXQr, jianYQr, line1, line2, llAttrs,
                    llDataListing, llFileName, llJumpPage, llNow, llSwitchTextPostion, llTextAlign,
                    llTextSize, next, previous, radio1, radio3, radio3Btn1, radio3Btn3,
                    radioTextMode, rgTextPosition, rgTextPositionDown, rgTextPositionNo,
                    rgTextPositionUp, rlEncodingFormat, seekbarFontSize, textHQr, textWQr, textXQr,
                    textYQr, tvDataListingName, tvDatapages, tvEncodingFormat, tvFileName, tvFont,
                    tvNow);
        }
        // Reached only through a break; getResourceName turns the stored id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
