/*
 * Shows a paged list of public templates for one classification, loading 20 per page from the
 * server. initViews reads the classification from the arguments, sets up the list and loads page
 * 1. Load-more advances page_no, while pull-to-refresh and refreshListData reset it to 1 and clear
 * the rows. Each response appends its rows and ends paging once the loaded count reaches the
 * server's total. Tapping a row fetches that template's details and opens TemplateDetailsActivity.
 * updateTemplate turns a template bean into extras for NewActivityYY, with numeric strings that
 * are empty or fail the integer check set to 0.
 */
package com.telrovex.app.module.template.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.template.adapter.TemplateAdapter;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import h.k.c.log.Logger2;

import java.util.HashMap;
import java.util.List;

public class TemplateListFragment extends BaseFragment {

    private static final String TAG = "TL";
    private String classification_id;
    @BindView(R.id.rv_template_recycler_view)
    RecyclerView rvTemplateRecyclerView;
    @BindView(R.id.srl_refresh_layout)
    SwipeRefreshLayout srlRefreshLayout;

    private TemplateAdapter templateAdapter;
    /**
     * One-based page index shared by load-more, pull-to-refresh and refreshListData.
     */
    int page_no = 1;
    /**
     * A value of 0 or less leaves machine_id out of the list request.
     */
    private int machineId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_template_list;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // When "data" is missing or empty, the method returns before the list is set up, so
        // templateAdapter stays null and refreshListData later only stores its machine id.
        classification_id = bundle.getString("data");
        machineId = bundle.getInt("machineId");
        if (TextUtils.isEmpty(classification_id)) return;
        initTemplateRecyclerView();
        // Shows the spinner for the first load; both request callbacks clear it.
        srlRefreshLayout.setRefreshing(true);
        getPublicTemplateList(classification_id, machineId, page_no);
    }

    private void initTemplateRecyclerView() {
        rvTemplateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTemplateRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0,
                DensityUtils.dip2px(getActivity(), 1.0F), 0xFFF0F0F0));

        templateAdapter = new TemplateAdapter(getActivity());
        rvTemplateRecyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from reading the item or starting the details request is logged
                // and the tap is ignored.
                try {
                    TemplateGet.DataBean dataBean = templateAdapter.getItem(position);
                    requestTemplateDetails(dataBean);
                } catch (Exception e) {
                    Logger2.e(TAG, "e:" + e);
                }
            }
        });
        templateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull spinner so it does not show alongside the load-more footer.
                // Offline, paging ends instead of sending a request.
                srlRefreshLayout.setRefreshing(false);
                if (ApiClient.isNetworkConnected(getActivity())) {
                    page_no++;
                    getPublicTemplateList(classification_id, machineId, page_no);
                } else {
                    templateAdapter.loadMoreEnd();
                }
            }
        }, rvTemplateRecyclerView);

        srlRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1, clears the rows and turns load-more off while the request
                // runs; both callbacks turn it back on.
                page_no = 1;
                templateAdapter.getData().clear();
                templateAdapter.notifyDataSetChanged();
                templateAdapter.setEnableLoadMore(false);
                getPublicTemplateList(classification_id, machineId, page_no);
            }
        });
    }


    private void requestTemplateDetails(TemplateGet.DataBean itemData) {
        // The progress dialog is dismissed in both callbacks, including a successful response with
        // no data, which opens nothing.
        ProgressDialog newProgressDialog = new ProgressDialog(getActivity(), getString(R.string.Tryingtoload));
        newProgressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        String getApi = "templateTube.get";
        params.put("method", getApi);
        params.put("is_public", "1");
        params.put("template_id", itemData.getTemplate_id());
        String url = ApiEndpoints.TEMPLATE_GET_DETAILS + itemData.getTemplate_id();
        ApiClient.post(getActivity(), null, true, true, url, params, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                if (response.isSuccess()) {
                    List<TubeTemplateInfoBean> responseData = response.getData();
                    if (ListUtils.isNotEmpty(responseData)) {
                        // Only the first returned template is used. The assignment compiles only
                        // because TubeTemplateInfoBean is a TemplateGet.DataBean.
                        TemplateGet.DataBean theDataBeanList = responseData.get(0);


                        Intent mintent = new Intent(getContext(), TemplateDetailsActivity.class);
                        mintent.putExtra("actionType", 1);
                        // The template JSON goes through a static field, not the intent, and is
                        // set before startActivity runs.
                        TemplateDetailsActivity.templateData = gson.toJson(theDataBeanList);

                        startActivity(mintent);

                    }
                }
                newProgressDialog.dismiss();
            }

            @Override
            public void callBackWhenFail(String desc) {
                Logger2.i("callBackWhenFail:" + desc);
                TubeToast.show(desc);
                newProgressDialog.dismiss();
            }
        });
    }

    /**
     * Requests 20 public templates for the given page and classification. The request tag and the
     * URL both include the classification id, and the URL also includes the series id.
     */
    void getPublicTemplateList(String classification_id, int machineId, int page_no) {
        HashMap<String, String> params = new HashMap<>();
        String getApi = "templateTube.get";
        params.put("method", getApi);
        params.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        if (machineId > 0) {
            params.put("machine_id", machineId + "");
        }
        params.put("is_public", "1");
        params.put("classification_id", classification_id);
        params.put("page_no", page_no + "");
        params.put("distinguish", "1");
        params.put("page_size", "20");
        ApiClient.post(getActivity(), "publicTemplate" + classification_id, true, false, ApiEndpoints.TEMPLATE_GET_PUBLIC_LIST + classification_id + "series" + PrinterPreferences.getSeriesId(), params, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
                // If the device is offline when the response arrives, load-more is ended first,
                // even though the page is still processed below.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    templateAdapter.loadMoreEnd();
                }
                // The null check covers a response that arrives after the view has been destroyed.
                if (srlRefreshLayout != null) srlRefreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    if (ListUtils.isNotEmpty(response.getData())) {
                        templateAdapter.addData(response.getData());
                    }
                    // Decides whether more pages remain. With a total of 45, the row count goes
                    // 20, 40 and then 45: the first two pages call loadMoreComplete, and the third
                    // calls loadMoreEnd. An empty list also ends paging.
                    if (templateAdapter.getData().size() <= 0 || templateAdapter.getData().size() >= response.getTotal()) {
                        templateAdapter.loadMoreEnd();
                    } else {
                        templateAdapter.loadMoreComplete();
                    }
                } else {
                    // Shows the server's error code and message, then completes load-more so the
                    // user can scroll to try again.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    templateAdapter.loadMoreComplete();
                }
                // Re-enables load-more after every response, which undoes the disable done on
                // refresh.
                templateAdapter.setEnableLoadMore(true);
            }

            @Override
            public void callBackWhenFail(String desc) {
                if (srlRefreshLayout != null) srlRefreshLayout.setRefreshing(false);
                TubeToast.show(desc);
                // Marks the load-more footer as failed and turns load-more back on.
                templateAdapter.loadMoreFail();
                templateAdapter.setEnableLoadMore(true);
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the view is torn down. The null check covers a view that was
        // never bound.
        if (rvTemplateRecyclerView != null) {
            rvTemplateRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Always stores the new machine id. The list is cleared and reloaded from page 1 only once the
     * adapter exists, which also means the refresh layout has been set up.
     */
    public void refreshListData(int machineId) {
        this.machineId = machineId;
        page_no = 1;
        if (templateAdapter != null) {
            templateAdapter.getData().clear();
            templateAdapter.notifyDataSetChanged();
            srlRefreshLayout.setRefreshing(true);
            getPublicTemplateList(classification_id, this.machineId, page_no);
        }
    }

    void updateTemplate(TemplateGet.DataBean dataBean) {
        // A null bean is ignored, and nothing is opened.
        if (dataBean == null) return;

        Logger2.i("TemplateListFragments dataBean:" + dataBean);
        // The timestamp suffix gives each launch a distinct "lid".
        String title = "new_puty" + System.currentTimeMillis();
        String content = dataBean.getContent();
        String name = dataBean.getTemplate_name();
        String size = dataBean.getWidth();
        String size2 = dataBean.getHeight();
        String direction = dataBean.getPrint_direction();
        String page_type = dataBean.getPaper_type();

        Intent mintent = new Intent(getContext(), NewActivityYY.class);
        mintent.putExtra("lid", title);
        mintent.putExtra("templateNameString", name);
        // The template content goes to NewActivityYY through a static field rather than an extra.
        NewActivityYY.templateData = content;
        // Sizes that are empty or not numbers fall back to "0", so the parsing below never
        // throws.
        if (TextUtils.isEmpty(size)
                || !StringUtils2.isInteger(size)) {
            size = "0";
        }
        if (TextUtils.isEmpty(size2)
                || !StringUtils2.isInteger(size2)) {
            size2 = "0";
        }
        // For the Q1 and YY themes, width and height go in as floats, for example "40" becomes
        // 40.0f, together with the alignment, fixed-length and blank-area extras. For other themes
        // they go in as ints truncated from the float. The same keys therefore hold different
        // types depending on the theme.
        if (PrinterPreferences.getTheme() == R.style.Q1Theme
                || PrinterPreferences.getTheme() == R.style.YYTheme) {
            //Q1使用浮点数
            mintent.putExtra("templateWidthInt", Float.valueOf(size));
            mintent.putExtra("templateHeightInt", Float.valueOf(size2));
            mintent.putExtra("alignment", dataBean.getAlignment());
            mintent.putExtra("fixedLength", dataBean.getFixedLength());
            mintent.putExtra("blankArea", dataBean.getBlankArea());
        } else {
            int tempInt = Float.valueOf(size).intValue();
            mintent.putExtra("templateWidthInt", tempInt);
            tempInt = Float.valueOf(size2).intValue();
            mintent.putExtra("templateHeightInt", tempInt);
        }
        if (TextUtils.isEmpty(direction)
                || !StringUtils2.isInteger(direction)) {
            direction = "0";
        }
        mintent.putExtra("printDirectInt", Integer.valueOf(direction));
        if (TextUtils.isEmpty(page_type)
                || !StringUtils2.isInteger(page_type)) {
            page_type = "0";
        }
        mintent.putExtra("pageTypeInt", Integer.valueOf(page_type));
        String adaptationModel = dataBean.getAdaptationModel();

        if (TextUtils.isEmpty(adaptationModel)
                || !StringUtils2.isInteger(adaptationModel)) {
            adaptationModel = "0";
        }
        // When the bean has no array model, this sets one with a single entry taken from
        // adaptationModel, for example "3" gives [3], and 0 if the string is empty or fails the
        // check. The bean passed in is changed.
        if (dataBean.getArrayModel() == null
                || dataBean.getArrayModel().length <= 0) {
            dataBean.setArrayModel(new int[]{Integer.valueOf(adaptationModel)});
        }
        mintent.putExtra("arrayModel", dataBean.getArrayModel());
        mintent.putExtra("series", dataBean.getSeries());
        mintent.putExtra("alignment", dataBean.getAlignment());
        mintent.putExtra("isCableLabelInt", dataBean.getCableLabel());

        String tailDirection = dataBean.getTailDirection();
        if (TextUtils.isEmpty(tailDirection)
                || !StringUtils2.isInteger(tailDirection)) {
            tailDirection = "0";
        }
        mintent.putExtra("tailDirectionInt", Integer.valueOf(tailDirection));

        String tailLengthString = dataBean.getTailLength();
        if (TextUtils.isEmpty(tailLengthString)
                || !StringUtils2.isInteger(tailLengthString)) {
            tailLengthString = "0";
        }
        // The tail length passes the same integer check but goes in as a double, for example "5"
        // becomes 5.0.
        mintent.putExtra("tailLengthDouble", Double.valueOf(tailLengthString));
        mintent.putExtra("offsetX", dataBean.getOffset_x());
        mintent.putExtra("offsetY", dataBean.getOffset_y());
        mintent.putExtra("printDestiny", dataBean.getPrint_concentration());
        mintent.putExtra("printSpeed", dataBean.getPrint_speed());
        mintent.putExtra("tExcelState", dataBean.gettExcelState());
        mintent.putExtra("tExcelName", dataBean.gettExcelName());
        // Excel content is handed over through NewActivity's static field, even though the
        // activity launched here is NewActivityYY.
        NewActivity.tExcelContent = dataBean.gettExcelContent();
        mintent.putExtra("mirrorLabelType", dataBean.getMirrorLabelType());
        mintent.putExtra("isRFID", dataBean.getRfidMode() );
        mintent.putExtra("dataSource", dataBean.getRfidDataMode());
        mintent.putExtra("rfidContent", dataBean.getRfidContent());
        mintent.putExtra("diBian", dataBean.getRfidDataStep());
        // False here because this launch opens the editor without showing the print page.
        mintent.putExtra("isShowPrintPage", false);
        mintent.putExtra("excelSourceColIndex", dataBean.getRfidDataSourceColIndex());
        mintent.putExtra("background_image", dataBean.getBackground_image());
        startActivity(mintent);
    }
}
