/*
 * Drives the barcode attribute panel of the tube label editor for the element bound through
 * bindElement. It builds a list of seven encoding formats and hands it to the Excel option helper,
 * and a typeface option helper takes its own sub-layout. A radio group shows one of three
 * sub-panels: format, style or typeface. Three text-position buttons set the element's textPlace,
 * record the operation with the activity, re-initialise the element and redraw the shared drag
 * view. bindElement must run before any click, because the click handler reads the bound element.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;
import android.widget.RadioGroup;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.QrCodeAttrBinding;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.attribute.option.ExcelOption;
import com.telrovex.app.module.tubeprinter.label.attribute.option.TypefaceOption;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.BarCodeTubeElement;

import java.util.ArrayList;

/**
 * 条形码属性
 */
public class BarCodeAttribute extends BaseTubeAttribute<BarCodeTubeElement> implements View.OnClickListener {
    public QrCodeAttrBinding binding;

    //excel选项
    public ExcelOption<BarCodeTubeElement> excelOption;
    /**
     * Shared with ExcelOption, which receives this same list instance.
     */
    private final ArrayList<EncodingFormat> list = new ArrayList<>();

    //字体选项
    private TypefaceOption<BarCodeTubeElement> typefaceOption;

    public BarCodeAttribute(TubePrinterLabelEditActivity activity, View layoutRoot) {
        super(activity);
        binding = QrCodeAttrBinding.bind(layoutRoot);
        // Runs before ExcelOption is created so the list is already filled when that helper
        // receives it.
        initEncodingFormatData();

        //excel选项配置类
        excelOption = new ExcelOption<>(activity, binding.layoutAttrExcel.layoutRoot, list);

        //字体选项配置类
        typefaceOption = new TypefaceOption<>(activity, binding.layoutAttrTypeface.layoutRoot);

        initListener();
    }

    //编码格式
    private void initEncodingFormatData(){
        // Ids run from 0 to 6 in this order, one entry per barcode symbology.
        list.add(new EncodingFormat(0, activity.getString(R.string.code128)));
        list.add(new EncodingFormat(1, activity.getString(R.string.code39)));
        list.add(new EncodingFormat(2, activity.getString(R.string.code_codabar)));
        list.add(new EncodingFormat(3, activity.getString(R.string.ean_8)));
        list.add(new EncodingFormat(4, activity.getString(R.string.ean_13)));
        list.add(new EncodingFormat(5, activity.getString(R.string.upc_a)));
        list.add(new EncodingFormat(6, activity.getString(R.string.jan_13)));
    }

    private void initListener() {

        //选项切换
        binding.rgSettingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Exactly one of the three sub-panels is visible after each switch; an unmatched
                // id leaves visibility unchanged.
                switch (checkedId){
                    case R.id.rdbFormat:
                        binding.layoutFormat.setVisibility(View.VISIBLE);
                        binding.layoutStyle.setVisibility(View.GONE);
                        binding.layoutTypeface.setVisibility(View.GONE);
                        break;
                    case R.id.rdbStyle:
                        binding.layoutFormat.setVisibility(View.GONE);
                        binding.layoutStyle.setVisibility(View.VISIBLE);
                        binding.layoutTypeface.setVisibility(View.GONE);
                        break;
                    case R.id.rdbTypeface:
                        binding.layoutFormat.setVisibility(View.GONE);
                        binding.layoutStyle.setVisibility(View.GONE);
                        binding.layoutTypeface.setVisibility(View.VISIBLE);
                        break;
                }

            }

        });

        binding.tvTextPositionBottom.setOnClickListener(this);
        binding.tvTextPositionTop.setOnClickListener(this);
        binding.tvTextPositionNo.setOnClickListener(this);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }

    protected void addOperateRecord(){
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    @Override
    public void bindElement(BarCodeTubeElement element) {
        // Must run first: the base class stores the element and enables or disables every control
        // from its lock state before the helpers bind.
        super.bindElement(element);

        excelOption.bindElement(element);
        typefaceOption.bindElement(element);

        //先选中第一个
        binding.rdbFormat.setChecked(true);

        // Values 0, 1 and 2 select the none, top and bottom buttons; any other value leaves the
        // previous selection in place.
        switch (element.textPlace){
            case 0:
                setTextPositionChanged(R.id.tvTextPositionNo);
                break;
            case 1:
                setTextPositionChanged(R.id.tvTextPositionTop);
                break;
            case 2:
                setTextPositionChanged(R.id.tvTextPositionBottom);
                break;
        }
        activity.setAttributeLayoutVisibility(R.id.layoutBarCodeAttribute);
    }


    @Override
    public void onClick(View view) {
        // Clicks are ignored while the bound element is not selected on the canvas.
        if (!element.isselected) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvTextPositionNo:
                // Clicking the option that is already highlighted does nothing, so no duplicate
                // record is added.
                if (!binding.tvTextPositionNo.isSelected()) {
                    setTextPositionChanged(R.id.tvTextPositionNo);
                    setTextPosition(0);
                }
                break;
            case R.id.tvTextPositionTop:
                if (!binding.tvTextPositionTop.isSelected()) {
                    setTextPositionChanged(R.id.tvTextPositionTop);
                    setTextPosition(1);
                }
                break;
            case R.id.tvTextPositionBottom:
                if (!binding.tvTextPositionBottom.isSelected()) {
                    setTextPositionChanged(R.id.tvTextPositionBottom);
                    setTextPosition(2);
                }
                break;
        }
    }

    protected void setTextPosition(int textPosition) {
        // The record is added before init and redraw, and only when the value really changes.
        if (textPosition != (element).textPlace) {
            (element).textPlace = textPosition;
            addOperateRecord();

            //重新初始化元素并刷新画布
            element.init();
            DrawAreaYY.dragView.invalidate();
        }
    }

    protected void setTextPositionChanged(int resId) {
        View child = null;
        // Keeps a single selection: the child with the given id is selected and every other child
        // of the row is cleared.
        for (int i = 0; i < binding.layoutTextPosition.getChildCount(); i++) {
            child = binding.layoutTextPosition.getChildAt(i);
            if (child.getId() == resId) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }
}
