/*
 * Hosts the shared logic behind the attribute panels of the label editor: each subclass passes a
 * layout id, and the constructor picks that panel's root view from the activity binding. It wires
 * the mirror choice and, when the panel supports Excel binding, the input-mode radios, the data
 * column picker, the first/previous/next/last/jump row controls and the increment-step controls.
 * Ordinary elements read one cell through dataSourceRowIndex and dataSourceColIndex in changeData.
 * Table elements (type 5) keep row, column, input mode and step per cell, as strings in maps keyed
 * by a cell position taken from callarray, and changeDataExecl handles them. Row 0 of
 * excelDataSource is the header row, so data rows run from 1 to size - 1. Every change goes
 * through the static labelView from DrawArea: init the element, then invalidate, refreshImage and
 * usually addRecord.
 */
package com.telrovex.app.module.edit.newlabel;

import static com.telrovex.app.module.edit.newlabel.DrawArea.labelView;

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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.dialog.FontSelectDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.SelectFontDialog;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.module.edit.activity.ExcelListActivity;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.my.bean.Font;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.core.Barcode1DIndustryElement;
import com.telrovex.app.view.stv.core.Barcode2DIndustryElement;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.IndustryElement;
import com.telrovex.app.view.stv.core.LineIndustryElement;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.core.TextIndustryElement;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 页面属性基础类
 */
public abstract class BaseAttr {
    /**
     * Element this panel edits; listeners that start with a null check return early while it is
     * null, and the others assume it is set.
     */
    public Element _element = null;
    public NewActivity _context;
    /**
     * When false, the constructor stops after the mirror setup and bindElement skips the Excel
     * reset, so every Excel view field below stays null for this panel.
     */
    boolean _isBindExcel;
    private final String WidePrinterSeriesID = "5";
    /**
     * Root view of this panel, chosen by the layout id in the constructor; it is not assigned for
     * an id outside the switch.
     */
    public View contentView;
    protected RadioGroup elementMirrorRadioGroup;
    protected LinearLayout elementMirrorLinearLayout;

