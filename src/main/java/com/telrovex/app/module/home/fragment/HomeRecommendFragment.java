/*
 * Shows server-provided hot templates in a two-column staggered grid with pull-to-refresh, and
 * opens TemplateDetailsActivity for a tapped item. initData issues the first request, and its
 * success path writes to mAdapter, which only initRecyclerView creates, so initViews must have run
 * before a response arrives. Each successful response is appended to the adapter. A refresh
 * empties the adapter first, so the list is replaced rather than doubled.
 */
package com.telrovex.app.module.home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.SpacingItemDecoration2;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.adapter.HomeRecommendAdapter;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.MyStaggeredGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import h.k.c.log.Logger2;

import java.util.HashMap;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment {

    /**
     * Assigned by HomeRecommendFragment_ViewBinding and set back to null by its unbind, which is
     * why the request callbacks check the refresh layout for null.
     */
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_smart_refresh_layout)
    SmartRefreshLayout srlSmartRefreshLayout;


    private HomeRecommendAdapter mAdapter;
    private void initRecyclerView() {
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager never closes empty column gaps by itself; the scroll
        // listener below does it on demand.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rvRecyclerView.setLayoutManager(layoutManager);
        rvRecyclerView.addItemDecoration(new SpacingItemDecoration2(DensityUtils.dip2px(getContext(), 17), DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(getContext(), 11)));
        // Without an item animator, the whole-range change notified after each load rebinds items
        // in place instead of cross-fading them.
        rvRecyclerView.setItemAnimator(null);
        //设置滚动监听器
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sized 2 to match the span count above; the call writes one first fully visible
                // position per column, e.g. {0, 1} when both columns' tops are in view.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                //如果第2卡第一个item出现在屏幕顶端，则进行依次布局更新，不显示空位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {

                        layoutManager.invalidateSpanAssignments();
                    }
                }

            }
        });

        mAdapter = new HomeRecommendAdapter(getActivity());
        rvRecyclerView.setAdapter(mAdapter);

        srlSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Load more stays off, so after the first load only a pull-to-refresh requests data again.
        srlSmartRefreshLayout.setEnableLoadMore(false);
        srlSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clearing first matters because the success callback appends; without it a
                // refresh would show every template twice.
                mAdapter.getDataList().clear();
                mAdapter.notifyDataSetChanged();
                getTemplateData();

            }
        });

        mAdapter.setItemClikListener(new HomeRecommendAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // position indexes the adapter's data list directly, so it must stay in step with
                // what the grid shows.
                TemplateGet.DataBean dataBean = mAdapter.getDataList().get(position);
                Intent intent = new Intent(getContext(), TemplateDetailsActivity.class);
                intent.putExtra("actionType",1);
                // The item travels as JSON in a static field of the target activity rather than as
                // an extra, and must be set before startActivity.
                TemplateDetailsActivity.templateData = gson.toJson(dataBean);
                startActivity(intent);
            }

            @Override
            public void onItemLongClik(View view, int position) {

            }
        });

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home_recommend;
    }



    /**
     * Posts the hot-template method name to TEMPLATE_HOT_GET; both callbacks stop the refresh
     * spinner, and only a successful response touches the adapter.
     */
    void getTemplateData(){
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("method","template.hot.get");
        ApiClient.post(getActivity(),true,false, ApiEndpoints.TEMPLATE_HOT_GET,paramMap,"",new ResponseCallback<List<TemplateGet.DataBean>>(){

            @Override
            public void callBackWhenFail(String msg) {
                TubeToast.show(msg);
                if (srlSmartRefreshLayout != null) {
                    srlSmartRefreshLayout.finishRefresh();
                    srlSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> data) {
                if (srlSmartRefreshLayout != null) {
                    srlSmartRefreshLayout.finishRefresh();
                    srlSmartRefreshLayout.finishLoadMore();
                }
                // Three outcomes: success with data appends it, success with null data shows a
                // generic error, and failure shows the server's code and description.
                if (data.isSuccess()) {
                    if (data.getData() != null) {

                        mAdapter.addDataList(data.getData());
                        // Notifies positions from 0 up to the new size, e.g. 8 positions after a
                        // refresh emptied the list and the response held 8 templates.
                        mAdapter.notifyItemRangeChanged(0,mAdapter.getDataList().size());
                    } else {
                        ErrorCodeToaster.show(getActivity());
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), data.getCode(), data.getDesc());
                }
            }
        });

    }

    @Override
    protected void initData() {
        getTemplateData();
    }


    @Override
    protected void initViews() {
        initRecyclerView();
        Logger2.info("test","HomeRecommendFragment");
    }
}
