/*
 * Runs the attribute panel for a text-like label element and switches it between typed content and
 * content read from one column of a loaded spreadsheet. The spreadsheet is
 * DrawAreaYY.dragView.lb.excelDataSource, and its row 0 holds the column titles. bindElement sets
 * the radio group and the visible rows from the element's inputMode. The click handlers set up in
 * the constructor then either move through spreadsheet rows or step the number inside the typed
 * text by ddStep, and every path ends by redrawing DrawAreaYY.dragView. changeData is the shared
 * end point for spreadsheet mode: it copies the bound cell into element._content, refreshes the
 * page and column labels, and moves every other selected spreadsheet-bound element to the same
 * row.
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.ValueCallback;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.activity.ExcelListActivityYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv2.core2.TextFamilyElement;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply initView and initData. The bound element and baseLayoutYY come from the parent
 * class, and every handler below reads element when it is clicked, not when it is built.
 */
public abstract class BaseAttTextrYY extends BaseAttrYY2 {

    /**
     * The editor activity is kept with its concrete type so the panel can start the spreadsheet
     * chooser for a result and pass addOperateRecord on to it.
     */
    public NewActivityYY _context;

    public ImageView scanGetContent;

    public View contentView;

    public TextView textContent;
    /**
     * This view is shown in typed mode and hidden in spreadsheet mode by both radio handlers and
     * by bindElement.
     */
    public View rl_dibian;
    ImageView iv_begin, previous, next, iv_shadowe;
    /**
     * In spreadsheet mode this label shows "row/last row" without the header row, for example
     * "3/10". In typed mode the navigation buttons write the content itself into it. Clicking it
     * opens the jump dialog.
     */
    public TextView tv_datapages;
    public View llNow;
    public RadioGroup radioGroupInputMode;
    public View llFileName;
    public TextView tvFileName;
    public View llDataListing;
    public TextView tvDataListingName;
    public View llJumpPage;
    private ArrayList<String> excelSource;
    private ImageView jian_x_dibian;
    private ImageView jia_x_dibian;
    public TextView textViewdibian;

