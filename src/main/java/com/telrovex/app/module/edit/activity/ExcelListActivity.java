/*
 * Lists the user's spreadsheet files stored on the server, and loads one of them or a newly
 * uploaded local file as rows of strings for a label or template. Pull-to-refresh and a successful
 * login re-fetch the list. Tapping an item fetches that file's rows, while a local picker result
 * or an EventBus event leads to an upload that the server parses. Either load path clears the
 * destination list chosen by the launch extra "type", fills it with the rows, returns the file
 * name as an OK result and finishes the activity. The EventBus registration made in initView is
 * undone in doRecycle, which also drops both progress dialogs.
 */
package com.telrovex.app.module.edit.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ImportExcelBottomDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.edit.adapter.ExcelListAdapter;
import com.telrovex.app.module.edit.bean.GetExcelList;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.module.login.activity.LoginActivity;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.module.tubeprinter.view.DialogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import h.k.c.log.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExcelListActivity extends BKBaseActivity {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.tv_break_settings)
    TextView tvBreakSetting;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_smart_refresh_layout)
    SmartRefreshLayout srlSmartRefreshLayout;
    /**
     * Holds the list rows; the delete and tap callbacks index into its data list by adapter
     * position.
     */
    private ExcelListAdapter excelListAdapter;
    /**
     * Shown with the parsing message while a file's rows are fetched or an uploaded file is
     * parsed.
     */
    private ProgressDialog newProgressDialog;
    /**
     * Shown without a message while the list is fetched or a file is deleted.
     */
    private ProgressDialog newProgressDialog1;
    /**
     * Request code for the login screen; an OK result re-fetches the list.
     */
    private static final int REQUEST_CODE_LOGIN = 2024;
    /**
     * Manage mode flag, toggled by the settings text and pushed to the adapter.
     */
    private boolean isManage = false;
    /**
     * Launch extra "type", 0 when absent; 1 sends loaded rows to
     * TemplateAttributeActivity.excelDataSource, and any other value sends them to the
     * excelDataSource of the label open in DrawArea.
     */
    private int type;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_excel_list;
    }

    @Override
    protected void initData() {
        getExcelList();
    }

    /**
     * 获取列表数据
     */
    private void getExcelList() {

        //通过SessionId判断用户是否登录，SessionId为空为未登录
        if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
            // Without a session no request is made, but the refresh indicator is still stopped,
            // and the adapter keeps whatever rows it already had.
            srlSmartRefreshLayout.finishRefresh();
            return;
        }
        this.newProgressDialog1.show();
        // Request type "2" together with the user id asks for the file list.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "excel.get");
        params.put("type", "2");
        params.put("userId", PrinterPreferences.getUserId());
        ApiClient.post(getActivity(), true, true, ApiEndpoints.EXCEL_GET_LIST, params, "", new ResponseCallback<List<GetExcelList.DataBean>>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                // Both callbacks stop the refresh and dismiss the dialog; each is null-checked
                // because doRecycle may already have released them when a late response arrives.
                if (srlSmartRefreshLayout != null) srlSmartRefreshLayout.finishRefresh();
                if (newProgressDialog1 != null) {
                    newProgressDialog1.dismiss();
                }
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<GetExcelList.DataBean>> response) {
                if (srlSmartRefreshLayout != null) srlSmartRefreshLayout.finishRefresh();
                if (newProgressDialog1 != null) {
                    newProgressDialog1.dismiss();
                }
                // A failed response, or one with null data, leaves the current list unchanged and
                // shows nothing.
                if (response.isSuccess()) {

                    if (response.getData() != null) {
                        // Clearing before adding replaces the list instead of appending to it, so
                        // repeated refreshes do not duplicate rows.
                        excelListAdapter.getDataList().clear();
                        excelListAdapter.addDataList(response.getData());
                        excelListAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Runs on the main thread for events posted to the default bus; only the
     * IMPORT_EXCEL_FROM_QQ_WECHAT type, with a label view present, triggers an upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage data) {
        if (data.type == "IMPORT_EXCEL_FROM_QQ_WECHAT") {
            if (DrawArea.labelView != null) {
                // The file name is the last '/'-separated segment of the stored path:
                // "/sdcard/docs/list.xlsx" splits into "", "sdcard", "docs" and "list.xlsx", which
                // gives "list.xlsx".
                String excelPath = PrinterPreferences.getExcelpath();
                String[] excelPaths = excelPath.split("/");
                analysisExcel(excelPaths[excelPaths.length - 1], excelPath);

            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The delete callback passes both the position, later used to remove the row locally, and
        // the item's server id.
        excelListAdapter = new ExcelListAdapter(getActivity(), new ExcelListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClickListener(int position) {
                deleteExcel(position, excelListAdapter.getDataList().get(position).getExcel_id());
            }
        });
        rvRecyclerView.setAdapter(excelListAdapter);
        // Load-more is disabled, so pull-to-refresh is the only gesture that fetches data.
        srlSmartRefreshLayout.setEnableAutoLoadMore(true);
        srlSmartRefreshLayout.setEnableLoadMore(false);
        srlSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getExcelList finishes the refresh itself, either in its callbacks or in its
                // early return when there is no session.
                getExcelList();
                refreshlayout.resetNoMoreData();//恢复上拉状态
                refreshlayout.finishLoadMore();
            }
        });
        excelListAdapter.setItemClikListener(new ExcelListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // A tap fetches that file's rows by id, and its name is returned to the caller on
                // success.
                getExcelItem(excelListAdapter.getDataList().get(position).getExcel_name(), excelListAdapter.getDataList().get(position).getExcel_id());
            }

            @Override
            public void onItemLongClik(View view, int position) {

            }
        });
        excelListAdapter.setLoginClikListener(new ExcelListAdapter.OnBtnLoginClickListener() {
            @Override
            public void OnBtnLoginClickListener() {
                // Opens the login screen for a result with "type" 1; onActivityResult reloads the
                // list when it returns OK.
                Intent intent = new Intent(ExcelListActivity.this, LoginActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in doRecycle; without this registration onGetResult never
        // receives import events.
        EventBus.getDefault().register(this);
        tvBreakTitle.setText(R.string.excel_file);
        tvBreakSetting.setVisibility(View.VISIBLE);
        tvBreakSetting.setText(R.string.management);
        // The request methods call show() on both dialogs without a null check, so they must not
        // run before the dialogs below are created.
        initRecyclerView();
        newProgressDialog = new ProgressDialog(this, getString(R.string.parsing_data));
        newProgressDialog1 = new ProgressDialog(this);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void doRecycle() {
        // Detaches the adapter, dismisses and nulls both dialogs, then drops the bus registration
        // so no further event reaches this activity.
        super.doRecycle();
        if (rvRecyclerView != null) {
            rvRecyclerView.setAdapter(null);
        }
        if (newProgressDialog != null) {
            newProgressDialog.dismiss();
            newProgressDialog = null;
        }
        if (newProgressDialog1 != null) {
            newProgressDialog1.dismiss();
            newProgressDialog1 = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_break_settings, R.id.btn_search_local_files})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;

            case R.id.tv_break_settings:
                // Each tap flips manage mode and swaps the label between the management and
                // carry-out strings.
                isManage = !isManage;
                tvBreakSetting.setText(isManage ? R.string.carry_out : R.string.management);
                excelListAdapter.setManage(isManage);
                break;

            case R.id.btn_search_local_files:
                showExcelDialog();
                break;
        }
    }

    /**
     * 删除
     *
     * @param position
     * @param excelId
     */
    void deleteExcel(int position, int excelId) {

        // Request type "1" with the file id asks the server to delete that file.
        this.newProgressDialog1.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "excel.get");
        params.put("type", "1");
        params.put("excelId", excelId + "");

        ApiClient.post(getActivity(), params, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog1 != null) {
                    newProgressDialog1.dismiss();
                }
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                if (newProgressDialog1 != null) {
                    newProgressDialog1.dismiss();
                }
                // On success the row is removed locally at the position captured when delete was
                // tapped, without re-fetching the list; a failure shows the server's code and
                // description.
                if (response.isSuccess()) {
                    excelListAdapter.getDataList().remove(position);
                    excelListAdapter.notifyDataSetChanged();
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });
    }


    /**
     * 获取对应Item的数据
     *
     * @param excelName
     * @param excelId
     */
    private void getExcelItem(String excelName, int excelId) {

        // Request type "0" with the file id returns the file's rows, each row a list of cell
        // strings.
        this.newProgressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "excel.get");
        params.put("type", "0");
        params.put("excelId", excelId + "");

        ApiClient.post(getActivity(), true, true, ApiEndpoints.EXCEL_GET_ITEM, params, "", new ResponseCallback<List<List<String>>>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                Logger2.info("xxxxxx", errMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> response) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                // Four outcomes: non-empty rows are loaded and the activity finishes; an empty
                // list shows a tip and keeps the screen open; null data shows the server's code
                // and description; a null response shows a generic error.
                if (response != null) {
                    if (response.getData() != null) {
                        List<List<String>> excelList;
                        if (response.getData().size() > 0) {
                            if (type == 1) { //excel表格选择数据源
                                // The destination is cleared before addAll so the rows replace any
                                // earlier import rather than extend it; type 1 fills the
                                // template's static list, otherwise the label currently open in
                                // DrawArea is filled.
                                TemplateAttributeActivity.excelDataSource.clear();
                                excelList = TemplateAttributeActivity.excelDataSource;
                            } else {
                                DrawArea.labelView.getLabel().excelDataSource.clear();
                                excelList = DrawArea.labelView.getLabel().excelDataSource;
                            }
                            excelList.addAll(response.getData());
                            // The caller receives the chosen file's name under "name" together
                            // with RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("name", excelName);
                            setResult(RESULT_OK, intent);
                            ActivityStack.getManager().finishActivity(ExcelListActivity.this);
                        } else {
                            DialogUtils.showTipDialog(ExcelListActivity.this, R.string.import_excel_data_empty_tip, R.string.sure);
                            return;
                        }
                    } else {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }

    /**
     * 解析 Excel
     *
     * @param fileName
     * @param path
     */
    private void analysisExcel(String fileName, String path) {
        // Uploads the file under the given name, with the user id, to the "/excel" endpoint; the
        // reply is typed as rows of strings, the same shape that getExcelItem receives.
        this.newProgressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PrinterPreferences.getUserId());

        ApiClient.postFile(getActivity(), params, "/excel", fileName, new File(path), new ResponseCallback<List<List<String>>>() {

            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                // A request failure shows only a generic error toast.
                ErrorCodeToaster.show(getActivity());
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> response) {
                if (newProgressDialog != null) {
                    newProgressDialog.dismiss();
                }
                // Same handling as getExcelItem: rows replace the destination list chosen by type
                // and the file name is returned, an empty list shows a tip, and null data shows
                // the server's code and description.
                if (response.getData() != null) {
                    if (response.getData().size() > 0) {
                        List<List<String>> excelList;
                        if (type == 1) { //excel表格选择数据源
                            TemplateAttributeActivity.excelDataSource.clear();
                            excelList = TemplateAttributeActivity.excelDataSource;
                        } else {
                            DrawArea.labelView.getLabel().excelDataSource.clear();
                            excelList = DrawArea.labelView.getLabel().excelDataSource;
                        }
                        excelList.addAll(response.getData());
                        Intent intent = new Intent();
                        intent.putExtra("name", fileName);
                        setResult(RESULT_OK, intent);
                        ActivityStack.getManager().finishActivity(ExcelListActivity.this);
                    } else {
                        DialogUtils.showTipDialog(ExcelListActivity.this, R.string.import_excel_data_empty_tip, R.string.sure);
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; a cancelled result leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN: //登录
                    getExcelList();
                    break;
                // 111 is the local-file picker request made from showExcelDialog; its result
                // carries the file's "name" and "path".
                case 111: //本地 excel 文 件
                    analysisExcel(data.getStringExtra("name"), data.getStringExtra("path"));
                    break;
            }
        }
    }

    private void showExcelDialog() {
        // Offers three sources: a local file picker launched for result 111, or one of two
        // external apps opened by package and activity name.
        new XPopup.Builder(this).enableDrag(false).autoFocusEditText(false).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(new ImportExcelBottomDialog(this, new ImportExcelBottomDialog.ImportExcelListener() {
                    @Override
                    public void onLocalExcelFileClick() {
                        Intent intent = new Intent(ExcelListActivity.this, LocalExcelFileActivity.class);
                        startActivityForResult(intent, 111);
                    }

                    @Override
                    public void onQQExcelFileClick() {
                        try {
                            Intent intent = new Intent();
                            final ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                            intent.setComponent(cn);
                            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task; if it
                            // is not installed, startActivity throws and the catch shows an
                            // install hint.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TubeToast.show(getString(R.string.whether_to_install_qq));
                        }
                    }

                    @Override
                    public void onWechatExcelFileClick() {
                        try {
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            // Starting with ACTION_MAIN and CATEGORY_LAUNCHER opens the app the
                            // way its launcher icon would; a failure to resolve it is caught and
                            // shown as an install hint.
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TubeToast.show(getString(R.string.whether_to_install_wechat));
                        }
                    }
                }))
                .show();
    }

}
