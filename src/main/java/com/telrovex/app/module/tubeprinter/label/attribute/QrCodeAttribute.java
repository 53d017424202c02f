/*
 * Edit panel for a QR-code element. It holds four encoding formats, hands them to an ExcelOption
 * built on the shared sub-layout, and hides the style and typeface rows. bindElement forwards the
 * element to that option and shows the panel.
 */
package com.telrovex.app.module.tubeprinter.label.attribute;

import android.view.View;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.binding.QrCodeAttrBinding;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.attribute.option.ExcelOption;
import com.telrovex.app.module.tubeprinter.label.element.QrCodeTubeElement;

import java.util.ArrayList;

public class QrCodeAttribute extends BaseTubeAttribute<QrCodeTubeElement> {
    public QrCodeAttrBinding binding;
    /**
     * Entries carry ids 0 to 3 in this fixed order. The list is filled in the constructor before
     * it is handed to ExcelOption.
     */
    private final ArrayList<EncodingFormat> list = new ArrayList<>();
    public ExcelOption<QrCodeTubeElement> excelOption;

    public QrCodeAttribute(TubePrinterLabelEditActivity activity, View rootView) {
        super(activity);
        binding = QrCodeAttrBinding.bind(rootView);
        initEncodingFormat();

        excelOption = new ExcelOption<>(activity, binding.layoutAttrExcel.layoutRoot, list);
        binding.rdbStyle.setVisibility(View.GONE);
        binding.rdbTypeface.setVisibility(View.GONE);
    }

    private void initEncodingFormat() {
        list.add(new EncodingFormat(0, "QR-CODE"));
        list.add(new EncodingFormat(1, "AZTEC"));
        list.add(new EncodingFormat(2, "PDF417"));
        list.add(new EncodingFormat(3, "DATA-MATRIX"));
    }

    @Override
    public void bindElement(QrCodeTubeElement element) {
        super.bindElement(element);
        // The element is bound on the base class first, then on the ExcelOption, and the format
        // radio button is checked again on every bind.
        excelOption.bindElement(element);
        binding.rdbFormat.setChecked(true);
        activity.setAttributeLayoutVisibility(R.id.layoutQrCodeAttribute);
    }

    @Override
    protected View getLayoutRoot() {
        return binding.layoutRoot;
    }
}
