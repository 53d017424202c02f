/*
 * Supplies template lists to a template-selection screen through the items LiveData. The private
 * list merges templates from TemplateCache (first page only) with a server page when a user id and
 * session id are stored; the public list comes only from the server. initializeParameters must run
 * first, because both fetches use the stored adapter, refresh layout and load-more callback.
 * isRequest is set when a fetch starts and cleared when its response or the offline path finishes,
 * so callers can check it before starting another load.
 */
package com.telrovex.app.module.edit2.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.module.template.adapter.TemplateAdapter;
import com.telrovex.app.module.edit2.listener.LoadMoreCallback;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.TemplateCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePalApplication;

public class SelectTemplateViewModel extends ViewModel {
    /**
     * Observers receive whichever list was last published, so the list can be replaced as a whole
     * or extended by appendItems.
     */
    private final MutableLiveData<List<TemplateGet.DataBean>> items = new MutableLiveData<>();
    /**
     * Only appendItems adds to this list; the fetch methods publish their own lists instead.
     */
    private List<TemplateGet.DataBean> currentItems = new ArrayList<>();
    public boolean isRequest = false;

    private LoadMoreCallback loadMoreCallback;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TemplateAdapter selectTemplateAdapter;

    /**
     * Republishes the same list object after adding to it; setValue must be called on the main
     * thread.
     */
    public void appendItems(List<TemplateGet.DataBean> newItems) {
        currentItems.addAll(newItems);
        items.setValue(currentItems);
    }

    public LiveData<List<TemplateGet.DataBean>> getItems() {
        return items;
    }

