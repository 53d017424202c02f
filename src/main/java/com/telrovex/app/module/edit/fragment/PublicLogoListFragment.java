/*
 * Shows public logos for a chosen classification, 20 per page, next to a list of classifications
 * taken from the "listData" argument. initViews binds the layout, reads that argument and calls
 * initRecyclerView. initRecyclerView wires both adapters and requests page 1 for the first
 * classification. getImaglsit is the single fetch path, shared by that first load, taps on a
 * classification, load-more and swipe-refresh, and it remembers the classification so later pages
 * stay on it. The isLoading flag stops load-more from starting a second request while one is
 * pending.
 */
package com.telrovex.app.module.edit.fragment;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.PublicLogoBinding;
import com.telrovex.app.dialog.SelectLogoDialog;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit.adapter.PublicLogoAdapter;
import com.telrovex.app.module.edit.adapter.PublicNavigationAdapter;
import com.telrovex.app.module.edit.bean.LogoClassificationGet;
import com.telrovex.app.module.edit.bean.LogoGet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublicLogoListFragment extends BaseFragment {

    PublicLogoBinding binding;
    private ArrayList<Parcelable> listData;
    /**
     * Typed copy of listData that backs the classification list; it is rebuilt on every
     * initRecyclerView call.
     */
    private ArrayList<LogoClassificationGet.DataBean.ChildrenBean> listBeans = new ArrayList<>();
    public PublicLogoAdapter logoAdapter;
    private PublicNavigationAdapter navigationAdapter;
    /**
     * Backing list handed to the logo adapter, and cleared directly when another classification is
     * tapped.
     */
    ArrayList<LogoGet.DataBean> logoIamgbean = new ArrayList<>();
    private int page = 1;
    /**
     * Updated by each getImaglsit call and reused by load-more and refresh.
     */
    private String classification_id = "";
    /**
     * Blocks a second load-more while one is in flight. It is cleared when a reply or failure
     * arrives, except a successful reply with null data, which keeps load-more blocked.
     */
    private boolean isLoading = false;
    /**
     * Null with the no-argument constructor, and then logo taps do nothing.
     */
    private SelectLogoDialog.OnLogoSelectListener onSelectLogo;

    public PublicLogoListFragment() {
    }

    public PublicLogoListFragment(SelectLogoDialog.OnLogoSelectListener onSelectLogo) {
        this.onSelectLogo = onSelectLogo;
    }

    /*
     * 初始化列表
     * */
    private void initRecyclerView() {
        logoAdapter = new PublicLogoAdapter(logoIamgbean);

        binding.rvLogo.setAdapter(logoAdapter);

        logoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check keeps getItem within the current data, which a refresh or a
                // classification switch may have just cleared.
                if (position >= 0 && position < logoAdapter.getData().size()) {
                    if (onSelectLogo != null) {
                        onSelectLogo.onSelect(logoAdapter.getItem(position).getLogo_image());
                    }
                }
            }
        });

        logoAdapter.isFirstOnly(false);
        logoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                binding.srlRefreshLayout.setRefreshing(false);
                // When offline, load-more is ended and the page number is left unchanged.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    logoAdapter.loadMoreEnd();
                    return;
                }
                // A request is still pending, so this trigger is ignored rather than skipping a
                // page.
                if (isLoading) {
                    return;
                }
                isLoading = true;
                // For example, page 2 becomes 3 and that page is requested for the remembered
                // classification.
                page = page + 1;
                getImaglsit(classification_id, page);
            }
        }, binding.rvLogo);

        binding.srlRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));
        binding.srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData(classification_id);
            }
        });

        // Cleared first so that repeated calls do not duplicate classifications.
        listBeans.clear();
        // With no argument list, the classification list stays empty and no logos are fetched.
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                listBeans.add((LogoClassificationGet.DataBean.ChildrenBean) listData.get(i));
            }
            if (listBeans.size() > 0) {
                // The first classification is loaded at the current page, which is 1 on first use.
                getImaglsit(listBeans.get(0).getClassification_id(), page);
            }
        }


        // 分类-导航
        navigationAdapter = new PublicNavigationAdapter(listBeans);
        binding.rvLogoTwoClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvLogoTwoClass.setAdapter(navigationAdapter);
        navigationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching classification empties the logos shown and restarts from page 1, so
                // pages of the old classification are not mixed in.
                logoIamgbean.clear();
                // Records the tapped row on the navigation adapter, then redraws that list below.
                navigationAdapter.position = position;
                page = 1;
                getImaglsit(navigationAdapter.getItem(position).getClassification_id(), page);
                navigationAdapter.notifyDataSetChanged();
                logoAdapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 获取logo列表
     * */
    public void getImaglsit(final String id, final int page) {
        this.classification_id = id;
        HashMap<String, String> body = new HashMap<>();
        body.put("series", String.valueOf(PrinterPreferences.getSeriesId()));

        body.put("method", "logo.get");
        body.put("is_public", "1");
        body.put("page_no", "" + page);
        body.put("page_size", "20");
        body.put("classification_id", id);
        ApiClient.post(getActivity(), ApiEndpoints.LOGO_GET_LIST + id, true, false, ApiEndpoints.LOGO_GET_LIST + id, body, "", new ResponseCallback<List<LogoGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String msg) {
                if (binding.srlRefreshLayout != null) {
                    binding.srlRefreshLayout.setRefreshing(false);
                }
                logoAdapter.loadMoreFail();
                // Clears the in-flight flag so that load-more can be tried again.
                isLoading = false;
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<LogoGet.DataBean>> response) {
                // If the device is offline when the reply arrives, further load-more is stopped.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    logoAdapter.loadMoreEnd();
                }
                if (binding.srlRefreshLayout != null) {
                    binding.srlRefreshLayout.setRefreshing(false);
                }
                if (response.isSuccess()) {
                    if (response.getData() != null) {

                        // Page 1 replaces the shown logos instead of appending to them.
                        if (page == 1) {
                            logoAdapter.getData().clear();
                        }
                        logoAdapter.addData(response.getData());
                        // With total 30, page 1 leaves 20 rows and completes normally, and page 2
                        // reaches 30 and ends load-more.
                        if (response.getTotal() == logoAdapter.getData().size()) {
                            logoAdapter.loadMoreEnd();
                        } else {
                            logoAdapter.loadMoreComplete();
                        }
                        logoAdapter.setEnableLoadMore(true);
                        isLoading = false;
                    } else {
                        logoAdapter.loadMoreEnd();
                    }
                } else {
                    // Shows the server's error code and description, then marks load-more as
                    // failed so it can be retried.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    logoAdapter.loadMoreFail();
                    logoAdapter.setEnableLoadMore(true);
                    isLoading = false;
                }
            }
        });

    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_public_logo;
    }

    /**
     * Empty because the first fetch already happens inside initRecyclerView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        View rootView = getView();
        binding = PublicLogoBinding.bind(rootView.findViewById(R.id.fragment_public));
        // Read before initRecyclerView, which builds the classification list from it.
        listData = getArguments().getParcelableArrayList("listData");
        initRecyclerView();
    }

    /*
     *  刷新列表
     * */
    public void refreshListData(String classification_id) {
        // Resets the shared page counter so the next load-more asks for page 2.
        page = 1;
        if (logoAdapter != null) {
            // Load-more is off during the refresh; a successful reply or a server error turns it
            // back on.
            logoAdapter.setEnableLoadMore(false);
            logoAdapter.getData().clear();
            binding.srlRefreshLayout.setRefreshing(true);
            logoAdapter.notifyDataSetChanged();
            getImaglsit(classification_id, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the logo rows on resume, and needs the adapter to have been built by initViews
        // first.
        logoAdapter.notifyDataSetChanged();
    }

}
