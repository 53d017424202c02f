/*
 * Edits the content source of one label element at a time from an attribute panel: bindElement
 * attaches an Element and sets the panel to text mode or spreadsheet mode. The click handlers then
 * change the element's content, its data row or column, or its step size, and after each change
 * they call init, redraw the shared DrawAreaYY.dragView and notify it through sendNoitcs.
 * Spreadsheet rows come from DrawAreaYY.dragView.lb.excelDataSource, where index 0 is the header
 * row and indexes 1 to size-1 are data rows. Elements of type 5 are cast to TableFamilyElement and
 * keep a row, column, mode, step and content for each cell in string maps; the key for those maps
 * comes from getSelectedPosition, and changeDataExecl fills them. Other elements use the
 * dataSourceRowIndex and dataSourceColIndex fields and go through changeData. Several handlers
 * read _element without checking it, so bindElement must run before the panel is used.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.activity.ExcelListActivityYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.tool.Global;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.FamilyElement;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.TableFamilyElement;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses choose the mirror option through isElementMirrorEnabled. Several paths check for the
 * TableAttrYY4 subclass with instanceof before they read cell keys.
 */
public abstract class BaseAttrYY4 extends SuperAttribute {

    /**
     * The mirror group and its row may be missing from a layout, so every use of them checks for
     * null first.
     */
    protected RadioGroup elementMirrorRadioGroup;
    protected LinearLayout elementMirrorLinearLayout;
    public TextView textContent;
    public ImageView scanGetContent;
    public TextView tv_datapages;
    /**
     * These four buttons jump to the first data row, step back, step forward and jump to the last
     * data row. In text mode they act on the numeric content instead.
     */
    ImageView iv_begin, previous, next, iv_shadowe;
    public NewActivityYY _context;
    public View contentView;
    public View rl_dibian, llNow, llFileName, llDataListing, llJumpPage;
    public TextView tvFileName, tvDataListingName;
    public RadioGroup radioGroupInputMode;
    public TextView textViewdibian;
    private ImageView jia_x_dibian, jian_x_dibian;
    /**
     * Stays null until bindElement runs. The two mirror paths and the two mode buttons check for
     * null; the other handlers assume it is set.
     */
    public Element _element = null;
    private ArrayList<String> excelSource;
    private final String WidePrinterSeriesID = "5";