    /**
     * Returns at once with the adapter's current data; the results of the network request arrive
     * later through items.
     */
    public List<TemplateGet.DataBean> getPrivateTemplateList(int pageNumber, String width, String height) {
        isRequest = true;
        List<TemplateGet.DataBean> dataList = new ArrayList<>();
        // Local templates are read only for page 1, so later pages start from an empty list and
        // carry only server results.
        if (pageNumber == 1) {
            List<String> templateDataList = TemplateCache.getTemplateDataList();

            if (templateDataList != null) {
                Gson gson = new Gson();
                for (int i = 0; i < templateDataList.size(); i++) {
                    // Each cached entry is JSON for a LabelTemplateModel and is copied field by
                    // field into a DataBean marked as local.
                    LabelTemplateModel labelModel = gson.fromJson(templateDataList.get(i), LabelTemplateModel.class);
                    TemplateGet.DataBean dataBean = new TemplateGet.DataBean();
                    dataBean.setTemplate_id(labelModel.getLid());
                    dataBean.setContent(labelModel.getContent());
                    dataBean.setTemplate_name(labelModel.getTemplate_name());
                    dataBean.setBackground_image(labelModel.getBackground_image());
                    dataBean.setWidth(String.valueOf(labelModel.getWidth()));
                    dataBean.setHeight(String.valueOf(labelModel.getHeight()));
                    dataBean.setOffset_x(labelModel.offsetX);
                    dataBean.setOffset_y(labelModel.offsetY);
                    dataBean.setPreview_image(labelModel.getPreview_image());
                    dataBean.setPrint_direction(labelModel.getPrint_direction());
                    dataBean.setPrint_speed(String.valueOf(labelModel.getPrintSpeed()));
                    dataBean.setPrint_concentration(String.valueOf(labelModel.getPrintDestiny()));
                    dataBean.setPaper_type(String.valueOf(labelModel.getPaper_type()));
                    dataBean.setTailDirection(String.valueOf(labelModel.getTailDirection()));
                    dataBean.setTailLength(String.valueOf(labelModel.getTailLength()));
                    dataBean.setCableLabel(labelModel.getCableLabel());
                    dataBean.setAdaptationModel(String.valueOf(labelModel.getAdaptation_model()));
                    dataBean.setLocal(true);
                    dataBean.setBase64(labelModel.getBase64());
                    dataBean.setArrayModel(labelModel.getArrayModel());
                    dataBean.setMirrorLabelType(labelModel.getMirrorLabelType());
                    dataBean.setRfidMode(labelModel.getRfidMode());
                    dataBean.setRfidDataMode(labelModel.getRfidDataMode());
                    dataBean.setRfidContent(labelModel.getRfidContent());
                    dataBean.setRfidDataStep(labelModel.getRfidDataStep());
                    dataBean.setRfidDataSourceColName(labelModel.getRfidDataSourceColName());
                    dataBean.settExcelState(labelModel.gettExcelState());
                    dataBean.settExcelName(labelModel.gettExcelName());
                    dataBean.settExcelContent(labelModel.gettExcelContent());
                    dataBean.setRfidDataSourceColIndex(labelModel.getRfidDataSourceColIndex());
                    dataBean.setUpdateTime(labelModel.updateTime);
                    dataBean.setFixedLength(labelModel.fixedLength);
                    dataBean.setAlignment(labelModel.alignment);

                    dataBean.setSeries(labelModel.series);
                    String series = dataBean.getSeries();
                    if (!TextUtils.isEmpty(series)) {
                        // series is a comma-separated id list; "3,7" is kept when
                        // ArrayUtils2.containsValue finds the current series id 7 and dropped for
                        // 5, while an empty series keeps the template for every series.
                        String[] seriesIds = series.split(",");
                        if (ArrayUtils2.containsValue(seriesIds, PrinterPreferences.getSeriesId())) {
                            dataList.add(dataBean);
                        }
                    } else {
                        dataList.add(dataBean);
                    }
                }

                // Orders by updateTime in descending order by comparing o2 with o1.
                Collections.sort(dataList, new Comparator<TemplateGet.DataBean>() {
                    @Override
                    public int compare(TemplateGet.DataBean o1, TemplateGet.DataBean o2) {
                        return o2.getUpdateTime().compareTo(o1.getUpdateTime());
                    }
                });
            }
            selectTemplateAdapter.notifyDataSetChanged();
        }

        // Without both a stored user id and a stored session id, only local templates are shown:
        // the adapter is emptied, items receives dataList, refreshing stops, and load-more ends so
        // no further page is requested.
        if (TextUtils.isEmpty(PrinterPreferences.getUserId()) || TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
            setDataBean(dataBean);
            selectTemplateAdapter.getData().clear();
            items.setValue(dataList);
            swipeRefreshLayout.setRefreshing(false);
            selectTemplateAdapter.loadMoreEnd();
            isRequest = false;
        } else {
            // Asks for ten private templates per page (is_public 0), filtered by series and by the
            // label width and height passed in.
            HashMap<String, String> params = new HashMap<>();
            params.put("method", "templateTube.get");
            params.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
            params.put("page_no", String.valueOf(pageNumber));
            params.put("page_size", "10");
            params.put("is_public", "0");
            params.put("t_height", height);
            params.put("t_width", width);

            // The second argument combines the endpoint with the page number and series id; the
            // fourth combines it with the series id only.
            ApiClient.post(LitePalApplication.getContext(), ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST + pageNumber + "series" + PrinterPreferences.getSeriesId(), true, true, ApiEndpoints.TEMPLATE_GET_PRIVATE_LIST + PrinterPreferences.getSeriesId(), params, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
                @Override
                public void callBackWhenFail(String message) {
                    TubeToast.show(message);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    selectTemplateAdapter.loadMoreFail();
                    isRequest = false;
                }

                @Override
                public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> baseResponse) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (baseResponse.isSuccess()) {
                        if (baseResponse.getData() != null) {
                            // Server results go after the local ones, so page 1 lists local
                            // templates first and then the server page.
                            dataList.addAll(baseResponse.getData());
                            items.setValue(dataList);
                        } else {
                            // A successful reply with no data ends load-more.
                            selectTemplateAdapter.loadMoreEnd();
                        }
                    } else {
                        // A non-success reply shows the message for its error code and marks the
                        // load as failed.
                        ErrorCodeToaster.show(LitePalApplication.getContext(), baseResponse.getCode(), baseResponse.getDesc());
                        selectTemplateAdapter.loadMoreFail();
                    }
                    isRequest = false;
                }
            });
        }
        return selectTemplateAdapter.getData();
    }

    /**
     * Unlike the private list, each successful page replaces items instead of adding to it, no
     * local templates are mixed in, and load-more state goes through loadMoreCallback rather than
     * the adapter.
     */
    public void getPublicTemplateList(int pageNumber, String width, String height) {
        isRequest = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "template.get");
        params.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        params.put("is_public", "1");
        params.put("page_no", String.valueOf(pageNumber));
        params.put("page_size", "10");
        params.put("t_height", height);
        params.put("t_width", width);

        ApiClient.post(LitePalApplication.getContext(), "publicTemplate", true, false, ApiEndpoints.TEMPLATE_GET_PUBLIC_LIST + PrinterPreferences.getSeriesId(), params, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String message) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed public request shows no toast; only the load-more failure state is set.
                loadMoreCallback.onLoadMoreFail();

                isRequest = false;
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> baseResponse) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A non-success reply and null data both end load-more.
                if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                    items.setValue(baseResponse.getData());
                } else {
                    loadMoreCallback.onLoadMoreEnd();
                }
                isRequest = false;
            }
        });
    }

    /**
     * Must run before either fetch or setDataBean; inside the response callbacks only the refresh
     * layout is null-checked.
     */
    public void initializeParameters(LoadMoreCallback loadMoreCallback, SwipeRefreshLayout swipeRefreshLayout, TemplateAdapter selectTemplateAdapter) {
        this.loadMoreCallback = loadMoreCallback;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.selectTemplateAdapter = selectTemplateAdapter;
    }

    /**
     * The template kept for pinning at the head of the adapter list.
     */
    private TemplateGet.DataBean dataBean;

    public void setDataBean(TemplateGet.DataBean dataBean) {
        // Acts only when both the incoming and the stored bean are non-null and share a
        // template_id; otherwise nothing changes.
        if (dataBean != null && this.dataBean != null && dataBean.getTemplate_id().equals(this.dataBean.getTemplate_id())) {
            // Removes a head entry with the same id before inserting, so the template appears once
            // at position 0; for example, ids [5, 8] with id 5 become [new 5, 8].
            if (selectTemplateAdapter.getItemCount() > 0 && selectTemplateAdapter.getItem(0).getTemplate_id().equals(dataBean.getTemplate_id())) {
                selectTemplateAdapter.remove(0);
            }
            this.dataBean = dataBean;
            selectTemplateAdapter.addData(0, dataBean);
            selectTemplateAdapter.notifyDataSetChanged();
        }
    }
}
