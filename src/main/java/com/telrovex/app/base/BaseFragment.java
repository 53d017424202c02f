/*
 * Inflates the layout from getLayoutResID without attaching it to the container. Once the view
 * exists, it binds the ButterKnife fields and runs initViews before initData. The bindings are
 * released in onDestroyView.
 */
package com.telrovex.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the layout with its ButterKnife views, then initViews and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected Gson gson = new Gson();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must stay before initViews and initData, which rely on the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and nulling drop references to the old view, so when the view is recreated the
        // next onViewCreated binds it afresh.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutResID();

    protected abstract void initViews();

    protected abstract void initData();
}
