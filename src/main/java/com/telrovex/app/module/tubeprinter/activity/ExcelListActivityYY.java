/*
 * Shows the spreadsheet files stored on the server for the logged-in user, lets the user delete
 * them or add one from a chat app or local storage, and turns a chosen file into rows of cell
 * strings. initView registers with EventBus, builds the list and creates two progress dialogs;
 * getExcelList, called from initData, depends on those already existing. Rows arrive either from
 * the server for a listed file (getExcelItem) or from uploading a local file (analysisExcel). Both
 * paths accept data only when it has more than one row, store it where type says, and finish with
 * RESULT_OK and the file name. doRecycle undoes the registration and dialogs.
 */
package com.telrovex.app.module.tubeprinter.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.telrovex.app.module.edit.activity.LocalExcelFileActivity;
import com.telrovex.app.module.edit.activity.TemplateAttributeActivity;
import com.telrovex.app.module.edit.adapter.ExcelListAdapter;
import com.telrovex.app.module.edit.bean.GetExcelList;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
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

/**
 * Excel列表页面
 */
public class ExcelListActivityYY extends BKBaseActivity {

    @BindView(R.id.srl_smart_refresh_layout)
    SmartRefreshLayout srlSmartRefreshLayout;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    /**
     * Title and right-hand action text of the shared header bar.
     */
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.tv_break_settings)
    TextView tvBreakSetting;
    private ExcelListAdapter excelListAdapter;
    /**
     * Manage mode, switched by the header action and passed to the adapter on every toggle.
     */
    private boolean isManage = false;
    /**
     * newProgressDialog shows the parsing message while file rows load; newProgressDialog1 has no
     * message and covers list loading and deleting.
     */
    private ProgressDialog newProgressDialog, newProgressDialog1;

    /**
     * 为1时数据写入模板属性页，否则写入编辑页
     */
    private int type;
    /**
     * Request code for the login screen; a successful login reloads the list in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 2024;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_excel_list_yy;
    }

    @Override
    protected void initData() {
        getExcelList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Matched by unregister in doRecycle; onGetResult receives events only while registered.
        EventBus.getDefault().register(this);
        tvBreakTitle.setText(R.string.excel_file);
        tvBreakSetting.setVisibility(View.VISIBLE);
        tvBreakSetting.setText(R.string.management);
        initRecyclerView();
        newProgressDialog = new ProgressDialog(this,getString(R.string.parsing_data));
        newProgressDialog1 = new ProgressDialog(this);

        // A missing extra gives 0, which sends parsed rows to the editors instead of the template
        // attribute page.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        excelListAdapter = new ExcelListAdapter(getActivity(), new ExcelListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClickListener(int position) {
                // The id is read from the adapter's list at tap time, using the tapped position.
                deleteExcel(position,excelListAdapter.getDataList().get(position).getExcel_id());
            }
        });
        rvRecyclerView.setAdapter(excelListAdapter);
        srlSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Loading more is turned off, so pull-to-refresh is the only way to reload, and it always
        // refetches the whole list.
        srlSmartRefreshLayout.setEnableLoadMore(false);
        srlSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getExcelList();
                // Resets load-more state so a refresh leaves no "no more data" mark behind.
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
            }
        });
        excelListAdapter.setItemClikListener(new ExcelListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // A tap fetches that file's rows by id; the name travels along only to be returned
                // as the result.
                getExcelItem(excelListAdapter.getDataList().get(position).getExcel_name(),excelListAdapter.getDataList().get(position).getExcel_id());
            }

            @Override
            public void onItemLongClik(View view, int position) {
            }
        });

        excelListAdapter.setLoginClikListener(new ExcelListAdapter.OnBtnLoginClickListener() {
            @Override
            public void OnBtnLoginClickListener() {
                Intent intent = new Intent(ExcelListActivityYY.this,LoginActivity.class);
                // Login is started for a result, so coming back with RESULT_OK reloads the list
                // through REQUEST_CODE_LOGIN.
                intent.putExtra("type",1);
                startActivityForResult(intent,REQUEST_CODE_LOGIN);
            }
        });
    }

    /**
     * 弹出菜单-Excel文件
     */
    private void showExcelDialog() {
        // A new bottom sheet is built on each call and destroyed when dismissed, with dragging and
        // automatic EditText focus turned off.
        new XPopup.Builder(this)
                .enableDrag(false)
                .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                .isDestroyOnDismiss(true) //弹窗关闭后销毁
                .asCustom(new ImportExcelBottomDialog(this, new ImportExcelBottomDialog.ImportExcelListener() {
                    @Override
                    public void onQQExcelFileClick() {
                        try {
                            // Opens the chat app's entry activity by explicit component; if that
                            // app is absent, startActivity throws, and the catch shows a toast
                            // asking whether it is installed.
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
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
                            // This launch also sets the MAIN action and LAUNCHER category, so it
                            // starts the app the way its home-screen icon would.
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

                    @Override
                    public void onLocalExcelFileClick() {
                        // Request code 111 returns "name" and "path" extras, which
                        // onActivityResult passes to analysisExcel.
                        startActivityForResult(new Intent(ExcelListActivityYY.this, LocalExcelFileActivity.class), 111);
                    }
                })).show();
    }

    @OnClick({R.id.iv_back, R.id.tv_break_settings, R.id.btn_search_local_files})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishing goes through ActivityStack so its record of open activities stays in
                // step.
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.btn_search_local_files:
                showExcelDialog();
                break;
            case R.id.tv_break_settings:
                // Each tap flips manage mode; the label shows the action that leaves the current
                // mode.
                isManage = !isManage;
                tvBreakSetting.setText(isManage ? R.string.carry_out : R.string.management);
                excelListAdapter.setManage(isManage);

                break;
        }
    }

    /**
     * Runs on the main thread because it shows a dialog and starts a network upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetResult(EventMessage message) {
        if (message.type == "IMPORT_EXCEL_FROM_QQ_WECHAT") {
            // Acts only while an editor that can take the rows exists, either the tube edit
            // activity or a DrawAreaYY drag view.
            if ((TubePrinterLabelEditActivity.getTubeEditActivity() != null) || (DrawAreaYY.dragView != null)) {
                String path = PrinterPreferences.getExcelpath();
                String[] strings = path.split("/");
                // The name is the last '/' segment of the stored path, e.g.
                // "/sdcard/Download/a.xlsx" gives "a.xlsx"; a path with no '/' is used whole.
                String name = strings[strings.length - 1];
                analysisExcel( name,path);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so neither a local file pick nor a login
        // triggers any work.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String name = data.getStringExtra("name");
                    String path = data.getStringExtra("path");
                    analysisExcel(name, path);

                    break;
                case REQUEST_CODE_LOGIN:
                    getExcelList();
                    break;
            }
        }
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        if (rvRecyclerView != null) {
            // Detaching the adapter lets the list release its views before the activity goes away.
            rvRecyclerView.setAdapter(null);
        }
        if (newProgressDialog != null) {
            newProgressDialog.dismiss();
            // The dialogs are set to null so that network callbacks arriving after teardown skip
            // them; the callbacks check for null first.
            newProgressDialog = null;
        }
        if (newProgressDialog1 != null) {
            newProgressDialog1.dismiss();
            newProgressDialog1 = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 解析Excel
     */
    private void analysisExcel(String name, String path) {
        // Uploads the file at path under the given name, with the user id, to "/excel"; the
        // response data is a list of rows, each a list of cell strings. The dialog stays up until
        // a callback runs.
        newProgressDialog.show();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", PrinterPreferences.getUserId());
        File excelFile = new File(path);

        ApiClient.postFile(getActivity(), paramsMap, "/excel", name, excelFile, new ResponseCallback<List<List<String>>>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog != null)
                        newProgressDialog.dismiss();
                ErrorCodeToaster.show(getActivity());
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> simpleResponse) {
                if (newProgressDialog != null)
                        newProgressDialog.dismiss();

                if (simpleResponse != null) {
                    if (simpleResponse.getData() != null) {
                        // Row count decides the outcome: 3 rows are stored and the screen
                        // finishes, 0 rows show the empty-data tip, and exactly 1 row shows the
                        // import-failed toast.
                        if (simpleResponse.getData().size() > 1) {
                            if (type == 1) {
                                // The existing list is cleared first, so rows from an earlier
                                // import never mix with these.
                                TemplateAttributeActivity.excelDataSource.clear();
                                TemplateAttributeActivity.excelDataSource.addAll(simpleResponse.getData());
                            } else {
                                if (TubePrinterLabelEditActivity.getTubeEditActivity() != null)
                                    TubePrinterLabelEditActivity.setExcelDataSource(name,simpleResponse.getData());
                                // Both editor targets are filled when both exist; with neither
                                // present the rows are dropped, yet the result is still RESULT_OK.
                                if (DrawAreaYY.dragView != null) {
                                    DrawAreaYY.dragView.lb.excelDataSource.clear();
                                    DrawAreaYY.dragView.lb.excelDataSource.addAll(simpleResponse.getData());
                                }
                            }
                            Intent intent = new Intent();
                            intent.putExtra("name", name);
                            // The caller gets back only the file name; the rows themselves were
                            // already written into the shared lists above.
                            setResult(RESULT_OK, intent);
                            ActivityStack.getManager().finishActivity(ExcelListActivityYY.this);
                        } else if (simpleResponse.getData().size() == 0) {
                            DialogUtils.showTipDialog(ExcelListActivityYY.this, R.string.import_excel_data_empty_tip, R.string.sure);
                        } else if (simpleResponse.getData().size() == 1) {
                            TubeToast.show(R.string.excel_import_fail_tip); // Excel导入失败
                        }
                    } else {
                        // A response with no data is reported with the server's code and
                        // description; a null response gets the generic error.
                        ErrorCodeToaster.show(getActivity(), simpleResponse.getCode(), simpleResponse.getDesc()); // Excel导入失败
                    }
                } else {
                    ErrorCodeToaster.show(getActivity()); // Excel导入失败
                }
            }
        });

    }

    void getExcelList(){
        // Without a session id no request is sent; the refresh indicator is ended and the list
        // keeps its current contents.
        if(TextUtils.isEmpty(PrinterPreferences.getSessionId())){
            srlSmartRefreshLayout.finishRefresh();
            return;
        }
        newProgressDialog1.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "excel.get");
        // The same "excel.get" method serves all three calls, with type 2 for the list, 0 for one
        // file's rows and 1 for delete.
        map.put("type", "2");
        map.put("userId", PrinterPreferences.getUserId());
        ApiClient.post(getActivity(), true, true, ApiEndpoints.EXCEL_GET_LIST, map, "", new ResponseCallback<List<GetExcelList.DataBean>>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (srlSmartRefreshLayout != null) srlSmartRefreshLayout.finishRefresh();
                if (newProgressDialog1 != null)
                    newProgressDialog1.dismiss();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<GetExcelList.DataBean>> simpleResponse) {
                // The layout is null-checked because the reply can arrive after the activity has
                // been torn down.
                if (srlSmartRefreshLayout != null) srlSmartRefreshLayout.finishRefresh();
                if (newProgressDialog1 != null)
                    newProgressDialog1.dismiss();
                if (simpleResponse.isSuccess()) {
                    if (simpleResponse.getData() != null) {
                        // The list is replaced only on a successful reply with data; a failure
                        // leaves the old entries showing.
                        excelListAdapter.getDataList().clear();
                        excelListAdapter.addDataList(simpleResponse.getData());
                        excelListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    void getExcelItem(String name,int excelId){
        newProgressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "excel.get");
        map.put("type", "0");
        // excelId+"" turns the int into its decimal string, e.g. 42 becomes "42".
        map.put("excelId", excelId+"");
        ApiClient.post(getActivity(), true, true, ApiEndpoints.EXCEL_GET_ITEM, map, "", new ResponseCallback<List<List<String>>>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog != null)
                    newProgressDialog.dismiss();
                // A failed fetch is only logged; apart from the dialog closing, the user sees
                // nothing.
                Logger2.info("xxxxxx", errMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<List<String>>> simpleResponse) {
                if (newProgressDialog != null)
                    newProgressDialog.dismiss();
                if (simpleResponse.isSuccess() && simpleResponse.getData() != null) {
                        // Same rule as analysisExcel: more than one row is accepted, 0 rows show
                        // the empty tip, 1 row shows the failure toast.
                        if (simpleResponse.getData().size() > 1) {
                            if (type == 1) {
                                TemplateAttributeActivity.excelDataSource.clear();
                                TemplateAttributeActivity.excelDataSource.addAll(simpleResponse.getData());
                            } else {
                                if (TubePrinterLabelEditActivity.getTubeEditActivity() != null)
                                    TubePrinterLabelEditActivity.setExcelDataSource(name,simpleResponse.getData());
                                if (DrawAreaYY.dragView != null) {
                                    DrawAreaYY.dragView.lb.excelDataSource.clear();
                                    DrawAreaYY.dragView.lb.excelDataSource.addAll(simpleResponse.getData());
                                }
                            }
                            Intent intent = new Intent();
                            intent.putExtra("name", name);
                            setResult(RESULT_OK, intent);
                            ActivityStack.getManager().finishActivity(ExcelListActivityYY.this);
                        } else if (simpleResponse.getData().size() == 0) {
                            DialogUtils.showTipDialog(ExcelListActivityYY.this, R.string.import_excel_data_empty_tip, R.string.sure);
                        } else if (simpleResponse.getData().size() == 1) {
                            TubeToast.show(R.string.excel_import_fail_tip); // Excel导入失败
                        }
                }else {
                    // Covers both a failed status and a success with null data, showing the
                    // server's code and description.
                    ErrorCodeToaster.show(getActivity(), simpleResponse.getCode(), simpleResponse.getDesc());
                }
            }
        });
    }

    /**
     * 根据ID删除excel
     */
    void deleteExcel(int position, int excelId) {
        // Deletes by id on the server, then on success removes the entry at the position captured
        // when delete was tapped.
        newProgressDialog1.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "excel.get");
        map.put("type", "1");
        map.put("excelId", excelId+"");
        ApiClient.post(getActivity(), map, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String errMsg) {
                if (newProgressDialog1 != null)
                    newProgressDialog1.dismiss();
                Logger2.info("xxxxxx", errMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> simpleResponse) {
                if (newProgressDialog1 != null)
                    newProgressDialog1.dismiss();
                if (simpleResponse.isSuccess()) {
                    excelListAdapter.getDataList().remove(position);
                    // The whole list is redrawn, not just the removed row, so every later item
                    // shows under its new position.
                    excelListAdapter.notifyDataSetChanged();
                } else {
                    ErrorCodeToaster.show(getActivity(), simpleResponse.getCode(), simpleResponse.getDesc());
                }
            }
        });
    }

}
