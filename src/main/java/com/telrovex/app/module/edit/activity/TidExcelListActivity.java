/*
 * Shows the files returned by ExcelExporter.getTemplateDataList() in a RecyclerView and lets the
 * user open one in an external viewer or delete it. The adapter's data list is the single store: a
 * delete removes the file on disk and then the same entry from that list, and a click reads the
 * file at the tapped position from it. The list is filled once, during initView; onResume does not
 * reload it. The back icon finishes the activity through ActivityStack.
 */
package com.telrovex.app.module.edit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.ExcelExporter;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.edit.adapter.TidExcelListAdapter;

import java.io.File;

public class TidExcelListActivity extends BKBaseActivity {
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;

    private TidExcelListAdapter tidExcelListAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tid_excel_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(R.string.tid_file);

        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        rvRecyclerView.addItemDecoration(new DividerItemDecoration(this, 0, DensityUtils.dip2px(this, 1.0F), 0xFFE5E5E5));

        // The list changes only after File.delete() returns true, so a file that could not be
        // removed stays listed and no message is shown. Removal is by object, and
        // notifyDataSetChanged redraws every row.
        tidExcelListAdapter = new TidExcelListAdapter(getActivity(), new TidExcelListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClickListener(int position) {
                File file = tidExcelListAdapter.getDataList().get(position);
                if (file.delete()) {
                    tidExcelListAdapter.getDataList().remove(file);
                    tidExcelListAdapter.notifyDataSetChanged();
                }
            }
        });
        rvRecyclerView.setAdapter(tidExcelListAdapter);
        tidExcelListAdapter.setItemClikListener(new TidExcelListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Needed when starting an activity from a context outside an existing task; it
                // also keeps the viewer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the viewer read the content URI handed to it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(
                            getActivity(),
                            getActivity().getPackageName() + ".fileprovider",
                            tidExcelListAdapter.getDataList().get(position)
                    );
                } else {
                    uri = Uri.fromFile(tidExcelListAdapter.getDataList().get(position));
                }
                // The legacy Excel MIME type, so only apps that register for it are offered to
                // open the file.
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                // ActivityNotFoundException is thrown if no installed app handles this type.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClik(View view, int position) {

            }
        });
        // Added after the adapter and both listeners are in place; this is the only place the list
        // is filled.
        tidExcelListAdapter.addDataList(ExcelExporter.getTemplateDataList());
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
        }
    }
}
