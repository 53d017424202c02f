/*
 * Runs the printer app's home screen. It shows the Bluetooth connection state, the chosen printer
 * series, a poster banner or a consumable-recognition card, and theme-dependent shortcut tiles
 * above a list of recently printed templates. The list is rebuilt from cached JSON strings: each
 * one is parsed per theme, copied into a TubeTemplateInfoBean, filtered by the stored series id
 * and sorted newest first. Tapping an entry hands its bean to an editor, a detail page or the tube
 * print page through intent extras and static fields on the target activity. EventBus registration
 * in onCreate and the SPP callback added in initData are both released in onDestroy. The list
 * adapter must exist before refreshData or getTemplateData runs.
 */
package com.telrovex.app.module.home.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.config.GlobalConfig;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.database.table.TubeLabelTemplateModel;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.util.TranslationYAnimator;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.activity.TemplateAttributeActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.edit2.activity.TemplateAttributeActivityYY;
import com.telrovex.app.module.history.adapter.PrintAndHistoryAdapter;
import com.telrovex.app.module.home.activity.SelectSeriesActivity2;
import com.telrovex.app.module.home.activity.TagPaperActivity;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.adapter.HomeBannerAdapter;
import com.telrovex.app.module.home.bean.PosterDataBean;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.home.dialog.ManagementDialog;
import com.telrovex.app.module.my.activity.MyPrinterActivity;
import com.telrovex.app.module.my.activity.TeachActivity;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterTemplateAttributeActivity;
import com.telrovex.app.module.tubeprinter.bean.LabelTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.utils.TubeUtil;
import com.telrovex.app.printer.SendPrintDataTask;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.zhy.http.okhttp.OkHttpUtils;
import config.BasePrinter;
import app.printer.core.PrinterInstance;
import app.printer.core.SppConnectionManager;
import app.printer.core.listener.SppCallbacksImp;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen fragment driven by the BaseFragment hooks getLayoutResID, initViews and initData. It also
 * reacts to its own resume, activity results, EventBus messages and Bluetooth SPP callbacks.
 */
