/*
 * Drives a template search screen whose mode comes from the integer extra "fragmentPosition": 0
 * searches cached local templates and, when a session ID exists, the server's non-public
 * templates, while 1 and 2 search public server templates of two classification types. initView
 * reads the mode, parses the cached template JSON for mode 0 and wires the input box and the
 * history list, and initData fills that list from preferences. A search from the keyboard or from
 * a history entry resets paging, builds a fresh result adapter and calls getTemplateData, which
 * pages by page_no and pageSize. Load-more raises page_no for the next page. Tapping a result
 * fetches its details and passes them to TemplateDetailsActivity through a static field.
 */
package com.telrovex.app.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telrovex.app.base.activity.VBBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.binding.ActivitySearchTemplateBinding;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.module.home.adapter.RecordAdapter;
import com.telrovex.app.module.home.adapter.SearchTemplateAdapter;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchTemplateActivity extends VBBaseActivity<ActivitySearchTemplateBinding> {
    /**
     * Lists past queries; it is created in initRecordRecyclerView, which must run before initData
     * because initData clears and refills it.
     */
    private RecordAdapter recordAdapter;
    /**
     * Replaced by a new instance on every search in initTemplateRecyclerView, so it is null until
     * the first search; several callbacks check for that.
     */
    private SearchTemplateAdapter searchTemplateAdapter;
    public Gson gson = new Gson();
    /**
     * Initial backing list handed to recordAdapter; initData later clears and refills the
     * adapter's own list.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Page currently requested; refreshListData resets it to 1 before each new search, and each
     * load-more raises it by one.
     */
    private int page_no = 1;
    private int pageSize = 10;
    /**
     * Last submitted query, shared by the history click, the keyboard search and load-more, so
     * later pages reuse the same term.
     */
    String searchData = "";
    /**
     * Filled once in initView and only in mode 0; it is searched in memory on page 1 only, so
     * local matches are not repeated on later pages.
     */
    private final List<LabelTemplateModel> labelTemplateModels = new ArrayList<>();     //本地模板数据
    /**
     * Decides the title, which history store is used and the is_public and classificationType
     * request parameters; judged by the titles, 0 is private templates, 1 industry templates and 2
     * label paper.
     */
    private int searchLabelType;

    /**
     * Shows the clear icon only while the box has text, and opens the soft keyboard on the box
     * when the screen appears.
     */
    private void initEditText() {
        binding.TemplateNameOrSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon when the box is empty, so it also disappears when the text
                // is cleared in code.
                if (TextUtils.isEmpty(binding.TemplateNameOrSize.getText())) {
                    binding.ivDelete.setVisibility(View.GONE);
                } else {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        //弹出软键盘
        binding.TemplateNameOrSize.requestFocus();
        //设置软键盘为可见状态
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * Tapping an entry reruns that query, and the row's delete child removes the entry from both
     * the list and the stored preferences.
     */
    private void initRecordRecyclerView() {
        //初始化历史记录适配器，绑定布局和数据源
        recordAdapter = new RecordAdapter(R.layout.listview_record_list, data);
        binding.rvSearchHistory.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取历史记录适配器中当前点击项的数据
                searchData = recordAdapter.getData().get(position);
                //设置搜索框的文字和光标位置
                binding.TemplateNameOrSize.setText(searchData);
                // Puts the cursor after the restored text so that further typing appends to it.
                binding.TemplateNameOrSize.setSelection(binding.TemplateNameOrSize.getText().length());
                //判断网络状况是否正常
                if (!NetworkUtils2.isNetworkConnected(getActivity())) {
                    // Without a network the tapped entry only fills the box. Otherwise the else
                    // branch resets page_no to 1 before building the new result adapter, so the
                    // fetch that follows asks for page 1.
                    TubeToast.show(getString(R.string.please_check_the_network_and_try_again));
                } else {
                    //刷新列表数据
                    refreshListData();
                    //初始化搜索结果列表
                    initTemplateRecyclerView();
                    //获取模板数据，更新到搜索结果列表
                    getTemplateData(page_no, searchData);
                }
            }
        });

        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside a row acts; other child clicks do nothing.
                if (view.getId() == R.id.deleteRecord) {
                    // Read before remove so the text is still available for deleting from storage.
                    String removedString = recordAdapter.getData().get(position);
                    recordAdapter.remove(position);
                    List<String> searchHistory;
                    // Mode 2 keeps its own tag history, while modes 0 and 1 read and write one
                    // shared list, so a deletion here also removes the entry from the other mode's
                    // history.
                    if (searchLabelType == 2) {
                        searchHistory = PrinterPreferences.getTagSearchHistory(getActivity());
                    } else {
                        searchHistory = PrinterPreferences.getSearchHistory(getActivity());
                    }
                    // List.remove(Object) drops only the first equal entry; if a term is stored
                    // twice, one copy remains.
                    searchHistory.remove(removedString);
                    if (searchLabelType == 2) {
                        PrinterPreferences.saveTagSearchHistory(getActivity(), searchHistory);
                    } else {
                        PrinterPreferences.saveSearchHistory(getActivity(), searchHistory);
                    }
                }

            }
        });
    }

    /**
     * Swaps the history views for the results view and builds a fresh adapter, discarding earlier
     * results and listeners; getTemplateData needs this adapter to exist.
     */
    private void initTemplateRecyclerView() {
        //将搜索历史记录列表隐藏，显示搜索结果列表
        binding.historyRecord.setVisibility(View.GONE);
        binding.rvSearchHistory.setVisibility(View.GONE);
        binding.rvSearchResults.setVisibility(View.VISIBLE);

        searchTemplateAdapter = new SearchTemplateAdapter(this, searchLabelType);
        searchTemplateAdapter.setEnableLoadMore(true);
        binding.rvSearchResults.setAdapter(searchTemplateAdapter);

        // Fires as the results list nears its end. Without a network, loadMoreEnd stops further
        // requests for this search. Otherwise page_no is raised before the fetch, so the request
        // asks for the next page, and the query is recorded in history again.
        searchTemplateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //判断网络状态是否正常
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    //网络连接异常，加载下一页数据的动画结束
                    searchTemplateAdapter.loadMoreEnd();

                } else {
                    //页数+1
                    ++page_no;
                    //加载下一页数据
                    getTemplateData(page_no, searchData);
                    //将搜索数据添加到搜索历史记录中
                    PrinterPreferences.addSearchQuery(getActivity(), searchData, searchLabelType);
                }
            }
        }, binding.rvSearchResults);

        searchTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取被点击的item的数据，并向服务器请求其详细信息
                TemplateGet.DataBean dataBean = searchTemplateAdapter.getItem(position);
                requestTemplateDetails(dataBean);
            }
        });


    }

    /**
     * Fetches one template's details behind a progress dialog that both callbacks dismiss, then
     * opens TemplateDetailsActivity with the first returned item.
     */
    private void requestTemplateDetails(TemplateGet.DataBean dataBean) {
        //显示正在加载模板详情的进度框
        ProgressDialog newProgressDialog = new ProgressDialog(getActivity(), getString(R.string.Tryingtoload));
        newProgressDialog.show();
        //创建网络请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "templateTube.get");
        //根据搜索标签类型设置不同参数
        if (searchLabelType != 0) {
            // is_public is 1 for both public modes and 0 for local templates; below,
            // classificationType is 2 for mode 1 and 1 for mode 2, and mode 0 sends none, the same
            // values getTemplateData uses.
            map.put("is_public", "1");
        } else {
            map.put("is_public", "0");
        }
        // 设置模板ID和类型，便于获取模板详细信息
        map.put("template_id", dataBean.getTemplate_id());
        map.put("typeId", "1");
        if (searchLabelType == 1) {
            map.put("classificationType", "2");
        } else if (searchLabelType == 2) {
            map.put("classificationType", "1");
        }

        // 构建完整的模板详情请求路径
        String path = ApiEndpoints.TEMPLATE_GET_DETAILS + dataBean.getTemplate_id();
        // 发送HTTP POST请求，获取模板详细信息
        ApiClient.post(getActivity(), null, true, true, path, map, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
            @Override
            public void callBackWhenFail(String info) {
                Logger2.i("callBackWhenFail:" + info);
                TubeToast.show(info);
                newProgressDialog.dismiss();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                // When the flag is false or the list is empty, only the dialog is dismissed and no
                // message is shown.
                if (response.isSuccess()) {
                    List<TubeTemplateInfoBean> data = response.getData();
                    if (ListUtils.isNotEmpty(data)) {
                        Intent intent = new Intent(SearchTemplateActivity.this, TemplateDetailsActivity.class);
                        intent.putExtra("actionType", searchLabelType);
                        // The detail JSON travels through a static field rather than the Intent,
                        // so it must be set before startActivity; the mode goes as the actionType
                        // extra.
                        TemplateDetailsActivity.templateData = gson.toJson(data.get(0));
                        startActivity(intent);
                    }
                }
                newProgressDialog.dismiss();
            }
        });
    }

    /**
     * 获取模板数据，新搜索时入参为page_no = 1，加载更多时+1，得到模板数据之后更新到列表中
     *
     * @param page_no 页数
     */
    void getTemplateData(int page_no, String searchData) {
        // The offline toast does not stop the method; the local matching and the request below
        // still run.
        if (!NetworkUtils2.isNetworkConnected(getActivity())) {
            TubeToast.show(R.string.please_check_the_network_and_try_again);
        }
        // 如果搜索标签类型为本地模板类型
        if (searchLabelType == 0) {
            // 检查模板数据是否为空，并处理第一次加载
            if (labelTemplateModels != null && page_no == 1) {
                // 遍历本地模板数据，筛选符合搜索条件的模板
                for (int i = 0; i < labelTemplateModels.size(); i++) {
                    LabelTemplateModel dataBean = labelTemplateModels.get(i);
                    // A case-sensitive substring test on the name, and models without a name are
                    // skipped; for example, the query "ab" matches "Cable ab" but not "AB".
                    if (dataBean.getTemplate_name() != null && dataBean.getTemplate_name().contains(searchData)) {
                        // 创建模板数据对象并设置相关属性
                        TemplateGet.DataBean templateDataBean = new TemplateGet.DataBean();
                        templateDataBean.setTemplateVersion(dataBean.getTemplateVersion());
                        // The local lid becomes template_id, which requestTemplateDetails later
                        // sends as the ID and appends to the path.
                        templateDataBean.setTemplate_id(dataBean.getLid());
                        templateDataBean.setContent(dataBean.getContent());
                        templateDataBean.setTemplate_name(dataBean.getTemplate_name());
                        templateDataBean.setBackground_image(dataBean.getBackground_image());
                        templateDataBean.setWidth(String.valueOf(dataBean.getWidth()));
                        templateDataBean.setHeight(String.valueOf(dataBean.getHeight()));
                        templateDataBean.setOffset_x(dataBean.offsetX);
                        templateDataBean.setOffset_y(dataBean.offsetY);
                        templateDataBean.setPreview_image(dataBean.getPreview_image());
                        templateDataBean.setPrint_direction(dataBean.getPrint_direction());
                        templateDataBean.setPrint_concentration(String.valueOf(dataBean.getPrintDestiny()));
                        templateDataBean.setPrint_speed(String.valueOf(dataBean.getPrintSpeed()));
                        templateDataBean.setPaper_type(String.valueOf(dataBean.getPaper_type()));
                        templateDataBean.setTailDirection(String.valueOf(dataBean.getTailDirection()));
                        templateDataBean.setTailLength(String.valueOf(dataBean.getTailLength()));
                        templateDataBean.setCableLabel(dataBean.getCableLabel());
                        templateDataBean.setAdaptationModel(String.valueOf(dataBean.getAdaptation_model()));
                        // Flags the row as coming from the local cache rather than from the
                        // server.
                        templateDataBean.setLocal(true);
                        templateDataBean.setBase64(dataBean.getBase64());
                        templateDataBean.settExcelState(dataBean.gettExcelState());
                        templateDataBean.settExcelContent(dataBean.gettExcelContent());
                        templateDataBean.settExcelName(dataBean.gettExcelName());
                        // 将模板数据添加到适配器中以显示在UI中
                        searchTemplateAdapter.addData(templateDataBean);
                    }
                }
                // 通知适配器数据已更改，需要更新UI
                searchTemplateAdapter.notifyDataSetChanged();
            }

            // 如果sessionID为空，表示没有登录状态
            if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                // 设置加载完成标志
                searchTemplateAdapter.loadMoreEnd();
                // 检查适配器是否为空
                if (searchTemplateAdapter != null && searchTemplateAdapter.getData().size() <= 0) {
                    // 显示无更多数据提示
                    TubeToast.show(getString(R.string.no_more_data_yet));
                    binding.layoutNoResults.setVisibility(View.VISIBLE);
                }
                // Without a session ID, mode 0 stops after the local matches: load-more is closed
                // and, if nothing matched, the empty view shows. With a session, the method falls
                // through and appends the server's non-public templates after the local matches.
                return;
            }
        }

        // page_no and page_size select the server page, and template_name carries the query; the
        // mode then sets is_public and classificationType.
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "templateTube.get");
        map.put("distinguish", "1");
        map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        map.put("page_no", page_no + "");
        map.put("page_size", pageSize + "");
        map.put("template_name", searchData);
        //根据搜索标签的类型，向网络请求参数中添加不同的值
        if (searchLabelType == 1) {
            map.put("is_public", "1");
            map.put("classificationType", "2");
        } else if (searchLabelType == 2) {
            map.put("is_public", "1");
            map.put("classificationType", "1");
        } else {
            map.put("is_public", "0");
        }
        //发送异步的POST请求，请求模板数据
        ApiClient.post(getActivity(), "searchFor", map, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String info) {
                // The null check covers a callback that arrives before any result adapter exists;
                // loadMoreFail marks the page as failed.
                if (searchTemplateAdapter != null) {
                    searchTemplateAdapter.loadMoreComplete();
                    searchTemplateAdapter.loadMoreFail();
                }
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> response) {
                Logger2.e("用户搜索的内容" + "  "+ searchData+"  搜索的类型   "+ searchLabelType + "," + searchTemplateAdapter.getData().size());

                // page_no in the checks below is this call's captured parameter, not the field, so
                // a new search that resets the field does not change this reply's paging decision.
                if (response.isSuccess()) {

                    // Results are appended only while the box still has text, so clearing it
                    // before the reply arrives drops that page.
                    if (!TextUtils.isEmpty(binding.TemplateNameOrSize.getText().toString().trim())) {
                        searchTemplateAdapter.addData(response.getData());
                    }
                    // More pages remain while the server rows covered by the pages fetched are
                    // fewer than the server total; with a total of 25 and page size 10, pages 1
                    // and 2 cover 10 and 20 rows and stay open, and page 3 covers 25 and ends.
                    if (searchTemplateAdapter.getData().size() > 0 && page_no * pageSize < response.getTotal()) {
                        //还有更多数据，结束本次加载
                        searchTemplateAdapter.loadMoreComplete();
                    } else {
                        //没有更多数据
                        searchTemplateAdapter.loadMoreEnd();
                    }
                } else {
                    // Only industry mode shows the server's code and description; the other modes
                    // just mark the load as failed. After either branch, an empty adapter shows
                    // the toast and the empty view.
                    if (searchLabelType == 1) {
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                    searchTemplateAdapter.loadMoreFail();
                }
                //如果搜索结果适配器存在
                if (searchTemplateAdapter != null && searchTemplateAdapter.getData().size() <= 0) {
                    //提示暂时无数据
                    TubeToast.show(getString(R.string.no_more_data_yet));
                    //显示空布局
                    binding.layoutNoResults.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected ActivitySearchTemplateBinding onCreateViewBinding(LayoutInflater inflater) {
        return ActivitySearchTemplateBinding.inflate(inflater);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        //获取搜索的模板类型
        searchLabelType = intent.getIntExtra("fragmentPosition", 0);
        if (searchLabelType == 0) {
            // Cached templates arrive as JSON strings; blank strings are skipped, and each other
            // string is parsed once into a LabelTemplateModel for in-memory search.
            ArrayList<String> oldList = TemplateCache.getTemplateDataList();
            for (int i = 0; i < oldList.size(); i++) {
                if (TextUtils.isEmpty(oldList.get(i))) continue;
                LabelTemplateModel labelTemplate = gson.fromJson(oldList.get(i), LabelTemplateModel.class);
                labelTemplateModels.add(labelTemplate);
            }
        }
        //根据模板类型设置标题文本
        switch (searchLabelType) {
            // A mode value outside 0 to 2 leaves the title unset.
            case 1:
                binding.title.tvBreakTitle.setText(R.string.industry_template);
                break;
            case 2:
                binding.title.tvBreakTitle.setText(R.string.label_paper);
                break;
            case 0:
                binding.title.tvBreakTitle.setText(R.string.private_templates);
                break;
        }

        //初始化搜索栏
        initEditText();
        // Must precede any initData call, which fills the recordAdapter created here.
        initRecordRecyclerView();
        //给输入框添加一个事件监听器，用于监听键盘事件
        binding.TemplateNameOrSize.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The network check runs before the action ID is tested, so when offline any
                // editor action shows the toast and is consumed.
                if (!NetworkUtils2.isNetworkConnected(getActivity())) {
                    TubeToast.show(getString(R.string.please_check_the_network_and_try_again));
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData = binding.TemplateNameOrSize.getText().toString().trim();
                    binding.layoutNoResults.setVisibility(View.GONE);
                    // An empty query skips the search, but it is still passed to addSearchQuery
                    // and the history is reloaded.
                    if (!TextUtils.isEmpty(searchData)) {
                        refreshListData();
                        initTemplateRecyclerView();
                        getTemplateData(page_no, searchData);
                    }
                    PrinterPreferences.addSearchQuery(getActivity(), searchData, searchLabelType);
                    // Reloads the history list so the query just recorded appears without
                    // reopening the screen.
                    initData();
                    KeyboardUtils2.hideKeyboard(binding.TemplateNameOrSize);

                }
                // Returning true consumes every editor action, including non-search ones.
                return true;

            }
        });

    }

    @Override
    protected void initData() {
        // Replaces the history list's contents with the stored history for this mode: the tag
        // history for mode 2, the shared list otherwise.
        List<String> data = null;
        if (searchLabelType == 2) {
            //获取标签搜索历史
            data = PrinterPreferences.getTagSearchHistory(getActivity());
        } else {
            //获取其他模板搜索历史
            data = PrinterPreferences.getSearchHistory(getActivity());
        }
        //更新RecordAdapter数据
        recordAdapter.getData().clear();
        recordAdapter.addData(data);
    }

    /**
     * Routes the cancel button, the clear icon, the home area and the title back arrow to onClick.
     */
    @Override
    protected void initListener() {
        //监听器集合
        setOnClickListener(binding.cancellation, binding.ivDelete, binding.blackHome, binding.title.ivBack);
    }


    @Override
    public void onClick(View v) {
        // Cancel, the home area and the back arrow close the screen; the clear icon empties the
        // box and hides itself.
        switch (v.getId()) {
            case R.id.cancellation://取消按钮
            case R.id.blackHome:
            case R.id.iv_back://头部返回按钮
                finish();
                break;
            case R.id.iv_delete://搜索删除按钮
                binding.TemplateNameOrSize.setText("");
                binding.ivDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets paging to page 1 and empties the current results; loadMoreEnd stops the old adapter
     * from requesting more pages for the previous query.
     */
    public void refreshListData() {
        // 重新搜索时从第一页开始
        page_no = 1;
        if (searchTemplateAdapter != null) {
            searchTemplateAdapter.getData().clear();
            // 通知适配器数据已更改
            searchTemplateAdapter.notifyDataSetChanged();
            // 表示加载更多已经结束
            searchTemplateAdapter.loadMoreEnd();
        }
    }


}
