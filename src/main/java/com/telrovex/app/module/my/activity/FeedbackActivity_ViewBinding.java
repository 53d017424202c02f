/*
 * Binds FeedbackActivity's view fields and click handlers to views found under a root view, and
 * later undoes that. The one-argument constructor uses the window's decor view as the root. The
 * two-argument one looks up each required view, failing if one is missing, and routes back, submit
 * and model-select clicks to onViewClicked. unbind may run only once: it clears the target's view
 * fields, removes the three click listeners and throws if called again.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the binding as cleared.
     */
    private FeedbackActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view7f0902d3;
    private View view7f09010f;
    private View view7f0906a8;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break_title,"field 'tvBreakTitle'",TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number,"field 'textNumber'",TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text,"field 'etText'",EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler,"field 'recycler'",RecyclerView.class);
        target.tvSelectModel = Utils.findRequiredViewAsType(source, R.id.tv_select_model,"field 'tvSelectModel'",TextView.class);
        target.modelName = Utils.findRequiredViewAsType(source, R.id.modelName,"field 'modelName'",TextView.class);
        target.etPhoneOrEmail=Utils.findRequiredViewAsType(source,R.id.etPhoneOrEmail,"field 'etPhoneOrEmail'",EditText.class);

        view = Utils.findRequiredView(source, R.id.iv_back,"method 'onViewClicked'");
        this.view7f0902d3 = view;
        // The debouncing wrapper filters out rapid repeat clicks before they reach onViewClicked,
        // ahead of that method's own 300 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_submit,"method 'onViewClicked'");
        this.view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.selectModel,"method 'onViewClicked'");
        this.view7f0906a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails the check above instead of touching views again.
        this.target = null;

        target.tvBreakTitle = null;
        target.textNumber = null;
        target.etText = null;
        target.recycler = null;
        target.tvSelectModel = null;
        target.modelName = null;

        target.etPhoneOrEmail=null;
        // Removes each listener so the views no longer call back into the activity.
        this.view7f0902d3.setOnClickListener(null);
        this.view7f0902d3 = null;
        this.view7f09010f.setOnClickListener(null);
        this.view7f09010f = null;
        this.view7f0906a8.setOnClickListener(null);
        this.view7f0906a8 = null;
    }
}
