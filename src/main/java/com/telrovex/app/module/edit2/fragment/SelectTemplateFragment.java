/*
 * Shows a two-column, paged grid of label templates and reports the tapped template through a
 * ValueCallback. Each load goes from getTemplateList to the view model, and the view model's items
 * LiveData feeds onTemplatesLoaded. That method can filter the page by the current width and
 * height, then either replaces or appends the adapter data, depending on pageNumber. refreshData
 * starts again at page 1 on every resume and swipe-to-refresh, while the adapter's load-more
 * listener moves pageNumber forward. The width and height strings from setWidth and setHeight go
 * with every request and are also used by the filter.
 */
package com.telrovex.app.module.edit2.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.binding.SelectTemplateFragmentBinding;
import com.telrovex.app.module.template.adapter.TemplateAdapter;
import com.telrovex.app.module.edit2.listener.LoadMoreCallback;
import com.telrovex.app.module.edit2.newlabel.GridSpacingItemDecoration;
import com.telrovex.app.module.edit2.viewmodel.SelectTemplateViewModel;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public class SelectTemplateFragment extends Fragment implements LoadMoreCallback {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Panel view that holds btn_checked, read on each load; only the no-argument constructor
     * leaves it null, and onCreate handles that case.
     */
    private final View llSelectTemplate;

    private TemplateAdapter selectTemplateAdapter;

    private SelectTemplateFragmentBinding mBinding;

    private SelectTemplateViewModel viewModel;

    /**
     * One-based page of the latest request: 1 means the result replaces the adapter data, and
     * higher values mean it is appended.
     */
    private int pageNumber = 1;
    /**
     * Tab index: 0 requests private templates, any other value public ones.
     */
    private int mPosition = 0;

    private ValueCallback callbackUtils;
    /**
     * Label size that is sent with each request and compared as floats in filterDataBeans.
     */
    String width = "";
    String height = "";

    /**
     * Used only by the system when it recreates the fragment (rotation, process death): the
     * callback and the panel view are then missing, so the fragment removes itself in onCreate and
     * the pager of SelectTemplateAttrYY shows the fragments it builds instead.
     */
    public SelectTemplateFragment() {
        this(null, 0, null);
    }

    /**
     * Takes its arguments in the constructor rather than a Bundle, so a fragment the system
     * recreates has none of them.
     */
    public SelectTemplateFragment(ValueCallback callbackUtils, int position, View llSelectTemplate) {
        super();
        mPosition = position;
        this.callbackUtils = callbackUtils;
        this.llSelectTemplate = llSelectTemplate;
    }

    /**
     * These callback methods pass load-more outcomes on to the adapter.
     */
    @Override
    public void onLoadMoreComplete() {
        selectTemplateAdapter.loadMoreComplete();  // 完成加载更多
    }

    @Override
    public void onLoadMoreFail() {
        selectTemplateAdapter.loadMoreFail();  // 加载更多失败
    }

    /**
     * Returning true consumes the touch, so the grid neither scrolls nor takes taps while a
     * refresh is showing, the list is empty or the view model has a request in flight; the
     * parameters are not used.
     */
    private boolean isTouchBlocked(View view, MotionEvent event) {
        return mBinding.selectTemplateSwipe.isRefreshing() || selectTemplateAdapter.getData().isEmpty() || viewModel.isRequest;
    }

    @Override
    public void onLoadMoreEnd() {
        selectTemplateAdapter.loadMoreEnd();  // 停止加载更多
    }


    /**
     * Passes true and the tapped item to the callback, and drops taps during a refresh.
     */
    private void onTemplateClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (mBinding.selectTemplateSwipe.isRefreshing()) return;
        TemplateGet.DataBean dataBean = selectTemplateAdapter.getItem(position);
        if (null != callbackUtils) {
            callbackUtils.onCallback(true, dataBean);
        }
    }

    /**
     * Without a network, paging is ended at once. Otherwise pageNumber is raised before the
     * request, e.g. 1 becomes 2, so onTemplatesLoaded appends the result.
     */
    private void loadNextPage() {
        if (!ApiClient.isNetworkConnected(getContext())) { // 没有网络连接时结束加载更多
            selectTemplateAdapter.loadMoreEnd();
            return;
        }
        int nextPageNumber = ++pageNumber;
        getTemplateList(mPosition, nextPageNumber);
    }

    private void onRefreshRequested() {
        refreshData();
    }

    private void getTemplateList(int position, int page) {
        if (position == 0) {
            viewModel.getPrivateTemplateList(page, width, height);
        } else {
            viewModel.getPublicTemplateList(page, width, height);
        }
    }

    private void onTemplatesLoaded(List<TemplateGet.DataBean> dataBeans) {
        // An empty page ends paging. The filter runs only after this check, so a page where no
        // item matches still counts as loaded and more pages can follow.
        if (dataBeans.size() == 0) {
            selectTemplateAdapter.loadMoreEnd();
            return;
        }

        // 检查 llSelectTemplate 中 ID 为 btn_checked 的 View 是否被选中
        View btnChecked = llSelectTemplate.findViewById(R.id.btn_checked);
        // The size filter applies only while btn_checked in the panel is selected.
        if (btnChecked.isSelected()) {
            // 被选中时只保留与当前宽高相同的模板
            filterDataBeans(dataBeans);
        }

        // Page 1 comes from refreshData and replaces the data; later pages add to it.
        if (pageNumber == 1) {
            selectTemplateAdapter.setNewData(dataBeans);
        } else {
            selectTemplateAdapter.addData(dataBeans);
        }
        selectTemplateAdapter.loadMoreComplete();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(RecyclerView rvRecyclerViewSelectTemplate) {
        rvRecyclerViewSelectTemplate.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration gets the same span count of 2 as the layout manager, and the two must
        // match for the spacing to be right.
        rvRecyclerViewSelectTemplate.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen._15dp), getResources().getDimensionPixelSize(R.dimen._12dp), true));

        rvRecyclerViewSelectTemplate.setAdapter(selectTemplateAdapter);

        rvRecyclerViewSelectTemplate.setOnTouchListener((view, event) -> isTouchBlocked(view, event));

        selectTemplateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateClicked(adapter, view, position));

        selectTemplateAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvRecyclerViewSelectTemplate);

        mBinding.selectTemplateSwipe.setOnRefreshListener(() -> onRefreshRequested());

        // Observed with the view's lifecycle, so updates stop when the view is destroyed and each
        // new view registers its own observer.
        viewModel.getItems().observe(getViewLifecycleOwner(), dataBeans -> onTemplatesLoaded(dataBeans));

    }

    /**
     * Keeps only items whose parsed width and height equal this fragment's values. For example,
     * with width "40" and height "30", an item of "40.0" by "30" is kept and one of "40" by "20"
     * is dropped. Items whose size does not parse are dropped, and if the fragment's own width or
     * height does not parse, every item is dropped.
     */
    public void filterDataBeans(List<TemplateGet.DataBean> dataBeans) {
        List<TemplateGet.DataBean> filteredList = new ArrayList<>();

        for (TemplateGet.DataBean dataBean : dataBeans) {
            try {
                float dataBeanWidth = Float.parseFloat(dataBean.getWidth());
                float dataBeanHeight = Float.parseFloat(dataBean.getHeight());
                if (Float.parseFloat(width) == dataBeanWidth && dataBeanHeight == Float.parseFloat(height)) {
                    filteredList.add(dataBean);
                }
            } catch (NumberFormatException e) {
                String logMessage = "Error parsing width or height: " + e.getMessage();
            }
        }

        // The list is changed in place because onTemplatesLoaded hands this same list to the
        // adapter.
        dataBeans.clear();  // 清空原始数据列表
        dataBeans.addAll(filteredList);  // 添加筛选后的数据
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mBinding.selectTemplateSwipe;
    }

    public SelectTemplateViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (llSelectTemplate == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.select_template_fragment, container, false);

        // Scoped to this fragment, so each fragment instance has its own view model and paging
        // state.
        viewModel = new ViewModelProvider(this).get(SelectTemplateViewModel.class);

        selectTemplateAdapter = new TemplateAdapter(getActivity());

        // Needs the swipe layout and the adapter created above. initView then registers listeners
        // on these same objects, so this order must stay.
        viewModel.initializeParameters(this, mBinding.selectTemplateSwipe, selectTemplateAdapter); // 设置参数到viewModel

        mBinding.selectTemplateSwipe.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));//设置动画颜色

        mBinding.setViewModel(viewModel);

        mBinding.setLifecycleOwner(this);

        initView(mBinding.rvRecyclerViewSelectTemplate); // 初始化其他UI组件

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so pages loaded earlier are discarded.
        refreshData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData() {
        pageNumber = 1; // 重置页码
        // Clears the adapter's own list and notifies it, so no old rows remain while page 1 loads.
        selectTemplateAdapter.getData().clear(); // 清空原数据
        selectTemplateAdapter.notifyDataSetChanged();
        mBinding.selectTemplateSwipe.setRefreshing(true); // 显示刷新动画
        getTemplateList(mPosition, pageNumber); // 重新加载数据
    }

    /**
     * Applies from the next request and filter on; it does not trigger a reload by itself.
     */
    public void setHeight(String heights) {
        height = heights;
    }

    public void setWidth(String widths) {
        width = widths;
    }


}
