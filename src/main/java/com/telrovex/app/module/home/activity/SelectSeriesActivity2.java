/*
 * Shows printer machine series as a refreshable list of model groups and stores the one the user
 * picks. initView reads the "type" extra, may ask ApiClient for machine info, and then fills the
 * adapter through GetData and setAdapterData. On the type 0 path the list is filled one second
 * later. The first model of the chosen group supplies the series id, machine id, name, Bluetooth
 * name and theme saved in PrinterPreferences. A CHANGE_SERIES event is posted when the series
 * changes. If no series was stored before, picking one opens MainActivity, and in every case the
 * screen then finishes.
 */
package com.telrovex.app.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.base.PrinterConfig;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.ConsumablesTemplate;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.home.adapter.SeriesListAdapter;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.PrinterPreferences;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSeriesActivity2 extends BKBaseActivity {


    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.select_series_rv)
    RecyclerView rv;
    private SeriesListAdapter adapter;
    private int type = 0;  // 为 0 时先请求机型信息，再延迟加载列表

    private Handler handler = new Handler();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_series2;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        MachineCatalog.getMachineTypeList().size();

        tvBreakTitle.setText(R.string.choose_machine);
        type = getIntent().getIntExtra("type", 0);
        // A stored series id of 0 means none has been chosen yet, so the user may skip but cannot
        // go back; otherwise back is shown and skip is hidden.
        if (PrinterPreferences.getSeriesId() == 0) {
            tvSkip.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }

        initAdapter();

        // With type 0 the info request and a delayed list load run together; any other type loads
        // the list at once without a new request.
        if (type == 0) {
            //请求机型信息
            SetData();
            GetData(false);
        } else {
            GetData(true);
        }



        initData();
    }


    /**
     * Stops the refresh spinner and calls MachineCatalog.Clear before rebuilding the list. isClear
     * picks an immediate load (true) or a load posted to the handler 1000 ms later (false).
     */
    private void GetData(boolean isClear) {
        swipeLayout.setRefreshing(false);
        MachineCatalog.Clear();

        if (isClear) {
            setAdapterData(isClear);
        } else
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAdapterData(isClear);
                }
            }, 1000);
    }

    //获取型号的信息！
    private void SetData() {
        ApiClient.getMechineInfo(this);
    }

    private void initAdapter() {
        adapter = new SeriesListAdapter(this);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Every load-more request ends at once, because setAdapterData delivers all series in a
        // single page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, rv);

        // Pull-to-refresh re-enables load more, repeats the info request and reloads the list
        // without delay.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(true);
                SetData();
                GetData(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each adapter item is a group of models, and get(0) requires every group to hold
                // at least one model. A row is selectable only when its first model has a
                // non-empty name.
                if (!TextUtils.isEmpty(SelectSeriesActivity2.this.adapter.getData().get(position).get(0).getName()))
                    onSelectSeries(SelectSeriesActivity2.this.adapter.getData().get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the group's first model only when its series differs from the stored one, so picking
     * the current series again just closes the screen.
     */
    private void onSelectSeries(ArrayList<ModelBase> item) {
        int lastSeries = PrinterPreferences.getSeriesId();
        int newSeries = item.get(0).getSeriesId();
        Logger2.i("lastSeries：" + lastSeries + ",new Series:" + newSeries);
        if (newSeries != lastSeries) {
            PrinterPreferences.setSeries(newSeries);
            PrinterPreferences.setMachineId(item.get(0).getIndex() + "");
            PrinterPreferences.setMachineName(item.get(0).getName());
            PrinterPreferences.setNetBTName(item.get(0).getBluetoothName());

            int paletteId;
            // Theme choice works like this: a series equal to excludedIds[1] or excludedIds[2]
            // gets Q1Theme, and one equal to excludedIds[0] gets YYTheme. Any other series gets
            // WireMarkMachineTheme when its colour type equals PrinterConfig.tube, and AppTheme
            // otherwise.
            if (newSeries == PrinterConfig.excludedIds[1] || newSeries == PrinterConfig.excludedIds[2]) {
                paletteId = R.style.Q1Theme;
            } else if (newSeries == PrinterConfig.excludedIds[0]) {
                paletteId = R.style.YYTheme;
            } else {
                if (item.get(0).getColorType() == PrinterConfig.tube)
                    paletteId = R.style.WireMarkMachineTheme;
                else
                    paletteId = R.style.AppTheme;

            }
            PrinterPreferences.setTheme(paletteId);

            // EventBus subscribers are told of the change, and ConsumablesTemplate.clearDateBean
            // runs only after the new values are saved.
            EventBus.getDefault().post(new EventMessage(0, "CHANGE_SERIES", null, null));
            ConsumablesTemplate.clearDateBean();
        }if (lastSeries == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type_data",0);
            startActivity(intent);
        }
        ActivityStack.getManager().finishActivity(this);
    }

    private void setAdapterData(boolean isShowToast) {

        MachineCatalog.getMachineTypeList();
        // Without a network connection, PrinterConfig.serialIds is restored from the saved
        // preferences before the series list is read.
        if (!NetworkUtils2.isNetworkConnected(this)) {
            PrinterConfig.serialIds = PrinterPreferences.getSerialIds();
        }

        // The list is built from MachineCatalog.getSeries with the groups of MachineCatalog.sList2
        // appended.
        List<ArrayList<ModelBase>> series = MachineCatalog.getSeries();
        series.addAll(MachineCatalog.sList2);

        // Each model's series name is replaced by the text PrinterHelper.GetSeries returns for it.
        for (int i = 0; i < series.size(); i++) {
            for (int j = 0; j < series.get(i).size(); j++) {
                String seriesName = PrinterHelper.GetSeries(this, series.get(i).get(j).getSeriesName());
                series.get(i).get(j).setSeriesName(seriesName);
            }
        }

        // Groups are sorted ascending by their first model's order number. For example, order
        // numbers 3 and 1 give 3 - 1 = 2, so the group with 1 comes first.
        Collections.sort(series, new Comparator<ArrayList<ModelBase>>() {
            @Override
            public int compare(ArrayList<ModelBase> o1, ArrayList<ModelBase> o2) {
                return o1.get(0).getOrderNum() - o2.get(0).getOrderNum();
            }
        });
        // A non-empty result replaces the adapter's rows. An empty one leaves the current rows in
        // place and only ends load more.
        if (series.size() > 0) {
            adapter.getData().clear();
            adapter.addData(series);
            adapter.loadMoreComplete();

        } else
            adapter.loadMoreEnd();
    }

    @OnClick({R.id.iv_back, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.tv_skip:
                // Skip takes the first group in sorted order and does nothing while the list is
                // still empty.
                if (adapter.getData().isEmpty()) return;
                onSelectSeries(adapter.getData().get(0));
                break;
        }
    }

}
