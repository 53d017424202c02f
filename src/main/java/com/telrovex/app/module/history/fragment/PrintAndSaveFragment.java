/*
 * Shows a user's saved label templates as a folder pane on the left and a paged template list on
 * the right, with the default folder (id "0") kept at index 0 of folderListResponses.
 * fetchTemplates pulls server pages of ten for the selected folder, and updateTemplateData merges
 * them with templates read from TemplateCache on page 1 and resyncs the selection bar. Folder and
 * template create, rename, move and delete each post one ApiClient request and, on success, edit
 * the lists or call onRefresh. selectedPositionInFolderList, currentPageNumber and
 * printAndSaveAdapter.hashSet are the state these paths share, and onResume recomputes login state
 * and reloads.
 */
package com.telrovex.app.module.history.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.base.DataBindingBaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.FragmentPrintAndSaveBinding;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.database.table.TubeLabelTemplateModel;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.MoveCategoryFolderDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.ThreeDotClickPopup;
import com.telrovex.app.module.edit2.activity.HistoricalRecordsActivityYY;
import com.telrovex.app.module.history.adapter.NewFolderAdapter;
import com.telrovex.app.module.history.adapter.PrintAndSaveAdapter;
import com.telrovex.app.module.history.bean.CategoryFolderItemData;
import com.telrovex.app.module.history.bean.FolderListResponse;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.util.TemplateJumper;

