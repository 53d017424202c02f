/*
 * Shows a paged list of public tube templates from the server, filtered by the current
 * classification and size, and opens a tapped template in the details screen. initViews builds the
 * adapter and loads page one. Load-more raises page_no and appends the next page. Swipe refresh
 * and the three public methods reset to page one and clear the list before requesting. Item taps
 * fetch the full template by id and hand it to TemplateDetailsActivity as JSON through a static
 * field.
 */
package com.telrovex.app.module.history.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.FragmentNewTemplateBinding;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit.adapter.HomeTemplateAdapter;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateFragment extends BaseFragment {

    /**
     * Set in onCreateView; initViews, every listener and every callback read its views through it.
     */
    private FragmentNewTemplateBinding mBinding;

    //分页设置
    private int page_no = 1;
    /**
     * Shared loading dialog: the public methods show it, and both callbacks of the list request
     * dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Holds every page loaded so far; its item count is compared with the server total to decide
     * whether more pages remain.
     */
    private HomeTemplateAdapter homeTemplateAdapter;
    private View emptyView;
    /**
     * Sent unchanged as typeId in both the list request and the details request.
     */
    private String typeId = "1";

    /**
     * Classification filter; when null or empty, no classification_id parameter is sent.
     */
    private String classification_id;
    /**
     * Size filter such as "30x40"; it is only sent when it contains "x".
     */
    private String sizeName;


    @Override
    protected int getLayoutResID() {
        // onCreateView inflates this same layout itself through data binding.
        return R.layout.fragment_new_template;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {

        progressDialog = new ProgressDialog(getActivity(),
                getActivity().getResources().getString(R.string.Tryingtoload));
        emptyView = getLayoutInflater().inflate(R.layout.listview_empty_view, null);

        homeTemplateAdapter = new HomeTemplateAdapter(R.layout.item_public_template,
                new ArrayList<>());
        mBinding.rvTemplate.setAdapter(homeTemplateAdapter);
        mBinding.srlRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));//设置颜色
        // Page one is requested with the filters as they stand; both are null on first show, so no
        // filter parameters go out.
        getPublicTemplateList(classification_id, sizeName);
        initIndustryTemplateRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_template, container, false);
        return mBinding.getRoot();
    }

    /**
     * request data
     *
     * @param classification_id
     * @param sizeName
     */
    private void getPublicTemplateList(String classification_id, String sizeName) {
        // The page size is fixed at 20, so page_no n covers items 20(n-1)+1 to 20n; for example,
        // page 3 covers items 41–60.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "templateTube.get");
        hashMap.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        hashMap.put("is_public", "1");
        hashMap.put("classificationType", "2");
        hashMap.put("typeId", typeId);
        hashMap.put("page_no", page_no + "");
        hashMap.put("distinguish", "1");
        hashMap.put("page_size", "20");
        if (classification_id != null && !classification_id.isEmpty())
            hashMap.put("classification_id", classification_id);
        // size names look like "<width>x<height>"
        if (sizeName != null && !sizeName.isEmpty() && sizeName.contains("x")) {
            // For "30x40", t_width becomes "30" and t_height becomes "40".
            String[] data = sizeName.split("x");
            String t_width = data[0];
            String t_height = data[1];
            hashMap.put("t_width", t_width);
            hashMap.put("t_height", t_height);
        }
        ApiClient.post(getActivity(), "publicTemplate" + classification_id, true, false,
                ApiEndpoints.TEMPLATE_GET_PUBLIC_LIST + classification_id
                        + "series" + PrinterPreferences.getSeriesId(),
                hashMap, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
                    @Override
                    public void callBackWhenFail(String message) {
                        progressDialog.dismiss();
                        // A failed later page undoes the increment made in onLoadMoreRequested, so
                        // the next load-more asks for the same page again; page one has nothing to
                        // undo.
                        if (page_no > 1) {
                            page_no--;
                            homeTemplateAdapter.loadMoreFail();
                        }
                        if (mBinding.srlRefreshLayout != null) {
                            mBinding.srlRefreshLayout.setRefreshing(false);
                        }
                        // The empty view appears only when no earlier page left items in the list.
                        if (homeTemplateAdapter.getData().size() == 0) {
                            homeTemplateAdapter.setEmptyView(emptyView);
                        }
                        TubeToast.show(message);
                    }

                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                        progressDialog.dismiss();
                        // When offline, the load-more footer is ended even though the response
                        // arrived.
                        if (!ApiClient.isNetworkConnected(getActivity())) {
                            homeTemplateAdapter.loadMoreEnd();
                        }
                        if (mBinding.srlRefreshLayout != null) {
                            mBinding.srlRefreshLayout.setRefreshing(false);
                        }
                        if (response.isSuccess()) {
                            List<TubeTemplateInfoBean> responseList = response.getData();
                            homeTemplateAdapter.addData(responseList);
                            // If the total is 45, the list has 20 items after page 1 and 40 after
                            // page 2, so loading continues; after page 3 it has 45 and loading
                            // ends. An empty list also ends loading.
                            if (homeTemplateAdapter.getData().size() > 0
                                    && homeTemplateAdapter.getData().size() < response.getTotal()) {
                                homeTemplateAdapter.loadMoreComplete();
                            } else {
                                homeTemplateAdapter.loadMoreEnd();
                            }
                        } else {
                            // A server-reported failure shows a generic error toast but keeps
                            // load-more available, so scrolling can retry.
                            ErrorCodeToaster.show(getActivity());
                            homeTemplateAdapter.loadMoreComplete();
                        }
                        // Re-enables load-more, which refreshListData turned off while the list
                        // was reloading.
                        homeTemplateAdapter.setEnableLoadMore(true);
                        if (homeTemplateAdapter.getData().size() == 0) {
                            homeTemplateAdapter.setEmptyView(emptyView);
                        }
                    }
                });
    }


    private void initIndustryTemplateRecyclerView() {

        homeTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from the item lookup or the request is only logged, so a tap
                // cannot crash the screen.
                try {
                    TemplateGet.DataBean templateData =
                            homeTemplateAdapter.getItem(position);
                    requestTemplateDetails(templateData);
                } catch (Exception e) {
                    Logger2.e("TemplateFragment", "e:" + e);
                }
            }
        });

        homeTemplateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull-to-refresh spinner so it does not run at the same time as the
                // load-more footer.
                mBinding.srlRefreshLayout.setRefreshing(false);
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    // When offline, loading ends without advancing page_no, so a later load-more
                    // still asks for the next unloaded page.
                    homeTemplateAdapter.loadMoreEnd();
                    return;
                }
                // page_no is raised before the request; the failure callback lowers it again for
                // pages above one.
                page_no++;
                getPublicTemplateList(classification_id, sizeName);
            }
        }, mBinding.rvTemplate);
        mBinding.srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData(classification_id, sizeName);
            }
        });
        mBinding.rvTemplate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                String message = "onScrollStateChanged: " + newState;
            }
        });
    }

    /**
     * Resets to page one and clears the adapter's list in place, so the response replaces rather
     * than appends. It does nothing before initViews has created the adapter.
     */
    private void refreshListData(String classification_id, String sizeName) {
        page_no = 1;
        if (homeTemplateAdapter != null) {
            homeTemplateAdapter.getData().clear();
            homeTemplateAdapter.notifyDataSetChanged();
            // Load-more stays off until the response callback turns it back on, so the emptied
            // list cannot ask for page 2 before page 1 arrives.
            homeTemplateAdapter.setEnableLoadMore(false);
            mBinding.srlRefreshLayout.setRefreshing(true);
            getPublicTemplateList(classification_id, sizeName);
        }
    }


    /**
     * Loads the full template and opens it in the details screen.
     *
     * @param templateData
     */
    private void requestTemplateDetails(TemplateGet.DataBean templateData) {
        // A local dialog separate from the progressDialog field, shown and dismissed only by this
        // request.
        ProgressDialog progressDialog = new ProgressDialog(getActivity(),
                getString(R.string.Tryingtoload));
        progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "templateTube.get");
        hashMap.put("is_public", "1");
        hashMap.put("template_id", templateData.getTemplate_id());
        hashMap.put("typeId", typeId);
        hashMap.put("classificationType", "2");
        // The template id goes both in the parameters and at the end of the URL.
        String url = ApiEndpoints.TEMPLATE_GET_DETAILS + templateData.getTemplate_id();
        Gson gson = new Gson();
        ApiClient.post(getActivity(), null, true, true,
                url,
                hashMap, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                        if (response.isSuccess()) {
                            // Only the first returned item is used; if the list is empty, nothing
                            // opens, but the dialog is still dismissed.
                            if (ListUtils.isNotEmpty(response.getData())) {
                                TemplateGet.DataBean templateData = response.getData().get(0);
                                Intent intent = new Intent(getContext(), TemplateDetailsActivity.class);
                                intent.putExtra("actionType", 1);
                                // The template goes to the details screen as a JSON string in a
                                // static field of TemplateDetailsActivity; the intent itself
                                // carries only actionType 1.
                                TemplateDetailsActivity.templateData = gson.toJson(templateData);
                                startActivity(intent);
                            }
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void callBackWhenFail(String message) {
                        Logger2.i("callBackWhenFail:" + message);
                        TubeToast.show(message);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Reloads the list from the first page, so its results replace what is already shown.
     */
    public void performClickIndustryTemplatesButton() {
        // The dialog shown here is dismissed by either callback of the list request.
        progressDialog.show();
        refreshListData(classification_id, sizeName);
    }

    public void selectSizeTemplate(String sizeName) {
        progressDialog.show();
        // The value is stored so that later load-more pages and swipe refreshes keep the same size
        // filter.
        this.sizeName = sizeName;
        refreshListData(classification_id, sizeName);
    }

    public void selectTypeTemplate(String classification_id) {
        progressDialog.show();
        // The value is stored so that later load-more pages and swipe refreshes keep the same
        // classification; the size filter already set stays in force.
        this.classification_id = classification_id;
        refreshListData(classification_id, sizeName);
    }
}
