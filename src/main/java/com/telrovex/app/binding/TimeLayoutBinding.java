/*
 * Holds typed references to every required view of time_layout, found by id under the inflated
 * root. The two inflate methods inflate that layout, optionally attach it to a parent, and hand
 * the root to bind. bind checks 28 ids in the same order as the field declarations, wraps the
 * element_font view in a FontSizeElementBinding, and takes the root itself as timeLayout. Only
 * after all of this does it call the private constructor. The first id not found stops the lookups
 * and raises a NullPointerException naming it, so a returned binding never has a null field.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Time 元素布局视图绑定类
 * 对应布局文件：time_layout.xml
 */
public final class TimeLayoutBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it and timeLayout refers to
     * the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /** 字体元素绑定对象 **/
    @NonNull public final FontSizeElementBinding elementFont;

    /** 是否打印复选框 **/
    @NonNull public final CheckBox isprint;

    /** 增加 H 尺寸按钮 **/
    @NonNull public final ImageView jiaHText;

    /** 增加 W 尺寸按钮 **/
    @NonNull public final ImageView jiaWText;

    /** 增加 X 偏移按钮 **/
    @NonNull public final ImageView jiaXText;

    /** 增加 Y 偏移按钮 **/
    @NonNull public final ImageView jiaYText;

    /** 减少 H 尺寸按钮 **/
    @NonNull public final ImageView jianHText;

    /** 减少 W 尺寸按钮 **/
    @NonNull public final ImageView jianWText;

    /** 减少 X 偏移按钮 **/
    @NonNull public final ImageView jianXText;

    /** 减少 Y 偏移按钮 **/
    @NonNull public final ImageView jianYText;

    /** 分割线 **/
    @NonNull public final View line;

    /** 另一分割线 **/
    @NonNull public final View line3;

    /** 属性区域容器 **/
    @NonNull public final LinearLayout llAttrs;

    /** 自动字号布局 **/
    @NonNull public final ShapeLinearLayout llAutoFontSize;

    /** 自动日期布局 **/
    @NonNull public final LinearLayout llAutomaticDate;

    /** 自动时间布局 **/
    @NonNull public final LinearLayout llAutomaticTime;

    /** 日期布局 **/
    @NonNull public final RelativeLayout rlTimeDate;

    /** 时间前缀布局 **/
    @NonNull public final RelativeLayout rlTimePrefix;

    /** 自适应开关 **/
    @NonNull public final Switch selfAdaption;

    /** 时间高度显示文本 **/
    @NonNull public final TextView textHTime;

    /** 时间宽度显示文本 **/
    @NonNull public final TextView textWTime;

    /** 时间 X 坐标文本 **/
    @NonNull public final TextView textXTime;

    /** 时间 Y 坐标文本 **/
    @NonNull public final TextView textYTime;

    /** 日期文本 **/
    @NonNull public final TextView timeDate;

    /** 根布局（与rootView相同） **/
    @NonNull public final LinearLayout timeLayout;

    /** 时间前缀文本 **/
    @NonNull public final TextView timePrefix;

    /** 滚动容器 **/
    @NonNull public final ScrollView timeScrollView;

    /** 自动日期文本 **/
    @NonNull public final TextView tvAutomaticDate;

    /** 自动时间文本 **/
    @NonNull public final TextView tvAutomaticTime;

    /**
     * Takes the root plus 29 view references, positioned like the field declarations. Many
     * parameters share a type (eight ImageViews, several TextViews), so swapping two arguments in
     * the call from bind would compile yet wire the wrong views. Instances come only from bind
     * after every check has passed.
     */
    private TimeLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull FontSizeElementBinding elementFont,
            @NonNull CheckBox isprint,
            @NonNull ImageView jiaHText,
            @NonNull ImageView jiaWText,
            @NonNull ImageView jiaXText,
            @NonNull ImageView jiaYText,
            @NonNull ImageView jianHText,
            @NonNull ImageView jianWText,
            @NonNull ImageView jianXText,
            @NonNull ImageView jianYText,
            @NonNull View line,
            @NonNull View line3,
            @NonNull LinearLayout llAttrs,
            @NonNull ShapeLinearLayout llAutoFontSize,
            @NonNull LinearLayout llAutomaticDate,
            @NonNull LinearLayout llAutomaticTime,
            @NonNull RelativeLayout rlTimeDate,
            @NonNull RelativeLayout rlTimePrefix,
            @NonNull Switch selfAdaption,
            @NonNull TextView textHTime,
            @NonNull TextView textWTime,
            @NonNull TextView textXTime,
            @NonNull TextView textYTime,
            @NonNull TextView timeDate,
            @NonNull LinearLayout timeLayout,
            @NonNull TextView timePrefix,
            @NonNull ScrollView timeScrollView,
            @NonNull TextView tvAutomaticDate,
            @NonNull TextView tvAutomaticTime
    ) {
        this.rootView = rootView;
        this.elementFont = elementFont;
        this.isprint = isprint;
        this.jiaHText = jiaHText;
        this.jiaWText = jiaWText;
        this.jiaXText = jiaXText;
        this.jiaYText = jiaYText;
        this.jianHText = jianHText;
        this.jianWText = jianWText;
        this.jianXText = jianXText;
        this.jianYText = jianYText;
        this.line = line;
        this.line3 = line3;
        this.llAttrs = llAttrs;
        this.llAutoFontSize = llAutoFontSize;
        this.llAutomaticDate = llAutomaticDate;
        this.llAutomaticTime = llAutomaticTime;
        this.rlTimeDate = rlTimeDate;
        this.rlTimePrefix = rlTimePrefix;
        this.selfAdaption = selfAdaption;
        this.textHTime = textHTime;
        this.textWTime = textWTime;
        this.textXTime = textXTime;
        this.textYTime = textYTime;
        this.timeDate = timeDate;
        this.timeLayout = timeLayout;
        this.timePrefix = timePrefix;
        this.timeScrollView = timeScrollView;
        this.tvAutomaticDate = tvAutomaticDate;
        this.tvAutomaticTime = tvAutomaticTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 内联所需 View
     * @param inflater LayoutInflater 实例
     * @return 绑定对象（使用给定布局内联绑定的 Time 布局视图绑定类）
     */
    @NonNull
    public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the inflated root has no parent-derived layout params and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    /**
     * 内联所需 View
     * @param inflater LayoutInflater 实例
     * @param parent 根布局视图组
     * @param attachToParent 是否添加到 parent
     * @return 绑定对象（使用给定布局内联绑定的 Time 布局视图绑定类）
     */
    @NonNull
    public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only contributes layout params for the
        // root. The actual attaching happens in the explicit addView that follows.
        View root = inflater.inflate(R.layout.time_layout, parent, false);
        if (attachToParent) {
            // Calls addView on parent directly, so attachToParent set to true requires a non-null
            // parent.
            parent.addView(root);
        }
        // bind searches only within root, so whether root was just attached does not change which
        // views it finds.
        return bind(root);
    }

    /**
     * 绑定内联视图
     * @param rootView 根布局 View
     * @return 绑定对象（使用给定布局内联绑定的 Time 布局视图绑定类）
     */
    @NonNull
    public static TimeLayoutBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after any break it still names the id that
        // failed. The code after the block reads it to build the error message.
        int id;
        missingId:
        {
            // The order of these checks decides which id is reported when several are missing.
            // Lookups after the first failure are never attempted.
            id = R.id.element_font;
            View elementFont = rootView.findViewById(id);
            if (elementFont == null) {
                break missingId;
            }
            // The field keeps the nested FontSizeElementBinding built from this view, not the view
            // itself. It is created before the remaining checks, so a later failure discards it.
            FontSizeElementBinding binding_elementFont = FontSizeElementBinding.bind(elementFont);

            id = R.id.isprint;
            CheckBox isprint = rootView.findViewById(id);
            if (isprint == null) {
                break missingId;
            }

            // findViewById is generic, so assigning to an ImageView inserts a cast. A view under
            // one of these eight ids that is not an ImageView throws ClassCastException here
            // instead of the missing-view error.
            id = R.id.jia_h_text;
            ImageView jiaHText = rootView.findViewById(id);
            if (jiaHText == null) {
                break missingId;
            }

            id = R.id.jia_w_text;
            ImageView jiaWText = rootView.findViewById(id);
            if (jiaWText == null) {
                break missingId;
            }

            id = R.id.jia_x_text;
            ImageView jiaXText = rootView.findViewById(id);
            if (jiaXText == null) {
                break missingId;
            }

            id = R.id.jia_y_text;
            ImageView jiaYText = rootView.findViewById(id);
            if (jiaYText == null) {
                break missingId;
            }

            id = R.id.jian_h_text;
            ImageView jianHText = rootView.findViewById(id);
            if (jianHText == null) {
                break missingId;
            }

            id = R.id.jian_w_text;
            ImageView jianWText = rootView.findViewById(id);
            if (jianWText == null) {
                break missingId;
            }

            id = R.id.jian_x_text;
            ImageView jianXText = rootView.findViewById(id);
            if (jianXText == null) {
                break missingId;
            }

            id = R.id.jian_y_text;
            ImageView jianYText = rootView.findViewById(id);
            if (jianYText == null) {
                break missingId;
            }

            // Typed as plain View, so any widget under this id is accepted.
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // Unlike the other ids, this one is read from the butterknife library's R class. The
            // lookup and the null check otherwise work the same way.
            id = butterknife.R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.ll_attrs;
            LinearLayout llAttrs = rootView.findViewById(id);
            if (llAttrs == null) {
                break missingId;
            }

            // The found view must be a ShapeLinearLayout or a subclass of it, or the implied cast
            // fails.
            id = R.id.ll_auto_font_size;
            ShapeLinearLayout llAutoFontSize = rootView.findViewById(id);
            if (llAutoFontSize == null) {
                break missingId;
            }

            id = R.id.ll_automatic_date;
            LinearLayout llAutomaticDate = rootView.findViewById(id);
            if (llAutomaticDate == null) {
                break missingId;
            }

            id = R.id.ll_automatic_time;
            LinearLayout llAutomaticTime = rootView.findViewById(id);
            if (llAutomaticTime == null) {
                break missingId;
            }

            id = R.id.rl_time_date;
            RelativeLayout rlTimeDate = rootView.findViewById(id);
            if (rlTimeDate == null) {
                break missingId;
            }

            id = R.id.rl_time_prefix;
            RelativeLayout rlTimePrefix = rootView.findViewById(id);
            if (rlTimePrefix == null) {
                break missingId;
            }

            // Assigned to android.widget.Switch, so the layout must place that class, or a
            // subclass of it, under this id.
            id = R.id.self_adaption;
            Switch selfAdaption = rootView.findViewById(id);
            if (selfAdaption == null) {
                break missingId;
            }

            id = R.id.text_h_time;
            TextView textHTime = rootView.findViewById(id);
            if (textHTime == null) {
                break missingId;
            }

            id = R.id.text_w_time;
            TextView textWTime = rootView.findViewById(id);
            if (textWTime == null) {
                break missingId;
            }

            id = R.id.text_x_time;
            TextView textXTime = rootView.findViewById(id);
            if (textXTime == null) {
                break missingId;
            }

            id = R.id.text_y_time;
            TextView textYTime = rootView.findViewById(id);
            if (textYTime == null) {
                break missingId;
            }

            id = R.id.time_date;
            TextView timeDate = rootView.findViewById(id);
            if (timeDate == null) {
                break missingId;
            }

            // Not looked up: the root is itself timeLayout. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            LinearLayout timeLayout = (LinearLayout) rootView;

            id = R.id.time_prefix;
            TextView timePrefix = rootView.findViewById(id);
            if (timePrefix == null) {
                break missingId;
            }

            // Searched under the root like the others, so the scroll view may sit at any depth in
            // the tree.
            id = R.id.timeScrollView;
            ScrollView timeScrollView = rootView.findViewById(id);
            if (timeScrollView == null) {
                break missingId;
            }

            id = R.id.tv_automatic_date;
            TextView tvAutomaticDate = rootView.findViewById(id);
            if (tvAutomaticDate == null) {
                break missingId;
            }

            id = R.id.tv_automatic_time;
            TextView tvAutomaticTime = rootView.findViewById(id);
            if (tvAutomaticTime == null) {
                break missingId;
            }

            // Reached only when all 28 lookups returned non-null. The root object is passed twice,
            // once as rootView and once as timeLayout.
            return new TimeLayoutBinding((LinearLayout) rootView, binding_elementFont, isprint, jiaHText, jiaWText, jiaXText, jiaYText, jianHText, jianWText, jianXText, jianYText, line, line3, llAttrs, llAutoFontSize, llAutomaticDate, llAutomaticTime, rlTimeDate, rlTimePrefix, selfAdaption, textHTime, textWTime, textXTime, textYTime, timeDate, timeLayout, timePrefix, timeScrollView, tvAutomaticDate, tvAutomaticTime);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name, so
        // a missing time_prefix yields a message ending in ":id/time_prefix".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
