/*
 * Drives a multi-page label print. For each selected page index, doPrint calls applyIncrement,
 * which restores elements from printParams and advances counters by step times the page index. It
 * then calls fillRowData, which overwrites data-bound elements from the matching sheet row, and
 * has the subclass render the label into printBitmap. Copies are looped inside each page, with
 * progress updates, stop checks and model-specific delays, and a resume offset is split into page
 * and copy. In this class label is assigned only in doPrint, so the fill and increment helpers
 * need doPrint to run first. Subclasses supply the two Label bitmap builders, and the Object
 * overloads only cast to Label.
 */
package com.telrovex.app.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.SerialIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;

import config.BasePrinter;
import app.printer.core.PrintCommandUtils;
import printer.bytes.ByteUtils;
import h.k.c.log.Logger2;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 打印任务基类
 * 提供打印流程所需的公共能力：分页、Excel 数据回填、自增处理、打印控制等。
 */
public abstract  class PrintJobBase extends BasePrinter {

    /**
     * Stays -1 until queryShutdownTime stores the device value; getShutdownTime returns it
     * unchanged.
     */
    protected int shutdownTime = -1; //关机时间
    /**
     * The label being printed. doPrint sets it from printData, and every helper here reads its
     * elements, sheet data or RFID settings through it.
     */
    protected Label label; //标签信息

    /**
     * 创建预览位图
     * @param label 标签数据
     * @return 预览位图
     */
    public abstract Bitmap createPreviewBitmap(Label label);

    /**
     * 创建打印位图
     * @param label 标签数据
     * @return 打印位图
     */
    public abstract Bitmap createPrintBitmap(Label label);

    /**
     * 打印任务覆盖创建打印位图
     */
    @Override
    public Bitmap createPrintBitmap(Object data) {
        // Unchecked cast: data that is not a Label raises ClassCastException here.
        return createPrintBitmap((Label) data);
    }

    /**
     * 打印任务覆盖创建预览图
     */
    @Override
    public Bitmap createPreviewBitmap(Object data) {
        return createPreviewBitmap((Label) data);
    }

    /**
     * 获取关机时间
     */
    public int getShutdownTime() {
        return shutdownTime;
    }

    /**
     * 是否继续查询打印数量
     */
    @Override
    protected boolean canContinueQuery() {
        // Printers based on AbstractLabelPrinter (SppLabelPrinter among them) or on
        // BufferedPrinter stop the print-count query; every other subclass keeps it going.
        boolean isAutoIncrement =this instanceof AbstractLabelPrinter || this instanceof BufferedPrinter;
        if (isAutoIncrement) {
            return false;
        }
        return true;
    }

