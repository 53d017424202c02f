/*
 * Lets the user create a new tube-label template or edit the attributes of an existing one, on a
 * single screen. The static labelTemplateInfoBean must be set through setLableTempalteBean before
 * launch: null means new mode, anything else means attribute mode, and doRecycle clears it again.
 * initData picks a machine model and, in new mode with Bluetooth connected, reads the printer's
 * consumable. updateSelectedMachine then requests the consumable types for that machine, and the
 * callback runs chooseConsumableType and chooseDeviceConsumablesSpec to fill the spec list and the
 * selected spec. The steppers and input dialogs edit paragraph length and blank area within the
 * chosen type's ranges. The confirm button runs createOrUpdateLabelTemplate, which validates, may
 * ask for confirmation and re-enter itself, fills the bean, and then either opens the label editor
 * or returns a result and finishes.
 */
package com.telrovex.app.module.tubeprinter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.logger.Logger;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumableTypeBean;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.SinglePickerDialog;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.FastClickUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.database.manager.LabelDbManager;
import com.telrovex.app.module.tubeprinter.dialog.ChooseConsumablesSpecPopup;
import com.telrovex.app.module.tubeprinter.dialog.ConsumablesSpecPopup;
import com.telrovex.app.module.tubeprinter.dialog.InputConfirmDialog;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.telrovex.app.module.tubeprinter.view.LoadingDialog;
import com.telrovex.app.printer.TubePrintJob;
import com.telrovex.app.view.stv.core.Label;

import config.BasePrinter;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离心管打印模板属性
 */

public class TubePrinterTemplateAttributeActivity extends BKBaseActivity implements CancelAdapt {

