/*
 * Static aliases of four generated attribute arrays. Each constant is the same array object as its
 * R.styleable source, so reading by index gives identical results.
 */
package com.telrovex.app;

import com.atuding.zhongxingprint.R;

/**
 * Attribute sets of the custom views, read by index in the order declared in attrs_base.xml.
 */
public class StyleableAttributes {
    public static final int[] BatteryView = R.styleable.BatteryView;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int[] ProgressStateView = R.styleable.ProgressStateView;
    public static final int[] SeekbarControl = R.styleable.SeekbarControl;
}
