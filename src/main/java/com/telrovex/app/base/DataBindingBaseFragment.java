/*
 * Inflates the layout named by getLayoutResID through data binding and keeps the binding only from
 * onCreateView until onDestroyView. Subclasses reach it through getBinding, which returns null
 * outside that span.
 */
package com.telrovex.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A BaseFragment whose layout is inflated through data binding; getBinding gives the binding.
 */
public abstract class DataBindingBaseFragment<B extends ViewDataBinding> extends BaseFragment {
    private B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment's container adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResID(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the binding no longer holds the old view tree while the fragment
        // lives on without a view.
        binding = null;
    }

    protected B getBinding() {
        return binding;
    }
}
