/*
 * Drives the attribute panel of the label editor, tying its controls to the bound Element: current
 * text, page counter, first/previous/next/last buttons, step value, input-mode radio group and the
 * spreadsheet source picker. In manual mode (inputMode 0) the navigation buttons count the
 * element's content, or its trailing digits, up or down by ddStep. In bound mode (radio tag 1)
 * they move a row index into DrawAreaYY.dragView.lb.excelDataSource, where row 0 is the header.
 * Type 5 elements keep per-cell row indexes keyed by getSelectedPosition and refresh through
 * changeDataExecl. Other elements use dataSourceRowIndex and changeData, which writes the cell
 * into the content, redraws, and pushes the row to other selected bound elements through
 * exceltext.
 */
package com.telrovex.app.module.edit2.newlabel;

import android.app.AlertDialog;
import android.content.ComponentName;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ListSelectDialog;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.edit.activity.ExcelListActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.TableIndustryElement;
import com.telrovex.app.view.stv.tool.Global;
import com.telrovex.app.view.stv2.core2.BarCodeFamilyElement;
import com.telrovex.app.view.stv2.core2.FamilyElement;
import com.telrovex.app.view.stv2.core2.QrCodeFamilyElement;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 属性面板对象的基类
 */
public abstract class BaseAttrYY extends SuperAttribute {
    /**
     * For non-table elements this mirrors _element.ddStep; for type 5 it shows the value last
     * written for the final cell in callarray.
     */
    public TextView textViewdibian;//递变步长
    private ImageView jia_x_dibian;//递变步长加1
    private ImageView jian_x_dibian;//递变步长减1
    /**
     * When false, the constructor stops right after finding contentView, so every other view field
     * stays null and bindElement returns early for a newly bound element.
     */
    boolean _isBindExcel;

    @Override
    protected void addOperateRecord() {
        // Operate records are kept by the activity; without an activity the call does nothing.
        if (_context != null)
            _context.addOperateRecord();
    }

