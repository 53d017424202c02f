/*
 * Abstract data binding for the fragment_search_template layout, with fields for a historyRecord
 * text, its llHistoryRecords container and two RecyclerViews. Its static factories go through the
 * data binding runtime, which creates the concrete subclass registered for the layout. Overloads
 * without a component pass DataBindingUtil's default, and the deprecated ones take the component
 * explicitly.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

public abstract class SearchTemplateBinding extends ViewDataBinding {

    @NonNull
    public final TextView historyRecord;
    @NonNull
    public final LinearLayout llHistoryRecords;
    @NonNull
    public final RecyclerView rvSearchHistory;
    @NonNull
    public final RecyclerView rvSelectTemplate;

    /**
     * The concrete subclass passes the mapped views in this parameter order. The fields are
     * assigned once and stay on the same views for the binding's lifetime.
     */
    protected SearchTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView historyRecord, LinearLayout llHistoryRecords, RecyclerView rvSearchHistory,
        RecyclerView rvSelectTemplate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRecord = historyRecord;
        this.llHistoryRecords = llHistoryRecords;
        this.rvSearchHistory = rvSearchHistory;
        this.rvSelectTemplate = rvSelectTemplate;
    }

    @NonNull
    public static SearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached from any parent, so the caller must add the root to a container
        // itself.
        return ViewDataBinding.<SearchTemplateBinding>inflateInternal(inflater, R.layout.fragment_search_template,
            null, false, component);
    }

    @NonNull
    public static SearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the runtime adds the new view to root.
        return ViewDataBinding.<SearchTemplateBinding>inflateInternal(inflater, R.layout.fragment_search_template, root, attachToRoot, component);
    }

    @NonNull
    public static SearchTemplateBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTemplateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be the root of a fragment_search_template inflation. The cast
        // narrows the runtime's general ViewDataBinding result to this type.
        return (SearchTemplateBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_template);
    }
}
