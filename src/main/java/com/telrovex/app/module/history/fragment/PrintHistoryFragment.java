/*
 * Lists the print-history templates stored in TemplateCache and lets the user open, print, select
 * or delete them. getTemplateData reads each cached JSON string and parses it into a plain or tube
 * label model, depending on the current theme. It copies the fields into a TubeTemplateInfoBean,
 * keeps only beans whose series matches the printer, sorts them and appends them to the adapter.
 * editList switches a management mode in which item clicks toggle template ids in the adapter's
 * hashSet; the select-all checkbox and delete button act on that set. Outside that mode, clicks
 * route by theme to a details screen, the tube printer editor or updateTemplate, which fills an
 * editor intent.
 */
package com.telrovex.app.module.history.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.database.table.TubeLabelTemplateModel;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.HistoricalRecordsActivityYY;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.history.adapter.PrintAndHistoryAdapter;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.utils.TubeUtil;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Item data and the selection set live in the adapter, so every change to the list or to the set
 * is followed by notifyDataSetChanged.
 */
public class PrintHistoryFragment extends BaseFragment {
    Button btnDelete;
    CheckBox cbCheckBox;
    RecyclerView rvRecyclerView;
    SwipeRefreshLayout srlRefreshLayout;
    RelativeLayout rlEditList;
    private HistoryRecordingFragment fatherFragment;
    /**
     * When set, updateTemplate hands the chosen template back to this host activity as a result
     * instead of starting a new editor.
     */
    private HistoricalRecordsActivityYY fatherActivityYY;
    //是否为管理模式,弹出编辑框, 删除模板才可显示
    public boolean isAdministration = false;

