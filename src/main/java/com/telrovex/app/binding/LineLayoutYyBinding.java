/*
 * Declares typed view fields for the line_layout_yy layout, plus static entry points that hand
 * inflation and binding to the data binding runtime. The class is abstract. inflateInternal and
 * ViewDataBinding.bind build whichever concrete subclass the runtime registers for this layout,
 * and that subclass fills these fields through the protected constructor. Each non-deprecated
 * factory forwards to its deprecated twin with DataBindingUtil's default component, so every
 * operation has a single path into the runtime.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public abstract class LineLayoutYyBinding extends ViewDataBinding {

    @NonNull
    public final ShapeRadioButton dashed;
    @NonNull
    public final ImageView jiaLine;
    @NonNull
    public final ImageView jianLine;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final LinearLayout lineType;
    @NonNull
    public final ShapeLinearLayout llAntwhite;
    @NonNull
    public final LinearLayout llAttrs;
    @NonNull
    public final ShapeLinearLayout llLineSpace;
    @NonNull
    public final RadioGroup radio3;
    @NonNull
    public final RadioButton rbTimeLayoutFormat;
    @NonNull
    public final RadioGroup rgTimeLayout;
    @NonNull
    public final SeekbarControl seekbarLineSize;
    @NonNull
    public final ShapeRadioButton solid;
    @NonNull
    public final Switch switchAntWhite;
    @NonNull
    public final TextView textJ;

    /**
     * The fields are final and set only here, so a binding never switches to a different view. The
     * superclass receives the component, the root and the number of observable local fields the
     * subclass tracks.
     */
    protected LineLayoutYyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeRadioButton dashed, ImageView jiaLine, ImageView jianLine, View line,
        LinearLayout lineLayout, LinearLayout lineType, ShapeLinearLayout llAntwhite,
        LinearLayout llAttrs, ShapeLinearLayout llLineSpace, RadioGroup radio3,
        RadioButton rbTimeLayoutFormat, RadioGroup rgTimeLayout, SeekbarControl seekbarLineSize,
        ShapeRadioButton solid, Switch switchAntWhite, TextView textJ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashed = dashed;
        this.jiaLine = jiaLine;
        this.jianLine = jianLine;
        this.line = line;
        this.lineLayout = lineLayout;
        this.lineType = lineType;
        this.llAntwhite = llAntwhite;
        this.llAttrs = llAttrs;
        this.llLineSpace = llLineSpace;
        this.radio3 = radio3;
        this.rbTimeLayoutFormat = rbTimeLayoutFormat;
        this.rgTimeLayout = rgTimeLayout;
        this.seekbarLineSize = seekbarLineSize;
        this.solid = solid;
        this.switchAntWhite = switchAntWhite;
        this.textJ = textJ;
    }

    @NonNull
    public static LineLayoutYyBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LineLayoutYyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached and gets no layout
        // params from a container.
        return ViewDataBinding.<LineLayoutYyBinding>inflateInternal(inflater, R.layout.line_layout_yy,
            null, false, component);
    }

    @NonNull
    public static LineLayoutYyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LineLayoutYyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the runtime adds the inflated view to root. The type argument
        // fixes the result as LineLayoutYyBinding.
        return ViewDataBinding.<LineLayoutYyBinding>inflateInternal(inflater, R.layout.line_layout_yy, root, attachToRoot, component);
    }

    @NonNull
    public static LineLayoutYyBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineLayoutYyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a line_layout_yy inflation. The cast narrows the runtime's
        // general ViewDataBinding result to this type.
        return (LineLayoutYyBinding)ViewDataBinding.bind(component, view, R.layout.line_layout_yy);
    }
}
