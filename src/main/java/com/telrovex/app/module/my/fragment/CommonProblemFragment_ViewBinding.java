/*
 * Attaches the fragment's WebView field to the inflated layout and releases it. The constructor
 * looks up wv_WebView in the source view and assigns it, failing if the view is missing or has
 * another type. unbind clears the field and works only once.
 */
package com.telrovex.app.module.my.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class CommonProblemFragment_ViewBinding implements Unbinder {
    private CommonProblemFragment target;

    public CommonProblemFragment_ViewBinding(CommonProblemFragment target, View source) {
        this.target = target;

        target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        CommonProblemFragment target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvWebView = null;
    }
}
