/*
 * A RelativeLayout that wraps a ProgressBar and a text label from the view_progress layout. The
 * max, progress and label text are read from styled attributes at construction, and the setters
 * change them afterwards. The label text is set to white both at construction and in setTvPro.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.StyleableAttributes;

public class ProgressStateView extends RelativeLayout {
    private ProgressBar mProgressBar;
    private TextView mTvPro;

    public ProgressStateView(Context context) {
        this(context, null);
    }

    public ProgressStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first because the findViewById calls below look up the inflated
        // children.
        View.inflate(getContext(), R.layout.view_progress, this);

        TypedArray tys = context.obtainStyledAttributes(attrs, StyleableAttributes.ProgressStateView);
        // 获取自定义控件的属性
        String personName = tys.getString(2);
        // Index 0 is the max (default 100), index 1 the starting progress (default 0), and index 2
        // the label text.
        int max = tys.getInteger(0, 100);
        int progress = tys.getInteger(1, 0);
        tys.recycle();//一定要调用，否则这次的设定会对下次的使用造成影响

        mTvPro = (TextView)findViewById(R.id.pro);
        mProgressBar = findViewById(R.id.pb_psv);
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);
        mTvPro.setText(personName);
        // The colour is set in code, overriding whatever the layout specifies; setTvPro repeats
        // it.
        mTvPro.setTextColor(Color.WHITE);
    }

    public void setMax(int max) {
        mProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setTvPro(String text) {
        mTvPro.setText(text);
        mTvPro.setTextColor(Color.WHITE);
    }
}
