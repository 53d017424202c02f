/*
 * Turns a stored label template into the label for one print item. getPrintLabel clones the
 * template and passes each element of the clone through updateElementContent. That step fills in
 * the spreadsheet values for row index, or the running sequence number. The result is then fitted
 * to the label's length mode: auto length may drop empty spreadsheet-bound elements and recompute
 * the width, while fixed length lowers font sizes until text and number elements fit the
 * template's sizes. Spreadsheet rows come from TubePrinterLabelEditActivity.getExcelDataSource(),
 * so that data must be loaded before a spreadsheet item is built.
 */
package com.telrovex.app.module.tubeprinter.bean;

import android.text.TextUtils;

import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.NumberTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.view.stv.core.Element;

import h.k.c.log.Logger2;

import java.util.Map;

public class PrintDataBean {
    /**
     * Row in the spreadsheet data for DATA_SOURCE_EXCEL, otherwise the value written into
     * sequence-number elements of type 15.
     */
    public int index;//序号
    /**
     * Expected to be one of the DATA_SOURCE_ constants; any value other than DATA_SOURCE_EXCEL
     * takes the sequence-number path in updateElementContent.
     */
    public int dataSourceType;
    private TubeLabel label;

    public static int DATA_SOURCE_EXCEL = 1;//表格数据源
    public static int DATA_SOURCE_NORMAL = 0;//常规打印
    public static int DATA_SOURCE_SERIAL_NUMBER = 2;//序列号递增打印

    public PrintDataBean(int index, int dataType, TubeLabel label) {
        this.index = index;
        this.dataSourceType = dataType;
        this.label = label;
    }

    private void updateLabelWidth(TubeLabel label){
        // Measures the width the contents need, including the border image, and stores
        // LabelViewConfig.getMM of that width at the label's scale into Width.
        label.Width= LabelViewConfig.getMM(label.measureLabelWidthByContent(true,label.loadBorderImageOnChildThread()),label.scale);
    }

