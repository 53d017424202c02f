/*
 * Controls the template length panel: a radio group switches between automatic and fixed length,
 * and in fixed mode the plus/minus buttons, a typed value and three alignment buttons become
 * active. Length is kept internally as templateLength and shown as a rounded display length in mm,
 * with both directions converted by UtilYY using the label height, blank area, page type and
 * fixed-length flag of the hosting NewActivityYY. Each stepper or typed length passes through
 * updateLength, which clamps the display length to the model's range, then setTemplateLength shows
 * it and reports it through the callback. Mode and alignment changes are reported through the same
 * callback.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ValueCallback;

//设置模板长度
public class SetTemplateLengthAttrYY implements View.OnClickListener {
    ValueCallback callback;
    int fixedLength;
    int alignment;
    private final ModelBase modelBase;
    private RadioGroup rgWidthMode;
    private TextView tvSetTemplateWidthLength;
    private ImageView ivLessLength;
    private ImageView ivAddLength;
    private ImageView ivAlignLeft;
    private ImageView ivAlignCenter;
    private ImageView ivAlignRight;
    private Context context;
    private View llSetTemplateLength;
    private View llTab;
    private TextView tvTitleLabelLength;

    public SetTemplateLengthAttrYY(Context context, View llSetTemplateLength, View llTab, ValueCallback callback) {
        this.context = context;
        this.llSetTemplateLength = llSetTemplateLength;
        this.llTab = llTab;
        this.callback = callback;
        initView();
        // Picks the model entry by the current theme; it is assigned after initView, so nothing
        // run during initView may read modelBase.
        modelBase = MachineCatalog.getModelBase(PrinterPreferences.getTheme() == R.style.Q1Theme ? 29 : 28);
    }

    private void initView() {
        rgWidthMode = llSetTemplateLength.findViewById(R.id.rg_width_mode);
        // The listener is attached before the initial check below, so if that check changes the
        // selection it also runs setFixedLength and reports to the callback while templateLength
        // is still 0. The callback gets true for automatic mode plus the current length.
        rgWidthMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setFixedLength(checkedId == R.id.rb_set_template_width_automatic ? 0 : 1);
                callback.onCallback(fixedLength==0,templateLength);
            }
        });
        //选中自动长度
        rgWidthMode.check(R.id.rb_set_template_width_automatic);

        tvSetTemplateWidthLength = llSetTemplateLength.findViewById(R.id.tv_set_template_width_length);
        tvSetTemplateWidthLength.setOnClickListener(this);

        tvTitleLabelLength = llSetTemplateLength.findViewById(R.id.tv_title_label_length);
        ivLessLength = llSetTemplateLength.findViewById(R.id.iv_set_template_width_less_length);
        ivLessLength.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) must come after it;
        // the steppers stay inert until fixed mode is chosen.
        ivLessLength.setClickable(false);
        ivAddLength = llSetTemplateLength.findViewById(R.id.iv_set_template_width_add_length);
        ivAddLength.setOnClickListener(this);
        ivAddLength.setClickable(false);
        ivAlignLeft = llSetTemplateLength.findViewById(R.id.iv_align_left);
        ivAlignCenter = llSetTemplateLength.findViewById(R.id.iv_align_center);
        ivAlignRight = llSetTemplateLength.findViewById(R.id.iv_align_right);
        ivAlignLeft.setOnClickListener(this);
        ivAlignCenter.setOnClickListener(this);
        ivAlignRight.setOnClickListener(this);
    }

    /**
     * Prefills the dialog with the shown value minus its " mm" suffix, which setTemplateLength
     * appends. An entry that fails to parse leaves 0, which updateLength then raises to the
     * minimum.
     */
    private void showDialog(TextView textView, String title, String sDefaultValue) {
        new InputDialog(context,
                title,
                sDefaultValue,
                80, textView.getText().toString().replace(" mm", ""), 3,
                new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String input) {
                        if (!TextUtils.isEmpty(input)) {
                            String temp = input;
                            float minmax = 0;
                            try {
                                minmax = Float.parseFloat(temp);
                            } catch (NumberFormatException e) {
                            }
                            if (context instanceof NewActivityYY) {
                                // Converts the typed display length into the internal length
                                // before clamping; outside a NewActivityYY the input is dropped.
                                float viewLength = UtilYY.getViewLength(minmax,
                                        ((NewActivityYY) context).labelHeight,
                                        ((NewActivityYY) context).blankArea, ((NewActivityYY) context).pageTypeInt, ((NewActivityYY) context).fixedLength);
                                updateLength(viewLength);
                            }
                        }

                    }
                });
    }

    /**
     * Clamps a proposed internal length: it is converted to display mm and compared with the
     * range, and when out of range it is replaced by the internal length for the nearest bound
     * while a toast shows the range.
     */
    private void updateLength(float templateLength) {
        float viewLength = 0;
        if (context instanceof NewActivityYY) {
            viewLength = UtilYY.getDisplayLength(templateLength,
                    ((NewActivityYY) context).labelHeight,
                    ((NewActivityYY) context).blankArea, ((NewActivityYY) context).pageTypeInt, ((NewActivityYY) context).fixedLength, false);
        }
        // The floor is the larger of twice the blank area plus 4 and the model minimum; a blank of
        // 5 and a minimum of 10 give 14.
        float minByBlank = Math.max(UtilYY.getBlankAreaF(DrawAreaYY.dragView.lb.printInfo.blankArea) * 2 + 4, modelBase.getMinWidth());
        if (modelBase != null && viewLength > modelBase.getMaxWidth()) {

            // The "10" and "999" substrings of the message text are replaced with the actual lower
            // and upper bounds.
            TubeToast.show(context.getString(R.string.new_width_tv).replace("10", (int) minByBlank + "")
                    .replace("999", modelBase.getMaxWidth() + ""));
            templateLength = UtilYY.getViewLength(modelBase.getMaxWidth(),
                    ((NewActivityYY) context).labelHeight,
                    ((NewActivityYY) context).blankArea, ((NewActivityYY) context).pageTypeInt, ((NewActivityYY) context).fixedLength);

            this.templateLength = templateLength;

        } else if (modelBase != null && viewLength < minByBlank) {
            String temp = context.getString(R.string.new_width_tv).replace("10", (int) minByBlank + "")
                    .replace("999", modelBase.getMaxWidth() + "");
            this.templateLength = UtilYY.getViewLength(minByBlank,
                    ((NewActivityYY) context).labelHeight,
                    ((NewActivityYY) context).blankArea, ((NewActivityYY) context).pageTypeInt, ((NewActivityYY) context).fixedLength);
            TubeToast.show(temp);
        } else {
            // In range, the proposed value is kept unconverted.
            this.templateLength = templateLength;
        }
        setTemplateLength(this.templateLength);
    }

    /**
     * Internal length, not the displayed mm; the display is derived from it each time it is set.
     */
    float templateLength = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_template_width_add_length://增加长度
                // Steps the internal value by 1, so the shown mm may change by a different amount
                // after conversion and rounding; updateLength clamps the result.
                float addLength = templateLength;
                addLength++;
                updateLength(addLength);
                break;
            case R.id.iv_set_template_width_less_length://减少长度
                float lessLength = templateLength;
                lessLength--;
                updateLength(lessLength);
                break;
            case R.id.tv_set_template_width_length://长度点击
                // The hint uses the same floor formula as updateLength, so the dialog shows the
                // range that will be enforced.
                String temp = context.getString(R.string.new_width_tv)
                        .replace("10",
                                (int) Math.max(UtilYY.getBlankAreaF(DrawAreaYY.dragView.lb.printInfo.blankArea) * 2 + 4, modelBase.getMinWidth()) + "")
                        .replace("999", modelBase.getMaxWidth() + "");
                showDialog(tvSetTemplateWidthLength, context.getResources().getString(R.string.please_enter_the_length), temp);
                break;
            case R.id.iv_align_left://居左
                setAlignment(0);
                // Alignment 0, 1 or 2 is reported with this panel as the second argument.
                callback.onCallback(alignment,this);
                break;
            case R.id.iv_align_center://居中
                setAlignment(1);
                callback.onCallback(alignment,this);
                break;
            case R.id.iv_align_right://居右
                setAlignment(2);
                callback.onCallback(alignment,this);

                break;
        }
    }
    //设置对齐方式
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        ivAlignLeft.setSelected(false);
        ivAlignCenter.setSelected(false);
        ivAlignRight.setSelected(false);
        (alignment == 0 ? ivAlignLeft : (alignment == 1 ? ivAlignCenter : ivAlignRight))
                .setSelected(true);

    }
