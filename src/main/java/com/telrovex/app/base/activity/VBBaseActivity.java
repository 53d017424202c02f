package com.telrovex.app.base.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens built on a view binding instead of ButterKnife; clicks of the views given to
 * setOnClickListener go to onClick.
 */
public abstract class VBBaseActivity<VB extends ViewBinding> extends BKBaseActivity implements View.OnClickListener {
    protected VB binding;

    protected abstract VB onCreateViewBinding(LayoutInflater inflater);

    @Override
    protected void setContentView() {
        binding = onCreateViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected int getLayoutResID() {
        return 0;
    }

    protected void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