public class NewHomeFragment extends BaseFragment {
    /**
     * Backs the recently printed list. It is null until initRecentlyPrintedData creates it, and
     * refreshData, getTemplateData and onManagementClicked all dereference it.
     */
    private PrintAndHistoryAdapter printAndHistoryAdapter;
    private static final String TAG = "newh";
    /**
     * Static, so one value is shared by every instance of this fragment. The locals named dataBean
     * in several methods below shadow it rather than assign it.
     */
    public static TemplateGet.DataBean dataBean;
    @BindView(R.id.iv_device_list)
    ImageView ivDeviceList;
    @BindView(R.id.tv_current_consumables_title)
    TextView tvCurrentConsumablesTitle;
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.recently_printed)
    LinearLayout recentlyPrinted;
    @BindView(R.id.rv_recently_printed)
    RecyclerView rvRecentlyPrinted;
    @BindView(R.id.ll_new_home_scan_mode)
    LinearLayout ll_new_home_scan_mode;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.iv_current_template_preview)
    ImageView ivCurrentTemplatePreview;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_recently_printed)
    TextView tvRecentlyPrinted;
    @BindView(R.id.tvManagement)
    TextView tvManagement;
    @BindView(R.id.swipeRecentlyPrinted)
    SwipeRefreshLayout swipeRecentlyPrinted;
    // 顶部幻灯片
    @BindView(R.id.b_banner)
    Banner bBanner;

    //支持耗材识别辨识

    @BindView(R.id.view_consumable)
    View viewConsumable;
    /**
     * Replaced with a new instance on every initBanner call, so a listener set on an older
     * instance no longer applies once the banner is rebuilt.
     */
    HomeBannerAdapter bannerImageAdapter;
    /**
     * The same list object is handed to each new HomeBannerAdapter. getBannerData clears and
     * refills it in place instead of assigning a new list.
     */
    ArrayList<PosterDataBean> bannerImagList = new ArrayList<>();
    @BindView(R.id.tv_no_identify)
    TextView tvNoIdentify;

    @BindView(R.id.rl_210E_templates)
            RelativeLayout rl210ETemplates;
    @BindView(R.id.rl_industry_templates)     //工业
            LinearLayout rlIndustryTemplates;

    @BindView(R.id.rl_connect)
    ShapeRelativeLayout rlConnect;

    @BindView(R.id.iv_industry_templates)
    ImageView ivIndustryTemplates;
    @BindView(R.id.iv_new_label)
    ImageView ivNewLabel;
    @BindView(R.id.iv_scan_mode)
    ImageView ivScanMode;
    @BindView(R.id.linearLayout_industry_templates)
    LinearLayout linearLayoutIndustryTemplates;
    @BindView(R.id.linearLayout_new_label)
    LinearLayout linearLayoutNewLabel;
    @BindView(R.id.linearLayout_scan_mode)
    LinearLayout linearLayoutScanMode;
    @BindView(R.id.linearLayout_210E_new_label)
    LinearLayout linearLayoutYyNewLabel;
    @BindView(R.id.linearLayout_210E_templates)
    LinearLayout linearLayoutYyTemplates;
    @BindView(R.id.ll_new_home)
    LinearLayout llNewHome;
    @BindView(R.id.ll_switch_models)
    LinearLayout llSwitchModels;
    @BindView(R.id.series_img)
    ImageView seriesImg;
    @BindView(R.id.tv_new_label)
    TextView tvNewLabel;
    @BindView(R.id.tvPaper)
    TextView tvPaper;
    @BindView(R.id.tv_select_series)
    TextView tvSelectSeries;

    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the fragment. It is used only for the 300 ms delayed series refresh in onResume.
     */
    private Handler handler = new Handler();

    private int page_no = 1;
    private String templateClassId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared consumable-template holder when the fragment is created, before any
        // view or callback of this fragment reads from it.
        ConsumablesTemplate.clearDateBean();
        // Pairs with the unregister in onDestroy; while registered, onEventMessage receives events
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Bound to tvConnect in initViews as a method reference; it only forwards to the
     * permission-and-Bluetooth flow in connectPrinter.
     */
    private void onConnectClicked(View v) {
        connectPrinter();
    }

    /**
     * Toggles whether the first child of the app bar collapses as the list scrolls.
     * getTemplateData passes false for an empty list and true when there is at least one template.
     */
    private void banAppBarScroll(boolean isScroll) {
        View mAppBarChildAt = appBar.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (isScroll) {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            // Reassigning the params makes the view take up the new scroll flags; only mutating
            // the object would not request a new layout.
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        } else {
            mAppBarParams.setScrollFlags(0);
        }
    }

    private void onManagementClicked(View v) {
        // Nothing to manage when the list is empty, so the dialog is not built at all.
        if (printAndHistoryAdapter.getData().size() == 0) {
            return;
        }

        // After the dialog reports a deletion, refreshData clears the list and reloads it from the
        // template cache, so deleted entries drop out.
        ManagementDialog managementDialog = new ManagementDialog(requireContext(), new ManagementDialog.OnDeleteTemplates() {
            @Override
            public void onDeleteTemplates() {
                refreshData();
            }
        });

        // With isDestroyOnDismiss set, each click builds a fresh dialog instead of reusing a
        // dismissed one.
        new XPopup.Builder(requireContext())
                .enableDrag(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .customAnimator(new TranslationYAnimator())
                .asCustom(managementDialog)
                .show();
    }


    /**
     * Reapplies tile visibility per theme. AppTheme and Q1Theme show the scan-mode tile, YYTheme
     * swaps the industry tiles for the 210E ones, and any other theme hides scan mode. It is
     * called at the end of updateConsumableTemplateUI, which hides the scan tile in its success
     * path and returns before reaching this call.
     */
    private void ResetButtonStatus() {
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.Q1Theme) {
            linearLayoutScanMode.setVisibility(View.VISIBLE);
            Logger2.i("工业 or Q1");
        } else if (PrinterPreferences.getTheme() == R.style.YYTheme) {
            rl210ETemplates.setVisibility(View.VISIBLE);
            rlIndustryTemplates.setVisibility(View.GONE);
            Logger2.i("家用");
        } else {
            linearLayoutScanMode.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The connect prompt is hidden while a printer is connected and shown otherwise; the SPP
        // callbacks below keep it in step after resume.
        if (PrinterInstance.getInstance().isConnected()) {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_true);
            rlConnect.setVisibility(View.GONE);
        } else {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
            rlConnect.setVisibility(View.VISIBLE);
        }

        // YYTheme and Q1Theme share one accent for the connect button and the list header icon;
        // every other theme uses the industry styling.
        if (PrinterPreferences.getTheme() == R.style.YYTheme || PrinterPreferences.getTheme() == R.style.Q1Theme) {
            tvConnect.setBackgroundResource(R.drawable.shape_go_connect_yy);
            tvConnect.setTextColor(requireContext().getResources().getColor(R.color.theme_yy));
            tvRecentlyPrinted.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_recently_printed_yy, 0, 0, 0);
        } else {
            tvConnect.setBackgroundResource(R.drawable.shape_go_connect_industry);
            tvConnect.setTextColor(requireContext().getResources().getColor(R.color.theme));
            tvRecentlyPrinted.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_recently_printed, 0, 0, 0);
        }

        // Delayed by 300 ms and run through the fragment's handler, so the series label and image
        // update shortly after the screen is shown, while refreshData below runs at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils2.isNetworkConnected(getActivity())) {
                    // The machine info request is only sent when a network is available; the
                    // catalog lookup below still runs offline.
                    ApiClient.getMechineInfo(getActivity());
                }
                // The catalog is cleared and rebuilt before the search so the lookup below reads
                // current series data rather than a previous list.
                MachineCatalog.Clear();
                MachineCatalog.getSeries();
                ArrayList<ModelBase> machineTypeList = MachineCatalog.getMachineTypeList();
                for (int i = 0; i < machineTypeList.size(); i++) {
                    ModelBase modelBase = machineTypeList.get(i);
                    // The first model whose series id equals the stored series id wins; the break
                    // stops the search so later models of the same series are ignored.
                    if (modelBase.getSeriesId() == PrinterPreferences.getSeriesId()) {
                        String seriesName = PrinterHelper.GetSeries(getActivity(), machineTypeList.get(i).getSeriesName());
                        String language = PrinterPreferences.getString("SP_LANGUAGE", "");
                        String localizedSeriesName = StringUtils2.getLocalizedSeriesName(seriesName, language);
                        tvSelectSeries.setText(localizedSeriesName);
                        ImageLoader.show(getActivity(), ApiClient.fileUrl + machineTypeList.get(i).getSeriesImgUrl(), R.mipmap.ic_launcher, seriesImg);

                        // The machine id and name are stored only when no machine id is saved yet,
                        // so an existing choice is never overwritten here. For example, with
                        // nothing saved and a matching model at index 5, the string "5" is stored.
                        if (TextUtils.isEmpty(PrinterPreferences.getMachineId())) {
                            PrinterPreferences.setMachineId(machineTypeList.get(i).getIndex() + "");
                            PrinterPreferences.setMachineName(machineTypeList.get(i).getName());
                        }
                        Logger2.i("刷新系列名：" + PrinterPreferences.getSeriesId() + "," + seriesName);
                        break;
                    }
                }
            }
        }, 300);

        refreshData();
    }

    /**
     * Clears the visible list and shows the spinner, then reloads from the cache. Because
     * getTemplateData runs synchronously and turns the spinner off itself, both happen within this
     * call. If the cache returns null, the list stays empty and the empty view is attached.
     */
    void refreshData() {
        printAndHistoryAdapter.getData().clear();
        printAndHistoryAdapter.notifyDataSetChanged();
        swipeRecentlyPrinted.setRefreshing(true);
        getTemplateData();
    }

    private void connectPrinter() {
        //蓝牙权限判断
        PermissionHelper.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                    return;
                }

                BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
                // With Bluetooth on, the printer list opens directly. Otherwise the system enable
                // prompt is shown with request code 1, and onActivityResult opens the printer list
                // once that prompt returns RESULT_OK.
                if (mAdapter.isEnabled()) {
                    openPrinterDeviceActivity();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        });
    }

    /**
     * Rebuilds the recently printed list from cached template JSON. Each entry becomes a
     * TubeTemplateInfoBean marked local, entries for other series are dropped and the rest are
     * sorted by update time, newest first. It then sets the spinner, load-more state, empty view
     * and app bar scrolling from the result.
     */
    private void getTemplateData() {
        // Each element is one template serialized as a JSON string; the order in the cache does
        // not matter because the list is sorted below.
        ArrayList<String> historyTemplateDataList = TemplateCache.getHistoryTemplateDataList();
        // A null cache skips parsing and leaves the adapter's current data as it is. After
        // refreshData that data is empty; after a swipe refresh it is the previous list.
        if (historyTemplateDataList != null) {
            Gson gson = new Gson();
            ArrayList<TemplateGet.DataBean> copyList = new ArrayList<TemplateGet.DataBean>();
            for (int i = 0; i < historyTemplateDataList.size(); i++) {
                TubeTemplateInfoBean templateBean = null;
                LabelTemplateModel templateModel = null;
                // Under the wire-mark theme each entry is parsed as a tube template and its
                // tube-only fields are copied into the bean. Because the tube model is also
                // assigned to templateModel, the shared fields below are read from that same
                // object.
                if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                    TubeLabelTemplateModel tubeTemplate = JSON.parseObject(historyTemplateDataList.get(i), TubeLabelTemplateModel.class);
                    templateBean = new TubeTemplateInfoBean();
                    templateModel = tubeTemplate;
                    templateBean.setConsumablesTypeId(tubeTemplate.getConsumablesTypeId());
                    // The tube model holds the spec id as a string. It is parsed to an int here;
                    // a missing or non-numeric value leaves it unset.
                    try {
                        templateBean.setConsumablesSpecId(Integer.parseInt(tubeTemplate.getConsumablesSpecId()));
                    } catch (NumberFormatException e) {
                    }
                    templateBean.setConsumablesSpec(tubeTemplate.getConsumablesSpec());
                    templateBean.setFullParagraphLength(tubeTemplate.getFullParagraphLength());
                    templateBean.setFullParagraphBlankArea(tubeTemplate.getFullParagraphBlankArea());
                    templateBean.setEffictivePrintHeight(tubeTemplate.getEffictivePrintHeight());
                    templateBean.setFontSize(tubeTemplate.getFontSize());
                    templateBean.setInstruct(tubeTemplate.getInstruct());
                    templateBean.setBlankAreaMin(tubeTemplate.getBlankAreaMin());
                    templateBean.setBlankAreaMax(tubeTemplate.getBlankAreaMax());
                    templateBean.setParagraphLengthDefault(tubeTemplate.getParagraphLengthDefault());
                    templateBean.setParagraphLengthMin(tubeTemplate.getParagraphLengthMin());
                    templateBean.setParagraphLengthMax(tubeTemplate.getParagraphLengthMax());
                    templateBean.setUpLowBlankArea(tubeTemplate.getUpLowBlankArea());
                    templateBean.setMaxConcentration(tubeTemplate.getMaxConcentration());
                    templateBean.setMinConcentration(tubeTemplate.getMinConcentration());
                    templateBean.setTemplateTubeParagraph(tubeTemplate.getTemplateTubeParagraph());
                } else {
                    templateModel = JSON.parseObject(historyTemplateDataList.get(i), LabelTemplateModel.class);
                }

                // For every other theme the bean is created here, so every list entry is a
                // TubeTemplateInfoBean whatever the theme. printTubeTemplate relies on this when
                // it casts an item back.
                if (templateBean == null) {
                    templateBean = new TubeTemplateInfoBean();
                }
                templateBean.setTemplate_id(templateModel.getLid());
                templateBean.setContent(templateModel.getContent());
                templateBean.setTemplate_name(templateModel.getTemplate_name());
                templateBean.setBackground_image(templateModel.getBackground_image());
                // Width and height are kept as strings on the bean. updateTemplate and
                // createLableByConsumable parse them back, falling back to 0 when the text is
                // empty or not numeric.
                templateBean.setWidth(String.valueOf(templateModel.getWidth()));
                templateBean.setHeight(String.valueOf(templateModel.getHeight()));
                templateBean.setSeries(templateModel.series);
                templateBean.setOffset_x(templateModel.offsetX);
                templateBean.setOffset_y(templateModel.offsetY);
                templateBean.setPreview_image(templateModel.getPreview_image());

                templateBean.setPrint_direction(templateModel.getPrint_direction());
                templateBean.setPrint_speed(String.valueOf(templateModel.getPrintSpeed()));
                templateBean.setPrint_concentration(String.valueOf(templateModel.getPrintDestiny()));

                templateBean.setPaper_type(String.valueOf(templateModel.getPaper_type()));
                templateBean.setTailDirection(String.valueOf(templateModel.getTailDirection()));
                templateBean.setTailLength(String.valueOf(templateModel.getTailLength()));
                templateBean.setCableLabel(templateModel.getCableLabel());

                templateBean.setAdaptationModel(String.valueOf(templateModel.getAdaptation_model()));
                // Marks the entry as coming from the local cache rather than from a server
                // response.
                templateBean.setLocal(true);
                templateBean.setBase64(templateModel.getBase64());
                templateBean.setArrayModel(templateModel.getArrayModel());
                templateBean.setMirrorLabelType(templateModel.getMirrorLabelType());
                templateBean.setRfidMode(templateModel.getRfidMode());
                templateBean.setRfidDataMode(templateModel.getRfidDataMode());
                templateBean.setRfidContent(templateModel.getRfidContent());
                templateBean.setRfidDataStep(templateModel.getRfidDataStep());
                templateBean.setRfidDataSourceColName(templateModel.getRfidDataSourceColName());

                templateBean.settExcelState(templateModel.gettExcelState());
                templateBean.settExcelName(templateModel.gettExcelName());
                templateBean.settExcelContent(templateModel.gettExcelContent());
                templateBean.setRfidDataSourceColIndex(templateModel.getRfidDataSourceColIndex());
                templateBean.setUpdateTime(templateModel.updateTime);
                templateBean.setFixedLength(templateModel.fixedLength);
                templateBean.setBlankArea(templateModel.blankArea);
                templateBean.setAlignment(templateModel.alignment);
                templateBean.setTemplateVersion(templateModel.templateVersion);
                templateBean.setUpDownBlank(templateModel.upDownBlank);
                templateBean.setConsumableIdentification(templateModel.consumableIdentification);
                // An entry with no series is shown for every series. Otherwise its comma-separated
                // series list, for example "3,7" split into "3" and "7", is checked against the
                // stored series id by ArrayUtils2.containsValue, and only a match keeps the entry.
                if (TextUtils.isEmpty(templateBean.getSeries())) {
                    copyList.add(templateBean);
                } else {
                    if (ArrayUtils2.containsValue(templateBean.getSeries().split(","), PrinterPreferences.getSeriesId())) {
                        copyList.add(templateBean);
                    }
                }
            }
            Collections.sort(copyList, new Comparator<TemplateGet.DataBean>() {
                @Override
                public int compare(TemplateGet.DataBean item1, TemplateGet.DataBean item2) {
                    // Update times are compared as plain strings, so the order is lexicographic.
                    // For example, "9" sorts before "10" in ascending order.
                    String time1 = item1.getUpdateTime();
                    String time2 = item2.getUpdateTime();
                    // 降序排列
                    return time2.compareTo(time1);
                }
            });
            // Replaces the adapter's data with the filtered, sorted list instead of appending to
            // it.
            printAndHistoryAdapter.setNewData(copyList);
        }
        printAndHistoryAdapter.notifyDataSetChanged();
        swipeRecentlyPrinted.setRefreshing(false);
        // Marks the list as having no further pages, in line with load-more being switched off in
        // initRecentlyPrintedData.
        printAndHistoryAdapter.loadMoreEnd();
        // An empty list gets the empty view and a fixed header; any content re-enables collapsing.
        if (printAndHistoryAdapter.getData().size() <= 0) {
            printAndHistoryAdapter.setEmptyView(emptyView);
            banAppBarScroll(false);
        } else {
            banAppBarScroll(true);
        }
    }

    /**
     * Starts a new label from the recognized consumable, using the bean that
     * updateConsumableTemplateUI stored as the preview image's tag. Without that tag it only shows
     * a debug toast. Q1Theme opens NewActivityYY with float sizes; every other theme opens
     * NewActivity with integer sizes and a static background image.
     */
    public void createLableByConsumable() {
        Intent mIntent;
        // The tag is set only in the successful recognition branch of updateConsumableTemplateUI,
        // so a tap before that arrives here with null.
        if (ivCurrentTemplatePreview.getTag() == null) {
            TubeToast.debugShow("ivCurrentTemplatePreview.getTag()为null");
            return;
        }
        TemplateGet.DataBean dataBean = (TemplateGet.DataBean) ivCurrentTemplatePreview.getTag();
        Bundle mBundle = new Bundle();
        mBundle.putString("consumableIdentification", dataBean.getConsumableIdentification());  // 耗材芯片识别信息
        mBundle.putInt("type", 1);
        mBundle.putString("templateNameString", dataBean.getTemplate_name());
        mBundle.putString("lid", dataBean.getTemplate_id());
        if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
            mIntent = new Intent(getActivity(), NewActivityYY.class);
            NewActivityYY.templateData = dataBean.getContent();
            mBundle.putFloat("templateWidthInt", NumberUtils.convertFloat(dataBean.getWidth()));
            mBundle.putFloat("templateHeightInt", NumberUtils.convertFloat(dataBean.getHeight()));
            // For Q1Theme, any paper type other than 2 forces fixed length to 1. This is written
            // onto the tagged bean itself, so the change stays on the shared consumable template
            // for later calls.
            if (NumberUtils.convertInt(dataBean.getPaper_type()) != 2) {
                dataBean.setFixedLength(1);
            }
        } else {                      //工业
            mIntent = new Intent(getActivity(), NewActivity.class);
            NewActivity.templateData = dataBean.getContent();
            NewActivity.backgroundImage = dataBean.getBackground_image();
            mBundle.putInt("templateWidthInt", NumberUtils.convertInt(dataBean.getWidth()));
            mBundle.putInt("templateHeightInt", NumberUtils.convertInt(dataBean.getHeight()));
        }

        //模版高级属性
        mBundle.putInt("fixedLength", dataBean.getFixedLength());
        mBundle.putInt("alignment", dataBean.getAlignment());          //文本对齐
        mBundle.putInt("blankArea", dataBean.getBlankArea());          //间隙

        mBundle.putInt("printDirectInt", NumberUtils.convertInt(dataBean.getPrint_direction()));
        mBundle.putInt("pageTypeInt", NumberUtils.convertInt(dataBean.getPaper_type()));
        mBundle.putIntArray("arrayModel", dataBean.getArrayModel());
        mBundle.putString("series", dataBean.getSeries());

        mBundle.putInt("isCableLabelInt", dataBean.getCableLabel());   // 是否启用线号功能
        mBundle.putInt("tailDirectionInt", NumberUtils.convertInt(dataBean.getTailDirection()));
        // An empty tail length becomes 0; any other text is parsed with Double.valueOf.
        mBundle.putDouble("tailLengthDouble", TextUtils.isEmpty(dataBean.getTailLength()) ? 0 : Double.valueOf(dataBean.getTailLength()));
        //坐标偏移
        mBundle.putInt("mirrorLabelType", dataBean.getMirrorLabelType());
        mBundle.putDouble("offsetX", dataBean.getOffset_x());
        mBundle.putDouble("offsetY", dataBean.getOffset_y());
        mBundle.putInt("printDestiny", NumberUtils.convertInt(dataBean.getPrint_concentration()));  //打印浓度
        mBundle.putString("printSpeed", dataBean.getPrint_speed());  //打印速度
        mBundle.putString("background_image", dataBean.getBackground_image());
        mBundle.putString("ExcelName", dataBean.gettExcelName());
        mBundle.putString("ExcelContent", dataBean.gettExcelContent());
        // The template version sent is the app's current constant, not the version stored on the
        // consumable bean.
        mIntent.putExtra("templateVersion", PrinterHelper.TEMPLATE_VERSION);
        // putExtras merges the bundle into the intent's existing extras, so the templateVersion
        // extra added just before is kept.
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    private void openPrinterDeviceActivity() {
        Intent intent = new Intent(getActivity(), MyPrinterActivity.class);
        // Request code 222 identifies the printer list screen; onActivityResult only acts on codes
        // 1 and 5555.
        startActivityForResult(intent, 222);
    }

    private void initRecentlyPrintedData() {
        // Inflated once with no parent. getTemplateData attaches it to the adapter whenever the
        // list comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.listview_empty_view, null);
        rvRecentlyPrinted.setLayoutManager(new LinearLayoutManager(getActivity()));
        printAndHistoryAdapter = new PrintAndHistoryAdapter(getActivity(), false, R.layout.listview_item_print_and_history, false);
        rvRecentlyPrinted.setAdapter(printAndHistoryAdapter);
        // Load-more is off because the whole history is loaded in one pass from the cache.
        printAndHistoryAdapter.setEnableLoadMore(false);
        swipeRecentlyPrinted.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden before reloading; getTemplateData is synchronous and hides
                // it again when it finishes.
                swipeRecentlyPrinted.setRefreshing(false);
                getTemplateData();
            }
        });
        printAndHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the print button inside a row is handled. The tube theme goes to the tube
                // print page; every other theme opens the editor with the print page requested
                // (showPrintPage true).
                if (view.getId() == R.id.btn_print) {
                    if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                        printTubeTemplate((TemplateGet.DataBean) adapter.getItem(position));
                    } else
                        updateTemplate((TemplateGet.DataBean) adapter.getItem(position), true);
                }
            }
        });
        printAndHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateGet.DataBean dataBean = (TemplateGet.DataBean) adapter.getItem(position);
                int theme = PrinterPreferences.getTheme();
                // AppTheme and the wire-mark theme show the template detail page for a row tap;
                // the remaining themes open the editor without the print page.
                if (theme == R.style.AppTheme || theme == R.style.WireMarkMachineTheme) {
                    pushToTemplateDetailsActivity(dataBean);
                } else {
                    updateTemplate(dataBean, false);
                }
            }
        });
    }

    /**
     * Matches the whole string against an optional minus sign, digits and an optional fractional
     * part. "12", "-3" and "12.5" pass; "1e3", ".5", "12." and "" fail.
     */
    private boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("-?[0-9]+(\\.[0-9]+)?");
    }

    /**
     * Opens the detail page with actionType 2 for a cached template. The JSON is handed over
     * through a static field, so it must be set before startActivity. gson is not declared in this
     * class, so it is inherited.
     */
    private void pushToTemplateDetailsActivity(TemplateGet.DataBean dataBean) {
        Intent intent = new Intent(getContext(), TemplateDetailsActivity.class);
        intent.putExtra("actionType", 2);
        TemplateDetailsActivity.templateData = gson.toJson(dataBean);
        requireActivity().startActivity(intent);
    }

    /**
     * Fetches a template's details from the server, posting templateTube.get with is_public set to
     * 1 and the template id (also appended to the URL). On a successful, non-empty response the
     * first element opens the detail page with actionType 1.
     */
    private void requestTemplateDetails(TemplateGet.DataBean dataBean) {
        //请求模版详情
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), getString(R.string.Tryingtoload));
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "templateTube.get");
        params.put("is_public", "1");
        String lid = dataBean.getTemplate_id();
        params.put("template_id", lid);
        String url = ApiEndpoints.TEMPLATE_GET_DETAILS + lid;
        ApiClient.post(getActivity(), null, true, true, url, params, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
            @Override
            public void callBackWhenFail(String msg) {
                Logger2.i("callBackWhenFail:" + msg);
                TubeToast.show(msg);
                // The progress dialog is dismissed on failure here, and in the success callback
                // only when the response reports success.
                progressDialog.dismiss();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                if (response.isSuccess()) {
                    if (ListUtils.isNotEmpty(response.getData())) {
                        TemplateGet.DataBean tempDataBean = response.getData().get(0);
                        Intent intent = new Intent(getContext(), TemplateDetailsActivity.class);
                        intent.putExtra("actionType", 1);
                        TemplateDetailsActivity.templateData = gson.toJson(tempDataBean);
                        startActivity(intent);
                    }
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens an editor for a list entry. AppTheme uses NewActivity; every other theme uses
     * NewActivityYY. Each numeric string on the bean is checked with isInteger and replaced with
     * "0" when empty or not numeric, then converted to the type the editor expects. Null input
     * does nothing.
     */
    private void updateTemplate(TemplateGet.DataBean dataBean, boolean showPrintPage) {
        if (dataBean == null) {
            return;
        }
        Intent mIntent;
        // NewActivity receives content and background through static fields, while NewActivityYY
        // receives the background as an extra, so the handover differs per editor.
        if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            mIntent = new Intent(getActivity(), NewActivity.class);
            mIntent.putExtra("templateNameString", dataBean.getTemplate_name());
            //保存模版数据
            NewActivity.templateData = dataBean.getContent();
            NewActivity.backgroundImage = dataBean.getBackground_image();
        } else {
            mIntent = new Intent(getActivity(), NewActivityYY.class);
            mIntent.putExtra("templateNameString", dataBean.getTemplate_name());
            //保存模版数据
            NewActivityYY.templateData = dataBean.getContent();
            mIntent.putExtra("background_image", dataBean.getBackground_image());
        }

        mIntent.putExtra("lid", dataBean.getTemplate_id());
        mIntent.putExtra("folderId", dataBean.getFolderId());
        // Q1Theme and YYTheme pass width and height as floats along with actionType 4; other
        // themes pass them as ints.
        if (PrinterPreferences.getTheme() == R.style.Q1Theme) {   //宽和高为浮点数
            String width = dataBean.getWidth();
            if (TextUtils.isEmpty(width) || !isInteger(width)) {
                width = "0";
            }
            String height = dataBean.getHeight();
            if (TextUtils.isEmpty(height) || !isInteger(height)) {
                height = "0";
            }
            mIntent.putExtra("templateWidthInt", Float.valueOf(width));
            mIntent.putExtra("templateHeightInt", Float.valueOf(height));
            mIntent.putExtra("actionType", 4);
        } else if (PrinterPreferences.getTheme() == R.style.YYTheme) {    //宽和高为浮点数
            String width = dataBean.getWidth();
            if (TextUtils.isEmpty(width) || !isInteger(width)) {
                width = "0";
            }
            String height = dataBean.getHeight();
            if (TextUtils.isEmpty(height) || !isInteger(height)) {
                height = "0";
            }
            mIntent.putExtra("templateWidthInt", Float.valueOf(width));
            mIntent.putExtra("templateHeightInt", Float.valueOf(height));
            mIntent.putExtra("actionType", 4);
        } else {                      //整数
            String width = dataBean.getWidth();
            if (TextUtils.isEmpty(width) || !isInteger(width)) {
                width = "0";
            }
            String height = dataBean.getHeight();
            if (TextUtils.isEmpty(height) || !isInteger(height)) {
                height = "0";
            }
            // Truncates toward zero, so a stored width of "24.7" is sent as 24.
            mIntent.putExtra("templateWidthInt", Float.valueOf(width).intValue());
            mIntent.putExtra("templateHeightInt", Float.valueOf(height).intValue());
        }
        String printDirection = dataBean.getPrint_direction();
        if (TextUtils.isEmpty(printDirection) || !isInteger(printDirection)) {
            printDirection = "0";
        }
        mIntent.putExtra("printDirectInt", Integer.valueOf(printDirection));
        String pageType = dataBean.getPaper_type();
        if (TextUtils.isEmpty(pageType) || !isInteger(pageType)) {
            pageType = "0";
        }
        mIntent.putExtra("pageTypeInt", Integer.valueOf(pageType));
        String adaptationModel = dataBean.getAdaptationModel();
        if (TextUtils.isEmpty(adaptationModel) || !isInteger(adaptationModel)) {
            adaptationModel = "0";
        }
        // When the bean has no array model, a one-element array is built from the adaptation model
        // and written back onto the bean; for example, adaptation "3" gives {3}, and a non-numeric
        // value gives {0}.
        if (dataBean.getArrayModel() == null || dataBean.getArrayModel().length <= 0) {
            dataBean.setArrayModel(new int[]{Integer.valueOf(adaptationModel)});
        }
        mIntent.putExtra("arrayModel", dataBean.getArrayModel());//阵列号
        mIntent.putExtra("isCableLabelInt", dataBean.getCableLabel());   // 是否启用线号功能

        String tailDirection = dataBean.getTailDirection();
        if (TextUtils.isEmpty(tailDirection) || !isInteger(tailDirection)) {
            tailDirection = "0";
        }
        mIntent.putExtra("tailDirectionInt", Integer.valueOf(tailDirection));
        String tailLength = dataBean.getTailLength();
        if (TextUtils.isEmpty(tailLength) || !isInteger(tailLength)) {
            tailLength = "0";
        }
        mIntent.putExtra("tailLengthDouble", Double.valueOf(tailLength));

        //坐标偏移
        mIntent.putExtra("offsetX", dataBean.getOffset_x());
        mIntent.putExtra("offsetY", dataBean.getOffset_y());
        mIntent.putExtra("printDestiny", dataBean.getPrint_concentration());  //打印浓度
        mIntent.putExtra("printSpeed", dataBean.getPrint_speed());  //打印速度

        mIntent.putExtra("tExcelState", dataBean.gettExcelState());   // 是否使用Excel
        mIntent.putExtra("tExcelName", dataBean.gettExcelName());   // 所用Excel文件名称
        // Excel content is handed over through a static field on NewActivity whichever editor is
        // started.
        NewActivity.tExcelContent = dataBean.gettExcelContent();   // Excel文件内容;
        mIntent.putExtra("mirrorLabelType", dataBean.getMirrorLabelType());
        mIntent.putExtra("isRFID", dataBean.getRfidMode());     // rfid模式
        mIntent.putExtra("dataSource", dataBean.getRfidDataMode());   // rfid数据源模式
        mIntent.putExtra("rfidContent", dataBean.getRfidContent());   //  rfid写入内容
        mIntent.putExtra("diBian", dataBean.getRfidDataStep());     //  rfid数据列步进值
        // True from the row's print button and false from a row tap, telling the editor whether to
        // open its print page.
        mIntent.putExtra("isShowPrintPage", showPrintPage);

        mIntent.putExtra("fixedLength", dataBean.getFixedLength());  //自适应长度
        Logger2.i("fl", "history fixedLength:" + dataBean.getFixedLength());
        mIntent.putExtra("blankArea", dataBean.getBlankArea());      //间隙
        mIntent.putExtra("alignment", dataBean.getAlignment());     //文本对齐
        mIntent.putExtra("excelSourceColIndex", dataBean.getRfidDataSourceColIndex());      //rfid数据源列索引
        mIntent.putExtra("templateVersion", dataBean.getTemplateVersion());
        mIntent.putExtra("consumableIdentification", dataBean.getConsumableIdentification());
        startActivity(mIntent);
    }

    /**
     * Registered with the SPP connection manager in initData and removed in onDestroy. It keeps
     * the connection icon, the connect prompt and the consumable card in step with Bluetooth
     * events.
     */
    private SppCallbacksImp sppCallbacksImp = new SppCallbacksImp() {
        @Override
        public void sppConnected(BluetoothDevice bluetoothDevice) {
            // Only a connection to the stored printer address updates the screen; other devices
            // connecting are ignored.
            if (PrinterPreferences.getBluetoothAdress().equals(bluetoothDevice.getAddress())) {
                ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_true);
                updateConsumableTemplateUI();
                rlConnect.setVisibility(View.GONE);
            }
        }

        @Override
        public void sppDisconnected(String s) {
            // The disconnect handling is posted to the UI thread because it touches views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The consumable id is cleared on every disconnect, before the address check,
                    // so recognition starts over on the next connection.
                    ConsumablesTemplate.consumablesId = null;                      //断开蓝牙时，重置标志
                    // The icon and consumable card reset when the disconnected address is the
                    // stored one or no address is stored; the connect prompt below is shown in
                    // every case.
                    if (TextUtils.equals(s, PrinterPreferences.getBluetoothAdress()) || TextUtils.isEmpty(PrinterPreferences.getBluetoothAdress())) {
                        ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
                        updateConsumableTemplateUI();
                    }
                    rlConnect.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Inflated in initRecentlyPrintedData and shown by getTemplateData when the list is empty.
     */
    private View emptyView;

    /**
     * Reloads banner posters for the stored series. The old count is captured before clearing so
     * the removal notice covers the items that were shown; with 3 posters, range 0 to 3 is
     * removed. The request is tagged with this class name, which lets onDestroy cancel it. A
     * failed request leaves the banner empty.
     */
    void getBannerData() {
        int length = bannerImagList.size();
        bannerImagList.clear();
        if (bannerImageAdapter != null) {
            bannerImageAdapter.notifyItemRangeRemoved(0, length);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("method", "poster.get");
        map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));

        String url = ApiEndpoints.POSTER_GET + PrinterPreferences.getSeriesId();
        ApiClient.post(getActivity(), NewHomeFragment.class.getName(), true, false,
                url, map, "", new ResponseCallback<List<PosterDataBean>>() {
                    @Override
                    public void callBackWhenFail(String msg) {

                    }

                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<PosterDataBean>> response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                bannerImagList.addAll(response.getData());
                                if (bannerImageAdapter != null) {
                                    bannerImageAdapter.notifyItemRangeInserted(0, bannerImagList.size());
                                }
                                // Each successful load rebuilds the banner adapter and restarts
                                // the banner over the refilled list.
                                initBanner();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new banner adapter over the shared poster list and starts auto-looping. It runs
     * once from initViews, possibly with an empty list, and again after each poster load.
     */
    private void initBanner() {
        //广告图
        bannerImageAdapter = new HomeBannerAdapter(getContext(), bannerImagList);
        bannerImageAdapter.setOnBannerListener(new OnBannerListener() {
            // Every poster opens the same teaching screen; the clicked item and its position are
            // not used.
            @Override
            public void OnBannerClick(Object data, int position) {
                Intent intent = new Intent(getActivity(), TeachActivity.class);
                startActivity(intent);
            }
        });
        bBanner.isAutoLoop(true);        //自动循环轮播
        bBanner.setLoopTime(8000);      //8秒轮播
        bBanner.setIndicatorGravity(1);   //指示器位置
        bBanner.setStartPosition(1);  //开始位置

        // Registering this fragment as the banner's lifecycle owner lets the banner follow the
        // fragment's lifecycle.
        bBanner.setAdapter(bannerImageAdapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()));
        bBanner.start();
    }

    /**
     * Sets up the banner, the list and click handlers, then arranges the shortcut tiles per theme.
     * Q1Theme reuses the industry layout with YY icons, YYTheme shows the 210E tiles, and AppTheme
     * shows industry tiles with scan mode. Any other theme hides scan mode and enlarges the
     * new-label text.
     */
    @Override
    protected void initViews() {
        initBanner();
        initRecentlyPrintedData();
        tvConnect.setOnClickListener(this::onConnectClicked);
        tvManagement.setOnClickListener(this::onManagementClicked);

        if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
            rl210ETemplates.setVisibility(View.GONE);
            rlIndustryTemplates.setVisibility(View.VISIBLE);
            ivIndustryTemplates.setImageResource(R.mipmap.icon_industry_template_yy);
            ivNewLabel.setImageResource(R.mipmap.icon_new_label_yy);
            ivScanMode.setImageResource(R.mipmap.icon_scan_mode_yy);
            tvPaper.setText(R.string.industry_template);
            linearLayoutIndustryTemplates.setBackgroundResource(R.mipmap.tag_paper_bg);
            linearLayoutNewLabel.setBackgroundResource(R.mipmap.new_label_bg);
            linearLayoutScanMode.setBackgroundResource(R.mipmap.new_scan_code_bg);
        } else if (PrinterPreferences.getTheme() == R.style.YYTheme) {
            rl210ETemplates.setVisibility(View.VISIBLE);
            rlIndustryTemplates.setVisibility(View.GONE);
        } else if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            rl210ETemplates.setVisibility(View.GONE);
            rlIndustryTemplates.setVisibility(View.VISIBLE);
            ivIndustryTemplates.setImageResource(R.mipmap.tag_paper_icon);
            ivNewLabel.setImageResource(R.mipmap.icon_new_label);
            ivScanMode.setImageResource(R.mipmap.icon_new_scan_mode);
            linearLayoutIndustryTemplates.setBackgroundResource(R.mipmap.tag_paper_bg);
            linearLayoutNewLabel.setBackgroundResource(R.mipmap.new_label_bg);
            linearLayoutScanMode.setBackgroundResource(R.mipmap.new_scan_code_bg);
            tvNewLabel.setTextSize(16f);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvNewLabel.getLayoutParams();
            // Converts dp to pixels with the display density and truncates; at density 2.0, 13 dp
            // gives 26 px and 9 dp gives 18 px.
            int marginStartInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, tvNewLabel.getResources().getDisplayMetrics());
            params.setMarginStart(marginStartInDp);
            int marginTopDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, tvNewLabel.getResources().getDisplayMetrics());
            params.topMargin = marginTopDp;
            tvNewLabel.setLayoutParams(params);
        } else {
            rl210ETemplates.setVisibility(View.GONE);
            linearLayoutScanMode.setVisibility(View.GONE);
            rlIndustryTemplates.setVisibility(View.VISIBLE);
            ivIndustryTemplates.setImageResource(R.mipmap.icon_industry_template);
            ivNewLabel.setImageResource(R.mipmap.icon_new_label);
            tvPaper.setText(R.string.industry_template);
            linearLayoutIndustryTemplates.setBackgroundResource(R.mipmap.tag_paper_bg);
            linearLayoutNewLabel.setBackgroundResource(R.mipmap.big_new_label_bg);
            tvNewLabel.setTextSize(20f);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvNewLabel.getLayoutParams();
            // Larger offsets match the 20sp text on the big new-label background; at density 2.0,
            // 21 dp gives 42 px and 15 dp gives 30 px.
            int marginStartInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, tvNewLabel.getResources().getDisplayMetrics());
            params.setMarginStart(marginStartInDp);
            int marginTopDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, tvNewLabel.getResources().getDisplayMetrics());
            params.topMargin = marginTopDp;
            tvNewLabel.setLayoutParams(params);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initData() {
        Logger2.i("test", "NewHomeFragment init:" + PrinterPreferences.getSeriesId());
        // Loads the banner, starts listening for Bluetooth events and fills the list once, without
        // the spinner that refreshData shows.
        getBannerData();
        SppConnectionManager.getInstance().addPutySppCallbacksImp(sppCallbacksImp);
        getTemplateData();
    }

    /**
     * Click routing is declared with raw integer ids. A view reaches the switch below only if its
     * runtime id equals one of these literals, and only an equal R.id constant selects a case.
     */
    @OnClick({2131297010, 2131297973, 2131298423, 2131296993, 2131298236, 2131297287, 2131297286, 2131297285,
            2131297284, 2131297283})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_current_template_preview:
                createLableByConsumable();
                break;
            case R.id.iv_device_list://打开打印机选择页面
                // Same flow as connectPrinter: all Bluetooth permissions are required, then the
                // printer list opens or the enable prompt is shown with request code 1.
                PermissionHelper.requestBluetoothPermission(getActivity(), new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }

                        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mAdapter.isEnabled() == true) {
                            openPrinterDeviceActivity();
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 1);
                        }
                    }
                });
                break;
            case R.id.series_img:
            case R.id.tv_select_series:
                // A repeated quick tap is dropped so the series page is not opened twice.
                if (ClickUtils.isDoubleClick(v)) break;
                showThemeDialog();
                break;

            case R.id.view_consumable:
                String contentStr = tvNoIdentify.getText().toString();
                // A retry is sent only while the message shows the retry text, which
                // updateConsumableTemplateUI sets when offline; the online failure text does not
                // trigger it.
                if (tvNoIdentify.getVisibility() == View.VISIBLE && contentStr.equals(getString(R.string.click_retry))) {
                    // 再次请求耗材识别
                    PrintApplication.getConsumablesTemplate();
                }
                break;
            case R.id.linearLayout_new_label:    //新建标签
                // Without a loaded consumable template, the user starts from the attribute page;
                // with one, the label starts from the recognized template.
                if (ConsumablesTemplate.isLoadSuccess() == false) {
                    newLabelTemplate();
                } else {
                    createLableByConsumable();
                }
                break;
            case R.id.linearLayout_scan_mode:   //扫码建模
                scanCodeCreateMode();
                break;
            case R.id.linearLayout_210E_templates:
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).jumpToIndustryTemplatePage();
                }
                break;
            case R.id.linearLayout_210E_new_label:
                // This tile acts only under YYTheme; under other themes the tap does nothing.
                if (PrinterPreferences.getTheme() == R.style.YYTheme) {
                    newLabel();
                }
                break;
            case R.id.linearLayout_industry_templates:
                // Q1Theme and the wire-mark theme switch MainActivity to its template page; other
                // themes open TagPaperActivity.
                if (PrinterPreferences.getTheme() == R.style.Q1Theme
                        || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).jumpToIndustryTemplatePage();
                    }
                } else {
                    Intent intent = new Intent(getContext(), TagPaperActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Starts a new YY label. When the current printer is a SendPrintDataTask it goes through the
     * attribute page with action 1. Otherwise it opens NewActivityYY directly with defaults: 24 by
     * 9, paper type 2, no cable label and no print page.
     */
    void newLabel() {
        if (BasePrinter.getCurrentPrinter() instanceof SendPrintDataTask) {
            Intent mIntent = new Intent(getContext(), TemplateAttributeActivityYY.class);
            mIntent.putExtra("action", 1);
            startActivity(mIntent);
            return;
        }
        String templateNameString = getString(R.string.unnamed_template);
        Intent mIntent = new Intent();
        // Passed as an empty string here, while updateTemplate puts an int array under the same
        // key.
        mIntent.putExtra("arrayModel", "");//阵列号
        mIntent.putExtra("templateVersion", PrinterHelper.TEMPLATE_VERSION);   // 版本号
        mIntent.putExtra("series", PrinterPreferences.getSeriesId() + "");
        mIntent.putExtra("templateNameString", templateNameString);
        mIntent.putExtra("templateWidthInt", Float.valueOf("24"));
        mIntent.putExtra("templateHeightInt", Float.valueOf("9"));
        mIntent.putExtra("printDirectInt", 0);
        mIntent.putExtra("pageTypeInt", 2);
        mIntent.putExtra("isCableLabelInt", 0);
        mIntent.putExtra("dataSource", 0);
        // Passed as a long, so the editor reads it with getLongExtra.
        mIntent.putExtra("diBian", 0l);
        mIntent.putExtra("isShowPrintPage", false);   // 不打开打印页面
        mIntent.setClass(getContext(), NewActivityYY.class);
        startActivity(mIntent);
    }

    private void scanCodeCreateMode() {
        // The scan screen opens only when every requested camera permission is granted; it is
        // started with type 0.
        PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ScanCodeModelingActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

    }

    /**
     * Colors only the first occurrence of highlight in the string resource. For "Tap to retry"
     * with highlight "retry", start is 7 and end is 12. If the highlight is absent, start is -1
     * and the text is set without color.
     */
    private void setHighlightedText(TextView textView, String highlight, int stringResId) {
        String text = getString(stringResId);
        SpannableString spannableString = new SpannableString(text);
        int color = ContextCompat.getColor(getActivity(), R.color.text_yellow);
        int start = text.indexOf(highlight);
        int end = highlight.length() + start;
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    private void setMarginEnd(int marginDp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayoutNewLabel.getLayoutParams();
        // Converts the dp value to pixels before applying it as the end margin of the new-label
        // tile.
        params.setMarginEnd(ConvertUtils.dp2px(marginDp));
        linearLayoutNewLabel.setLayoutParams(params);
    }

    private void showThemeDialog() {
        // The flag is set before opening series selection. After that screen closes, onResume runs
        // again and its delayed task refreshes the series name and image.
        GlobalConfig.isNetworkData = true;
        Intent intent = new Intent(getActivity(), SelectSeriesActivity2.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 3333);
    }

    @Override
    public void onDestroy() {
        // Clearing the banner listener drops the fragment reference held by the click callback.
        if (bannerImageAdapter != null) {
            bannerImageAdapter.setOnBannerListener(null);
        }
        if (PrinterInstance.getInstance() != null) {
            SppConnectionManager.getInstance().removePutySppCallbacksImp(sppCallbacksImp);
        }
        // Cancels in-flight requests carrying this class name as tag, which covers the banner
        // request sent in getBannerData.
        OkHttpUtils.getInstance().cancelTag(NewHomeFragment.class.getName());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the system Bluetooth enable prompt started from connectPrinter or the device
        // icon. Returning here keeps that result away from the 5555 check.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Logger2.d("NewHomeFragment中打开蓝牙成功");
                openPrinterDeviceActivity();
            }
            return;
        }
        // A successful result for request 5555 switches MainActivity to its template page.
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).jumpToIndustryTemplatePage();
            }
        }
    }

    /**
     * 新建标签
     */
    private void newLabelTemplate() {
        // Opens the attribute page for a blank template per theme. The tube page reads its action
        // under "Action" and also gets TemplateAttributeStatus 0, while the others read "action".
        String actionKey = "action";
        Intent intent;
        if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            intent = new Intent(getContext(), TemplateAttributeActivity.class);
        } else if (PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            intent = new Intent(getContext(), TubePrinterTemplateAttributeActivity.class);
            actionKey = "Action";
            intent.putExtra("TemplateAttributeStatus", 0);
        } else {
            intent = new Intent(getContext(), TemplateAttributeActivityYY.class);
        }
        intent.putExtra(actionKey, 1);
        startActivity(intent);
    }

    //打印
    private void printTubeTemplate(TemplateGet.DataBean dataBean) {
        // The cast relies on getTemplateData building every list item as a TubeTemplateInfoBean.
        // The converted bean and the paragraph data are handed over through static fields on the
        // target activity before it starts.
        TubeTemplateInfoBean tubeTemplate = (TubeTemplateInfoBean) dataBean;
        LabelTemplateInfoBean conversionBean = TubeUtil.convertTubeTemplate(getActivity(), 0, true, tubeTemplate);
        TubePrinterLabelEditActivity.templateData = tubeTemplate.getTemplateTubeParagraph();
        Intent intent = new Intent(getActivity(), TubePrinterLabelEditActivity.class);
        TubePrinterLabelEditActivity.setLabelTemplateBean(conversionBean);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Only code 3 is handled; it refreshes the consumable card. Any other code is ignored.
        if (eventMessage.code == 3) {
            updateConsumableTemplateUI();
        }
    }

    /**
     * Chooses among three states. No recognition support shows the banner. A loaded consumable
     * template shows its preview and name, tags the preview with the bean and returns early. A
     * failed load shows a message that is either the online text or, when offline, the retry text
     * that view_consumable checks for.
     */
    private void updateConsumableTemplateUI() {
        if (ConsumablesTemplate.isSupportConsumableIdentification()) {
            //耗材识别成功，显示耗材识别UI

            if (ConsumablesTemplate.isLoadSuccess()) {
                ImageLoader.showCache(getActivity(), ApiClient.httpsUrlPhoto
                        + ConsumablesTemplate.consumableTemplateBean.getPreview_image(), ivCurrentTemplatePreview);
                tvCurrentConsumablesTitle.setVisibility(View.VISIBLE);
                tvCurrentConsumablesTitle.setText(ConsumablesTemplate.consumableTemplateBean.getTemplate_name());
                // The tag is what createLableByConsumable later reads to start a label from this
                // consumable.
                ivCurrentTemplatePreview.setTag(ConsumablesTemplate.consumableTemplateBean);

                viewConsumable.setVisibility(View.VISIBLE);
                bBanner.setVisibility(View.GONE);
                ivCurrentTemplatePreview.setVisibility(View.VISIBLE);
                linearLayoutScanMode.setVisibility(View.GONE);
                tvNoIdentify.setVisibility(View.GONE);
                // The early return skips ResetButtonStatus, so the scan-mode tile hidden just
                // above stays hidden in this state.
                return;
            } else {
                //显示耗材识别失败UI
                viewConsumable.setVisibility(View.VISIBLE);
                bBanner.setVisibility(View.GONE);
                ivCurrentTemplatePreview.setVisibility(View.GONE);
                tvNoIdentify.setVisibility(View.VISIBLE);
                if (NetworkUtils2.isNetworkConnected(getActivity())) {
                    tvNoIdentify.setText(R.string.puty_genuine);
                } else {
                    tvNoIdentify.setText(R.string.click_retry);
                }
                tvCurrentConsumablesTitle.setVisibility(View.GONE);
            }
        } else {
            //不支持耗材识别，显示广告横幅ui
            viewConsumable.setVisibility(View.GONE);
            bBanner.setVisibility(View.VISIBLE);

        }

        // Reached in the failure and no-support states; reapplies the theme's tile visibility
        // after the card changes.
        ResetButtonStatus();        //根据主题更新按钮显示
    }
}
