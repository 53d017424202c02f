/*
 * Edits one table row height or column width with plus and minus buttons and a number that opens
 * an input dialog when tapped. currentNum holds internal units: eight per displayed unit at scale
 * 1, multiplied by the static DrawAreaYY.dragView.lb.scale, so DrawAreaYY.dragView must exist
 * before the view is built or clicked. Each change sends the internal value to the
 * OnNumberChangedListener, but the displayed number changes only through setCurrentNum.
 */
package com.telrovex.app.module.edit2.view;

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
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;

import java.text.DecimalFormat;

public class LineSetViewYY extends RelativeLayout implements View.OnClickListener{

    /**
     * 行
     */
    public static final int TYPE_ROW = 1;
    /**
     * 列
     */
    public static final int TYPE_COLUM = 2;


    private TextView tv_number;
    private ImageView iv_jia, iv_jian;
    private Context context;
    /**
     * The starting value of 1 displays as 0 at scale 1, because 1 / 8 = 0.125 rounds down.
     */
    private float currentNum = 1; // 当前的行高或者列宽
    private String index;//当前第几行或者第几列
    private OnNumberChangedListener mListener;
    private TextView tv_row_colum;
    /**
     * Picks the dialog wording, the label-size limit used in the dialog, and whether the row label
     * is shown.
     */
    private int rowOrColum = TYPE_ROW;

    public LineSetViewYY(Context context, int rowOrColum) {
        this(context, null,rowOrColum);
    }

    public LineSetViewYY(Context context, AttributeSet attrs,int rowOrColum) {
        this(context, attrs, 0,rowOrColum);
    }

    public LineSetViewYY(Context context, AttributeSet attrs, int defStyle ,int rowOrColum) {
        super(context, attrs, defStyle);
        this.context = context;
        this.rowOrColum = rowOrColum;
        View rootView = LayoutInflater.from(context).inflate(R.layout.table_line_set_view_yy, this, true);
        tv_number = (TextView) rootView.findViewById(R.id.tv_number);
        iv_jia = (ImageView) rootView.findViewById(R.id.iv_jia);
        iv_jian = (ImageView) rootView.findViewById(R.id.iv_jian);
        tv_row_colum = (TextView) rootView.findViewById(R.id.tv_row_colum);
        tv_row_colum.setVisibility(rowOrColum == TYPE_ROW ? VISIBLE : GONE);
        // index is still null during construction, so this label is filled only later by setIndex.
        if (!TextUtils.isEmpty(index))
            tv_row_colum.setText(context.getText(R.string.di) + index + context.getText(R.string.rank));
        DecimalFormat df = new DecimalFormat("0");
        // The displayed value is currentNum / 8 / scale rounded to a whole number; for example, 80
        // at scale 2 shows 5.
        tv_number.setText(df.format((currentNum / 8.0f) / DrawAreaYY.dragView.lb.scale));

        tv_number.setOnClickListener(this);
        iv_jia.setOnClickListener(this);
        iv_jian.setOnClickListener(this);
    }

    /**
     * Throws NumberFormatException unless setIndex was given a whole-number string.
     */
    public int getIndex() {
        return Integer.parseInt(index);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_jia) {
            // One step adds 8 internal units, which is one displayed unit at scale 1 and half a
            // unit at scale 2.
            currentNum = currentNum + 8.0f;
            if (mListener != null) mListener.crease(currentNum);
        } else if (id == R.id.iv_jian) {
            // A decrement that would reach zero or below is skipped, so 8 stays 8; the listener is
            // still called with the unchanged value.
            currentNum = (currentNum-8.0f <= 0 ? currentNum : currentNum-8.0f);
            if (mListener != null) mListener.crease(currentNum);
        } else if (id == R.id.tv_number) {
            String message = context.getString(R.string.set_column_width);
            String hint = context.getString(R.string.please_enter_the_column_width);
            // Rows use the line-height prompt and hint; columns keep the column-width ones.
            if (rowOrColum == TYPE_ROW){
                message =  context.getString(R.string.set_line_height);
                hint = context.getString(R.string.please_enter_the_line_height);
            }
            // The dialog is prefilled with the number currently shown.
            InputDialog inputDialog = new InputDialog(context, message,
                    hint,
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, tv_number.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                @Override
                public void onInputDialogComfirm(String value) {
                    // Empty or unparsable input becomes 0, which the floor of 1 below raises to 1.
                    if (TextUtils.isEmpty(value)) value = "0";
                    float d;
                    try {
                        d = Float.valueOf(value);
                    } catch (NumberFormatException e) {
                        d = 0;
                    }

                    // Input is capped at the label's Height for rows or its Width for columns, in
                    // displayed units.
                    if (rowOrColum == TYPE_ROW) {
                        //行
                        if (d > DrawAreaYY.dragView.lb.Height) {
                            d = DrawAreaYY.dragView.lb.Height;
                        }
                    } else {
                        //列
                        if (d > DrawAreaYY.dragView.lb.Width) {
                            d = DrawAreaYY.dragView.lb.Width;
                        }
                    }
                    float iScale = Math.max(1, d);
                    // Converts back to internal units; for example, 50 entered for a row on a
                    // label 30 high at scale 2 is capped to 30 and stored as 30 × 8 × 2 = 480,
                    // which displays as 30.
                    currentNum = iScale*8.0f*DrawAreaYY.dragView.lb.scale;
                    if (mListener != null) mListener.crease(currentNum);
                }
            });
        }
    }

    /**
     * context must be an Activity, because the text update is posted to its UI thread; that also
     * lets this method be called from any thread.
     */
    public void setCurrentNum(float currentNum) {
        this.currentNum = currentNum;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DecimalFormat df = new DecimalFormat("0");

                tv_number.setText(df.format((currentNum / 8.0f) / DrawAreaYY.dragView.lb.scale));
            }
        });
    }

    public void setIndex(String index) {
        this.index = index;
        tv_row_colum.setText(context.getText(R.string.di) + index + context.getText(R.string.rank));
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * The listener receives internal units, not the shown number; divide by 8 and then by scale to
     * get displayed units.
     */
    public interface OnNumberChangedListener {
        void crease(float number);
    }
}