    /**
     * Finds each view in baseLayoutYY and attaches its listener. No element is bound here, so the
     * handlers depend on bindElement having set one before they are clicked.
     */
    public BaseAttTextrYY(NewActivityYY context, View root, ValueCallback callback) {
        super(context, root, callback);
        this._context = context;
        scanGetContent = baseLayoutYY.findViewById(R.id.iv_scan_get_content);
        tv_datapages = baseLayoutYY.findViewById(R.id.tv_datapages);
        tv_datapages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        iv_begin = baseLayoutYY.findViewById(R.id.iv_begin);
        iv_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked radio button's tag, parsed as an integer, picks the mode. A value of
                // 1 means spreadsheet rows, and any other value means typed text; all four
                // navigation buttons use the same test.
                int id = radioGroupInputMode.getCheckedRadioButtonId();
                String tag = radioGroupInputMode.findViewById(id).getTag().toString();
                int type = Integer.parseInt(tag);
                if (type == 1) {
                    // Row 1 is the first data row because row 0 holds the titles. Being on it
                    // already, or before it, ends the click without a redraw.
                    if (element.dataSourceRowIndex <= 1) return;
                    element.dataSourceRowIndex = 1;
                    changeData();

                } else {
                    // In typed mode only content that NumberUtils.isNumeric accepts is reset to
                    // "1". Other text stays as it is, but the element is still re-initialised and
                    // redrawn.
                    if (NumberUtils.isNumeric(element._content)) {
                        element._content = "1";
                    }
                    textContent.setText(element._content);
                    tv_datapages.setText(element._content);
                    element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(element);
                }
            }
        });
        previous = baseLayoutYY.findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = radioGroupInputMode.getCheckedRadioButtonId();
                String tag = radioGroupInputMode.findViewById(id).getTag().toString();
                int type = Integer.parseInt(tag);
                if (type == 1) {
                    // Stops on the first data row. The clamp after the decrement keeps a row of 0
                    // or less from going under 1: a row of 0 becomes -1 and then 1.
                    if (element.dataSourceRowIndex == 1) return;
                    element.dataSourceRowIndex -= 1;
                    element.dataSourceRowIndex = element.dataSourceRowIndex > 1 ? element.dataSourceRowIndex : 1;
                    changeData();
                } else {

                    // Whole numeric content is lowered by ddStep with a floor of 1. For example,
                    // "5" with step 2 gives "3". "2" with step 2 gives 0, which is not above one,
                    // so the result is "1". No zero padding is applied on this path.
                    if (NumberUtils.isNumeric(element._content) && element._content != "") {
                        BigInteger num = new BigInteger(element._content).subtract(new BigInteger(String.valueOf(element.ddStep)));
                        element._content = num.compareTo(BigInteger.ONE) > 0 ? num.toString() : "1";
                    } else {
                        // Otherwise only a run of digits at the very end of the text is stepped
                        // down, with the same floor of 1. "A05" with step 3 gives 2, so the text
                        // becomes "A2". Text without trailing digits is left unchanged.
                        Pattern pattern = Pattern.compile("\\d+$");
                        Matcher matcher = pattern.matcher(element._content);
                        if (matcher.find()) {
                            BigInteger numnew = new BigInteger(matcher.group()).subtract(new BigInteger(String.valueOf(element.ddStep))).max(BigInteger.ONE);
                            element._content = element._content.substring(0, element._content.length() - matcher.group().length()) + String.valueOf(numnew);
                        }
                    }
                    textContent.setText(element._content);
                    tv_datapages.setText(element._content);
                    element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(element);
                }
            }
        });
        next = baseLayoutYY.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加
                int id = radioGroupInputMode.getCheckedRadioButtonId();
                String tag = radioGroupInputMode.findViewById(id).getTag().toString();
                int type = Integer.parseInt(tag);
                if (type == 1) {
                    // The last valid row is size - 1 because row 0 is the header, so an 11-row
                    // sheet has its last data row at 10.
                    int max = DrawAreaYY.dragView.lb.excelDataSource.size() - 1;
                    if (element.dataSourceRowIndex >= max) return;
                    element.dataSourceRowIndex += 1;
                    // A row still at 0 or below after the increment is moved to 2 and then capped
                    // at max. An unbound -1 becomes 0 and then 2, or becomes 1 when max is 1.
                    element.dataSourceRowIndex = element.dataSourceRowIndex > 0 ? element.dataSourceRowIndex : 2;
                    element.dataSourceRowIndex = element.dataSourceRowIndex < max ? element.dataSourceRowIndex : max;
                    changeData();
                } else {
                    // Adds ddStep, caps the sum at 9999999999999999, then left-pads it with zeros
                    // to the old length. "007" plus 1 gives 8, which is one digit against three,
                    // so the result is "008". "999" plus 1 gives "1000", because a negative pad
                    // count adds nothing.
                    if (NumberUtils.isNumeric(element._content) && element._content != "") {
                        BigInteger BInt = new BigInteger("9999999999999999");
                        BigInteger bi = new BigInteger(element._content);
                        int length1 = element._content.length();
                        bi = bi.add(new BigInteger(String.valueOf(element.ddStep)));
                        bi = bi.min(BInt);
                        int length2 = String.valueOf(bi).length();
                        int zerosize = length1 - length2;
                        String zero = "";
                        for (int i2 = 0; i2 < zerosize; i2++) {
                            zero += "0";
                        }
                        element._content = zero + bi;
                    } else {
                        Pattern pattern = Pattern.compile("\\d+$");
                        Matcher matcher = pattern.matcher(element._content);
                        if (matcher.find()) {
                            BigInteger BInt = new BigInteger("9999999999999999");
                            BigInteger bi = new BigInteger(matcher.group());
                            bi = bi.add(new BigInteger(String.valueOf(element.ddStep)));
                            bi = bi.min(BInt);
                            int length1 = element._content.length();
                            int length2 = String.valueOf(bi).length();
                            // The pad count is the old length minus the new number's length minus
                            // the prefix length, so the trailing digit run keeps its width. "A009"
                            // plus 1 gives 10 and 4 - 2 - 1 = 1 zero, so "A010". "A09" plus 1
                            // gives 0 zeros, so "A10".
                            int zeror = length1 - length2 - element._content.substring(0, element._content.length() - matcher.group().length()).length();
                            String zero = "";
                            for (int i2 = 0; i2 < zeror; i2++) {
                                zero += "0";
                            }
                            element._content = element._content.substring(0, element._content.length() - matcher.group().length()) + zero + bi;
                        }
                    }
                    // Every typed-mode branch ends the same way: the text field and the page label
                    // get the new content, the element is re-initialised, and the drag view is
                    // invalidated, re-rendered and notified through sendNoitcs.
                    textContent.setText(element._content);
                    tv_datapages.setText(element._content);
                    element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(element);
                }
            }
        });
        iv_shadowe = baseLayoutYY.findViewById(R.id.iv_shadowe);
        iv_shadowe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = radioGroupInputMode.getCheckedRadioButtonId();
                String tag = radioGroupInputMode.findViewById(id).getTag().toString();
                int type = Integer.parseInt(tag);
                if (type == 1) {
                    // Jumps to the last data row, size - 1, and does nothing if the element is
                    // already there.
                    int max = DrawAreaYY.dragView.lb.excelDataSource.size() - 1;
                    if (element.dataSourceRowIndex == max) return;
                    element.dataSourceRowIndex = max;
                    changeData();
                } else {
                    // Numeric content jumps to the same 9999999999999999 ceiling that the next
                    // button caps at. Other text is left as it is.
                    if (NumberUtils.isNumeric(element._content)) {
                        element._content = "9999999999999999";
                    }
                    textContent.setText(element._content);
                    tv_datapages.setText(element._content);
                    element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(element);
                }
            }
        });

        rl_dibian = baseLayoutYY.findViewById(R.id.rl_dibian);
        llNow = baseLayoutYY.findViewById(R.id.ll_now);
        llFileName = baseLayoutYY.findViewById(R.id.ll_file_name);
        tvFileName = (TextView) baseLayoutYY.findViewById(R.id.tv_file_name);
        llDataListing = baseLayoutYY.findViewById(R.id.ll_data_listing);
        tvDataListingName = (TextView) baseLayoutYY.findViewById(R.id.tv_data_listing_name);
        llJumpPage = baseLayoutYY.findViewById(R.id.ll_jump_page);
        excelSource = new ArrayList<>();
        excelSource.add(_context.getString(R.string.my_import_excel));
        excelSource.add(_context.getString(R.string.qq_import_excel));
        excelSource.add(_context.getString(R.string.wechat_import_excel));

        if (tvFileName != null) {
            tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the spreadsheet list with request code 2424. The result comes back to
                    // the activity held in _context under that code, not to this panel.
                    Intent intent = new Intent(_context, ExcelListActivityYY.class);
                    _context.startActivityForResult(intent, 2424);
                }
            });
        }
        llDataListing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                // Does nothing until spreadsheet rows exist. The picker lists row 0, the title
                // row, and preselects the bound column, or column 0 when the index is below 0.
                // Picking a column restarts at data row 1.
                List<List<String>> excelData = DrawAreaYY.dragView.lb.excelDataSource;
                if (excelData != null && !excelData.isEmpty()) {
                    List<String> titleList = DrawAreaYY.dragView.lb.excelDataSource.get(0);
                    int selectedIndex = element.dataSourceColIndex < 0 ? 0 : element.dataSourceColIndex;
                    new SinglePickerDialog(_context, _context.getString(R.string.Data_listing2), selectedIndex, titleList,
                            new SinglePickerDialog.OptionSelectListener() {
                                @Override
                                public void onOptionsSelect(int position2) {
                                    element.dataSourceRowIndex = 1;
                                    element.dataSourceColIndex = position2;
                                    changeData();
                                }
                            }).show();
                }
            }
        });
        radioGroupInputMode = baseLayoutYY.findViewById(R.id.radio3);
        RadioButton radio1 = baseLayoutYY.findViewById(R.id.radio3_btn1);
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning toast appears only when spreadsheet controls were on screen, meaning
                // the typed row was hidden or the column row was shown.
                if (llNow.getVisibility() == View.GONE || llDataListing.getVisibility() == View.VISIBLE) {
                    TubeToast.show(_context.getString(R.string.switch_to_text));
                }
                rl_dibian.setVisibility(View.VISIBLE);
                llNow.setVisibility(View.VISIBLE);
                llDataListing.setVisibility(View.GONE);
                llFileName.setVisibility(View.GONE);
                llJumpPage.setVisibility(View.GONE);
                // Visibility is switched before this check, so the panel changes even when no
                // element is bound.
                if (element == null) return;
                element.inputMode = 0;
                tv_datapages.setText(element._content);
                List<List<String>> excelData = DrawAreaYY.dragView.lb.excelDataSource;
                // With spreadsheet rows loaded, changeData still runs. It re-reads the bound cell
                // into the content and passes it through resetTextByRecord.
                if (excelData != null && excelData.size() > 0) {
                    tvFileName.setText("");
                    llDataListing.setVisibility(View.GONE);
                    llJumpPage.setVisibility(View.GONE);
                    changeData();
                }
            }
        });
        RadioButton radio2 = baseLayoutYY.findViewById(R.id.radio3_btn3);
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the typed-mode button, this one does nothing unless a bound element is
                // selected.
                if (element == null || !element.isselected) {
                    return;
                }
                baseLayoutYY.findViewById(R.id.rl_dibian).setVisibility(View.GONE);
                rl_dibian.setVisibility(View.GONE);
                llFileName.setVisibility(View.VISIBLE);
                element.inputMode = 1;
                tvFileName.setText(DrawAreaYY.dragView.excelFileName);
                // The column and jump rows are offered only once a file name is known.
                if (TextUtils.isEmpty(DrawAreaYY.dragView.excelFileName)) {
                    llDataListing.setVisibility(View.GONE);
                    llJumpPage.setVisibility(View.GONE);
                } else {
                    llDataListing.setVisibility(View.VISIBLE);
                    llJumpPage.setVisibility(View.VISIBLE);
                }

                List<List<String>> excelData = DrawAreaYY.dragView.lb.excelDataSource;
                if (excelData != null && excelData.size() > 0) {
                    if (llNow.getVisibility() == View.VISIBLE) {
                        TubeToast.show(_context.getString(R.string.switch_to_excel));
                    }
                    // An element never bound to a column, with index below 0, gets column 0 and
                    // row 1 so changeData has a cell to read.
                    if (element.dataSourceColIndex < 0) {
                        element.dataSourceColIndex = 0;
                        element.dataSourceRowIndex = 1;
                    }
                }
                changeData();
                // llNow is hidden only at the end because the toast test above reads its
                // visibility to tell whether the panel was in typed mode.
                llNow.setVisibility(View.GONE);
            }
        });

        textViewdibian = baseLayoutYY.findViewById(R.id.text_x_dibian);

        jia_x_dibian = baseLayoutYY.findViewById(R.id.jia_x_dibian);
        jian_x_dibian = baseLayoutYY.findViewById(R.id.jian_x_dibian);

        jian_x_dibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!element.isselected) {
                    return;
                }
                // The step is kept between 0 and 999. At 0 the next and previous buttons leave the
                // number unchanged.
                element.ddStep = Math.max(element.ddStep - 1, 0);
                resetTextByRecord(String.valueOf(element.ddStep), textViewdibian);
            }
        });

        jia_x_dibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!element.isselected) {
                    return;
                }
                element.ddStep = Math.min(element.ddStep + 1, 999);
                resetTextByRecord(String.valueOf(element.ddStep), textViewdibian);
            }
        });
        textViewdibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                new InputDialog(_context, _context.getString(R.string.recursive_variable), _context.getString(R.string.please_enter_variable), 2, textViewdibian.getText().toString(), 3, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String newText) {
                        // The typed step goes through StringUtils2.convertDdstep before it is
                        // stored and shown. The dialog opens with the field's current text.
                        element.ddStep = StringUtils2.convertDdstep(newText);
                        resetTextByRecord(String.valueOf(element.ddStep), textViewdibian);
                    }
                });
            }
        });
    }

    /**
     * 更换行数据
     */
    private void exceltext(int index) {

        // Copies the row index to every other element that is selected and bound to the
        // spreadsheet (inputMode 1 or more), so several selected elements page together. The
        // current element is skipped because changeData fills it itself.
        List<Element> list = DrawAreaYY.dragView.lb.elements;
        for (Element element : list) {
            if (element.isselected && element.inputMode >= 1 && element != this.element) {
                setexceltext(index, element);
            }
        }
    }

    /**
     * 更换行数据
     */
    private void setexceltext(int index, Element e) {
        // The row is stored before any check, so an element with no column still follows the row.
        // A row past the end leaves list_now null, which gives empty content.
        e.dataSourceRowIndex = index;
        List<String> list_now = null;
        if (index < DrawAreaYY.dragView.lb.excelDataSource.size()) {
            list_now = DrawAreaYY.dragView.lb.excelDataSource.get(index);
        }
        if (e.dataSourceColIndex < 0) {
            return;
        }
        String valueStr = "";
        if (list_now != null && e.dataSourceColIndex < list_now.size()) {
            valueStr = list_now.get(e.dataSourceColIndex);
        }
        // A missing or empty cell clears the content. No character check is made on this path.
        if (!TextUtils.isEmpty(valueStr)) {
            e._content = valueStr;
        } else {
            e._content = "";
        }

        DrawAreaYY.dragView.invalidate();
        DrawAreaYY.dragView.refreshImage();
    }

    /**
     * Shows a dialog that asks for a row number, and its key listener admits only digits. Focus
     * and the soft keyboard are requested 300 ms later from a posted Runnable, which runs after
     * dialog.show() below has put the field on screen.
     */
    private void skip() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        final View view = View.inflate(_context, R.layout.dialog_height, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_1.setText(_context.getResources().getString(R.string.qsrtzy));
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_2.setText(_context.getResources().getString(R.string.qsrtzy));
        final EditText et_height = (EditText) view.findViewById(R.id.height_et);
        et_height.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        et_height.setSingleLine(true);
        et_height.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        DigitsKeyListener numericOnlyListener = DigitsKeyListener.getInstance("0123456789");
        et_height.setKeyListener(numericOnlyListener);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_height.setFocusable(true);
                et_height.setFocusableInTouchMode(true);
                et_height.requestFocus();
                et_height.selectAll();
                InputMethodManager inputManager = (InputMethodManager) et_height
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_height, 0);
            }
        }, 300);
        dialog.show();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String height = et_height.getText().toString();
                int integer = 0;
                try {
                    // Empty input, or input too long for an int, fails to parse and becomes 0,
                    // which the check below rejects. With 11 rows, 10 is accepted and 11 is
                    // refused as past the last page.
                    integer = Integer.valueOf(height);
                } catch (NumberFormatException e) {
                    integer = 0;
                }
                Toast toast;
                if (integer < 1) {
                    toast = Toast.makeText(_context, "无法跳转到第" + height + "页", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    if (integer > DrawAreaYY.dragView.lb.excelDataSource.size() - 1) {
                        toast = Toast.makeText(_context, _context.getResources().getString(R.string.cczdys), Toast.LENGTH_SHORT);
                        toast.show();
                        dialog.dismiss();
                        return;
                    }
                    element.dataSourceRowIndex = integer;
                    changeData();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void addOperateRecord() {
        // Passes the record request to the activity only when one is attached.
        if (_context != null) {
            _context.addOperateRecord();
        }
    }

    @Override
    public void refreshPage() {
        // Re-initialises the element and redraws, skipping each step whose object is null.
        if (element != null) element.init();
        if (DrawAreaYY.dragView != null) {
            DrawAreaYY.dragView.invalidate();
        }
        if (DrawAreaYY.dragView != null) {
            DrawAreaYY.dragView.refreshImage();
        }
    }

    @Override
    abstract void initView();

    @Override
    abstract void initData();

    @Override
    public void unBindElement() {
        // Only hides the layout; this override does not clear element.
        if (baseLayoutYY != null) {
            baseLayoutYY.setVisibility(View.GONE);
        }
    }

    //绑定元素
    @Override
    public void bindElement(Element e) {

        // With no spreadsheet rows the element is forced back to typed mode, so it never shows
        // spreadsheet controls with nothing to read.
        if (DrawAreaYY.dragView.lb.excelDataSource.size() <= 0) {
            e.inputMode = 0;
        }
        if (e.inputMode == 0) {
            radioGroupInputMode.check(R.id.radio3_btn1);
            rl_dibian.setVisibility(View.VISIBLE);
            llNow.setVisibility(View.VISIBLE);
            llFileName.setVisibility(View.GONE);
            llDataListing.setVisibility(View.GONE);
            llJumpPage.setVisibility(View.GONE);
        } else {
            radioGroupInputMode.check(R.id.radio3_btn3);
            rl_dibian.setVisibility(View.GONE);
            llNow.setVisibility(View.GONE);
            llFileName.setVisibility(View.VISIBLE);
            tvFileName.setText(DrawAreaYY.dragView.excelFileName);
            llDataListing.setVisibility(View.VISIBLE);
            llJumpPage.setVisibility(View.VISIBLE);
            List<List<String>> excelData = DrawAreaYY.dragView.lb.excelDataSource;
            if (excelData != null && excelData.size() > 0) {
                // The page label leaves out the header row: row 3 of an 11-row sheet shows "3/10".
                // An unset row of 0 or less is shown as 1.
                int page = e.dataSourceRowIndex > 0 ? e.dataSourceRowIndex : 1;
                tv_datapages.setText(page + "/" + (DrawAreaYY.dragView.lb.excelDataSource.size() - 1));
            }
        }

        // The step and column-name labels are filled in both modes, from the values stored on the
        // element.
        textViewdibian.setText(String.valueOf(e.ddStep));

        tvDataListingName.setText(e.dataSourceColName);
    }
    //变换展示数据
    public void changeData() {
        // The no-argument form always passes the result through resetTextByRecord.
        changeData(true);
    }

    public void changeData(boolean needRecord) {
        // With no spreadsheet rows the labels are cleared and the element is only redrawn after
        // contentChanged. Its content is left as it is.
        if (DrawAreaYY.dragView == null || DrawAreaYY.dragView.lb == null || DrawAreaYY.dragView.lb.excelDataSource == null || DrawAreaYY.dragView.lb.excelDataSource.size() <= 0 || element == null) {
            tv_datapages.setText("");
            tvDataListingName.setText("");
            ((TextFamilyElement) element).contentChanged();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
            return;
        }
        // A negative row, meaning unbound, starts at data row 1.
        if (element.dataSourceRowIndex < 0) {
            element.dataSourceRowIndex = 1;
        }
        List<String> titleList = DrawAreaYY.dragView.lb.excelDataSource.get(0);
        List<String> list_now = null;
        // A row at or past size leaves list_now null, so the cell is treated as missing.
        if (element.dataSourceRowIndex < DrawAreaYY.dragView.lb.excelDataSource.size())
            list_now = DrawAreaYY.dragView.lb.excelDataSource.get(element.dataSourceRowIndex);
        if (element.dataSourceColIndex >= 0) {
            String header = "";
            if (titleList != null && titleList.size() > element.dataSourceColIndex) {
                // The header is read from row 0 at the bound column. Like the data row read
                // below it, this read is bounds checked.
                header = titleList.get(element.dataSourceColIndex);
            }
            tvDataListingName.setText(header);
            // When the cell is missing, contentnow holds the double-click placeholder string only
            // for the pattern test. Both accepting branches then write empty content, not that
            // text.
            String contentnow = _context.getString(R.string.double_click_edit);
            if (list_now != null && list_now.size() > element.dataSourceColIndex) {
                contentnow = list_now.get(element.dataSourceColIndex);
            }
            /**
             * ^[A-Za-z0-9\+\-/\%\$\_\. ]+$
             */
            Pattern p = Pattern.compile("^[A-Za-z0-9\\+\\-/\\%\\$\\_\\. ]+$");
            // Cell text made only of ASCII letters, digits, space and + - / % $ _ . matches. The
            // split matters only for elements whose type is 2: they refuse other text with a toast
            // and keep their old content and column name.
            Matcher m = p.matcher(contentnow);
            boolean b = m.matches();
            if (b) {
                if (list_now == null || element.dataSourceColIndex >= list_now.size()) {
                    element._content = "";
                } else {
                    contentnow = list_now.get(element.dataSourceColIndex);
                    if (contentnow == "") {
                        element._content = "";
                    } else {
                        element._content = contentnow;
                    }
                }
                // The column title is stored on the element so that bindElement can show it again
                // later.
                element.dataSourceColName = header;
            } else if (element.type == 2) {
                Toast.makeText(_context, _context.getResources().getString(R.string.bzcywmgs), Toast.LENGTH_LONG).show();
            } else {
                if (list_now == null) {
                    element._content = "";
                } else if (element.dataSourceColIndex >= list_now.size()) {
                    element._content = "";
                } else {
                    contentnow = list_now.get(element.dataSourceColIndex).toString();
                    if (TextUtils.isEmpty(contentnow)) {
                        element._content = "";
                    } else {
                        element._content = contentnow;
                    }
                }
                element.dataSourceColName = header;
            }
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
        }
        // The page label reads row/last row without the header, for example "4/10" for 11 rows.
        // Other selected spreadsheet elements are then moved to the same row.
        tv_datapages.setText(element.dataSourceRowIndex + "/" + (DrawAreaYY.dragView.lb.excelDataSource.size() - 1));
        exceltext(element.dataSourceRowIndex);
        ((TextFamilyElement) element).contentChanged();
        // contentChanged runs once the content is final. With needRecord the text goes through
        // resetTextByRecord; otherwise it is only put in the field.
        if (needRecord) {
            resetTextByRecord(element._content, textContent);
        } else {
            textContent.setText(element._content);
        }
    }
}