    /**
     * Finds the panel with contentViewId inside the activity. When isAddContent is false the
     * constructor returns right after the mirror wiring, so every content field stays null.
     * bindElement, changeData and updateListener then fail, so those panels must not call them.
     */
    public BaseAttrYY4(final NewActivityYY context, int contentViewId, boolean isAddContent) {
        this._context = context;

        contentView = context.findViewById(contentViewId);
        elementMirrorRadioGroup = contentView.findViewById(R.id.rg_mirror);
        elementMirrorLinearLayout = contentView.findViewById(R.id.rgmirror_linear_layout);
        if (elementMirrorRadioGroup != null) {
            elementMirrorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    final Element element = _element;
                    if (element == null) {
                        return;
                    }
                    // Checking rb_mirror1 stores isMirror 0 and any other button stores 1, which
                    // is the reverse of the mapping in refreshMirrorSetting. init rebuilds the
                    // element so the mirror change shows.
                    element.isMirror = checkedId == R.id.rb_mirror1 ? 0 : 1;
                    element.init();
                }
            });
        }
        // Runs before the isAddContent early return, so panels that only show the mirror option
        // still get the right visibility.
        updateMirrorSettingVisibility();
        if (!isAddContent) return;
        textContent = contentView.findViewById(R.id.tv_now);
        scanGetContent = contentView.findViewById(R.id.iv_scan_get_content);
        tv_datapages = contentView.findViewById(R.id.tv_datapages);

        tv_datapages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });

        iv_begin = contentView.findViewById(R.id.iv_begin);
        iv_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag on the checked mode button is parsed as an int: 1 means spreadsheet mode
                // and any other value means text mode. A tag that is not a number makes parseInt
                // throw.
                final RadioButton radioButton =
                        radioGroupInputMode.findViewById(radioGroupInputMode.getCheckedRadioButtonId());
                int flag = Integer.parseInt(radioButton.getTag().toString());
                if (flag == 1) {//当前数据源
                    if (_element.type == 5) {
                        String pos = getSelectedPosition();
                        String rownum = ((TableFamilyElement) _element).textExcelRowIndex.get(pos);
                        // If the cell already points at row 1, nothing is redrawn and no operation
                        // record is added.
                        if ("1".equals(rownum)) {
                            return;
                        }
                        ((TableFamilyElement) _element).textExcelRowIndex.put(pos, "1");
                        changeDataExecl();
                        addOperateRecord();
                    } else {
                        // Same early return for plain elements. changeData adds the operation
                        // record itself, which is why there is no addOperateRecord call here.
                        if (_element.dataSourceRowIndex == 1) return;
                        _element.dataSourceRowIndex = 1;
                        changeData();
                    }
                } else {
                    // In text mode, only purely numeric content is reset to "1". Other content is
                    // only shown again and redrawn.
                    if (NumberUtils.isNumeric(_element._content)) {
                        _element._content = "1";
                    }
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    // The redraw comes before the notification, so whatever sendNoitcs passes the
                    // element to sees the element already rebuilt by init.
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });
        previous = contentView.findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = Integer.parseInt(radioGroupInputMode.findViewById(radioGroupInputMode.getCheckedRadioButtonId()).getTag().toString());
                if (flag == 1) { //当前数据源
                    if (_element.type == 5) {
                        String pos = getSelectedPosition();
                        String rownum = ((TableFamilyElement) _element).textExcelRowIndex.get(pos);
                        // A cell with no stored row counts as row 1, so stepping back from it
                        // returns at once.
                        int temp = TextUtils.isEmpty(rownum) ? 1 : Integer.valueOf(rownum);
                        if (temp <= 1) return;
                        temp -= 1;
                        ((TableFamilyElement) _element).textExcelRowIndex.put(pos, String.valueOf(temp));
                        changeDataExecl();
                        addOperateRecord();
                    } else {
                        // The row never goes below 1, the first data row under the header.
                        if (_element.dataSourceRowIndex <= 1) return;
                        _element.dataSourceRowIndex -= 1;
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex > 1 ? _element.dataSourceRowIndex : 1;
                        changeData();
                    }
                } else { //文本
                    // Subtracts the step and keeps the value at least 1. For example, "10" with
                    // ddStep 3 gives "7" and "2" with ddStep 5 gives "1". Leading zeros are not
                    // kept: "007" with step 1 gives "6".
                    if (NumberUtils.isNumeric(_element._content) && _element._content != "") {
                        // BigInteger is used, as in the increment path, so that a digit string
                        // longer than a long can hold still parses.
                        BigInteger value = new BigInteger(_element._content);
                        value = value.subtract(BigInteger.valueOf(_element.ddStep));
                        value = value.max(BigInteger.ONE);
                        _element._content = String.valueOf(value);
                    } else {
                        // Handles text that ends in digits. For example, "A10" with step 1 gives
                        // "A9", and "A1" with step 4 stays "A1" because of the floor at 1. Content
                        // without trailing digits is left as it is.
                        Pattern pattern = Pattern.compile("\\d+$");
                        Matcher matcher = pattern.matcher(_element._content);
                        if (matcher.find()) {
                            BigInteger value = new BigInteger(matcher.group());
                            value = value.subtract(BigInteger.valueOf(_element.ddStep));
                            //序列号最小限定到1
                            value = value.max(BigInteger.ONE);
                            _element._content = _element._content.substring(0, _element._content.length() - matcher.group().length()) + String.valueOf(value);
                        }
                    }
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });
        next = contentView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = Integer.parseInt(radioGroupInputMode.findViewById(radioGroupInputMode.getCheckedRadioButtonId()).getTag().toString());
                if (flag == 1) { //当前数据源
                    if (_element.type == 5) {
                        String pos = getSelectedPosition();
                        String rownum = ((TableFamilyElement) _element).textExcelRowIndex.get(pos);
                        int temp = TextUtils.isEmpty(rownum) ? 1 : Integer.valueOf(rownum);
                        // The last data row is size-1. With a header and 3 data rows (size 4), a
                        // cell already on row 3 does not move.
                        if (temp >= DrawAreaYY.dragView.lb.excelDataSource.size() - 1) return;
                        temp += 1;
                        ((TableFamilyElement) _element).textExcelRowIndex.put(pos, String.valueOf(temp));
                        changeDataExecl();
                        addOperateRecord();
                    } else {
                        // Plain elements use the same upper bound, size-1, as table cells.
                        int size = DrawAreaYY.dragView.lb.excelDataSource.size() - 1;
                        if (_element.dataSourceRowIndex >= size) return;
                        _element.dataSourceRowIndex += 1;
                        changeData();
                    }
                } else {//文本
                    // Adds the step, caps the result at sixteen nines and pads it with zeros back
                    // to the original length. For example, "009" plus 1 gives 10, with 3 - 2 = 1
                    // zero, so "010". When the number grows longer, bit goes negative and no zeros
                    // are added: "99" plus 1 gives "100".
                    if (NumberUtils.isNumeric(_element._content) && _element._content != "") {//自增操作
                        BigInteger numLength = new BigInteger("9999999999999999");
                        BigInteger valueStr = new BigInteger(_element._content);
                        int valuelen = _element._content.length();
                        valueStr = valueStr.add(BigInteger.valueOf(_element.ddStep));
                        //序列号最大限定到9999999999999999
                        valueStr = valueStr.min(numLength);
                        int bit = valuelen - String.valueOf(valueStr).length();
                        String bum = "";
                        for (int k = 0; k < bit; k++) {
                            bum += "0";
                        }
                        _element._content = bum + String.valueOf(valueStr);
                    } else {
                        // Increments a trailing digit run and keeps the text before it. For
                        // example, "AB09" plus 1: the digits "09" become 10, and bit = 4 - 2 - 2 =
                        // 0, so the result is "AB10". "AB009" plus 1 gives bit = 5 - 2 - 2 = 1, so
                        // "AB010".
                        Pattern pattern = Pattern.compile("\\d+$");
                        Matcher matcher = pattern.matcher(_element._content);
                        if (matcher.find()) {
                            BigInteger numLength = new BigInteger("9999999999999999");
                            BigInteger valueStr = new BigInteger(matcher.group());
                            valueStr = valueStr.add(BigInteger.valueOf(_element.ddStep));
                            //序列号最大限定到9999999999999999
                            valueStr = valueStr.min(numLength);
                            int valuelen = _element._content.length();
                            int strlen = String.valueOf(valueStr).length();
                            String value = _element._content.substring(0, _element._content.length() - matcher.group().length());
                            int bit = valuelen - strlen - value.length();
                            String bum = "";
                            for (int k = 0; k < bit; k++) {
                                bum += "0";
                            }
                            _element._content = _element._content.substring(0, _element._content.length() - matcher.group().length()) + bum + String.valueOf(valueStr);
                        }
                    }
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });

        iv_shadowe = contentView.findViewById(R.id.iv_shadowe);
        iv_shadowe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = Integer.parseInt(radioGroupInputMode.findViewById(radioGroupInputMode.getCheckedRadioButtonId()).getTag().toString());
                if (flag == 1) {//当前数据源
                    // The last data row index, size-1, is worked out once and used by both
                    // branches.
                    int size = DrawAreaYY.dragView.lb.excelDataSource.size() - 1;
                    if (_element.type == 5) {
                        String pos = getSelectedPosition();
                        String rownum = ((TableFamilyElement) _element).textExcelRowIndex.get(pos);
                        // The stored row is a string, so the check compares it with the string
                        // form of the last index.
                        if (String.valueOf(size).equals(rownum)) {
                            return;
                        }
                        ((TableFamilyElement) _element).textExcelRowIndex.put(pos, String.valueOf(size));
                        changeDataExecl();
                        addOperateRecord();
                    } else {
                        if (_element.dataSourceRowIndex == size) return;
                        _element.dataSourceRowIndex = size;
                        changeData();
                    }
                } else {
                    // Numeric text jumps to sixteen nines, the same cap the increment path uses.
                    if (NumberUtils.isNumeric(_element._content)) {
                        _element._content = "9999999999999999";
                    }
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });

        rl_dibian = contentView.findViewById(R.id.rl_dibian);
        llNow = contentView.findViewById(R.id.ll_now);//添加文本视图
        llFileName = contentView.findViewById(R.id.ll_file_name);
        tvFileName = contentView.findViewById(R.id.tv_file_name);
        llDataListing = contentView.findViewById(R.id.ll_data_listing);//有数据列表表头
        tvDataListingName = contentView.findViewById(R.id.tv_data_listing_name);
        llJumpPage = contentView.findViewById(R.id.ll_jump_page);
        excelSource = new ArrayList<>();
        excelSource.add(_context.getString(R.string.my_import_excel));
        excelSource.add(_context.getString(R.string.qq_import_excel));
        excelSource.add(_context.getString(R.string.wechat_import_excel));
        // Opens the file list activity for a result under request code 2424.
        if (tvFileName != null) {
            tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, ExcelListActivityYY.class);
                    _context.startActivityForResult(intent, 2424);
                }
            });
        }

        llDataListing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sheet loaded there are no headers to pick from, so the click does
                // nothing.
                if (DrawAreaYY.dragView.lb.excelDataSource.size() == 0) {
                    return;
                }
                // The header row gives the column names offered in the picker.
                List<String> dataHead = DrawAreaYY.dragView.lb.excelDataSource.get(0);
                // The picker opens on the current column. An unset or negative column opens on 0.
                int oldSelectedIndex = 0;
                if (_element != null && _element.type == 5) {
                    String key = getSelectedPosition();
                    String oldindex = ((TableFamilyElement) _element).textExcelColIndex.get(key);
                    oldSelectedIndex = TextUtils.isEmpty(oldindex) ? 0 : Integer.valueOf(oldindex);
                } else {
                    oldSelectedIndex = _element.dataSourceColIndex >= 0 ? _element.dataSourceColIndex : 0;
                }
                SinglePickerDialog dialog = new SinglePickerDialog(_context, _context.getString(R.string.Data_listing2), oldSelectedIndex, dataHead, new SinglePickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1) {
                        // A picked column is applied to every entry of callarray longer than two
                        // characters, with its parentheses removed. For example, an entry "(k)"
                        // becomes key "k", and each such key is reset to row 1 with the new
                        // column.
                        if (_element != null && _element.type == 5) {
                            String callstr = ((TableFamilyElement) _element).callarray;
                            String[] strarray = callstr.split("\\|");
                            for (int k = 0; k < strarray.length; k++) {
                                if (strarray[k].length() > 2) {
                                    strarray[k] = strarray[k].replace("(", "");
                                    strarray[k] = strarray[k].replace(")", "");
                                    ((TableFamilyElement) _element).textExcelRowIndex.put(strarray[k], "1");
                                    ((TableFamilyElement) _element).textExcelColIndex.put(strarray[k], String.valueOf(option1));
                                }
                            }
                            // changeDataExecl only refreshes the cell given by
                            // getSelectedPosition, so the other keys changed above only update
                            // their stored maps. No operation record is added on this path.
                            changeDataExecl();
                        } else {
                            // A new column always starts again from the first data row.
                            _element.dataSourceRowIndex = 1;
                            _element.dataSourceColIndex = option1;
                            changeData();
                        }
                    }
                });
                dialog.show();
            }
        });

        // radio3_btn1 switches to text mode and radio3_btn3 switches to spreadsheet mode. The mode
        // handlers read the tags on these buttons.
        radioGroupInputMode = contentView.findViewById(R.id.radio3);
        contentView.findViewById(R.id.radio3_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TubeToast.show(R.string.switch_to_text);
                rl_dibian.setVisibility(View.VISIBLE);
                llNow.setVisibility(View.VISIBLE);
                llDataListing.setVisibility(View.GONE);
                llFileName.setVisibility(View.GONE);
                llJumpPage.setVisibility(View.GONE);

                if (_element != null) {
                    // inputMode 0 marks text mode, and setexceltext leaves elements in this mode
                    // alone.
                    _element.inputMode = 0;
                    tv_datapages.setText(_element._content);
                    if (_element.type == 5) {
                        //excel关联数据源表头
                        if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                            tvFileName.setText("");
                            llDataListing.setVisibility(View.GONE);
                            llJumpPage.setVisibility(View.GONE);
                            String callstr = ((TableFamilyElement) _element).callarray;
                            String[] strarray = callstr.split("\\|");
                            for (int k = 0; k < strarray.length; k++) {
                                if (strarray[k].length() > 2) {
                                    strarray[k] = strarray[k].replace("(", "");
                                    strarray[k] = strarray[k].replace(")", "");
                                }
                            }
                        }
                    } else {//判断是否有绑定数据源
                        // With a sheet loaded, the spreadsheet views are hidden and changeData
                        // still runs. _element._content is reloaded from its current row, and
                        // exceltext then skips elements whose inputMode is below 1.
                        if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                            tvFileName.setText("");
                            llDataListing.setVisibility(View.GONE);
                            llJumpPage.setVisibility(View.GONE);
                            changeData();
                        }
                    }
                }
            }
        });

        contentView.findViewById(R.id.radio3_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.findViewById(R.id.rl_dibian).setVisibility(View.GONE);
                rl_dibian.setVisibility(View.GONE);
                llFileName.setVisibility(View.VISIBLE);

                // The views above are switched before this null check, so the layout changes even
                // when no element is bound.
                if (_element == null) {
                    return;
                }

                int type = _element.type;
                _element.inputMode = 1;
                if (type == 5) {
                    if (BaseAttrYY4.this instanceof TableAttrYY4) {
                        String pos = ((TableAttrYY4) BaseAttrYY4.this).getSelectedPosition();

                        ((TableFamilyElement) _element).textInputMode.put(pos, String.valueOf(1));
                        if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                            tvFileName.setText(DrawAreaYY.dragView.excelFileName);
                            llDataListing.setVisibility(View.VISIBLE);
                            llJumpPage.setVisibility(View.VISIBLE);
                            String oldColIndex = ((TableFamilyElement) _element).textExcelColIndex.get(pos);
                            // A cell with no valid column yet gets column 0 and row 1 as defaults.
                            if (TextUtils.isEmpty(oldColIndex) || Integer.valueOf(oldColIndex) < 0) {
                                ((TableFamilyElement) _element).textExcelColIndex.put(pos, "0");
                                ((TableFamilyElement) _element).textExcelRowIndex.put(pos, "1");
                            }
                        }
                    }
                    if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                        changeDataExecl();
                        // llNow is still visible only when switching from text mode. It is hidden
                        // at the end of this handler, so clicking again in spreadsheet mode shows
                        // no second toast.
                        if (llNow.getVisibility() == View.VISIBLE) {
                            TubeToast.show(_context.getString(R.string.switch_to_excel));
                        }
                    }
                } else {
                    if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                        tvFileName.setText(DrawAreaYY.dragView.excelFileName);
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.VISIBLE);
                        // Plain elements with no column yet get the same defaults, column 0 and
                        // row 1.
                        if (_element.dataSourceColIndex < 0) {
                            _element.dataSourceColIndex = 0;
                            _element.dataSourceRowIndex = 1;
                        }

                        changeData();
                        if (llNow.getVisibility() == View.VISIBLE) {
                            TubeToast.show(_context.getString(R.string.switch_to_excel));
                        }
                    }
                }
                llNow.setVisibility(View.GONE);
            }
        });
        textViewdibian = contentView.findViewById(R.id.text_x_dibian);//递增递减
        jia_x_dibian = contentView.findViewById(R.id.jia_x_dibian);
        jian_x_dibian = contentView.findViewById(R.id.jian_x_dibian);
        // Works only while the element is selected. For table cells, each callarray key's step is
        // reduced by 1 with a floor of 0, so the text field ends up showing the last key's value.
        // For plain elements, ddStep is reduced with the same floor.
        jian_x_dibian.setOnClickListener(new View.OnClickListener() {//递减
            @Override
            public void onClick(View v) {
                if (_element.isselected == true) {
                    if (_element.type == 5) {
                        String callstr = ((TableFamilyElement) _element).callarray;
                        String[] strarray = callstr.split("\\|");
                        for (int k = 0; k < strarray.length; k++) {
                            if (strarray[k].length() > 2) {
                                strarray[k] = strarray[k].replace("(", "");
                                strarray[k] = strarray[k].replace(")", "");
                                String indexStr = (((TableFamilyElement) _element).textDdStep.get(strarray[k]));
                                int index = TextUtils.isEmpty(indexStr) ? 0 : Integer.valueOf(indexStr);
                                index -= 1;
                                //最小减到0
                                index = Math.max(index, 0);
                                ((TableFamilyElement) _element).textDdStep.put(strarray[k], String.valueOf(index));
                                resetTextByRecord(String.valueOf(index), textViewdibian);
                            }
                        }
                    } else {
                        _element.ddStep -= 1;
                        //最小减到0
                        _element.ddStep = Math.max(_element.ddStep, 0);
                        resetTextByRecord(String.valueOf(_element.ddStep), textViewdibian);
                    }
                }
            }
        });
        // The step goes up by 1 and is capped at 999. A table cell with no stored step starts from
        // 0, so its first click gives 1.
        jia_x_dibian.setOnClickListener(new View.OnClickListener() {//递增
            @Override
            public void onClick(View v) {
                if (_element.isselected == true) {
                    if (_element.type == 5) {
                        String callstr = ((TableFamilyElement) _element).callarray;
                        String[] strarray = callstr.split("\\|");
                        for (int k = 0; k < strarray.length; k++) {
                            if (strarray[k].length() > 2) {
                                strarray[k] = strarray[k].replace("(", "");
                                strarray[k] = strarray[k].replace(")", "");
                                String indexStr = (((TableFamilyElement) _element).textDdStep.get(strarray[k]));
                                int index = TextUtils.isEmpty(indexStr) ? 0 : Integer.valueOf(indexStr);
                                index += 1;
                                //最大加到999
                                index = Math.min(index, 999);
                                ((TableFamilyElement) _element).textDdStep.put(strarray[k], String.valueOf(index));
                                resetTextByRecord(String.valueOf(index), textViewdibian);
                            }
                        }
                    } else {
                        _element.ddStep += 1;
                        //最大加到999
                        _element.ddStep = Math.min(_element.ddStep, 999);
                        resetTextByRecord(String.valueOf(_element.ddStep), textViewdibian);
                    }
                }
            }
        });
        // Opens a numeric input dialog that starts with the current step. The typed text is
        // converted with StringUtils2.convertDdstep and stored for each callarray key for table
        // cells, or in ddStep for plain elements.
        textViewdibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputDialog(_context, _context.getString(R.string.recursive_variable), _context.getString(R.string.please_enter_variable), InputType.TYPE_CLASS_NUMBER, textViewdibian.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String value) {
                        if (_element.type == 5) {
                            String callstr = ((TableFamilyElement) _element).callarray;
                            String[] strarray = callstr.split("\\|");
                            for (int k = 0; k < strarray.length; k++) {
                                if (strarray[k].length() > 2) {
                                    strarray[k] = strarray[k].replace("(", "");
                                    strarray[k] = strarray[k].replace(")", "");
                                    String inputstr = value;
                                    int index = StringUtils2.convertDdstep(inputstr);
                                    ((TableFamilyElement) _element).textDdStep.put(strarray[k], String.valueOf(index));
                                    resetTextByRecord(String.valueOf(index), textViewdibian);
                                }
                            }
                        } else {
                            String inputstr = value;
                            _element.ddStep = StringUtils2.convertDdstep(inputstr);
                            textViewdibian.setText(String.valueOf(_element.ddStep));
                        }
                    }
                });
            }
        });
    }

    /**
     * Override this to return false and the mirror row is hidden by updateMirrorSettingVisibility.
     */
    protected boolean isElementMirrorEnabled() {
        return true;
    }

    /**
     * Moves every selected element in spreadsheet mode to the same row, so a multi-selection steps
     * through rows together. changeData calls this with _element's row.
     */
    private void exceltext(int row) {
        for (Element element : DrawAreaYY.dragView.lb.elements) {
            if (element.isselected == true && element.inputMode >= 1) {
                setexceltext(row, element);
            }
        }
    }

    /**
     * Sets the element's row to pos even when its column is negative. In that case its content is
     * left alone and it is not redrawn.
     */
    private void setexceltext(int pos, Element element) {
        List<String> datacol = null;
        element.dataSourceRowIndex = pos;
        // A row past the end of the sheet leaves datacol null. Type 2 elements then get the
        // "12345678" placeholder and other elements get empty content.
        if (element.dataSourceRowIndex < DrawAreaYY.dragView.lb.excelDataSource.size()) {
            datacol = DrawAreaYY.dragView.lb.excelDataSource.get(element.dataSourceRowIndex);
        }
        int column = element.dataSourceColIndex;
        if (element.dataSourceColIndex >= 0) {//当前数据源
            if (datacol != null) {
                String value = "";
                // The column has to exist in this row. A short row is handled like a missing row.
                if (column < datacol.size()) {
                    value = datacol.get(element.dataSourceColIndex);
                    if (!TextUtils.isEmpty(value)) {
                        // Only the panel's own element keeps its content when it is type 2,
                        // because changeData has already set it. Every other selected element
                        // gets its own cell value.
                        element._content = (element == _element && element.type == 2) ? element._content : value;
                    } else {
                        element._content = "";
                    }
                } else {
                    if (element.type != 2) {
                        element._content = "";
                    } else {
                        // When a type 2 element meets a missing column, the placeholder
                        // "12345678" is used instead of empty content.
                        String str = "12345678";
                        element._content = str;
                    }
                }
            } else {
                if (element.type != 2) {
                    element._content = "";
                } else {
                    String str = "12345678";
                    element._content = str;
                }
            }
            // Each element is rebuilt and the drag view is redrawn once for every element updated.
            element.init();
            DrawAreaYY.dragView.invalidate();
        }
    }

    /**
     * Shows a dialog for jumping to a data row. The box accepts digits only, and the typed number
     * must be between 1 and size-1.
     */
    private void skip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        //加载布局
        View view = View.inflate(_context, R.layout.dialog_height, null);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        final EditText et_height = view.findViewById(R.id.height_et);
        // An empty BitmapDrawable replaces the dialog's window background.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        tv_1.setText(_context.getResources().getString(R.string.qsrtzy));
        tv_2.setText(_context.getResources().getString(R.string.qsrtzy));
        et_height.setInputType(32);
        et_height.setSingleLine(true);
        et_height.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        et_height.setKeyListener(DigitsKeyListener.getInstance("0123456789"));//输入有效值
        Handler handler = new Handler();
        // The focus and keyboard request runs 300 ms later through the handler. By then skip has
        // returned and dialog.show() has run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_height.setFocusable(true);
                et_height.setFocusableInTouchMode(true);
                et_height.requestFocus();
                et_height.selectAll();
                InputMethodManager inputManager = (InputMethodManager) et_height.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_height, 0);
            }
        }, 300);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input or a number too large for an int throws NumberFormatException, which
                // leaves rate 0 and shows the "cannot jump" toast. With 11 rows (a header plus 10
                // data rows), "12" gets the out-of-range toast.
                String newheight = et_height.getText().toString();
                int rate = 0;
                try {
                    rate = Integer.valueOf(newheight);
                } catch (NumberFormatException e) {
                }
                if (rate < 1) {
                    Toast toast = Toast.makeText(_context, "无法跳转到第" + newheight + "页", Toast.LENGTH_SHORT);
                    toast.show();
                } else if (rate > (DrawAreaYY.dragView.lb.excelDataSource.size() - 1)) {
                    Toast toast = Toast.makeText(_context, _context.getResources().getString(R.string.cczdys), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    if (_element.type == 5) {
                        String pos = getSelectedPosition();

                        ((TableFamilyElement) _element).textExcelRowIndex.put(pos, newheight);
                        changeDataExecl();
                    } else {
                        _element.dataSourceRowIndex = rate;
                        changeData();
                    }
                }
                // The dialog is dismissed after all three outcomes, including the error toasts.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void addOperateRecord() {
        _context.addOperateRecord();
    }

    /**
     * Attaches the element and sets the panel to its mode. excelDataSource must not be null here,
     * because its size is read directly. With no rows loaded, the element is forced into text
     * mode.
     */
    public void bindElement(Element ele) {
        this._element = ele;

        if (DrawAreaYY.dragView.lb.excelDataSource.size() <= 0) {
            ele.inputMode = 0;
        }

        textViewdibian.setText(String.valueOf(ele.ddStep));
        tvDataListingName.setText(ele.dataSourceColName);
        if (ele.inputMode == 0) {
            radioGroupInputMode.check(R.id.radio3_btn1);
            llNow.setVisibility(View.VISIBLE);
            llFileName.setVisibility(View.GONE);
            llDataListing.setVisibility(View.GONE);
            llJumpPage.setVisibility(View.GONE);
            rl_dibian.setVisibility(View.VISIBLE);
            // In text mode the page label shows the content only when the step is above 0.
            // Otherwise it keeps its previous text.
            if (ele.ddStep > 0) {
                tv_datapages.setText(ele._content);
            }
        } else {
            radioGroupInputMode.check(R.id.radio3_btn3);
            rl_dibian.setVisibility(View.GONE);
            llNow.setVisibility(View.GONE);
            llFileName.setVisibility(View.VISIBLE);
            tvFileName.setText(DrawAreaYY.dragView.excelFileName);
            llDataListing.setVisibility(View.VISIBLE);
            llJumpPage.setVisibility(View.VISIBLE);

            if (DrawAreaYY.dragView.lb.excelDataSource != null && DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                tvFileName.setText(DrawAreaYY.dragView.excelFileName);
                // An element that comes into spreadsheet mode with no column gets column 0 and row
                // 1, the same defaults the mode button uses.
                if (_element.dataSourceColIndex < 0) {
                    _element.dataSourceColIndex = 0;
                    _element.dataSourceRowIndex = 1;
                }

                if (llDataListing.getVisibility() == View.VISIBLE) {
                    // false skips the operation record, because binding an element only shows it
                    // and does not edit it.
                    changeData(false);
                }
            }
        }
    }

    /**
     * The usual entry point: it reloads the content and adds one operation record.
     */
    public void changeData() {
        changeData(true);
    }

    /**
     * Loads _element's content from its current row and column and sets the column name and the
     * "row/last" page label. exceltext then moves the other selected spreadsheet-mode elements to
     * the same row, and an operation record is added when isAddRecord is true.
     */
    public void changeData(boolean isAddRecord) {
        //判断是否有绑定数据源
        if (DrawAreaYY.dragView.lb.excelDataSource == null || DrawAreaYY.dragView.lb.excelDataSource.size() <= 0) {
            return;
        }
        if (_element == null) return;

        // A negative row becomes 1. Row 0 is not changed, so it would read the header row.
        if (_element.dataSourceRowIndex < 0) {
            _element.dataSourceRowIndex = 1;
        }
        //首行表头栏目名称
        List<String> str = DrawAreaYY.dragView.lb.excelDataSource.get(0);
        //具体数据
        List<String> rowData = null;
        // A row past the end leaves rowData null, and the branches below treat that as an empty
        // cell.
        if (_element.dataSourceRowIndex < DrawAreaYY.dragView.lb.excelDataSource.size()) {
            rowData = DrawAreaYY.dragView.lb.excelDataSource.get(_element.dataSourceRowIndex);
        }

        if (_element.dataSourceColIndex >= 0) {//当前数据源
            String smallcolumn = "";
            // The column name is taken from the header row only when the column falls inside the
            // header's width. Otherwise it stays empty.
            if (str != null && str.size() > _element.dataSourceColIndex) {
                // The header row is indexed directly by the column, within the header width.
                smallcolumn = str.get(_element.dataSourceColIndex);
            }
            tvDataListingName.setText(smallcolumn);
            // myString starts as the text resource and becomes the cell value only when the row
            // has that column. It is first used just for the pattern test below.
            String myString = _context.getString(R.string.text); //最终的字符串
            if (rowData != null && rowData.size() != 0 && rowData.size() > _element.dataSourceColIndex) {
                myString = rowData.size() > _element.dataSourceColIndex ? rowData.get(_element.dataSourceColIndex) : _context.getString(R.string.text);//内容
            } else {
                // With no usable cell, the content is set to a placeholder here. The branches
                // below replace it with "" except for a type 2 element whose myString fails the
                // pattern test.
                _element._content = (_element.type == 2 ? "12345678" : _context.getString(R.string.text));
            }

            //正则表达式 限定内容必须为  数字+字母+'+'+'-'+'/'+'%'+'$'+'_'+'.'+空格
            Pattern pattern = Pattern.compile("^[A-Za-z0-9\\+\\-/\\%\\$\\_\\. ]+$");
            Matcher matcher = pattern.matcher(myString);

            // A matching value is copied into the content as it is, and the column name is saved
            // on the element.
            if (matcher.matches()) {
                if (rowData != null && _element.dataSourceColIndex < rowData.size()) {
                    myString = rowData.get(_element.dataSourceColIndex);
                    if (myString != "") {
                        _element._content = myString;
                    } else {
                        _element._content = "";
                    }
                } else {
                    _element._content = "";
                }
                textContent.setText(_element._content);
                _element.dataSourceColName = smallcolumn;
            } else {
                // A type 2 element with a value that does not match only gets a toast. Its
                // content, the shown text and the saved column name stay as they were.
                if (_element.type == 2) {
                    Toast.makeText(_context, _context.getResources().getString(R.string.bzcywmgs), Toast.LENGTH_LONG).show();
                } else {
                    if (rowData == null) {
                        _element._content = "";
                    } else if (_element.dataSourceColIndex >= rowData.size()) {
                        _element._content = "";
                    } else {
                        myString = rowData.get(_element.dataSourceColIndex).toString();
                        if (myString != "") {
                            _element._content = myString;
                        } else {
                            _element._content = "";
                        }
                    }
                    textContent.setText(_element._content);
                    _element.dataSourceColName = smallcolumn;
                }
            }
            // Type 1 elements are resized to fit the new text. The length is the number of
            // characters times Global.fontSize[fontIndex] times 8. For example, 5 characters with
            // a size entry of 2 gives 80, then multiplied by lb.scale.
            if (_element.type == 1) {
                int angle = _element.rate;
                if (angle == 0 || angle == 180) {

                    float length = _element._content.length() * Global.fontSize[_element.fontIndex] * 8;
                    // At 0 or 180 degrees the width only grows. It is then cut back so the right
                    // edge stays 16*scale inside the drag view.
                    if (length * DrawAreaYY.dragView.lb.scale > _element.width) {
                        _element.width = (_element._content.length() * Global.fontSize[_element.fontIndex] * 8) * DrawAreaYY.dragView.lb.scale;
                    }
                    if (_element.left + _element.width > DrawAreaYY.dragView.getWidth() - 16 * DrawAreaYY.dragView.lb.scale) {
                        _element.width = DrawAreaYY.dragView.getWidth() - _element.left - 16 * DrawAreaYY.dragView.lb.scale;
                    }
                }
                // At 90 or 270 degrees the width is always set to the text length. Only the height
                // is cut back to keep a 16*scale bottom margin, and it is never grown.
                if (angle == 90 || angle == 270) {

                    float length = _element._content.length() * Global.fontSize[_element.fontIndex] * 8;
                    _element.width = length * DrawAreaYY.dragView.lb.scale;
                    if (_element.top + _element.height > DrawAreaYY.dragView.getHeight() - 16 * DrawAreaYY.dragView.lb.scale) {
                        _element.height = DrawAreaYY.dragView.getHeight() - _element.top - 16 * DrawAreaYY.dragView.lb.scale;
                    }
                }
            }
            _element.init();
            DrawAreaYY.dragView.invalidate();
        }
        // The label shows the current row over the last data row. For example, row 3 in a sheet of
        // 11 rows shows "3/10". It is updated even when the column is negative.
        tv_datapages.setText(_element.dataSourceRowIndex + "/" + (DrawAreaYY.dragView.lb.excelDataSource.size() - 1));
        // _element is itself in the selection and goes through setexceltext again. That method
        // keeps the content of a type 2 _element, because the pattern test above may have left it
        // unchanged.
        exceltext(_element.dataSourceRowIndex);
        if (isAddRecord) {
            addOperateRecord();
        }
    }

    /**
     * Fills the selected table cell's content from the sheet: contentmap and
     * textExcelSourceColName are written under the getSelectedPosition key. After that it updates
     * the page label and marks the element selected. The code after the instanceof block casts
     * _element to TableFamilyElement no matter which subclass runs it.
     */
    public void changeDataExecl() {
        //表格字符串下标
        if (this instanceof TableAttrYY4) {
            String key = ((TableAttrYY4) this).getSelectedPosition();
            String rowindexstr = ((TableFamilyElement) _element).textExcelRowIndex.get(key);

            String colindexstr = ((TableFamilyElement) _element).textExcelColIndex.get(key);

            String textinputMode = ((TableFamilyElement) _element).textInputMode.get(key);
            int index = 1;
            // A stored row that is missing, 0 or negative becomes 1, so "" gives 1, "-2" gives 1
            // and "4" gives 4. A value that is not a number makes Integer.valueOf throw.
            index = TextUtils.isEmpty(rowindexstr) ? index : (Integer.valueOf(rowindexstr) > 0 ? Integer.valueOf(rowindexstr) : index);
            int jj = 0;
            // The column follows the same rule with a default of 0. The mode defaults to 0.
            jj = TextUtils.isEmpty(colindexstr) ? jj : (Integer.valueOf(colindexstr) > 0 ? Integer.valueOf(colindexstr) : jj);
            int inputmode = 0;
            inputmode = TextUtils.isEmpty(textinputMode) ? inputmode : (Integer.valueOf(textinputMode) > 0 ? Integer.valueOf(textinputMode) : inputmode);
            if (DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                //首行表头栏目名称
                List<String> str = DrawAreaYY.dragView.lb.excelDataSource.get(0);

                List<String> rowData = null;
                // If the row or the column is outside the sheet, nothing is written and only the
                // label and the selection below are updated.
                if (index < DrawAreaYY.dragView.lb.excelDataSource.size()) {
                    rowData = DrawAreaYY.dragView.lb.excelDataSource.get(index);

                    // The column is checked against the header's width, not the row's width.
                    if (jj >= 0 && jj < str.size()) {

                        String smallcolumn = str.get(jj);

                        tvDataListingName.setText(smallcolumn);

                        String myString = ""; //最终的字符串

                        if (rowData.size() == 0) {
                            if (inputmode == 1) {
                                ((TableFamilyElement) _element).contentmap.put(key, "12345678");
                            } else {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            }
                        } else if (rowData.size() > jj) {//内容
                            myString = rowData.get(jj);
                        }
                        //判断内容是否为纯数字
                        Pattern pattern = Pattern.compile("[0-9]*");
                        Matcher matcher = pattern.matcher(myString);

                        if (matcher.matches()) {
                            if (rowData != null && jj < rowData.size()) {
                                myString = rowData.get(jj);
                                if (TextUtils.isEmpty(myString)) {
                                    ((TableFamilyElement) _element).contentmap.put(key, "");
                                } else {
                                    ((TableFamilyElement) _element).contentmap.put(key, myString);
                                }
                            } else {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            }
                        } else {
                            if (rowData == null) {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            } else if (jj >= rowData.size()) {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            } else {
                                myString = rowData.get(jj);
                                if (myString == "") {
                                    ((TableFamilyElement) _element).contentmap.put(key, "");
                                } else {
                                    ((TableFamilyElement) _element).contentmap.put(key, myString);
                                }
                            }
                        }

                        // Both the shown text and the header name are taken from the maps under
                        // this cell's key.
                        textContent.setText(((TableFamilyElement) _element).contentmap.get(key));
                        ((TableFamilyElement) _element).textExcelSourceColName.put(key, smallcolumn);

                        _element.init();
                        DrawAreaYY.dragView.invalidate();
                    }
                }
            }
        }
        // The page label uses the stored row string as it is, so it shows exactly what skip or a
        // navigation button stored.
        String key = getSelectedPosition();
        String jjstr = ((TableFamilyElement) _element).textExcelRowIndex.get(key);
        tv_datapages.setText(jjstr + "/" + (DrawAreaYY.dragView.lb.excelDataSource.size() - 1));


        // The element is marked selected again before the notification.
        _element.isselected = true;
        DrawAreaYY.dragView.sendNoitcs(_element);
    }


    /**
     * Reads the stored row and column in the same way as changeDataExecl and fills the cell in the
     * same way. Unlike that method, its page label always starts with "1", whatever row was read.
     */
    public void changeDataExeclFirst() {
        //表格字符串下标
        if (this instanceof TableAttrYY4) {
            String key = ((TableAttrYY4) this).getSelectedPosition();
            String rowindexstr = ((TableFamilyElement) _element).textExcelRowIndex.get(key);

            String colindexstr = ((TableFamilyElement) _element).textExcelColIndex.get(key);

            String textinputMode = ((TableFamilyElement) _element).textInputMode.get(key);
            int index = 1;
            index = TextUtils.isEmpty(rowindexstr) ? index : (Integer.valueOf(rowindexstr) > 0 ? Integer.valueOf(rowindexstr) : index);
            int jj = 0;
            jj = TextUtils.isEmpty(colindexstr) ? jj : (Integer.valueOf(colindexstr) > 0 ? Integer.valueOf(colindexstr) : jj);
            int inputmode = 0;
            inputmode = TextUtils.isEmpty(textinputMode) ? inputmode : (Integer.valueOf(textinputMode) > 0 ? Integer.valueOf(textinputMode) : inputmode);
            if (DrawAreaYY.dragView.lb.excelDataSource.size() > 0) {
                //首行表头栏目名称
                List<String> str = DrawAreaYY.dragView.lb.excelDataSource.get(0);

                List<String> rowData = null;
                if (index < DrawAreaYY.dragView.lb.excelDataSource.size()) {
                    rowData = DrawAreaYY.dragView.lb.excelDataSource.get(index);


                    if (jj >= 0 && jj < str.size()) {

                        String smallcolumn = str.get(jj);

                        tvDataListingName.setText(smallcolumn);

                        String myString = ""; //最终的字符串

                        if (rowData.size() == 0) {
                            if (inputmode == 1) {
                                ((TableFamilyElement) _element).contentmap.put(key, "12345678");
                            } else {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            }
                        } else if (rowData.size() > jj) {//内容
                            myString = rowData.get(jj);
                        }
                        //判断内容是否为纯数字
                        Pattern pattern = Pattern.compile("[0-9]*");
                        Matcher matcher = pattern.matcher(myString);


                        if (matcher.matches()) {
                            if (rowData != null && jj < rowData.size()) {
                                myString = rowData.get(jj);
                                if (TextUtils.isEmpty(myString)) {
                                    ((TableFamilyElement) _element).contentmap.put(key, "");
                                } else {
                                    ((TableFamilyElement) _element).contentmap.put(key, myString);
                                }
                            } else {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            }
                        } else {
                            if (rowData == null) {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            } else if (jj >= rowData.size()) {
                                ((TableFamilyElement) _element).contentmap.put(key, "");
                            } else {
                                myString = rowData.get(jj);
                                if (myString == "") {
                                    ((TableFamilyElement) _element).contentmap.put(key, "");
                                } else {
                                    ((TableFamilyElement) _element).contentmap.put(key, myString);
                                }
                            }
                        }

                        textContent.setText(((TableFamilyElement) _element).contentmap.get(key));
                        ((TableFamilyElement) _element).textExcelSourceColName.put(key, smallcolumn);

                        _element.init();
                        DrawAreaYY.dragView.invalidate();
                    }
                }
            }
        }
        String jjstr = "1";
        tv_datapages.setText(jjstr + "/" + (DrawAreaYY.dragView.lb.excelDataSource.size() - 1));


        _element.isselected = true;
        DrawAreaYY.dragView.sendNoitcs(_element);
    }

    /**
     * Returns the key of the first non-empty callarray entry with its parentheses removed. For
     * example, "(2)|(3)" gives "2" and "|(3)" gives "3", because split keeps a leading empty
     * string. An empty or null callarray gives "". _element has to be a TableFamilyElement,
     * because it is cast here.
     */
    String getSelectedPosition() {
        String key = "";
        if (!TextUtils.isEmpty(((TableFamilyElement) _element).callarray)) {
            String[] arr = ((TableFamilyElement) _element).callarray.split("\\|");
            if (arr != null) {
                if (arr != null && arr.length > 0) {
                    if (!TextUtils.isEmpty(arr[0])) {
                        arr[0] = arr[0].replace("(", "");
                        arr[0] = arr[0].replace(")", "");
                        key = arr[0];
                    } else {
                        arr[1] = arr[1].replace("(", "");
                        arr[1] = arr[1].replace(")", "");
                        key = arr[1];
                    }
                }
            }
        }
        return key;
    }

    /**
     * For text, QR code and barcode family elements, checks the mode button at index 0 (text) or
     * index 1 (inputMode above 0). setChecked does not fire the click listeners on those buttons,
     * so the mode views are not switched here.
     */
    public void radio(FamilyElement element) {
        if (element == null) {
            return;
        }
        if (element instanceof TextFamilyElement
                || element instanceof QrCodeFamilyElement
                || element instanceof BarCodeFamilyElement) {
            final RadioButton radioButton =
                    (RadioButton) radioGroupInputMode.getChildAt(element.inputMode > 0 ? 1 : 0);
            radioButton.setChecked(true);
        }
    }

    /**
     * The visibility is updated first, so a subclass that turns mirroring off hides the row even
     * when no element is bound.
     */
    protected void refreshMirrorSetting() {
        updateMirrorSettingVisibility();
        if (elementMirrorRadioGroup == null || _element == null) {
            return;
        }
        // isMirror 0 selects rb_mirror1 and any other value selects rb_mirror2, the reverse of the
        // change listener's mapping.
        elementMirrorRadioGroup.check(_element.isMirror != 0 ? R.id.rb_mirror2 : R.id.rb_mirror1);
    }

    /**
     * Both steps check for null, so this can run before bindElement or before the drag view
     * exists.
     */
    public void refreshPage() {
        if (_element != null) {
            _element.init();
        }
        if (DrawAreaYY.dragView != null) {
            DrawAreaYY.dragView.invalidate();
        }
    }

    /**
     * Makes the navigation buttons, the column row, the step buttons and every child of the mode
     * group clickable again. The page label and the step text field are not touched.
     */
    public void updateListener() {
        llDataListing.setClickable(true);
        iv_begin.setClickable(true);
        previous.setClickable(true);
        next.setClickable(true);
        iv_shadowe.setClickable(true);
        for (int i = 0; i < radioGroupInputMode.getChildCount(); i++) {
            radioGroupInputMode.getChildAt(i).setClickable(true);
        }
        radioGroupInputMode.setClickable(true);
        jian_x_dibian.setClickable(true);
        jia_x_dibian.setClickable(true);
    }

    /**
     * When the layout has no mirror row, nothing happens. Otherwise the row is shown or hidden by
     * isElementMirrorEnabled.
     */
    protected void updateMirrorSettingVisibility() {
        if (elementMirrorLinearLayout == null) {
            return;
        }
        elementMirrorLinearLayout.setVisibility(isElementMirrorEnabled() ? View.VISIBLE : View.GONE);
    }
}
