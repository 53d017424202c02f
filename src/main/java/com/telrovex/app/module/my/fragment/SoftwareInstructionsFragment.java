/*
 * Shows a two-column grid of instructional videos for the machine saved in PrinterPreferences, and
 * opens a tapped video in the in-app WebViewActivity. The adapter's data list is the shared state.
 * refreshData empties it and then refills it from the video.get response, so the adapter must
 * exist before refreshData runs. Item clicks read back from the same list by position. The refresh
 * and load-more handlers only reset or advance page_no and end the layout's animations.
 */
package com.telrovex.app.module.my.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.ItemSpacingDecoration;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.SpacingItemDecoration2;
import com.telrovex.app.module.home.activity.WebViewActivity;
import com.telrovex.app.module.my.adapter.SoftwareInstructionsAdapter;
import com.telrovex.app.module.my.bean.GetVideo;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.MyStaggeredGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import h.k.c.log.Logger2;

import java.util.HashMap;
import java.util.List;

public class SoftwareInstructionsFragment extends BaseFragment {

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_smart_refresh_layout)
    SmartRefreshLayout srlSmartRefreshLayout;

    private SoftwareInstructionsAdapter softwareInstructionsAdapter;

    /**
     * Page counter that starts at 1. The refresh handler sets it back to 1 and the load-more
     * handler adds one.
     */
    int page_no = 1;

    /**
     * Clears the adapter's list without notifying it, ends any pending load-more, and clears the
     * no-more-data flag so load-more can fire again.
     */
    private void reloadFirstPage(RefreshLayout layout) {
        page_no = 1;
        softwareInstructionsAdapter.getDataList().clear();
        layout.finishLoadMore();
        layout.resetNoMoreData();
    }

    /**
     * Ends a running refresh animation before advancing the page, so the two gestures never both
     * show as active.
     */
    private void loadNextPage(RefreshLayout layout) {
        layout.finishRefresh();
        page_no++;
    }

    /**
     * Staggered two-column variant, where items of different heights pack into uneven columns;
     * initViews uses initRecyclerView2 instead.
     */
    private void initRecyclerView(){
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, MyStaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager does not move items to fill gaps on its own; the
        // scroll listener below reassigns spans instead.
        staggeredGridLayoutManager.setGapStrategy(MyStaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The spacing values are given in dp and converted to pixels for the current screen
        // density.
        rvRecyclerView.addItemDecoration(new SpacingItemDecoration2(DensityUtils.dip2px(getContext(), 17), DensityUtils.dip2px(getContext(), 10),DensityUtils.dip2px(getContext(), 11)));
        // With no animator, notifyDataSetChanged redraws items in place without change animations.
        rvRecyclerView.setItemAnimator(null);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //瀑布流实现item不随着滚动与中间分割线闪挤到一边的问题
                int firstVisibleItems[]=new int[2];
                // The array has one slot per column (span count 2); each slot receives the first
                // fully visible position in that column.
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                // Only after scrolling stops and position 1 is the first fully visible item in
                // either column, that is, near the top, are spans recomputed so both columns line
                // up again.
                if(newState == RecyclerView.SCROLL_STATE_IDLE&&(firstVisibleItems[0]==1||firstVisibleItems[1]==1)){
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        });
        softwareInstructionsAdapter = new SoftwareInstructionsAdapter(getActivity());
        rvRecyclerView.setAdapter(softwareInstructionsAdapter);

        // Refresh and load-more are both switched off here, so the listeners below run only if
        // these gestures are enabled later; auto load-more matters only once load-more is on.
        srlSmartRefreshLayout.setEnableAutoLoadMore(true);
        srlSmartRefreshLayout.setEnableLoadMore(false);
        srlSmartRefreshLayout.setEnableRefresh(false);
        srlSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false);
        srlSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page_no = 1;
                softwareInstructionsAdapter.getDataList().clear();
                layout.finishLoadMore();
                layout.resetNoMoreData();
            }
        });
        srlSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishRefresh();
                page_no++;
            }
        });

        softwareInstructionsAdapter.setItemClikListener(new SoftwareInstructionsAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // The position indexes straight into the adapter's list, so the list must not
                // change between binding and the click.
                GetVideo.DataBean dataBean = softwareInstructionsAdapter.getDataList().get(position);
                String title = dataBean.getVideo_title();
                String url;
                // A non-empty full address wins; otherwise the relative video_url is appended to
                // ApiClient.fileUrl, so a fileUrl of F and a video_url of v.mp4 give Fv.mp4.
                if(!TextUtils.isEmpty(dataBean.getVideoAddress())){
                    url = dataBean.getVideoAddress();
                } else {
                    url = ApiClient.fileUrl + dataBean.getVideo_url();
                }
                openBuiltInWebPlayer(url, title);
            }

            @Override
            public void onItemLongClik(View view, int position) {

            }
        });
    }

    /**
     * Plain two-column GridLayoutManager, so rows stay aligned and no span reassignment on scroll
     * is needed.
     */
    private void initRecyclerView2(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvRecyclerView.setLayoutManager(gridLayoutManager);
        // Spacing for 2 columns, using 15 dp and 12 dp converted to pixels.
        rvRecyclerView.addItemDecoration(new ItemSpacingDecoration(2, DensityUtils.dip2px(getContext(), 15), DensityUtils.dip2px(getContext(), 12), true));
        rvRecyclerView.setItemAnimator(null);
        softwareInstructionsAdapter = new SoftwareInstructionsAdapter(getActivity());
        rvRecyclerView.setAdapter(softwareInstructionsAdapter);

        srlSmartRefreshLayout.setEnableAutoLoadMore(true);
        srlSmartRefreshLayout.setEnableLoadMore(false);
        srlSmartRefreshLayout.setEnableRefresh(false);
        srlSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false);
        // The lambdas route to the helper methods and do the same as the anonymous listeners in
        // initRecyclerView.
        srlSmartRefreshLayout.setOnRefreshListener(layout -> reloadFirstPage(layout));
        srlSmartRefreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));

        softwareInstructionsAdapter.setItemClikListener(new SoftwareInstructionsAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                GetVideo.DataBean dataBean = softwareInstructionsAdapter.getDataList().get(position);
                String title = dataBean.getVideo_title();
                String url;
                if(!TextUtils.isEmpty(dataBean.getVideoAddress())){
                    url = dataBean.getVideoAddress();
                } else {
                    url = ApiClient.fileUrl + dataBean.getVideo_url();
                }
                openBuiltInWebPlayer(url, title);
            }

            @Override
            public void onItemLongClik(View view, int position) {

            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_software_instructions;
    }

    @Override
    protected void initData() {
        // Loads the video list for the machine id stored in PrinterPreferences.
        refreshData(Integer.valueOf(PrinterPreferences.getMachineId()));
    }

    @Override
    protected void initViews() {
        // Builds the grid and creates the adapter, which refreshData needs.
        initRecyclerView2();
        Logger2.info("test", "SoftwareInstructionsFragment");
    }

    /**
     * 内置播放器
     */
    public void openBuiltInWebPlayer(String path, String title) {
        // The video address and title travel as the "url" and "title" extras.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 系统提供播放器
     */
    public void openSystemWebPlayer(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(path);
        intent.setDataAndType(uri, "video/*");    //播放文件的类型
        // resolveActivity returns null when no app can handle the intent; startActivity would then
        // throw ActivityNotFoundException, so a debug toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null){
            startActivity(intent);
        } else {
            TubeToast.debugShow("没有找到可用播放器,请检查您的设备是否支持");
        }
    }

    public void refreshData(int machineId) {
        // Clears the old items at once, so a stale list is not shown while the request is in
        // flight.
        softwareInstructionsAdapter.getDataList().clear();
        softwareInstructionsAdapter.notifyDataSetChanged();

        HashMap<String, String> map = new HashMap<>();
        map.put("method", "video.get");
        // The machine id is sent as a decimal string, and v_type is fixed at "0".
        map.put("machine_id", machineId + "");
        map.put("v_type", "0");

        ApiClient.post(getActivity(), map, "", new ResponseCallback<List<GetVideo.DataBean>>() {
            @Override
            public void callBackWhenFail(String error) {
                // getActivity is null once the fragment is detached, and then the error toast is
                // skipped.
                if (getActivity() != null) {
                    TubeToast.show(error);
                }
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<GetVideo.DataBean>> response) {
                if (response.isSuccess()) {
                    // A null or empty list leaves the grid empty, because it was already cleared
                    // above, and no message is shown.
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Clearing again before adding keeps overlapping calls from stacking two
                        // result sets.
                        softwareInstructionsAdapter.getDataList().clear();
                        softwareInstructionsAdapter.addDataList(response.getData());
                        softwareInstructionsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed response shows its code and description.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });

    }

}
