/*
 * Drives one form through three steps. initForm fills it from the intent extras or from defaults,
 * clicks then edit the fields and picker state, and newLabel checks width and height against the
 * chosen model and writes every setting back into the starting intent. updateView shows or hides
 * the cable and RFID rows whenever their controls change. The model picker, the paper types and
 * the size hints all follow currentIndex. Excel rows live in the static excelDataSource and leave
 * as JSON through NewActivity.tExcelContent.
 */
package com.telrovex.app.module.edit.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumableTemplateAttribute;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.PaperTypePopup;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ScanLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Size, paper, direction, cable, mirror and RFID settings of an industry label. New mode (type 0)
 * opens NewActivity with an empty label of that size; edit mode (type 1, from NewActivity) hands the
 * settings back as the result of request 2323.
 */
public class TemplateAttributeActivity extends BKBaseActivity {
    /**
     * Request code for choosing an Excel file in ExcelListActivity.
     */
    private static final int REQUEST_EXCEL = 2424;
    /**
     * Request code for the scanner, whose result fills the RFID content.
     */
    private static final int REQUEST_SCAN = 9961;

    /** Rows of the Excel file chosen as RFID data source; row 0 holds the column names. */
    public static List<List<String>> excelDataSource = new ArrayList<>();

    TextView tvBreakTitle;
    TextView tvMachineType;
    EditText etTemplateName;
    EditText etTemplateWidth;
    EditText etTemplateHeight;
    RadioGroup rgPrintingDirection;
    RadioGroup rgTailDirection;
    LinearLayout llTailDirection;
    EditText etTailLength;
    LinearLayout llTailLength;
    Switch rgCableLabel;
    Switch rgRfidLabel60;
    RadioGroup rgImageLabel;
    Button btnSure;
    LinearLayout llIsRfid60;
    LinearLayout llDataSourceSelect;
    RadioGroup rgDataSourceSelect;
    LinearLayout llInputContent;
    LinearLayout llFileName;
    LinearLayout llDataListing;
    LinearLayout llDataPreview;
    LinearLayout llJumpPage;
    LinearLayout rlDibian;
    TextView tvNow;
    TextView tvDibian;
    TextView tvFileName;
    TextView tvDataListingName;
    TextView tvDataPreview;
    TextView tvDataPages;
    RadioGroup rgRfidLabel68;
    LinearLayout llIsRfid68;
    RelativeLayout height_sp_ll;
    LinearLayout height_tv_ll;
    Spinner height_sp;
    TextView TXpaperType;
    LinearLayout llCable;
    LinearLayout llTemplateWidth;
    LinearLayout llPrintDirection;
    LinearLayout llPaperType;
    LinearLayout llTemplateName;