    /**
     * 转换为打印的类型码
     * @param pageType 纸张类型
     * @return 类型码
     */
    protected int toPageTypeCode(int pageType) {
        // Maps the label's paper type to the device code: 2 gives 0, 3 stays 3, 4 gives 1, and any
        // other value, for example 0 or 1, gives 2.
        switch (pageType) {
            case 2:
                return 0;
            case 3:
                return  3;
            case 4:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * 从Excel数据源中，填充指定行号的数据
     * @param lineNum 行号
     */
    protected void fillRowData(List<List<String>> excelDataSource, int lineNum) {
        // A null or empty sheet leaves every element untouched, even those bound to a column.
        if (excelDataSource == null || excelDataSource.size() <= 0) {
            return;
        }

        List<String> rowDatas = null;
        // Row 0 is never read as data, because page lineNum reads row lineNum+1. With three rows,
        // lineNum 1 reads row 2, while lineNum 2 finds no row and so blanks the bound cells below.
        if((lineNum + 1)< excelDataSource.size()) {
            rowDatas = excelDataSource.get(lineNum + 1);
        }

        for (Element ele : label.elements) {
            if (ele.type == 5) {
                if(ele instanceof TableIndustryElement){
                    TableIndustryElement tableIndustryElement = (TableIndustryElement) ele;
                    for (Map.Entry<String, String> inputModeEntry : tableIndustryElement.textInputMode.entrySet()) {
                        String  inputMode  = inputModeEntry.getValue();
                        // Only cells whose input mode is "1" or "2" are filled from the sheet; a
                        // cell with no column index takes column 0. A column index beyond the
                        // row gives an empty cell.
                        if ("1".equals(inputMode) || "2".equals(inputMode)) {
                            String excelIndexStr = tableIndustryElement.textExcelColIndex.get(inputModeEntry.getKey());
                            Integer excelIndex = 0;
                            if(rowDatas!=null) {
                                if (!TextUtils.isEmpty(excelIndexStr)) {
                                    // Integer.valueOf throws NumberFormatException for a
                                    // non-numeric column index, which doPrint's catch reports as a
                                    // stopped print.
                                    excelIndex = Integer.valueOf(excelIndexStr);
                                    tableIndustryElement.contentmap.put(inputModeEntry.getKey(), excelIndex < rowDatas.size() ? rowDatas.get(excelIndex) : "");
                                } else {
                                    tableIndustryElement.contentmap.put(inputModeEntry.getKey(), rowDatas.get(0));
                                }
                            }else {
                                tableIndustryElement.contentmap.put(inputModeEntry.getKey(), "");
                            }
                        }
                    }
                }
                else  if(ele instanceof TableFamilyElement){
                    TableFamilyElement tableFamilyElement = (TableFamilyElement) ele;
                    // Same filling rules as the TableIndustryElement branch above, applied to the
                    // TableFamilyElement maps.
                    for (Map.Entry<String, String> inputModeEntry : tableFamilyElement.textInputMode.entrySet()) {
                        String  inputMode  = inputModeEntry.getValue();
                        if ("1".equals(inputMode) || "2".equals(inputMode)) {
                            String excelIndexStr = tableFamilyElement.textExcelColIndex.get(inputModeEntry.getKey());
                            Integer excelIndex = 0;
                            if(rowDatas!=null) {
                                if (!TextUtils.isEmpty(excelIndexStr)) {
                                    excelIndex = Integer.valueOf(excelIndexStr);
                                    tableFamilyElement.contentmap.put(inputModeEntry.getKey(), excelIndex < rowDatas.size() ? rowDatas.get(excelIndex) : "");
                                } else {
                                    tableFamilyElement.contentmap.put(inputModeEntry.getKey(), rowDatas.get(0));
                                }
                            }else {
                                tableFamilyElement.contentmap.put(inputModeEntry.getKey(), "");
                            }
                        }
                    }
                }
            } else {
                // Non-table elements with inputMode 1 or more are bound to the sheet. A negative
                // dataSourceColIndex keeps their current content, while a missing row, a short row
                // or an empty cell sets it to an empty string.
                if (ele.inputMode >= 1) {
                    if (ele.dataSourceColIndex >= 0) {
                        String content = "";
                        if (rowDatas != null && rowDatas.size() > ele.dataSourceColIndex && !TextUtils.isEmpty(rowDatas.get(ele.dataSourceColIndex))) {
                            content = rowDatas.get(ele.dataSourceColIndex);
                        }
                        ele._content = content;
                    }
                    // A TextFamilyElement also records the sheet row it was filled from, is told
                    // its content changed and has its width reset before rendering.
                    if (ele instanceof TextFamilyElement) {
                        TextFamilyElement textEle = (TextFamilyElement) ele;
                        textEle.dataSourceRowIndex = lineNum + 1;
                        textEle.contentChanged();
                        textEle.tryResetWidth(false);
                    }
                }
            }
        }
    }

    /**
     * 应用自增：根据step增量更新相应内容
     * @param num 递变序号
     */
    protected void applyIncrement(int num) {
        Pattern pattern;
        // num is the absolute page index, not a delta. Each stepped element is first restored from
        // printParams, so page 3 with step 2 always yields the original plus 6, however many pages
        // came before.
        for (Element ele : label.elements) {
            if (num > 0) {
                if (ele.type == 5) {//表格元素
                    if(ele instanceof TableIndustryElement){
                        TableIndustryElement tableIndustryElement = (TableIndustryElement) ele;
                        boolean isChange = false;
                        // Iterates the step map, so a table cell without a step entry is never
                        // incremented.
                        for (Map.Entry<String, String> inputModeEntry : tableIndustryElement.textDdStep.entrySet()) {
                            // 找到需要自增处理的那个 key（inputMode == 0 且 step 有效）
                            String  inputMode  = tableIndustryElement.textInputMode.get(inputModeEntry.getKey());
                            String  step = tableIndustryElement.textDdStep.get(inputModeEntry.getKey());
                            if ((TextUtils.isEmpty(inputMode) || Integer.valueOf(inputMode) == 0) && !TextUtils.isEmpty(step) && Integer.valueOf(step) > 0) {
                                // 只恢复一次原始内容（防重复叠加）
                                if (!isChange) {
                                    restoreElementContent(ele);
                                    isChange = true;
                                }
                                //仅对文本片段内的数字进行递增
                                String orgContent= tableIndustryElement.contentmap.get(inputModeEntry.getKey());
                                if (!TextUtils.isEmpty(orgContent)) {
                                    // Only the last run of digits changes, because the loop keeps
                                    // the final match. For "A12B007" with step 2 and num 3, "007"
                                    // becomes 7+6=13, padded back to three digits as "013", giving
                                    // "A12B013".
                                    pattern = Pattern.compile("\\d+");
                                    Matcher matcher = pattern.matcher(orgContent);
                                    String digitStr = null;
                                    int start = -1;
                                    int end = -1;
                                    while (matcher.find()) {
                                        digitStr = matcher.group();
                                        start = matcher.start();
                                        end = matcher.end();
                                    }
                                    if (digitStr != null) {
                                        BigInteger originalNum = new BigInteger(digitStr);
                                        BigInteger stepNum = BigInteger.valueOf(Long.valueOf(step) * num);
                                        BigInteger newNum = originalNum.add(stepNum);
                                        String newNumStr = newNum.toString();
                                        // Zero padding keeps the original digit count when the
                                        // result is shorter. A longer result such as 99+1=100 is
                                        // kept whole, so the text grows.
                                        int lengthDiff = digitStr.length() - newNumStr.length();
                                        if (lengthDiff > 0) {
                                            StringBuilder zeroPrefix = new StringBuilder();
                                            for (int k = 0; k < lengthDiff; k++) {
                                                zeroPrefix.append('0');
                                            }
                                            newNumStr = zeroPrefix + newNumStr;
                                        }
                                        String newContent = orgContent.substring(0, start) + newNumStr + orgContent.substring(end);
                                        tableIndustryElement.contentmap.put(inputModeEntry.getKey(), newContent);
                                    }
                                }
                            }
                        }
                    }else if(ele instanceof TableFamilyElement){
                        // Same as the TableIndustryElement branch: one restore per table, then the
                        // last digit run of each stepped cell is advanced.
                        TableFamilyElement tableFamilyElement = (TableFamilyElement) ele;
                        boolean isChange = false;
                        for (Map.Entry<String, String> inputModeEntry : tableFamilyElement.textDdStep.entrySet()) {
                            // 找到需要自增处理的那个 key（inputMode == 0 且 step 有效）
                            String  inputMode  = tableFamilyElement.textInputMode.get(inputModeEntry.getKey());
                            String  step = tableFamilyElement.textDdStep.get(inputModeEntry.getKey());
                            if ((TextUtils.isEmpty(inputMode) || Integer.valueOf(inputMode) == 0) && !TextUtils.isEmpty(step) && Integer.valueOf(step) > 0) {
                                // 恢复一次原始内容（防重复叠加）
                                if (!isChange) {
                                    restoreElementContent(ele);
                                    isChange = true;
                                }
                                //仅对文本片段内的数字进行递增
                                String orgContent= tableFamilyElement.contentmap.get(inputModeEntry.getKey());
                                if (!TextUtils.isEmpty(orgContent)) {
                                    // 匹配最后一个数字段
                                    Pattern p = Pattern.compile("\\d+");
                                    Matcher matcher = p.matcher(orgContent);
                                    int start = -1, end = -1;
                                    String digitStr = null;
                                    while (matcher.find()) {
                                        digitStr = matcher.group();
                                        start = matcher.start();
                                        end = matcher.end();
                                    }

                                    if (digitStr != null) {
                                        BigInteger originalNum = new BigInteger(digitStr);
                                        BigInteger stepNum = BigInteger.valueOf(Long.valueOf(step) * num);
                                        BigInteger newNum = originalNum.add(stepNum);

                                        String newNumStr = newNum.toString();
                                        int lengthDiff = digitStr.length() - newNumStr.length();
                                        if (lengthDiff > 0) {
                                            StringBuilder zeroPrefix = new StringBuilder();
                                            for (int k = 0; k < lengthDiff; k++) {
                                                zeroPrefix.append('0');
                                            }
                                            newNumStr = zeroPrefix + newNumStr;
                                        }

                                        String newContent = orgContent.substring(0, start) + newNumStr + orgContent.substring(end);
                                        tableFamilyElement.contentmap.put(inputModeEntry.getKey(), newContent);
                                    }
                                }
                            }
                        }
                    }
                }else if (ele.type == 1 || ele.type == 2 || ele.type == 3) { //文本元素
                    //仅文本片段内的数字进行递增
                    if (ele.inputMode == 0 && ele.ddStep > 0) {
                        // Only manually entered text with a positive step is advanced. Sheet-bound
                        // text is left for fillRowData, which doPrint runs after this.
                        restoreElementContent(ele);
                        // An all-digit value keeps its width by left zero padding: "0099" with
                        // step 1 and num 2 becomes 101, padded to "0101".
                        if (com.telrovex.app.util.NumberUtils.isNumeric(ele._content)) {
                            BigInteger bigInteger = new BigInteger(ele._content);
                            int length = ele._content.length();
                            BigInteger calculatedValue = bigInteger.add(BigInteger.valueOf(ele.ddStep * num));
                            String calculatedStr =String.valueOf(calculatedValue);
                            int padding = length - calculatedStr.length();
                            String prefix = "";
                            for (int k = 0; k < padding; k++) {
                                prefix += "0";
                            }
                           ele._content = prefix + calculatedValue;
                        } else {
                            // Mixed text advances only its last run of digits, as in the table
                            // branches.
                            pattern = Pattern.compile("\\d+");
                            Matcher matcher = pattern.matcher(ele._content);
                            String digitStr = null;
                            int start = -1;
                            int end = -1;
                            while (matcher.find()) {
                                digitStr = matcher.group();
                                start = matcher.start();
                                end = matcher.end();
                            }
                            if (digitStr != null) {
                                BigInteger originalNum = new BigInteger(digitStr);
                                BigInteger stepNum = BigInteger.valueOf(ele.ddStep * num);
                                BigInteger newNum = originalNum.add(stepNum);
                                String newNumStr = newNum.toString();
                                int lengthDiff = digitStr.length() - newNumStr.length();
                                if (lengthDiff > 0) {
                                    StringBuilder zeroPrefix = new StringBuilder();
                                    for (int k = 0; k < lengthDiff; k++) {
                                        zeroPrefix.append('0');
                                    }
                                    newNumStr = zeroPrefix + newNumStr;
                                }

                                String newContent = ele._content.substring(0, start) + newNumStr + ele._content.substring(end);
                               ele._content = newContent;
                            }
                        }
                        Logger2.info("递变：" + num + ",content:" + ele._content);
                    }
                    // The width is reset even when this element had no step, so every text-family
                    // element is refreshed on each page with a positive index.
                    if (ele instanceof TextFamilyElement) {
                        TextFamilyElement textEle = (TextFamilyElement) ele;
                        textEle.contentChanged();
                        textEle.tryResetWidth(false);
                    }
                }else if(ele.type ==15){//序列元素
                    // Serial elements are restored and then given the page index as their
                    // position.
                    restoreElementContent(ele);
                    SerialIndustryElement serialElement  = (SerialIndustryElement) ele;
                    serialElement.index = num;
                }
            }else{
                // A page index of 0 or below only restores the original content, so that page
                // prints unmodified values.
                restoreElementContent(ele);
            }
        }
    }

    /**
     * 处理 RFID 内容（递变/按列取值/保持原值）
     * @param excelList Excel 数据源
     * @param lineNum 行号
     * @return 处理后的 RFID 内容
     */
    protected String resolveRfidContent(List<List<String>> excelList,int lineNum) {
        // Starts from the label's stored RFID content. It is returned unchanged when rfidMode is
        // below 1, when the step is 0 or less, or when the sheet lookup finds no usable cell.
        String rfidContent = label.rfidContent;
        if (label.rfidMode >= 1) {
            if (label.rfidDataMode == 0) {
                if (label.rfidDataStep > 0) {
                    String prefix = "";
                    // rfidMode above 1 treats the whole content as hexadecimal: "00FF" with step 1
                    // at lineNum 2 gives 0x101, written "101" and padded to "0101". Non-hex
                    // content makes BigInteger throw NumberFormatException.
                    if (label.rfidMode > 1) {
                        BigInteger originalNum = new BigInteger(rfidContent, 16);
                        BigInteger stepNum = BigInteger.valueOf(label.rfidDataStep * lineNum);
                        BigInteger newNum = originalNum.add(stepNum);
                        String newNumStr = newNum.toString(16);
                        int lengthDiff = rfidContent.length() - newNumStr.length();
                        for (int k = 0; k < lengthDiff; k++) {
                            prefix += "0";
                        }
                        rfidContent = prefix + newNumStr;
                    } else {
                        // Otherwise only a digit run at the very end is stepped, and lineNum 0
                        // keeps the content as it is.
                        if (!TextUtils.isEmpty(rfidContent) && lineNum > 0) {
                            Pattern p = Pattern.compile("\\d+$");
                            Matcher m = p.matcher(rfidContent);
                            if (m.find()) {
                                String numberPart = m.group();
                                BigInteger originalNum = new BigInteger(numberPart);
                                BigInteger stepNum = BigInteger.valueOf(label.rfidDataStep * lineNum);
                                originalNum = originalNum.add(stepNum);
                                // The padding works out to the old digit run's length minus the
                                // new number's length. For "AB009" at step 1 and lineNum 3, 9+3=12
                                // and the padding is 5-2-2=1, so the result is "AB012".
                                int maxLength = rfidContent.length() - originalNum.toString().length()-rfidContent.substring(0, rfidContent.length() - m.group().length()).length();
                                for (int k = 0; k < maxLength; k++) {
                                    prefix += "0";
                                }
                                String newContent = rfidContent.substring(0, rfidContent.length() - m.group().length()) + prefix + originalNum.toString();
                                rfidContent = newContent;
                            }
                        }
                    }
                }
            } else {
                // The width check and the read both use row lineNum+1, which skips the header
                // like fillRowData.
                if (excelList != null && excelList.size() > lineNum + 1
                        && excelList.get(lineNum + 1).size() > label.rfidDataSourceColIndex
                        && label.rfidDataSourceColIndex >= 0) {
                    rfidContent = excelList.get(lineNum + 1).get(label.rfidDataSourceColIndex);
                }
            }
        }
        return rfidContent;
    }

    /**
     * 恢复元素内容为未修改前的原始值（来源：printParams）
     * @param ele 元素
     */
    protected  void restoreElementContent(Element ele) {
        // printParams is read by element entityId and cast to a map of cell contents for tables
        // and to a String otherwise. When it is null or empty nothing is restored, and increments
        // then apply to whatever content the element already has.
        if(ele !=null && this.printParams!=null && this.printParams.size()>0){
            // 恢复原始的元素内容
            if(ele.type==5){
                if(ele instanceof TableIndustryElement){
                    TableIndustryElement tableIndustryElement = (TableIndustryElement) ele;
                    // The map is cleared before copying, so cells missing from printParams do not
                    // keep stepped or sheet values.
                    tableIndustryElement.contentmap.clear();
                    tableIndustryElement.contentmap.putAll( (Map<? extends String, ? extends String>) this.printParams.get(ele.entityId));
                }else if(ele instanceof TableFamilyElement){
                    TableFamilyElement tableFamilyElement = (TableFamilyElement) ele;
                    tableFamilyElement.contentmap.clear();
                    tableFamilyElement.contentmap.putAll( (Map<? extends String, ? extends String>) this.printParams.get(ele.entityId));
                }
            }
            else {
                ele._content = ((String) this.printParams.get(ele.entityId));
            }
        }
    }

    /**
     * 标签中是否存在自增或来自数据源的可变内容
     */
    private  boolean hasVariableContent(Label label) {
        // Returns true at the first element that varies. For non-table elements that means a
        // positive step with inputMode 0, or inputMode above 0. For tables it means a cell whose
        // mode is empty or 0 and whose step is positive, or a cell whose mode is above 0. A null
        // or empty label counts as fixed.
        if (label != null && label.elements != null && label.elements.size() > 0) {
            for (Element ele : label.elements) {
                // Type 5 elements are read as TableFamilyElement or TableIndustryElement tables.
                if (ele.type == 5) {
                    Map<String, String> textDdStep;
                    Map<String, String> textInputMode;
                    if (ele instanceof TableFamilyElement) {
                        textDdStep = ((TableFamilyElement) ele).textDdStep;
                        textInputMode = ((TableFamilyElement) ele).textInputMode;
                    } else {
                        TableIndustryElement tableIndustryElement = (TableIndustryElement) ele;
                        textDdStep = tableIndustryElement.textDdStep;
                        textInputMode = tableIndustryElement.textInputMode;
                    }
                    // Only keys in the step map are checked, so a table cell bound to the sheet
                    // but absent from textDdStep does not count.
                    for (Map.Entry<String, String> inputModeEntry : textDdStep.entrySet()) {
                        // 找到需要自增处理的那个 key（inputMode == 0 且 step 有效）
                        String  inputMode  = textInputMode.get(inputModeEntry.getKey());
                        String  step = textDdStep.get(inputModeEntry.getKey());
                        if ((TextUtils.isEmpty(inputMode) || Integer.valueOf(inputMode) == 0) && !TextUtils.isEmpty(step) && Integer.valueOf(step) > 0) {
                            return true;
                        }
                        if (!TextUtils.isEmpty(inputMode) && Integer.valueOf(inputMode) > 0) {
                            return true;
                        }
                    }
                }else {
                    if ((ele.inputMode == 0 && ele.ddStep > 0) || ele.inputMode > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * For these four subclasses doPrint renders once and skips the page loop when nothing varies.
     * When something varies, they send each page only once regardless of copies.
     */
    private boolean isSpecialLabelType() {
        return this instanceof BitmapPrintTask
                || this instanceof ImagePrinter2
                || this instanceof EscBitmapPrinter
                || this instanceof ProtocolPrinter;
    }

    /**
     * 主打印执行流程：
     * 1. 校验环境与型号
     * 2. 无可变内容的特殊类型直接生成位图
     * 3. 多页循环，自增处理、Excel 数据填充与进度更新
     */
    @Override
    protected void doPrint() {
        // Without a model name or a device manager nothing happens and no completion is reported.
        if(TextUtils.isEmpty(modelName) == true || deviceManager == null){ return; }
        // Upper-casing here lets the model checks below compare against upper-case names only.
        modelName = modelName.toUpperCase();
        label = (Label) printData;
        // Fixed labels on the special types are rendered once and reported as sheet 1 of a
        // completed print, without consulting pageNumbers or copies.
        if(isSpecialLabelType() && !hasVariableContent(label)){
            printBitmap = createPrintBitmap(label);
            updatePrintProgress(1);
            if(this.dialog!=null) this.dialog.dismiss();
            notifyPrintCompleted(false);
            return;
        }
        try{
            Logger2.info("printExcute");
            int printOffset = 0; //之前已经打印的页数
            int j = 0;
            // this.printOffset counts sheets already printed across pages and copies: with 3
            // copies and an offset of 7, printing resumes at page index 2, copy 1.
            if (this.printOffset > 0) {
                printOffset = this.printOffset / copies;
                j = this.printOffset % copies;
            }
            Logger2.info("datapages:" + pageNumbers + ",mCount:" + copies);
            // pageNumbers holds the page indices to print, and each one drives both the increment
            // and the sheet row.
            for (int i = printOffset; i < pageNumbers.size(); i++) {
                //停止打印
                if(stopPrintNextPage){
                    Logger2.debug("printExcute 停止打印");
                    sendCancelContinueInBackground();
                    notifyPrintCompleted(true);
                    return;
                }
                int page = pageNumbers.get(i);
                this.lineCount = page;
                // applyIncrement runs first because it restores elements from printParams; running
                // fillRowData after it keeps that restore from overwriting sheet values. The
                // bitmap is built once per page and reused for all of that page's copies.
                applyIncrement(lineCount);
                fillRowData(label.excelDataSource, lineCount);
                printBitmap = createPrintBitmap(label);
                Logger2.info("print page:" + page);

                // j is not reset before this loop, so the first page after a resume starts at the
                // saved copy index; the reset after the loop gives later pages their full copy
                // count.
                for ( ; j < this.copies; j++) {

                    //停止打印

                    Logger2.info("print execute j:" + j + ",stopPrintNextPage:" + stopPrintNextPage);
                    // A false isExecutable stops the job between copies just like a user stop,
                    // sending the cancel-count command first.
                    if (stopPrintNextPage || !isExecutable()) {
                        sendCancelContinueInBackground();
                        Logger2.debug("printExcute 停止打印");
                        notifyPrintCompleted(true);
                        return;
                    }


                    Logger2.debug("printExcute 继续打印");

                    // A 1-based sheet number across pages and copies: page index 2, copy 1 with 3
                    // copies gives 2*3+1+1 = 8.
                    int currentPageNumber = i * this.copies + j + 1;

                    // 更新打印进度
                    updatePrintProgress(currentPageNumber);

                    //特定型号多页打印时，每打一张延时一定时间
                    if((modelName.equals("T3200") || modelName.equals("T3230") || modelName.equals("KT300")
                            || modelName.startsWith("T3200_")||modelName.startsWith("T3230_")||modelName.startsWith("KT300_")) && pageNumbers.size() > 1 && currentPageNumber < pageNumbers.size()){
                        // The delay grows with bitmap size: a 384x240 bitmap gives 48*240/8 =
                        // 1440, so the thread sleeps 180 ms. The delay applies only while the
                        // sheet number is below the page count.
                        int bitmapWidth = (printBitmap.getWidth()/8);
                        int mlSeconds = bitmapWidth * printBitmap.getHeight() / 8;
                        try {
                            Thread.sleep(mlSeconds / 8);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Special types send each page once, so copies beyond the first are skipped
                    // for them.
                    if (isSpecialLabelType()) {
                        break;
                    }
                }
                j = 0;//避免多张打印，每一页都不从0开始问题
            }
            // Reaching the end reports completion with the current stop flag. Any exception from
            // rendering, filling or number parsing reports a stopped print instead.
            notifyPrintCompleted(stopPrintNextPage);
        }catch (Exception e){
            e.printStackTrace();
            Logger2.error("printHelper","e:"+e);
            notifyPrintCompleted(true);
        }
    }


    /**
     * 在后台线程中异步发送取消打印数量指令
     * 发送后重置打印完成数量。
     */
    private void sendCancelContinueInBackground() {
        // Nothing is sent unless some sheets were counted as finished. The counter is cleared on
        // the worker thread only after the command goes out, so doPrint may return before that
        // happens.
        if(this.finishOrder > 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendCancelContinueCmd(finishOrder);
                    finishOrder = 0;
                }
            }).start();
        }
    }

    /**
     * 发送取消打印数量指令
     * @param printedNums 已打印的标签数量
     */
    public void sendCancelContinueCmd(byte printedNums){
        // Only the listed printer subclasses get this command; for all others the call does
        // nothing.
        if(this instanceof PrinterVariantU
                || this instanceof PortablePrinter
                || this instanceof ConsumablesLabelPrinter
                || this instanceof BarcodeRenderer
                || this instanceof PrinterVariantY
                || this instanceof PrinterVariantW
                || this instanceof PortablePrinter2){
            // The eight-byte frame carries printedNums in its sixth byte. It is passed to
            // PrintCommandUtils.simpleCrc16 and then gains a trailing 0x98 byte, so nine bytes are
            // sent.
            byte[] order = new byte[]{(byte) 0x88, (byte) 0x0, (byte) 0x0B, 0x01, (byte) 0x0, printedNums,0x00, 0x00};
            PrintCommandUtils.simpleCrc16(order);
            order = PrintCommandUtils.byteMerger(order,new byte[]{(byte) 0x98});
            Logger2.info("order:"+(int)printedNums+","+ ByteUtils.bytesToHexString(order));
            sendBytes(order);
        }
    }

    //查询关机时间
    public void queryShutdownTime(){
        // Requires deviceManager to be set; the value read replaces the -1 default.
        shutdownTime = deviceManager.getShutdownTime();
    }

}