    public TubeLabel getPrintLabel() {
        TubeLabel label = null;
        try {
            label = this.label.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Content is filled in before any sizing below, because width measuring and font shrinking
        // both depend on the new text.
        for (Element element : label.elements) {
            updateElementContent(element);
        }

        if (label.fixedLength == 0) {//自动长度

            if (dataSourceType == DATA_SOURCE_EXCEL) {
                //参考标签设计界面那边自动减少内容为空得打印元素
                if (label.elements.size() <= 0) {
                    return label;
                }
                // Walks backwards so that removing an element does not shift the ones still to be
                // visited.
                for (int elementIndex = label.elements.size() - 1; elementIndex >= 0; elementIndex--) {
                    TubeElement tubeElement = (TubeElement) label.elements.get(elementIndex);
                    // Only spreadsheet-bound elements are checked, and types 5 and 14 are kept
                    // even when their column is empty. Example: a text element bound to column 2
                    // whose cell in row index is empty is removed, and the width is then measured
                    // without it.
                    if(tubeElement.inputMode == 1) {
                        if (tubeElement.type == 5 || tubeElement.type == 14)
                            continue;
                        String content = TubePrinterLabelEditActivity.getExcelDataSource().get(index).get(tubeElement.dataSourceColIndex);
                        if (TextUtils.isEmpty(content))
                            label.elements.remove(tubeElement);
                    }
                }
            } else if (dataSourceType != DATA_SOURCE_SERIAL_NUMBER) {
                // 只有表格数据源和序列号递增打印才重新计算标签宽度
                return label;
            }
            // Reached by spreadsheet and serial-number items only; for spreadsheet items this
            // measures after the empty elements were removed.
            updateLabelWidth(label);


        } else {//限定长度
            for (int i = 0; i < label.elements.size(); i++) {
                // Limits come from the stored template's element at the same position; the
                // positions match because this branch removes nothing from the clone.
                float maxWidth = this.label.elements.get(i).width;
                float maxHeight = this.label.elements.get(i).height;
                Element element = label.elements.get(i);
                switch (element.type) {
                    case 1:
                    case 9: {
                        TextTubeElement textElement = (TextTubeElement) element;
                        // Rotations that are multiples of 180 lie flat, so width is limited; any
                        // other angle limits height. Example: rate 270 gives 270 % 180 = 90, so
                        // height is checked.
                        if (element.rate % 180 == 0) {
                            // Each step lowers fontIndex by one and re-measures, stopping at
                            // fontIndex 0 even if the text still does not fit.
                            while (textElement.width > maxWidth && textElement.fontIndex > 0) {
                                textElement.fontIndex--;
                                textElement.setFontSize();
                                textElement.tryResetWidth();
                            }
                        } else {
                            while (textElement.height > maxHeight && textElement.fontIndex > 0) {
                                textElement.fontIndex--;
                                textElement.setFontSize();
                                textElement.tryResetWidth();
                            }
                        }
                    }
                    break;
                    case 15: {
                        NumberTubeElement numberTubeElement = (NumberTubeElement) element;
                        // Only 0, 90, 180 and 270 after the modulo shrink anything; other angles
                        // keep their font but are still centred below. Example: rate 450 gives 90,
                        // so height is limited.
                        switch (numberTubeElement.rate % 360) {
                            case 0:
                            case 180:
                                while (numberTubeElement.width > maxWidth && numberTubeElement.fontIndex > 0) {
                                    numberTubeElement.fontIndex--;
                                    numberTubeElement.setFontSize();
                                    numberTubeElement.initContentAndSize();
                                }
                                break;
                            case 90:
                            case 270:
                                while (numberTubeElement.height > maxHeight && numberTubeElement.fontIndex > 0) {
                                    numberTubeElement.fontIndex--;
                                    numberTubeElement.setFontSize();
                                    numberTubeElement.initContentAndSize();
                                }
                                break;
                        }
                        // Centres the number within the template's box whether or not shrinking
                        // happened.
                        numberTubeElement.setCenterPrint(true, maxWidth, maxHeight);
                    }
                    break;
                }
            }
        }
        return label;
    }

    /**
     * 更新元素内容：表格数据源使用index对应行的数据，否则更新序号元素
     */
    public void updateElementContent(Element element) {
        // Spreadsheet items read cell values from row index; every other data source type only
        // refreshes sequence-number elements.
        if (dataSourceType == DATA_SOURCE_EXCEL) {
            if (element.type == 5) {
                //3.表格元素
                TableTubeElement table = (TableTubeElement) element;
                for (Map.Entry<String, String> stringEntry : table.textInputMode.entrySet()) {
                    // Only cells whose input mode is "1" take spreadsheet data; other cells keep
                    // their content.
                    if ("1".equals(stringEntry.getValue())) {
                        // This local index is the column number parsed from a string, so a missing
                        // or non-numeric entry throws NumberFormatException; the row is still
                        // this.index.
                        int index = Integer.parseInt(table.textExcelColIndex.get(stringEntry.getKey()));
                        table.contentmap.put(stringEntry.getKey(), TubePrinterLabelEditActivity.getExcelDataSource().get(this.index).get(index));
                    }
                }
            } else {
                //1.更新表格文本文字内容
                if (element.inputMode == 1) {//只有表格数据才需要
                    element._content = TubePrinterLabelEditActivity.getExcelDataSource().get(index).get(element.dataSourceColIndex);
                    if (element instanceof TextTubeElement) {
                        TextTubeElement textTubeElement = (TextTubeElement) element;
                        textTubeElement.dataSourceRowIndex = index;
                        textTubeElement.reflashTextStyle();
                        // The whole cell value becomes splitedContent before the width is reset
                        // from it.
                        textTubeElement.splitedContent = element._content;
                        textTubeElement.tryResetWidth(false);
                    }

                }
            }
        } else {
            if (element.type == 15) {
                //2.更新序号内容
                NumberTubeElement numberTubeElement = (NumberTubeElement) element;
                // Sets the number from index, then rebuilds its text and size from it.
                numberTubeElement.index = index;
                numberTubeElement.initContentAndSize();
                Logger2.info("序号更新后：" + index + "," + numberTubeElement._content);
            }
        }
    }
}