    /**
     * 0 for a new label and 1 when editing. It picks the title, the button text, and whether
     * newLabel returns a result or starts NewActivity.
     */
    private int type;
    /**
     * Index of the chosen model; it stays 1 unless the stored machine id is all digits.
     */
    private int currentIndex = 1;
    /**
     * Passed on unchanged unless newLabel clears it. initForm uses it to hide the size and paper
     * fields of locked templates.
     */
    private String consumableIdentification;
    /**
     * Set only in edit mode, holding the width, height and page type the screen opened with.
     */
    private ConsumableTemplateAttribute consumableTemplateAttribute;
    /**
     * Display names of the chosen model's paper types, rebuilt by setPaperType.
     */
    private final List<String> paperTypeList = new ArrayList<>();
    /**
     * Built on first open and reset when the model changes, so it always lists the current model's
     * types.
     */
    private PaperTypePopup paperTypePopup;
    private SinglePickerDialog modelDialog;
    /**
     * Manual RFID content, taken from the input dialog or from a scan.
     */
    private String rfidContent = "";
    /**
     * Value of the counter row, kept at zero or above by setDiBian.
     */
    private long diBian = 0;
    private String tExcelName;
    /**
     * Sheet column in use; -1 until a column or a file is chosen.
     */
    private int excelSourceColIndex = -1;
    /**
     * 0-based data row that does not count the header row.
     */
    private int excelSourceRowIndex = -1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_template_attribute;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each toggle reruns updateView so the dependent rows follow at once.
        rgCableLabel.setOnCheckedChangeListener((v, checked) -> updateView());
        rgRfidLabel60.setOnCheckedChangeListener((v, checked) -> updateView());
        rgDataSourceSelect.setOnCheckedChangeListener((group, checkedId) -> updateView());
    }

    @Override
    protected void initData() {
        // initForm runs first because it sets currentIndex and the checked buttons that
        // initApplicableModels and updateView read.
        initForm();
        initApplicableModels();
        updateView();
    }

    ModelBase getModelBase() {
        return MachineCatalog.getModelBase(currentIndex);
    }

    void initForm() {
        Intent intent = getIntent();
        // A missing extra means new mode.
        type = intent.getIntExtra("type", 0);
        String machineId = PrinterPreferences.getMachineId();
        // Only an all-digit id reaches parseInt; otherwise the default 1 stays.
        if (!TextUtils.isEmpty(machineId) && TextUtils.isDigitsOnly(machineId)) {
            currentIndex = Integer.parseInt(machineId);
        }
        ModelBase modelBase = getModelBase();
        // When no model matches, the stored machine name is shown instead.
        tvMachineType.setText(modelBase != null ? modelBase.getName() : PrinterPreferences.getMachineName());
        setPaperType(currentIndex);
        consumableIdentification = intent.getStringExtra("consumableIdentification");
        if (type == 1) {
            tvBreakTitle.setText(R.string.template_attribute);
            btnSure.setText(R.string.sure);
            etTemplateName.setText(intent.getStringExtra("templateNameString"));
            int width = intent.getIntExtra("templateWidthInt", 0);
            int height = intent.getIntExtra("templateHeightInt", 0);
            etTemplateWidth.setText(String.valueOf(width));
            etTemplateHeight.setText(String.valueOf(height));
            int pageType = intent.getIntExtra("pageTypeInt", 2);
            TXpaperType.setText(pageTypeName(pageType));
            int direct = intent.getIntExtra("printDirectInt", 0);
            // Direction codes 1, 2 and 3 select the 90, 180 and 270 buttons; any other value
            // selects 0.
            rgPrintingDirection.check(direct == 1 ? R.id.rb_printing_direction90 : direct == 2 ? R.id.rb_printing_direction180
                    : direct == 3 ? R.id.rb_printing_direction270 : R.id.rb_printing_direction0);
            rgCableLabel.setChecked(intent.getIntExtra("isCableLabelInt", 0) == 1);
            // Tail direction is stored from 1 but buttons count from 0, so a stored 2 checks the
            // second button.
            checkIndex(rgTailDirection, intent.getIntExtra("tailDirectionInt", 1) - 1);
            etTailLength.setText(String.valueOf(intent.getDoubleExtra("tailLengthDouble", 0)));
            checkIndex(rgImageLabel, intent.getIntExtra("mirrorLabelType", 0));
            int rfidMode = intent.getIntExtra("isRFID", 0);
            rgRfidLabel60.setChecked(rfidMode > 0);
            // rfidMode 0 means no RFID. A value n above 0 checks button n-1, so 2 checks the
            // second button; 0 clamps to the first.
            checkIndex(rgRfidLabel68, Math.max(0, rfidMode - 1));
            checkIndex(rgDataSourceSelect, intent.getIntExtra("dataSource", 0));
            rfidContent = intent.getStringExtra("rfidContent");
            diBian = intent.getLongExtra("diBian", 0L);
            tExcelName = intent.getStringExtra("tExcelName");
            excelSourceColIndex = intent.getIntExtra("excelSourceColIndex", -1);
            excelSourceRowIndex = intent.getIntExtra("excelSourceRowIndex", -1);
            // The opening size and page type, which newLabel compares against.
            consumableTemplateAttribute = new ConsumableTemplateAttribute(width, height, pageType);
        } else {
            tvBreakTitle.setText(R.string.new_template);
            btnSure.setText(R.string.tabelTile1);
            // A new label starts on the model's first paper type, or on the LabelPageGap2 name
            // when the model lists none.
            TXpaperType.setText(paperTypeList.isEmpty() ? getString(R.string.LabelPageGap2) : paperTypeList.get(0));
            rgPrintingDirection.check(R.id.rb_printing_direction0);
            checkIndex(rgTailDirection, 0);
            checkIndex(rgImageLabel, 0);
            checkIndex(rgRfidLabel68, 0);
            checkIndex(rgDataSourceSelect, 0);
            // A new label starts without Excel rows left from an earlier visit.
            excelDataSource.clear();
        }
        tvNow.setText(rfidContent);
        tvDibian.setText(String.valueOf(diBian));
        tvFileName.setText(tExcelName);
        // Shows the stored column and row, clamped to the loaded sheet.
        showExcelRow();
        // Locked consumable templates keep their size and paper type.
        boolean editable = !ConsumablesTemplate.currentTemplateIsLockAttribute(consumableIdentification);
        llTemplateWidth.setVisibility(editable ? View.VISIBLE : View.GONE);
        height_tv_ll.setVisibility(editable ? View.VISIBLE : View.GONE);
        llPaperType.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private void initApplicableModels() {
        final List<String> modelNames = new ArrayList<>();
        int current = 0;
        // Only models of the stored series are offered. current is the position of currentIndex in
        // that list, or 0 when it is absent.
        List<ModelBase> models = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getIndex() == currentIndex) {
                current = i;
            }
            modelNames.add(models.get(i).getName());
        }
        modelDialog = new SinglePickerDialog(this, getString(R.string.applicable_model), current, modelNames,
                options -> {
                    // The model is looked up by display name in the full catalog.
                    ModelBase modelBase = MachineCatalog.getModelBase(modelNames.get(options));
                    currentIndex = modelBase.getIndex();
                    tvMachineType.setText(modelBase.getName());
                    setPaperType(currentIndex);
                    // Dropped so the next open rebuilds the popup from the new list.
                    paperTypePopup = null;
                    // The shown paper type stays if the new model offers it; otherwise the model's
                    // first type replaces it.
                    if (!paperTypeList.isEmpty() && !paperTypeList.contains(TXpaperType.getText().toString())) {
                        TXpaperType.setText(paperTypeList.get(0));
                    }
                    setEditTextLimit();
                });
        setEditTextLimit();
    }

    /** Paper types the model offers: code 1 continuous, 3 gap, 4 black mark. */
    private void setPaperType(int index) {
        paperTypeList.clear();
        ModelBase modelBase = MachineCatalog.getModelBase(index);
        if (modelBase == null || TextUtils.isEmpty(modelBase.getPaperType())) {
            return;
        }
        // Codes are comma-separated and trimmed, and unknown codes are skipped. For example, "1,
        // 4" gives the continuous and black mark names.
        for (String code : modelBase.getPaperType().split(",")) {
            switch (code.trim()) {
                case "1":
                    paperTypeList.add(getString(R.string.LabelPageGap));
                    break;
                case "3":
                    paperTypeList.add(getString(R.string.LabelPageGap2));
                    break;
                case "4":
                    paperTypeList.add(getString(R.string.LabelPageGap4));
                    break;
            }
        }
    }

    /**
     * Maps a stored page type to its name: 1 is gap, 2 continuous, 3 the LabelPageGap3 name, and
     * anything else black mark. These codes differ from the model paper codes in setPaperType.
     */
    private String pageTypeName(int pageType) {
        switch (pageType) {
            case 1:
                return getString(R.string.LabelPageGap2);
            case 2:
                return getString(R.string.LabelPageGap);
            case 3:
                return getString(R.string.LabelPageGap3);
            default:
                return getString(R.string.LabelPageGap4);
        }
    }

    /**
     * Reverses pageTypeName by comparing the shown text. Unmatched text, the LabelPageGap3 name
     * included, gives 3. A model paper code of 3 (gap) therefore leaves as page type 1.
     */
    private int pageType() {
        String text = TXpaperType.getText().toString();
        if (text.equals(getString(R.string.LabelPageGap2))) {
            return 1;
        } else if (text.equals(getString(R.string.LabelPageGap))) {
            return 2;
        } else if (text.equals(getString(R.string.LabelPageGap4))) {
            return 4;
        }
        return 3;
    }

    void setEditTextLimit() {
        ModelBase modelBase = getModelBase();
        if (modelBase == null) {
            return;
        }
        // The hint shows the default and then the allowed range, for example 50(10-100).
        etTemplateWidth.setHint(modelBase.getDefaultWidth() + "(" + modelBase.getMinWidth() + "-" + modelBase.getMaxWidth() + ")");
        etTemplateHeight.setHint(modelBase.getDefaultHeight() + "(" + modelBase.getMinHeight() + "-" + modelBase.getMaxHeight() + ")");
    }

    private void updateView() {
        boolean cable = rgCableLabel.isChecked();
        llTailDirection.setVisibility(cable ? View.VISIBLE : View.GONE);
        llTailLength.setVisibility(cable ? View.VISIBLE : View.GONE);
        boolean rfid = rgRfidLabel60.isChecked();
        boolean excel = checkedIndex(rgDataSourceSelect) == 1;
        llIsRfid68.setVisibility(rfid ? View.VISIBLE : View.GONE);
        llDataSourceSelect.setVisibility(rfid ? View.VISIBLE : View.GONE);
        llInputContent.setVisibility(rfid && !excel ? View.VISIBLE : View.GONE);
        rlDibian.setVisibility(rfid && !excel ? View.VISIBLE : View.GONE);
        llFileName.setVisibility(rfid && excel ? View.VISIBLE : View.GONE);
        llDataListing.setVisibility(rfid && excel ? View.VISIBLE : View.GONE);
        llDataPreview.setVisibility(rfid && excel ? View.VISIBLE : View.GONE);
        llJumpPage.setVisibility(rfid && excel ? View.VISIBLE : View.GONE);
    }

    private static int checkedIndex(RadioGroup group) {
        // With nothing checked the id is -1, findViewById returns null, and indexOfChild gives -1,
        // which is clamped to 0.
        return Math.max(0, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
    }

    private static void checkIndex(RadioGroup group, int index) {
        // An out-of-range index leaves the group unchanged.
        if (index >= 0 && index < group.getChildCount()) {
            group.check(group.getChildAt(index).getId());
        }
    }

    /** Shows the chosen column of the current data row and the row counter. */
    private void showExcelRow() {
        // Row 0 is the header, so rows counts data rows only. An empty sheet gives -1 and takes
        // the else branch.
        int rows = excelDataSource.size() - 1;
        if (excelSourceColIndex >= 0 && rows > 0 && excelDataSource.get(0).size() > excelSourceColIndex) {
            // Clamping lets previous and next move freely. With 3 data rows, index 5 becomes 2 and
            // the counter shows 3/3, and -1 becomes 0.
            excelSourceRowIndex = Math.max(0, Math.min(excelSourceRowIndex, rows - 1));
            tvDataListingName.setText(excelDataSource.get(0).get(excelSourceColIndex));
            List<String> row = excelDataSource.get(excelSourceRowIndex + 1);
            // Short rows show an empty cell.
            tvDataPreview.setText(row.size() > excelSourceColIndex ? row.get(excelSourceColIndex) : "");
            tvDataPages.setText((excelSourceRowIndex + 1) + "/" + rows);
        } else {
            tvDataListingName.setText("");
            tvDataPreview.setText("");
            tvDataPages.setText("");
        }
    }

    /** 新建标签 / 修改标签属性 */
    void newLabel() {
        ModelBase modelBase = getModelBase();
        if (modelBase == null) {
            return;
        }
        String name = etTemplateName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.unnamed_template);
        }
        String widthText = etTemplateWidth.getText().toString().trim();
        String heightText = etTemplateHeight.getText().toString().trim();
        // The lower width bound is never below 6, even when the model allows less.
        float minWidth = Math.max(6.0F, modelBase.getMinWidth());
        // isDigitsOnly accepts an empty string, so emptiness is checked separately.
        if (!TextUtils.isDigitsOnly(widthText) || widthText.isEmpty()
                || Integer.parseInt(widthText) < minWidth || Integer.parseInt(widthText) > modelBase.getMaxWidth()) {
            // The literal 10 and 999 in the message are replaced with the actual limits.
            TubeToast.show(getString(R.string.new_width_tv).replace("10", (int) minWidth + "").replace("999", modelBase.getMaxWidth() + ""));
            return;
        }
        if (!TextUtils.isDigitsOnly(heightText) || heightText.isEmpty()
                || Integer.parseInt(heightText) < modelBase.getMinHeight() || Integer.parseInt(heightText) > modelBase.getMaxHeight()) {
            TubeToast.show(getString(R.string.new_height_tv).replace("10", modelBase.getMinHeight() + "").replace("999", modelBase.getMaxHeight() + ""));
            return;
        }
        int width = Integer.parseInt(widthText);
        int height = Integer.parseInt(heightText);
        int pageType = pageType();
        // 编辑模式下模板属性改了，耗材标识作废
        if (consumableTemplateAttribute != null && consumableTemplateAttribute.isChanged(width, height, pageType)) {
            consumableIdentification = null;
        }
        // The checked button id is mapped back to codes 0 to 3 below.
        int direct = rgPrintingDirection.getCheckedRadioButtonId();
        double tailLength = 0;
        String tailText = etTailLength.getText().toString().trim();
        // A tail length that does not parse is sent as 0.
        try {
            tailLength = TextUtils.isEmpty(tailText) ? 0 : Double.parseDouble(tailText);
        } catch (NumberFormatException ignored) {
        }
        // 0 without RFID, otherwise the chosen rgRfidLabel68 position plus 1, which is the reverse
        // of initForm's mapping.
        int rfidMode = rgRfidLabel60.isChecked() ? checkedIndex(rgRfidLabel68) + 1 : 0;
        int dataSource = checkedIndex(rgDataSourceSelect);

        // Reusing the starting intent keeps any extras the caller sent besides those written here.
        Intent intent = getIntent();
        intent.putExtra("templateVersion", PrinterHelper.TEMPLATE_VERSION);
        intent.putExtra("templateNameString", name);
        intent.putExtra("templateWidthInt", width);
        intent.putExtra("templateHeightInt", height);
        intent.putExtra("pageTypeInt", pageType);
        intent.putExtra("printDirectInt", direct == R.id.rb_printing_direction90 ? 1 : direct == R.id.rb_printing_direction180 ? 2
                : direct == R.id.rb_printing_direction270 ? 3 : 0);
        // Only the one chosen model is sent.
        intent.putExtra("arrayModel", new int[]{currentIndex});
        intent.putExtra("series", PrinterPreferences.getSeriesId() + "");
        intent.putExtra("isCableLabelInt", rgCableLabel.isChecked() ? 1 : 0);
        intent.putExtra("tailDirectionInt", checkedIndex(rgTailDirection) + 1);
        intent.putExtra("tailLengthDouble", tailLength);
        intent.putExtra("mirrorLabelType", checkedIndex(rgImageLabel));
        intent.putExtra("isRFID", rfidMode);
        intent.putExtra("dataSource", dataSource);
        intent.putExtra("rfidContent", rfidContent);
        intent.putExtra("diBian", diBian);
        intent.putExtra("tExcelName", tExcelName);
        intent.putExtra("excelSourceColIndex", excelSourceColIndex);
        intent.putExtra("excelSourceRowIndex", excelSourceRowIndex);
        intent.putExtra("consumableIdentification", consumableIdentification);
        intent.putExtra("machineName", modelBase.getName());
        // Static hand-off that is null when no Excel rows are loaded.
        NewActivity.tExcelContent = excelDataSource.isEmpty() ? null : gson.toJson(excelDataSource);
        // Edit mode returns the intent as the result; new mode reuses it to start NewActivity with
        // the same extras.
        if (type == 1) {
            setResult(RESULT_OK, intent);
            ActivityStack.getManager().finishActivity(this);
        } else {
            intent.setClass(this, NewActivity.class);
            startActivity(intent);
        }
    }

    public void onViewClicked(View view) {
        // Routes clicks by view id; unknown ids do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.tv_machine_type:
                KeyboardUtils2.hideKeyboard(view);
                if (modelDialog != null) {
                    modelDialog.show();
                }
                break;
            case R.id.btn_sure:
                newLabel();
                break;
            case R.id.paper_type:
                // The popup preselects the shown type, or the first one when the shown type is not
                // in the list.
                if (paperTypePopup == null) {
                    paperTypePopup = new PaperTypePopup(getActivity(), paperTypeList,
                            Math.max(0, paperTypeList.indexOf(TXpaperType.getText().toString())), id -> TXpaperType.setText(id));
                }
                new XPopup.Builder(this).atView(TXpaperType).hasShadowBg(false)
                        .popupWidth(TXpaperType.getWidth()).asCustom(paperTypePopup).show();
                break;
            case R.id.tv_now:
                // Input is limited to 64 characters, and the callback updates both the field and
                // the view.
                new InputDialog(this, getString(R.string.template_attribute), "", InputType.TYPE_CLASS_TEXT, rfidContent, 64, content -> {
                    rfidContent = content;
                    tvNow.setText(content);
                });
                break;
            case R.id.iv_scan_get_content:
                ScanLauncher.startScan(this, REQUEST_SCAN);
                break;
            case R.id.tv_dibian:
                // Up to 9 digits. Empty or non-digit input is ignored, so parseLong always gets
                // digits.
                new InputDialog(this, getString(R.string.template_attribute), "", InputType.TYPE_CLASS_NUMBER, String.valueOf(diBian), 9, content -> {
                    if (TextUtils.isDigitsOnly(content) && !content.isEmpty()) {
                        setDiBian(Long.parseLong(content));
                    }
                });
                break;
            case R.id.iv_jian_dibian:
                setDiBian(diBian - 1);
                break;
            case R.id.iv_jia_dibian:
                setDiBian(diBian + 1);
                break;
            case R.id.tv_file_name:
                // The file choice comes back in onActivityResult under REQUEST_EXCEL.
                Intent excel = new Intent(this, ExcelListActivity.class);
                excel.putExtra("type", 1);
                startActivityForResult(excel, REQUEST_EXCEL);
                break;
            case R.id.rl_data_listing_name:
                if (!excelDataSource.isEmpty()) {
                    // The column picker lists the header row and starts at the current column, or
                    // at the first.
                    new SinglePickerDialog(this, getString(R.string.template_attribute), Math.max(0, excelSourceColIndex),
                            excelDataSource.get(0), options -> {
                        excelSourceColIndex = options;
                        showExcelRow();
                    }).show();
                }
                break;
            case R.id.iv_begin:
                excelSourceRowIndex = 0;
                showExcelRow();
                break;
            case R.id.previous:
                // No bounds check here; showExcelRow clamps the index.
                excelSourceRowIndex--;
                showExcelRow();
                break;
            case R.id.next:
                excelSourceRowIndex++;
                showExcelRow();
                break;
            case R.id.iv_shadowe:
                KeyboardUtils2.hideKeyboard(view);
                break;
            default:
                break;
        }
    }

    private void setDiBian(long value) {
        // Never below 0, so 0 minus 1 stays 0.
        diBian = Math.max(0, value);
        tvDibian.setText(String.valueOf(diBian));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_EXCEL) {
            tExcelName = data.getStringExtra("name");
            tvFileName.setText(tExcelName);
            // A new file starts at its first column and first data row.
            excelSourceColIndex = 0;
            excelSourceRowIndex = 0;
            showExcelRow();
        } else if (requestCode == REQUEST_SCAN && data.getExtras() != null) {
            // The scanner's result extra becomes the manual RFID content.
            rfidContent = data.getExtras().getString("result");
            tvNow.setText(rfidContent);
        }
    }

    @Override
    public void sppConnected(BluetoothDevice device) {
        super.sppConnected(device);
    }

    @Override
    public void sppDisconnected(String message) {
        super.sppDisconnected(message);
    }
}