import h.k.c.log.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrintAndSaveFragment extends DataBindingBaseFragment<FragmentPrintAndSaveBinding> {
    /**
     * Right-hand list adapter; its hashSet holds the template ids ticked in manage mode, and
     * isDelete, set by isEditList, switches rows into checkbox mode. Most methods here read or
     * clear that set directly, so it is the one record of the current selection.
     */
    public PrintAndSaveAdapter printAndSaveAdapter;
    private View emptyView;
    /**
     * 1-based page of the current folder. Refresh paths reset it to 1 and loadNextPage adds one;
     * page 1 is special in updateTemplateData, which empties the list and prepends local
     * templates, and in fetchTemplates, which starts the spinner.
     */
    private int currentPageNumber = 1;
    /**
     * Set by a REFRESH_PERSONAL_TEMPLATE_LIST event instead of reloading at once; the next
     * onResume runs a full onRefresh and clears it.
     */
    private boolean isRefreshList = false;
    /**
     * Manage mode, flipped only by isEditList. While true, tapping a row ticks or unticks it
     * instead of opening the template.
     */
    public boolean isAdministration = false;
    /**
     * Result of fetchLocalTemplateData from the last page-1 update; it is what gets prepended
     * while the default folder is shown.
     */
    private List<TubeTemplateInfoBean> localAndUploadFailureTemplateList;
    /**
     * The row menu listener dismisses this popup through the field before printing, so the field
     * must hold the popup currently on screen.
     */
    private ThreeDotClickPopup rightThreeDotClickPopup;
    private ThreeDotClickPopup leftThreeDotClickPopup;
    /**
     * Host activity when shown in the history screen, set through setFatherActivity. A null value
     * is passed to TemplateJumper as true and makes updateTemplateData take the manage label from
     * the parent TemplateSelectFragment.
     */
    private HistoricalRecordsActivityYY fatherActivityYy;
    /**
     * Worked out in onResume; it gates adding server rows, offering the move action and showing
     * the folder pane.
     */
    private boolean isLogin;

    /**
     * Folders in display order, with the default entry inserted at index 0 by updateUiOnFolder, so
     * a newFolderAdapter position is an index into this list. A fresh server answer replaces the
     * whole list; deleteFolder and reviseFolder edit it in place.
     */
    private List<FolderListResponse> folderListResponses = new ArrayList<>(6);
    /**
     * Index of the selected folder in folderListResponses, or -1 for the default folder. Both -1
     * and 0 lead to folderId "0", since index 0 holds the default entry; every read of the list by
     * this index needs it to be -1 or inside the list.
     */
    private int selectedPositionInFolderList = -1;
    private static final String TAG = "PrintAndSaveFragment";
    private final String DEFAULT_FOLDER_ID = "0";
    /**
     * Folder cap counting the default entry: 0 until fetchMaxFolderCount answers, then 1 plus the
     * server limit, or 1 when that request fails. With a server limit of 5 it becomes 6, and the
     * default entry plus 5 folders fills it.
     */
    int MAX_FOLDER_COUNT = 0;

    NewFolderAdapter newFolderAdapter;

    /**
     * Codes that requestTemplateDetails hands to jumpToEditActivity: print on the wire-mark theme,
     * print on other themes, or just open the details.
     */
    public Integer PRINT_WIRE_MACHINE = 4;
    public Integer PRINT_NO_WIRE_MACHINE = 5;
    public Integer NO_PRINT = 6;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_print_and_save;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // These two entries feed the folder popup, which later tells them apart by comparing their
        // text with the same string resources, so the labels must stay in step.
        // categoryFolderLeftDotData is already non-null here because field initialisers run before
        // initViews.
        categoryFolderLeftDotData.add(new CategoryFolderItemData(requireContext().getDrawable(R.mipmap.icon_folder_edit), requireContext().getString(R.string.rename)));
        categoryFolderLeftDotData.add(new CategoryFolderItemData(requireContext().getDrawable(R.mipmap.icon_folder_delete), requireContext().getString(R.string.folder_delete)));
        getBinding().leftRecyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        newFolderAdapter = new NewFolderAdapter();
        // Row 0 is the default folder entry, highlighted from the start to match
        // selectedPositionInFolderList being -1.
        newFolderAdapter.setSelectedPosition(0);
        getBinding().leftRecyclerview.setAdapter(newFolderAdapter);
        getBinding().setFragment(this);
        getBinding().setLifecycleOwner(this);
        getBinding().rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        printAndSaveAdapter = new PrintAndSaveAdapter(getActivity(),true,R.layout.listview_item_print_and_save);
        getBinding().setAdapter(printAndSaveAdapter);
        getBinding().rvRecyclerView.setAdapter(printAndSaveAdapter);
        getBinding().srlRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));
        // Inflated without a parent and handed to the adapter with setEmptyView whenever the shown
        // list ends up empty.
        emptyView = getLayoutInflater().inflate(R.layout.listview_empty_view, null);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeat
        // initViews from failing; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFolderListRecyclerView();
        initRightRecyclerView();
    }


    /**
     * 获取本地数据，刷新ui。
     */
    private void fetchLocalDataAndRefreshUI() {
        ArrayList<String> dataList = TemplateCache.getTemplateDataList();
        List<TubeTemplateInfoBean> tubeTemplateInfoBeanList = new ArrayList<>();
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                TubeTemplateInfoBean tubeTemplateInfoBean = new TubeTemplateInfoBean();
                LabelTemplateModel labelTemplateModel ;
                // Under the wire-mark theme each cached string parses as TubeLabelTemplateModel
                // and the tube-only fields are copied too; other themes parse the base model and
                // skip them. consumablesSpecId is stored as text and parsed only when non-empty,
                // so a non-numeric value throws NumberFormatException.
                if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {//管标
                    labelTemplateModel = JSON.parseObject(dataList.get(i), TubeLabelTemplateModel.class);
                    TubeLabelTemplateModel tubeLabelTemplateModel = (TubeLabelTemplateModel) labelTemplateModel;
                    tubeTemplateInfoBean.setConsumablesTypeId(tubeLabelTemplateModel.getConsumablesTypeId());
                    String consumablesSpecId = tubeLabelTemplateModel.getConsumablesSpecId();
                    if (consumablesSpecId != null && !consumablesSpecId.isEmpty())
                        tubeTemplateInfoBean.setConsumablesSpecId(Integer.parseInt(consumablesSpecId));
                    tubeTemplateInfoBean.setConsumablesSpec(tubeLabelTemplateModel.getConsumablesSpec());
                    tubeTemplateInfoBean.setFullParagraphLength(tubeLabelTemplateModel.getFullParagraphLength());
                    tubeTemplateInfoBean.setFullParagraphBlankArea(tubeLabelTemplateModel.getFullParagraphBlankArea());
                    tubeTemplateInfoBean.setEffictivePrintHeight(tubeLabelTemplateModel.getEffictivePrintHeight());
                    tubeTemplateInfoBean.setFontSize(tubeLabelTemplateModel.getFontSize());
                    tubeTemplateInfoBean.setInstruct(tubeLabelTemplateModel.getInstruct());
                    tubeTemplateInfoBean.setBlankAreaMin(tubeLabelTemplateModel.getBlankAreaMin());
                    tubeTemplateInfoBean.setBlankAreaMax(tubeLabelTemplateModel.getBlankAreaMax());
                    tubeTemplateInfoBean.setParagraphLengthDefault(tubeLabelTemplateModel.getParagraphLengthDefault());
                    tubeTemplateInfoBean.setParagraphLengthMin(tubeLabelTemplateModel.getParagraphLengthMin());
                    tubeTemplateInfoBean.setParagraphLengthMax(tubeLabelTemplateModel.getParagraphLengthMax());
                    tubeTemplateInfoBean.setUpLowBlankArea(tubeLabelTemplateModel.getUpLowBlankArea());
                    tubeTemplateInfoBean.setMaxConcentration(tubeLabelTemplateModel.getMaxConcentration());
                    tubeTemplateInfoBean.setMinConcentration(tubeLabelTemplateModel.getMinConcentration());
                    tubeTemplateInfoBean.setTemplateTubeParagraph(tubeLabelTemplateModel.getTemplateTubeParagraph());
                } else {
                    labelTemplateModel = JSON.parseObject(dataList.get(i), LabelTemplateModel.class);
                }
                tubeTemplateInfoBean.setTemplate_id(labelTemplateModel.getLid());
                tubeTemplateInfoBean.setConsumableIdentification(labelTemplateModel.getConsumableIdentification());
                tubeTemplateInfoBean.setTemplateVersion(labelTemplateModel.getTemplateVersion());
                tubeTemplateInfoBean.setContent(labelTemplateModel.getContent());
                tubeTemplateInfoBean.setTemplate_name(labelTemplateModel.getTemplate_name());
                tubeTemplateInfoBean.setBackground_image(labelTemplateModel.getBackground_image());
                tubeTemplateInfoBean.setWidth(String.valueOf(labelTemplateModel.getWidth()));
                tubeTemplateInfoBean.setHeight(String.valueOf(labelTemplateModel.getHeight()));
                tubeTemplateInfoBean.setOffset_x(labelTemplateModel.offsetX);
                tubeTemplateInfoBean.setOffset_y(labelTemplateModel.offsetY);
                tubeTemplateInfoBean.setPreview_image(labelTemplateModel.getPreview_image());
                tubeTemplateInfoBean.setPrint_direction(labelTemplateModel.getPrint_direction());
                tubeTemplateInfoBean.setPrint_speed(String.valueOf(labelTemplateModel.getPrintSpeed()));
                tubeTemplateInfoBean.setPrint_concentration(String.valueOf(labelTemplateModel.getPrintDestiny()));
                tubeTemplateInfoBean.setPaper_type(String.valueOf(labelTemplateModel.getPaper_type()));
                tubeTemplateInfoBean.setTailDirection(String.valueOf(labelTemplateModel.getTailDirection()));
                tubeTemplateInfoBean.setTailLength(String.valueOf(labelTemplateModel.getTailLength()));
                tubeTemplateInfoBean.setCableLabel(labelTemplateModel.getCableLabel());
                tubeTemplateInfoBean.setAdaptationModel(String.valueOf(labelTemplateModel.getAdaptation_model()));
                // The local flag later decides that a row is deleted from TemplateCache rather
                // than on the server, and hides the move entry in the row menu.
                tubeTemplateInfoBean.setLocal(true);
                tubeTemplateInfoBean.setBase64(labelTemplateModel.getBase64());
                tubeTemplateInfoBean.setArrayModel(labelTemplateModel.getArrayModel());
                tubeTemplateInfoBean.setSeries(labelTemplateModel.series);
                tubeTemplateInfoBean.setMirrorLabelType(labelTemplateModel.getMirrorLabelType());
                tubeTemplateInfoBean.setRfidMode(labelTemplateModel.getRfidMode());
                tubeTemplateInfoBean.setRfidDataMode(labelTemplateModel.getRfidDataMode());
                tubeTemplateInfoBean.setRfidContent(labelTemplateModel.getRfidContent());
                tubeTemplateInfoBean.setRfidDataStep(labelTemplateModel.getRfidDataStep());
                tubeTemplateInfoBean.setRfidDataSourceColName(labelTemplateModel.getRfidDataSourceColName());
                tubeTemplateInfoBean.settExcelState(labelTemplateModel.gettExcelState());
                tubeTemplateInfoBean.settExcelName(labelTemplateModel.gettExcelName());
                tubeTemplateInfoBean.settExcelContent(labelTemplateModel.gettExcelContent());
                tubeTemplateInfoBean.setRfidDataSourceColIndex(labelTemplateModel.getRfidDataSourceColIndex());
                tubeTemplateInfoBean.setUpdateTime(labelTemplateModel.updateTime);
                tubeTemplateInfoBean.setFixedLength(labelTemplateModel.fixedLength);
                tubeTemplateInfoBean.setAlignment(labelTemplateModel.alignment);
                tubeTemplateInfoBean.setBlankArea(labelTemplateModel.blankArea);
                tubeTemplateInfoBean.setUpDownBlank(labelTemplateModel.upDownBlank);
                // Entries with an empty series list are kept for every series; otherwise the
                // comma-separated list must contain the current series id. With series id 5, "2,5"
                // is kept and "2,3" dropped.
                if (TextUtils.isEmpty(tubeTemplateInfoBean.getSeries())) {
                    tubeTemplateInfoBeanList.add(tubeTemplateInfoBean);
                } else if (ArrayUtils2.containsValue(tubeTemplateInfoBean.getSeries().split(","), PrinterPreferences.getSeriesId())) {
                    tubeTemplateInfoBeanList.add(tubeTemplateInfoBean);
                }
            }
            // The comparator puts o2 before o1, giving the newest updateTime first; updateTime has
            // to be non-null for compareTo.
            Collections.sort(tubeTemplateInfoBeanList, (TubeTemplateInfoBean o1, TubeTemplateInfoBean o2) -> o2.getUpdateTime().compareTo(o1.getUpdateTime()));
        }
        // The raw cache list goes along so the empty check counts cached strings, not the entries
        // that passed the series filter.
        notLoginToReturn(dataList, tubeTemplateInfoBeanList);
    }

    /**
     * Toggles manage mode and returns the new state. Entering it shows the bottom edit bar and
     * gives the list container a 70 dp bottom margin; leaving it sets the margin back to 0 and
     * clears the ticked ids and their count. updateTemplateData also calls it to leave the mode
     * when the list becomes empty.
     */
    public boolean isEditList() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().rlContainer.getLayoutParams();
        isAdministration = !isAdministration;
        newFolderAdapter.setOpenManager(isAdministration);
        if (isAdministration) {
            getBinding().rlEditList.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = DensityUtils.dip2px(requireContext(), 70);
            printAndSaveAdapter.isDelete = true;
        } else {
            getBinding().rlEditList.setVisibility(View.GONE);
            printAndSaveAdapter.hashSet.clear();
            getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
            layoutParams.bottomMargin = DensityUtils.dip2px(requireContext(), 0);
            printAndSaveAdapter.isDelete = false;
        }
        getBinding().rlContainer.setLayoutParams(layoutParams);
        // Rows redraw so their checkboxes appear or vanish with isDelete.
        printAndSaveAdapter.notifyDataSetChanged();
        return isAdministration;
    }

    /**
     * Select-all handler: it reads the checkbox after the tap has already toggled it, then ticks
     * every loaded row or clears the set. Only rows already loaded are added, so pages not yet
     * fetched stay out of the selection.
     */
    public void onCheckBoxClick() {
        if (getBinding().cbCheckBox.isChecked()) {
            for (int i = 0; i < printAndSaveAdapter.getData().size(); i++) {
                printAndSaveAdapter.hashSet.add(printAndSaveAdapter.getData().get(i).getTemplate_id());
            }
        } else {
            printAndSaveAdapter.hashSet.clear();
        }
        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
        printAndSaveAdapter.notifyDataSetChanged();
        getBinding().cbCheckBox.setChecked(getBinding().cbCheckBox.isChecked());
    }

    /**
     * Asks for confirmation before deleting the ticked templates and does nothing with an empty
     * selection. The prompt is built by concatenation, so with 3 ticked it reads as the question
     * text, then 3, then the label suffix.
     */
    public void onDeleteButtonClick() {
        if (printAndSaveAdapter.hashSet.size() <= 0)
            return;
        new CancelConfirmDialog(getActivity(), "",
                getString(R.string.do_you_want_to_delete)//Do you want to delete
                        + printAndSaveAdapter.hashSet.size()//item selected
                        + getString(R.string.n_tabelTile),//labels,
                getString(R.string.cannot_be_restored), new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickListener() {
                // 调用删除接口，回调刷新整个list
                deleteTemplate(printAndSaveAdapter.hashSet, printAndSaveAdapter.getData(), true);
                getBinding().cbCheckBox.setChecked(false);
                printAndSaveAdapter.hashSet.clear();
                getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));

                // A full onRefresh is posted one second later on the calling thread's looper,
                // whether or not the delete request has answered by then; it reloads folders and
                // page 1 so server-side removals show up.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新数据
                        onRefresh();
                    }
                }, 1 * 1000);

            }
        });
    }

    /**
     * Batch move of the ticked templates: needs a selection and a network connection, then joins
     * the ids with commas, so {"12","7"} becomes "12,7" or "7,12" since HashSet order is
     * unspecified. The stream code runs only on API 24 and up; older devices do nothing here.
     */
    public void moveClick() {
        if (printAndSaveAdapter.hashSet.size() == 0) {
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(requireContext())) {
            TubeToast.show(R.string.please_check_the_network_and_try_again);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String idCollection = printAndSaveAdapter.hashSet.stream().collect(Collectors.joining(","));
            handleMoveClick(idCollection);
        }
    }

    /**
     * 单个移动，点击更多，然后点击移动到
     *
     * @param templateId
     */
    public void moveClick(String templateId) {
        // The row menu has already checked the network before calling this, so no check is made
        // here.
        handleMoveClick(templateId);
    }

    /**
     * 提取文件名列表。
     */
    private List<String> extractFolderNames(boolean shouldReverse) {
        List<String> folderNames = new ArrayList<>();
        for (FolderListResponse folderResponse : folderListResponses) {
            folderNames.add(folderResponse.getFolderName());
        }
        if (shouldReverse) {
            Collections.reverse(folderNames);
        }
        return folderNames;
    }

    /**
     * 按下移动按钮后，使用dialog弹出。
     *
     * @param idCollection
     */
    private void handleMoveClick(String idCollection) {
        // The dialog returns a name, not an index, and moveToFolderByName maps it back to an id,
        // so names must be unique; addNewFolder and the folder rename dialog reject duplicates.
        // originalFolderId is fixed here so moveFolder can tell whether the folder actually
        // changed, and the dialog gets the current position, which may be -1.
        List<String> folderNames = new ArrayList<>(6);
        // 获取文件夹名字的列表。
        folderNames.addAll(extractFolderNames(false));
        String originalFolderId =
                selectedPositionInFolderList == -1
                        ? DEFAULT_FOLDER_ID
                        : folderListResponses.get(selectedPositionInFolderList).getId();

        MoveCategoryFolderDialog.FolderSelectListener folderSelectListener =
                folderName -> moveToFolderByName(idCollection, originalFolderId, folderName);

        moveCategoryFolderDialog =
                new MoveCategoryFolderDialog(requireContext(), folderNames, folderSelectListener);
        moveCategoryFolderDialog.setOriginalFolder(selectedPositionInFolderList);

        // isDestroyOnDismiss makes XPopup release the dialog on close, so a new one is built for
        // every move.
        new XPopup.Builder(requireContext())
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .asCustom(moveCategoryFolderDialog)
                .show();
    }

    /**
     * Moves template to the folder specified by folderName.
     *
     * @param idCollection
     * @param originalFolderId
     * @param folderName
     */
    private void moveToFolderByName(String idCollection, String originalFolderId, String folderName) {
        // Takes the first folder whose name equals the chosen one; names are compared exactly with
        // equals, so case and spaces matter.
        for (FolderListResponse response : folderListResponses) {
            if (response.getFolderName().equals(folderName)) {
                // Passes the adapter's own selection set, which moveFolder clears once the server
                // accepts the move.
                moveFolder(response.getId(), idCollection, originalFolderId, printAndSaveAdapter.hashSet);
                break;
            }
        }
        if (TextUtils.equals(folderName, getString(R.string.default_folder))) {
            moveFolder(DEFAULT_FOLDER_ID, idCollection, originalFolderId, printAndSaveAdapter.hashSet);
        }
    }

    public void newFolderClick() {
        // A cap of 0 means fetchMaxFolderCount has not answered, which onResume skips when
        // offline, so the network message is shown. The cap counts the default entry, so the
        // message shows one less: with a cap of 6 and six entries it reports 5.
        if (MAX_FOLDER_COUNT == 0) {
            TubeToast.show(getString(R.string.please_check_the_network_and_try_again));
            return;
        }
        if (folderListResponses.size() >= MAX_FOLDER_COUNT) {
            String template = getString(R.string.the_maximum_number_of_folders_created);
            TubeToast.show(String.format(template, MAX_FOLDER_COUNT - 1));
            return;
        }
        // An empty entry shows a prompt and creates nothing; a non-empty one goes to addNewFolder
        // for the duplicate check.
        new InputDialog(requireContext(), getString(R.string.new_folder), null, -1, null, "", 20, new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String content) {
                if (!TextUtils.isEmpty(content)) {
                    addNewFolder(content);
                } else {
                    TubeToast.show(R.string.please_enter_a_folder_name);
                }
            }
        }, getString(R.string.please_enter_a_folder_name), false);
    }

    /**
     * 检查重名和数量上限，新建文件夹。
     *
     * @param folderName
     */
    public void addNewFolder(String folderName) {
        // Names are compared exactly, so "Work" and "work" count as different folders. Once
        // uploadFolder has sent its request, remainFillView switches to the plain grey background.
        for (FolderListResponse response : folderListResponses) {
            if (response.getFolderName().equals(folderName)) {
                TubeToast.show(R.string.folder_name_already_exists);
                return;
            }
        }
        int maxCount = MAX_FOLDER_COUNT;
        if (folderListResponses.size() > maxCount) {
            return;
        }
        uploadFolder(folderName);
        getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_background);
    }

    /**
     * Deletes the folder at index on the server and, only for a success with code "0", removes it
     * from folderListTem and rebuilds the folder pane. A failure leaves the list untouched, logs
     * and shows the error text.
     */
    public void deleteFolder(List<FolderListResponse> folderListTem, int index) {
        HashMap<String, String> requestParams = new HashMap<>(3);
        requestParams.put("method", "templateFolder.delete");
        requestParams.put("session", PrinterPreferences.getSessionId());
        requestParams.put("id", folderListTem.get(index).getId());
        //请求服务器。
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String error_msg) {
                Logger2.info("callBackWhenFail:" + error_msg);
                TubeToast.show(error_msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {
                if (simpleResponse.isSuccess() && TextUtils.equals(simpleResponse.getCode(), "0")) {
                    folderListTem.remove(index);
                    // A folder removed below the selected one leaves the selection on the same
                    // folder once deleteUpdateUi moves it up.
                    if (index > selectedPositionInFolderList && selectedPositionInFolderList > 0) {
                        selectedPositionInFolderList++;
                    }
                    deleteUpdateUi(folderListTem);
                }
            }


        });
    }

    /**
     * Asks for confirmation before deleteFolder on the field list. The name for the prompt comes
     * from the same index, so index must be a valid position in folderListResponses.
     */
    private void deleteMapByIndex(int index) {
        leftThreeDotClickPopup = null;
        List<String> folderNames = extractFolderNames(false);
        String folderName = folderNames.get(index);
        String titleText = String.format(getString(R.string.are_you_sure_you_want_to_delete_the_1_s_folder), folderName);
        new CancelConfirmDialog(requireContext(), "", titleText
                , getString(R.string.the_templates_in_this_folder_will_also_be_automatically_deleted),
                new CancelConfirmDialog.ConfirmOnlyListener() {
                    @Override
                    public void onClickListener() {
                        deleteFolder(folderListResponses, index);
                    }
                });
    }

    /**
     * Single delete from the row menu. The id is wrapped in a new set and passed with isSelectAll
     * false, so deleteTemplate may show the empty view itself; a success toast is shown here on
     * top of the one deleteTemplate shows.
     */
    private void deleteTemplate(String template_id) {
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(template_id);
        String titleText = getString(R.string.are_you_sure_you_want_to_delete_this_template);
        new CancelConfirmDialog(requireContext(), "", titleText, getString(R.string.once_deleted_it_cannot_be_restored),
                new CancelConfirmDialog.ConfirmOnlyListener() {
                    @Override
                    public void onClickListener() {
                        deleteTemplate(hashSet, printAndSaveAdapter.getData(), false);
                        TubeToast.show(R.string.successfully_deleted);
                    }
                });
    }

    /**
     * 删除模版：本地模版直接删除，其余模版请求服务器删除。
     *
     * @param hashSet     要删除的模版id
     * @param dataBeans   列表数据
     * @param isSelectAll 是否为批量删除
     */
    public void deleteTemplate(HashSet<String> hashSet, List<TemplateGet.DataBean> dataBeans, boolean isSelectAll) {
        ProgressDialog mProgress = new ProgressDialog(requireContext(), "\u5220\u9664\u6a21\u677f\u4e2d");
        mProgress.show();
        StringBuilder templateIds = new StringBuilder();
        List<TemplateGet.DataBean> deletedLocalTemplates = new ArrayList<>();
        // Ids with no matching row are skipped, and a local row never reaches the server id
        // string, even when its cache delete returns false.
        for (String templateId : hashSet) {
            TemplateGet.DataBean item = getItemByTemplateId(templateId, dataBeans);
            if (item != null) {
                if (item.isLocal()) {
                    if (TemplateCache.deleteTemplateData(item.getTemplate_id())) {
                        deletedLocalTemplates.add(item);
                        if (!isSelectAll && dataBeans.size() == 0) {
                            printAndSaveAdapter.setEmptyView(emptyView);
                        }
                    }
                    continue;
                }
                templateIds.append(item.getTemplate_id() + ",");
            }
        }
        dataBeans.removeAll(deletedLocalTemplates);
        printAndSaveAdapter.setNewData(dataBeans);
        getBinding().cbCheckBox.setChecked(false);
        printAndSaveAdapter.hashSet.clear();
        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
        mProgress.dismiss();
        TubeToast.show(getString(R.string.successfully_deleted));
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "template.deleteIds");
        requestParams.put("template_ids", templateIds.toString());
        ApiClient.post(requireContext(), requestParams, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {
                // On code "0" a row leaves dataBeans only when TemplateCache.deleteTemplateData
                // also returns true for it, so server-only rows stay listed until the next reload,
                // such as the delayed onRefresh from onDeleteButtonClick.
                if (simpleResponse != null) {
                    if ("0".equals(simpleResponse.getCode())) {
                        for (String templateId : hashSet) {
                            TemplateGet.DataBean item = getItemByTemplateId(templateId, dataBeans);
                            // 本地模版已在上面移除，这里可能找不到
                            if (item != null && TemplateCache.deleteTemplateData(item.getTemplate_id())) {
                                dataBeans.remove(item);
                            }
                        }
                        if (!isSelectAll && dataBeans.size() == 0) {
                            printAndSaveAdapter.setEmptyView(emptyView);
                        }
                        printAndSaveAdapter.setNewData(dataBeans);
                        mProgress.dismiss();
                        getBinding().cbCheckBox.setChecked(false);
                        printAndSaveAdapter.hashSet.clear();
                        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
                        TubeToast.show(getString(R.string.successfully_deleted));
                    } else {
                        ErrorCodeToaster.show(requireContext(), simpleResponse.getCode(), simpleResponse.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(requireContext());
                }
            }

            @Override
            public void callBackWhenFail(String error_msg) {
                // A failed request only closes the dialog and shows the error; rows already
                // removed locally stay removed.
                mProgress.dismiss();
                TubeToast.show(error_msg);
            }
        });
    }

    /**
     * Takes the trimmed list as the folder list and moves the selection one up, or to -1 from 0: a
     * selection of 2 becomes 1, and 0 becomes -1, which highlights row 0 and the default folder
     * row. An empty folder pane also hides the divider, and refreshData then reloads page 1 of
     * whichever folder is now selected.
     */
    private void deleteUpdateUi(List<FolderListResponse> folderListTem) {
        folderListResponses = folderListTem;
        newFolderAdapter.setNewData(extractFolderNames(false));
        TubeToast.show(R.string.successfully_deleted);

        if (selectedPositionInFolderList > 0) {
            selectedPositionInFolderList--;
        } else {
            selectedPositionInFolderList = -1;
        }
        if (selectedPositionInFolderList != -1) {
            newFolderAdapter.setSelectedPosition(selectedPositionInFolderList);
        } else {
            newFolderAdapter.setSelectedPosition(0);
            getBinding().rlDefaultFolder.setBackgroundResource(R.drawable.category_folder_white_background);
            if (newFolderAdapter.getData().size() == 0) {
                getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_top_background);
                getBinding().defaultFolderDividerLine.setVisibility(View.GONE);
            }
        }
        refreshData();
    }

    /**
     * 选中文件夹，刷新左边列表的背景并加载该文件夹的模版。
     *
     * @param position
     */
    private void selectFolder(int position) {
        // Taps on the already selected row are ignored. Otherwise the ticked set and select-all
        // box are cleared, the default folder row and remainFillView get the grey variants for the
        // new position, and page 1 of that folder is fetched.
        if (selectedPositionInFolderList == position) {
            return;
        }
        printAndSaveAdapter.hashSet.clear();
        getBinding().cbCheckBox.setChecked(false);
        getBinding().ivDefaultFolder.setImageResource(R.mipmap.category_folder);
        selectedPositionInFolderList = position;
        newFolderAdapter.setSelectedPosition(position);
        getBinding().rlDefaultFolder.setBackgroundResource(R.drawable.category_folder_grey_background);
        // Row 0 gets its own bottom variant, and the last row makes remainFillView use the top
        // variant; with 4 names, position 3 is the last.
        if (position == 0) {
            getBinding().rlDefaultFolder.setBackgroundResource(R.drawable.category_folder_grey_bottom_background);
        }
        if (position == newFolderAdapter.getData().size() - 1) {
            getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_top_background);
        } else {
            getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_background);
        }
        getBinding().defaultFolderDividerLine.setVisibility(View.VISIBLE);
        currentPageNumber = 1;
        String idString = DEFAULT_FOLDER_ID;
        if (selectedPositionInFolderList != -1) {
            idString = folderListResponses.get(selectedPositionInFolderList).getId();
        }
        fetchTemplates(currentPageNumber, idString);
    }

    /**
     * Selects the default folder as -1 and fetches its page 1; unlike selectFolder it leaves the
     * ticked set and the adapter highlight as they are.
     */
    public void clickDefaultFolder() {
        currentPageNumber = 1;
        selectedPositionInFolderList = -1;
        fetchTemplates(currentPageNumber, DEFAULT_FOLDER_ID);

    }

    /**
     * Folder row menu, opened only from the dot icon, where position indexes folderListResponses.
     * Rename and delete both need a network connection. Rename starts from the current name and
     * refuses any name already listed, the unchanged one included, before reviseFolder; delete
     * goes through deleteMapByIndex.
     */
    private void showFolderMenu(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_folder_dot) {
            leftThreeDotClickPopup = new ThreeDotClickPopup(requireContext(), categoryFolderLeftDotData, 0, new ThreeDotClickPopup.OnLabelClickListener() {
                @Override
                public void onLabelClick(CategoryFolderItemData categoryFolderItemData) {
                    if ((categoryFolderItemData.getText().equals(requireContext().getString(R.string.rename)) || categoryFolderItemData.getText().equals(requireContext().getString(R.string.folder_delete)))
                            && !NetworkUtils2.isNetworkConnected(requireContext())) {
                        TubeToast.show(R.string.please_check_the_network_and_try_again);
                        return;
                    }
                    if (categoryFolderItemData.getText().equals(requireContext().getString(R.string.rename))) {
                        new InputDialog(requireContext(), getString(R.string.rename), null, -1, null, newFolderAdapter.getItem(position), 20, new InputDialog.InputConfirmCallback() {
                            @Override
                            public void onInputDialogComfirm(String content) {
                                if (!TextUtils.isEmpty(content)) {
                                    if (extractFolderNames(false).contains(content)) {
                                        TubeToast.show(R.string.folder_name_already_exists);
                                        return;
                                    }
                                    reviseFolder(position, content, folderListResponses);
                                } else {
                                    TubeToast.show(R.string.please_enter_a_folder_name);
                                }
                            }
                        }, false);
                    }
                    if (categoryFolderItemData.getText().equals(requireContext().getString(R.string.folder_delete))) {
                        deleteMapByIndex(position);
                    }
                }
            });
            // The popup is anchored to the dot icon, shifted 75 dp right and 5 dp down, 164 dp
            // wide.
            new XPopup.Builder(requireContext())
                    .offsetX(DensityUtils.dip2px(requireContext(), 75))
                    .offsetY(DensityUtils.dip2px(requireContext(), 5))
                    .atView(view)
                    .isLightStatusBar(true)
                    .isCenterHorizontal(true)
                    .hasShadowBg(Boolean.FALSE)
                    .popupWidth(DensityUtils.dip2px(requireContext(), 164))
                    .asCustom(leftThreeDotClickPopup)
                    .show();
        }
    }

    /**
     * 通过templateId到dataList中去找Item。
     *
     * @param templateId
     * @param dataList
     */
    private TemplateGet.DataBean getItemByTemplateId(String templateId,
                                                     List<TemplateGet.DataBean> dataList) {

        // Linear search returning the first row whose id equals templateId, or null for an empty
        // id or no match.
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }

        for (TemplateGet.DataBean item : dataList) {
            if (templateId.equals(item.getTemplate_id())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 初始最左侧文件夹列表。
     */
    private void initFolderListRecyclerView() {


        /**
         * 点击列表时的回调，刷新右侧布局。
         */
        newFolderAdapter.setOnItemClickListener(position -> {
            // Row taps select the folder, while the child-view listener below sends the dot icon
            // to the folder menu.
            selectFolder(position);
        });

        /**
         * 点击文件夹中的三个点的回调。
         */
        newFolderAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            showFolderMenu(adapter, view, position);
        });
        getBinding().leftRecyclerview.setAdapter(newFolderAdapter);
    }

    private MoveCategoryFolderDialog moveCategoryFolderDialog;

    private void initRightRecyclerView() {
        // Scrolling to the end of the right list calls loadNextPage; a row tap opens or ticks the
        // template and a child tap opens the row menu.
        printAndSaveAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, getBinding().rvRecyclerView);

        printAndSaveAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            onTemplateItemClick(adapter, view, position);
        });
        printAndSaveAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            showTemplateMenu(adapter, view, position);
        });
    }

    /**
     * Folder menu entries, filled in initViews and matched by text in showFolderMenu.
     */
    List<CategoryFolderItemData> categoryFolderLeftDotData = new ArrayList<>();

    /**
     * AppTheme marks the industry series; requests then send seriesId "1" instead of the stored
     * series id.
     */
    private boolean isIndustrySeries() {
        return PrinterPreferences.getTheme() == R.style.AppTheme;
    }

    /**
     * 跳转到编辑Activity。
     *
     * @param dataBean
     * @param code
     */
    private void jumpToEditActivity(TemplateGet.DataBean dataBean, int code) {
        // code is an int, so comparing it with the Integer fields unboxes them and compares
        // values. Any other code, NO_PRINT included, opens the details screen.
        if (code == PRINT_WIRE_MACHINE) {
            TemplateJumper.printTubeTemplate(requireActivity(), dataBean);
        } else if (code == PRINT_NO_WIRE_MACHINE) {
            TemplateJumper.updateTemplate(fatherActivityYy == null, requireActivity(), dataBean,true);
        } else {
            TemplateJumper.jumpTemplateDetailsActivity(fatherActivityYy == null, requireActivity(), dataBean);
        }
    }

    /**
     * 点击模版，如果处于编辑状态下，选中/取消选中item,否则跳转到编辑界面。
     */
    private void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 选中item。
        TemplateGet.DataBean item = printAndSaveAdapter.getItem(position);
        // In manage mode the tap toggles the row's id, and the select-all box is checked only when
        // every loaded row is ticked, such as 3 of 3. Outside manage mode a missing session or
        // network opens the stored item directly; otherwise TemplateJumper handles the item and
        // requestTemplateDetails fetches the full template and opens it without printing.
        if (isAdministration) {
            if (printAndSaveAdapter.hashSet.contains(item.getTemplate_id())) {
                printAndSaveAdapter.hashSet.remove(item.getTemplate_id());
            } else {
                printAndSaveAdapter.hashSet.add(item.getTemplate_id());
            }
            printAndSaveAdapter.notifyDataSetChanged();

            getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));

            if (printAndSaveAdapter.hashSet.size() == printAndSaveAdapter.getData().size()) {
                getBinding().cbCheckBox.setChecked(true);
            } else {
                getBinding().cbCheckBox.setChecked(false);
            }
            return;
        }

        if (TextUtils.isEmpty(PrinterPreferences.getSessionId()) || !NetworkUtils2.isNetworkConnected(getActivity())) {
            // 没登录，或者没有网络，在我的标签页，点击模版跳转到编辑界面。
            TemplateJumper.jumpTemplateDetailsActivity(fatherActivityYy == null, requireActivity(), item);

        } else {
            // 已经登录并且有网络。
            // 在模版选择Activity中，点击模版之后，需要弹出将其加载到画板之上，并且跳转到另一个activity去。
            TemplateJumper.handleTemplateItem(fatherActivityYy == null, requireActivity(), item);
            requestTemplateDetails(item,false);
        }
    }

    private void loadNextPage() {
        // The page number goes up before the request, and the folder id is read again from the
        // current selection.
        currentPageNumber++;
        String idString = DEFAULT_FOLDER_ID;
        if (selectedPositionInFolderList != -1) {
            idString = folderListResponses.get(selectedPositionInFolderList).getId();
        }
        fetchTemplates(currentPageNumber, idString);
    }

    /**
     * Merges one page into the right list. Page 1 first empties the list and, for the default
     * folder (selection -1 or 0), prepends every cached local template; later pages only append,
     * and server rows are added only when isLogin is true. Page 1 with 2 local and 10 server
     * templates shows 12 rows, local first; page 2 adds 10 more. When logged out, the passed list
     * only decides the empty view, and the rows come from the local prepend.
     */
    private void updateTemplateData(List<TubeTemplateInfoBean> templates) {
        if (currentPageNumber == 1) {
            printAndSaveAdapter.getData().clear();
            printAndSaveAdapter.notifyDataSetChanged();
        }
        getBinding().tvSelectedTemplate.setText(getString(
                R.string.item_selected_templated,
                printAndSaveAdapter.hashSet.size()));

        //设置remainFillView的background。
        if (newFolderAdapter != null) {
            // remainFillView takes the top variant when there are no folders, only one, or the
            // last one is selected.
            if (newFolderAdapter.getData().size() == 0 ||
                    selectedPositionInFolderList == newFolderAdapter.getData().size() - 1
                    || newFolderAdapter.getData().size() == 1
            ) {
                getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_top_background);
            } else {
                getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_background);
            }
        }
        //直接新建之后在默认文件夹栏中能够显示出来。
        if (currentPageNumber == 1) {
            localAndUploadFailureTemplateList = fetchLocalTemplateData();
            // 只在默认文件夹选中状态下且存在本地或上报未成功的模版时显示
            if ((localAndUploadFailureTemplateList.size() != 0 && selectedPositionInFolderList == 0)
                    || (localAndUploadFailureTemplateList.size() != 0 && selectedPositionInFolderList == -1)) {
                printAndSaveAdapter.addData(localAndUploadFailureTemplateList);
            }
        }

        // A null page shows the empty view only when nothing is listed; an empty page sets the
        // empty view further down.
        if (templates == null) {
            if (printAndSaveAdapter.getData().size() == 0) {
                printAndSaveAdapter.setEmptyView(emptyView);
            }
        }

        // 如果已经登陆，则加入api数据，本地数据。
        if (isLogin) {
            // 没有登录，只显示本地数据。
            printAndSaveAdapter.addData(templates);
        }

        printAndSaveAdapter.notifyDataSetChanged();

        if (templates != null) {
            if (templates.size() == 0) {
                printAndSaveAdapter.setEmptyView(emptyView);
            }
        }

        // The manage label is the Template tab's (parent fragment) or, in the family history
        // screen, its host activity's.
        TextView tvAdministration = fatherActivityYy != null ? fatherActivityYy.getTvAdministration() : ((TemplateSelectFragment) getParentFragment()).getTvAdministration();
        // An empty list ends manage mode through isEditList and disables the manage label; a
        // non-empty list enables it again.
        if (printAndSaveAdapter.getData().size() == 0 && isAdministration) {
            isEditList();
            tvAdministration.setText(R.string.management);
            tvAdministration.setEnabled(false);
        }
        if (printAndSaveAdapter.getData().size() != 0) {
            tvAdministration.setEnabled(true);
        } else {
            tvAdministration.setEnabled(false);
        }

        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));//item selected
        if (printAndSaveAdapter.getData().size() == printAndSaveAdapter.hashSet.size() && printAndSaveAdapter.getData().size() != 0) {
            getBinding().cbCheckBox.setChecked(true);
        } else {
            getBinding().cbCheckBox.setChecked(false);
        }
        // Runs last, so ids whose rows are gone are dropped and its checkbox decision is the one
        // that stays.
        filterHashSet(printAndSaveAdapter.getData(), printAndSaveAdapter.hashSet);//过滤hashSet中无用的数据
    }

    /**
     * Row menu built fresh on each open: Print, rename, move (only for server templates while
     * logged in) and delete, told apart later by their text. Rename, delete and move need a
     * network connection, Print does not. Print closes the popup and acts 500 ms later: logged out
     * or offline it prints the stored item by theme, otherwise it fetches the details and prints
     * them.
     */
    private void showTemplateMenu(BaseQuickAdapter adapter, View view, int position) {
        List<CategoryFolderItemData> categoryFolderItemData = new ArrayList<>(4);
        categoryFolderItemData.add(new CategoryFolderItemData(requireContext().getDrawable(R.mipmap.icon_printer), requireContext().getString(R.string.Print)));
        categoryFolderItemData.add(new CategoryFolderItemData(requireContext().getDrawable(R.mipmap.icon_folder_edit), requireContext().getString(R.string.rename)));
        if (!printAndSaveAdapter.getData().get(position).isLocal() && isLogin) {
            categoryFolderItemData.add(new CategoryFolderItemData(requireContext().getDrawable(R.mipmap.icon_move_to), requireContext().getString(R.string.move_to)));
        }
        categoryFolderItemData.add(new CategoryFolderItemData(requireContext().getDrawable(R.mipmap.icon_folder_delete), requireContext().getString(R.string.folder_delete)));
        if (view.getId() == R.id.iv_dot){
                rightThreeDotClickPopup = new ThreeDotClickPopup(requireContext(), categoryFolderItemData, 0, new ThreeDotClickPopup.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(CategoryFolderItemData categoryFolderItemData) {
                        if ((categoryFolderItemData.getText().equals(requireContext().getString(R.string.rename)) || categoryFolderItemData.getText().equals(requireContext().getString(R.string.folder_delete)) || categoryFolderItemData.getText().equals(requireContext().getString(R.string.move_to)))
                                && !NetworkUtils2.isNetworkConnected(requireContext())) {
                            TubeToast.show(R.string.please_check_the_network_and_try_again);
                            return;
                        }else if (categoryFolderItemData.getText().equals(requireContext().getString(R.string.Print))) {
                            rightThreeDotClickPopup.dismiss();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    TemplateGet.DataBean item = printAndSaveAdapter.getItem(position);
                                    if (TextUtils.isEmpty(PrinterPreferences.getSessionId()) || !NetworkUtils2.isNetworkConnected(getActivity())) {
                                        if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme)
                                            TemplateJumper.printTubeTemplate(requireActivity(), printAndSaveAdapter.getItem(position));
                                        else
                                            TemplateJumper.updateTemplate(fatherActivityYy == null, requireActivity(), printAndSaveAdapter.getItem(position),true);
                                    } else {
                                        TemplateJumper.handleTemplateItem(fatherActivityYy == null, requireActivity(), item);
                                        requestTemplateDetails(item,true);
                                    }
                                }
                            }, 500);
                        }else if (categoryFolderItemData.getText().equals(requireContext().getString(R.string.move_to))) {
                                moveClick(printAndSaveAdapter.getItem(position).getTemplate_id());
                        }else if (categoryFolderItemData.getText().equals(requireContext().getString(R.string.folder_delete))) {
                            deleteTemplate(printAndSaveAdapter.getItem(position).getTemplate_id());
                        }else if (categoryFolderItemData.getText().equals(requireContext().getString(R.string.rename))) {
                            // Rename starts from the current name. When logged out, the row is
                            // renamed in place and the cached JSON is parsed with Gson to the
                            // theme's model type, given the new name and saved back under the same
                            // id; when logged in, renameTemplate asks the server first and updates
                            // the row on success.
                            new InputDialog(requireContext(), getString(R.string.rename), null, -1, null, printAndSaveAdapter.getItem(position).getTemplate_name(), 80, new InputDialog.InputConfirmCallback() {
                                @Override
                                public void onInputDialogComfirm(String content) {
                                    if (TextUtils.isEmpty(content)){
                                        TubeToast.show(R.string.please_enter_template_name);
                                    }else
                                    {
                                        if (!isLogin){
                                            printAndSaveAdapter.getItem(position).setTemplate_name(content);
                                            printAndSaveAdapter.notifyItemChanged(position);
                                            Object templateContent = TemplateCache.loadTemplate(printAndSaveAdapter.getItem(position).getTemplate_id());
                                            Gson gson=new Gson();
                                            Type type=PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme
                                                    ? new TypeToken<TubeLabelTemplateModel>(){}.getType()
                                                    : new TypeToken<LabelTemplateModel>(){}.getType();
                                            LabelTemplateModel templateModel=gson.fromJson(templateContent.toString(),type);
                                            templateModel.setTemplate_name(content);
                                            String log = "onInputDialogComfirm: " + templateModel.getContent();
                                            TemplateCache.saveTemplate(new Gson().toJson(templateModel), printAndSaveAdapter.getItem(position).getTemplate_id());
                                        }else {
                                            renameTemplate(content,printAndSaveAdapter.getItem(position).getTemplate_id(),position);
                                        }
                                    }
                                }
                            }, false);

                        }
                    }
                });
                new XPopup.Builder(requireContext())
                        .offsetX(DensityUtils.dip2px(requireContext(), 70))
                        .atView(view)
                        .isLightStatusBar(true)
                        .isCenterHorizontal(true)
                        .hasShadowBg(Boolean.FALSE)
                        .popupWidth(DensityUtils.dip2px(requireContext(), 164))
                        .asCustom(rightThreeDotClickPopup)
                        .show();
            }
    }

    /**
     * 获取本地模版数据，通过更新时间的字段来为列表排序。
     */
    public List<TubeTemplateInfoBean> fetchLocalTemplateData() {
        ArrayList<String> dataList = TemplateCache.getTemplateDataList();
        List<TubeTemplateInfoBean> tubeTemplateInfoBeanList = new ArrayList<>();
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                TubeTemplateInfoBean tubeTemplateInfoBean = new TubeTemplateInfoBean();
                LabelTemplateModel labelTemplateModel ;
                if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                    labelTemplateModel = JSON.parseObject(dataList.get(i), TubeLabelTemplateModel.class);
                    TubeLabelTemplateModel tubeLabelTemplateModel = (TubeLabelTemplateModel) labelTemplateModel;
                    tubeTemplateInfoBean.setConsumablesTypeId(tubeLabelTemplateModel.getConsumablesTypeId());
                    String consumablesSpecId = tubeLabelTemplateModel.getConsumablesSpecId();
                    if (consumablesSpecId != null && !consumablesSpecId.isEmpty())
                        tubeTemplateInfoBean.setConsumablesSpecId(Integer.parseInt(consumablesSpecId));
                    tubeTemplateInfoBean.setConsumablesSpec(tubeLabelTemplateModel.getConsumablesSpec());
                    tubeTemplateInfoBean.setFullParagraphLength(tubeLabelTemplateModel.getFullParagraphLength());
                    tubeTemplateInfoBean.setFullParagraphBlankArea(tubeLabelTemplateModel.getFullParagraphBlankArea());
                    tubeTemplateInfoBean.setEffictivePrintHeight(tubeLabelTemplateModel.getEffictivePrintHeight());
                    tubeTemplateInfoBean.setFontSize(tubeLabelTemplateModel.getFontSize());
                    tubeTemplateInfoBean.setInstruct(tubeLabelTemplateModel.getInstruct());
                    tubeTemplateInfoBean.setBlankAreaMin(tubeLabelTemplateModel.getBlankAreaMin());
                    tubeTemplateInfoBean.setBlankAreaMax(tubeLabelTemplateModel.getBlankAreaMax());
                    tubeTemplateInfoBean.setParagraphLengthDefault(tubeLabelTemplateModel.getParagraphLengthDefault());
                    tubeTemplateInfoBean.setParagraphLengthMin(tubeLabelTemplateModel.getParagraphLengthMin());
                    tubeTemplateInfoBean.setParagraphLengthMax(tubeLabelTemplateModel.getParagraphLengthMax());
                    tubeTemplateInfoBean.setUpLowBlankArea(tubeLabelTemplateModel.getUpLowBlankArea());
                    tubeTemplateInfoBean.setMaxConcentration(tubeLabelTemplateModel.getMaxConcentration());
                    tubeTemplateInfoBean.setMinConcentration(tubeLabelTemplateModel.getMinConcentration());
                    tubeTemplateInfoBean.setTemplateTubeParagraph(tubeLabelTemplateModel.getTemplateTubeParagraph());
                } else {
                    labelTemplateModel = JSON.parseObject(dataList.get(i), LabelTemplateModel.class);
                }
                tubeTemplateInfoBean.setTemplate_id(labelTemplateModel.getLid());
                tubeTemplateInfoBean.setConsumableIdentification(labelTemplateModel.getConsumableIdentification());
                tubeTemplateInfoBean.setTemplateVersion(labelTemplateModel.getTemplateVersion());
                tubeTemplateInfoBean.setContent(labelTemplateModel.getContent());
                tubeTemplateInfoBean.setTemplate_name(labelTemplateModel.getTemplate_name());
                tubeTemplateInfoBean.setBackground_image(labelTemplateModel.getBackground_image());
                tubeTemplateInfoBean.setWidth(String.valueOf(labelTemplateModel.getWidth()));
                tubeTemplateInfoBean.setHeight(String.valueOf(labelTemplateModel.getHeight()));
                tubeTemplateInfoBean.setOffset_x(labelTemplateModel.offsetX);
                tubeTemplateInfoBean.setOffset_y(labelTemplateModel.offsetY);
                tubeTemplateInfoBean.setPreview_image(labelTemplateModel.getPreview_image());
                tubeTemplateInfoBean.setPrint_direction(labelTemplateModel.getPrint_direction());
                tubeTemplateInfoBean.setPrint_speed(String.valueOf(labelTemplateModel.getPrintSpeed()));
                tubeTemplateInfoBean.setPrint_concentration(String.valueOf(labelTemplateModel.getPrintDestiny()));
                tubeTemplateInfoBean.setPaper_type(String.valueOf(labelTemplateModel.getPaper_type()));
                tubeTemplateInfoBean.setTailDirection(String.valueOf(labelTemplateModel.getTailDirection()));
                tubeTemplateInfoBean.setTailLength(String.valueOf(labelTemplateModel.getTailLength()));
                tubeTemplateInfoBean.setCableLabel(labelTemplateModel.getCableLabel());
                tubeTemplateInfoBean.setAdaptationModel(String.valueOf(labelTemplateModel.getAdaptation_model()));
                tubeTemplateInfoBean.setLocal(true);
                tubeTemplateInfoBean.setBase64(labelTemplateModel.getBase64());
                tubeTemplateInfoBean.setArrayModel(labelTemplateModel.getArrayModel());
                tubeTemplateInfoBean.setSeries(labelTemplateModel.series);
                tubeTemplateInfoBean.setMirrorLabelType(labelTemplateModel.getMirrorLabelType());
                tubeTemplateInfoBean.setRfidMode(labelTemplateModel.getRfidMode());
                tubeTemplateInfoBean.setRfidDataMode(labelTemplateModel.getRfidDataMode());
                tubeTemplateInfoBean.setRfidContent(labelTemplateModel.getRfidContent());
                tubeTemplateInfoBean.setRfidDataStep(labelTemplateModel.getRfidDataStep());
                tubeTemplateInfoBean.setRfidDataSourceColName(labelTemplateModel.getRfidDataSourceColName());
                tubeTemplateInfoBean.settExcelState(labelTemplateModel.gettExcelState());
                tubeTemplateInfoBean.settExcelName(labelTemplateModel.gettExcelName());
                tubeTemplateInfoBean.settExcelContent(labelTemplateModel.gettExcelContent());
                tubeTemplateInfoBean.setRfidDataSourceColIndex(labelTemplateModel.getRfidDataSourceColIndex());
                tubeTemplateInfoBean.setUpdateTime(labelTemplateModel.updateTime);
                tubeTemplateInfoBean.setFixedLength(labelTemplateModel.fixedLength);
                tubeTemplateInfoBean.setAlignment(labelTemplateModel.alignment);
                tubeTemplateInfoBean.setBlankArea(labelTemplateModel.blankArea);
                tubeTemplateInfoBean.setUpDownBlank(labelTemplateModel.upDownBlank);
                tubeTemplateInfoBeanList.add(tubeTemplateInfoBean);
            }
            Collections.sort(tubeTemplateInfoBeanList, (TubeTemplateInfoBean o1, TubeTemplateInfoBean o2) -> o2.getUpdateTime().compareTo(o1.getUpdateTime()));
        }
        printAndSaveAdapter.loadMoreEnd();
        return tubeTemplateInfoBeanList;
    }

    /**
     * 没登录时，只展示本地模版数据。
     *
     * @param tubeList      本地模版原始数据。
     * @param templateLists 本地模版列表。
     */
    private void notLoginToReturn(List<String> tubeList, List<TubeTemplateInfoBean> templateLists) {
        // Acts only when the user id or session id is missing: it ends load-more, stops the
        // spinner and renders the local list, or an empty list when the cache holds nothing. With
        // both present it does nothing.
        if (TextUtils.isEmpty(PrinterPreferences.getUserId()) || TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
            printAndSaveAdapter.loadMoreEnd();
            if (tubeList.size() != 0) {
                updateTemplateData(templateLists);
                getBinding().srlRefreshLayout.setRefreshing(false);
            } else {
                getBinding().srlRefreshLayout.setRefreshing(false);
                updateTemplateData(new ArrayList<>());
            }
        }
    }

    /**
     * 刷新数据，页号为1。
     */
    private void refreshData() {
        // Unlike onRefresh, the folder list is not reloaded; only the rows are emptied and page 1
        // of the selected folder is fetched.
        currentPageNumber = 1;
        printAndSaveAdapter.getData().clear();
        printAndSaveAdapter.notifyDataSetChanged();
        if (selectedPositionInFolderList != -1) {
            fetchTemplates(currentPageNumber, folderListResponses.get(selectedPositionInFolderList).getId());
        } else {
            fetchTemplates(currentPageNumber, DEFAULT_FOLDER_ID);
        }
    }

    /**
     * 从服务器获得文件夹id等。
     */
    public void fetchFolderList() {
        // Loads the folder list for the current series. Every successful answer reaches
        // updateUiOnFolder: a JSONArray is converted, while null or another type gives an empty
        // list, so the default entry still shows. Failures only log and show the error.
        HashMap<String, String> requestParams = new HashMap<>(3);
        requestParams.put("method", "templateFolder.list");
        requestParams.put("session", PrinterPreferences.getSessionId());
        String seriesId = isIndustrySeries() ? "1" : String.valueOf(PrinterPreferences.getSeriesId());
        requestParams.put("seriesId", seriesId);
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String error_msg) {
                Logger2.info("callBackWhenFail:" + error_msg);
                TubeToast.show(error_msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {
                if (simpleResponse.isSuccess()) {
                    // This local list shadows the field of the same name; the field is replaced
                    // only inside updateUiOnFolder.
                    List<FolderListResponse> folderListResponses = new ArrayList<>();
                    Object data = simpleResponse.getData();
                    if (data instanceof JSONArray) {
                        folderListResponses = ((JSONArray) data).toJavaList(FolderListResponse.class);
                    } else if (data != null) {
                        String str = "Unexpected data type: " + data.getClass().getName();
                    }
                    updateUiOnFolder(folderListResponses);
                }
            }
        });

    }

    /**
     * 为列表更新数据（列表是文件名列表）。
     *
     * @param folderListResponses
     */
    private void updateUiOnFolder(List<FolderListResponse> folderListResponses) {
        // Inserts the default entry at index 0 of the given list, which then becomes the field,
        // and shows the names in the same order. selectedPositionInFolderList is left as it is, so
        // it now indexes the new list. The names are built with a stream only on API 24 and up;
        // below that setNewData receives null.
        folderListResponses.add(0, new FolderListResponse(DEFAULT_FOLDER_ID, getString(R.string.default_folder), PrinterPreferences.getUserId()));
        this.folderListResponses = folderListResponses;
        List<String> folderNames = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            folderNames = folderListResponses.stream()
                    .map(FolderListResponse::getFolderName)
                    .collect(Collectors.toList());
        }
        newFolderAdapter.setNewData(folderNames);
    }

    /**
     * 获取服务器上所有模版数据。
     *
     * @param pageNo page count
     * @param idStr  the id of folder
     */
    public void fetchTemplates(int pageNo, String idStr) {
        // Page 1 turns the spinner on and rebuilds the local list first, which renders the local
        // rows for a logged-out user; without a user id or session the server is not asked. Server
        // pages hold 10: fewer ends load-more, exactly 10 allows another, so 23 templates arrive
        // as 10, 10 and 3, and the third page ends it.
        if (pageNo == 1) {
            getBinding().srlRefreshLayout.setRefreshing(true);
            fetchLocalDataAndRefreshUI();
        }
        if (TextUtils.isEmpty(PrinterPreferences.getUserId()) || TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
            printAndSaveAdapter.loadMoreEnd();
            return;
        }
        int seriesId = PrinterPreferences.getSeriesId();//板子类型

        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("method", "templateTube.get");
        requestParams.put("distinguish", "1");
        // seriesId is "1" for the industry theme and the stored id otherwise, while series always
        // carries the stored id.
        requestParams.put("seriesId", !isIndustrySeries() ? String.valueOf(seriesId) : "1");
        requestParams.put("series", String.valueOf(seriesId));
        requestParams.put("page_no", String.valueOf(pageNo));
        requestParams.put("page_size", "10");
        //非公有模版。
        requestParams.put("is_public", "0");
        requestParams.put("folderId", idStr);
        ApiClient.post(requireContext(), ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST + (pageNo) + "series" + seriesId,
                true, true,
                ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST + seriesId + "_" + (pageNo), requestParams, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> simpleResponse) {
                        getBinding().srlRefreshLayout.setRefreshing(false);
                        if (simpleResponse.isSuccess()) {
                            if (simpleResponse.getData() != null) {
                                if (simpleResponse.getData().size() < 10) {
                                    updateTemplateData(simpleResponse.getData());
                                    printAndSaveAdapter.loadMoreEnd();
                                } else {
                                    if (simpleResponse.getData().size() == 10) {
                                        printAndSaveAdapter.loadMoreComplete();
                                    }
                                    updateTemplateData(simpleResponse.getData());
                                }
                            } else {
                                // A success without data, or an unsuccessful answer, still runs
                                // updateTemplateData with an empty list so the empty view and
                                // manage label update, then marks load-more as failed.
                                updateTemplateData(new ArrayList<>());
                                printAndSaveAdapter.loadMoreFail();
                            }
                        } else {
                            updateTemplateData(new ArrayList<>());
                            printAndSaveAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void callBackWhenFail(String error_msg) {
                        // A failed request leaves the listed rows as they are.
                        getBinding().srlRefreshLayout.setRefreshing(false);
                        printAndSaveAdapter.loadMoreFail();
                        TubeToast.show(error_msg);
                    }
                });
    }

    /**
     * 设置上层Activity。
     *
     * @param fatherActivityYy
     */
    public void setFatherActivity(HistoricalRecordsActivityYY fatherActivityYy) {
        this.fatherActivityYy = fatherActivityYy;
    }

    /**
     * Runs on the main thread. A personal-list refresh waits for onResume; a login change or a
     * finished local upload reloads page 1 of the current folder at once, without the folder list;
     * a clear-check event unticks every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage event) {
        if (Objects.equals(event.type, "REFRESH_PERSONAL_TEMPLATE_LIST")) {
            isRefreshList = true;
        } else if (Objects.equals(event.type, "REFRESH_LOGIN_STATUS") || Objects.equals(event.type, "UPLOAD_LOCAL_TEMPLATE_SUCCEEDED")) {
            refreshData();
        } else if (Objects.equals(event.type, "CLEAR_CHECK_STATE_ACTION")) { // 取消全选状态
            getBinding().cbCheckBox.setChecked(false);
            printAndSaveAdapter.hashSet.clear();
            printAndSaveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initViews, so no event reaches this fragment after its view is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 刷新整个布局。
     */
    public void onRefresh() {
        // Full reload: the folder list and page 1 of the selected folder are requested together,
        // and the folder id is read from the current list before the new folder list arrives.
        currentPageNumber = 1;
        String idString = DEFAULT_FOLDER_ID;
        if (selectedPositionInFolderList != -1) {
            idString = folderListResponses.get(selectedPositionInFolderList).getId();
        }
        fetchFolderList();
        fetchTemplates(currentPageNumber, idString);
        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
    }

    /**
     * 从服务器获取文件夹数量上限。
     */
    public void fetchMaxFolderCount() {
        // Reads the folder cap. An Integer answer n sets MAX_FOLDER_COUNT to n + 1 to count the
        // default entry, so 5 gives 6. A null answer, an empty JSONArray, or a value that is
        // neither Integer nor JSONArray keeps the old cap; a failed request sets 1, which holds
        // only the default entry, so newFolderClick refuses.
        HashMap<String, String> requestParams = new HashMap<>(2);
        requestParams.put("method", "templateFolder.limit");
        requestParams.put("session", PrinterPreferences.getSessionId());
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String error_msg) {
                //默认
                MAX_FOLDER_COUNT = 1;
                TubeToast.show(error_msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {

                if (simpleResponse.isSuccess()) {
                    Object data = simpleResponse.getData();
                    if (data == null) {
                        return;
                    }
                    if (data instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) data;
                        if (jsonArray.isEmpty()) {
                            return;
                        }
                    } else if (!(data instanceof Integer)) {
                        return;
                    }
                    Integer folderLimit = (Integer) data;
                    MAX_FOLDER_COUNT = 1 + folderLimit;
                }
            }


        });
    }

    /**
     * 刷新服务器上所有模版数据。
     */
    @Override
    public void onResume() {
        // Each resume asks for the folder cap only when online and for the folder list every time,
        // then works out the login flag. A pending refresh runs onRefresh; otherwise page 1 of the
        // selected folder, or of the default folder when logged out, is fetched.
        super.onResume();
        if (NetworkUtils2.isNetworkConnected(requireContext())) {
            fetchMaxFolderCount();
        }
        fetchFolderList();
        // Either id alone counts as logged in.
        isLogin = !TextUtils.isEmpty(PrinterPreferences.getUserId()) || !TextUtils.isEmpty(PrinterPreferences.getSessionId());
        if (!isLogin) {
            if (newFolderAdapter != null) {
                newFolderAdapter.getData().clear();
            }
        }
        // A pending refresh reloads folders and page 1; otherwise page 1 of the selected folder is
        // fetched again.
        if (isRefreshList) {
            onRefresh();
            isRefreshList = false;
        } else {
            currentPageNumber = 1;
            if (selectedPositionInFolderList != -1 && isLogin) {
                fetchTemplates(currentPageNumber, folderListResponses.get(selectedPositionInFolderList).getId());
            } else {
                fetchTemplates(currentPageNumber, DEFAULT_FOLDER_ID);
            }
        }
        if (!isLogin) {
            getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_top_background);
            getBinding().rlDefaultFolder.setVisibility(View.VISIBLE);
            getBinding().rlDefaultFolder.setBackgroundResource(R.drawable.category_folder_white_background);
            // Logged out, the folder pane, new-folder and move controls are hidden, and
            // performClick fires the default folder row's own click handler as a tap would.
            getBinding().rlDefaultFolder.performClick();
        } else {
            getBinding().rlDefaultFolder.setVisibility(View.GONE);
        }
        getBinding().rlNewFolder.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        getBinding().leftRecyclerview.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
        getBinding().btnMove.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // remainFillView gets the plain grey variant unless the last folder is selected or there
        // are no folders, and a selection of -1 highlights row 0.
        if (newFolderAdapter.getData().size() != 0 && selectedPositionInFolderList != newFolderAdapter.getData().size() - 1) {
            getBinding().remainFillView.setBackgroundResource(R.drawable.category_folder_grey_background);
        }
        if (newFolderAdapter !=null && selectedPositionInFolderList == -1){
            newFolderAdapter.setSelectedPosition(0);
        }
    }

    /**
     * 检查hashSet，并更新。
     *
     * @param adapterDatas
     * @param hashSet
     */
    public HashSet<String> filterHashSet(List<TemplateGet.DataBean> adapterDatas, HashSet<String> hashSet) {
        // Drops ticked ids that match no listed row, editing the set in place and returning it,
        // then refreshes the count and select-all box. The box is checked whenever both sizes
        // match, so an empty list with no ticks checks it too.
        Iterator<String> iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            boolean found = false;
            for (TemplateGet.DataBean model : adapterDatas) {
                if (id.equals(model.getTemplate_id())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                iterator.remove();
            }
        }
        getBinding().tvSelectedTemplate.setText(getString(R.string.item_selected_templated, printAndSaveAdapter.hashSet.size()));
        if (hashSet.size() == adapterDatas.size()) {
            getBinding().cbCheckBox.setChecked(true);
        } else {
            getBinding().cbCheckBox.setChecked(false);
        }
        return hashSet;
    }

    /**
     * 把模版移动到指定文件夹。
     *
     * @param templateId
     * @param hashSet
     */
    public void moveFolder(String folderId, String templateId, String originalFolderId, HashSet<String> hashSet) {
        // templateId carries one id or a comma-joined list. On success the given set is cleared, a
        // toast shows only when the target differs from originalFolderId, and onRefresh reloads
        // folders and page 1; moving into the same folder still refreshes, without the toast.
        HashMap<String, String> requestParams = new HashMap<>(4);
        requestParams.put("method", "templateFolder.move");
        requestParams.put("session", PrinterPreferences.getSessionId());
        //应该要返回一个捕获的数据id字符串。
        requestParams.put("templateIds", templateId);
        requestParams.put("folderId", folderId);
        //请求服务器。
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String error_msg) {
                TubeToast.show(error_msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {

                if (simpleResponse.isSuccess()) {
                    hashSet.clear();
                    if (!Objects.equals(folderId, originalFolderId)) {
                        TubeToast.show(R.string.move_success);
                    }
                    onRefresh();
                }
            }


        });
    }
    /**====================================================
     * 重命名
     =========================================================*/

    /**
     * 请求服务器重命名模版，成功后刷新列表项。
     *
     * @param templateName
     * @param template_id
     */
    public void renameTemplate(String templateName, String template_id, int index) {
        // 编辑标签的名称
        HashMap<String, String> requestParams = new HashMap<>(4);
        // index is the row position captured when the menu opened; on success the name at that
        // position is replaced and only that row redraws. A failure shows the error and keeps the
        // old name.
        requestParams.put("method", "template.rename");
        requestParams.put("session", PrinterPreferences.getSessionId());
        requestParams.put("template_id", template_id);
        requestParams.put("template_name", templateName);
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String error_msg) {
                TubeToast.show(error_msg);

            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {
                // 上传成功，更改布局。
                if (simpleResponse.isSuccess()) {
                    printAndSaveAdapter.getData().get(index).setTemplate_name(templateName);
                    printAndSaveAdapter.notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * The list parameter shadows the field; the entry at index is renamed in that list on code
     * "0", while the adapter is redrawn from the field, so both are the same list when called from
     * the folder menu.
     */
    public void reviseFolder(int index, String newFolderName, List<FolderListResponse> folderListResponses) {
        HashMap<String, String> requestParams = new HashMap<>(4);
        requestParams.put("method", "templateFolder.update");
        requestParams.put("session", PrinterPreferences.getSessionId());
        requestParams.put("folderName", newFolderName);
        requestParams.put("id", folderListResponses.get(index).getId());
        //请求服务器。
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String error_msg) {
                Logger2.info("callBackWhenFail:" + error_msg);
                TubeToast.show(error_msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {
                if (simpleResponse.isSuccess() && TextUtils.equals(simpleResponse.getCode(), "0")) {
                    folderListResponses.get(index).setFolderName(newFolderName);
                    newFolderAdapter.setNewData(extractFolderNames(false));//不想要逆序。
                }
            }

        });
    }

    /**
     * Creates a folder for the current series, "1" for the industry theme. On success the folder
     * list is requested again and, when a folder other than the default entry is selected, the
     * selection moves one down right away, before the new list arrives.
     */
    public void uploadFolder(String folderName) {
        HashMap<String, String> requestParams = new HashMap<>(4);
        requestParams.put("method", "templateFolder.upload");
        requestParams.put("session", PrinterPreferences.getSessionId());
        String seriesId = isIndustrySeries() ? "1" : String.valueOf(PrinterPreferences.getSeriesId());
        requestParams.put("seriesId", seriesId);
        requestParams.put("folderName", folderName);
        //请求服务器。
        ApiClient.post(requireContext(), true, true, null, requestParams, "", new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String error_msg) {
                Logger2.info("callBackWhenFail:" + error_msg);
                TubeToast.show(error_msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {

                if (simpleResponse.isSuccess()) {
                    fetchFolderList();
                    if (selectedPositionInFolderList > 0) {
                        selectedPositionInFolderList++;
                        newFolderAdapter.setSelectedPosition(selectedPositionInFolderList);
                    }
                }
            }


        });
    }

    /**
     * 请求模版详情，获取base64数据后才能正常跳转编辑界面。
     */
    public void requestTemplateDetails(TemplateGet.DataBean template, boolean isPrint) {
       // Fetches one template by id behind a progress dialog. The first returned item goes to
       // jumpToEditActivity, where isPrint picks the print code for the current theme and
       // otherwise NO_PRINT opens the details; an empty answer opens nothing.
       ProgressDialog mProgress = new ProgressDialog(requireContext(), getString(R.string.Tryingtoload));
        mProgress.show();

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "templateTube.get");
        requestParams.put("is_public", "0");
        requestParams.put("template_id", template.getTemplate_id());
        String apiName = ApiEndpoints.TEMPLATE_GET_DETAILS + template.getTemplate_id();
        ApiClient.post(requireContext(), null, true, true, apiName, requestParams, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> simpleResponse) {

                if (simpleResponse.isSuccess()) {
                    List<TubeTemplateInfoBean> data = simpleResponse.getData();
                    if (ListUtils.isNotEmpty(data)) {
                        TemplateGet.DataBean dataBean = data.get(0);
                        int code = isPrint ? (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme ?
                                PRINT_WIRE_MACHINE : PRINT_NO_WIRE_MACHINE) : NO_PRINT;
                        jumpToEditActivity(dataBean,code);
                    }
                }
                // The progress dialog is closed whatever the response.
                mProgress.dismiss();
            }

            @Override
            public void callBackWhenFail(String error_msg) {
                Logger2.info("callBackWhenFail:" + error_msg);
                TubeToast.show(error_msg);
                mProgress.dismiss();
            }
        });
    }

}
