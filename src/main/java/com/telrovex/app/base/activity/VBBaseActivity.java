/*
 * Replaces the ButterKnife layout step with a view binding made by onCreateViewBinding, so
 * getLayoutResID goes unused and the base unbinder stays null. Adds a main-thread handler, a
 * loading dialog built on first use, and shortcuts for starting screens with optional extras.
 * doRecycle drops pending messages and dismisses the dialog before the base deregistration runs.
 */
package com.telrovex.app.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telrovex.app.dialog.ProgressDialog;

/**
 * Base of the screens built on a view binding instead of ButterKnife; clicks of the views given to
 * setOnClickListener go to onClick, messages sent to handler go to handleMessage.
 */
public abstract class VBBaseActivity<VB extends ViewBinding> extends BKBaseActivity implements View.OnClickListener {
    protected VB binding;
    /**
     * Returning true marks every message as handled, so none falls through to a default handler.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            VBBaseActivity.this.handleMessage(msg);
            return true;
        }
    });
    private ProgressDialog loadingDialog;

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

    public void handleMessage(@NonNull Message msg) {
    }

    public void showLoading() {
        // One dialog is reused for the whole screen, and show is skipped while it is already up.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void doRecycle() {
        // A null token removes every pending callback and message, so handleMessage never runs
        // once the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        hideLoading();
        super.doRecycle();
    }
}
