/*
 * Lets the user search label templates by name and open one in TemplateDetailsActivity. The
 * search_label_type extra picks the mode. With 0, templates cached in TemplateCache are parsed
 * once in initView, and their name matches are listed ahead of server results on the first page of
 * each search. Any other value searches the server only. Typing resets paging and calls
 * getTemplateData, whose server responses append to the adapter and decide whether load-more
 * continues; reaching the list end bumps pageNo and fetches the next page. pageNo and searchData
 * are shared by the text watcher, the load-more listener, onRestart and the response callbacks.
 */
package com.telrovex.app.module.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.home.adapter.SearchTemplateAdapter;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.SpacingItemDecoration2;
import com.telrovex.app.util.TemplateCache;

import listener.SppCallbackDefaults;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchLabelActivity extends BKBaseActivity {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;//切换的类型
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;//列表
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.TemplateNameOrSize)
    EditText templateNameOrSize;
    @BindView(R.id.layoutNoResults)
    LinearLayout layoutNoResults;

    /**
     * Also sent to the server as the is_public parameter, so 0 selects the user's own templates
     * and the title shows my_template.
     */
    private int searchLabelType;//打开的模板还是公共的模板
    private SearchTemplateAdapter searchTemplateAdapter;//标签搜索的适配器
    /**
     * One-based; reset to 1 for every new query and on restart, and incremented before each
     * load-more request.
     */
    private int pageNo = 1;//访问的页数
    /**
     * Sent as page_size and used to count how many server results have been delivered so far.
     */
    private int pageSize = 10;//访问的数量
    /**
     * The latest query exactly as typed, untrimmed; a response is applied only if its own query
     * string equals this.
     */
    String searchData = "";
    /**
     * Filled only in mode 0, and only once in initView; getTemplateData filters it on page 1 of
     * every search.
     */
    private final List<LabelTemplateModel> labelTemplateModels = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_label;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle bundle) {
        Intent searchLabelTypeIntent = getIntent();
        // A missing extra gives 0, so the activity falls back to the local-plus-server mode.
        searchLabelType = searchLabelTypeIntent.getIntExtra("search_label_type", 0);
        if (searchLabelType == 0) {
            // Each cached entry is a JSON string parsed with the inherited gson; blank entries are
            // skipped rather than parsed.
            ArrayList<String> templateDataList = TemplateCache.getTemplateDataList();
            for (int i = 0; i < templateDataList.size(); i++) {
                if (!TextUtils.isEmpty(templateDataList.get(i))) {
                    labelTemplateModels.add(gson.fromJson(templateDataList.get(i), LabelTemplateModel.class));
                }
            }
        }
        tvBreakTitle.setText((searchLabelType == 0) ? R.string.my_template : R.string.template);
        // Built here, before the search listener and the list are set up, because both of them use
        // this adapter.
        searchTemplateAdapter = new SearchTemplateAdapter(this, searchLabelType);
        //添加搜索框监听自动搜索数据
        initSearchEditText();
        initTemplateRecyclerView();
    }

    /**
     * 搜索结果的RecyclerView设置
     */
    private void initTemplateRecyclerView() {
        searchTemplateAdapter.setEnableLoadMore(true);//开启加载更多功能
        rvRecyclerView.setAdapter(searchTemplateAdapter);
        // Passing rvRecyclerView lets the adapter fire this callback when the list is scrolled to
        // its end.
        searchTemplateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (ApiClient.isNetworkConnected(getActivity())) {
                    //有网的情况下获取模板数据
                    pageNo++;
                    // Uses the query kept in searchData, not the box's current text, so later
                    // pages belong to the same search as page 1.
                    getTemplateData(pageNo, searchData);
                    //存入缓存
                    PrinterPreferences.addSearchQuery(getActivity(), searchData, 1);
                } else {
                    // Offline, the footer is closed instead of retrying, and pageNo is left
                    // unchanged.
                    searchTemplateAdapter.loadMoreEnd();
                }
            }
        }, rvRecyclerView);
        searchTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateGet.DataBean Bean = searchTemplateAdapter.getItem(position);
                // With a session and a network connection, the full template is fetched first;
                // otherwise the list item itself is handed over as it is.
                if (!TextUtils.isEmpty(PrinterPreferences.getSessionId()) && NetworkUtils2.isNetworkConnected(getActivity())) {
                    requestTemplateDetails(Bean);
                } else {
                    Intent intent = new Intent(SearchLabelActivity.this, TemplateDetailsActivity.class);
                    intent.putExtra("actionType", searchLabelType);
                    // The detail screen reads the template from this static field, so it must be
                    // set before startActivity.
                    TemplateDetailsActivity.templateData = gson.toJson(Bean);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches one template by id and opens the details screen with the first element of the
     * returned list. If the response fails or the list is empty, nothing opens. The progress
     * dialog is dismissed on every path of both callbacks.
     */
    private void requestTemplateDetails(final TemplateGet.DataBean item) {
        ProgressDialog newProgressDialog = new ProgressDialog(getActivity(), getString(R.string.Tryingtoload));
        newProgressDialog.show();
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("method", "templateTube.get");
        parameter.put("is_public", searchLabelType + "");
        parameter.put("template_id", item.getTemplate_id());
        // The id goes both into the URL and into the template_id parameter.
        String url = ApiEndpoints.TEMPLATE_GET_DETAILS + item.getTemplate_id();
        ApiClient.post(getActivity(), null, true, true, url, parameter, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String msg) {
                Logger2.i("callBackWhenFail:" + msg);
                TubeToast.show(msg);
                newProgressDialog.dismiss();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> response) {
                if (response.isSuccess()) {
                    List<TemplateGet.DataBean> data = response.getData();
                    if (ListUtils.isNotEmpty(data)) {
                        Intent intent = new Intent(SearchLabelActivity.this, TemplateDetailsActivity.class);
                        intent.putExtra("actionType", searchLabelType);
                        TemplateDetailsActivity.templateData = gson.toJson(data.get(0));
                        startActivity(intent);
                    }
                }
                newProgressDialog.dismiss();
            }
        });
    }

    /**
     * 搜索栏的搜索
     */
    private void initSearchEditText() {
        templateNameOrSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable s) {
                // A blank box only hides the delete icon and the empty-results view; the current
                // list and searchData stay as they were.
                if (s.toString().trim().isEmpty()) {//空或无内容
                    ivDelete.setVisibility(View.GONE);
                    layoutNoResults.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    layoutNoResults.setVisibility(View.GONE);
                    pageNo = 1;
                    // Read back from the view and stored untrimmed, so leading or trailing spaces
                    // become part of the query sent and compared.
                    searchData = templateNameOrSize.getText().toString();
                    // Clears the old results before the new first page arrives. A response from an
                    // earlier query that lands after this is dropped.
                    searchTemplateAdapter.getData().clear();
                    searchTemplateAdapter.notifyDataSetChanged();
                    // Closes the load-more footer, so the scroll listener does not request another
                    // page before the new page 1 has arrived.
                    searchTemplateAdapter.loadMoreEnd();
                    if (!TextUtils.isEmpty(searchData)) {
                        getTemplateData(pageNo, searchData);
                    }
                }
            }
        });
    }

    /**
     * Re-runs the current query from page 1 each time the activity returns after being stopped,
     * replacing whatever was listed before.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void onRestart() {
        super.onRestart();
        pageNo = 1;
        searchTemplateAdapter.getData().clear();
        searchTemplateAdapter.notifyDataSetChanged();
        searchTemplateAdapter.loadMoreEnd();
        if (!TextUtils.isEmpty(searchData)) {
            getTemplateData(pageNo, searchData);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回上级界面
                // Finishes through ActivityStack rather than calling finish directly.
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.iv_delete://搜索删除
                // Clearing the text also fires afterTextChanged, whose blank branch hides the
                // delete icon and the empty-results view.
                templateNameOrSize.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取模板数据
     *
     * @param page                   访问的页数
     * @param templateNameOrPageSize 搜索的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getTemplateData(int page, String templateNameOrPageSize) {
        // Offline, this only warns; it does not return, so the local filter and the server request
        // below still run.
        if (!NetworkUtils2.isNetworkConnected(getActivity())) {
            TubeToast.show(R.string.please_check_the_network_and_try_again);
        }
        if (searchLabelType == 0) {
            // Local matches are added only for page 1, so later pages bring server results alone.
            // The name test is a case-sensitive substring check; for example, a search for "Cab"
            // matches "Cable A" but not "cable".
            if (labelTemplateModels != null && page == 1) {
                for (int i = 0; i < labelTemplateModels.size(); i++) {
                    LabelTemplateModel labelTemplateModel = labelTemplateModels.get(i);
                    if (labelTemplateModel.getTemplate_name() != null && labelTemplateModel.getTemplate_name().contains(templateNameOrPageSize)) {
                        TemplateGet.DataBean dataBean = new TemplateGet.DataBean();
                        dataBean.setTemplateVersion(labelTemplateModel.getTemplateVersion());
                        // The local lid is used as the template id, and setLocal(true) marks the
                        // item as coming from the cache.
                        dataBean.setTemplate_id(labelTemplateModel.getLid());
                        dataBean.setContent(labelTemplateModel.getContent());
                        dataBean.setTemplate_name(labelTemplateModel.getTemplate_name());
                        dataBean.setBackground_image(labelTemplateModel.getBackground_image());
                        dataBean.setWidth(String.valueOf(labelTemplateModel.getWidth()));
                        dataBean.setHeight(String.valueOf(labelTemplateModel.getHeight()));
                        dataBean.setOffset_x(labelTemplateModel.offsetX);
                        dataBean.setOffset_y(labelTemplateModel.offsetY);
                        dataBean.setPreview_image(labelTemplateModel.getPreview_image());
                        dataBean.setPrint_direction(labelTemplateModel.getPrint_direction());
                        dataBean.setPrint_concentration(String.valueOf(labelTemplateModel.getPrintDestiny()));
                        dataBean.setPrint_speed(String.valueOf(labelTemplateModel.getPrintSpeed()));
                        dataBean.setPaper_type(String.valueOf(labelTemplateModel.getPaper_type()));
                        dataBean.setTailDirection(String.valueOf(labelTemplateModel.getTailDirection()));
                        dataBean.setTailLength(String.valueOf(labelTemplateModel.getTailLength()));
                        dataBean.setCableLabel(labelTemplateModel.getCableLabel());
                        dataBean.setAdaptationModel(String.valueOf(labelTemplateModel.getAdaptation_model()));
                        dataBean.setLocal(true);
                        dataBean.setBase64(labelTemplateModel.getBase64());
                        dataBean.settExcelState(labelTemplateModel.gettExcelState());
                        dataBean.settExcelContent(labelTemplateModel.gettExcelContent());
                        dataBean.settExcelName(labelTemplateModel.gettExcelName());
                        searchTemplateAdapter.addData(dataBean);
                    }
                }
                searchTemplateAdapter.notifyDataSetChanged();
            }
            // In mode 0 without a session, the search stops at local matches and load-more is
            // closed. Mode 1 always goes on to the server.
            if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                searchTemplateAdapter.loadMoreEnd();
                return;
            }
        }

        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("method", "templateTube.get");
        parameter.put("distinguish", "1");
        parameter.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        parameter.put("page_no", page + "");
        parameter.put("page_size", pageSize + "");
        parameter.put("template_name", templateNameOrPageSize);
        parameter.put("is_public", searchLabelType + "");
        // The callbacks below capture page and templateNameOrPageSize, so each response is judged
        // by the request that produced it.
        ApiClient.post(getActivity(), "searchFor", parameter, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> simpleResponse) {
                Logger2.e("用户搜索的内容  " + templateNameOrPageSize + "  搜索的类型   " + searchLabelType + "," + searchTemplateAdapter.getData().size());
                if (!templateNameOrPageSize.equals(searchData)) {
                    return;
                }
                if (simpleResponse.isSuccess()) {
                    // Items are appended only while the box still holds non-blank text. A late
                    // response after the box was cleared adds nothing, though the load-more state
                    // is still updated.
                    if (!TextUtils.isEmpty(templateNameOrSize.getText().toString().trim())) {
                        searchTemplateAdapter.addData(simpleResponse.getData());
                    }
                    //判断是否拥有更多数据
                    int serverCount = (page - 1) * pageSize + simpleResponse.getData().size();
                    if ((serverCount > 0 && serverCount
                            < simpleResponse.getTotal())) {
                        searchTemplateAdapter.loadMoreComplete();
                    } else {
                        searchTemplateAdapter.loadMoreEnd();
                    }
                } else {
                    //请求内容失败或无内容
                    if (searchLabelType == 1) {
                        ErrorCodeToaster.show(getActivity(), simpleResponse.getCode(), simpleResponse.getDesc());
                    }
                    searchTemplateAdapter.loadMoreFail();
                }
                // This checks the whole adapter, local matches included, so mode 0 shows the empty
                // view only if neither the cache nor the server matched.
                if (searchTemplateAdapter != null && searchTemplateAdapter.getData().size() <= 0) {
                    TubeToast.show(getString(R.string.no_more_data_yet));
                    layoutNoResults.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callBackWhenFail(String msg) {
                if (searchTemplateAdapter != null) {
                    // Completing first and then failing leaves the footer in its failed state for
                    // this request.
                    searchTemplateAdapter.loadMoreComplete();
                    searchTemplateAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvRecyclerView.setLayoutManager(layoutManager);
        rvRecyclerView.addItemDecoration(new SpacingItemDecoration2(DensityUtils.dip2px(this, 17),
                DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 11)));
        rvRecyclerView.setItemAnimator(null);

        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && ((firstVisibleItemPositions[0] == 1) || (firstVisibleItemPositions[1] == 1))) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        // 初始化搜索标签适配器
        searchTemplateAdapter = new SearchTemplateAdapter(this, searchLabelType);
        searchTemplateAdapter.setEnableLoadMore(true);//开启加载更多功能
        rvRecyclerView.setAdapter(searchTemplateAdapter);
        searchTemplateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (ApiClient.isNetworkConnected(SearchLabelActivity.this.getActivity())) {
                    //有网的情况下获取模板数据
                    pageNo++;
                    getTemplateData(pageNo, searchData);
                } else {
                    searchTemplateAdapter.loadMoreEnd();
                }
            }
        }, rvRecyclerView);
        searchTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateGet.DataBean Bean = searchTemplateAdapter.getItem(position);
                requestTemplateDetails(Bean);
            }
        });
    }

    @Override
    public void packetReceived(String devName, String packetType, String packetHexString, byte[] packetBytes) {
        // Packet callbacks are forwarded unchanged to SppCallbackDefaults, with this activity as
        // the context.
        SppCallbackDefaults.packetReceived(this, devName, packetType, packetHexString, packetBytes);
    }

    @Override
    public void sendPacketProgress(String devName, int sendAll, byte[] bytesSent) {
        SppCallbackDefaults.sendPacketProgress(this, devName, sendAll, bytesSent);
    }
}