    /**
     * Holds the displayed beans, the hashSet of selected template ids and the isDelete flag that
     * editList toggles.
     */
    private PrintAndHistoryAdapter printAndHistoryAdapter;
    /**
     * Inflated once in initViews and reused whenever the list becomes empty after loading or
     * deleting.
     */
    private View emptyView;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_print_history;
    }

    @Override
    protected void initData() {
        getTemplateData();
        Logger2.info("test", "PrintHistoryFragment");
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; the fragment receives EventMessage posts only
        // between these two calls.
        EventBus.getDefault().register(this);
        // These views are looked up by hand; only the delete button's click is wired through the
        // generated binding class.
        rvRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_recycler_view);
        srlRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.srl_refresh_layout);
        cbCheckBox = (CheckBox) getView().findViewById(R.id.cb_check_box);
        btnDelete = (Button) getView().findViewById(R.id.btn_delete);
        rlEditList = (RelativeLayout) getView().findViewById(R.id.rl_edit_list);

        initRecyclerView();
        cbCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking adds the id of every loaded item to the selection; unchecking empties
                // the set, so select-all never keeps a partial selection.
                if (cbCheckBox.isChecked()) {
                    for (int i = 0; i < printAndHistoryAdapter.getData().size(); i++) {
                        printAndHistoryAdapter.hashSet.add(printAndHistoryAdapter.getData().get(i).getTemplate_id());
                    }
                    cbCheckBox.setText(R.string.unselect_all);
                } else {
                    printAndHistoryAdapter.hashSet.clear();
                    cbCheckBox.setText(R.string.select_all);
                }
                printAndHistoryAdapter.notifyDataSetChanged();
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.listview_empty_view, null);
    }

    private void initRecyclerView() {
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.printAndHistoryAdapter = new PrintAndHistoryAdapter(getActivity(),
                false, R.layout.listview_item_print_and_history, false);
        rvRecyclerView.setAdapter(this.printAndHistoryAdapter);
        printAndHistoryAdapter.setEnableLoadMore(false);
        srlRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));

        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getTemplateData appends with addData, so the old rows and selection are cleared
                // first; otherwise a pull would duplicate every record.
                printAndHistoryAdapter.getData().clear();
                printAndHistoryAdapter.hashSet.clear();
                cbCheckBox.setChecked(false);
                cbCheckBox.setText(R.string.select_all);
                printAndHistoryAdapter.notifyDataSetChanged();
                printAndHistoryAdapter.loadMoreEnd();
                getTemplateData();
            }
        });

        printAndHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In management mode a tap toggles the item's id in the selection instead of
                // opening it.
                TemplateGet.DataBean model = printAndHistoryAdapter.getItem(position);
                if (isAdministration) {
                    if (printAndHistoryAdapter.hashSet.contains(model.getTemplate_id())) {
                        printAndHistoryAdapter.hashSet.remove(model.getTemplate_id());
                    } else {
                        printAndHistoryAdapter.hashSet.add(model.getTemplate_id());
                    }
                    printAndHistoryAdapter.notifyDataSetChanged();

                    // The checkbox mirrors whether all rows are selected, e.g. three rows with
                    // three ids in the set shows it checked with the unselect text.
                    if (printAndHistoryAdapter.hashSet.size() == printAndHistoryAdapter.getData().size()) {
                        cbCheckBox.setChecked(true);
                        cbCheckBox.setText(R.string.unselect_all);
                    } else {
                        cbCheckBox.setChecked(false);
                        cbCheckBox.setText(R.string.select_all);
                    }
                } else {
                    // AppTheme and WireMarkMachineTheme open the details screen; every other theme
                    // goes straight to the editor without the print page.
                    int currentTheme = PrinterPreferences.getTheme();
                    if (currentTheme == R.style.AppTheme || currentTheme == R.style.WireMarkMachineTheme) {
                        pushToTemplateDetailsActivity(model);
                    } else {
                        updateTemplate(model, false);
                    }
                }
            }
        });
        printAndHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child view's tap prints: tube templates go to the tube editor, all others to
                // the editor with isShowPrintPage set to true.
                if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                    printTubeTemplate(printAndHistoryAdapter.getItem(position));
                } else {
                    updateTemplate(printAndHistoryAdapter.getItem(position), true);
                }
            }
        });
    }

    /**
     * Builds a tube label template and passes it to TubePrinterLabelEditActivity through static
     * fields, which must be assigned before startActivity.
     */
    private void printTubeTemplate(TemplateGet.DataBean selectModel) {
        // The cast holds for items loaded here, because getTemplateData creates a
        // TubeTemplateInfoBean for every record.
        TubeTemplateInfoBean templateInfoBean = (TubeTemplateInfoBean) selectModel;
        LabelTemplateInfoBean tubeTemplateBean =
                TubeUtil.convertTubeTemplate(getActivity(),
                        0, true, templateInfoBean);
        TubePrinterLabelEditActivity.templateData = templateInfoBean.getTemplateTubeParagraph();
        Intent intent = new Intent(getActivity(), TubePrinterLabelEditActivity.class);
        TubePrinterLabelEditActivity.setLabelTemplateBean(tubeTemplateBean);
        startActivity(intent);
    }

    private void pushToTemplateDetailsActivity(TemplateGet.DataBean selectModel) {
        Intent intent = new Intent(getContext(), TemplateDetailsActivity.class);
        // The whole bean is passed as a JSON string in a static field rather than as an intent
        // extra; actionType 2 goes along as an extra.
        intent.putExtra("actionType", 2);
        TemplateDetailsActivity.templateData = gson.toJson(selectModel);
        startActivity(intent);
    }

    //删除勾选的模板
    void deleteTemplate() {
        for (String templateId : printAndHistoryAdapter.hashSet) {
            TemplateGet.DataBean model = printAndHistoryAdapter.getItem(templateId);
            if (model == null) {
                continue;
            }
            if (TemplateCache.deleteHistoryTemplateData(model.getTemplate_id())) {
                printAndHistoryAdapter.getData().remove(model);
                printAndHistoryAdapter.notifyDataSetChanged();
                if (printAndHistoryAdapter.getData().size() <= 0) {
                    printAndHistoryAdapter.setEmptyView(emptyView);
                }
            }
        }
    }

    /**
     * Flips management mode, shows or hides the edit bar and the adapter's delete state, and
     * returns the new mode so the caller can update its own controls.
     */
    public boolean editList() {
        this.isAdministration = !this.isAdministration;
        if (this.isAdministration) {
            this.rlEditList.setVisibility(View.VISIBLE);
            this.printAndHistoryAdapter.isDelete = true;
        } else {
            this.rlEditList.setVisibility(View.GONE);
            this.printAndHistoryAdapter.isDelete = false;
        }
        this.printAndHistoryAdapter.notifyDataSetChanged();
        return this.isAdministration;
    }

    /**
     * Appends the cached history to the adapter without clearing it, so callers clear first. When
     * the cache returns null, nothing is added, but the spinner still stops and the empty view is
     * set.
     */
    void getTemplateData() {
        ArrayList<String> dataList = TemplateCache.getHistoryTemplateDataList();
        if (dataList != null) {
            new Gson();
            ArrayList<TemplateGet.DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                String dataString = dataList.get(i);
                TubeTemplateInfoBean dataBean = new TubeTemplateInfoBean();
                LabelTemplateModel model;
                // The theme decides the stored format: wire-mark records are parsed as
                // TubeLabelTemplateModel and also carry the tube-only fields copied below.
                if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                    TubeLabelTemplateModel tubeModel = JSON.parseObject(dataString, TubeLabelTemplateModel.class);
                    model = tubeModel;
                    dataBean.setConsumablesTypeId(tubeModel.getConsumablesTypeId());
                    // The spec id is stored as a string and parsed here; a missing or non-numeric
                    // value leaves it unset.
                    try {
                        dataBean.setConsumablesSpecId(Integer.parseInt(tubeModel.getConsumablesSpecId()));
                    } catch (NumberFormatException e) {
                    }
                    dataBean.setConsumablesSpec(tubeModel.getConsumablesSpec());
                    dataBean.setFullParagraphLength(tubeModel.getFullParagraphLength());
                    dataBean.setFullParagraphBlankArea(tubeModel.getFullParagraphBlankArea());
                    dataBean.setEffictivePrintHeight(tubeModel.getEffictivePrintHeight());
                    dataBean.setFontSize(tubeModel.getFontSize());
                    dataBean.setInstruct(tubeModel.getInstruct());
                    dataBean.setBlankAreaMin(tubeModel.getBlankAreaMin());
                    dataBean.setBlankAreaMax(tubeModel.getBlankAreaMax());
                    dataBean.setParagraphLengthDefault(tubeModel.getParagraphLengthDefault());
                    dataBean.setParagraphLengthMin(tubeModel.getParagraphLengthMin());
                    dataBean.setParagraphLengthMax(tubeModel.getParagraphLengthMax());
                    dataBean.setUpLowBlankArea(tubeModel.getUpLowBlankArea());
                    dataBean.setMaxConcentration(tubeModel.getMaxConcentration());
                    dataBean.setMinConcentration(tubeModel.getMinConcentration());
                    dataBean.setTemplateTubeParagraph(tubeModel.getTemplateTubeParagraph());
                } else {
                    model = JSON.parseObject(dataString, LabelTemplateModel.class);
                }
                // The stored lid becomes template_id, the key used by the selection set and by
                // deleteTemplate.
                dataBean.setTemplate_id(model.getLid());
                dataBean.setContent(model.getContent());
                dataBean.setTemplate_name(model.getTemplate_name());
                dataBean.setBackground_image(model.getBackground_image());
                // Numeric fields are stored as strings here; updateTemplate parses them back and
                // falls back to "0" for non-numeric text.
                dataBean.setWidth(String.valueOf(model.getWidth()));
                dataBean.setHeight(String.valueOf(model.getHeight()));
                dataBean.setSeries(model.series);
                dataBean.setOffset_x(model.offsetX);
                dataBean.setOffset_y(model.offsetY);
                dataBean.setPreview_image(model.getPreview_image());
                dataBean.setPrint_direction(model.getPrint_direction());
                dataBean.setPrint_speed(String.valueOf(model.getPrintSpeed()));
                dataBean.setPrint_concentration(String.valueOf(model.getPrintDestiny()));
                dataBean.setPaper_type(String.valueOf(model.getPaper_type()));
                dataBean.setTailDirection(String.valueOf(model.getTailDirection()));
                dataBean.setTailLength(String.valueOf(model.getTailLength()));
                dataBean.setCableLabel(model.getCableLabel());
                dataBean.setAdaptationModel(String.valueOf(model.getAdaptation_model()));
                dataBean.setLocal(true);
                dataBean.setBase64(model.getBase64());
                dataBean.setArrayModel(model.getArrayModel());
                dataBean.setMirrorLabelType(model.getMirrorLabelType());
                dataBean.setRfidMode(model.getRfidMode());
                dataBean.setRfidDataMode(model.getRfidDataMode());
                dataBean.setRfidContent(model.getRfidContent());
                dataBean.setRfidDataStep(model.getRfidDataStep());
                dataBean.setRfidDataSourceColName(model.getRfidDataSourceColName());
                dataBean.settExcelState(model.gettExcelState());
                dataBean.settExcelName(model.gettExcelName());
                dataBean.settExcelContent(model.gettExcelContent());
                dataBean.setRfidDataSourceColIndex(model.getRfidDataSourceColIndex());
                dataBean.setUpdateTime(model.updateTime);
                dataBean.setFixedLength(model.fixedLength);
                dataBean.setBlankArea(model.blankArea);
                dataBean.setAlignment(model.alignment);
                dataBean.setTemplateVersion(model.templateVersion);
                dataBean.setConsumableIdentification(model.consumableIdentification);
                //模板适用型号
                if (TextUtils.isEmpty(dataBean.getSeries()) ||
                        ArrayUtils2.containsValue(dataBean.getSeries().split(","), PrinterPreferences.getSeriesId())) {
                    dataBeans.add(dataBean);
                }
            }
            //按更新时间从新到旧排序
            Collections.sort(dataBeans, new Comparator<TemplateGet.DataBean>() {
                // Comparing o2 to o1 reverses the natural order of updateTime.
                @Override
                public int compare(TemplateGet.DataBean o1, TemplateGet.DataBean o2) {
                    return o2.getUpdateTime().compareTo(o1.getUpdateTime());
                }
            });
            // Sorting happens on the new batch only; rows already in the adapter stay ahead of it.
            printAndHistoryAdapter.addData(dataBeans);
        }
        printAndHistoryAdapter.notifyDataSetChanged();
        srlRefreshLayout.setRefreshing(false);
        printAndHistoryAdapter.loadMoreEnd();
        // Checked after the null branch too, so an absent cache still shows the empty view.
        if (printAndHistoryAdapter.getData().size() <= 0) {
            printAndHistoryAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Delivered on the main thread, so it can touch the checkbox and adapter directly; it resets
     * the whole selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage message) {
        if (message.type == "CLEAR_CHECK_STATE_ACTION") {
            cbCheckBox.setChecked(false);
            cbCheckBox.setText(R.string.select_all);
            printAndHistoryAdapter.hashSet.clear();
            printAndHistoryAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the editor or details screens show up when
        // returning.
        refreshData();
    }

    @OnClick(R.id.btn_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // With nothing selected the delete button does nothing and no dialog appears.
                if (printAndHistoryAdapter.hashSet.isEmpty()) {
                    return;
                }
                // The prompt is built as prefix + count + suffix, e.g. three selected ids put 3
                // between the two strings.
                new CancelConfirmDialog(getActivity(), "",
                        getString(R.string.do_you_want_to_delete) + printAndHistoryAdapter.hashSet.size() +
                                getString(R.string.n_tabelTile), getString(R.string.cannot_be_restored),
                        new CancelConfirmDialog.ConfirmOnlyListener() {
                            @Override
                            public void onClickListener() {
                                // After deleting, only the checkbox is reset here; the ids stay in
                                // the adapter's hashSet.
                                deleteTemplate();
                                cbCheckBox.setChecked(false);
                                cbCheckBox.setText(R.string.select_all);
                            }
                        });
                break;

        }
    }

    void refreshData() {
        // Clears the rows before loading because getTemplateData appends; the spinner is started
        // here and stopped at the end of that load.
        printAndHistoryAdapter.getData().clear();
        printAndHistoryAdapter.notifyDataSetChanged();
        srlRefreshLayout.setRefreshing(true);
        getTemplateData();
    }

    /**
     * Accepts an optional minus sign, digits and an optional fraction: "-12" and "3.5" pass, while
     * "", "1e3" and "12a" fail.
     */
    boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        //整数和小数
        return str.matches("-?[0-9]+(\\.[0-9]+)?");
    }

    /**
     * Fills an editor intent from the bean, replacing empty or non-numeric fields with "0". It
     * then starts the editor, or, when hosted by HistoricalRecordsActivityYY, returns the intent
     * as that activity's result. A null model does nothing.
     */
    void updateTemplate(TemplateGet.DataBean model, boolean isShowPrintPage) {
        if (model == null) {
            return;
        }

        Intent intent;
        // AppTheme uses NewActivity with content and background in static fields. Other themes use
        // NewActivityYY, whose background travels as an extra.
        if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("templateNameString", model.getTemplate_name());
            NewActivity.templateData = model.getContent();
            NewActivity.backgroundImage = model.getBackground_image();
        } else {
            if (fatherActivityYY == null) {
                intent = new Intent(getActivity(), NewActivityYY.class);
            } else {
                // In result mode the host's own intent is reused, so extras it already holds are
                // kept and overwritten by the ones set below.
                intent = getActivity().getIntent();
            }
            intent.putExtra("templateNameString", model.getTemplate_name());
            NewActivityYY.templateData = model.getContent();
            intent.putExtra("background_image", model.getBackground_image());
        }

        intent.putExtra("lid", model.getTemplate_id());
        intent.putExtra("folderId", model.getFolderId());

        String width = model.getWidth();
        if (TextUtils.isEmpty(width) || !isInteger(width)) {
            width = "0";
        }
        String height = model.getHeight();
        if (TextUtils.isEmpty(height) || !isInteger(height)) {
            height = "0";
        }

        // Q1 and YY themes receive float sizes plus actionType 4; other themes get truncated ints,
        // e.g. width "50.8" becomes 50.8f versus 50.
        if (PrinterPreferences.getTheme() == R.style.Q1Theme || PrinterPreferences.getTheme() == R.style.YYTheme) {
            intent.putExtra("templateWidthInt", Float.valueOf(width));
            intent.putExtra("templateHeightInt", Float.valueOf(height));
            intent.putExtra("actionType", 4);
        } else {
            intent.putExtra("templateWidthInt", Float.valueOf(width).intValue());
            intent.putExtra("templateHeightInt", Float.valueOf(height).intValue());
        }

        String print_direction = model.getPrint_direction();
        if (TextUtils.isEmpty(print_direction) || !isInteger(print_direction)) {
            print_direction = "0";
        }
        intent.putExtra("printDirectInt", Integer.valueOf(print_direction));

        String paper_type = model.getPaper_type();
        if (TextUtils.isEmpty(paper_type) || !isInteger(paper_type)) {
            paper_type = "0";
        }
        intent.putExtra("pageTypeInt", Integer.valueOf(paper_type));

        String adaptationModel = model.getAdaptationModel();
        if (TextUtils.isEmpty(adaptationModel) || !isInteger(adaptationModel)) {
            adaptationModel = "0";
        }

        // An empty or missing arrayModel is replaced on the bean by a one-element array from
        // adaptationModel, e.g. "2" gives {2}.
        if (model.getArrayModel() == null || model.getArrayModel().length <= 0) {
            model.setArrayModel(new int[]{Integer.valueOf(adaptationModel)});
        }
        intent.putExtra("arrayModel", model.getArrayModel());

        intent.putExtra("isCableLabelInt", model.getCableLabel());

        String tailDirection = model.getTailDirection();
        if (TextUtils.isEmpty(tailDirection) || !isInteger(tailDirection)) {
            tailDirection = "0";
        }
        intent.putExtra("tailDirectionInt", Integer.valueOf(tailDirection));

        String tailLength = model.getTailLength();
        if (TextUtils.isEmpty(tailLength) || !isInteger(tailLength)) {
            tailLength = "0";
        }
        // Tail length is the only size sent as a double, so "1.5" keeps its fraction.
        intent.putExtra("tailLengthDouble", Double.valueOf(tailLength));

        intent.putExtra("offsetX", model.getOffset_x());
        intent.putExtra("offsetY", model.getOffset_y());
        intent.putExtra("printDestiny", model.getPrint_concentration());
        intent.putExtra("printSpeed", model.getPrint_speed());
        intent.putExtra("tExcelState", model.gettExcelState());
        intent.putExtra("tExcelName", model.gettExcelName());
        // Excel content goes through NewActivity's static field in both theme branches.
        NewActivity.tExcelContent = model.gettExcelContent();
        intent.putExtra("mirrorLabelType", model.getMirrorLabelType());

        intent.putExtra("isRFID", model.getRfidMode());
        intent.putExtra("dataSource", model.getRfidDataMode());
        intent.putExtra("rfidContent", model.getRfidContent());//编码内容
        intent.putExtra("diBian", model.getRfidDataStep());
        intent.putExtra("isShowPrintPage", isShowPrintPage);
        intent.putExtra("fixedLength", model.getFixedLength());
        Logger2.info("fl","history fixedLength:"+model.getFixedLength());
        intent.putExtra("blankArea", model.getBlankArea());
        intent.putExtra("alignment", model.getAlignment());
        //excel源数据选择列
        intent.putExtra("excelSourceColIndex", model.getRfidDataSourceColIndex());
        //模板版本号
        intent.putExtra("templateVersion", model.getTemplateVersion());
        intent.putExtra("consumableIdentification",model.getConsumableIdentification());
        // Start the editor when no host activity was set; otherwise deliver RESULT_OK and finish
        // the host through ActivityStack.
        if (fatherActivityYY == null) {
            startActivity(intent);
        } else {
            getActivity().setResult(Activity.RESULT_OK, intent);
            ActivityStack.getManager().finishActivity(getActivity());
        }
    }

    public void setFatherFragment(HistoryRecordingFragment fragment) {
        this.fatherFragment = fragment;
    }

    /**
     * Setting a host switches updateTemplate into result mode for this fragment.
     */
    public void setFatherActivity(HistoricalRecordsActivityYY activity) {
        this.fatherActivityYY = activity;
    }
}
