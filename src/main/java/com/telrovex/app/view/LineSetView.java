/*
 * An editor for row height or column width, with a value label and plus and minus buttons. The
 * value is kept in internal units as currentNum and shown as currentNum / 8 / the label scale from
 * DrawArea.labelView, rounded to a whole number. Plus, minus and the input dialog only change
 * currentNum and report it to the listener. The displayed text is refreshed only through
 * setCurrentNum. Row views show an ordinal caption set through setIndex; column views hide it.
 */
package com.telrovex.app.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit.newlabel.DrawArea;

import java.text.DecimalFormat;

public class LineSetView extends RelativeLayout implements View.OnClickListener {
    /**
     * Internal units: one displayed unit equals 8 times the label scale, so at scale 1 the
     * starting value of 1 shows as "0" (0.125 rounded).
     */
    private float currentNum = 1;
    private int rowOrColum = 1;//1行 其他列
    public static final int TYPE_ROW = 1;
    /**
     * Only TYPE_ROW is tested anywhere; any other value behaves as a column.
     */
    public static final int TYPE_COLUM = 2;
    private TextView tv_number;
    private ImageView iv_jia,iv_jian;
    private TextView tv_row_colum;
    private Context context;
    /**
     * Null until setIndex is called, so the caption block in the constructor is skipped for a new
     * view, and getIndex throws NumberFormatException until then.
     */
    private String index;
    private OnNumberChangedListener mListener;
    public LineSetView(Context context,int rowOrColum) {
        this(context, null,rowOrColum);
    }

    public LineSetView(Context context, AttributeSet attrs,int rowOrColum) {
        this(context, attrs, 0,rowOrColum);
    }

    public LineSetView(Context context, AttributeSet attrs, int defStyleAttr,int rowOrColum) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.rowOrColum = rowOrColum;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and are looked up through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.line_set_view, this,true);
        tv_number = view.findViewById(R.id.tv_number);
        iv_jia = view.findViewById(R.id.iv_jia);
        iv_jian = view.findViewById(R.id.iv_jian);
        tv_row_colum = view.findViewById(R.id.tv_row_colum);
        tv_row_colum.setVisibility(this.rowOrColum == TYPE_ROW ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(index)){
            tv_row_colum.setText(context.getText(R.string.di)+""+index+context.getText(R.string.rank));
        }
        // Dereferences DrawArea.labelView during construction, so a label must already be loaded
        // there before this view is built.
        tv_number.setText(new DecimalFormat("0").format(currentNum/8/DrawArea.labelView.getLabel().scale));
        tv_number.setOnClickListener(this);
        iv_jia.setOnClickListener(this);
        iv_jian.setOnClickListener(this);

    }

    public int getIndex(){
        return Integer.parseInt(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jia:
                // One step of 8 internal units is one displayed unit at scale 1; the visible
                // number is not updated here.
                currentNum += 8;
                if (mListener != null) {
                    mListener.crease(currentNum);
                }
                break;
            case R.id.iv_jian:
                // The decrease is skipped when it would reach 0 or below, but the listener is
                // still notified with the unchanged value.
                if (currentNum - 8 > 0) {
                    currentNum -= 8;
                }
                if (mListener != null) {
                    mListener.crease(currentNum);
                }
                break;
            case R.id.tv_number:
                String title;
                String hit;
                if (rowOrColum == TYPE_ROW) {
                    title = context.getString(R.string.set_line_height);
                    hit = context.getString(R.string.please_enter_the_line_height);
                } else {
                    title = context.getString(R.string.set_column_width);
                    hit = context.getString(R.string.please_enter_the_column_width);
                }
                // The dialog is pre-filled with the displayed text and accepts decimal numbers.
                new InputDialog(context, title, hit, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, tv_number.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String value) {
                        // Empty input becomes 0 and is then raised to 1. Text that is not a number
                        // is ignored.
                        Float aFloat;
                        try {
                            aFloat = Float.valueOf(TextUtils.isEmpty(value) ? "0" : value);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Rows are capped at the label Height and columns at its Width, both in
                        // displayed units; for example, a row entry of 50 on a label 30 high
                        // becomes 30 and is stored as 30*8*scale, which is 240 at scale 1.
                        if (rowOrColum == TYPE_ROW) {
                            if (aFloat > DrawArea.labelView.getLabel().Height) {
                                aFloat = DrawArea.labelView.getLabel().Height;
                            }
                        } else if (aFloat > DrawArea.labelView.getLabel().Width) {
                            aFloat = DrawArea.labelView.getLabel().Width;
                        }
                        // Applied after the cap, so the result is at least 1 even when the label
                        // dimension is smaller than 1.
                        aFloat = Math.max(1, aFloat);
                        currentNum = aFloat*8*DrawArea.labelView.getLabel().scale;
                        if (mListener != null) {
                            mListener.crease(currentNum);
                        }
                    }
                });
                break;
        }
    }
    //row或column
    public void setCurrentNum(float currentNum) {
        // The field is set at once, but the text update is posted to the UI thread; the cast
        // requires the context passed at construction to be an Activity.
        this.currentNum = currentNum;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_number.setText(new DecimalFormat("0").format(currentNum/8/DrawArea.labelView.getLabel().scale));
            }
        });
    }

    public void setIndex(String index) {
        this.index = index;
        // Unlike the constructor, this sets the caption for column views too, where it stays
        // hidden.
        tv_row_colum.setText(context.getText(R.string.di)+index+context.getText(R.string.rank));
    }

    public interface OnNumberChangedListener{
        /**
         * Receives the new value in internal units, not the displayed number.
         */
        void crease(float num);
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener){
        mListener = listener;
    }

}
