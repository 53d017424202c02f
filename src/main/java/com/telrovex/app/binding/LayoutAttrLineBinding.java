/*
 * Gives typed access to the views of layout_attr_line: two RadioGroups, three ShapeRadioButtons,
 * two SeekbarControl widgets and a nested LinearLayout. Callers get an instance from inflate,
 * which creates the tree and delegates to bind, or from bind on a tree that already exists. bind
 * checks each required child in a fixed order and throws on the first one missing. The root
 * LinearLayout is exposed twice, through getRoot and as layoutRoot, and both are the same object.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class LayoutAttrLineBinding implements ViewBinding{
    private final LinearLayout root;

    /**
     * Same object as root, because bind casts rootView for both; it is not looked up by ID.
     */
    public final LinearLayout layoutRoot;

    public final LinearLayout layoutTypeface;

    public final ShapeRadioButton rdbLineDash;

    public final ShapeRadioButton rdbLineSolid;

    public final RadioGroup rdbLineStyle;

    public final ShapeRadioButton rdbStyle;

    public final RadioGroup rgSettingOptions;

    public final SeekbarControl seekbarLineDash;

    public final SeekbarControl seekbarLineSize;

    /**
     * Private so that the only way in is bind, which passes each argument only after it has been
     * found non-null.
     */
    private LayoutAttrLineBinding(LinearLayout root, LinearLayout layoutRoot,
            LinearLayout layoutTypeface, ShapeRadioButton rdbLineDash,
            ShapeRadioButton rdbLineSolid, RadioGroup rdbLineStyle, ShapeRadioButton rdbStyle,
            RadioGroup rgSettingOptions, SeekbarControl seekbarLineDash,
            SeekbarControl seekbarLineSize) {
        this.root = root;
        this.layoutRoot = layoutRoot;
        this.layoutTypeface = layoutTypeface;
        this.rdbLineDash = rdbLineDash;
        this.rdbLineSolid = rdbLineSolid;
        this.rdbLineStyle = rdbLineStyle;
        this.rdbStyle = rdbStyle;
        this.rgSettingOptions = rgSettingOptions;
        this.seekbarLineDash = seekbarLineDash;
        this.seekbarLineSize = seekbarLineSize;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static LayoutAttrLineBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container; use the three-argument
        // form when the root will be placed inside one.
        return inflate(inflater, null, false);
    }

    public static LayoutAttrLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false still lets it supply layout params, and attachment happens
        // only below; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_attr_line, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAttrLineBinding bind(View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any child is searched.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            // findViewById searches the root and all its descendants, so these IDs may sit at any
            // depth in the layout.
            id = R.id.layoutTypeface;
            LinearLayout layoutTypeface = rootView.findViewById(id);
            if (layoutTypeface == null) {
                break missingId;
            }

            id = R.id.rdbLineDash;
            // The generic result of findViewById is cast at this assignment, so a view with this
            // ID but of another class throws ClassCastException instead of taking the break.
            ShapeRadioButton rdbLineDash = rootView.findViewById(id);
            if (rdbLineDash == null) {
                break missingId;
            }

            id = R.id.rdbLineSolid;
            ShapeRadioButton rdbLineSolid = rootView.findViewById(id);
            if (rdbLineSolid == null) {
                break missingId;
            }

            id = R.id.rdbLineStyle;
            RadioGroup rdbLineStyle = rootView.findViewById(id);
            if (rdbLineStyle == null) {
                break missingId;
            }

            id = R.id.rdbStyle;
            ShapeRadioButton rdbStyle = rootView.findViewById(id);
            if (rdbStyle == null) {
                break missingId;
            }

            id = R.id.rgSettingOptions;
            RadioGroup rgSettingOptions = rootView.findViewById(id);
            if (rgSettingOptions == null) {
                break missingId;
            }

            id = R.id.seekbarLineDash;
            SeekbarControl seekbarLineDash = rootView.findViewById(id);
            if (seekbarLineDash == null) {
                break missingId;
            }

            id = R.id.seekbarLineSize;
            SeekbarControl seekbarLineSize = rootView.findViewById(id);
            if (seekbarLineSize == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same reference already held in layoutRoot.
            return new LayoutAttrLineBinding((LinearLayout) rootView, layoutRoot, layoutTypeface,
                    rdbLineDash, rdbLineSolid, rdbLineStyle, rdbStyle, rgSettingOptions,
                    seekbarLineDash, seekbarLineSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id names the first lookup that came back null; if
        // seekbarLineDash is absent, for example, the message carries its resource name and
        // seekbarLineSize is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
