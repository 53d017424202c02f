/*
 * Binds the layout_attr_typeface layout into an object whose public final fields hold four check
 * boxes, a radio group with four radio buttons, a SeekbarControl, a text view and the LinearLayout
 * root. The inflate overloads inflate that layout and pass its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up each required view by id and either returns a
 * complete instance or throws, so no field is ever null.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class AttrTypefaceBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Assigned once by the private constructor, which only bind calls after every lookup has
     * succeeded, so these references never change afterwards.
     */
    public final CheckBox cboxFontBlod;
    public final CheckBox cboxFontItalic;
    public final CheckBox cboxFontStrike;
    public final CheckBox cboxFontUnderLine;
    /**
     * Same object as rootView, because bind casts the root instead of searching for an id.
     */
    public final LinearLayout layoutRoot;
    public final RadioButton rdbAlignCenter;
    public final RadioButton rdbAlignLeft;
    public final RadioButton rdbAlignLeftRight;
    public final RadioButton rdbAlignRight;
    public final RadioGroup rgTextAlign;
    public final SeekbarControl seekbarFontSize;
    public final TextView tvFontName;
    private AttrTypefaceBinding(LinearLayout rootView, CheckBox cboxFontBlod, CheckBox cboxFontItalic, CheckBox cboxFontStrike, CheckBox cboxFontUnderLine, LinearLayout layoutRoot, RadioButton rdbAlignCenter, RadioButton rdbAlignLeft, RadioButton rdbAlignLeftRight, RadioButton rdbAlignRight, RadioGroup rgTextAlign, SeekbarControl seekbarFontSize, TextView tvFontName) {
        this.rootView = rootView;
        this.cboxFontBlod = cboxFontBlod;
        this.cboxFontItalic = cboxFontItalic;
        this.cboxFontStrike = cboxFontStrike;
        this.cboxFontUnderLine = cboxFontUnderLine;
        this.layoutRoot = layoutRoot;
        this.rdbAlignCenter = rdbAlignCenter;
        this.rdbAlignLeft = rdbAlignLeft;
        this.rdbAlignLeftRight = rdbAlignLeftRight;
        this.rdbAlignRight = rdbAlignRight;
        this.rgTextAlign = rgTextAlign;
        this.seekbarFontSize = seekbarFontSize;
        this.tvFontName = tvFontName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached.
     */
    public static AttrTypefaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AttrTypefaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's root, which bind needs,
        // while parent still supplies layout params. Attaching is done by addView next, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_attr_typeface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AttrTypefaceBinding bind(View rootView) {
        // Leaving this block means the view with the current id is missing.
        int id;
        // Lookups run in field order and each one writes id just before searching. If both
        // cboxFontItalic and tvFontName are absent, the first null breaks out, so only
        // cboxFontItalic is reported.
        missingId: {
            id = R.id.cboxFontBlod;
            // findViewById searches the root and its descendants and casts its result to CheckBox,
            // so a view of another class under this id throws ClassCastException instead of
            // reaching the null check.
            CheckBox cboxFontBlod = rootView.findViewById(id);
            if (cboxFontBlod == null) {
                break missingId;
            }

            id = R.id.cboxFontItalic;
            CheckBox cboxFontItalic = rootView.findViewById(id);
            if (cboxFontItalic == null) {
                break missingId;
            }

            id = R.id.cboxFontStrike;
            CheckBox cboxFontStrike = rootView.findViewById(id);
            if (cboxFontStrike == null) {
                break missingId;
            }

            id = R.id.cboxFontUnderLine;
            CheckBox cboxFontUnderLine = rootView.findViewById(id);
            if (cboxFontUnderLine == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException. This step sets
            // no id, so it has no path to the missing-view error.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.rdbAlignCenter;
            RadioButton rdbAlignCenter = rootView.findViewById(id);
            if (rdbAlignCenter == null) {
                break missingId;
            }

            id = R.id.rdbAlignLeft;
            RadioButton rdbAlignLeft = rootView.findViewById(id);
            if (rdbAlignLeft == null) {
                break missingId;
            }

            id = R.id.rdbAlignLeftRight;
            RadioButton rdbAlignLeftRight = rootView.findViewById(id);
            if (rdbAlignLeftRight == null) {
                break missingId;
            }

            id = R.id.rdbAlignRight;
            RadioButton rdbAlignRight = rootView.findViewById(id);
            if (rdbAlignRight == null) {
                break missingId;
            }

            id = R.id.rgTextAlign;
            RadioGroup rgTextAlign = rootView.findViewById(id);
            if (rgTextAlign == null) {
                break missingId;
            }

            id = R.id.seekbarFontSize;
            SeekbarControl seekbarFontSize = rootView.findViewById(id);
            if (seekbarFontSize == null) {
                break missingId;
            }

            id = R.id.tvFontName;
            TextView tvFontName = rootView.findViewById(id);
            if (tvFontName == null) {
                break missingId;
            }

            return new AttrTypefaceBinding((LinearLayout) rootView, cboxFontBlod, cboxFontItalic,
                    cboxFontStrike, cboxFontUnderLine, layoutRoot, rdbAlignCenter, rdbAlignLeft,
                    rdbAlignLeftRight, rdbAlignRight, rgTextAlign, seekbarFontSize, tvFontName);
        }
        // Reached only through a break; getResourceName turns the stored integer id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
