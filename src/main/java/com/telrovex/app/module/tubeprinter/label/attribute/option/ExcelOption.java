/*
 * Drives the content panel of the tube-label editor for the element currently bound through
 * bindElement, switching it between manual input and Excel-driven input. Excel rows come from the
 * static data source on TubePrinterLabelEditActivity. Row 0 holds column names and rows 1 to
 * size-1 hold data. Column and row choices are stored on the element itself, or per selected cell
 * in the string maps of a type 5 table element. updateDateRefreshAttributeUi then copies the
 * chosen cell value into the element's content. Manual typing, scanning, voice input and encoding
 * changes follow the same order: validate the value, store the content, call init, record the
 * operation, then invalidate DrawAreaYY.dragView. bindElement must run before any click reaches
 * this panel, because every handler reads element without a null check.
 */
package com.telrovex.app.module.tubeprinter.label.attribute.option;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.telrovex.app.binding.LayoutAttrExcelBinding;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.dialog.OptionsPickerHelper;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.PhotoPicker;
import com.telrovex.app.util.ScanLauncher;
import com.telrovex.app.util.VoiceInput;
import com.telrovex.app.module.edit.bean.EncodingFormat;
import com.telrovex.app.module.tubeprinter.activity.ExcelListActivityYY;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.dialog.ExcelImportDialog;
import com.telrovex.app.module.tubeprinter.dialog.InputConfirmDialog;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.controller.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.label.element.QrCodeTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TerminalTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.TextTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.BarCodeRegexUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.B1d;
import com.telrovex.app.view.stv.tool.B2d;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the panel and holds the view binding, the editor activity, the bound element
 * and the encoding-format list; the list is indexed by the picker position that B2d and B1d
 * convert to and from.
 */
public class ExcelOption<T extends TubeElement> implements View.OnClickListener {

    public LayoutAttrExcelBinding binding;
    protected TubePrinterLabelEditActivity activity;
    /**
     * Stays null until bindElement is called and is replaced on each later bind; every handler
     * below works on whichever element was bound last.
     */
    protected T element;
    private ArrayList<EncodingFormat> list;


    /**
     * Reads the start-range field and returns 1 when it is empty. Integer.parseInt throws
     * NumberFormatException on non-numeric text, so the field must hold digits. inputPrintEndRange
     * uses this value as its lower bound.
     */
    private int getRangeStart() {
        String tvPrintStartRange = binding.tvPrintStartRange.getText().toString();
        int rgStart = 1;
        if (!TextUtils.isEmpty(tvPrintStartRange)) {
            rgStart = Integer.parseInt(tvPrintStartRange);
        }
        return rgStart;
    }


    /**
     * Mirror of getRangeStart for the end-range field, defaulting to 1 when it is empty;
     * inputPrintStartRange uses it as its upper bound.
     */
    private int getRangeEnd() {
        String tvPrintEndRange = binding.tvPrintEndRange.getText().toString();
        int rangeEnd = 1;
        if (!TextUtils.isEmpty(tvPrintEndRange)) {
            rangeEnd = Integer.parseInt(tvPrintEndRange);
        }
        return rangeEnd;
    }


    /**
     * Binds the layout and wires the listeners straight away, so the panel can receive clicks
     * before bindElement has assigned an element.
     */
    public ExcelOption(TubePrinterLabelEditActivity activity, View rootView, ArrayList<EncodingFormat> list) {
        this.activity = activity;
        this.binding = LayoutAttrExcelBinding.bind(rootView);
        this.list = list;
        initViews();
        initListener();
    }


    private void initViews() {

    }


