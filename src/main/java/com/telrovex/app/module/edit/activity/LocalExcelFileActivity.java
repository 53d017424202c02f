/*
 * Lists the Excel files found on the device and returns the one the user taps to the caller.
 * initView sets up the list and the refresh layout, then asks for read permission. Once every
 * requested permission is granted, LocalFileReader's callback replaces the adapter's data and ends
 * the refresh spinner. Pull-to-refresh repeats the same permission-and-read path. Tapping a row
 * sets RESULT_OK with "name" and "path" extras and finishes, so callers start this activity for a
 * result; the back button finishes without setting one.
 */
package com.telrovex.app.module.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.hjq.permissions.OnPermissionCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.LocalFileReader;
import com.telrovex.app.module.edit.adapter.LocalExcelFileAdapter;
import com.telrovex.app.module.edit.bean.FileBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LocalExcelFileActivity extends BKBaseActivity {


    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_smart_refresh_layout)
    SmartRefreshLayout srlSmartRefreshLayout;

    /**
     * Created in initRecyclerView and filled by every read callback from getFiles.
     */
    private LocalExcelFileAdapter localExcelFileAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_local_excel_file;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(R.string.local_excel_file);
        // The order matters: initRecyclerView must create the adapter before getFiles can deliver
        // data into it.
        initRecyclerView();
        getFiles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on start and on each pull-to-refresh. If only some permissions are granted (all is
     * false), nothing is read and the refresh spinner is not finished here.
     */
    private void getFiles() {
        PermissionHelper.requestReadLocalExcelFilePermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    LocalFileReader.readFile(LocalFileReader.excelType, LocalExcelFileActivity.this, new LocalFileReader.FileReadCallback() {
                        @Override
                        public void callBack(List<FileBean> beans) {
                            // The list is cleared and then refilled rather than appended to, so
                            // repeated refreshes never duplicate rows.
                            srlSmartRefreshLayout.finishRefresh();
                            localExcelFileAdapter.getDataList().clear();
                            localExcelFileAdapter.addDataList(beans);
                            localExcelFileAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    private void initRecyclerView() {
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        localExcelFileAdapter = new LocalExcelFileAdapter(getActivity());
        rvRecyclerView.setAdapter(localExcelFileAdapter);
        srlSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more is switched off, so pull-to-refresh is the only way to reload; the
        // auto-load-more setting above has no effect while this is off.
        srlSmartRefreshLayout.setEnableLoadMore(false);
        srlSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes any load-more state and clears the no-more-data flag before the reload
                // starts.
                refreshlayout.finishLoadMore();
                refreshlayout.resetNoMoreData();
                getFiles();
            }

        });
        localExcelFileAdapter.setItemClikListener(new LocalExcelFileAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // position indexes the adapter's current list, which each reload replaces as a
                // whole.
                FileBean fileBean = localExcelFileAdapter.getDataList().get(position);
                Intent intent = new Intent();
                // The caller reads the picked file back from the "name" and "path" extras.
                intent.putExtra("name", fileBean.getName());
                intent.putExtra("path", fileBean.getPath());
                setResult(RESULT_OK, intent);
                ActivityStack.getManager().finishActivity(LocalExcelFileActivity.this);
            }

            @Override
            public void onItemLongClik(View view, int position) {

            }
        });
    }


    /**
     * Only iv_back is bound to this handler, so the default branch does nothing.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            default:

        }
    }

}
