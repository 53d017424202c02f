/*
 * A titled SeekBar with plus and minus buttons and a text field showing the value. Float values
 * map to integer progress as (value − min) × multiple, where multiple is 10 to the power of the
 * step's decimal digits. initViewData must run before any progress change, because the formatter
 * used in onProgressChanged is created there. OnChangeListener gets a value with false on each
 * drag move, and with true on release or on a button step. OnTextValueChangeListener can replace
 * only the displayed conversion.
 */
package com.telrovex.app.module.tubeprinter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.StyleableAttributes;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SeekbarControl extends android.widget.LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

    private TextView tvTitle,tvValue;
    private SeekBar seekBar;
    private ImageView imgAdd,imgSub;
    private float offset = 0;
    private int multiple = 1;
    private int step;
    private NumberFormat decimalFormat;
    private OnChangeListener changeListener;
    private OnTextValueChangeListener textValueChangeListener;
    private boolean isUserSlideChange = false;
    private boolean isUserClickChange = false;

    public SeekbarControl(Context context) {
        this(context,null);
    }

    public SeekbarControl(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SeekbarControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

        // Attributes are read by index. -1 marks an attribute as absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.SeekbarControl);
        String title = typedArray.getString(3);
        float titleSize = typedArray.getDimension(2,-1f);
        Drawable progrssDrawable = typedArray.getDrawable(0);
        float textWidth = typedArray.getDimension(4,-1f);
        float imgSubMarginLeft = typedArray.getDimension(1,-1f);

        typedArray.recycle();

        if (title != null){
            tvTitle.setText(title);
        }
        if (titleSize != -1f){
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        }
        if (textWidth != -1f){
            tvTitle.setWidth((int) textWidth);
        }
        if (progrssDrawable != null){
            seekBar.setProgressDrawable(progrssDrawable);
        }
        if (imgSubMarginLeft != -1f){
            LinearLayout.LayoutParams layoutParams = (LayoutParams) imgSub.getLayoutParams();
            layoutParams.leftMargin = 0;
            imgSub.setLayoutParams(layoutParams);
        }
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflated with a null root, so the layout root's own layout_ attributes are dropped.
        // addView gives it LinearLayout's vertical defaults: match_parent width, wrap_content
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_seekbar, null);
        addView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvValue = view.findViewById(R.id.tv_value);

        seekBar = view.findViewById(R.id.seekbar);
        imgAdd = view.findViewById(R.id.iv_add);
        imgSub = view.findViewById(R.id.iv_sub);

        seekBar.setOnSeekBarChangeListener(this);
        imgAdd.setOnClickListener(this);
        imgSub.setOnClickListener(this);
    }

    /**
     * Example: min 0.5, step 0.1 gives multiple 10, so progress 15 maps to 1.5 + 0.5 = 2.0.
     */
    private float progressToValue(int progress){
        return BigDecimalUtils.add(BigDecimalUtils.div(progress,multiple), offset);
    }

    /**
     * The int cast truncates toward zero, so values between steps round down to the step below.
     */
    public int valueToProgress(float value){
        return (int) BigDecimalUtils.mul(BigDecimalUtils.sub(value, offset) ,multiple);
    }

    public void initViewData(String title, float min, float max, float value, float step,String format) {
        decimalFormat = new DecimalFormat(format);
        tvTitle.setText(title);
        offset = min - 0;
        // Only a fractional step changes multiple. Step 0.25 prints as "0.25": two decimals give
        // 100.
        if (step != (int)step){
            String stepStr = Float.toString(step);
            if (stepStr.contains(".")){
                String[] temp = stepStr.split("\\.");
                multiple = (int)Math.pow(10,temp[1].length());
            }
        }

        // Continuing the example with min 0.5 and multiple 10, max 10 becomes progress 95.
        int maxProgress = valueToProgress(max);
        int progress = valueToProgress(value);

        seekBar.setMax(maxProgress);
        seekBar.setProgress(progress);
        // Step in progress units: 0.25 × 100 = 25.
        this.step = (int)BigDecimalUtils.mul(step,multiple);
        if (textValueChangeListener != null) {
            tvValue.setText(decimalFormat.format(textValueChangeListener.progressToValue(seekBar.getProgress())));
        } else {
            tvValue.setText(decimalFormat.format(value));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            // An overshooting click is dropped, not clamped. From 90 with step 25 and max 95, plus
            // does nothing, so max stays unreachable.
            int progress = seekBar.getProgress() + step;
            if (progress > seekBar.getMax()) {
                return;
            }
            // Set before setProgress so onProgressChanged reports this change with true and then
            // clears the flag.
            isUserClickChange = true;
            seekBar.setProgress(progress);
        } else if (id == R.id.iv_sub) {
            int progress = seekBar.getProgress() - step;
            // valueToProgress(offset) is always 0, so minus stops at progress 0.
            if (progress < valueToProgress(offset)) {
                return;
            }
            isUserClickChange = true;
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (textValueChangeListener != null) {
            tvValue.setText(decimalFormat.format(textValueChangeListener.progressToValue(i)));
        } else {
            tvValue.setText(decimalFormat.format(progressToValue(i)));
        }

        if (changeListener != null) {

            // Drag moves report false; the final value comes again with true from
            // onStopTrackingTouch.
            if (isUserSlideChange) {
                changeListener.onChange(progressToValue(i), false);
            }

            if (isUserClickChange) {
                changeListener.onChange(progressToValue(i), true);
                isUserClickChange = false;
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isUserSlideChange = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isUserSlideChange = false;
        if (changeListener != null) {
            changeListener.onChange(progressToValue(seekBar.getProgress()), true);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnTextValueChangeListener(OnTextValueChangeListener listener) {
        this.textValueChangeListener = listener;
    }

    public void updateImgResource(int addRes,int subRes) {
        imgAdd.setImageResource(addRes);
        imgAdd.setBackgroundResource(0);

        imgSub.setImageResource(subRes);
        imgSub.setBackgroundResource(0);

        // setTextSize(float) uses sp, so the title becomes 14sp and overrides any size set from
        // attributes.
        tvTitle.setTextSize(14);
    }

    public interface OnChangeListener {
        void onChange(float value, boolean isUserClickChange);
    }

    public interface OnTextValueChangeListener {
        float progressToValue(int progress);
    }
}
