/*
 * Shows logo categories in one list and the logos of the selected category in a second, paged
 * list. Categories arrive as the listData argument; the first category's logos load at start, and
 * tapping a category clears the logos, resets paging to 1 and loads that category. getImaglsit
 * remembers the active category so load-more fetches its next page. Tapping a logo sets its image
 * as the host Activity's result; deleting removes a row only after the server confirms.
 */
package com.telrovex.app.module.edit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.edit.adapter.LogoAdapter;
import com.telrovex.app.module.edit.adapter.PublicNavigationAdapter;
import com.telrovex.app.module.edit.bean.LogoClassificationGet;
import com.telrovex.app.module.edit.bean.LogoGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogoListFragment extends BaseFragment{
    @BindView(R.id.rv_navigation_recycler_view)
    RecyclerView rvNavigationRecyclerView;
    @BindView(R.id.rv_logo_recycler_view)
    RecyclerView rvLogoRecyclerView;
    private ArrayList<LogoClassificationGet.DataBean.ChildrenBean> listBeans = new ArrayList<>();
    private PublicNavigationAdapter navigationAdapter;
    private ArrayList<Parcelable> listData;
     public LogoAdapter logoAdapter;
    /**
     * Read from the logoType argument, default 0; only 1 sends classification_id and shows server
     * error toasts.
     */
    private int logoType;// sent to the server as is_public
    /**
     * Backing list handed to LogoAdapter; category taps clear it before loading.
     */
    ArrayList<LogoGet.DataBean> logoIamgbean = new ArrayList<>();
   /**
    * Number of the last requested page; starts at 1, raised by load-more and reset on each
    * category tap.
    */
   private int page = 1;
    /**
     * Category id of the last getImaglsit call, reused by load-more.
     */
    private String classification_id="";
    private ProgressDialog newProgressDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_logo_list;
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        Bundle arguments = getArguments();
        // Every entry must be a ChildrenBean; initRecyclerView casts each one and throws
        // ClassCastException otherwise.
        listData = arguments.getParcelableArrayList("listData");
        logoType = arguments.getInt("logoType",0);
        initRecyclerView();
        newProgressDialog = new ProgressDialog(getActivity());
     }

    private void initRecyclerView() {
        logoAdapter = new LogoAdapter( logoIamgbean,logoType, new LogoAdapter.OnDeleleLogoClickListener() {
            @Override
            public void onDeleleLogoClickListener(int position) {
                deleleLogo(position);
            }
        });
        rvLogoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLogoRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, DensityUtils.dip2px(getActivity(), 1.0F), 0xfff0f0f0));
        rvLogoRecyclerView.setAdapter(logoAdapter);
        logoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's image becomes the LOGO_IMAG extra, set with RESULT_OK on the
                // host Activity before ActivityStack closes it.
                String logo_image = logoAdapter.getItem(position).getLogo_image();
                Intent intent = new Intent();
                intent.putExtra("LOGO_IMAG",logo_image);
                getActivity().setResult(Activity.RESULT_OK, intent);
                ActivityStack.getManager().finishActivity(getActivity());
             }
        });
        logoAdapter.isFirstOnly(false);
        logoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no network the page counter is not advanced, so a later load-more asks for
                // the same next page.
                if (!ApiClient.isNetworkConnected(getActivity())) {
                    return;
                }
                page++;
                // Uses the stored classification_id so the next page belongs to the category last
                // loaded.
                getImaglsit(classification_id,page);
            }
        }, rvLogoRecyclerView);

        listBeans.clear();
        if (listData!=null){
            for (int i = 0; i <listData.size() ; i++) {
                listBeans.add((LogoClassificationGet.DataBean.ChildrenBean)listData.get(i));
            }
            // Only when there is at least one category; with none, the logo list stays empty and
            // no request is sent.
            if (listBeans.size()>0){
                getImaglsit(listBeans.get(0).getClassification_id(),page);
            }
        }
        navigationAdapter = new PublicNavigationAdapter(listBeans);
        rvNavigationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigationRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, DensityUtils.dip2px(getActivity(), 1.0F), 0xfff0f0f0));
        rvNavigationRecyclerView.setAdapter(navigationAdapter);
        navigationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                logoIamgbean.clear();
                navigationAdapter.position = position;
                navigationAdapter.notifyDataSetChanged();
                page = 1;
                // Local variable shadowing the field; getImaglsit copies it into the field so
                // load-more follows the new category.
                String classification_id = navigationAdapter.getItem(position).getClassification_id();
                getImaglsit(classification_id,page);
           }
        });

    }


    void deleleLogo(int pisitiopn) {
        newProgressDialog.show();
        // The same position is removed on success, so it must still point at this item when the
        // reply arrives.
        LogoGet.DataBean dataBean = logoAdapter.getItem(pisitiopn);
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "logo.delete");
        map.put("logo_id", dataBean.getLogo_id());
        ApiClient.post(getActivity(), map, "",new ResponseCallback<Object>() {

            @Override
            public void callBackWhenFail(String errorMessage) {
                newProgressDialog.dismiss();
                TubeToast.show(errorMessage);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                newProgressDialog.dismiss();
                // Only a success reply removes the row; otherwise the server code and description
                // go to ErrorCodeToaster.
                if (response.isSuccess()){
                    logoAdapter.remove(pisitiopn);
                    logoAdapter.notifyDataSetChanged();
                 }else {
                     ErrorCodeToaster.show(getActivity(),response.getCode(), response.getDesc());
                 }
            }
        });


    }


    public void getImaglsit(String classification_id, int page) {
        this.classification_id = classification_id ;
        HashMap<String, String> map = new HashMap<>();
        map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        map.put("method", "logo.get");
        map.put("is_public", logoType + "");
        map.put("page_no", page + "");
        // Fixed page size of 20: with a total of 45, pages 1 and 2 bring the list to 20 and 40 and
        // call loadMoreComplete, and page 3 reaches 45 and calls loadMoreEnd.
        map.put("page_size", "20");
        // The category id is sent as a parameter only when logoType is 1, but it is appended to
        // the endpoint string either way.
        if (logoType==1){
            map.put("classification_id", classification_id);
        }
        ApiClient.post(getActivity(), ApiEndpoints.LOGO_GET_LIST + classification_id, true, false, ApiEndpoints.LOGO_GET_LIST + classification_id, map, "",new ResponseCallback<List<LogoGet.DataBean>>() {

            @Override
            public void callBackWhenFail(String errorMessage) {
                logoAdapter.loadMoreComplete();

            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<LogoGet.DataBean>> response) {
                 if (response.isSuccess()){
                    if (response.getData() != null) {
                        // page here is this method's parameter, captured by the callback, so only
                        // a first-page reply replaces the list; later pages append.
                        if (page == 1) logoAdapter.getData().clear();
                        logoAdapter.addData(response.getData());
                        if (response.getTotal() == logoAdapter.getData().size()) {
                            logoAdapter.loadMoreEnd();
                        } else {
                            logoAdapter.loadMoreComplete();
                        }
                    } else {
                        logoAdapter.loadMoreComplete();
                    }
                }else {
                    // Error toasts appear only for logoType 1; other types fail silently but still
                    // close the load-more state.
                    if (logoType==1){
                        ErrorCodeToaster.show(getActivity(),response.getCode(), response.getDesc());

                    }
                    logoAdapter.loadMoreComplete();
                }
            }
        });
    }


    @Override
    protected void initData() {
        Logger2.info("test"," LogoListFragment");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every logo row when the fragment returns to the foreground.
        logoAdapter.notifyDataSetChanged();
    }
}
