/*
 * Drives the effective-height stepper of a label editor: updateUI stores the top/bottom blank and
 * calls getValidHeight, which derives the allowed range and starting height from the label height
 * and writes them to the title and value text. The plus and minus buttons then step validHeight by
 * 1 inside that range, and each accepted step refreshes the text and reports the new height
 * through the callback.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.ValueCallback;

import com.telrovex.app.module.tubeprinter.utils.TubeToast;

//设置模板高度
public class SetTemplateHeightAttrYY implements View.OnClickListener {
    int max;
    int min;
    private Context context;
    private View llSetTemplateHeight;
    private View llTab;
    ValueCallback callback;

    public SetTemplateHeightAttrYY(Context context, View llSetTemplateHeight, View llTab, ValueCallback callback) {
        this.context = context;
        this.llSetTemplateHeight = llSetTemplateHeight;
        this.callback = callback;
        initView();
    }

    String upDownBlank;//上下空白区域
    float validHeight = 0;

    private TextView tvSetTemplateHeightLength;
    private ImageView ivAddHeight;
    private ImageView ivSubHeight;
    private TextView tvTitle;

    private void initView() {
        tvSetTemplateHeightLength = llSetTemplateHeight.findViewById(R.id.tv_template_height);
        ivSubHeight = llSetTemplateHeight.findViewById(R.id.sub_height);
        ivSubHeight.setOnClickListener(this);
        ivAddHeight = llSetTemplateHeight.findViewById(R.id.add_height);
        ivAddHeight.setOnClickListener(this);
        tvTitle = llSetTemplateHeight.findViewById(R.id.tv_title_label_height);
    }

    /**
     * Shows the height truncated to a whole number but passes the float itself to the callback.
     */
    private void updateHeight(float validHeight) {
        tvSetTemplateHeightLength.setText(String.valueOf((int) validHeight));
        callback.onCallback(validHeight, null);
    }

    //根据最大高度和上下空白计算有效高度及可调范围
    public void getValidHeight(int maxLength) {
        // Example: maxLength 15 gives height 9 and range 6-10; maxLength 8 gives height 6, max 8
        // and min 6; maxLength 7 gives height 5 and min 5.
        if (maxLength >= 12) {
            validHeight = 9;
            max = 10;
        } else {
            max = maxLength;
            validHeight = maxLength - 2;
        }
        min = (int) Math.min(validHeight, 6);//最小6 或者小于6取validHeight
        // A non-empty blank replaces the default with maxLength minus both margins, capped at max,
        // while min keeps its earlier value. With maxLength 15 and blank "1.5", 15 - 3 = 12
        // becomes 10.
        if (upDownBlank != null && !"".equals(upDownBlank)) {
            validHeight = maxLength - Float.parseFloat(upDownBlank) * 2;
            validHeight = Math.min(validHeight, max);
        }
        // Only the text is updated here and the callback is not called, so listeners see a height
        // only after a button press.
        tvSetTemplateHeightLength.setText(String.valueOf((int) validHeight));
        tvTitle.setText(context.getString(R.string.effective_edit) +
                "(" + min + "-" + max + "mm)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_height:
                if (validHeight < max) {
                    validHeight += 1;
                    updateHeight(validHeight);
                } else {
                    TubeToast.show(context.getString(R.string.max_height_reached));
                }
                break;
            case R.id.sub_height:
                if (validHeight > min) {
                    validHeight -= 1;
                    updateHeight(validHeight);
                } else {
                    TubeToast.show(context.getString(R.string.min_height_reached));
                }
                break;
            default:
                break;
        }
    }

    public void updateUI(String upDownBlank, float labelHeight) {
        this.upDownBlank = upDownBlank;
        getValidHeight((int)labelHeight);
    }
}