    //是否绑定导入表格
    public BaseAttrYY(NewActivityYY context, int	resId, boolean isBindExcel) {
        // _context must be assigned before the excelSource strings are read from it further down.
        super();
        _context = context;
        _isBindExcel = isBindExcel;
        // The panel's views are looked up inside the activity's layout through the given resource
        // id, not inflated here.
        contentView = context.findViewById(resId);
        // A panel that is not bound to a spreadsheet only needs contentView; none of the
        // navigation, step or source controls below are wired.
        if(!isBindExcel) return;
        textContent = (TextView) contentView.findViewById(R.id.tv_now);//当前文本
        scanGetContent = (ImageView) contentView.findViewById(R.id.iv_scan_get_content);
        //输入方式===格式编辑 页数
        tv_datapages = contentView.findViewById(R.id.tv_datapages);
        tv_datapages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the page counter opens the jump-to-row dialog built in skip.
                skip();
            }
        });
        // 跳转到开始
        iv_begin = contentView.findViewById(R.id.iv_begin);
        iv_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation handler reads the tag of the checked radio button as an int; tag
                // 1 selects row navigation in the spreadsheet, any other value selects manual
                // counting.
                RadioGroup radioGroup = radioGroupInputMode;
                RadioButton radioButtonInputMode = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                int tag = Integer.parseInt(radioButtonInputMode.getTag().toString());
                if(tag == 1){
                    // For a table element the row is stored as the string "1" under the selected
                    // cell's key, not in dataSourceRowIndex.
                    if(_element.type == 5){
                        String positionStr = getSelectedPosition();
                        ((TableIndustryElement)_element).textExcelRowIndex.put(positionStr,"1");
                        changeDataExecl();
                    }else {
                        // Row 1 is the first data row, because changeData reads row 0 as the
                        // column titles.
                        _element.dataSourceRowIndex = 1;
                        changeData();
                    }

                }else{
                    // Only purely numeric content is reset to "1"; other text is left as it is but
                    // is still redrawn below.
                    if (NumberUtils.isNumeric(_element._content)) {
                        _element._content = "1";
                    }
                    textContent.setText(_element._content);//输入显示当前文本
                    tv_datapages.setText(_element._content);
                    // Every manual branch ends with the same sequence: rebuild the element with
                    // init, invalidate, refresh the drawn image, then send the changed element
                    // through sendNoitcs.
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }

            }
        });
        // 上一个
        previous = contentView.findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup radioGroup = radioGroupInputMode;
                RadioButton radioButtonInputMode = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                int tag = Integer.parseInt(radioButtonInputMode.getTag().toString());
                if(tag == 1){
                    if(_element.type == 5){
                        String positionStr = getSelectedPosition();

                        // A missing or empty map entry counts as row 1, so the decrement clamps it
                        // straight back to 1; "3" becomes "2".
                        String rowIndex = ((TableIndustryElement)_element).textExcelRowIndex.get(positionStr);
                        int index = 1;
                        if(!TextUtils.isEmpty(rowIndex)){
                            index = Integer.valueOf(rowIndex);
                        }
                        index --;
                        if(index < 1){
                            index = 1;
                        }
                        ((TableIndustryElement)_element).textExcelRowIndex.put(positionStr,String.valueOf(index));
                        changeDataExecl();
                    }else {
                        // Decrement, then floor at 1; an unbound row of -1 becomes -2 and is
                        // clamped to 1.
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex - 1;
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex > 1 ? _element.dataSourceRowIndex : 1;
                        changeData();
                    }
                }else{//不导入表格 时
                    // Numeric content minus ddStep, floored at 1: "10" with step 3 gives "7", and
                    // "2" with step 5 gives "1". Leading zeros are not kept here, so "007" with
                    // step 1 gives "6".
                    if (NumberUtils.isNumeric(_element._content) && _element._content != "") {
                        // Parsed as a BigInteger, as counting up does, so any number of digits
                        // is accepted.
                        BigInteger mAddStepStr = new BigInteger(_element._content);
                        mAddStepStr = mAddStepStr.subtract(BigInteger.valueOf(_element.ddStep));
                        _element._content = String.valueOf(mAddStepStr.max(BigInteger.ONE));
                    }else{
                        // Mixed text only counts its trailing digit run: "A09" with step 1 gives
                        // "A8", and "B1" with step 2 stays "B1" because of the floor. Text with no
                        // trailing digits is left unchanged.
                        String patternp = "\\d+$";  // 匹配尾部的数字字符
                        Pattern pattern = Pattern.compile(patternp);
                        Matcher matcher = pattern.matcher(_element._content);
                        if (matcher.find()) {
                            String numberStr = matcher.group();
                            BigInteger mAddStepStr = new BigInteger(numberStr);
                            mAddStepStr = mAddStepStr.subtract(BigInteger.valueOf(_element.ddStep));
                            mAddStepStr = mAddStepStr.max(BigInteger.ONE);
                            // The prefix is kept by cutting the matched digit run off the end
                            // before appending the new number.
                            _element._content = _element._content.substring(0, _element._content.length() - numberStr.length());
                            _element._content += String.valueOf(mAddStepStr);
                        }
                    }
                    textContent.setText(_element._content);//输入显示当前文本
                    tv_datapages.setText(_element._content);
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });
        //下一个
        next = contentView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup radioGroup = radioGroupInputMode;
                RadioButton radioButtonInputMode = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                int tag = Integer.parseInt(radioButtonInputMode.getTag().toString());
                if(tag == 1){
                    if(_element.type == 5){
                        String positionStr = getSelectedPosition();

                        // A missing entry starts at row 1, so the first click moves it to row 2.
                        String rowIndex = ((TableIndustryElement)_element).textExcelRowIndex.get(positionStr);
                        int index = 1;
                        if(!TextUtils.isEmpty(rowIndex)){
                            index = Integer.valueOf(rowIndex);
                        }
                        index ++;

                        // The last data row index is size-1 because row 0 is the header; with 5
                        // lists in excelDataSource the index is capped at 4.
                        int count = DrawAreaYY.dragView.lb.excelDataSource.size()-1;

                        if(index > count){
                            index = DrawAreaYY.dragView.lb.excelDataSource.size()-1;
                        }
                        ((TableIndustryElement)_element).textExcelRowIndex.put(positionStr,String.valueOf(index));
                        changeDataExecl();
                    }else {
                        // Increment, then any result of 0 or less jumps to 2, then cap at size-1:
                        // an unbound row of -1 becomes 0, then 2.
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex + 1;
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex > 0 ? _element.dataSourceRowIndex : 2;
                        int count = DrawAreaYY.dragView.lb.excelDataSource.size() - 1;
                        _element.dataSourceRowIndex = _element.dataSourceRowIndex < count ? _element.dataSourceRowIndex : count;
                        changeData();
                    }
                }else{
                    if (NumberUtils.isNumeric(_element._content) && _element._content != "") {//判断是否是数字相加
                        // The sum is capped at sixteen nines, the same value the jump-to-last
                        // button writes in manual mode.
                        BigInteger maxValue = new BigInteger("9999999999999999");
                        BigInteger mAddStepStr = new BigInteger(_element._content);
                        int oldLength = _element._content.length();
                        BigInteger ddStepBigInteger = BigInteger.valueOf(_element.ddStep);
                        BigInteger sum = mAddStepStr.add(ddStepBigInteger);
                        sum =  sum.min(maxValue);
                        // Zeros are prepended to keep the original width: "0099" with step 1 gives
                        // sum 100, old length 4, new length 3, so one zero gives "0100". If the
                        // sum is longer, counOO is negative, the loop does not run, and "99"
                        // becomes "100".
                        int newAddStepLength = String.valueOf(sum).length();
                        int counOO = oldLength - newAddStepLength;
                        String counOOww = "";
                        for(int i = 0;i< counOO;i++){
                            counOOww += "0";
                        }
                       _element._content = counOOww;
                        _element._content += sum;
                    }else {
                        String patternp = "\\d+$";  // 匹配尾部的数字字符
                        Pattern pattern = Pattern.compile(patternp);
                        Matcher matcher = pattern.matcher(_element._content);
                        if (matcher.find()) {
                            BigInteger maxValue = new BigInteger("9999999999999999");
                            String numberStr = matcher.group();
                            BigInteger mAddStepStr = new BigInteger(numberStr);
                            BigInteger ddStepBigInteger = BigInteger.valueOf(_element.ddStep);
                            BigInteger sum = mAddStepStr.add(ddStepBigInteger);
                            sum =  sum.min(maxValue);
                            int oldLength = _element._content.length();
                            int newAddStepLength = String.valueOf(sum).length();
                            String needAddStr = _element._content.substring(0, _element._content.length() - numberStr.length());
                            // The zero count is the digit run's length minus the sum's length:
                            // "A009" with step 1 has length 4, sum 10 of length 2, prefix "A" of
                            // length 1, so counOO is 1 and the result is "A010".
                            int counOO = oldLength - newAddStepLength - needAddStr.length();
                            String counOOww = "";
                            for(int i = 0;i< counOO;i++){
                                counOOww += "0";
                            }
                            _element._content = _element._content.substring(0, _element._content.length() - numberStr.length());
                            _element._content += counOOww;
                            _element._content += sum;
                        }
                    }
                    textContent.setText(_element._content);//输入显示当前文本
                    tv_datapages.setText(_element._content);
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });
        //跳转到最后
        iv_shadowe = contentView.findViewById(R.id.iv_shadowe);
        iv_shadowe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup radioGroup = radioGroupInputMode;
                RadioButton radioButtonInputMode = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                int tag = Integer.parseInt(radioButtonInputMode.getTag().toString());
                if(tag == 1){
                    // The last data row index, size-1, is used for both table cells and plain
                    // elements.
                    int index = DrawAreaYY.dragView.lb.excelDataSource.size()-1;
                    if(_element.type == 5){
                        String positionStr = getSelectedPosition();
                        ((TableIndustryElement)_element).textExcelRowIndex.put(positionStr,String.valueOf(index));
                        changeDataExecl();
                    }else {
                        _element.dataSourceRowIndex = index;
                        changeData();
                    }
                }else{
                    // Numeric content jumps to the sixteen-nine cap; other text is unchanged but
                    // redrawn.
                    if (NumberUtils.isNumeric(_element._content)) {
                        _element._content = "9999999999999999";
                    }
                    textContent.setText(_element._content);//输入显示当前文本
                    tv_datapages.setText(_element._content);
                    _element.init();
                    DrawAreaYY.dragView.invalidate();
                    DrawAreaYY.dragView.refreshImage();
                    DrawAreaYY.dragView.sendNoitcs(_element);
                }
            }
        });
       // These sections are shown or hidden by the two input-mode radio buttons and by
       // bindElement.
       rl_dibian =  contentView.findViewById(R.id.rl_dibian);
        llNow = contentView.findViewById(R.id.ll_now);
        llFileName = contentView.findViewById(R.id.ll_file_name);
        tvFileName = contentView.findViewById(R.id.tv_file_name);
        llDataListing = contentView.findViewById(R.id.ll_data_listing);
        tvDataListingName = contentView.findViewById(R.id.tv_data_listing_name);
        llJumpPage = contentView.findViewById(R.id.ll_jump_page);

        // The list order must match the switch in the dialog below: 0 opens the in-app list with
        // request code 2424, 1 launches QQ, 2 launches WeChat.
        excelSource = new ArrayList<>();
        excelSource.add(_context.getString(R.string.my_import_excel));
        excelSource.add(_context.getString(R.string.qq_import_excel));
        excelSource.add(_context.getString(R.string.wechat_import_excel));

        if (tvFileName != null) {
            tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ListSelectDialog(_context, excelSource, new ListSelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    _context.startActivityForResult(new Intent(_context, ExcelListActivity.class), 2424);
                                    break;
                                case 1:
                                    try {
                                        Intent intent=new Intent();
                                        // The apps are launched by explicit component; if the
                                        // package is absent, startActivity throws, and the catch
                                        // shows the install hint instead of crashing.
                                        intent.setComponent(new ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.SplashActivity"));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        _context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        TubeToast.show(_context.getString(R.string.whether_to_install_qq));
                                    }
                                    break;
                                case 2:
                                    try{
                                        Intent intent = new Intent();
                                        ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                                        intent.setAction(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        _context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        TubeToast.show(_context.getString(R.string.whether_to_install_wechat));
                                    }
                                    break;
                            }
                        }
                    });
                }
            });
        }
        // radio3_btn1 switches to manual input and radio3_btn3 to spreadsheet input; bindElement
        // checks the same two ids.
        radioGroupInputMode = contentView.findViewById(R.id.radio3);
        View radio1 = contentView.findViewById(R.id.radio3_btn1);
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility changes before the null check, so the layout switches even when no
                // element is bound.
                llNow.setVisibility(View.VISIBLE);
                llDataListing.setVisibility(View.GONE);
                llFileName.setVisibility(View.GONE);
                llJumpPage.setVisibility(View.GONE);
                if(_element == null) return;
                _element.inputMode = 0;
                tv_datapages.setText(_element._content);
                // For a table element with data loaded, every cell listed in callarray with more
                // than two characters has its parentheses removed and its row, column, column-name
                // and input-mode entries dropped, unbinding those cells.
                if(_element.type == 5){
                    List<List<String>> mExcelValueData = DrawAreaYY.dragView.lb.excelDataSource;
                    if(mExcelValueData != null && mExcelValueData.size() > 0){
                        tvFileName.setText("");
                        llDataListing.setVisibility(View.GONE);
                        llJumpPage.setVisibility(View.GONE);
                        // Row and column -1 mark the element as unbound. changeData then resets
                        // the row to 1, skips the cell read because the column is negative, and
                        // overwrites the page counter with "1/last".
                        _element.dataSourceRowIndex = -1;
                        _element.dataSourceColIndex = -1;
                        String[] callarrays = ((TableIndustryElement)_element).callarray.split("\\|");
                        for(int i = 0;i< callarrays.length;i++){
                            if(callarrays[i].length() >2 ){
                                callarrays[i] = callarrays[i].replace("(","");
                                callarrays[i] = callarrays[i].replace(")","");
                                ((TableIndustryElement)_element).textExcelRowIndex.remove(callarrays[i]);
                                ((TableIndustryElement)_element).textExcelColIndex.remove(callarrays[i]);
                                ((TableIndustryElement)_element).textExcelSourceColName.remove(callarrays[i]);
                                ((TableIndustryElement)_element).textInputMode.remove(callarrays[i]);
                            }
                        }
                    }
                }else{
                    List<List<String>> mExcelValueData = DrawAreaYY.dragView.lb.excelDataSource;
                    if(mExcelValueData != null && mExcelValueData.size() > 0){
                        tvFileName.setText("");
                        llDataListing.setVisibility(View.GONE);
                        llJumpPage.setVisibility(View.GONE);
                        _element.dataSourceRowIndex = -1;
                        _element.dataSourceColIndex = -1;
                        changeData();
                    }
                }
            }
        });
        contentView.findViewById(R.id.radio3_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bound mode hides the step row, since ddStep only applies to manual counting.
                rl_dibian.setVisibility(View.GONE);
                llNow.setVisibility(View.GONE);
                llFileName.setVisibility(View.VISIBLE);
                if(_element == null) return;
                int type = _element.type;
                _element.inputMode = 1;
                List<List<String>> mExcelValueData = DrawAreaYY.dragView.lb.excelDataSource;
                if(type == 5){
                    if(mExcelValueData != null && mExcelValueData.size() > 0){
                        changeDataExecl();
                    }
                }else {
                    if(mExcelValueData != null && mExcelValueData.size() > 0){
                        tvFileName.setText(DrawAreaYY.dragView.excelFileName);
                        llDataListing.setVisibility(View.VISIBLE);
                        llJumpPage.setVisibility(View.VISIBLE);
                        // On the first binding the element defaults to column 0 and row 1, the
                        // first row under the header.
                        if(_element.dataSourceColIndex < 0){
                            _element.dataSourceColIndex = 0;
                            _element.dataSourceRowIndex = 1;
                        }
                        changeData();
                    }
                }
            }
        });
        textViewdibian = contentView.findViewById(R.id.text_x_dibian);//递变步长
        jia_x_dibian = contentView.findViewById(R.id.jia_x_dibian);
        jian_x_dibian = contentView.findViewById(R.id.jian_x_dibian);
        jian_x_dibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step buttons ignore clicks unless the bound element is selected.
                if(!_element.isselected){
                    return ;
                }
                if(_element.type == 5){
                    // For a table, each listed cell's step is adjusted on its own (a missing entry
                    // counts as 0), floored at 0 here and capped at 999 in the increment handler.
                    String[] callarrays = ((TableIndustryElement)_element).callarray.split("\\|");
                    for(int i = 0;i< callarrays.length;i++){
                        if(callarrays[i].length() >2 ){
                            callarrays[i] = callarrays[i].replace("(","");
                            callarrays[i] = callarrays[i].replace(")","");
                            String ddStep = ((TableIndustryElement)_element).textDdStep.get(callarrays[i]);
                            int index = 0;
                            if(!TextUtils.isEmpty(ddStep)){
                                index = Integer.valueOf(ddStep);
                            }
                            index --;
                            if(index < 0){
                                index = 0;
                            }
                            ((TableIndustryElement)_element).textDdStep.put(callarrays[i],String.valueOf(index));
                            textViewdibian.setText(String.valueOf(index));
                        }
                    }
                }else {
                    _element.ddStep = _element.ddStep - 1;
                    // Floor at 0, so a step already at 0 stays 0.
                    _element.ddStep = _element.ddStep > 0 ? _element.ddStep : 0;//防止负数
                    textViewdibian.setText(String.valueOf(_element.ddStep));
                }
            }
        });
        jia_x_dibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!_element.isselected){
                    return ;
                }
                if(_element.type == 5){
                    String[] callarrays = ((TableIndustryElement)_element).callarray.split("\\|");
                    for(int i = 0;i< callarrays.length;i++){
                        if(callarrays[i].length() >2 ){
                            callarrays[i] = callarrays[i].replace("(","");
                            callarrays[i] = callarrays[i].replace(")","");
                            String ddStep = ((TableIndustryElement)_element).textDdStep.get(callarrays[i]);
                            int index = 0;
                            if(!TextUtils.isEmpty(ddStep)){
                                index = Integer.valueOf(ddStep);
                            }
                            index ++;
                            if(index > 999){
                                index = 999;
                            }
                            ((TableIndustryElement)_element).textDdStep.put(callarrays[i],String.valueOf(index));
                            textViewdibian.setText(String.valueOf(index));
                        }
                    }
                }else {
                    // Cap at 999, matching the cap used for table cells.
                    if(_element.ddStep < 999){
                        _element.ddStep = _element.ddStep + 1;
                    }
                    textViewdibian.setText(String.valueOf(_element.ddStep));
                }
            }
        });
        textViewdibian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputDialog(
                        _context,
                        _context.getString(R.string.recursive_variable),
                        _context.getString(R.string.please_enter_variable),
                        InputType.TYPE_CLASS_NUMBER,
                        textViewdibian.getText().toString(),
                        3,
                        new InputDialog.InputConfirmCallback() {
                            @Override
                            public void onInputDialogComfirm(String content) {
                                // The dialog result is converted by StringUtils2.convertDdstep and
                                // written to _element.ddStep directly, not to textDdStep, even for
                                // a table element.
                                _element.ddStep = StringUtils2.convertDdstep(content);
                                textViewdibian.setText(String.valueOf(_element.ddStep));
                            }
                        }
                );
            }
        });
    }
    //更新所有选中且绑定表格的元素的数据行
    private void exceltext(int index)
    {
        // Every selected element in bound mode, including _element itself, is moved to the same
        // row, so several bound elements page together.
        for (Element e : DrawAreaYY.dragView.lb.elements) {
            if (e.isselected) {
                if(e.inputMode >=1) {
                    setexceltext(index,e);
                }
            }
        }

    }
    //按数据行设置元素内容
    private void setexceltext(int index,Element e)
    {
        // A row index past the data leaves dataSource null; in that case, and when the column is
        // past the row, a type 2 element gets "12345678" and any other type gets "".
        e.dataSourceRowIndex = index;
        List<String> dataSource = null;
        if (e.dataSourceRowIndex < DrawAreaYY.dragView.lb.excelDataSource.size())
            dataSource = DrawAreaYY.dragView.lb.excelDataSource.get(e.dataSourceRowIndex);

        // With a negative column only the row index is stored; content is not changed and nothing
        // is redrawn.
        if (e.dataSourceColIndex >= 0) {
            String source;
            if (dataSource != null ){
                if ( e.dataSourceColIndex < dataSource.size()) {
                    source = dataSource.get(e.dataSourceColIndex);
                    if (!TextUtils.isEmpty(source)) {
                        // For the panel's own type 2 element, a non-empty cell does not replace
                        // the content changeData has set. A missing cell gives type 2
                        // "12345678" instead of an empty string.
                        if (e == _element && e.type == 2) {
                            source = e._content;
                        }
                    }else {
                        // An empty cell always gives empty content, whatever the element type.
                        source = "";
                    }
                }else {
                    if (e.type != 2) {
                        source = "";
                    }else {
                        source = "12345678";
                    }
                }
            }else {
                if (e.type != 2) {
                    source = "";
                }else {
                    source = "12345678";
                }
            }
            e._content = source;
            e.init();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
        }
    }
    //跳转到
    private void skip() {
        AlertDialog.Builder builder;
        final AlertDialog dialog;
        builder = new AlertDialog.Builder(_context);
        View view = View.inflate(_context, R.layout.dialog_height,null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        // An empty BitmapDrawable replaces the dialog window background, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView tv_1 = view.findViewById(R.id.tv_1);
        tv_1.setText(_context.getResources().getString(R.string.qsrtzy));
        TextView tv_2 = view.findViewById(R.id.tv_2);
        tv_2.setText(_context.getResources().getString(R.string.qsrtzy));
        final EditText et_height = view.findViewById(R.id.height_et);
        et_height.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        et_height.setSingleLine(true);
        et_height.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Only the digits 0-9 can be typed, so the parse below fails only on empty or overlong
        // input.
        et_height.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        Handler handler = new Handler();
        // Focus and the soft keyboard are requested 300 ms later, after dialog.show at the end of
        // this method has run, with the existing text preselected.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                et_height.setFocusable(true);
                et_height.setFocusableInTouchMode(true);
                et_height.requestFocus();
                et_height.selectAll();
                InputMethodManager inputManager = (InputMethodManager) et_height.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_height,0);
            }

        },300);

        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or unparsable input leaves i at 0 and takes the first toast. Rows 1
                // through size-1 are accepted; anything larger takes the out-of-range toast.
                String str = et_height.getText().toString();
                int i = 0;
                try {
                    i = Integer.valueOf(str);
                } catch (NumberFormatException e) {

                }
                if(i<1) {
                    Toast toast = Toast.makeText(_context, "无法跳转到第" + str + "页", Toast.LENGTH_SHORT);
                    toast.show();
                }else if(i<=DrawAreaYY.dragView.lb.excelDataSource.size()-1){
                    if(_element.type == 5){
                        String positionStr = getSelectedPosition();
                        ((TableIndustryElement)_element).textExcelRowIndex.put(positionStr,str);
                        changeDataExecl();
                    }else {
                        _element.dataSourceRowIndex = i;
                        changeData();
                    }
                }else{
                    Toast toast = Toast.makeText(_context, _context.getResources().getString(R.string.cczdys), Toast.LENGTH_SHORT);
                    toast.show();
                }
                // The dialog closes after every outcome, including both toasts.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public View contentView;
    public ImageView scanGetContent;
    ImageView iv_begin,previous,next,iv_shadowe;
    public TextView textContent,tv_datapages;
    public View rl_dibian,llNow,llFileName,llDataListing,llJumpPage;
    public TextView tvFileName,tvDataListingName;
    public NewActivityYY _context;
    /**
     * Handlers dereference _element without a null check, except the two input-mode radio handlers
     * and changeData.
     */
    public Element _element = null;
    private ArrayList<String> excelSource;
    public RadioGroup radioGroupInputMode;

    public void updateListener() {
        // Restores clickability on the data-listing row, the four navigation buttons, the radio
        // group and its children, and both step buttons; text views are not touched.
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

    public void changeDataExecl(){
        // The page counter shows the selected cell's row over the last data row; a missing entry
        // is concatenated as "null".
        String positionStr = getSelectedPosition();
        String datapages = ((TableIndustryElement)_element).textExcelRowIndex.get(positionStr);
        tv_datapages.setText(datapages+"/"+ (DrawAreaYY.dragView.lb.excelDataSource.size()-1));
        // The element is marked selected and sent through sendNoitcs; this method itself does not
        // invalidate or redraw the view.
        _element.isselected = true;
        DrawAreaYY.dragView.sendNoitcs(_element);
    }
    public void bindElement(Element element) {
        // The _element of _context.b1DAttrYY2 is cleared on every call, before any check.
        _context.b1DAttrYY2._element = null;
        // The panel is only refreshed when no element is bound or the entity id differs; binding
        // the same entity again changes nothing else.
        if (_element == null || !_element.entityId.equals(element.entityId)) {
            if(!_isBindExcel)
                return;
            // With no spreadsheet data the element is forced back to manual mode before the radio
            // group is set.
            if(DrawAreaYY.dragView.lb.excelDataSource.size() <= 0){
                element.inputMode = 0;
            }
            if (element.inputMode == 0) {
                radioGroupInputMode.check(R.id.radio3_btn1);
                llNow.setVisibility(View.VISIBLE);
                llFileName.setVisibility(View.GONE);
                llDataListing.setVisibility(View.GONE);
                llJumpPage.setVisibility(View.GONE);
            } else {
                radioGroupInputMode.check(R.id.radio3_btn3);
                rl_dibian.setVisibility(View.GONE);
                llNow.setVisibility(View.GONE);
                llFileName.setVisibility(View.VISIBLE);
            }
            textViewdibian.setText(String.valueOf(element.ddStep));
            tvDataListingName.setText(element.dataSourceColName);
            if(element.dataSourceColIndex != -1){
                int rowIndex = element.dataSourceRowIndex;
                if(rowIndex != -1){
                    String num = String.valueOf(rowIndex);
                }
            }
            // In manual mode with a positive step, the page counter shows the content itself
            // rather than a row number.
            if(element.inputMode == 0){
                if(element.ddStep > 0){
                    tv_datapages.setText(element._content);
                }
            }
        }
    }

    public void changeData(){
        List<List<String>> mExcelValueData = DrawAreaYY.dragView.lb.excelDataSource;
        // Without spreadsheet data or a bound element nothing changes, not even the page counter.
        if(mExcelValueData == null || mExcelValueData.size() <= 0){
            return;
        }
        if(_element == null)
            return;
        // An unbound row of -1 starts at row 1, the first row under the header.
        if(_element.dataSourceRowIndex<0)
            _element.dataSourceRowIndex=1;
        List<String> dataSourceTitle = DrawAreaYY.dragView.lb.excelDataSource.get(0);
        List<String> dataSource = null;
        if (_element.dataSourceRowIndex < DrawAreaYY.dragView.lb.excelDataSource.size())
            dataSource = DrawAreaYY.dragView.lb.excelDataSource.get(_element.dataSourceRowIndex);
        String source;
        if(_element.dataSourceColIndex>=0){
            String colName;
            // The column name comes from header row 0; a missing header cell gives an empty name.
            if(dataSourceTitle == null || dataSourceTitle.size()<=_element.dataSourceColIndex){
                colName = "";
            }else{
                colName = dataSourceTitle.get(_element.dataSourceColIndex);
            }
            tvDataListingName.setText(colName);

            // spa is only the text tested against the pattern below. When the cell is missing, the
            // content is first set to a placeholder ("12345678" for type 2), spa keeps the text
            // resource, and the pattern test on that resource decides whether the content is then
            // overwritten with an empty string.
            String spa = _context.getString(R.string.text);
            if (dataSource == null || dataSource.size()==0 || (dataSource.size() <= _element.dataSourceColIndex)) {
                if (_element.type != 2) {
                    _element._content = _context.getString(R.string.text);
                } else {
                    _element._content = "12345678";
                }
            } else {
                if(dataSource.size()>_element.dataSourceColIndex){
                    spa = dataSource.get(_element.dataSourceColIndex);
                }else{
                    spa = _context.getString(R.string.text);
                }
            }
            // The pattern accepts letters, digits, space and + - / % $ _ . only. A matching cell
            // is copied into the content. A non-matching cell shows a toast for type 2 and leaves
            // the content unchanged; other types copy it anyway.
            Pattern p2 = Pattern.compile("^[A-Za-z0-9\\+\\-/\\%\\$\\_\\. ]+$");
            Matcher m2 = p2.matcher(spa);
            if (m2.matches()) {
                if(dataSource!=null) {
                    if (_element.dataSourceColIndex >= dataSource.size()) {
                        source = "";
                    } else {
                        source = dataSource.get(_element.dataSourceColIndex);
                        if (source == "") {
                            source = "";
                        }
                    }
                }else{
                    source = "";
                }
                _element._content = source;
                textContent.setText(source);//输入显示当前文本
                _element.dataSourceColName = colName;//绑定excel数据源内容的列名
            } else {
                if (_element.type == 2) {
                    Toast.makeText(_context, _context.getResources().getString(R.string.bzcywmgs),Toast.LENGTH_LONG).show();
                } else {
                    if(dataSource!=null) {
                        if(_element.dataSourceColIndex>=dataSource.size()) {
                            source = "";
                        }else {
                            source = dataSource.get(_element.dataSourceColIndex).toString();
                            if (source == "") {
                                source = "";
                            }
                        }
                    }else{
                        source = "";
                    }
                    _element._content = source;
                    textContent.setText(source);//输入显示当前文本
                    _element.dataSourceColName = colName;//绑定excel数据源内容的列名
                }
            }

            // For type 1 the width follows length times Global.fontSize[fontIndex] times 8 times
            // scale: 5 characters with a font entry of 2 at scale 1 give 80. At 0 or 180 degrees
            // it only grows, then is clamped to the view width minus left minus a 16*scale margin.
            if (_element.type == 1) {
                if(_element.rate==0||_element.rate==180){
                    if (_element._content.length() * Global.fontSize[_element.fontIndex] * 8 * DrawAreaYY.dragView.lb.scale > _element.width)
                        _element.width = _element._content.length() * Global.fontSize[_element.fontIndex] * 8 * DrawAreaYY.dragView.lb.scale;
                    if (_element.width + _element.left > DrawAreaYY.dragView.getWidth() - 16 * DrawAreaYY.dragView.lb.scale)
                        _element.width = DrawAreaYY.dragView.getWidth() - _element.left - 16 * DrawAreaYY.dragView.lb.scale;
                }
                // At 90 or 270 degrees the width is set unconditionally from the same formula, and
                // it is the height that gets clamped against the view's bottom margin.
                if(_element.rate==90||_element.rate==270){
                    _element.width = _element._content.length() * Global.fontSize[_element.fontIndex] * 8 * DrawAreaYY.dragView.lb.scale;
                    if (_element.height + _element.top > DrawAreaYY.dragView.getHeight() - 16 * DrawAreaYY.dragView.lb.scale)
                        _element.height = DrawAreaYY.dragView.getHeight() - _element.top - 16 * DrawAreaYY.dragView.lb.scale;
                }
            }
            _element.init();
            DrawAreaYY.dragView.invalidate();
            DrawAreaYY.dragView.refreshImage();
        }
        // The page counter shows row over last data row: a header plus 3 data rows gives size 4,
        // so row 1 reads "1/3".
        tv_datapages.setText(_element.dataSourceRowIndex+"/"+(DrawAreaYY.dragView.lb.excelDataSource.size()-1));
        // The same row is then pushed to every selected bound element, with _element's own type 2
        // content kept by setexceltext.
        exceltext(_element.dataSourceRowIndex);
    }

    String getSelectedPosition(){
        String positionStr = "";
        // Returns the first non-empty token of callarray split on "|", with its parentheses
        // removed: "(x)|(y)" gives "x", and "|(y)" gives "y". An empty callarray gives "".
        if(!TextUtils.isEmpty(((TableIndustryElement)_element).callarray)){
            String[] callarrays = ((TableIndustryElement)_element).callarray.split("\\|");
            if(callarrays != null && callarrays.length > 0){
                if(!TextUtils.isEmpty(callarrays[0])){
                    callarrays[0] = callarrays[0].replace("(","");
                    positionStr = callarrays[0];
                }else{
                    callarrays[1] = callarrays[1].replace("(","");
                    positionStr = callarrays[1];
                }
                positionStr = positionStr.replace(")","");
            }
        }
        return positionStr;
    }

    /**
     * 条形码、二维码类型时按输入方式选中对应的单选按钮
     */
    public void radio(FamilyElement element) {
        // Only bar code and QR code family elements are handled: inputMode above 0 checks the
        // group's second child, otherwise its first.
        if (element != null && (element instanceof BarCodeFamilyElement || element instanceof QrCodeFamilyElement)) {
            ((RadioButton) radioGroupInputMode.getChildAt(element.inputMode > 0 ? 1 : 0)).setChecked(true);
        }
    }

}
