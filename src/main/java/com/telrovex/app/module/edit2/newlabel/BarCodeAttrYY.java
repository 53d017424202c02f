/*
 * Barcode property panel. It sets the bound element's content by typing or by starting a scan,
 * switches between a text-style section and a serial-step section, and adjusts that step. Content
 * edits go into element._content, followed by refreshPage. Step edits go into both element.ddStep
 * and the drag view's print info, and are then shown in tv_offset_x. Scanned text arrives through
 * refreshBarCodeData. The step handlers dereference element directly, so they expect bindElement
 * to have run first.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;

/**
 * 描述：条形码属性配置
 */
public class BarCodeAttrYY extends BaseAttrYY2 implements View.OnClickListener {

    private TextView tv_offset_x;
    private ImageView iv_less_offset_x, iv_add_offset_x;
    /**
     * The step value, mirrored from element.ddStep; the minus and plus buttons keep it within -10
     * to 10.
     */
    int offsetX = 0;


    public BarCodeAttrYY(Context context, View view, ValueCallback callback) {
        super(context, view, callback);
    }

    @Override
    void initData() {
    }

    @Override
    void initView() {

        // The base constructor calls this once, after initData, so every listener is wired at
        // construction.
        tv_offset_x = (TextView) baseLayoutYY.findViewById(R.id.tv_offset_x);
        Button btnCarryOutBarCodeLayout = baseLayoutYY.findViewById(R.id.btn_carry_out_bar_code_layout);
        btnCarryOutBarCodeLayout.setOnClickListener(this);

        TextView tvBarCodeLayoutDigitalInput = baseLayoutYY.findViewById(R.id.tv_bar_code_layout_digital_input);
        tvBarCodeLayoutDigitalInput.setOnClickListener(this);
        TextView tvBarCodeLayoutSweepToEnter = baseLayoutYY.findViewById(R.id.tv_bar_code_layout_sweep_to_enter);
        tvBarCodeLayoutSweepToEnter.setOnClickListener(this);

        LinearLayout llTextLayoutStyle = baseLayoutYY.findViewById(R.id.llTextLayoutStyle);
        LinearLayout ll_offset_x = baseLayoutYY.findViewById(R.id.ll_offset_x);
        iv_less_offset_x = (ImageView) baseLayoutYY.findViewById(R.id.iv_less_offset_x);
        iv_less_offset_x.setOnClickListener(this);
        iv_add_offset_x = (ImageView) baseLayoutYY.findViewById(R.id.iv_add_offset_x);
        iv_add_offset_x.setOnClickListener(this);
        RadioGroup rgTextLayout = baseLayoutYY.findViewById(R.id.rg_text_layout);
        // Each choice shows one section and hides the other; any other checked id leaves both
        // sections as they are.
        rgTextLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_text_layout_text) {
                    llTextLayoutStyle.setVisibility(View.VISIBLE);
                    ll_offset_x.setVisibility(View.GONE);
                } else if (checkedId == R.id.serial_number_setting) {
                    llTextLayoutStyle.setVisibility(View.GONE);
                    ll_offset_x.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_offset_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens with the current step text and accepts numbers only.
                new InputDialog(context, context.getString(R.string.recursive_variable), context.getString(R.string.please_enter_variable)
                        , InputType.TYPE_CLASS_NUMBER, tv_offset_x.getText().toString(), 9, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String result) {
                        // An empty entry resets the step to 0; any other text is parsed as an int.
                        if (!TextUtils.isEmpty(result)) {
                            offsetX = Integer.parseInt(result);
                        } else {
                            offsetX = 0;
                        }
                        //同步到元素和打印参数
                        element.ddStep = offsetX;
                        // The step is copied into the drag view's print info so that printing uses
                        // the same value as the element.
                        DrawAreaYY.dragView.lb.printInfo.ddStep = element.ddStep;
                        tv_offset_x.setText(offsetX + "");
                    }
                });
            }
        });
    }

    @Override
    public void bindElement(Element element) {
        // The element is stored first because every handler reads this.element; its step is then
        // loaded into the counter and the label.
        this.element = element;
        ((NewActivityYY) context).setVisibility(0x02);
        offsetX = element.ddStep;
        tv_offset_x.setText(offsetX + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_carry_out_bar_code_layout:
                if (callback != null) {
                    // Reports completion by passing true and the clicked button to the owner's
                    // callback.
                    callback.onCallback(true, v);
                }
                break;
            case R.id.tv_bar_code_layout_digital_input:
                if (element != null) {
                    new InputDialog(context, "", "", -1,
                            context.getString(R.string.one_dimensional_code_display_character), element._content, -1, new InputDialog.InputConfirmCallback() {
                        @Override
                        public void onInputDialogComfirm(String result) {
                            // Empty text, or text longer than 8 characters, is refused with a
                            // toast and leaves the content unchanged: 12345678 is accepted,
                            // 123456789 is refused.
                            if (TextUtils.isEmpty(result) || result.length() > 8) {
                                TubeToast.show(context.getString(R.string.cannot_generate_one_dimensional_code));
                            } else {
                                element._content = result;
                                refreshPage();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_bar_code_layout_sweep_to_enter:
                // Repeated taps are dropped, so a double tap does not start two scans.
                if (ClickUtils.isDoubleClick(v)) return;
                ScanLauncher.startScan((Activity) context, 9962);
                break;
            case R.id.iv_less_offset_x:
                // The value is decremented and then clamped, so a press at -10 stays at -10.
                offsetX--;
                if (offsetX < -10) offsetX = -10;
                //同步到元素和打印参数
                element.ddStep = offsetX;
                DrawAreaYY.dragView.lb.printInfo.ddStep = element.ddStep;
                tv_offset_x.setText(offsetX + "");
                break;
            case R.id.iv_add_offset_x:
                // The value is incremented and then clamped, so a press at 10 stays at 10.
                offsetX++;
                if (offsetX > 10) offsetX = 10;
                //同步到元素和打印参数
                element.ddStep = offsetX;
                DrawAreaYY.dragView.lb.printInfo.ddStep = element.ddStep;
                tv_offset_x.setText(offsetX + "");
                break;
            default:
                break;
        }
    }

    //获取条形码内容进行更新
    public void refreshBarCodeData(String contentString) {
        // Text that arrives while no element is bound is dropped.
        if (element != null) {
            element._content = contentString;
            refreshPage();
        }
    }
}
