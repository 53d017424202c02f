/*
 * A bottom popup for batch-deleting the locally stored label templates. onCreate builds the list
 * and loads it through getTemplateData, then initView wires the select-all checkbox, the row taps,
 * the row checkboxes and the delete button. All of these share one selection state, the adapter's
 * hashSet of template ids. Delete asks for confirmation and then removes each selected template
 * from TemplateCache and from the list. Cancel tells the OnDeleteTemplates callback, if any, so
 * the caller can reload, and then closes the popup.
 */
package com.telrovex.app.module.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.ManagementDialogBinding;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.database.table.TubeLabelTemplateModel;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.module.history.adapter.PrintAndHistoryAdapter;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManagementDialog extends BottomPopupView {
    private ManagementDialogBinding binding;
    private PrintAndHistoryAdapter printAndHistoryAdapter;
    private FragmentActivity activity;
    private OnDeleteTemplates onDeleteTemplates;
    private View emptyView;
    public Gson gson;

    /*********************************以下为onCreate重写处理源码************************/

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.management_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = ManagementDialogBinding.bind(getPopupImplView());
        activity = (FragmentActivity) getContext();
        gson = new Gson();
        initRecentlyPrintedData();
        // Must follow initRecentlyPrintedData: initView attaches the row listeners only when
        // printAndHistoryAdapter already exists, so the opposite order would leave the rows
        // without click handling.
        initView();
    }


    /************************以上为onCreate重写处理源码*********************************/
    public ManagementDialog(Context context, OnDeleteTemplates onDeleteTemplates) {
        super(context);
        // The callback may be null; onCancelClick checks it before calling.
        this.onDeleteTemplates = onDeleteTemplates;
    }

    /**
     * 取消
     *
     * @param view
     */
    private void onCancelClick(View view) {
        // Fires on every cancel, whether or not anything was deleted, so the caller must tolerate
        // reloading with no change.
        if (onDeleteTemplates != null) {
            onDeleteTemplates.onDeleteTemplates();
        }

        dismiss();
    }

    /**
     * 全选
     *
     * @param view
     */
    private void onSelectAllClick(View view) {
        // A CheckBox flips its checked state before its click listener runs, so this value is the
        // state the user just chose, not the previous one.
        boolean isChecked = binding.cbCheckBox.isChecked();
        int colorResId;

        if (isChecked) {
            // Adds the id of every loaded item; since hashSet is a set, ids that were already
            // selected are not duplicated.
            for (int i = 0; i < printAndHistoryAdapter.getData().size(); i++) {
                printAndHistoryAdapter.hashSet.add(printAndHistoryAdapter.getData().get(i).getTemplate_id());
            }
            // AppTheme and WireMarkMachineTheme use R.color.theme and every other theme uses
            // R.color.theme_yy; updateSelectAllState and initView apply the same two-way theme
            // rule.
            colorResId = (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme)
                    ? R.color.theme
                    : R.color.theme_yy;
            binding.cbCheckBoxText.setTextColor(activity.getColor(colorResId));
            binding.cbCheckBoxText.setText(R.string.unselect_all);
        } else {
            printAndHistoryAdapter.hashSet.clear();
            colorResId = R.color.default_text;
            binding.cbCheckBoxText.setTextColor(activity.getColor(colorResId));
            binding.cbCheckBoxText.setText(R.string.select_all);
        }

        // A full refresh is needed so that every row's checkbox is redrawn from the new contents
        // of hashSet.
        printAndHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * 删除选中模板
     */
    private void deleteTemplate() {
        // Items are removed from the adapter data inside this loop, but the loop walks hashSet,
        // not the data list, so there is no concurrent modification. Deleted ids are removed from
        // hashSet after the loop.
        List<String> deletedIds = new ArrayList<>();
        for (String id : printAndHistoryAdapter.hashSet) {
            // An id with no matching item in the current data is skipped and stays in hashSet.
            TemplateGet.DataBean item = printAndHistoryAdapter.getItem(id);
            if (item != null) {
                // The template is removed from the list only when the cache reports a successful
                // delete, so a failed delete leaves both the row and its selection in place.
                boolean deleted = TemplateCache.deleteHistoryTemplateData(item.getTemplate_id());
                if (deleted) {
                    deletedIds.add(id);
                    printAndHistoryAdapter.getData().remove(item);
                    printAndHistoryAdapter.notifyDataSetChanged();
                    // 如果列表没有数据了，显示空视图
                    if (printAndHistoryAdapter.getData().size() <= 0) {
                        // Once the last row is gone, the shared empty view is shown.
                        printAndHistoryAdapter.setEmptyView(emptyView);
                    }
                }
            }
        }
        // Ids whose delete failed or whose item was missing stay selected, so pressing delete
        // again retries only those.
        printAndHistoryAdapter.hashSet.removeAll(deletedIds);
    }

    /**
     * 删除
     *
     * @param view
     */
    private void onDeleteClick(View view) {
        // 如果没有选中任何项，则直接返回
        if (printAndHistoryAdapter.hashSet.isEmpty()) {
            // With nothing selected, no confirmation dialog appears at all.
            return;
        }


        // 显示删除确认对话框
        new CancelConfirmDialog(getActivity(), "", activity.getString(R.string.do_you_want_to_delete) + printAndHistoryAdapter.hashSet.size() + activity.getString(R.string.n_tabelTile), activity.getString(R.string.cannot_be_restored), new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickListener() {
                // Runs only when the user confirms; the count in the message was taken from
                // hashSet before any deletion, e.g. 3 selected reads as three templates even if
                // one later fails.
                deleteTemplate();

                // The header is reset to unchecked even when some deletes failed and their ids
                // remain selected; setChecked does not trigger the click listener, so
                // onSelectAllClick is not called here.
                binding.cbCheckBox.setChecked(false);
                binding.cbCheckBoxText.setTextColor(activity.getColor(R.color.default_text));
                binding.cbCheckBoxText.setText(R.string.select_all);
            }
        });

    }

    /**
     * Reads each stored template as a JSON string and parses it with fastjson, then copies its
     * fields into a TubeTemplateInfoBean. It keeps only the templates that apply to the current
     * series, sorts them newest first and replaces the adapter data. The wire-mark machine theme
     * parses every string as TubeLabelTemplateModel and also copies the tube fields; any other
     * theme parses it as LabelTemplateModel, leaving the tube fields at their defaults.
     */
    private void getTemplateData() {
        List<String> templateList = TemplateCache.getHistoryTemplateDataList();
        // When the cache returns null the adapter data is left as it was, but the refresh spinner
        // is still stopped and the empty view is still applied below.
        if (templateList != null) {
            new Gson();
            List<TemplateGet.DataBean> dataList = new ArrayList<>();


            for (int i = 0; i < templateList.size(); i++) {
                TubeTemplateInfoBean dataBean = new TubeTemplateInfoBean();
                LabelTemplateModel labelTemplateModel;
                if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                    // 线号机
                    labelTemplateModel = JSON.parseObject(templateList.get(i), TubeLabelTemplateModel.class);
                    // The cast is needed to reach the tube getters, because labelTemplateModel is
                    // declared as the base type; it matches the class passed to parseObject on the
                    // previous line.
                    TubeLabelTemplateModel tubeLabelTemplateModel = (TubeLabelTemplateModel) labelTemplateModel;
                    dataBean.setConsumablesTypeId(tubeLabelTemplateModel.getConsumablesTypeId());
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric spec
                    // id, and that template is then listed without one.
                    try {
                        dataBean.setConsumablesSpecId(Integer.parseInt(tubeLabelTemplateModel.getConsumablesSpecId()));
                    } catch (NumberFormatException e) {
                    }
                    dataBean.setConsumablesSpec(tubeLabelTemplateModel.getConsumablesSpec());
                    dataBean.setFullParagraphLength(tubeLabelTemplateModel.getFullParagraphLength());
                    dataBean.setFullParagraphBlankArea(tubeLabelTemplateModel.getFullParagraphBlankArea());
                    dataBean.setEffictivePrintHeight(tubeLabelTemplateModel.getEffictivePrintHeight());
                    dataBean.setFontSize(tubeLabelTemplateModel.getFontSize());
                    dataBean.setInstruct(tubeLabelTemplateModel.getInstruct());
                    dataBean.setBlankAreaMin(tubeLabelTemplateModel.getBlankAreaMin());
                    dataBean.setBlankAreaMax(tubeLabelTemplateModel.getBlankAreaMax());
                    dataBean.setParagraphLengthDefault(tubeLabelTemplateModel.getParagraphLengthDefault());
                    dataBean.setParagraphLengthMin(tubeLabelTemplateModel.getParagraphLengthMin());
                    dataBean.setParagraphLengthMax(tubeLabelTemplateModel.getParagraphLengthMax());
                    dataBean.setUpLowBlankArea(tubeLabelTemplateModel.getUpLowBlankArea());
                    dataBean.setMaxConcentration(tubeLabelTemplateModel.getMaxConcentration());
                    dataBean.setMinConcentration(tubeLabelTemplateModel.getMinConcentration());
                    dataBean.setTemplateTubeParagraph(tubeLabelTemplateModel.getTemplateTubeParagraph());
                } else {
                    labelTemplateModel = JSON.parseObject(templateList.get(i), LabelTemplateModel.class);
                }
                // The id taken from getLid is what the selection set stores and what
                // deleteTemplate passes to TemplateCache.
                dataBean.setTemplate_id(labelTemplateModel.getLid());
                dataBean.setContent(labelTemplateModel.getContent());
                dataBean.setTemplate_name(labelTemplateModel.getTemplate_name());
                dataBean.setBackground_image(labelTemplateModel.getBackground_image());
                // Numeric width, height and print settings are turned into text with
                // String.valueOf, e.g. a width of 40 is stored as "40".
                dataBean.setWidth(String.valueOf(labelTemplateModel.getWidth()));
                dataBean.setHeight(String.valueOf(labelTemplateModel.getHeight()));
                dataBean.setSeries(labelTemplateModel.series);
                dataBean.setOffset_x(labelTemplateModel.offsetX);
                dataBean.setOffset_y(labelTemplateModel.offsetY);
                dataBean.setPreview_image(labelTemplateModel.getPreview_image());
                dataBean.setPrint_direction(labelTemplateModel.getPrint_direction());
                dataBean.setPrint_speed(String.valueOf(labelTemplateModel.getPrintSpeed()));
                dataBean.setPrint_concentration(String.valueOf(labelTemplateModel.getPrintDestiny()));
                dataBean.setPaper_type(String.valueOf(labelTemplateModel.getPaper_type()));
                dataBean.setTailDirection(String.valueOf(labelTemplateModel.getTailDirection()));
                dataBean.setTailLength(String.valueOf(labelTemplateModel.getTailLength()));
                dataBean.setCableLabel(labelTemplateModel.getCableLabel());
                dataBean.setAdaptationModel(String.valueOf(labelTemplateModel.getAdaptation_model()));
                dataBean.setLocal(true);
                dataBean.setBase64(labelTemplateModel.getBase64());
                dataBean.setArrayModel(labelTemplateModel.getArrayModel());
                dataBean.setMirrorLabelType(labelTemplateModel.getMirrorLabelType());
                dataBean.setRfidMode(labelTemplateModel.getRfidMode());
                dataBean.setRfidDataMode(labelTemplateModel.getRfidDataMode());
                dataBean.setRfidContent(labelTemplateModel.getRfidContent());
                dataBean.setRfidDataStep(labelTemplateModel.getRfidDataStep());
                dataBean.setRfidDataSourceColName(labelTemplateModel.getRfidDataSourceColName());
                dataBean.settExcelState(labelTemplateModel.gettExcelState());
                dataBean.settExcelName(labelTemplateModel.gettExcelName());
                dataBean.settExcelContent(labelTemplateModel.gettExcelContent());
                dataBean.setRfidDataSourceColIndex(labelTemplateModel.getRfidDataSourceColIndex());
                dataBean.setUpdateTime(labelTemplateModel.updateTime);
                dataBean.setFixedLength(labelTemplateModel.fixedLength);
                dataBean.setBlankArea(labelTemplateModel.blankArea);
                dataBean.setAlignment(labelTemplateModel.alignment);
                dataBean.setTemplateVersion(labelTemplateModel.templateVersion);
                dataBean.setConsumableIdentification(labelTemplateModel.consumableIdentification);
                dataBean.setUpDownBlank(labelTemplateModel.upDownBlank);

                // A template with no series is shown under every series.
                if (TextUtils.isEmpty(dataBean.getSeries())) {

                    // 如果模板没有设置使用的系列则添加到列表，否则使用对应系列的则添加到列表
                    dataList.add(dataBean);
                } else {
                    // The series text is split on commas and must contain an exact match for the
                    // current series id: "3,7" gives ["3","7"] and shows for series 7, while " 7"
                    // with a space would not match because the parts are not trimmed.
                    if (ArrayUtils2.containsValue(dataBean.getSeries().split(","), PrinterPreferences.getSeriesId())) {

                        dataList.add(dataBean);
                    }
                }
            }

            // 排序本地模板数据
            Collections.sort(dataList, new Comparator<TemplateGet.DataBean>() {
                @Override
                public int compare(TemplateGet.DataBean lhs, TemplateGet.DataBean rhs) {
                    // 按更新时间倒序，最近更新的放在前面
                    return rhs.getUpdateTime().compareTo(lhs.getUpdateTime());
                }
            });

            // hashSet is not touched here, so selections survive a pull-to-refresh.
            printAndHistoryAdapter.setNewData(dataList);
        }

        printAndHistoryAdapter.notifyDataSetChanged();
        binding.srlRefreshLayout.setRefreshing(false);
        // Load-more is disabled in initRecentlyPrintedData and marked finished here, because the
        // whole list is built in one pass.
        printAndHistoryAdapter.loadMoreEnd();

        if (printAndHistoryAdapter.getData().size() <= 0) {

            printAndHistoryAdapter.setEmptyView(emptyView);
        }
    }

    private void initRecentlyPrintedData() {
        // Inflated once with no parent and reused both here and in deleteTemplate whenever the
        // list becomes empty.
        emptyView = activity.getLayoutInflater().inflate(R.layout.listview_empty_view, null);

        binding.rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        printAndHistoryAdapter = new PrintAndHistoryAdapter(getActivity(), false, R.layout.listview_item_print_and_history, true);
        binding.rvRecyclerView.setAdapter(printAndHistoryAdapter);
        printAndHistoryAdapter.setEnableLoadMore(false);

        binding.srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is stopped before the reload, and getTemplateData stops it again
                // when it finishes.
                binding.srlRefreshLayout.setRefreshing(false);
                getTemplateData();
            }
        });

        getTemplateData();
    }


    private void initView() {
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            // The checkbox drawable follows the same theme rule as the header text color.
            binding.cbCheckBox.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.select_input_content), null, null, null);

        } else {
            binding.cbCheckBox.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.select_input_content_yy), null, null, null);
        }
        binding.tvCancel.setOnClickListener(view -> onCancelClick(view));
        binding.cbCheckBox.setOnClickListener(view -> onSelectAllClick(view));
        if (printAndHistoryAdapter != null) {
            printAndHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the right-hand checkbox count; its already-toggled state is
                    // applied directly, so no list refresh is needed because the box is already
                    // showing that state.
                    if (view.getId() == R.id.cb_check_box_right) {
                        String templateId = printAndHistoryAdapter.getData().get(position).getTemplate_id();
                        CheckBox cbCheckBox = (CheckBox) view;
                        updateSelectionState(templateId, cbCheckBox.isChecked());
                        updateSelectAllState();
                    }
                }

            });

            printAndHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a row toggles its membership in hashSet and redraws the list so that
                    // the row's checkbox matches the new state.
                    String templateId = printAndHistoryAdapter.getData().get(position).getTemplate_id();
                    toggleSelection(templateId);
                    printAndHistoryAdapter.notifyDataSetChanged();
                    updateSelectAllState();
                }
            });
        }
        binding.btnDelete.setOnClickListener(view -> onDeleteClick(view));

    }

    private void toggleSelection(String templateId) {
        if (printAndHistoryAdapter.hashSet.contains(templateId)) {
            printAndHistoryAdapter.hashSet.remove(templateId);
        } else {
            printAndHistoryAdapter.hashSet.add(templateId);
        }
    }

    private void updateSelectAllState() {
        int totalItems = printAndHistoryAdapter.getData().size();
        int selectedItems = printAndHistoryAdapter.hashSet.size();
        // Compares only the counts: 5 items with 5 selected gives true and 4 selected gives false;
        // an empty list with an empty selection gives 0 == 0, so the header shows checked with the
        // unselect-all text.
        boolean allSelected = selectedItems == totalItems;
        // setChecked does not fire the OnClickListener, so this does not re-run onSelectAllClick.
        binding.cbCheckBox.setChecked(allSelected);
        int colorResId;
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            colorResId = R.color.theme;
        } else {
            colorResId = R.color.theme_yy;
        }
        int color = activity.getColor(colorResId);
        int defaultTextColor = activity.getColor(R.color.default_text);
        binding.cbCheckBoxText.setTextColor(allSelected ? color : defaultTextColor);
        binding.cbCheckBoxText.setText(allSelected ? R.string.unselect_all : R.string.select_all);
    }

    /**
     * Set add and remove are idempotent, so a repeated event with the same state leaves the
     * selection unchanged.
     */
    private void updateSelectionState(String templateId, boolean isChecked) {
        if (isChecked) {
            printAndHistoryAdapter.hashSet.add(templateId);
        } else {
            printAndHistoryAdapter.hashSet.remove(templateId);
        }
    }

    //--------------------------Listener------------------------------

    public interface OnDeleteTemplates {
        /**
         * Called only from onCancelClick, just before the popup is dismissed.
         */
        void onDeleteTemplates();
    }

}
