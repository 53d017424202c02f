/*
 * Binds the activity_tube_print_setting layout into one object that exposes its controls as public
 * final fields. These include image views named in Add and Sub pairs, text views, an edit text, a
 * button, two radio groups with their buttons, several container layouts and a nested binding for
 * the header. The inflate overloads inflate the layout and forward its root to bind, which can
 * also be called on an existing root. bind looks up every required view in a fixed order and
 * returns a complete instance, or throws naming the first id it could not find. The header field
 * is the only one that holds a binding rather than a view.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeRadioButton;

/**
 * Instances are created only by bind through the private constructor, after every lookup has
 * succeeded, so no field is null once the object exists.
 */
public final class TubePrintSettingBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and layoutRoot refers to the same object.
     */
    private final LinearLayout rootView;
    /**
     * Each view field is filled from a required lookup in bind and none is optional, so removing
     * any of these ids from the layout makes bind throw.
     */
    public final TextView advanceSetting;
    public final ShapeImageView btnNoLine;
    public final Button btnPrint;
    public final EditText editPrintCount;
    public final ImageView imgHalfCutDepthAdd;
    public final ImageView imgHalfCutDepthSub;
    public final ImageView imgLeftRightPrintPositionAdd;
    public final ImageView imgLeftRightPrintPositionSub;
    public final ImageView imgPrintCountAdd;
    public final ImageView imgPrintCountSub;
    public final ImageView imgPrintDensityAdd;
    public final ImageView imgPrintDensitySub;
    public final ShapeImageView imgSixNineLine;
    public final ImageView imgUpLowPrintPositionAdd;
    public final ImageView imgUpLowPrintPositionSub;
    public final LinearLayout layoutAdvanceSetting;
    public final FrameLayout layoutAdvanceSettingSwitch;
    public final LinearLayout layoutEndParagraph;
    /**
     * Holds the binding that bind creates from the view found under R.id.layoutHeader, not that
     * view itself.
     */
    public final IncludeHeaderWhiteBinding layoutHeader;
    public final LinearLayout layoutParagraphChoose;
    /**
     * Same object as rootView, obtained by casting the root instead of by an id lookup.
     */
    public final LinearLayout layoutRoot;
    public final LinearLayout layoutSixNineLine;
    public final LinearLayout layoutStartParagraph;
    public final RadioButton rdbAllNothing;
    public final RadioButton rdbDashedLine;
    public final RadioButton rdbHalfCut;
    public final ShapeRadioButton rdbOrderPriority;
    public final ShapeRadioButton rdbRepeatPriority;
    public final RadioButton rdbSolidLine;
    public final RadioGroup rgHalfCutMethod;
    public final RadioGroup rgRepeatMethod;
    public final TextView tvChoosePrinter;
    public final TextView tvEndParagraph;
    public final TextView tvHalfCutDepth;
    public final TextView tvLeftRightPrintPosition;
    public final TextView tvPrintDensity;
    public final TextView tvStartParagraph;
    public final TextView tvUpLowPrintPosition;
    /**
     * Only stores the references it is given. Argument order must match the call at the end of
     * bind: many neighbouring parameters share a type, so a swap would still compile but wire the
     * wrong view to a field.
     */
    private TubePrintSettingBinding(LinearLayout rootView, TextView advanceSetting, ShapeImageView btnNoLine, Button btnPrint, EditText editPrintCount, ImageView imgHalfCutDepthAdd, ImageView imgHalfCutDepthSub, ImageView imgLeftRightPrintPositionAdd, ImageView imgLeftRightPrintPositionSub, ImageView imgPrintCountAdd, ImageView imgPrintCountSub, ImageView imgPrintDensityAdd, ImageView imgPrintDensitySub, ShapeImageView imgSixNineLine, ImageView imgUpLowPrintPositionAdd, ImageView imgUpLowPrintPositionSub, LinearLayout layoutAdvanceSetting, FrameLayout layoutAdvanceSettingSwitch, LinearLayout layoutEndParagraph, IncludeHeaderWhiteBinding layoutHeader, LinearLayout layoutParagraphChoose, LinearLayout layoutRoot, LinearLayout layoutSixNineLine, LinearLayout layoutStartParagraph, RadioButton rdbAllNothing, RadioButton rdbDashedLine, RadioButton rdbHalfCut, ShapeRadioButton rdbOrderPriority, ShapeRadioButton rdbRepeatPriority, RadioButton rdbSolidLine, RadioGroup rgHalfCutMethod, RadioGroup rgRepeatMethod, TextView tvChoosePrinter, TextView tvEndParagraph, TextView tvHalfCutDepth, TextView tvLeftRightPrintPosition, TextView tvPrintDensity, TextView tvStartParagraph, TextView tvUpLowPrintPosition) {
        this.rootView = rootView;
        this.advanceSetting = advanceSetting;
        this.btnNoLine = btnNoLine;
        this.btnPrint = btnPrint;
        this.editPrintCount = editPrintCount;
        this.imgHalfCutDepthAdd = imgHalfCutDepthAdd;
        this.imgHalfCutDepthSub = imgHalfCutDepthSub;
        this.imgLeftRightPrintPositionAdd = imgLeftRightPrintPositionAdd;
        this.imgLeftRightPrintPositionSub = imgLeftRightPrintPositionSub;
        this.imgPrintCountAdd = imgPrintCountAdd;
        this.imgPrintCountSub = imgPrintCountSub;
        this.imgPrintDensityAdd = imgPrintDensityAdd;
        this.imgPrintDensitySub = imgPrintDensitySub;
        this.imgSixNineLine = imgSixNineLine;
        this.imgUpLowPrintPositionAdd = imgUpLowPrintPositionAdd;
        this.imgUpLowPrintPositionSub = imgUpLowPrintPositionSub;
        this.layoutAdvanceSetting = layoutAdvanceSetting;
        this.layoutAdvanceSettingSwitch = layoutAdvanceSettingSwitch;
        this.layoutEndParagraph = layoutEndParagraph;
        this.layoutHeader = layoutHeader;
        this.layoutParagraphChoose = layoutParagraphChoose;
        this.layoutRoot = layoutRoot;
        this.layoutSixNineLine = layoutSixNineLine;
        this.layoutStartParagraph = layoutStartParagraph;
        this.rdbAllNothing = rdbAllNothing;
        this.rdbDashedLine = rdbDashedLine;
        this.rdbHalfCut = rdbHalfCut;
        this.rdbOrderPriority = rdbOrderPriority;
        this.rdbRepeatPriority = rdbRepeatPriority;
        this.rdbSolidLine = rdbSolidLine;
        this.rgHalfCutMethod = rgHalfCutMethod;
        this.rgRepeatMethod = rgRepeatMethod;
        this.tvChoosePrinter = tvChoosePrinter;
        this.tvEndParagraph = tvEndParagraph;
        this.tvHalfCutDepth = tvHalfCutDepth;
        this.tvLeftRightPrintPosition = tvLeftRightPrintPosition;
        this.tvPrintDensity = tvPrintDensity;
        this.tvStartParagraph = tvStartParagraph;
        this.tvUpLowPrintPosition = tvUpLowPrintPosition;
    }

    /**
     * Returns the root as LinearLayout, relying on the cast bind applies before constructing.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no container layout params and stays detached.
     */
    public static TubePrintSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TubePrintSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so inflate returns the layout's root, which bind needs.
        // Attachment, if requested, is done by addView next and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_tube_print_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TubePrintSettingBinding bind(View rootView) {
        // Leaving this block means the view with the current id is missing.
        int id;
        // Lookups run in field order, from advanceSetting to tvUpLowPrintPosition. Because id is
        // rewritten just before each search and the first null breaks out, only the earliest
        // missing view in that order is reported when several are absent.
        missingId: {
            id = R.id.advanceSetting;
            // findViewById checks the root and its descendants and casts its result to the
            // declared type, so a view of another class under this id throws ClassCastException
            // rather than breaking out.
            TextView advanceSetting = rootView.findViewById(id);
            if (advanceSetting == null) {
                break missingId;
            }

            id = R.id.btnNoLine;
            // Looked up as ShapeImageView, so the layout must declare this id with that class or a
            // subclass.
            ShapeImageView btnNoLine = rootView.findViewById(id);
            if (btnNoLine == null) {
                break missingId;
            }

            id = R.id.btnPrint;
            Button btnPrint = rootView.findViewById(id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.editPrintCount;
            EditText editPrintCount = rootView.findViewById(id);
            if (editPrintCount == null) {
                break missingId;
            }

            id = R.id.imgHalfCutDepthAdd;
            ImageView imgHalfCutDepthAdd = rootView.findViewById(id);
            if (imgHalfCutDepthAdd == null) {
                break missingId;
            }

            id = R.id.imgHalfCutDepthSub;
            ImageView imgHalfCutDepthSub = rootView.findViewById(id);
            if (imgHalfCutDepthSub == null) {
                break missingId;
            }

            id = R.id.imgLeftRightPrintPositionAdd;
            ImageView imgLeftRightPrintPositionAdd = rootView.findViewById(id);
            if (imgLeftRightPrintPositionAdd == null) {
                break missingId;
            }

            id = R.id.imgLeftRightPrintPositionSub;
            ImageView imgLeftRightPrintPositionSub = rootView.findViewById(id);
            if (imgLeftRightPrintPositionSub == null) {
                break missingId;
            }

            id = R.id.imgPrintCountAdd;
            ImageView imgPrintCountAdd = rootView.findViewById(id);
            if (imgPrintCountAdd == null) {
                break missingId;
            }

            id = R.id.imgPrintCountSub;
            ImageView imgPrintCountSub = rootView.findViewById(id);
            if (imgPrintCountSub == null) {
                break missingId;
            }

            id = R.id.imgPrintDensityAdd;
            ImageView imgPrintDensityAdd = rootView.findViewById(id);
            if (imgPrintDensityAdd == null) {
                break missingId;
            }

            id = R.id.imgPrintDensitySub;
            ImageView imgPrintDensitySub = rootView.findViewById(id);
            if (imgPrintDensitySub == null) {
                break missingId;
            }

            id = R.id.imgSixNineLine;
            ShapeImageView imgSixNineLine = rootView.findViewById(id);
            if (imgSixNineLine == null) {
                break missingId;
            }

            id = R.id.imgUpLowPrintPositionAdd;
            ImageView imgUpLowPrintPositionAdd = rootView.findViewById(id);
            if (imgUpLowPrintPositionAdd == null) {
                break missingId;
            }

            id = R.id.imgUpLowPrintPositionSub;
            ImageView imgUpLowPrintPositionSub = rootView.findViewById(id);
            if (imgUpLowPrintPositionSub == null) {
                break missingId;
            }

            id = R.id.layoutAdvanceSetting;
            // Container layouts are looked up by id like the controls; only the root itself is
            // cast rather than searched.
            LinearLayout layoutAdvanceSetting = rootView.findViewById(id);
            if (layoutAdvanceSetting == null) {
                break missingId;
            }

            id = R.id.layoutAdvanceSettingSwitch;
            FrameLayout layoutAdvanceSettingSwitch = rootView.findViewById(id);
            if (layoutAdvanceSettingSwitch == null) {
                break missingId;
            }

            id = R.id.layoutEndParagraph;
            LinearLayout layoutEndParagraph = rootView.findViewById(id);
            if (layoutEndParagraph == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            // Kept as a plain View because it is passed straight to IncludeHeaderWhiteBinding.bind
            // rather than stored.
            View layoutHeader = rootView.findViewById(id);
            if (layoutHeader == null) {
                break missingId;
            }
            // Runs only after the null check, so it never receives null. If it throws, the
            // exception propagates out of this bind before the remaining lookups run.
            IncludeHeaderWhiteBinding binding_layoutHeader = IncludeHeaderWhiteBinding.bind(layoutHeader);

            id = R.id.layoutParagraphChoose;
            LinearLayout layoutParagraphChoose = rootView.findViewById(id);
            if (layoutParagraphChoose == null) {
                break missingId;
            }

            // No id is assigned for this step, so it cannot lead to the missing-view error. A root
            // that is not a LinearLayout fails here with ClassCastException.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.layoutSixNineLine;
            LinearLayout layoutSixNineLine = rootView.findViewById(id);
            if (layoutSixNineLine == null) {
                break missingId;
            }

            id = R.id.layoutStartParagraph;
            LinearLayout layoutStartParagraph = rootView.findViewById(id);
            if (layoutStartParagraph == null) {
                break missingId;
            }

            id = R.id.rdbAllNothing;
            // Each radio button is found directly under the root by its own id, not through its
            // group, so findViewById reaches it however deeply it is nested.
            RadioButton rdbAllNothing = rootView.findViewById(id);
            if (rdbAllNothing == null) {
                break missingId;
            }

            id = R.id.rdbDashedLine;
            RadioButton rdbDashedLine = rootView.findViewById(id);
            if (rdbDashedLine == null) {
                break missingId;
            }

            id = R.id.rdbHalfCut;
            RadioButton rdbHalfCut = rootView.findViewById(id);
            if (rdbHalfCut == null) {
                break missingId;
            }

            id = R.id.rdbOrderPriority;
            // These two lookups require the layout to use ShapeRadioButton for their ids, unlike
            // the plain RadioButton lookups around them.
            ShapeRadioButton rdbOrderPriority = rootView.findViewById(id);
            if (rdbOrderPriority == null) {
                break missingId;
            }

            id = R.id.rdbRepeatPriority;
            ShapeRadioButton rdbRepeatPriority = rootView.findViewById(id);
            if (rdbRepeatPriority == null) {
                break missingId;
            }

            id = R.id.rdbSolidLine;
            RadioButton rdbSolidLine = rootView.findViewById(id);
            if (rdbSolidLine == null) {
                break missingId;
            }

            id = R.id.rgHalfCutMethod;
            // The groups and the buttons inside them are looked up independently, so each needs
            // its own id in the layout.
            RadioGroup rgHalfCutMethod = rootView.findViewById(id);
            if (rgHalfCutMethod == null) {
                break missingId;
            }

            id = R.id.rgRepeatMethod;
            RadioGroup rgRepeatMethod = rootView.findViewById(id);
            if (rgRepeatMethod == null) {
                break missingId;
            }

            id = R.id.tvChoosePrinter;
            TextView tvChoosePrinter = rootView.findViewById(id);
            if (tvChoosePrinter == null) {
                break missingId;
            }

            id = R.id.tvEndParagraph;
            TextView tvEndParagraph = rootView.findViewById(id);
            if (tvEndParagraph == null) {
                break missingId;
            }

            id = R.id.tvHalfCutDepth;
            TextView tvHalfCutDepth = rootView.findViewById(id);
            if (tvHalfCutDepth == null) {
                break missingId;
            }

            id = R.id.tvLeftRightPrintPosition;
            TextView tvLeftRightPrintPosition = rootView.findViewById(id);
            if (tvLeftRightPrintPosition == null) {
                break missingId;
            }

            id = R.id.tvPrintDensity;
            TextView tvPrintDensity = rootView.findViewById(id);
            if (tvPrintDensity == null) {
                break missingId;
            }

            id = R.id.tvStartParagraph;
            TextView tvStartParagraph = rootView.findViewById(id);
            if (tvStartParagraph == null) {
                break missingId;
            }

            id = R.id.tvUpLowPrintPosition;
            // Last required view; once it is found every reference is non-null and the constructor
            // can run.
            TextView tvUpLowPrintPosition = rootView.findViewById(id);
            if (tvUpLowPrintPosition == null) {
                break missingId;
            }

            // layoutRoot and the first argument are the same root. The header is passed as
            // binding_layoutHeader, the binding, not the raw view found earlier.
            return new TubePrintSettingBinding((LinearLayout) rootView, advanceSetting, btnNoLine,
                    btnPrint, editPrintCount, imgHalfCutDepthAdd, imgHalfCutDepthSub,
                    imgLeftRightPrintPositionAdd, imgLeftRightPrintPositionSub, imgPrintCountAdd,
                    imgPrintCountSub, imgPrintDensityAdd, imgPrintDensitySub, imgSixNineLine,
                    imgUpLowPrintPositionAdd, imgUpLowPrintPositionSub, layoutAdvanceSetting,
                    layoutAdvanceSettingSwitch, layoutEndParagraph, binding_layoutHeader,
                    layoutParagraphChoose, layoutRoot, layoutSixNineLine, layoutStartParagraph,
                    rdbAllNothing, rdbDashedLine, rdbHalfCut, rdbOrderPriority, rdbRepeatPriority,
                    rdbSolidLine, rgHalfCutMethod, rgRepeatMethod, tvChoosePrinter, tvEndParagraph,
                    tvHalfCutDepth, tvLeftRightPrintPosition, tvPrintDensity, tvStartParagraph,
                    tvUpLowPrintPosition);
        }
        // Reached only by a break; getResourceName turns the integer id into its resource name.
        // For example, a missing rgRepeatMethod yields the message prefix followed by that id's
        // full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