    /**
     * The radio group switches the input mode directly; every other clickable view goes through
     * onClick, which first checks the selection and lock state.
     */
    private void initListener() {
        // 输入内容
        binding.rgInputContent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdbExcelInput) {
                switchToExcel();
            } else if (checkedId == R.id.rdbManualInput) {
                switchToInput();
            }
        });
        // 内容
        binding.tvContent.setOnClickListener(this);
        binding.imgScanCode.setOnClickListener(this);
        binding.tvFileName.setOnClickListener(this);
        binding.tvDataColumName.setOnClickListener(this);
        binding.tvDataIndex.setOnClickListener(this);
        binding.btnFirstData.setOnClickListener(this);
        binding.btnPreviewData.setOnClickListener(this);
        binding.btnNextData.setOnClickListener(this);
        binding.btnLastData.setOnClickListener(this);
        binding.tvEncodingFormat.setOnClickListener(this);
        binding.tvPrintStartRange.setOnClickListener(this);
        binding.tvPrintEndRange.setOnClickListener(this);

    }

    /**
     * Puts the element into Excel mode (inputMode 1); for a table only the selected cell's
     * textInputMode entry is set to "1". The option area and file name appear only when the data
     * source has at least one data row below the header; otherwise the file name is cleared. The
     * activity is told afterwards so the label's Excel status follows the element.
     */
    private void switchToExcel() {
        TubeToast.show(R.string.switch_to_excel);
        binding.layoutExcelFileName.setVisibility(View.VISIBLE);
        binding.layoutQRCodeContent.setVisibility(View.GONE);
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            // 切换到Excel，更新 map 值
            tableElement.textInputMode.put(key, "1");
        }else if (element.type == 14) {
            // Type 14 elements show their content through rvTerminalContent, which is hidden while
            // Excel supplies the values.
            binding.rvTerminalContent.setVisibility(View.GONE);
        }
        element.inputMode = 1;
        // A size above 1 means the header plus at least one data row; for example, a header with 3
        // rows gives 4, which is enough to refresh from the current row straight away.
        int size = TubePrinterLabelEditActivity.getExcelDataSource().size();
        if (size > 1) {
            binding.layoutExcelOption.setVisibility(View.VISIBLE);
            String excelFileName = TubePrinterLabelEditActivity.getExcelFileName();
            if (TextUtils.isEmpty(excelFileName)) {
                excelFileName = "";
            }
            binding.tvFileName.setText(excelFileName);
            updateDateRefreshAttributeUi();
        } else {
            binding.tvFileName.setText("");
        }
        activity.updateLabelExcelStatues((TubeLabel) element.lb);
    }


    /**
     * 切换至手动输入
     */
    private void switchToInput() {
        TubeToast.cancel();
        binding.layoutQRCodeContent.setVisibility(View.VISIBLE);
        binding.layoutExcelFileName.setVisibility(View.GONE);
        binding.layoutExcelOption.setVisibility(View.GONE);
        int inputMode = 0;
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            // 切换到Input, 更新 map 值
            tableElement.textInputMode.put(key, "0");
            // 其他单元格仍有Excel输入时，元素保持Excel输入模式
            Iterator<Map.Entry<String, String>> it = tableElement.textInputMode.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String position = entry.getKey();
                String value = entry.getValue();
                // Only keys containing a comma count as cell positions; keys of any other form are
                // ignored whatever their value.
                if (position != null && position.contains(",") && "1".equals(value)) {
                    inputMode = 1;
                    break;
                }
            }
        } else if (element.type == 14) {
            // Type 14 returns to its own cell list rather than the single content field.
            binding.layoutQRCodeContent.setVisibility(View.GONE);
            binding.rvTerminalContent.setVisibility(View.VISIBLE);
        }
        element.inputMode = inputMode;
        activity.updateLabelExcelStatues((TubeLabel) element.lb);
    }

    /**
     * 输入完内容之后，需要调用
     */
    public void Currency(String strInput) {
        String newContent = strInput;
        if (element.type == 1) {
            element._content = newContent;
            ((TextTubeElement) element).contentChanged();
        } else if (element.type == 3) {
            if (element.encoding == 6) {
                if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(activity, newContent, true)) {
                    return;
                }
            }
        } else if (element.type == 2) {
            String newstring;
            newstring = B1d.getNewContentWithjudgeContentRule(element.bformat, activity, element._context, newContent, true);
            if (newstring.isEmpty()) {
                return;
            }
        } else if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            tableElement.contentmap.put(key, newContent);
        }
        binding.tvContent.setText(newContent);
        element._content = newContent;
        element.init();
        addOperateRecord();
        DrawAreaYY.dragView.invalidate();
    }

    /**
     * The activity may be null, so recording is skipped rather than failing.
     */
    protected void addOperateRecord() {
        if (activity != null) {
            activity.addOperateRecord();
        }
    }

    /**
     * Assigns the element before touching the radio buttons, because setChecked may run the
     * mode-switch handlers and they dereference element. File, column and row fields are filled
     * only in Excel mode with data present. The encoding label is set only for types 3 and 2;
     * types 1, 5 and 14 hide their rows and return, and any other type returns with the encoding
     * label unchanged.
     */
    public void bindElement(T element) {
        this.element = element;
        (element.inputMode == 0 ? binding.rdbManualInput : binding.rdbExcelInput).setChecked(true);
        binding.tvContent.setText(element._content);
        List<List<String>> dataLists = TubePrinterLabelEditActivity.getExcelDataSource();
        if (element.inputMode == 1 && dataLists.size() > 1) {
            String excelFileName = TubePrinterLabelEditActivity.getExcelFileName();
            if (TextUtils.isEmpty(excelFileName)) {
                excelFileName = "";
            }
            binding.tvFileName.setText(excelFileName);
            binding.tvDataColumName.setText(element.dataSourceColName);
            // The total after the slash excludes the header row; with 11 rows the text reads, for
            // example, "4/10".
            binding.tvDataIndex.setText(element.dataSourceRowIndex + "/" + (TubePrinterLabelEditActivity.getExcelDataSource().size() - 1));
        }
        // The print range is stored on the label rather than on the element, so every element of
        // the same label shows the same two values.
        binding.tvPrintStartRange.setText(String.valueOf(((TubeLabel) element.lb).excelPrintRangeStart));
        binding.tvPrintEndRange.setText(String.valueOf(((TubeLabel) element.lb).excelPrintRangeEnd));
        int format = 0;
        if (element.type == 3) {
            format = B2d.changeQrcodeToSelectFormatFromServerFormat(element.encoding);
        } else if (element.type == 2) {
            format = B1d.changeBarcodeToSelectFormatFromServerFormat(element.bformat);
        } else if (element.type == 1) {
            // 文本没有编码格式，隐藏编码格式属性项
            binding.layoutEncodingFormat.setVisibility(View.GONE);
            return;
        } else if (element.type == 5) {
            // 隐藏编码格式属性项
            binding.layoutEncodingFormat.setVisibility(View.GONE);
            return;
        }else if (element.type == 14) {
            // 隐藏内容、编码格式、打印范围与数据序号属性项
            binding.layoutQRCodeContent.setVisibility(View.GONE);
            binding.layoutEncodingFormat.setVisibility(View.GONE);
            binding.layoutPrintRange.setVisibility(View.GONE);
            binding.layoutDataIndex.setVisibility(View.GONE);
            return;
        } else {
            return;
        }
        // format is an index into list produced by the B2d or B1d conversion, so list must contain
        // an entry at that position.
        EncodingFormat encodingFormat = list.get(format);
        binding.tvEncodingFormat.setText(encodingFormat.getName());
    }

    /**
     * 选择列名
     */
    protected void chooseColumName() {
        if (!element.isselected) {
            return;
        }
        List<List<String>> dataLists = TubePrinterLabelEditActivity.getExcelDataSource();
        if (dataLists.size() <= 1) {
            return;
        }
        List<String> columNameList = dataLists.get(0);
        int colum = element.dataSourceColIndex;
        if (element != null && element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            colum = tableElement.getExcelColumIndex(key);
        }
        new SinglePickerDialog(activity, activity.getString(R.string.Data_listing2), colum, columNameList, dataIndex -> {
            if (element != null && element.type == 5) {
                TableTubeElement tableElement = (TableTubeElement) element;
                // The bar is escaped because split takes a regular expression, where a bare |
                // means alternation. For example, "(0,1)|(1,1)" yields "(0,1)" and "(1,1)", which
                // become the keys "0,1" and "1,1".
                String args[] = tableElement.callarray.split("\\|");
                int arglen = args.length;
                for (int m = 0; m < arglen; m++) {
                    if (args[m].length() > 2) //去掉括号后作为单元格位置
                    {
                        args[m] = args[m].replace("(", "");
                        args[m] = args[m].replace(")", "");
                        tableElement.textExcelRowIndex.put(args[m], "1");
                        tableElement.textExcelColIndex.put(args[m], String.valueOf(dataIndex)); //两个map同步刷
                    }
                }
                updateDateRefreshAttributeUi();
            } else {
                element.dataSourceColIndex = dataIndex;
                // 列变了，把起始行改成1，避免超出范围
                element.dataSourceRowIndex = 1;
                updateDateRefreshAttributeUi();
            }
        }).show();
    }

    /**
     * 选择数据序号
     */
    protected void chooseDataIndex() {
        String strIndex = binding.tvDataIndex.getText().toString();
        int end = strIndex.indexOf('/');
        strIndex = strIndex.substring(0, end);
        BasePopupView builder = new XPopup.Builder(activity)
                .autoOpenSoftInput(true)
                .asCustom(new InputConfirmDialog(activity, R.string.qsrtzy, strIndex, R.string.please_input_data_row, 3, 2, new InputConfirmDialog.OnInputListener() {
                    @Override
                    public void onConfirm(String input) {
                        int dataSourceRowIndex;
                        if (TextUtils.isEmpty(input)) {
                            TubeToast.show(R.string.preview_data_row_not_empty);
                            return;
                        } else {
                            // Integer.parseInt throws on text that is not a number, so the dialog
                            // must restrict input to digits.
                            dataSourceRowIndex = Integer.parseInt(input);
                            int maxRange = TubePrinterLabelEditActivity.getExcelDataSource().size() - 1;
                            if (dataSourceRowIndex > 0) {
                                if (dataSourceRowIndex > maxRange) {
                                    TubeToast.show(activity.getString(R.string.preview_data_row_not_than) + maxRange);
                                    return;
                                }
                                if (element.type == 5) {
                                    TableTubeElement tableElement = (TableTubeElement) element;
                                    String key = tableElement.getSelectedPosition();
                                    tableElement.textExcelRowIndex.put(key, String.valueOf(dataSourceRowIndex));
                                } else {
                                    element.dataSourceRowIndex = dataSourceRowIndex;
                                }
                                updateDateRefreshAttributeUi();
                            } else {
                                TubeToast.show(R.string.preview_data_row_one_start);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
        builder.show();
    }

    /**
     * 选择编码格式
     */
    public void chooseEncodingFormat() {
        if (!element.isselected) {
            return;
        }
        int selectFormat = 0;
        if (element.type == 3) {
            selectFormat = B2d.changeQrcodeToSelectFormatFromServerFormat(element.encoding);
        } else if (element.type == 2) {
            selectFormat = B1d.changeBarcodeToSelectFormatFromServerFormat(element.bformat);
        }
        new OptionsPickerHelper(activity,
                activity.getString(R.string.encode2),
                selectFormat,
                list,
                new OptionsPickerHelper.OptionsPickerListener() {
                    @Override
                    public void onOptionsSelect(int options) {
                        String newstring = "";
                        if (element.type == 3) {
                            // The picker position is converted back to the stored encoding. When
                            // the result is 6, the existing content must pass B2d's check,
                            // otherwise nothing changes.
                            final int encoding = B2d.changeQrcodeToServerFormatFromSelectFormat(options);
                            if (encoding == 6) {
                                if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(activity, element._content, true)) {
                                    return;
                                }
                            }
                            element.encoding = encoding;
                            ((QrCodeTubeElement) element).encodingChanged();
                        } else if (element.type == 2) {
                            // The barcode format comes from the tag of the chosen list entry.
                            // Unlike manual entry, the string returned by B1d replaces the content
                            // and tvContent here; an empty result cancels the change.
                            final int bformat = B1d.changeBarcodeToServerFormatFromSelectFormat(list.get(options).getTag());
                            newstring = B1d.getNewContentWithjudgeContentRule(bformat, activity, element._context, element._content, true);
                            if (newstring.isEmpty()) {
                                return;
                            }
                            element.bformat = bformat;
                            element._content = newstring;
                            binding.tvContent.setText(newstring);
                        }
                        element.init();
                        addOperateRecord();
                        DrawAreaYY.dragView.invalidate();
                        // The label text is updated last, so a rejected format leaves the old name
                        // showing.
                        binding.tvEncodingFormat.setText(list.get(options).getName());

                    }

                    @Override
                    public void onCanceled(View v) {
                    }

                    @Override
                    public void onOptionsSelectChanged(int options) {
                    }
                }).show();

    }


    /**
     * 选择excel
     */
    protected void chooseExcelFile() {
        if (activity.isExistSerialNumberElement()) {
            TubeToast.show(R.string.unable_select_excel_because_serial_number_hint);
            return;
        }
        if (isUsedExcelExceptCurrentElement()) {

            DialogUtils.showConfirmDialog(activity, R.string.tip, R.string.change_excel_tip, R.string.cancel, R.string.confirm_change, new DialogUtils.OnSelectedListener() {
                @Override
                public void onCancel() {
                }
                @Override
                public void onConfirm() {
                    ExcelImportDialog excelImportDialog = new ExcelImportDialog(activity);
                    new XPopup.Builder(activity).asCustom(excelImportDialog).show();
                }
            });
        } else {
            activity.startActivityForResult(new Intent(activity, ExcelListActivityYY.class), 2424);
        }
    }

    /**
     * 显示选择的文件的末尾数据
     */
    protected void choosePreviewLast() {
        int maxRange = TubePrinterLabelEditActivity.getExcelDataSource().size() - 1;
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            tableElement.textExcelRowIndex.put(key, String.valueOf(maxRange));
        } else {
            element.dataSourceRowIndex = maxRange;
        }
        updateDateRefreshAttributeUi();
    }


    /**
     * 显示选择的文件下一条数据
     */
    protected void choosePreviewNext() {
        int rowIndex;
        int maxRange = TubePrinterLabelEditActivity.getExcelDataSource().size() - 1;
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            rowIndex = tableElement.getRowIndex(key);
            if (rowIndex < maxRange) {
                rowIndex++;
            }
            tableElement.textExcelRowIndex.put(key, String.valueOf(rowIndex));
        } else {
            rowIndex = element.dataSourceRowIndex;
            if (rowIndex < maxRange) {
                rowIndex++;
            }
            element.dataSourceRowIndex = rowIndex;
        }
        updateDateRefreshAttributeUi();
    }


    /**
     * 显示选择的文件上一条数据
     */
    protected void choosePreviewPrevious() {
        int rowIndex;
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            rowIndex = tableElement.getRowIndex(key);
            if (rowIndex > 1) {
                rowIndex--;
            }
            tableElement.textExcelRowIndex.put(key, String.valueOf(rowIndex));
        } else {
            rowIndex = element.dataSourceRowIndex;
            // rowIndex 取值范围为【1，getExcelDataSource().size()-1】
            if (rowIndex > 1) {
                rowIndex--;
            }
            element.dataSourceRowIndex = rowIndex;
        }
        updateDateRefreshAttributeUi();
    }


    /**
     * 显示选择的文件首页数据
     */
    protected void choosepreviewFirst() {
        if (element.type == 5) {
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            tableElement.textExcelRowIndex.put(key, "1");
        } else {
            element.dataSourceRowIndex = 1;
        }
        updateDateRefreshAttributeUi();
    }


    // 输入文本
    protected void inputContent() {
        if (element == null) {
            return;
        }
        if (!element.isselected) {
            return;
        }
        String title = "";
        int maxLen = -1;
        String helpMsg = null;
        String content = element._content;
        int tablePosMaxLen = -1;
        if (element.type == 2) {
            helpMsg = activity.getString(R.string.one_dimensional_code_display_character);
        } else if (element.type == 5) {
            maxLen = 65536;
            tablePosMaxLen = 50;
            TableTubeElement tableElement = (TableTubeElement) element;
            String key = tableElement.getSelectedPosition();
            content = tableElement.contentmap.get(key);
        }
        // The value shown when the dialog opened is kept so that confirming unchanged text does
        // nothing; the lambda also needs a final variable.
        final String finalContent = content;
        new InputDialog(activity, title, "", maxLen, helpMsg, content, tablePosMaxLen, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String input) {
                // Selection is checked again because it can change while the dialog is open.
                if (!element.isselected) {
                    return;
                }
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (input.equals(finalContent)) {
                    return;
                }
                if (element.type == 1) {
                    element._content = input;
                    ((TextTubeElement) element).contentChanged();
                } else if (element.type == 3) {
                    if (element.encoding == 6) {
                        if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(activity, input, true)) {
                            return;
                        }
                    }
                } else if (element.type == 2) {
                    // Barcode input longer than 80 characters is refused before the B1d rule
                    // check; an empty B1d result also cancels the change, and the stored content
                    // stays the raw input.
                    if (input.length() > 80) {
                        TubeToast.show(activity.getString(R.string.cannot_generate_one_dimensional_code));
                        return;
                    }
                    String newstring = B1d.getNewContentWithjudgeContentRule(element.bformat, activity, element._context, input, true);
                    if (newstring.isEmpty()) {
                        return;
                    }
                } else if (element.type == 5) {
                    TableTubeElement tableElement = (TableTubeElement) element;
                    String key = tableElement.getSelectedPosition();
                    tableElement.contentmap.put(key, input);
                }
                // Font size is set before init, and updateLabelWidthByContent follows the redraw
                // so the label can resize to the new content.
                element._content = input;
                element.setFontSize();
                element.init();
                addOperateRecord();
                DrawAreaYY.dragView.invalidate();
                DrawAreaYY.dragView.updateLabelWidthByContent();
                binding.tvContent.setText(input);
            }
        });
    }


    /**
     * 输入起始打印范围值
     */
    protected void inputPrintStartRange() {
        String strIndex = binding.tvPrintStartRange.getText().toString();
        BasePopupView builder = new XPopup.Builder(activity)
                .autoOpenSoftInput(true)
                .asCustom(new InputConfirmDialog(activity, R.string.please_input_start_print_range, strIndex, 3, 2, new InputConfirmDialog.OnInputListener() {
                    @Override
                    public void onConfirm(String input) {
                        if (TextUtils.isEmpty(input)) {
                            TubeToast.show(R.string.print_range_not_empty);
                            return;
                        } else {
                            int startRange = Integer.parseInt(input);
                            if (startRange < 1) {
                                TubeToast.show(R.string.print_range_not_less);
                                return;

                            } else if (startRange > getRangeEnd()) {
                                TubeToast.show(activity.getString(R.string.print_range_not_than_end));
                                return;
                            }
                            ((TubeLabel) element.lb).excelPrintRangeStart = startRange;
                            binding.tvPrintStartRange.setText(String.valueOf(startRange));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
        builder.show();
    }

    /**
     * 输入结束打印范围值
     */
    protected void inputPrintEndRange() {
        String strIndex = binding.tvPrintEndRange.getText().toString();
        BasePopupView builder = new XPopup.Builder(activity)
                .autoOpenSoftInput(true)
                .asCustom(new InputConfirmDialog(activity, R.string.please_input_end_print_range, strIndex, 4, 2, new InputConfirmDialog.OnInputListener() {
                    @Override
                    public void onConfirm(String input) {
                        if (TextUtils.isEmpty(input)) {
                            TubeToast.show(R.string.print_range_not_empty);
                            return;
                        } else {
                            int startRange = Integer.parseInt(input);
                            if (startRange < getRangeStart()) {
                                TubeToast.show(R.string.print_range_not_less_start);
                                return;

                            } else {
                                int maxRange = getExcelDataTotal();
                                if (startRange > maxRange) {
                                    TubeToast.show(activity.getString(R.string.print_range_not_than) + maxRange);
                                    return;
                                }
                            }
                            ((TubeLabel) element.lb).excelPrintRangeEnd = startRange;
                            binding.tvPrintEndRange.setText(String.valueOf(startRange));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
        builder.show();
    }


    /**
     * 扫码
     */
    protected void scanCode() {
        ArrayList<String> scans = new ArrayList<>();
        scans.add(activity.getString(R.string.scan_it));
        scans.add(activity.getString(R.string.speech_recognition));
        scans.add(activity.getString(R.string.picture_recognition));
        new ListSelectDialog(activity, scans, (view, scanPosition) -> {
            switch (scanPosition) {
                case 0:
                    // Repeated taps on the same view are ignored so the scanner is not launched
                    // twice.
                    if (ClickUtils.isDoubleClick(view)) {
                        return;
                    }
                    int requestCode = -1;
                    if (element.type == 1) {
                        requestCode = 9960;
                    } else if (element.type == 3) {
                        requestCode = 9961;
                    } else if (element.type == 2) {
                        requestCode = 9962;
                    } else if (element.type == 5) {
                        requestCode = 9963;
                    }
                    if (requestCode != -1) {
                        ScanLauncher.startScan(activity, requestCode);
                    }
                    break;
                case 1:
                    // The text before recognition is kept so tvContent can be put back when the
                    // recognised value fails validation.
                    CharSequence oldContent = binding.tvContent.getText();
                    new VoiceInput().setOnVoiceInputListener(activity, binding.tvContent, new VoiceInput.RecognitionCallback() {
                        @Override
                        public void onSuccessfulRecognition(String input) {
                            if (element.type == 1) {
                                element._content = input;
                                ((TextTubeElement) element).contentChanged();
                            } else if (element.type == 3) {
                                if (element.encoding == 6) {
                                    if (!B2d.judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(activity, input, true)) {
                                        binding.tvContent.setText(oldContent);
                                        return;
                                    }
                                }
                            } else if (element.type == 2) {
                                String newstring = B1d.getNewContentWithjudgeContentRule(element.bformat, activity, element._context, input, true);
                                if (newstring.isEmpty()) {
                                    binding.tvContent.setText(oldContent);
                                    return;
                                }
                            } else if (element.type == 5) {
                                TableTubeElement tableElement = (TableTubeElement) element;
                                String key = tableElement.getSelectedPosition();
                                tableElement.contentmap.put(key, input);
                            }
                            // Accepted voice input follows the same validation rules as manual
                            // entry. Here the operation is recorded before init and no width
                            // update follows.
                            element._content = input;
                            addOperateRecord();
                            element.init();
                            DrawAreaYY.dragView.invalidate();
                        }
                    });
                    break;
                case 2:
                    if (element.type == 1) {
                        new PhotoPicker().takePhoto(activity, 9952);
                    } else if (element.type == 3) {
                        new PhotoPicker().takePhoto(activity, 9954);
                    } else if (element.type == 2) {
                        new PhotoPicker().takePhoto(activity, 9956);
                    } else if (element.type == 5) {
                        new PhotoPicker().takePhoto(activity, 9958);
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 获取Excel 数据总量(不含首行列名)
     */
    protected int getExcelDataTotal() {
        List<List<String>> dataLists = TubePrinterLabelEditActivity.getExcelDataSource();
        final int ExcelDataTotal = dataLists.size() > 1 ? dataLists.size() - 1 : 0;
        return Math.min(5000, ExcelDataTotal);
    }

    /**
     * 除当前元素外是否还使用了 excel
     */
    protected boolean isUsedExcelExceptCurrentElement() {

        List<List<String>> dataLists = TubePrinterLabelEditActivity.getExcelDataSource();
        if (dataLists == null || dataLists.size() <= 1) {
            return false;
        } else {
            for (Element e : element.lb.elements) {
                if (e != element && e.inputMode == 1) {
                    return true;
                }
            }
        }
        return LabelDbManager.isUsedExcelExceptCurrentLabel(element.lb.LabelId);

    }

    /**
     * 设置元素内容
     */
    protected void setElementContent(T newElement, String content, boolean showToast) {
        String newcontent;
        if (TextUtils.isEmpty(content)) {
            newcontent = content;
            if (newElement.type == 2) {
                newcontent = "12345678";
            } else if (newElement.type == 3) {
                newcontent = "0";
            }

        } else {
            newcontent = content;
            if (newElement.type == 2 &&
                    !BarCodeRegexUtils.isBarCode128(content) && showToast) {
                TubeToast.show(R.string.bzcywmgs);
            }
        }
        newElement._content = newcontent;
    }

    @Override
    public void onClick(View v) {
        if (!element.isselected) {
            return;
        }
        if (element.isLock == 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgScanCode:
                scanCode();
                break;
            case R.id.tvFileName:
                chooseExcelFile();
                break;
            case R.id.tvContent:
                inputContent();
                break;
            case R.id.tvDataColumName:
                chooseColumName();
                break;
            case R.id.tvDataIndex:
                chooseDataIndex();
                break;
            case R.id.tvEncodingFormat:
                chooseEncodingFormat();
                break;
            case R.id.btnFirstData:
                choosepreviewFirst();
                break;
            case R.id.btnPreviewData:
                choosePreviewPrevious();
                break;
            case R.id.btnNextData:
                choosePreviewNext();
                break;
            case R.id.btnLastData:
                choosePreviewLast();
                break;
            case R.id.tvPrintStartRange:
                inputPrintStartRange();
                break;
            case R.id.tvPrintEndRange:
                inputPrintEndRange();
                break;
            default:
                break;
        }
    }

    /**
     * The file name, option area and print range are refreshed even for an unselected element.
     * Only a selected element with data rows gets its content pulled from the source. A column
     * index at or beyond the header width is logged and the method returns before anything
     * changes. When no data rows exist, a toast reports the error.
     */
    public void updateDateRefreshAttributeUi() {
        binding.tvFileName.setText(TubePrinterLabelEditActivity.getExcelFileName());
        binding.layoutExcelOption.setVisibility(View.VISIBLE);
        binding.tvPrintStartRange.setText(String.valueOf(((TubeLabel) element.lb).excelPrintRangeStart));
        binding.tvPrintEndRange.setText(String.valueOf(((TubeLabel) element.lb).excelPrintRangeEnd));

        if (!element.isselected) {
            return;
        }
        List<List<String>> dataLists = TubePrinterLabelEditActivity.getExcelDataSource();
        if (dataLists.size() > 1) {
            List<String> columNameList = dataLists.get(0);
            if (element.dataSourceColIndex >= columNameList.size()) {
                Logger2.info("element.dataSourceColIndex:" + element.dataSourceColIndex + ", columNameList.size:" + columNameList.size());
                return;
            }
            String dataContent = "";
            // A table resolves the selected cell's column and writes the column index and name
            // back to its maps. Its row is clamped to the last data row; for example, row 15 with
            // 11 rows becomes 10, shown as "10/10". The value then fills both contentmap and
            // _content.
            if (element.type == 5) {
                TableTubeElement tableElement = (TableTubeElement) element;
                String key = tableElement.getSelectedPosition();
                int colum = tableElement.getExcelColumIndex(key);
                tableElement.textExcelColIndex.put(key, String.valueOf(colum));
                dataContent = columNameList.get(colum);
                tableElement.textExcelSourceColName.put(key, dataContent);
                binding.tvDataColumName.setText(dataContent);
                int rowIndex = Math.min(tableElement.getRowIndex(key), dataLists.size() - 1);
                tableElement.textExcelRowIndex.put(key, String.valueOf(rowIndex));
                binding.tvDataIndex.setText(rowIndex + "/" + (dataLists.size() - 1));
                List<String> result = dataLists.get(rowIndex);
                dataContent = result.get(colum);
                tableElement.contentmap.put(key, dataContent);
                tableElement._content = dataContent;
                binding.tvContent.setText(dataContent);
            } else if (element.type == 14) {
                element.dataSourceColName = columNameList.get(element.dataSourceColIndex);
                binding.tvDataColumName.setText(element.dataSourceColName);
                binding.tvDataIndex.setText(element.dataSourceRowIndex + "/" + (dataLists.size() - 1));
                    TerminalTubeElement tubeElement = (TerminalTubeElement) element;
                    int count = dataLists.size() - 1;

                    // 端子最多 80 个
                    if (count > 80) {
                        TubeToast.show(activity.getString(R.string.terminal_cell_count_only_80));
                        count = 80;
                    }

                    // The loop relies on setCellCount refilling terminalCellBeans with count
                    // entries after the clear. Cell i-1 takes row i, because row 0 is the header;
                    // for example, 3 data rows fill cells 0 to 2 from rows 1 to 3.
                    tubeElement.terminalCellBeans.clear();
                    tubeElement.setCellCount(count);
                    for (int i = 1; i <= count; i++) {
                        tubeElement.terminalCellBeans.get(i - 1).setContent(dataLists.get(i).get(element.dataSourceColIndex));
                    }


                // The terminal attribute panel on the activity is updated so its count and cell
                // list match the new cells.
                activity.terminalAttribute.binding.tvTerminalNumber.setText(String.valueOf(tubeElement.getCellCount()));
                activity.terminalAttribute.updateShowAllCellContent();

            }else {
                element.dataSourceColName = columNameList.get(element.dataSourceColIndex);
                binding.tvDataColumName.setText(element.dataSourceColName);
                // The row is clamped down to the last data row, so a shorter file loaded after a
                // longer one still points at a real row.
                if (element.dataSourceRowIndex > dataLists.size() - 1) {
                    element.dataSourceRowIndex = dataLists.size() - 1;
                }
                binding.tvDataIndex.setText(element.dataSourceRowIndex + "/" + (dataLists.size() - 1));
                List<String> result = dataLists.get(element.dataSourceRowIndex);
                dataContent = result.get(element.dataSourceColIndex);
                // The value goes through setElementContent, so an empty barcode or QR cell is
                // shown and stored as its placeholder instead of empty text.
                setElementContent(element, dataContent, true);
                binding.tvContent.setText(element._content);
                if (element.type == 1) {
                ((TextTubeElement) element).contentChanged();
            }

            }


            // Every branch that filled content ends here with init, an operation record, a redraw
            // and a width update of the label.
            element.init();
            addOperateRecord();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.updateLabelWidthByContent();
        } else {
            TubeToast.show(R.string.excel_data_error);
        }
    }
}