//设置固定长度
    public void setFixedLength(int fixedLength) {
        // 0 means automatic and disables and dims the length and alignment controls; any other
        // value enables them. When called from the radio listener, its check of the
        // already-checked button does not fire the listener again.
        this.fixedLength = fixedLength;
        //自动长度
        if (fixedLength == 0) {
            rgWidthMode.check(R.id.rb_set_template_width_automatic);

            ivLessLength.setClickable(false);
            ivLessLength.setBackgroundResource(R.drawable.bg_grey_left_fillet);
            ivAddLength.setClickable(false);
            ivAddLength.setBackgroundResource(R.drawable.bg_grey_rigth_fillet);
            ivAlignLeft.setClickable(false);
            ivAlignRight.setClickable(false);
            ivAlignCenter.setClickable(false);
ivAlignLeft.setAlpha(0.5f);
            ivAlignRight.setAlpha(0.5f);
            ivAlignCenter.setAlpha(0.5f);
            tvTitleLabelLength.setAlpha(0.5f);
            tvSetTemplateWidthLength.setClickable(false);
            tvSetTemplateWidthLength.setAlpha(0.5f);//自动长度置灰
        } else {
            rgWidthMode.check(R.id.rb_set_template_width_fixed);
            ivLessLength.setClickable(true);

            ivLessLength.setBackgroundResource(R.drawable.bg_green_left_fillet);
            ivAddLength.setClickable(true);
            ivAddLength.setBackgroundResource(R.drawable.bg_green_rigth_fillet);
            ivAlignLeft.setClickable(true);
            ivAlignRight.setClickable(true);
            ivAlignCenter.setClickable(true);
            ivAlignLeft.setAlpha(1.0f);
            ivAlignRight.setAlpha(1.0f);
            ivAlignCenter.setAlpha(1.0f);

            tvTitleLabelLength.setAlpha(1f);
            tvSetTemplateWidthLength.setClickable(true);
            tvSetTemplateWidthLength.setAlpha(1f);
        }
    }
//    设置模板长度
    public void setTemplateLength(float templateLength) {
        // The raw internal value is stored and reported; only the text is rounded. Outside a
        // NewActivityYY the display length stays 0, so "0 mm" is shown.
        this.templateLength = templateLength;
        float viewLength = 0;
        if (context instanceof NewActivityYY) {
            viewLength = UtilYY.getDisplayLength(templateLength,
                    ((NewActivityYY) context).labelHeight,
                    ((NewActivityYY) context).blankArea,
                    ((NewActivityYY) context).pageTypeInt,
                    ((NewActivityYY) context).fixedLength, false);
        }
        tvSetTemplateWidthLength.setText(Math.round(viewLength) + " mm");
        callback.onCallback(templateLength,null);
    }

}