    @BindView(R.id.rdb_auto)
    RadioButton rdbAuto;
    @BindView(R.id.rdb_fixed)
    RadioButton rdbFixed;
    @BindView(R.id.et_template_name)
    EditText etTemplateName;
    @BindView(R.id.tv_machine_type)
    TextView tvMachineType;
    @BindView(R.id.tvConsumableType)
    TextView tvConsumableType;
    @BindView(R.id.tvChooseConsumablesSpec)
    TextView tvChooseConsumablesSpec;
    @BindView(R.id.tvParagraphLength)
    TextView tvParagraphLength;
    @BindView(R.id.imgParagraphLengthSub)
    ImageView imgParagraphLengthSub;
    @BindView(R.id.imgParagraphLengthAdd)
    ImageView imgParagraphLengthAdd;
    @BindView(R.id.tvBlank)
    TextView tvBlank;
    @BindView(R.id.imgBlankSub)
    ImageView imgBlankSub;
    @BindView(R.id.layoutParagraphLength)
    LinearLayout layoutParagraphLength;
    @BindView(R.id.rgParagraph)
    RadioGroup rgParagraph;
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.btnNewBuilt)
    Button btnNewBuilt;
    @BindView(R.id.layoutRoot)
    LinearLayout layoutRoot;
    @BindView(R.id.imgBlankAdd)
    ImageView imgBlankAdd;

    /**
     * Created on the first spec click and reused after that; later clicks only refresh its
     * selected id before showing it again.
     */
    private ConsumablesSpecPopup consumablesSpecPop;
    private SinglePickerDialog machineModelChooseDialog;
    private ChooseConsumablesSpecPopup chooseConsumablesSpecPopup;
    /**
     * Replaced by the server list in getConsumableTypeByType, and set to an empty list when the
     * response carries no data.
     */
    List<ConsumableTypeBean> consumableTypeBeans = new ArrayList<>();
    /**
     * Holds the specs of the current consumable type. chooseConsumableType clears and refills this
     * same list object rather than replacing it.
     */
    private List<ConsumableTypeBean.PutyTubeConsumablesSpecListDTO> consumablesSpecLabelList = new ArrayList<>();

    /**
     * Current consumable type, set by chooseConsumableType or the type popup. Its min and max
     * values bound the blank and paragraph-length edits and the checks on save.
     */
    private ConsumableTypeBean consumableTypeBean;
    private LoadingDialog loadingDialog;
    private boolean SpecTypeChanged = false;//切换耗材
    /**
     * 选中的机型
     */
    private ModelBase selectedMachineModel;

    /**
     * 选中的耗材规格
     */
    private ConsumableTypeBean.PutyTubeConsumablesSpecListDTO selectedConsumablesSpecLabe;

    /**
     * Machine names in the order the database returned them, so a picker index maps straight to a
     * name here.
     */
    final ArrayList<String> maxMachineModes = new ArrayList<>();//所有机型array
    /**
     * Index of the selected model. It is saved to preferences and sent as machineId in the
     * consumable request.
     */
    private int selectedMachineId = -1; //选中的机型ID
    /**
     * Set in initData from whether the static bean was null. It decides whether saving opens the
     * editor or returns a result, and in mode 1 the first spec popup preselects the template's
     * instruct.
     */
    private int labelTemplateStatus = 0;//0新建   1属性
    /**
     * While true, chooseConsumableType keeps the blank and paragraph length shown from the
     * template and looks for the template's saved spec id. It is cleared after the user picks a
     * different type.
     */
    private boolean echoTemplateData = false; //是否回显模板数据？
    /**
     * Grouped device consumable value from readDeviceConsumable: -1 until a two-byte reply maps,
     * 255 when the device reports 255.
     */
    private int currentDeviceConsumableType = -1;
    /**
     * Raw spec code from the device reply byte, compared against each spec's instruct; -1 means
     * there is no usable reading.
     */
    private int currentDeviceConsumableSpecType = -1;
    /**
     * Stays 0 in new mode. In attribute mode it sets a floor for the shown paragraph length and
     * triggers the shorter-length warning on save.
     */
    private int userTemplateParagraphMax = 0;//根据模板文件，查询出最大的打印长度

    @Override
    protected void doRecycle() {
        super.doRecycle();
        labelTemplateInfoBean = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tube_printer_template_attribute;
    }

    @Override
    protected void initData() {
        maxMachineModes.clear();
        //显示数据
        ArrayList<ModelBase> machines = PrinterDatabase.GetMachineType(PrinterPreferences.getSeriesId());
        ModelBase defaultMachineModel;
        if (machines != null & machines.size() > 0) {
            String bluetoothName = PrinterPreferences.getBluetoothName();
            boolean bleConnected = PrinterHelper.isBluetoothConnected();
            // Defaults to index 0. When connected, each model whose Bluetooth name is contained in
            // the connected device name overwrites the index, so the last match wins.
            int selectedMachineIndexTmp = 0;
            for (int i = 0; i < machines.size(); i++) {
                ModelBase modelBase = machines.get(i);
                if (bleConnected && !TextUtils.isEmpty(bluetoothName) && bluetoothName.contains(modelBase.getBluetoothName())) {
                    selectedMachineIndexTmp = i;
                }
                maxMachineModes.add(modelBase.getName());
            }
            defaultMachineModel = machines.get(selectedMachineIndexTmp);

            //机型选择
            machineModelChooseDialog = new SinglePickerDialog(this, getString(R.string.applicable_model), selectedMachineIndexTmp, maxMachineModes, new SinglePickerDialog.OptionSelectListener() {
                @Override
                public void onOptionsSelect(int index) {
                    ModelBase modelBase = MachineCatalog.getModelBase(maxMachineModes.get(index));
                    updateSelectedMachine(modelBase, 0);
                }
            });
        } else {
            defaultMachineModel = null;
        }
        if (labelTemplateInfoBean == null) {
            //新建
            labelTemplateStatus = 0;//0 新建
            echoTemplateData = false;
            tvBreakTitle.setText(getString(R.string.new_file));
            btnNewBuilt.setText(getString(R.string.new_built));
            // Without a connection there is no device reading, and the type id 0 falls back to the
            // first type the server returns.
            if (!PrinterHelper.isBluetoothConnected()) {
                updateSelectedMachine(defaultMachineModel, 0);
                return;
            }
            //蓝牙连接成功后，读取打印机的耗材信息
            int consumable = readDeviceConsumable();
            //设置默认为Type
            int selectedConsumablesTypeId = consumable + 200;
            updateSelectedMachine(defaultMachineModel, selectedConsumablesTypeId);
        } else {
            labelTemplateStatus = 1;
            echoTemplateData = true;
            tvBreakTitle.setText(getString(R.string.template_attribute));
            btnNewBuilt.setText(getString(R.string.sure));
            // Attribute mode fills the form from the saved template before the consumable request
            // runs; echoTemplateData keeps the next chooseConsumableType from overwriting these
            // values.
            tvMachineType.setText(labelTemplateInfoBean.getMachineName());
            etTemplateName.setText(labelTemplateInfoBean.getTemplateName());
            //查询用户所有模板的最大长度
            userTemplateParagraphMax = queryUserTemplateParagraphMax();
            // A saved paragraphWay of 0 checks the auto button and any other value checks fixed;
            // the radio listener from initView then shows or hides the length row.
            RadioButton radioButton = labelTemplateInfoBean.getParagraphWay() == 0 ? rdbAuto : rdbFixed;
            radioButton.setChecked(true);
            // Shows the larger of the saved width and the longest stored label. For example, a
            // saved width of 30 and a maximum of 45 shows 45.
            tvParagraphLength.setText(String.valueOf(Math.max(labelTemplateInfoBean.getTemplateWidth(), userTemplateParagraphMax)));
            tvBlank.setText(labelTemplateInfoBean.getBlankArea() + "");
            // If the server no longer lists the saved type id, getConsumableTypeByType falls back
            // to the first returned type.
            int selectedConsumablesTypeId = labelTemplateInfoBean.getConsumableTypeId();
            updateSelectedMachine(defaultMachineModel, selectedConsumablesTypeId);
        }
    }

    /**
     * Stores the model and its index, saves id and name to preferences, shows the name, and then
     * reloads the consumable types for that machine with the given type id as the preferred
     * selection.
     */
    private void updateSelectedMachine(ModelBase selectedMachineModel, int selectedConsumablesTypeId) {
        this.selectedMachineModel = selectedMachineModel;
        selectedMachineId = selectedMachineModel.getIndex();
        PrinterPreferences.setMachineId(selectedMachineId + "");
        PrinterPreferences.setMachineName(this.selectedMachineModel.getName());
        tvMachineType.setText(this.selectedMachineModel.getName());
        getConsumableTypeByType(selectedConsumablesTypeId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in doRecycle. The loading dialog shown here is dismissed in
        // both callbacks of getConsumableTypeByType.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The length row starts hidden and is shown only when the fixed option is checked.
        layoutParagraphLength.setVisibility(View.GONE);
        rgParagraph.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdb_auto:
                        layoutParagraphLength.setVisibility(View.GONE);
                        break;
                    case R.id.rdb_fixed:
                        // Fixed mode also shows the no_divider view; switching back to auto hides
                        // only the length row.
                        findViewById(R.id.no_divider).setVisibility(View.VISIBLE);
                        layoutParagraphLength.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Sets the blank to an exact value from the input dialog, with the same checks as stepping.
     */
    private void changeBlank(int text) {
        changeBlank("=", text);
    }

    /**
     * Steps the blank by 1 for the plus and minus icons.
     */
    private void changeBlank(String operation) {
        changeBlank(operation, 1);
    }

    /**
     * With "+" or "-" the value is the current blank moved by defaultValue, with "=" it is
     * defaultValue itself, and any other string keeps the current blank. The candidate is applied
     * only when the paragraph length is more than twice it and it lies within the type's blank
     * range; otherwise a toast is shown and the text is left unchanged.
     */
    private void changeBlank(String operation, int defaultValue) {
        // Both text views must hold integer text, because parseInt throws on anything else.
        int templateWidth = Integer.parseInt(tvParagraphLength.getText().toString());
        int nowBlank = Integer.parseInt(tvBlank.getText().toString());

        if ("+".equals(operation)) {
            defaultValue += nowBlank;
        } else if ("-".equals(operation)) {
            defaultValue = nowBlank - defaultValue;
        } else if (!"=".equals(operation)) {
            defaultValue = nowBlank;
        }

        // For example, with length 40 and blank 5, "+" gives 6; 40 is greater than 12, so 6 is
        // applied if it lies within min and max.
        if (templateWidth > defaultValue * 2) {
            if (defaultValue > consumableTypeBean.getBlankAreaMax()) {
                TubeToast.show(getString(R.string.blank_length_max_tip) + consumableTypeBean.getBlankAreaMax());
                return;
            } else if (defaultValue >= consumableTypeBean.getBlankAreaMin()) {
                tvBlank.setText(String.valueOf(defaultValue));
            } else {
                TubeToast.show(getString(R.string.blank_length_min_tip) + consumableTypeBean.getBlankAreaMin());
            }
        } else {
            TubeToast.show(getString(R.string.blank_tip));
        }
    }

    /**
     * Sets the paragraph length to an exact value from the input dialog.
     */
    private void changeParagraph(int text) {
        changeParagraph("=", text);
    }

    /**
     * Steps the paragraph length by 1 for the plus and minus icons.
     */
    private void changeParagraph(String operation) {
        changeParagraph(operation, 1);
    }

    /**
     * Mirrors changeBlank: it builds the candidate the same way and applies it only if it is more
     * than twice the current blank and within the type's paragraph range.
     */
    private void changeParagraph(String operation, int defaultValue) {
        int nowParagraph = Integer.parseInt(tvParagraphLength.getText().toString());
        int blank = Integer.parseInt(tvBlank.getText().toString());

        if ("+".equals(operation)) {
            defaultValue += nowParagraph;
        } else if ("-".equals(operation)) {
            defaultValue = nowParagraph - defaultValue;
        } else if (!"=".equals(operation)) {
            defaultValue = nowParagraph;
        }

        // For example, with blank 5 and length 11, "-" gives 10; 10 is not greater than 10, so
        // paragraph_tip is shown and 11 stays.
        if (defaultValue > blank * 2) {
            if (defaultValue > consumableTypeBean.getParagraphLengthMax()) {
                TubeToast.show(getString(R.string.paragraph_length_max_tip) + consumableTypeBean.getParagraphLengthMax());
                return;
            } else if (defaultValue >= consumableTypeBean.getParagraphLengthMin()) {
                tvParagraphLength.setText(String.valueOf(defaultValue));
            } else {
                TubeToast.show(getString(R.string.paragraph_length_min_tip) + consumableTypeBean.getParagraphLengthMin());
            }
        } else {
            TubeToast.show(getString(R.string.paragraph_tip));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage message) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.layoutBlank, R.id.btnNewBuilt, R.id.layoutParagraphLength, R.id.iv_back,
            R.id.imgParagraphLengthSub, R.id.imgParagraphLengthAdd, R.id.imgBlankSub, R.id.imgBlankAdd, R.id.tvConsumableType, R.id.tv_machine_type, R.id.tvChooseConsumablesSpec})
    public void onViewClicked(View view) {
        XPopup.Builder builder;
        BasePopupView popupView;
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.imgParagraphLengthSub:
                changeParagraph("-");
                break;
            case R.id.imgParagraphLengthAdd:
                changeParagraph("+");
                break;
            case R.id.imgBlankSub:
                changeBlank("-");
                break;
            case R.id.imgBlankAdd:
                changeBlank("+");
                break;
            case R.id.layoutParagraphLength:
                // Builds the range hint from the current type as "min-maxmm", for example
                // "20-60mm".
                String paragraphLengthMinMax = consumableTypeBean.getParagraphLengthMin() + "-" + consumableTypeBean.getParagraphLengthMax() + "mm";
                builder = new XPopup.Builder(this).autoOpenSoftInput(true);
                popupView = new InputConfirmDialog(this, R.string.paragraph_length, tvParagraphLength.getText().toString(), paragraphLengthMinMax, 3, 2,
                        new InputConfirmDialog.OnInputListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm(String text) {
                                // An empty entry is ignored. Otherwise the text is parsed and
                                // routed through the "=" path, so the blank relation and range
                                // checks still apply.
                                if (TextUtils.isEmpty(text)) {
                                    return;
                                }
                                changeParagraph(Integer.parseInt(text));
                            }
                        });
                builder.asCustom(popupView).show();
                break;
            case R.id.layoutBlank:
                String blankAreaMinMax = consumableTypeBean.getBlankAreaMin() + "-" + consumableTypeBean.getBlankAreaMax() + "mm";
                builder = new XPopup.Builder(this).autoOpenSoftInput(true);
                popupView = new InputConfirmDialog(this, R.string.blank, tvBlank.getText().toString(), blankAreaMinMax, 2, 2,
                        new InputConfirmDialog.OnInputListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) {
                                    return;
                                }
                                // Routes the typed blank through the same checks as the steppers.
                                changeBlank(Integer.parseInt(text));
                            }
                        });
                builder.asCustom(popupView).show();
                break;
            case R.id.tvConsumableType:
                // Builds the type popup with the current type preselected. A pick sets the type,
                // rebuilds the specs, and then clears echoTemplateData; because the flag is
                // cleared only after chooseConsumableType runs, the first pick in attribute mode
                // still keeps the template's blank, length and spec id.
                if (consumableTypeBeans != null && consumableTypeBeans.size() > 0) {
                    int selectedId = consumableTypeBean.getId();
                    chooseConsumablesSpecPopup = new ChooseConsumablesSpecPopup(this, consumableTypeBeans, new ChooseConsumablesSpecPopup.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(ConsumableTypeBean consumableTypeBean) {
                            //切换不同的耗材：
                            TubePrinterTemplateAttributeActivity.this.consumableTypeBean = consumableTypeBean;
                            tvConsumableType.setText(consumableTypeBean.getConsumablesType());
                            //更新耗材相应的信息
                            chooseConsumableType(consumableTypeBean.getId());
                            echoTemplateData = false;
                        }
                    }, selectedId);
                } else {
                    chooseConsumablesSpecPopup.setSelectedId(consumableTypeBean.getId());
                    chooseConsumablesSpecPopup.refreshDataAndSelectedItem();
                }
                // Anchors the popup under the type view and matches its width.
                builder = new XPopup.Builder(this).atView(tvConsumableType).isLightStatusBar(true).isCenterHorizontal(true).hasShadowBg(false).popupWidth(tvConsumableType.getWidth());
                popupView = chooseConsumablesSpecPopup;
                builder.asCustom(popupView).show();
                break;
            case R.id.tv_machine_type:
                // Hides the keyboard from the name field before opening the picker, which exists
                // only when the machine list was non-empty.
                KeyboardUtils2.hideKeyboard(view);
                if (machineModelChooseDialog != null) {
                    machineModelChooseDialog.show();
                }
                break;
            case R.id.tvChooseConsumablesSpec:
                // With no specs for the current type there is nothing to pick, so the click is
                // ignored.
                if (consumablesSpecLabelList == null || consumablesSpecLabelList.size() <= 0) {
                    return;
                }
                // Preselects the current spec's instruct. Only the first popup created in
                // attribute mode uses the template's saved instruct instead.
                int selectedId = selectedConsumablesSpecLabe.getInstruct();
                if (consumablesSpecPop == null) {
                    if (labelTemplateStatus == 1) {
                        selectedId = labelTemplateInfoBean.getInstruct();
                    }
                    consumablesSpecPop = new ConsumablesSpecPopup(this, consumablesSpecLabelList, new ConsumablesSpecPopup.OnLabelClickListener() {
                        @Override
                        public void onLabelClick(ConsumableTypeBean.PutyTubeConsumablesSpecListDTO consumablesSpecLabe) {
                            //切换不同的规格耗材
                            selectedConsumablesSpecLabe = consumablesSpecLabe;
                            tvChooseConsumablesSpec.setText(selectedConsumablesSpecLabe.getConsumablesSpec());
                            // Picking a spec resets the paragraph length to that spec's default
                            // and leaves the blank unchanged.
                            tvParagraphLength.setText(String.valueOf(selectedConsumablesSpecLabe.getParagraphLengthDefault()));
                        }
                    }, selectedId);
                } else {
                    consumablesSpecPop.setSelectedId(selectedId);
                    consumablesSpecPop.refreshDataAndSelectedItem();
                }
                builder = new XPopup.Builder(this).atView(tvChooseConsumablesSpec).isLightStatusBar(true).isCenterHorizontal(true).hasShadowBg(false).popupWidth(tvChooseConsumablesSpec.getWidth());
                popupView = consumablesSpecPop;
                builder.asCustom(popupView).show();
                break;
            case R.id.btnNewBuilt:
                // Ignores rapid repeat taps, then saves with both checks enabled.
                if (FastClickUtils.isFastClick(view)) {
                    return;
                }
                createOrUpdateLabelTemplate(true, true);
                break;
            default:
                break;

        }
    }

    /**
     * 创建或则更新模板
     */
    private void createOrUpdateLabelTemplate(boolean checkConsumable, boolean checkParagraph) {
        if (selectedMachineModel == null) {
            TubeToast.show(getString(R.string.please_choose_machine));
            return;
        }
        String machineName = selectedMachineModel.getName();

        if (consumableTypeBean == null) {
            TubeToast.show(getString(R.string.please_choose_sumable_type));
            return;
        }
        if (selectedConsumablesSpecLabe == null) {
            TubeToast.show(getString(R.string.please_choose_sumable_SpecLabe));
            return;
        }

        //检查机型与设备是否一致
        ModelBase deviceModel = MachineCatalog.getModelByBluetoothName();
        // The device comparison runs only when Bluetooth is connected and both the selected
        // model's and the connected model's agreement types contain "P900".
        boolean isSDeviceModel = selectedMachineModel.getAgreementType().contains("P900") && PrinterHelper.isBluetoothConnected() && deviceModel.getAgreementType().contains("P900");
        if (isSDeviceModel) {
            if (checkConsumable) {
                //判断状态
                readDeviceConsumable();
                if (!checkSelectConsumables()) {
                    return;
                }
            }
        }

        String consumablesSpec = selectedConsumablesSpecLabe.getConsumablesSpec();
        String templateName = etTemplateName.getText().toString();
        if (TextUtils.isEmpty(templateName)) {
            // An empty name falls back to the new_file string.
            templateName = getString(R.string.new_file);
        }
        // Stays 0, meaning auto, if neither radio button is checked.
        int paragraphWay = 0;
        int checkedId = rgParagraph.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rdb_auto:
                paragraphWay = 0;
                break;
            case R.id.rdb_fixed:
                paragraphWay = 1;
                break;
            default:
                break;
        }
        /**
         * 段长
         */
        int paragraphLengthDefaultTemp = 0;
        if (paragraphWay == 1) {
            String paragraphLength = tvParagraphLength.getText().toString();
            if (TextUtils.isEmpty(paragraphLength)) {
                TubeToast.show(getString(R.string.paragraph_length_cannot_empty));
                return;
            }
            paragraphLengthDefaultTemp = Integer.parseInt(paragraphLength);
            if (paragraphLengthDefaultTemp < consumableTypeBean.getParagraphLengthMin()) {
                TubeToast.show(getString(R.string.paragraph_length_min_tip) + consumableTypeBean.getParagraphLengthMin());
                return;
            } else if (paragraphLengthDefaultTemp > consumableTypeBean.getParagraphLengthMax()) {
                TubeToast.show(getString(R.string.paragraph_length_max_tip) + consumableTypeBean.getParagraphLengthMax());
                return;
            } else if (checkParagraph && labelTemplateStatus == 1 && labelTemplateInfoBean.getConsumablesSpec().equals(consumablesSpec) && paragraphLengthDefaultTemp < userTemplateParagraphMax) {//！判断一下当前设置当段长，如果小于模板的最大长度，给个提示
                DialogUtils.showConfirmDialog(getActivity(), R.string.attention, getString(R.string.fix_paragraph_check_tip, userTemplateParagraphMax), R.string.cancel, R.string.carry_on, new DialogUtils.OnSelectedListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        createOrUpdateLabelTemplate(checkConsumable, false);
                    }
                });
                return;
            }
        } else {
            // Auto mode ignores the shown length and its range checks and uses the spec's default
            // as the width.
            paragraphLengthDefaultTemp = selectedConsumablesSpecLabe.getParagraphLengthDefault();
        }

        /**
         * 空白区
         */
        int blankArreaTmp = 0;
        String blankAreaDefault = tvBlank.getText().toString();
        if (TextUtils.isEmpty(blankAreaDefault)) {
            TubeToast.show(getString(R.string.blank_cannot_empty));
            return;
        }
        blankArreaTmp = Integer.parseInt(blankAreaDefault);
        if (blankArreaTmp < consumableTypeBean.getBlankAreaMin()) {
            TubeToast.show(getString(R.string.blank_length_min_tip) + consumableTypeBean.getBlankAreaMin());
            return;
        } else if (blankArreaTmp > consumableTypeBean.getBlankAreaMax()) {
            TubeToast.show(getString(R.string.blank_length_max_tip) + consumableTypeBean.getBlankAreaMax());
            return;
        }

        // Only fixed mode needs the length to exceed twice the blank. For example, a blank of 5
        // needs a length of 11 or more.
        if (paragraphWay == 1 && paragraphLengthDefaultTemp <= blankArreaTmp * 2) {
            TubeToast.show(getString(R.string.paragraph_tip));
            return;
        }

        // The template width is the paragraph length chosen above.
        int width = paragraphLengthDefaultTemp;
        int machineId = selectedMachineId;
        int consumableTypeId = consumableTypeBean.getId();
        String consumablesType = consumableTypeBean.getConsumablesType();
        int maxConcentration = consumableTypeBean.getMaxConcentration();
        int minConcentration = consumableTypeBean.getMinConcentration();

        int paragraphLengthMax = consumableTypeBean.getParagraphLengthMax();
        int paragraphLengthMin = consumableTypeBean.getParagraphLengthMin();
        int blankAreaMax = consumableTypeBean.getBlankAreaMax();
        int blankAreaMin = consumableTypeBean.getBlankAreaMin();

        String consumablesSpecId = selectedConsumablesSpecLabe.getId();
        float upLowBlankArea = selectedConsumablesSpecLabe.getUpLowBlankArea();
        //标签高度：可用打印高度 + 2* 标签上下空白
        float height = selectedConsumablesSpecLabe.getEffictivePrintHeight() + 2 * upLowBlankArea;
        float fontSize = selectedConsumablesSpecLabe.getFontSize();
        int instruct = selectedConsumablesSpecLabe.getInstruct();
        int blankAreaDefaultTemp = blankArreaTmp;

        Intent intent = new Intent();
        // New mode builds a fresh bean with a random template id and template type 0. Attribute
        // mode edits the static bean in place.
        if (labelTemplateStatus == 0) {
            //0 新建
            labelTemplateInfoBean = new LabelTemplateInfoBean();
            String templateId = Label.randomTemplateId();
            labelTemplateInfoBean.setTemplateId(templateId);
            //新建模板
            labelTemplateInfoBean.setTemplateType(0);//0 自建模板
        }

        labelTemplateInfoBean.setMachineId(machineId);
        labelTemplateInfoBean.setMachineName(machineName);
        labelTemplateInfoBean.setTemplateName(templateName);
        labelTemplateInfoBean.setTemplateWidth(width);
        labelTemplateInfoBean.setTemplateHeight(height);
        labelTemplateInfoBean.setBlankArea(blankAreaDefaultTemp);
        labelTemplateInfoBean.setUpLowBlankArea(upLowBlankArea);
        // Stores the spec's default length separately from the width, which may hold a fixed
        // custom length.
        labelTemplateInfoBean.setParagraphLengthDefault(selectedConsumablesSpecLabe.getParagraphLengthDefault());
        labelTemplateInfoBean.setParagraphLengthMax(paragraphLengthMax);
        labelTemplateInfoBean.setParagraphLengthMin(paragraphLengthMin);
        labelTemplateInfoBean.setBlankAreaMax(blankAreaMax);
        labelTemplateInfoBean.setBlankAreaMin(blankAreaMin);
        labelTemplateInfoBean.setParagraphWay(paragraphWay);
        labelTemplateInfoBean.setConsumableTypeId(consumableTypeId);
        labelTemplateInfoBean.setConsumablesType(consumablesType);
        labelTemplateInfoBean.setConsumablesSpecId(consumablesSpecId);
        //！如果修改了耗材
        if (labelTemplateStatus == 1) {
            // This comparison must come before setConsumablesSpec below, which overwrites the old
            // spec it reads.
            if (!labelTemplateInfoBean.getConsumablesSpec().equals(consumablesSpec)) {
                //更改了耗材规格，通知编辑界面
                intent.putExtra("isChangedConsumablesSpec", true);
            }
        }
        labelTemplateInfoBean.setConsumablesSpec(consumablesSpec);
        labelTemplateInfoBean.setEffictivePrintHeight(selectedConsumablesSpecLabe.getEffictivePrintHeight());
        labelTemplateInfoBean.setMaxConcentration(maxConcentration);
        labelTemplateInfoBean.setMinConcentration(minConcentration);
        labelTemplateInfoBean.setFontSize(fontSize);
        labelTemplateInfoBean.setInstruct(instruct);
        labelTemplateInfoBean.setShowPrintPage(false);

        // Hands the bean to the editor screen in both modes.
        TubePrinterLabelEditActivity.setLabelTemplateBean(labelTemplateInfoBean);
        // New mode stamps the current template version, clears the editor's templateData, and
        // opens the editor while this screen stays open. Attribute mode returns RESULT_OK (-1)
        // with the intent, which carries isChangedConsumablesSpec when the spec changed, and
        // finishes.
        if (labelTemplateStatus == 0) {
            //新建模板写入当前模板版本
            labelTemplateInfoBean.setTemplateVersion(PrinterHelper.TEMPLATE_VERSION);

            //跳转到模板编辑界面
            TubePrinterLabelEditActivity.templateData = null;
            intent.setClass(this, TubePrinterLabelEditActivity.class);
            startActivity(intent);
        } else {
            setResult(-1, intent);
            ActivityStack.getManager().finishActivity(this);
        }
    }

    /**
     * 查询用户所有模板
     */
    private int queryUserTemplateParagraphMax() {
        int templateWidthMax = 0;
        List<TubeLabel> tubeLabels = LabelDbManager.queryAllLabels();
        if (tubeLabels != null && tubeLabels.size() > 0) {
            for (int i = 0; i < tubeLabels.size(); i++) {
                TubeLabel label = tubeLabels.get(i);
                if (label.elements.size() > 0) {
                    templateWidthMax = Math.max(templateWidthMax, (int) Math.ceil(label.Width));
                }
            }
        }
        return templateWidthMax;
    }

    /**
     * 验证与选择的耗材是否一致
     */
    private boolean checkSelectConsumables() {
        Logger2.info("currentDeviceConsumableSpecType:" + currentDeviceConsumableSpecType + ",选择：" + consumableTypeBean.getId());
        // Without a usable device reading the choice cannot be compared, so it passes.
        if (currentDeviceConsumableSpecType == -1) {
            //!针对当前设备未连接成功，可以模板，不用提示，直接返回成功
            return true;
        }
        // The device's raw spec code matching the selected spec's instruct means they agree.
        if (currentDeviceConsumableSpecType == selectedConsumablesSpecLabe.getInstruct()) {
            return true;
        }
        // When the device reports 255 or a value below 1, only types whose id minus 200 is 1 or 3
        // pass; any other type gets the type-differs dialog.
        if (currentDeviceConsumableType == 255 || currentDeviceConsumableType < 1) {
            boolean consumableTypeAllowed = false;
            switch (consumableTypeBean.getId() - 200) {
                case 1:
                case 3:
                    consumableTypeAllowed = true;
                    break;
            }
            if (consumableTypeAllowed) {
                return true;
            } else {
                DialogUtils.showConfirmDialog(this, R.string.tip, R.string.consumable_type_diff, R.string.cancel, R.string.carry_on,
                        new DialogUtils.OnSelectedListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                createOrUpdateLabelTemplate(false, true);
                            }
                        });
                return false;
            }
        }
        //设备耗材与所选耗材不一致时提示
        DialogUtils.showConfirmDialog(this, R.string.tip, currentDeviceConsumableType == (consumableTypeBean.getId() - 200) ? R.string.consumable_spac_labe_diff : R.string.consumable_type_diff, R.string.cancel, R.string.carry_on,
                new DialogUtils.OnSelectedListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        createOrUpdateLabelTemplate(false, true);
                    }
                });
        return false;
    }

    /**
     * 读取打印机管型状态
     */
    private int readDeviceConsumable() {
        TubePrintJob printJob = (TubePrintJob) BasePrinter.getCurrentPrinter();
        byte[] bytes = printJob.queryConsumablesTypeSpec();
        if (bytes != null && bytes.length == 2) {
            //耗材类型
            byte resultTmp = bytes[1];
            // Masking reads the byte as unsigned 0 to 255, so a signed -1 becomes 255.
            int spec = resultTmp & 0xFF;
            currentDeviceConsumableSpecType = spec;
            Logger2.info("耗材类型:" + spec);
            if (spec != 255) {
                // Groups spec codes: 0-2 become 2, 3-7 become 1, 8-11 become 3, and 12 becomes 4.
                // Any other code except 255 resets both fields to -1, as if there were no reading.
                switch (spec) {
                    case 0:
                    case 1:
                    case 2:
                        currentDeviceConsumableType = 2;
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        currentDeviceConsumableType = 1;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        currentDeviceConsumableType = 3;
                        break;
                    case 12:
                        currentDeviceConsumableType = 4;
                        break;
                    default:
                        Logger2.info("未匹配的耗材类型");
                        currentDeviceConsumableType = -1;
                        currentDeviceConsumableSpecType = -1;
                        break;
                }
            } else {
                currentDeviceConsumableType = 255;
            }
        }
        // For example, a reply byte of 0xFF stores 255 and returns 0, and a byte of 4 stores group
        // 1 and returns 1.
        return Math.max(currentDeviceConsumableType == 255 ? 0 : currentDeviceConsumableType, 0);
    }

    /**
     * Selects the spec whose instruct equals the device's raw code, overriding the default or
     * template spec and resetting the paragraph length to that spec's default; with no match the
     * selection stays as it was.
     */
    private void chooseDeviceConsumablesSpec() {
        if (currentDeviceConsumableSpecType == -1) {
            return;
        }
        if (consumablesSpecLabelList == null) {
            return;
        }
        for (ConsumableTypeBean.PutyTubeConsumablesSpecListDTO datum : consumablesSpecLabelList) {
            if (datum.getInstruct() == currentDeviceConsumableSpecType) {
                selectedConsumablesSpecLabe = datum;
                tvParagraphLength.setText(String.valueOf(selectedConsumablesSpecLabe.getParagraphLengthDefault()));
                tvChooseConsumablesSpec.setText(selectedConsumablesSpecLabe.getConsumablesSpec());
                return;
            }
        }
    }

    /**
     * 选择耗材
     */
    private void chooseConsumableType(int consumableTypeId) {
        consumablesSpecLabelList.clear();
        for (int i = 0; i < consumableTypeBeans.size(); i++) {
            consumableTypeBean = consumableTypeBeans.get(i);
            if (consumableTypeId == consumableTypeBean.getId()) {
                if (!echoTemplateData) {
                    // Non-echo mode resets the blank to the type's default; echo mode keeps the
                    // template's value.
                    tvBlank.setText(String.valueOf(consumableTypeBean.getBlankAreaDefault()));
                }
                List<ConsumableTypeBean.PutyTubeConsumablesSpecListDTO> putyTubeConsumablesSpecList = consumableTypeBean.getPutyTubeConsumablesSpecList();
                consumablesSpecLabelList.addAll(putyTubeConsumablesSpecList);
                SpecTypeChanged = true;
                if (consumablesSpecLabelList == null || consumablesSpecLabelList.size() <= 0) {
                    TubeToast.show(R.string.consumables_spec_empty_data_tip);
                    tvParagraphLength.setText(String.valueOf(0));
                    tvChooseConsumablesSpec.setText("");
                    selectedConsumablesSpecLabe = null;
                } else {
                    //默认位置
                    int defaultInstractIndex = 0;
                    for (int j = 0; j < consumablesSpecLabelList.size(); j++) {
                        if (consumablesSpecLabelList.get(j).getIsDefault() == 1) {
                            defaultInstractIndex = j;
                            break;
                        }
                    }

                    if (echoTemplateData) {
                        //匹配模板保存的耗材规格
                        for (int j = 0; j < consumablesSpecLabelList.size(); j++) {
                            // Spec ids are strings, so equals is used rather than ==.
                            if (consumablesSpecLabelList.get(j).getId().equals(labelTemplateInfoBean.getConsumablesSpecId())) {
                                selectedConsumablesSpecLabe = consumablesSpecLabelList.get(j);
                                break;
                            }
                            // This fallback fires only on the last iteration without a match, so
                            // the default spec is chosen only when the template's spec id is
                            // absent.
                            if (j == consumablesSpecLabelList.size() - 1) {
                                //这是不存在的话
                                selectedConsumablesSpecLabe = consumablesSpecLabelList.get(defaultInstractIndex);
                            }
                        }
                    } else {
                        //默认选中默认规格
                        selectedConsumablesSpecLabe = consumablesSpecLabelList.get(defaultInstractIndex);
                    }
                    // Echo mode keeps the template-derived length; otherwise the selected spec's
                    // default is shown.
                    if (!echoTemplateData) {
                        tvParagraphLength.setText(String.valueOf(selectedConsumablesSpecLabe.getParagraphLengthDefault()));
                    }
                    tvChooseConsumablesSpec.setText(selectedConsumablesSpecLabe.getConsumablesSpec());
                }
                break;
            }
        }

    }

    /**
     * Returns the distinct type ids in server order. For example, [201, 203, 201] gives [201,
     * 203].
     */
    private List<Integer> getConsumableTypeIds(List<ConsumableTypeBean> typeList) {
        List<Integer> typeIds = new ArrayList<>();
        for (ConsumableTypeBean consumableTypeBean : typeList) {
            int id = consumableTypeBean.getId();
            if (!typeIds.contains(id)) {
                typeIds.add(id);
            }
        }
        return typeIds;
    }


    /**
     * 获取耗材
     */
    private void getConsumableTypeByType(int typeId) {
        Logger2.info("getConsumableTypeByType:" + typeId);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "tubeTemplate.TubeConsumablesSpec.get");
        params.put("machineId", selectedMachineId + "");
        ApiClient.post(this, true, false,
                "GetTubeConsumablesSpecBy" + selectedMachineId, params, "", new ResponseCallback<List<ConsumableTypeBean>>() {
                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<ConsumableTypeBean>> response) {
                        loadingDialog.dismiss();
                        try {
                            if (response.isSuccess()) {
                                consumableTypeBeans = response.getData();
                                // With null data the list becomes empty, so
                                // consumableTypeIds.get(0) throws and the catch below only logs
                                // it, leaving no type selected.
                                if (consumableTypeBeans == null) {
                                    consumableTypeBeans = new ArrayList<>();
                                }
                                //耗材id列表
                                List<Integer> consumableTypeIds = getConsumableTypeIds(consumableTypeBeans);
                                //默认显示第一种
                                int selectedId = typeId;
                                boolean contains = consumableTypeIds.contains(selectedId);
                                if (!contains) {
                                    selectedId = consumableTypeIds.get(0);
                                }
                                chooseConsumableType(selectedId);
                                // chooseConsumableType leaves consumableTypeBean on the type with selectedId.
                                tvConsumableType.setText(consumableTypeBean.getConsumablesType());
                                chooseDeviceConsumablesSpec();
                            } else {
                                // A non-success response shows the server code and description and
                                // leaves the current selection as it was.
                                ErrorCodeToaster.show(TubePrinterTemplateAttributeActivity.this, response.getCode(), response.getDesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                        }
                    }

                    @Override
                    public void callBackWhenFail(String error) {
                        // A failed request shows the error and closes the loading dialog opened in
                        // initView.
                        TubeToast.show(error);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Makes the root layout focusable in touch mode and gives it focus, which takes focus off the
     * name field.
     */
    private void clearSearchTextFocus() {
        layoutRoot.setFocusable(true);
        layoutRoot.setFocusableInTouchMode(true);
        layoutRoot.requestFocus();
    }

    /**
     * Shared by all instances: set before launch, and replaced by a fresh bean when saving in new
     * mode. Its null state at initData decides the screen mode.
     */
    private static LabelTemplateInfoBean labelTemplateInfoBean;

    /**
     * Must be called before this screen starts for the template to be edited; passing null or
     * skipping the call opens new mode.
     */
    public static void setLableTempalteBean(LabelTemplateInfoBean lableTempalteBeanTmp) {
        labelTemplateInfoBean = lableTempalteBeanTmp;
    }

}
