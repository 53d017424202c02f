/*
 * Shows the user's own logos for one classification as a paged list of 20 per request, with
 * swipe-to-refresh, load-more, delete and select. initViews binds the layout, reads the
 * classification list from the arguments and wires the adapter. initData depends on that list and
 * requests page 1 for its first entry. getImaglsit is the single fetch path: load-more calls it
 * with the next page, refresh calls it with page 1, and each reply either replaces the adapter
 * data (page 1) or appends to it. A delete removes the row only after the server reports success.
 */
package com.telrovex.app.module.edit.fragment;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.MyLogoListBinding;
import com.telrovex.app.dialog.SelectLogoDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit.adapter.MyLogoAdapter;
import com.telrovex.app.module.edit.bean.LogoClassificationGet;
import com.telrovex.app.module.edit.bean.LogoGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyLogoListFragment extends BaseFragment {


    public MyLogoAdapter myLogoAdapter;
    /**
     * Backing list handed to the adapter when it is built; the rows shown come from the adapter's
     * data.
     */
    ArrayList<LogoGet.DataBean> logoIamgbean = new ArrayList<>();
    /**
     * Number of the last page requested; starts at 1 and is reset to 1 by refreshListData.
     */
    private int page = 1;
    /**
     * Set by every getImaglsit call, so load-more and swipe-refresh keep using the classification
     * that was last fetched.
     */
    private String classification_id = "";
    /**
     * Parcelable classifications from the "myListData" argument; only the first element is read,
     * in initData.
     */
    private ArrayList<Parcelable> listData;
    private MyLogoListBinding binding;
    /**
     * Shown by the adapter when a page comes back empty or the last row is deleted.
     */
    private View emptyView;
    private ProgressDialog newProgressDialog;
    /**
     * Stays null when the no-argument constructor is used, and item taps then do nothing.
     */
    private SelectLogoDialog.OnLogoSelectListener onSelectLogo;

    public MyLogoListFragment() {
    }

    public MyLogoListFragment(SelectLogoDialog.OnLogoSelectListener onSelectLogo) {
        this.onSelectLogo = onSelectLogo;
    }

    /**
     * Posts method "logo.delete" with the logo id of the row at position. The same captured
     * position is removed on success, so it is assumed to still point at that row when the reply
     * arrives.
     */
    private void deleleLogo(final int position) {
        final LogoGet.DataBean logoItem = myLogoAdapter.getItem(position);
        HashMap<String, String> body = new HashMap<>();
        body.put("method", "logo.delete");
        body.put("logo_id", logoItem.getLogo_id());
        ApiClient.post(getActivity(), body, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String msg) {
                // Dismissed on both the failure path and the success path, so the dialog state
                // does not depend on the result.
                newProgressDialog.dismiss();
                TubeToast.show(msg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                newProgressDialog.dismiss();
                if (response.isSuccess()) {
                    myLogoAdapter.remove(position);
                    // After the last row is removed, the empty view takes the list's place.
                    if (myLogoAdapter.getData().size() <= 0) {
                        myLogoAdapter.setEmptyView(emptyView);
                    }
                    myLogoAdapter.notifyDataSetChanged();
                } else {
                    // The server refused the delete: its code and description are shown, and the
                    // row stays in the list.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }

            }
        });
    }

    /**
     * Needs binding to be set already, so it runs in initViews only after the layout is bound.
     */
    private void initRecyclerView() {
        // The row's delete control reports its position here, and that position goes straight to
        // deleleLogo.
        myLogoAdapter = new MyLogoAdapter(logoIamgbean, new MyLogoAdapter.onDeleteMyLogoClickListener() {
            @Override
            public void onDeleteMyLogoClickListener(int position) {
                deleleLogo(position);
            }
        });
        binding.recyclerView.setAdapter(myLogoAdapter);

        myLogoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSelectLogo != null) {
                    onSelectLogo.onSelect(myLogoAdapter.getItem(position).getLogo_image());
                }
            }
        });

        // Lets the adapter's item animation play each time a row appears, not only the first time.
        myLogoAdapter.isFirstOnly(false);
        myLogoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the swipe spinner so the refresh and load-more indicators are not shown
                // together.
                binding.myRefreshLayout.setRefreshing(false);

                // When offline the page number is not advanced, so the next load-more asks for the
                // same page again.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    return;
                }

                // For example, after page 1 has loaded this requests page 2.
                page = page + 1;
                getImaglsit(classification_id, page);
            }
        }, binding.recyclerView);

        binding.myRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));
        binding.myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData(classification_id);
            }
        });
    }

    /**
     * Posts "logo.get" with is_public "0" for the given classification; the id is appended to the
     * endpoint path rather than sent in the body. The page argument shadows the field, so the
     * page==1 check in the reply uses the value passed in this call.
     */
    public void getImaglsit(final String id, final int page) {
        this.classification_id = id;
        HashMap<String, String> body = new HashMap<>();
        body.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        body.put("method", "logo.get");
        body.put("is_public", "0");
        body.put("page_no", "" + page);
        body.put("page_size", "20");
        ApiClient.post(getActivity(), ApiEndpoints.LOGO_GET_LIST + id, true, false, ApiEndpoints.LOGO_GET_LIST + id, body, "", new ResponseCallback<List<LogoGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String msg) {
                if (binding.myRefreshLayout != null) {
                    binding.myRefreshLayout.setRefreshing(false);
                }
                // Marks load-more as failed, so the adapter can offer a retry at the list's end.
                myLogoAdapter.loadMoreFail();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<LogoGet.DataBean>> response) {
                // Checked when the reply arrives: if the device is offline by then, further
                // load-more is stopped.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    myLogoAdapter.loadMoreEnd();
                }
                if (binding.myRefreshLayout != null) {
                    binding.myRefreshLayout.setRefreshing(false);
                }
                if (response.isSuccess()) {
                    // An empty page ends load-more, shows the empty view and returns before
                    // load-more is re-enabled.
                    if (response.getData().size() <= 0) {
                        myLogoAdapter.loadMoreEnd();

                        myLogoAdapter.setEmptyView(emptyView);
                        return;
                    }
                    // Page 1 replaces whatever the list held, so a refresh does not duplicate
                    // rows.
                    if (page == 1) {
                        myLogoAdapter.getData().clear();
                    }
                    myLogoAdapter.addData(response.getData());
                    // With total 45, pages 1 and 2 reach 20 and 40 rows and complete normally, and
                    // page 3 reaches 45 and ends load-more.
                    if (response.getTotal() == myLogoAdapter.getData().size()) {
                        myLogoAdapter.loadMoreEnd();
                    } else {
                        myLogoAdapter.loadMoreComplete();
                    }
                } else {
                    myLogoAdapter.loadMoreFail();
                }
                // Turns load-more back on after refreshListData disabled it.
                myLogoAdapter.setEnableLoadMore(true);
            }
        });

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_logo_list;
    }

    @Override
    protected void initData() {
        // The cast requires the argument list to be non-empty and its first element to be a
        // ChildrenBean.
        LogoClassificationGet.DataBean.ChildrenBean dataBean = (LogoClassificationGet.DataBean.ChildrenBean) listData.get(0);
        getImaglsit(dataBean.getClassification_id(), page);
    }

    @Override
    protected void initViews() {
        View rootView = getView();
        binding = MyLogoListBinding.bind(rootView.findViewById(R.id.my_logo));
        // Must run before initData, which reads this list.
        listData = getArguments().getParcelableArrayList("myListData");
        initRecyclerView();
        newProgressDialog = new ProgressDialog(getActivity());
        emptyView = getLayoutInflater().inflate(R.layout.listview_empty_logo, null);
    }

    /*
     *  刷新列表
     * */
    public void refreshListData(String classification_id) {
        // Resets the shared page counter, so later load-more calls count up from 1 again.
        page = 1;
        // Before initViews has built the adapter, the call does nothing.
        if (myLogoAdapter != null) {
            myLogoAdapter.getData().clear();
            myLogoAdapter.notifyDataSetChanged();
            // Load-more stays off while the refresh is in flight; a successful non-empty reply
            // turns it back on.
            myLogoAdapter.setEnableLoadMore(false);
            binding.myRefreshLayout.setRefreshing(true);
            getImaglsit(classification_id, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows every time the fragment resumes.
        myLogoAdapter.notifyDataSetChanged();
    }

}
