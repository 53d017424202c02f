/*
 * Holds typed references to the views of layout_attr_time so callers never look them up by id
 * themselves. Both inflate methods inflate that layout and pass its root to bind. bind checks each
 * required id under the root in a fixed order, wraps the typeface child in its own
 * AttrTypefaceBinding, and only then calls the private constructor. If an id is absent, bind stops
 * at the first missing one and throws a NullPointerException naming it, so a returned binding
 * never has a null field.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.view.ShapeRadioButton;

/**
 * Time 元素属性视图绑定类
 * 对应布局文件：layout_attr_time.xml
 */
public final class AttrTimeBinding implements ViewBinding {

    /**
     * The view given to bind, stored as a LinearLayout because bind casts it; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /** 字体属性绑定对象 **/
    @NonNull
    public final AttrTypefaceBinding layoutAttrTypeface;

    /** 格式布局 **/
    @NonNull
    public final LinearLayout layoutFormat;

    /** 根布局（与rootView相同） **/
    @NonNull
    public final LinearLayout layoutRoot;

    /** 样式布局 **/
    @NonNull
    public final LinearLayout layoutStyle;

    /** 格式单选按钮 **/
    @NonNull
    public final ShapeRadioButton rdbFormat;

    /** 样式单选按钮 **/
    @NonNull
    public final ShapeRadioButton rdbStyle;

    /** 设置选项单选组 **/
    @NonNull
    public final RadioGroup rgSettingOptions;

    /** 日期文本 **/
    @NonNull
    public final TextView tvDate;

    /** 日期格式文本 **/
    @NonNull
    public final TextView tvDateFormat;

    /** 时间文本 **/
    @NonNull
    public final TextView tvTime;

    /** 时间前缀文本 **/
    @NonNull
    public final TextView tvTimePrefix;

    /**
     * Private so that only bind creates instances, and bind calls it only after every lookup has
     * succeeded.
     */
    private AttrTimeBinding(
            @NonNull LinearLayout rootView,
            @NonNull AttrTypefaceBinding layoutAttrTypeface,
            @NonNull LinearLayout layoutFormat,
            @NonNull LinearLayout layoutRoot,
            @NonNull LinearLayout layoutStyle,
            @NonNull ShapeRadioButton rdbFormat,
            @NonNull ShapeRadioButton rdbStyle,
            @NonNull RadioGroup rgSettingOptions,
            @NonNull TextView tvDate,
            @NonNull TextView tvDateFormat,
            @NonNull TextView tvTime,
            @NonNull TextView tvTimePrefix
    ) {
        this.rootView = rootView;
        this.layoutAttrTypeface = layoutAttrTypeface;
        this.layoutFormat = layoutFormat;
        this.layoutRoot = layoutRoot;
        this.layoutStyle = layoutStyle;
        this.rdbFormat = rdbFormat;
        this.rdbStyle = rdbStyle;
        this.rgSettingOptions = rgSettingOptions;
        this.tvDate = tvDate;
        this.tvDateFormat = tvDateFormat;
        this.tvTime = tvTime;
        this.tvTimePrefix = tvTimePrefix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 内联所需 View
     * @param inflater LayoutInflater 实例
     * @return 绑定对象（使用给定布局内联绑定的 Time 属性视图绑定类）
     */
    @NonNull
    public static AttrTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * 内联所需 View
     * @param inflater LayoutInflater 实例
     * @param parent 根布局视图组
     * @param attachToParent 是否添加到 parent
     * @return 绑定对象（使用给定布局内联绑定的 Time 属性视图绑定类）
     */
    @NonNull
    public static AttrTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater even when attaching, so parent only supplies layout
        // params here. Attaching is done by the addView call below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_attr_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定内联视图
     * @param rootView 根布局 View
     * @return 绑定对象（使用给定布局内联绑定的 Time 属性视图绑定类）
     */
    @NonNull
    public static AttrTimeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed; the code after the block turns that id into the error message.
        int id;
        missingId:
        {
            id = R.id.layoutAttrTypeface;
            View layoutAttrTypeface = rootView.findViewById(id);
            if (layoutAttrTypeface == null) {
                break missingId;
            }
            // The found view is handed to AttrTypefaceBinding.bind, and the field stores that
            // nested binding rather than the raw view. If a later lookup fails, this object is
            // simply dropped.
            AttrTypefaceBinding binding_layoutAttrTypeface = AttrTypefaceBinding.bind(layoutAttrTypeface);

            id = R.id.layoutFormat;
            LinearLayout layoutFormat = rootView.findViewById(id);
            if (layoutFormat == null) {
                break missingId;
            }

            // layoutRoot needs no lookup because it is the root itself. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.layoutStyle;
            LinearLayout layoutStyle = rootView.findViewById(id);
            if (layoutStyle == null) {
                break missingId;
            }

            id = R.id.rdbFormat;
            ShapeRadioButton rdbFormat = rootView.findViewById(id);
            if (rdbFormat == null) {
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

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDateFormat;
            TextView tvDateFormat = rootView.findViewById(id);
            if (tvDateFormat == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTimePrefix;
            TextView tvTimePrefix = rootView.findViewById(id);
            if (tvTimePrefix == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the same root object fills both
            // rootView and layoutRoot.
            return new AttrTimeBinding((LinearLayout) rootView, binding_layoutAttrTypeface, layoutFormat, layoutRoot, layoutStyle, rdbFormat, rdbStyle, rgSettingOptions, tvDate, tvDateFormat, tvTime, tvTimePrefix);
        }
        // Reached only through a break. getResourceName returns the full package:type/entry name,
        // so a missing tvDate gives a message ending in ":id/tvDate". Only the first missing id in
        // check order is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