    /**
     * The layout id must be one of the ten ids in the switch, because every lookup after it calls
     * findViewById on contentView.
     */
    public BaseAttr(NewActivity context, int layout, boolean isBindExcel) {
        _context = context;
        _isBindExcel = isBindExcel;
        // Each case maps one panel id to the matching included layout in the activity binding,
        // cast to ViewGroup.
        switch (layout) {
            case R.id.er_layout:
                contentView = (ViewGroup) context.getBinding().layoutQrCodeAttribute.erLayout;
                break;
            case R.id.form_layout:
                contentView = (ViewGroup) context.getBinding().layoutTableAttribute.formLayout;
                break;
            case R.id.imag_layout:
                contentView = (ViewGroup) context.getBinding().layoutImageAttribute.imagLayout;
                break;
            case R.id.line_layout:
                contentView = (ViewGroup) context.getBinding().layoutLineAttribute.lineLayout;
                break;
            case R.id.logo_layout:
                contentView = (ViewGroup) context.getBinding().layoutLogoAttribute.logoLayout;
                break;
            case R.id.rectanger_layout:
                contentView = (ViewGroup) context.getBinding().layoutShapeAttribute.rectangerLayout;
                break;
            case R.id.serial_number_layout:
                contentView = (ViewGroup) context.getBinding().layoutSerialAttribute.serialNumberLayout;
                break;
            case R.id.text_layout:
                contentView = (ViewGroup) context.getBinding().layoutTextAttribute.textLayout;
                break;
            case R.id.time_layout:
                contentView = (ViewGroup) context.getBinding().layoutTimeAttribute.timeLayout;
                break;
            case R.id.yi_layout:
                contentView = (ViewGroup) context.getBinding().layoutBarCodeAttribute.yiLayout;
                break;
            default:
                break;
        }


        //初始化镜像控件
        elementMirrorRadioGroup = (RadioGroup) contentView.findViewById(R.id.rg_mirror);
        // Both mirror views may be absent from a panel layout, so later uses check them for null.
        elementMirrorLinearLayout = (LinearLayout) contentView.findViewById(R.id.rgmirror_linear_layout);

        //设置镜像监听
        if (elementMirrorRadioGroup != null) {
            elementMirrorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The radio group can change while no element is bound, for example when
                    // bindElement calls check, and then nothing is written.
                    if (_element == null) return;
                    //0不镜像，1镜像
                    _element.isMirror = checkedId == R.id.rb_mirror1 ? 0 : 1;
                    // isMirror is set just before this: rb_mirror1 gives 0 (not mirrored) and any
                    // other button gives 1. init rebuilds the element from the new flag before
                    // update2 refreshes the activity.
                    _element.init();
                    _context.update2();
                }
            });
        }

        //刷新显示
        updateMirrorSettingVisibility();

        // For panels without Excel binding, setup ends here, so the navigation, data and step
        // controls declared below are never looked up or wired.
        if (!isBindExcel) {
            return;
        }
        textContent = (TextView) contentView.findViewById(R.id.tv_now);
        scanGetContent = (ImageView) contentView.findViewById(R.id.iv_scan_get_content);
        tv_datapages = contentView.findViewById(R.id.tv_datapages);
        // Tapping the page counter opens the jump-to-row dialog built in skip.
        tv_datapages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip();
            }
        });
        iv_begin = contentView.findViewById(R.id.iv_begin);
        // Jumps to the first data row, which is row 1 because row 0 holds the header. The checked
        // radio button's tag holds the data source: 1 means Excel rows, and any other value means
        // manual content.
        iv_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int radioSlectID = radioGroupInputMode.getCheckedRadioButtonId();
                RadioButton radioButton = radioGroupInputMode.findViewById(radioSlectID);
                int datasource = Integer.parseInt(radioButton.getTag().toString());
                if (datasource == 1) {
                    // Type 5 is a table element. Its row index is stored per cell as a string
                    // under the selected cell's position, not in dataSourceRowIndex.
                    if (_element.type == 5) {
                        String position = getSelectedPosition();
                        ((TableIndustryElement) _element).textExcelRowIndex.put(position, "1");
                        changeDataExecl(_element, position);
                    } else {
                        _element.dataSourceRowIndex = 1;
                        changeData(_element);
                    }
                } else {
                    if (NumberUtils.isNumeric(_element._content))
                        _element._content = "1";
                    // In manual mode a purely numeric content is reset to "1". Other content is
                    // left as it is and only shown again and redrawn.
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    labelView.invalidate();
                    labelView.refreshImage();
                }
            }
        });
        // Steps back one row in Excel mode, or in manual mode subtracts ddStep from the number in
        // the content, never going below 1.
        previous = contentView.findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int inputMode = Integer.parseInt(radioGroupInputMode.findViewById(radioGroupInputMode.getCheckedRadioButtonId()).getTag().toString());
                if (inputMode == 1) {
                    if (_element.type == 5) {
                        String position = getSelectedPosition();
                        String temp = ((TableIndustryElement) _element).textExcelRowIndex.get(position);
                        int index = 1;
                        if (!TextUtils.isEmpty(temp))
                            index = Integer.valueOf(temp);
                        // Example: a stored "3" becomes 2. A stored "1" becomes 0 and is raised
                        // back to 1, and a missing entry counts as 1.
                        index = --index;
                        index = index < 1 ? 1 : index;
                        ((TableIndustryElement) _element).textExcelRowIndex.put(position, String.valueOf(index));
                        changeDataExecl(_element, position);
                    } else {
                        // Example: row 1 goes to 0 and the next line lifts it back to 1. Row 5
                        // goes to 4 and changeData shows that row.
                        _element.dataSourceRowIndex = --_element.dataSourceRowIndex;
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex > 1 ? _element.dataSourceRowIndex : 1;
                        changeData(_element);
                    }
                } else {
                    // A fully numeric content is decremented as a whole number. Example: "0005"
                    // with step 2 becomes "3", so leading zeros are not kept on the way down.
                    if (NumberUtils.isNumeric(_element._content) && _element._content != "") {
                        BigInteger num = new BigInteger(_element._content);
                        num = num.subtract(BigInteger.valueOf(_element.ddStep));
                        num = num.max(BigInteger.ONE);
                        _element._content = String.valueOf(num);

                    } else {
                        // Otherwise only the trailing digit run is decremented. If the content
                        // ends in no digit, it stays unchanged.
                        Matcher mat = Pattern.compile("\\d+$").matcher(_element._content);
                        //向下多少位
                        if (mat.find()) {
                            // BigInteger lets digit runs longer than a long be decremented, and
                            // max(ONE) keeps the result at 1 or more.
                            BigInteger num = new BigInteger(mat.group());
                            num = num.subtract(BigInteger.valueOf(_element.ddStep));
                            num = num.max(BigInteger.ONE);
                            // Example: "A010" with step 1 matches "010", becomes 9 and gives "A9".
                            // The prefix is kept and the padding is not restored.
                            _element._content = _element._content.substring(0, _element._content.length() - mat.group().length());
                            _element._content += String.valueOf(num);

                        }
                    }
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    labelView.invalidate();
                    labelView.refreshImage();
                }
            }
        });
        // Steps forward one row in Excel mode, capped at the last data row, or in manual mode adds
        // ddStep to the number in the content while keeping its width.
        next = contentView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int radioSlectID = radioGroupInputMode.getCheckedRadioButtonId();
                RadioButton radioButton = radioGroupInputMode.findViewById(radioSlectID);
                int datasource = Integer.parseInt(radioButton.getTag().toString());
                if (datasource == 1) {
                    if (_element.type == 5) {
                        String position = getSelectedPosition();
                        String temp = ((TableIndustryElement) _element).textExcelRowIndex.get(position);
                        int index = 1;
                        if (!TextUtils.isEmpty(temp))
                            index = Integer.valueOf(temp);
                        index = ++index;
                        // The cap is excelDataSource.size() - 1, the last data row. Example: 11
                        // rows including the header means a stored "10" goes to 11 and is clamped
                        // back to 10.
                        index = index > labelView.getLabel().excelDataSource.size() - 1 ? labelView.getLabel().excelDataSource.size() - 1 : index;
                        ((TableIndustryElement) _element).textExcelRowIndex.put(position, String.valueOf(index));
                        changeDataExecl(_element, position);
                    } else {
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex + 1;
                        // An index that is still 0 or less after adding 1 (for example -1 becomes
                        // 0) jumps to 2. The next line then clamps to the last data row.
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex > 0 ? _element.dataSourceRowIndex : 2;
                        int dataSize = labelView.getLabel().excelDataSource.size() - 1;
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex < dataSize ? _element.dataSourceRowIndex : dataSize;
                        changeData(_element);
                    }
                } else {
                    //自增
                    if (!NumberUtils.isNumeric(_element._content) || _element._content == "") {
                        // Non-numeric or empty content increments only its trailing digits. If
                        // there is no trailing digit run, the content stays unchanged.
                        Matcher mat = Pattern.compile("\\d+$").matcher(_element._content);
                        //向上多少位
                        if (mat.find()) {
                            // Results are capped at sixteen nines, the same value the last-row
                            // button writes in manual mode.
                            String maxValue = "9999999999999999";
                            BigInteger num = new BigInteger(mat.group());
                            num = num.add(BigInteger.valueOf(_element.ddStep));
                            num = num.min(new BigInteger(maxValue));
                            // n is the number of zeros needed to keep the original total length.
                            // Example: "A009" with step 1 has group "009" and num 10, so n = 4 - 2
                            // - 1 = 1 and the result is "A010". If num outgrows the run, n is
                            // negative, no zeros are added and the string gets longer.
                            int n = _element._content.length() - String.valueOf(num).length() - _element._content.substring(0, _element._content.length() - mat.group().length()).length();
                            String ss = "";
                            for (int i = 0; i < n; i++) {
                                ss = ss + "0";
                            }
                            _element._content = _element._content.substring(0, _element._content.length() - mat.group().length()) + ss + String.valueOf(num);

                        }
                    } else {
                        // A fully numeric content is left-padded back to its original length.
                        // Example: "0099" with step 1 gives 100, n = 1 and "0100". "99" gives
                        // "100".
                        String maxValue = "9999999999999999";
                        BigInteger num = new BigInteger(_element._content);
                        int raw_length = _element._content.length();
                        num = num.add(BigInteger.valueOf(_element.ddStep));
                        num = num.min(new BigInteger(maxValue));
                        int n = raw_length - String.valueOf(num).length();
                        String ss = "";
                        for (int i = 0; i < n; i++) {
                            ss = ss + "0";
                        }
                        _element._content = ss + num;

                    }
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);

                    _element.init();
                    labelView.invalidate();
                    labelView.refreshImage();
                }
            }
        });
        // Jumps to the last data row, size - 1, in Excel mode. In manual mode it sets numeric
        // content to the sixteen-nines cap.
        iv_shadowe = contentView.findViewById(R.id.iv_shadowe);
        iv_shadowe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int radioSlectID = radioGroupInputMode.getCheckedRadioButtonId();
                RadioButton radioButton = radioGroupInputMode.findViewById(radioSlectID);
                int datasource = Integer.parseInt(radioButton.getTag().toString());
                if (datasource == 1) {
                    int index = labelView.getLabel().excelDataSource.size() - 1;
                    if (_element.type == 5) {
                        String position = getSelectedPosition();
                        ((TableIndustryElement) _element).textExcelRowIndex.put(position, String.valueOf(index));
                        changeDataExecl(_element, position);
                    } else {
                        _element.dataSourceRowIndex = index;
                        changeData(_element);
                    }
                } else {
                    if (NumberUtils.isNumeric(_element._content))
                        _element._content = "9999999999999999";
                    textContent.setText(_element._content);
                    tv_datapages.setText(_element._content);
                    _element.init();
                    labelView.invalidate();
                    labelView.refreshImage();
                }
            }
        });
        // Rows of the panel that are shown or hidden depending on whether the element is in manual
        // or Excel input mode.
        rl_dibian = contentView.findViewById(R.id.rl_dibian);
        llNow = contentView.findViewById(R.id.ll_now);
        llFileName = contentView.findViewById(R.id.ll_file_name);
        tvFileName = contentView.findViewById(R.id.tv_file_name);
        llDataListing = contentView.findViewById(R.id.ll_data_listing);
        tvDataListingName = contentView.findViewById(R.id.tv_data_listing_name);
        llJumpPage = contentView.findViewById(R.id.ll_jump_page);
        excelSource = new ArrayList<String>();
        excelSource.add(_context.getString(R.string.my_import_excel));
        excelSource.add(_context.getString(R.string.qq_import_excel));
        excelSource.add(_context.getString(R.string.wechat_import_excel));
        // Some panel layouts have no file-name view, so the click handler is only attached when it
        // exists. A tap starts ExcelListActivity with request code 2424.
        if (tvFileName != null) {
            tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, ExcelListActivity.class);
                    _context.startActivityForResult(intent, 2424);
                }
            });
        }

        // Opens a picker over the header row, so each option is a column name. It preselects the
        // column the element, or the selected table cell, currently uses.
        llDataListing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<List<String>> temp = labelView.getLabel().excelDataSource;
                List<String> tltleList = temp.get(0);
                int select = 0;
                if (_element != null && _element.type == 5) {
                    String selectPosition = getSelectedPosition();
                    String temp1 = ((TableIndustryElement) _element).textExcelColIndex.get(selectPosition);
                    if (!TextUtils.isEmpty(temp1))
                        select = Integer.valueOf(temp1);

                } else {
                    // A column index of -1 (unset) preselects the first column.
                    select = _element.dataSourceColIndex >= 0 ? _element.dataSourceColIndex : 0;
                }
                new SinglePickerDialog(_context, _context.getString(R.string.Data_listing2), select, tltleList, new SinglePickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1) {
                        if (_element != null && _element.type == 5) {
                            // callarray is split on "|". Each entry longer than two characters has
                            // its parentheses removed to form a cell key, and shorter entries,
                            // such as the empty one left by a leading "|", are skipped. Every such
                            // cell is pointed at data row 1 of the chosen column before the
                            // selected cell is refreshed.
                            String[] hexs = ((TableIndustryElement) _element).callarray.split("\\|");
                            for (int i = 0; i < hexs.length; i++) {
                                if (hexs[i].length() > 2) {
                                    hexs[i] = hexs[i].replace("(", "");
                                    hexs[i] = hexs[i].replace(")", "");
                                    ((TableIndustryElement) _element).textExcelRowIndex.put(hexs[i], "1");
                                    ((TableIndustryElement) _element).textExcelColIndex.put(hexs[i], String.valueOf(options1));
                                }
                            }
                            String selectedPosition = getSelectedPosition();
                            changeDataExecl(_element, selectedPosition);
                        } else {
                            // A plain element restarts at data row 1 whenever its column changes.
                            _element.dataSourceRowIndex = 1;
                            _element.dataSourceColIndex = options1;
                            changeData(_element);
                        }
                    }
                }).show();
            }
        });
        // Assigned after the button listeners above that read it. Those only run on a click, by
        // which time the field is set.
        radioGroupInputMode = contentView.findViewById(R.id.radio3);
        // Manual input: shows the step and content rows and hides the file, column and jump rows.
        contentView.findViewById(R.id.radio3_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_dibian.setVisibility(View.VISIBLE);
                llNow.setVisibility(View.VISIBLE);
                llDataListing.setVisibility(View.GONE);
                llFileName.setVisibility(View.GONE);
                llJumpPage.setVisibility(View.GONE);
                //手动输入
                if (_element != null) {
                    _element.inputMode = 0;
                    tv_datapages.setText(_element._content);
                    // For a table, every cell key in callarray loses its row, column, source
                    // column name and input mode entries, so those cells no longer follow the
                    // spreadsheet.
                    if (_element.type == 5) {
                        tvFileName.setText("");
                        llDataListing.setVisibility(View.GONE);
                        llJumpPage.setVisibility(View.GONE);
                        _element.dataSourceRowIndex = -1;
                        _element.dataSourceColIndex = -1;
                        String[] hexs = ((TableIndustryElement) _element).callarray.split("\\|");
                        for (int i = 0; i < hexs.length; i++) {
                            if (hexs[i].length() > 2) {
                                hexs[i] = hexs[i].replace("(", "");
                                hexs[i] = hexs[i].replace(")", "");
                                ((TableIndustryElement) _element).textExcelRowIndex.remove(hexs[i]);
                                ((TableIndustryElement) _element).textExcelColIndex.remove(hexs[i]);
                                ((TableIndustryElement) _element).textExcelSourceColName.remove(hexs[i]);
                                ((TableIndustryElement) _element).textInputMode.remove(hexs[i]);
                            }
                        }

                    } else {
                        llDataListing.setVisibility(View.GONE);
                        llJumpPage.setVisibility(View.GONE);
                        _element.dataSourceRowIndex = -1;
                        _element.dataSourceColIndex = -1;
                        // With data loaded, changeData turns the -1 row back into row 1, but the
                        // column stays -1, so no cell value is written into the content.
                        changeData(_element);
                    }
                    //查询是否都是手动 是的话就隐藏底栏
                    boolean isExcel = false;
                    // The bottom Excel navigation bar stays visible only while some element is
                    // still in Excel mode, data is loaded and both of its indices are 0 or more.
                    for (Element element : labelView.getLabel().elements) {
                        if (element.inputMode >= 1 && labelView.getLabel().excelDataSource.size() > 0 && element.dataSourceRowIndex >= 0 && element.dataSourceColIndex >= 0) {
                            isExcel = true;
                            break;
                        }
                    }
                    RelativeLayout linearLayout = _context.getBinding().rlExcelNavigation;
                    if (isExcel) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Excel input. It is refused while the activity has a serial element, and the step and
        // content rows are hidden even before checking that an element is bound.
        contentView.findViewById(R.id.radio3_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_context.isSerialElement) {
                    TubeToast.show(R.string.unable_select_excel_because_serial_number_hint);
                    return;
                }
                rl_dibian.setVisibility(View.GONE);
                llNow.setVisibility(View.GONE);
                llFileName.setVisibility(View.VISIBLE);
                if (_element == null) return;
                int mType = _element.type;
                _element.inputMode = 1;
                if (mType == 5) {
                    // The table path only runs inside the table panel, where the selected cell is
                    // marked as Excel input with the string "1".
                    if (BaseAttr.this instanceof TableAttr) {
                        String position = ((TableAttr) BaseAttr.this).getSelectedPosition();
                        ((TableIndustryElement) _element).textInputMode.put(position, String.valueOf(1));
                        // Nothing is pointed at data until a spreadsheet with at least one row is
                        // loaded.
                        if (labelView.getLabel().excelDataSource != null && labelView.getLabel().excelDataSource.size() > 0) {
                            tvFileName.setText(labelView.excelFileName);
                            llDataListing.setVisibility(View.VISIBLE);
                            llJumpPage.setVisibility(View.GONE);
                            _context.getBinding().rlExcelNavigation.setVisibility(View.VISIBLE);
                            String temp = ((TableIndustryElement) _element).textExcelColIndex.get(position);
                            // A cell with no column, or a negative one, defaults to column 0 and
                            // data row 1.
                            if (TextUtils.isEmpty(temp) || Integer.valueOf(temp) < 0) {
                                ((TableIndustryElement) _element).textExcelColIndex.put(position, "0");
                                ((TableIndustryElement) _element).textExcelRowIndex.put(position, "1");
                            }
                            // Every cell that findTextContentWithCoordinates returns is reset to
                            // column 0 and row 1 and filled.
                            List<String> stringList = ((TableAttr) BaseAttr.this).findTextContentWithCoordinates(_element);
                            //目前默认只使用到第一列
                            for (int j = 0; j < stringList.size(); j++) {
                                String temp1 = String.valueOf(stringList.get(j));
                                ((TableIndustryElement) _element).textExcelColIndex.put(temp1, "0");
                                ((TableIndustryElement) _element).textExcelRowIndex.put(temp1, "1");
                                changeDataExecl(_element, temp1);
                            }
                            // Then every non-table element on the label, whatever its input mode,
                            // is set to column 0 and row 1 and refreshed through changeData.
                            for (int i = 0; i < labelView.getLabel().elements.size(); i++) {
                                if (!(labelView.getLabel().elements.get(i) instanceof TableIndustryElement)) {
                                    labelView.getLabel().elements.get(i).dataSourceColIndex = 0;
                                    labelView.getLabel().elements.get(i).dataSourceRowIndex = 1;
                                    changeData(labelView.getLabel().elements.get(i));
                                }
                            }


                        }
                    }
                } else {
                    // For a non-table element, an unset column defaults to column 0 and row 1
                    // before its content is loaded.
                    if (labelView.getLabel().excelDataSource != null && labelView.getLabel().excelDataSource.size() > 0) {
                        tvFileName.setText(labelView.excelFileName);
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.GONE);
                        _context.getBinding().rlExcelNavigation.setVisibility(View.VISIBLE);
                        if (_element.dataSourceColIndex < 0) {
                            _element.dataSourceColIndex = 0;
                            _element.dataSourceRowIndex = 1;
                        }
                        changeData(_element);
                        // Every table on the label then has its cells whose textInputMode is "1"
                        // reset to column 0 and row 1 and refilled.
                        for (int i = 0; i < labelView.getLabel().elements.size(); i++) {
                            if (labelView.getLabel().elements.get(i) instanceof TableIndustryElement) {
                                List<String> stringList = getExcelPosition(labelView.getLabel().elements.get(i));
                                for (int j = 0; j < stringList.size(); j++) {
                                    String temp = String.valueOf(stringList.get(j));
                                    ((TableIndustryElement) labelView.getLabel().elements.get(i)).textExcelColIndex.put(temp, "0");
                                    ((TableIndustryElement) labelView.getLabel().elements.get(i)).textExcelRowIndex.put(temp, "1");
                                    changeDataExecl(labelView.getLabel().elements.get(i), temp);
                                }

                            }
                        }


                    }
                }
            }
        });
        //递增
        textViewdibian = (TextView) contentView.findViewById(R.id.text_x_dibian);
        // Plus and minus controls for ddStep, the amount the manual next and previous buttons add
        // or subtract. The text view shows the current value.
        jia_x_dibian = contentView.findViewById(R.id.jia_x_dibian);
        jian_x_dibian = contentView.findViewById(R.id.jian_x_dibian);
        // Lowers the step by 1, never below 0. The change is ignored while the element is not
        // selected.
        jian_x_dibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) {
                    return;
                }
                if (_element.type == 5) {
                    // Table cells are updated one by one in callarray order. When a cell would go
                    // below 0, the method returns, so cells before it keep their new value and
                    // later cells are untouched. Example: steps "2" and "0" become "1" and "0".
                    String[] hexs = ((TableIndustryElement) _element).callarray.split("\\|");
                    for (int i = 0; i < hexs.length; i++) {
                        if (hexs[i].length() > 2) {
                            hexs[i] = hexs[i].replace("(", "");
                            hexs[i] = hexs[i].replace(")", "");
                            String temp = ((TableIndustryElement) _element).textDdStep.get(hexs[i]);
                            int index = 0;
                            if (!TextUtils.isEmpty(temp))
                                index = Integer.valueOf(temp);
                            if (--index < 0) return;
                            ((TableIndustryElement) _element).textDdStep.put(hexs[i], String.valueOf(index));
                            textViewdibian.setText(String.valueOf(index));
                        }
                    }

                } else {
                    // Math.max keeps a plain element's step at 0 or more.
                    _element.ddStep = Math.max(_element.ddStep - 1, 0);
                    textViewdibian.setText(String.valueOf(_element.ddStep));
                }

            }
        });
        // Raises the step by 1, capped at 999; ignored while the element is not selected.
        jia_x_dibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_element.isselected) {
                    return;
                }
                if (_element.type == 5) {
                    String[] hexs = ((TableIndustryElement) _element).callarray.split("\\|");
                    for (int i = 0; i < hexs.length; i++) {
                        if (hexs[i].length() > 2) {
                            hexs[i] = hexs[i].replace("(", "");
                            hexs[i] = hexs[i].replace(")", "");
                            String temp = ((TableIndustryElement) _element).textDdStep.get(hexs[i]);
                            int index = 0;
                            if (!TextUtils.isEmpty(temp))
                                index = Integer.valueOf(temp);
                            // For a table cell that reaches 999, the label shows 999 but the map
                            // is not written, and the loop stops. Example: a stored "998" displays
                            // 999 and stays "998".
                            if (++index >= 999) {
                                textViewdibian.setText(String.valueOf(index));
                                return;
                            }
                            ((TableIndustryElement) _element).textDdStep.put(hexs[i], String.valueOf(index));
                            textViewdibian.setText(String.valueOf(index));
                        }
                    }
                } else {
                    // A plain element is clamped to 999 and stores it.
                    _element.ddStep = Math.min(_element.ddStep + 1, 999);
                    textViewdibian.setText(String.valueOf(_element.ddStep));
                }
            }
        });

        // Opens a text dialog prefilled with the current step. For a table the prefill is the
        // selected cell's step, or "0" when the cell has none.
        textViewdibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = _element.ddStep + "";
                if (_element.type == 5) {
                    String temp = ((TableIndustryElement) _element).textDdStep.get(BaseAttr.this.getSelectedPosition());
                    content = TextUtils.isEmpty(temp) ? "0" : temp;
                }
                //输入变量自增数量对话框
                new InputDialog(_context, _context.getString(R.string.recursive_variable), _context.getString(R.string.please_enter_variable),
                        2, content, 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String value) {
                        // The typed text is turned into a step by StringUtils2.convertDdstep. For
                        // a table the result is written to every cell in callarray, not only the
                        // selected one.
                        int dd = StringUtils2.convertDdstep(value);
                        if (_element.type == 5) {
                            String[] hexs = ((TableIndustryElement) _element).callarray.split("\\|");
                            for (int i = 0; i < hexs.length; i++) {
                                if (hexs[i].length() > 2) {
                                    hexs[i] = hexs[i].replace("(", "");
                                    hexs[i] = hexs[i].replace(")", "");
                                    ((TableIndustryElement) _element).textDdStep.put(hexs[i], String.valueOf(dd));
                                    textViewdibian.setText(String.valueOf(dd));
                                }
                            }
                        } else {
                            _element.ddStep = dd;
                            textViewdibian.setText(dd + "");
                        }
                    }
                });

            }
        });
    }


    /**
     * Excel views of the panel. They are looked up only when the constructor runs with isBindExcel
     * true and stay null otherwise.
     */
    public TextView textContent;  //绑定excel内容
    public ImageView scanGetContent; //扫描按钮
    public TextView tv_datapages; //显示的页数
    ImageView iv_begin;
    ImageView previous;
    ImageView next;
    ImageView iv_shadowe;
    public View rl_dibian;
    public View llNow;
    public View llFileName;
    public TextView tvFileName;
    public View llDataListing;
    public TextView tvDataListingName;
    public View llJumpPage;
    private ArrayList<String> excelSource;
    /**
     * Its children are used by position in radio: child 0 is manual input and child 1 is Excel
     * input.
     */
    public RadioGroup radioGroupInputMode;
    /**
     * Shows the increment step of the element or of the selected table cell.
     */
    public TextView textViewdibian;
    private ImageView jia_x_dibian, jian_x_dibian;

    public void bindElement(Element element) {
        // Clears the bound element on all nine attribute panels of the activity, so that only one
        // panel edits an element at a time. This method does not assign _element itself.
        _context._viewAttributes.qrCodeAttr._element = null;
        _context._viewAttributes.textAttributes._element = null;
        _context._viewAttributes.imageAttr._element = null;
        _context._viewAttributes.lineAttr._element = null;
        _context._viewAttributes.logoAttr._element = null;
        _context._viewAttributes.rectAttr._element = null;
        _context._viewAttributes.tableAttr._element = null;
        _context._viewAttributes.b1DAttr._element = null;
        _context._viewAttributes.timeAttr._element = null;
        updateMirrorSettingVisibility();
        if (elementMirrorRadioGroup != null) {
            // This runs after the clearing above. For a panel held in one of those nine fields,
            // the mirror listener finds _element null and leaves isMirror alone.
            elementMirrorRadioGroup.check(element.isMirror != 0 ? R.id.rb_mirror2 : R.id.rb_mirror1);
        }
        // The Excel controls are reset only when no element is bound or the new one has a
        // different entityId.
        if (_element == null || !_element.entityId.equals(element.entityId)) {
            //切换元素，重置excel数据源
            if (!_isBindExcel) {
                return;
            }
            // With no spreadsheet rows loaded, the element is forced back into manual input.
            if (labelView.getLabel().excelDataSource.size() <= 0) {
                element.inputMode = 0;
            }
            if (element.inputMode == 0) {
                radioGroupInputMode.check(R.id.radio3_btn1);
                rl_dibian.setVisibility(View.VISIBLE);
                llNow.setVisibility(View.VISIBLE);
                llFileName.setVisibility(View.GONE);
                llDataListing.setVisibility(View.GONE);
            } else {
                radioGroupInputMode.check(R.id.radio3_btn3);
                rl_dibian.setVisibility(View.GONE);
                llNow.setVisibility(View.GONE);
                llFileName.setVisibility(View.VISIBLE);
                llDataListing.setVisibility(View.VISIBLE);

            }
            llJumpPage.setVisibility(View.GONE);
            textViewdibian.setText(String.valueOf(element.ddStep));
            tvDataListingName.setText(element.dataSourceColName);
            String page;
            // The counter shows the stored row only when both indices are set, and row 1
            // otherwise.
            if (element.dataSourceColIndex != -1 && element.dataSourceRowIndex != -1) {
                page = element.dataSourceRowIndex + "";
            } else {
                page = 1 + "";
            }
            // A manual element with a positive step shows its content in the counter. Otherwise
            // the counter reads row/total with total = size - 1. Example: row 3 with 11 rows
            // loaded shows "3/10".
            if ((element.inputMode == 0 && element.ddStep > 0)) {
                tv_datapages.setText(element._content);
            } else {
                tv_datapages.setText(page + "/" + (labelView.getLabel().excelDataSource.size() - 1));
                // An Excel-mode element with a column chosen and data loaded switches the panel to
                // the file and column rows and reloads its cell through changeData.
                if (element.inputMode >= 1 && labelView.getLabel().excelDataSource.size() > 0 && element.dataSourceColIndex >= 0 ) {
                    rl_dibian.setVisibility(View.GONE);
                    llNow.setVisibility(View.GONE);
                    llFileName.setVisibility(View.VISIBLE);
                    if (labelView.getLabel().excelDataSource != null && labelView.getLabel().excelDataSource.size() > 0) {
                        tvFileName.setText(labelView.excelFileName);
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.GONE);
                        changeData(element);
                    }
                }
            }
        }
    }

    /**
     * Makes the Excel controls and every input-mode radio clickable again. It needs the panel to
     * have been built with isBindExcel true, because these fields are otherwise null.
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

    //更新文本
    public void changeData(Element element) {
        // Loads the cell at dataSourceRowIndex and dataSourceColIndex from excelDataSource into
        // element._content, updates the panel texts and page counters, and then moves every
        // Excel-mode element to the same row. It does nothing unless data is loaded and the
        // element is not null.
        if (labelView.getLabel().excelDataSource != null && labelView.getLabel().excelDataSource.size() > 0 && element != null) {
            // Type 1 elements lose automatic font sizing while fed from a spreadsheet, and the
            // text panel's self-adaption switch is unchecked to match.
            if (element.type == 1) {
                ((TextIndustryElement) element).autoFontSize = false;
                if (this instanceof TextAttributes) {
                    ((TextAttributes) this).binding.selfAdaption.setChecked(false);
                }
            }
            // An unset row (-1) is treated as the first data row.
            if (element.dataSourceRowIndex < 0) {
                element.dataSourceRowIndex = 1;
            }
            // Row 0 is the header row and supplies the column name shown in the panel.
            List<String> temp = labelView.getLabel().excelDataSource.get(0);
            List<String> data = null;
            // A row past the end leaves data null, so the content falls back below.
            if (element.dataSourceRowIndex < labelView.getLabel().excelDataSource.size()) {
                data = labelView.getLabel().excelDataSource.get(element.dataSourceRowIndex);
            }
            // With no column chosen, only the page counters and the row sync at the end run.
            if (element.dataSourceColIndex >= 0) {
                String colName = "";
                if (temp != null && temp.size() > element.dataSourceColIndex)
                    colName = temp.get(element.dataSourceColIndex);
                tvDataListingName.setText(colName);

                String temporary = _context.getString(R.string.text);
                String content = temporary;
                // When the row is missing or too short, the content becomes "12345678" for type 2
                // and the localized text string otherwise.
                if (data != null && data.size() != 0 && data.size() > element.dataSourceColIndex) {
                    content = data.size() > element.dataSourceColIndex ? data.get(element.dataSourceColIndex) : _context.getString(R.string.text);
                } else {
                    //改变数据源数据不生成时显示文本内容
                    element._content = element.type == 2 ? "12345678" : temporary;
                }
                String regex = "^[A-Za-z0-9\\+\\-/\\%\\$\\_\\. ]+$";
                Pattern pattern = Pattern.compile(regex);
                // Values made only of ASCII letters, digits, space and + - / % $ _ . are written
                // for every type. Other values are written for all types except type 2. Example:
                // "AB-12" is written to a type 2 element, but "#12" leaves its previous content.
                if (pattern.matcher(content).matches()) {
                    //显示用原始值
                    if (data == null || !(element.dataSourceColIndex < data.size())) {
                        element._content = "";
                    } else {
                        content = data.get(element.dataSourceColIndex);
                        if (content == "") element._content = "";
                        else element._content = content;
                    }
                    textContent.setText(element._content);
                } else {
                    //显示用原始值
                    if (element.type != 2) {
                        if (data == null || !(element.dataSourceColIndex < data.size())) {
                            element._content = "";
                        } else {
                            content = data.get(element.dataSourceColIndex).toString();
                            if (content == "") element._content = "";
                            else element._content = content;
                        }
                        textContent.setText(element._content);
                    }
                }
                // The column name is stored on the element so bindElement can show it again later.
                element.dataSourceColName = colName;
                element.init();
                labelView.invalidate();
                labelView.refreshImage();
                // addRecord is called after each cell change, as it is after each size or position
                // step.
                labelView.addRecord();
            }
            // Both the panel counter and the activity counter read row/total. Example: row 4 with
            // 11 rows loaded shows "4/10".
            tv_datapages.setText(element.dataSourceRowIndex + "" + "/" + (labelView.getLabel().excelDataSource.size() - 1));
            _context.getBinding().tvDatapages.setText(element.dataSourceRowIndex + "" + "/" + (labelView.getLabel().excelDataSource.size() - 1));
            // Keeps every Excel-bound element on the label on the same data row as this one.
            exceltext(element.dataSourceRowIndex);
        }

    }

    //initExceldata
    public void changeDataExecl(Element element, String position) {
        // Table version of changeData: fills one cell of a table element, given by position, from
        // the spreadsheet. The element must be a TableIndustryElement, because of the casts below.
        if (element == null) {
            return;
        }
        // The cell's row, column and input mode are stored as strings. A missing, empty, zero or
        // negative entry falls back to row 1, column 0 and input 0. Example: a stored row "0"
        // reads row 1.
        String temprow = ((TableIndustryElement) element).textExcelRowIndex.get(position);
        String tempcol = ((TableIndustryElement) element).textExcelColIndex.get(position);
        String tempinput = ((TableIndustryElement) element).textInputMode.get(position);
        int row = 1;
        int col = 0;
        int input = 0;
        if (!TextUtils.isEmpty(temprow) && Integer.valueOf(temprow) > 0)
            row = Integer.valueOf(temprow);
        if (!TextUtils.isEmpty(tempcol) && Integer.valueOf(tempcol) > 0)
            col = Integer.valueOf(tempcol);
        if (!TextUtils.isEmpty(tempinput) && Integer.valueOf(tempinput) > 0)
            input = Integer.valueOf(tempinput);
        // Content is written only when data is loaded, the row exists and the column lies within
        // the header row's width.
        if (labelView.getLabel().excelDataSource.size() > 0) {
            List<String> temp = labelView.getLabel().excelDataSource.get(0);
            if (row < labelView.getLabel().excelDataSource.size()) {
                List data = (List) labelView.getLabel().excelDataSource.get(row);
                if (col >= 0 && col < temp.size()) {
                    String colName = "";
                    if (temp != null && col < temp.size())
                        colName = temp.get(col);
                    tvDataListingName.setText(colName);
                    String content = "";
                    // An empty data row puts "12345678" into a cell whose input mode is 1 and an
                    // empty string into any other cell.
                    if (data.size() == 0) {
                        //改变数据源数据不生成时显示文本内容
                        if (input == 1) {
                            ((TableIndustryElement) element).contentmap.put(position, "12345678");
                        } else {
                            ((TableIndustryElement) element).contentmap.put(position, "");
                        }
                    } else {
                        content = data.size() > col ? (String) data.get(col) : "";
                    }
                    // Both regex branches store the raw cell value, or an empty string when the
                    // value is empty or the column is past the row's end. The pattern only decides
                    // which branch runs.
                    String regex = "[0-9]*";
                    Pattern pattern = Pattern.compile(regex);
                    if (pattern.matcher(content).matches()) {
                        if (data == null || !(col < data.size())) {
                            ((TableIndustryElement) element).contentmap.put(position, "");
                        } else {
                            content = (String) data.get(col);
                            if (TextUtils.isEmpty(content))
                                ((TableIndustryElement) element).contentmap.put(position, "");
                            else
                                ((TableIndustryElement) element).contentmap.put(position, content);
                        }
                    } else {
                        //显示用原始值
                        if (data == null || !(col < data.size())) {
                            ((TableIndustryElement) element).contentmap.put(position, "");
                        } else {
                            content = (String) data.get(col);
                            if (content == "")
                                ((TableIndustryElement) element).contentmap.put(position, "");
                            else
                                ((TableIndustryElement) element).contentmap.put(position, content);
                        }
                    }
                    // The cell's content and source column name are stored per position, then the
                    // table is rebuilt, redrawn and recorded.
                    textContent.setText(((TableIndustryElement) element).contentmap.get(position));
                    ((TableIndustryElement) element).textExcelSourceColName.put(position, colName);
                    element.init();
                    labelView.invalidate();
                    labelView.refreshImage();
                    labelView.addRecord();
                }
            }
        }
        //无数据源默认显示
        temprow = ((TableIndustryElement) element).textExcelRowIndex.get(position);
        // The counters show the stored row string as it is, not the clamped row that was read.
        // Example: a stored "0" shows "0/10" while data row 1 was loaded.
        tv_datapages.setText(temprow + "" + "/" + (labelView.getLabel().excelDataSource.size() - 1));
        _context.getBinding().tvDatapages.setText(temprow + "" + "/" + (labelView.getLabel().excelDataSource.size() - 1));

    }

    List<String> getExcelPosition(Element element) {
        // Collects the keys of all table cells whose input mode string is exactly "1", in the
        // map's iteration order.
        List<String> temp = new ArrayList<>();
        Map<String, String> map = ((TableIndustryElement) element).textInputMode;
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            if ("1".equals(val)) {
                temp.add(key);
            }
        }
        return temp;
    }

    String getSelectedPosition() {
        // Returns the first non-empty entry of callarray with its parentheses removed, or an empty
        // string when callarray is empty. Example: "(x)|(y)" gives "x", and "|(y)" gives "y". The
        // bound element must be a table.
        String position = "";
        if (!TextUtils.isEmpty(((TableIndustryElement) _element).callarray)) {
            String[] hexs = ((TableIndustryElement) _element).callarray.split("\\|");
            if (hexs != null && hexs.length > 0) {
                if (!TextUtils.isEmpty(hexs[0])) {
                    hexs[0] = hexs[0].replace("(", "");
                    position = hexs[0];
                } else {
                    hexs[1] = hexs[1].replace("(", "");
                    position = hexs[1];
                }
                position = position.replace(")", "");

            }
        }
        return position;
    }


    private void exceltext(int dataSourceRowIndex) {
        // Only elements in Excel input mode are moved, and they all take the same row index.
        for (Element element : labelView.getLabel().elements) {
            if (element.inputMode >= 1) {
                setexceltext(dataSourceRowIndex, element);
            }
        }
    }

    private void setexceltext(int dataSourceRowIndex, Element element) {
        // The row index is written even when the element has no column. The content is refreshed
        // only when a column is set.
        element.dataSourceRowIndex = dataSourceRowIndex;
        List data = null;
        if (element.dataSourceRowIndex < labelView.getLabel().excelDataSource.size()) {
            data = (List) labelView.getLabel().excelDataSource.get(element.dataSourceRowIndex);
        }
        if (element.dataSourceColIndex >= 0) {
            if (data != null) {
                // A cell past the end of the row, or a missing row, gives empty content, or
                // "12345678" for type 2.
                if (!(element.dataSourceColIndex < data.size())) {
                    if (element.type != 2) {
                        element._content = "";
                    } else {
                        element._content = "12345678";
                    }
                } else {
                    String content = (String) data.get(element.dataSourceColIndex);
                    if (!TextUtils.isEmpty(content)) element._content = content;
                    else element._content = "";

                }
            } else {
                if (element.type != 2) {
                    element._content = "";
                } else {
                    element._content = "12345678";
                }
            }
            element.init();
            labelView.invalidate();
            labelView.refreshImage();
        }
    }

    private void skip() {
        // Builds the jump-to-row dialog, which reuses the dialog_height layout with both labels
        // set to the same prompt.
        final AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        View view = View.inflate(_context, R.layout.dialog_height, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView textView = view.findViewById(R.id.tv_1);
        textView.setText(_context.getResources().getString(R.string.qsrtzy));
        textView = view.findViewById(R.id.tv_2);
        textView.setText(_context.getResources().getString(R.string.qsrtzy));
        final EditText et_height = view.findViewById(R.id.height_et);
        et_height.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        et_height.setSingleLine(true);
        et_height.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The key listener accepts digits only, so the field can never hold a sign or a decimal
        // point.
        et_height.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        //延迟弹起键盘
        new Handler().postDelayed(new Runnable() {
            // The keyboard is requested 300 ms later, once the dialog has been shown and the field
            // can take focus.
            public void run() {
                et_height.setFocusable(true);
                et_height.setFocusableInTouchMode(true);
                //请求获得焦点
                et_height.requestFocus();
                //全选
                et_height.selectAll();
                InputMethodManager inputManager = (InputMethodManager) et_height.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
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
                // Empty input, or a number too large for an int, fails to parse and leaves page at
                // 0, which shows the cannot-jump toast. Example: "99999999999" gives page 0.
                String height_et = et_height.getText().toString();
                int page = 0;
                try {
                    page = Integer.valueOf(height_et);
                } catch (NumberFormatException e) {
                }
                if (page < 1) {
                    String s = "无法跳转到第" + height_et + "页";
                    Toast toast = Toast.makeText(_context, s, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Valid pages run from 1 to size - 1. Example: with 11 rows loaded, "12" shows
                    // the too-large toast and "10" jumps to the last row.
                    if (page <= labelView.getLabel().excelDataSource.size() - 1) {
                        // A table stores the typed text as it is, so "007" is kept as "007" and
                        // read back later as row 7.
                        if (_element.type == 5) {
                            String position = getSelectedPosition();
                            ((TableIndustryElement) _element).textExcelRowIndex.put(position, height_et);
                            changeDataExecl(_element, position);
                        } else {
                            _element.dataSourceRowIndex = page;
                            changeData(_element);
                        }
                    } else {
                        Toast toast = Toast.makeText(_context, _context.getResources().getString(R.string.cczdys), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //递减
    protected void subWidth(TextView textView) {
        // Each step changes the width by 0.1 of the displayed unit, 0.1 * 8 * scale pixels, and
        // the label shows width / (8 * scale) to one decimal. Example: at scale 2 the step is 1.6
        // px, so width 160 (shown 10.0) becomes 158.4 (shown 9.9).
        float[] minSizes = _element.getMinSizes();
        float width = minSizes[0];
        // Nothing changes once the element is already at its minimum width.
        if (_element.width <= width) return;
        _element.width = BigDecimalUtils.sub(_element.width, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        _element.width = Math.max(_element.width, width);
        // The result is clamped to the element's minimum width and never drops below 1 pixel.
        if (_element.width < 1f)
            _element.width = 1;

        // A one-dimensional barcode whose isReduce reports true also gets isReduceFontSize called
        // after it narrows.
        if (_element instanceof Barcode1DIndustryElement) {
            Barcode1DIndustryElement element1D = (Barcode1DIndustryElement) _element;

            if (element1D.isReduce())
                element1D.isReduceFontSize();
        }

        // init rebuilds the element at its new size before the label is redrawn and a record is
        // added.
        _element.init();
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.width, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    //递增
    protected void addWidth(TextView textView) {
        // Same stepping as subWidth in the other direction, clamped to the maximum width from
        // getMaxSizes.
        float[] maxSizes = _element.getMaxSizes();
        float width = maxSizes[0];
        if (_element.width >= width) return;
        _element.width = BigDecimalUtils.add(_element.width, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        _element.width = Math.min(_element.width, width);
        _element.init();
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.width, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    protected void inputElementWidth(String value, TextView l_x) {
        // Takes a typed width in the displayed unit. Empty input or a lone "." is ignored.
        if (!TextUtils.isEmpty(value) && !".".equals(value)) {
            float value_t = Float.parseFloat(value);
            // The limits come from the element's pixel limits converted with getMmByPix. An
            // out-of-range value shows a toast and is then clamped instead of being rejected.
            // Example: with limits 1 and 50, input "60" shows the maximum toast and sets 50.0.
            float maxSize_t = _element.getMmByPix(_element.getMaxSizes()[0]);
            float minSize_t = _element.getMmByPix(_element.getMinSizes()[0]);
            if (value_t > maxSize_t)
                TubeToast.show(_context.getString(R.string.not_exceed_maximum) + maxSize_t);
            if (value_t < minSize_t)
                TubeToast.show(_context.getString(R.string.not_minimum_value) + minSize_t);
            value_t = Math.max(Math.min(value_t, maxSize_t), minSize_t);
            l_x.setText(new DecimalFormat("0.0").format(value_t));
            // The clamped value is converted back to pixels with getPixBymm. This method does not
            // call init or redraw the label.
            _element.width = _element.getPixBymm(value_t);
            if (_element instanceof LineIndustryElement) {
                LineIndustryElement lineElement = (LineIndustryElement) _element;
                // For a line element whose rotation rate is not a multiple of 180, the typed value
                // is also stored as lineHeight, in the typed unit.
                if (_element.rate % 180 != 0) {
                    lineElement.lineHeight = value_t;
                    return;
                }
            }
        }
    }

    //递减
    protected void subHeight(TextView textView) {
        // Same stepping and display as subWidth, applied to height and clamped to the minimum
        // height. It has no 1-pixel floor and no barcode font step.
        float[] minSizes = _element.getMinSizes();
        float height = minSizes[1];
        if (_element.height <= height) return;
        _element.height = BigDecimalUtils.sub(_element.height, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        _element.height = Math.max(height, _element.height);
        _element.init();
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.height, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    //递增
    protected void addHeight(TextView textView) {
        // Raises height by one 0.1 step, clamped to the maximum height from getMaxSizes.
        float[] maxSizes = _element.getMaxSizes();
        float height = maxSizes[1];
        if (_element.height >= height) return;
        _element.height = BigDecimalUtils.add(_element.height, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        _element.height = Math.min(height, _element.height);
        _element.init();
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.height, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    protected void inputElementHeight(String value, TextView l_y) {
        // Height counterpart of inputElementWidth: it clamps with toasts, shows one decimal and
        // stores pixels, without redrawing.
        if (!TextUtils.isEmpty(value) && !".".equals(value)) {
            float value_t = Float.parseFloat(value);
            float maxSize_t = _element.getMmByPix(_element.getMaxSizes()[1]);
            float minSize_t = _element.getMmByPix(_element.getMinSizes()[1]);
            if (value_t > maxSize_t)
                TubeToast.show(_context.getString(R.string.not_exceed_maximum) + maxSize_t);
            if (value_t < minSize_t)
                TubeToast.show(_context.getString(R.string.not_minimum_value) + minSize_t);
            value_t = Math.max(Math.min(value_t, maxSize_t), minSize_t);
            l_y.setText(new DecimalFormat("0.0").format(value_t));
            // getMaxSizes and getMinSizes keep width at index 0 and height at index 1.
            _element.height = _element.getPixBymm(value_t);
        }
    }


    //递减
    protected void subX(TextView textView) {
        // A locked element (isLock == 1) does not move. The left edge steps by 0.1 of the
        // displayed unit and is floored at 0. Only the label is redrawn, because moving does not
        // need init.
        if (_element.isLock == 1) return;
        _element.left = BigDecimalUtils.sub(_element.left, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        if (_element.left < 0) _element.left = 0;
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.left, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    //递增
    protected void addX(TextView textView) {
        // Moving right has no upper bound here, so the element can be pushed past the label's
        // edge.
        if (_element.isLock == 1) return;
        _element.left = BigDecimalUtils.add(_element.left, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.left, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    //递减
    protected void subY(TextView textView) {
        // Vertical counterpart of subX, with the top edge floored at 0.
        if (_element.isLock == 1) return;
        _element.top = BigDecimalUtils.sub(_element.top, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        if (_element.top < 0) _element.top = 0;
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.top, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    //递增
    protected void addY(TextView textView) {
        // Moves down one step with no upper bound. Locked elements stay put.
        if (_element.isLock == 1) return;
        _element.top = BigDecimalUtils.add(_element.top, BigDecimalUtils.mul(0.1f, 8.0f, _element.scale));
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
        textView.setText(BigDecimalUtils.div(_element.top, BigDecimalUtils.mul(8.0f, _element.scale),1) + "");
    }

    // 返回元素镜像是否可用：镜像标签类型为1或2时不可用，其他可用
    protected boolean isElementMirrorEnabled() {
        // mirrorLabelType is read from the activity each time, so a later change there takes
        // effect at the next refresh.
        int mirrorLabelType = _context.mirrorLabelType;
        if (mirrorLabelType == 1 || mirrorLabelType == 2) {
            return false;
        } else {
            return true;
        }
    }

    //刷新元素镜像按钮显示
    protected void updateMirrorSettingVisibility() {
        // Panels without a mirror row do nothing. Otherwise the row is shown or hidden by the
        // activity's mirror label type.
        if (elementMirrorLinearLayout == null) return;
        elementMirrorLinearLayout.setVisibility(isElementMirrorEnabled() ? View.VISIBLE : View.GONE);
    }


    //切换excel功能UI
    public void radio(IndustryElement element) {
        // Only text, 2D barcode, 1D barcode and table elements have an input-mode choice. The
        // radio is set by child position, and setChecked does not run the buttons' click
        // listeners, so the panel rows are not switched here.
        if (element != null && (element instanceof TextIndustryElement || element instanceof Barcode2DIndustryElement || element instanceof Barcode1DIndustryElement || element instanceof TableIndustryElement)) {

            RadioButton radioButton1 = (RadioButton) radioGroupInputMode.getChildAt(element.inputMode > 0 ? 1 : 0);
            radioButton1.setChecked(true);
        }
    }

    //刷新mirror
    protected void refreshMirrorSetting() {
        // Unlike bindElement, this leaves other panels and the Excel controls untouched and only
        // resyncs the mirror row and radio with the bound element.
        updateMirrorSettingVisibility();
        if (elementMirrorRadioGroup == null || _element == null) return;
        elementMirrorRadioGroup.check(_element.isMirror != 0 ? R.id.rb_mirror2 : R.id.rb_mirror1);

    }

    /*
     * 用户选择字体
     * */
    protected FontSelectDialog fontSelect;

    protected void refreshFonts(Font font) {
        // A font is applied only while the bound element is selected.
        if (!this._element.isselected) {
            return;
        }
        List<Element> element;

        // When isMunSelect is 1, the font goes to every selected element on the label; otherwise
        // it goes only to this panel's element.
        if (DrawArea.labelView.getLabel().isMunSelect == 1) {
            element = DrawArea.labelView.getSelectedElement();
        } else {
            List temp = new ArrayList();
            temp.add(this._element);
            element = (ArrayList) temp;
        }
        // Each element gets the font name and a typeface built by FontDownloader from that name,
        // then is rebuilt. The label is redrawn and recorded once after the loop.
        for (Element e : element) {
            e.familyName = font.getName();
            e.typeface = FontDownloader.createTypeface(e.familyName);
            e.init();
        }
        labelView.invalidate();
        labelView.refreshImage();
        labelView.addRecord();
    }

    protected void showFontSelectFialog() {
        // The dialog calls back into refreshFonts when a font is picked, which is what changes the
        // elements.
        SelectFontDialog selectFontDialog = new SelectFontDialog(_context, new SelectFontDialog.FontSelectListener() {
            @Override
            public void onSelect(Font font) {
                refreshFonts(font);
            }
        });
        // An empty font name is replaced on the element with the default font's localized name, so
        // the dialog has a name to mark as current.
        if (Objects.equals(_element.familyName, ""))
            _element.familyName = _context.getString(R.string.default_font);
        selectFontDialog.setUserFontName(_element.familyName);
        // XPopup shows the dialog in view mode, without drag and without focusing its text field,
        // and destroys it when it is dismissed.
        new XPopup.Builder(_context)
                .enableDrag(false)
                .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点，默认是true
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .isViewMode(true)
                .asCustom(selectFontDialog)
                .show();
    }

}
