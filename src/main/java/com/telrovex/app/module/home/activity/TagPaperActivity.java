/*
 * Shows a tree of tube template classifications in one list and the public templates of the chosen
 * class in another, loaded twenty per page. initView builds both adapters, shows the shared
 * progress dialog and requests the tree. When the tree arrives, a default leaf class id is picked
 * and refreshListData resets paging and requests page one. Picking a class, swipe-refresh and
 * load-more all lead to getPublicTemplateList, using the shared templateClassId and page_no
 * fields. Tapping a template fetches its details and opens the detail screen, passing the data
 * through a static field.
 */
package com.telrovex.app.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.telrovex.app.base.activity.VBBaseActivity;
import com.telrovex.app.binding.ActivityTagPaperBinding;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.module.edit.adapter.OneClassTemplateAdapter;
import com.telrovex.app.module.home.adapter.TagPaperAdapter;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.home.bean.TubeTemplateInfoBean;
import com.telrovex.app.module.template.activity.ScanCodeModelingActivity;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;
import com.telrovex.app.module.template.fragment.TemplateFragment;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.ListUtils;
import com.telrovex.app.util.PrinterPreferences;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagPaperActivity extends VBBaseActivity<ActivityTagPaperBinding> {

  private TagPaperAdapter tagPaperAdapter;
  private OneClassTemplateAdapter oneClassTemplateAdapter;
  /**
   * Backing list handed to oneClassTemplateAdapter at construction; the tree response later
   * replaces the adapter's data through setNewData.
   */
  private List<TemplateClassificationGet.DataBean> templateClassList = new ArrayList<>();
  /**
   * Selected leaf classification id; the empty string means nothing chosen yet, which lets the
   * classification response fill in a default.
   */
  private String templateClassId = "";
  /**
   * Last requested page, counted from 1: refreshListData sets it to 1, load-more raises it, and a
   * failed later page lowers it again.
   */
  private int page_no = 1;
  /**
   * Sent as typeId in both the list and detail requests and never changed in this class.
   */
  private String typeId = "1";
  private View emptyView;
  /**
   * Shared by initView and each list request; the response callbacks dismiss it.
   */
  ProgressDialog progressDialog;
  /**
   * Makes the tree adapter receive data only on the first successful classification response;
   * later responses only pick a default and refresh.
   */
  private boolean isFirstLoad = true;

  private void onBackClick(View view) {
    finish();
  }

  /**
   * The scan screen opens with type 0 only when every requested camera permission was granted; a
   * partial grant does nothing.
   */
  private void onScanModeClick(View view) {
    PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if (all) {
          Intent intent = new Intent(getActivity(), ScanCodeModelingActivity.class);
          intent.putExtra("type", 0);
          startActivity(intent);
        }
      }
    });
  }

  /**
  *  获取模板列表
  */
  private void getPublicTemplateList(String classification_id, int machine_id, int pageNo) {
    // Made non-cancelable so it stays up until a callback dismisses it, on success and on failure
    // alike.
    progressDialog.show();
    progressDialog.setCancelable(false);
    HashMap<String, String> map = new HashMap<>();
    map.put("method", "templateTube.get");
    map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
    // machine_id is left out unless positive; both callers in this class pass 0, so it is never
    // sent from here.
    if (machine_id > 0) {
      map.put("machine_id", machine_id + "");
    }
    map.put("is_public", "1");
    map.put("classification_id", classification_id);
    map.put("classificationType", "1");
    map.put("typeId", typeId);
    map.put("page_no", pageNo + "");
    map.put("distinguish", "1");
    map.put("page_size", 20 + "");
    // Both the request key and the URL contain the classification id, so each class uses its own
    // key.
    String key = "publicTemplate" + classification_id;
    String api = ApiEndpoints.TEMPLATE_GET_PUBLIC_LIST + classification_id + "series" + PrinterPreferences.getSeriesId();
    ApiClient.post(getActivity(), key, true, false, api, map, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
      @Override
      public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
        progressDialog.dismiss();
        // While offline the list is marked as fully loaded, so the footer stops asking for more
        // pages.
        if (!ApiClient.isNetworkConnected(getActivity())) {
          tagPaperAdapter.loadMoreEnd();
        }
        if (binding.srlRefreshLayout != null) {
          binding.srlRefreshLayout.setRefreshing(false);
        }
        if (response.isSuccess()) {
          List<TubeTemplateInfoBean> list = response.getData();
          // addData appends, so each page adds to the rows of earlier pages; only refreshListData
          // empties the list.
          tagPaperAdapter.addData(list);
          // With a total of 45, pages 1 and 2 leave 20 and 40 rows, both below 45, so paging
          // continues; page 3 brings 45 and ends it. An empty first page also ends paging.
          if (tagPaperAdapter.getData().size() > 0 && tagPaperAdapter.getData().size() < response.getTotal()) {
            tagPaperAdapter.loadMoreComplete();
          } else {
            tagPaperAdapter.loadMoreEnd();
          }
        } else {
          ErrorCodeToaster.show(getActivity());
          tagPaperAdapter.loadMoreComplete();
        }
        // Turns load-more back on after refreshListData switched it off while page one loaded.
        tagPaperAdapter.setEnableLoadMore(true);
        if (tagPaperAdapter.getData().size() == 0) {
          tagPaperAdapter.setEmptyView(emptyView);
        }
      }

      @Override
      public void callBackWhenFail(String message) {
        // Only later pages roll back: if page 3 fails, page_no returns to 2, so the next load-more
        // asks for page 3 again. A failed page 1 leaves the counter at 1.
        if (pageNo > 1) {
          page_no = pageNo - 1;
          tagPaperAdapter.loadMoreFail();
        }
        if (binding.srlRefreshLayout != null) {
          binding.srlRefreshLayout.setRefreshing(false);
        }
        if (tagPaperAdapter.getData().size() == 0) {
          tagPaperAdapter.setEmptyView(emptyView);
        }
        progressDialog.dismiss();
        TubeToast.show(message);
      }
    });
  }


  /**
   * 获取行业类型
   */
  private void getTemplateClassification() {
    // Fetches the classification tree for the printer series stored in preferences; the series
    // also goes into the URL.
    HashMap<String, String> map = new HashMap<>();
    map.put("method", "template.classification.get");
    map.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
    Logger2.info("TemplateFragment", "series:" + PrinterPreferences.getSeriesId());
    ApiClient.post(getActivity(), TemplateFragment.class.getName(), true, false, ApiEndpoints.TEMPLATE_CLASSIFICATION_GET + PrinterPreferences.getSeriesId(), map, "", new ResponseCallback<List<TemplateClassificationGet.DataBean>>() {
      @Override
      public void callBackWhenSuccess(SimpleResponse<List<TemplateClassificationGet.DataBean>> response) {

        // The refresh spinner is stopped here only under these two themes.
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
          if (binding.srlRefreshLayout != null) {
            binding.srlRefreshLayout.setRefreshing(false);
          }
        }
        if (response.isSuccess()) {
          progressDialog.dismiss();
          List<TemplateClassificationGet.DataBean> dataBeans = response.getData();
          // A null or empty tree goes to the else branch, which clears both lists.
          if (dataBeans != null && dataBeans.size() > 0) {
            // The first child of the first classification is expanded only when it exists.
            if (isFirstLoad) {
              TemplateClassificationGet.DataBean item = dataBeans.get(0);
              List<TemplateClassificationGet.DataBean.ChildrenBeanX> dataList = item.getChildren();
              if (ListUtils.isNotEmpty(dataList)) {
                dataList.get(0).setExpand(true);
              }
              oneClassTemplateAdapter.setNewData(dataBeans);
              isFirstLoad = false;
            }

            // With no prior choice, the first leaf of the first branch becomes the default, when
            // each of those levels is non-empty.
            if ("".equals(templateClassId)) {
              TemplateClassificationGet.DataBean item = dataBeans.get(0);
              List<TemplateClassificationGet.DataBean.ChildrenBeanX> dataList = item.getChildren();
              if (ListUtils.isNotEmpty(dataList)) {
                TemplateClassificationGet.DataBean.ChildrenBeanX item1 = dataList.get(0);
                List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> dataList1 = item1.getChildren();
                if (ListUtils.isNotEmpty(dataList1)) {
                  templateClassId = dataList1.get(0).getClassification_id();
                }
              }

            }
            // Runs after every non-empty tree, even when no default leaf was found, in which case
            // the list is requested with an empty classification id.
            refreshListData(templateClassId);
          } else {
            // Clears both lists and shows the empty view under the template list.
            oneClassTemplateAdapter.setNewData(new ArrayList<>());
            if (tagPaperAdapter != null) {
              tagPaperAdapter.setNewData(new ArrayList<>());
              tagPaperAdapter.setEmptyView(emptyView);
            }
          }
        } else {
          progressDialog.dismiss();
          ErrorCodeToaster.show(getActivity());
        }
      }

      @Override
      public void callBackWhenFail(String message) {
        progressDialog.dismiss();
        TubeToast.show(message);
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
          if (binding.srlRefreshLayout != null) {
            binding.srlRefreshLayout.setRefreshing(false);
          }
        }
      }
    });
  }

  private void initIndustryTemplateRecyclerView() {
    oneClassTemplateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
          case R.id.layoutTitle:
            // Tapping a title row flips the expanded state of that tree item.
            oneClassTemplateAdapter.switchItemExpandStatus(position);
            break;
        }
      }
    });

    tagPaperAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
          // A failed cast or lookup is caught and logged, and no detail request is sent.
          TemplateGet.DataBean item = (TemplateGet.DataBean) tagPaperAdapter.getItem(position);
          requestTemplateDetails(item);
        } catch (Exception e) {
          Logger2.error("TemplateFragment", "e:" + e);
        }
      }
    });
    // Registered on rvTemplate; stopping the swipe spinner first avoids showing two loading
    // indicators at once.
    tagPaperAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        binding.srlRefreshLayout.setRefreshing(false);
        if (!ApiClient.isNetworkConnected(getActivity())) {
          tagPaperAdapter.loadMoreEnd();
          return;
        }
        // The page counter goes up before the request and is rolled back if the request fails.
        page_no = page_no + 1;
        // Always requests the currently selected class, with no machine filter.
        getPublicTemplateList(templateClassId, 0, page_no);
      }
    }, binding.rvTemplate);
    binding.srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh reloads page one of the current class.
        refreshListData(templateClassId);
      }
    });
    binding.rvTemplate.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        String s = "onScrollStateChanged: " + newState;
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }


  /**
   * 监听EditText点击
   */
  private void initSearchEditText() {
    // Uses the touch listener as a tap: only ACTION_UP opens the template search, on its fragment
    // position 2.
    binding.editTextSelect.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        Intent intent = new Intent(TagPaperActivity.this, SearchTemplateActivity.class);
        intent.putExtra("fragmentPosition", 2);
        startActivity(intent);
      }
      // 返回false表示事件未被消费，继续向上冒泡传播
      return false;
    });
  }


  /**
   * 刷新列表数据
   *
   * @param templateClassId 模板分类id
   */
  private void refreshListData(String templateClassId) {
    // The parameter shadows the field but carries the same id from every caller here. The page
    // counter is reset even when the adapter is still null.
    page_no = 1;
    if (tagPaperAdapter != null) {
      // Clears the adapter's own list in place, so the new response's addData starts from zero
      // rows.
      tagPaperAdapter.getData().clear();
      tagPaperAdapter.notifyDataSetChanged();
      // Load-more stays off until the response turns it back on, so no second page is requested
      // during the refresh.
      tagPaperAdapter.setEnableLoadMore(false);
      binding.srlRefreshLayout.setRefreshing(true);
      getPublicTemplateList(templateClassId, 0, page_no);
    }
  }

  /**
   * 请求模板详情
   *
   * @param item 模板信息
   */
  private void requestTemplateDetails(TemplateGet.DataBean item) {
    // Uses its own dialog, so the shared list dialog is not affected while details load.
    ProgressDialog dialog = new ProgressDialog(getActivity(), getString(R.string.Tryingtoload));
    dialog.show();
    HashMap<String, String> params = new HashMap<>();
    params.put("method", "templateTube.get");
    params.put("is_public", "1");
    params.put("template_id", item.getTemplate_id());
    params.put("typeId", typeId);
    params.put("classificationType", "1");
    String url = ApiEndpoints.TEMPLATE_GET_DETAILS + item.getTemplate_id();
    Gson gson = new Gson();
    ApiClient.post(getActivity(), null, true, true, url, params, "", new ResponseCallback<List<TubeTemplateInfoBean>>() {
      @Override
      public void callBackWhenSuccess(SimpleResponse<List<TubeTemplateInfoBean>> response) {
        if (response.isSuccess()) {
          if (ListUtils.isNotEmpty(response.getData())) {
            // Only the first element of the response is used; an empty list opens nothing but
            // still dismisses the dialog.
            TemplateGet.DataBean templateData = response.getData().get(0);
            Intent intent = new Intent(TagPaperActivity.this, TemplateDetailsActivity.class);
            intent.putExtra("actionType", 1);
            // The detail screen gets the template as JSON through this static field, not as an
            // intent extra, and the field is set before startActivity.
            TemplateDetailsActivity.templateData = gson.toJson(templateData);
            startActivity(intent);
          }
        } else {
          ErrorCodeToaster.show(getActivity());
        }
        dialog.dismiss();
      }

      @Override
      public void callBackWhenFail(String message) {
        Logger2.info("callBackWhenFail:" + message);
        TubeToast.show(message);
        dialog.dismiss();
      }
    });
  }


  @Override
  protected void initData() {

  }

  @Override
  protected ActivityTagPaperBinding onCreateViewBinding(LayoutInflater inflater) {
    return ActivityTagPaperBinding.inflate(inflater);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    binding.title.tvBreakTitle.setText(R.string.label_paper);
    // The dialog and the empty view are made before any request is sent, since the callbacks use
    // both.
    progressDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.Tryingtoload));
    // Inflated with no parent so the same view can be given to setEmptyView repeatedly.
    emptyView = getLayoutInflater().inflate(R.layout.listview_empty_view, null);
    progressDialog.show();
    //一级分类
    oneClassTemplateAdapter = new OneClassTemplateAdapter(R.layout.item_home_template_one_class, templateClassList, new OneClassTemplateAdapter.OnTemplateSelectedListener() {
      @Override
      public void onTemplateSelected(String classId) {
        // Choosing a leaf stores its id and reloads page one of that class.
        templateClassId = classId;
        refreshListData(templateClassId);
      }
    });
    binding.rvTemplateOneClass.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.rvTemplateOneClass.setAdapter(oneClassTemplateAdapter);
    //二级模板列表
    tagPaperAdapter = new TagPaperAdapter(R.layout.item_home_template, new ArrayList<>());
    binding.rvTemplate.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.rvTemplate.setAdapter(tagPaperAdapter);

    // Sets the two colors the refresh spinner cycles through.
    binding.srlRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#ffe1e1e1"));
    //获取行业类型
    getTemplateClassification();

    initIndustryTemplateRecyclerView();
  }

  @Override
  protected void initListener() {
    binding.title.ivBack.setOnClickListener(this::onBackClick);
    binding.scanMode.setOnClickListener(this::onScanModeClick);
    initSearchEditText();
  }
}
