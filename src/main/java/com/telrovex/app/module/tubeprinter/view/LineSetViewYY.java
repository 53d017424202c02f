/*
 * Edits one row height or column width of the label as a whole number with plus, minus and a
 * typed-value dialog. The value is kept in currentNum at 8 × DrawAreaYY.dragView.lb.scale per
 * displayed unit and shown as currentNum / 8 / scale. onClick only changes currentNum and passes
 * it to OnNumberChangedListener. tvCount is redrawn only in the constructor and in setCurrentNum,
 * so the owner must call setCurrentNum to show an edit. DrawAreaYY.dragView must already be set
 * when the view is built.
 */
package com.telrovex.app.module.tubeprinter.view;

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
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;

import java.text.DecimalFormat;

public class LineSetViewYY extends RelativeLayout implements View.OnClickListener {
    /**
     * 行号类型
     */
    public static final int TYPE_ROW = 1;
    /**
     * 列号类型
     */
    public static final int TYPE_COLUM = 2;
    private Context context;

    private TextView tvCount;
    private ImageView imgAdd, imgSub;
    //行/列显示分隔线
    private View viewStub;
    //行号或列号显示
    private TextView tvRowColumNumber;

    /**
     * Internal units: 1 shown unit is 8 × scale. At scale 1 the start value 1 shows as 1/8 =
     * 0.125, which the "0" format prints as 0.
     */
    private float currentNum = 1f;

    private OnNumberChangedListener mListener;

    /**
     * Stays null until setIndex runs, so getIndex throws NumberFormatException before that.
     */
    private String index;

    /**
     * 标识是行号还是列号
     */
    private int rowOrColum = TYPE_ROW;


    /**
     * Passes rowOrColum in the third slot. The three-argument constructor forwards that slot as
     * the row/column type, with style attribute 0.
     */
    public LineSetViewYY(Context context, int rowOrColum) {
        this(context,null,rowOrColum);
    }

    public LineSetViewYY(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,0,defStyleAttr);
    }

    public LineSetViewYY(Context context, AttributeSet attrs, int defStyleAttr, int rowOrColum) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.rowOrColum = rowOrColum;
        View view = LayoutInflater.from(context).inflate(R.layout.line_set_view_yy, this, true);
        tvCount = view.findViewById(R.id.tvCount);
        imgAdd = view.findViewById(R.id.imgAdd);
        imgSub = view.findViewById(R.id.imgSub);

        viewStub = view.findViewById(R.id.viewStub);

        // Only TYPE_ROW shows the separator and the row-number label; any other type hides both.
        if (rowOrColum == TYPE_ROW) {
            viewStub.setVisibility(View.VISIBLE);
        } else {
            viewStub.setVisibility(View.GONE);
        }

        tvRowColumNumber = view.findViewById(R.id.tvRowColumNumber);
        if (rowOrColum == TYPE_ROW) {
            tvRowColumNumber.setVisibility(View.VISIBLE);
        } else {
            tvRowColumNumber.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(index)){
            setIndex(index);
        }

        DecimalFormat df = new DecimalFormat("0");

        tvCount.setText(df.format(currentNum / 8.0f/ DrawAreaYY.dragView.lb.scale));
        tvCount.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgSub.setOnClickListener(this);
    }

    public int getIndex(){
        return Integer.parseInt(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAdd:
                // At scale 1 a step of 8 raises the shown value by 1; at scale 2 it raises it by
                // 0.5.
                currentNum += 8;
                if (mListener != null) {
                    mListener.crease(currentNum);
                }
                break;
            case R.id.imgSub:
                // 不足一个单位时保持当前值
                if (!(currentNum - 8 <= 0)) {
                    currentNum -= 8;
                }
                // The listener fires even when the guard above left currentNum unchanged.
                if (mListener != null) {
                    mListener.crease(currentNum);
                }
                break;
            case R.id.tvCount:

                String title = context.getString(R.string.set_column_width);
                String hint = context.getString(R.string.please_enter_the_column_width);
                if (rowOrColum == TYPE_ROW) {
                    title = context.getString(R.string.set_line_height);
                    hint = context.getString(R.string.please_enter_the_line_height);
                }

                // The dialog opens with the current shown text and accepts decimals.
                InputDialog inputDialog = new InputDialog(context, title, hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, tvCount.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String value) {
                        // An empty entry becomes 0. That 0 is then raised to 1 by the clamp below.
                        // Non-numeric text is treated the same as an empty entry.
                        Float fah;
                        try {
                            fah = Float.valueOf(TextUtils.isEmpty(value) ? "0" : value);
                        } catch (NumberFormatException e) {
                            fah = 0f;
                        }
                        // Clamps to between 1 and the label Height for rows, or Width for columns.
                        // With Height 30, input 45 becomes 30, and at scale 2 currentNum becomes
                        // 30 × 8 × 2 = 480.
                        if (rowOrColum == TYPE_ROW) {
                            fah = Math.max(1, fah > DrawAreaYY.dragView.lb.Height ? DrawAreaYY.dragView.lb.Height : fah);
                        } else {
                            fah = Math.max(1, fah > DrawAreaYY.dragView.lb.Width ? DrawAreaYY.dragView.lb.Width : fah);
                        }
                        currentNum = fah * 8 * DrawAreaYY.dragView.lb.scale;
                        if (mListener != null) {
                            mListener.crease(currentNum);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * crease receives currentNum in internal units, not the shown value.
     */
    public interface OnNumberChangedListener {
        void crease(float currentCount);
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Casts context to Activity, so it fails with ClassCastException for any other context. The
     * text update is posted to the UI thread so callers on other threads can use it. At scale 1,
     * 240 shows as 30.
     */
    public void setCurrentNum(final float currentNum) {
        this.currentNum = currentNum;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DecimalFormat df = new DecimalFormat("0");
                tvCount.setText(df.format(currentNum / 8.0f/ DrawAreaYY.dragView.lb.scale));
            }
        });
    }

    /**
     * Label text is the auxiliary string, then index, then the row_and_colum string.
     */
    public void setIndex(String index) {
        this.index = index;
        tvRowColumNumber.setText(context.getText(R.string.auxiliary)+ index + context.getText(R.string.row_and_colum));
    }

}
