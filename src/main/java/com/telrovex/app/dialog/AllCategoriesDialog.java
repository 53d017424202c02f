/*
 * Shows a two-level template category picker in a partial-shadow popup. A synthetic "all" entry is
 * put into both lists first, and server categories are appended after it, so index 0 of the
 * first-level list is always that entry. Clicking a first-level entry rebuilds the second-level
 * list in place, headed by the same "all" object with its parent id rewritten. Clicking a
 * second-level entry reports an id and a name to OnTemplateSelectListener and closes the popup.
 * Both adapters wrap this dialog's own lists, so edits to those lists show only after a notify or
 * replaceData call.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.telrovex.app.binding.AllCategoriesDialogBinding;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.NetworkUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.history.adapter.FirstLevelTemplateAdapter;
import com.telrovex.app.module.history.adapter.SecondLevelTemplateAdapter;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;
import com.telrovex.app.module.template.fragment.TemplateFragment;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllCategoriesDialog extends PartShadowPopupView {
    /**
     * Set in onCreate from the popup's inflated view; every view below is reached through it, so
     * none of the setup may run before onCreate.
     */
    private AllCategoriesDialogBinding binding;
    //一级分类Adapter
    private FirstLevelTemplateAdapter firstLevelAdapter;
    //二级分类Adapter
    private SecondLevelTemplateAdapter secondLevelAdapter;
    //一级分类
    private List<TemplateClassificationGet.DataBean> firstLevelList = new ArrayList<>() ;
    //二级分类
    private List<TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean> secondLevelList = new ArrayList<>();
    //选中的一级分类的位置
    private int selectedFirstLevelPosition;
    //选择模板的接口
    private OnTemplateSelectListener listener;
    //自定义一个全部选项
    private TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean allChildBean;

    /**
     * Created in initViews before getTemplateClassification shows it; both request callbacks
     * dismiss it, and the offline path never shows it.
     */
    ProgressDialog loadingDialog;

    /**
     * The listener may be null; a second-level click then skips the callback but still dismisses
     * the popup.
     */
    public AllCategoriesDialog(Context context, OnTemplateSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.all_categories_dialog;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        binding = AllCategoriesDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }


    /**
     * Empty; every click handler is wired inside initViews.
     */
    private void initListener() {
    }

    /**
     * Order matters here: addAllOption seeds both lists before the adapters wrap them, and the
     * loading dialog exists before the request shows it. The request callbacks use both adapters,
     * which are only assigned further down, so those callbacks must not fire before this method
     * returns.
     */
    private void initViews() {
        //添加一个全部选项
        addAllOption();
        //加载框
        loadingDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.Tryingtoload));
        //获取分类信息
        getTemplateClassification();
        //初始化数据和Adapter
        firstLevelAdapter = new FirstLevelTemplateAdapter(firstLevelList);
        // 设置 RecyclerView 布局管理器
        binding.rvTemplateOneClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置 RecyclerView 适配器
        binding.rvTemplateOneClass.setAdapter(firstLevelAdapter);
        // 设置点击事件
        firstLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Each click clears secondLevelList and re-adds allChildBean at index 0. It moves the
            // adapter's highlight to the clicked row and records the row in
            // selectedFirstLevelPosition, which the second-level handler later reads to name an
            // "all" pick.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //log当前点击的位置
                h.k.c.log.Logger2.i("AdapterClick", "Item clicked at position: " + position);
                //清空二级分类
                secondLevelList.clear();
                //因为每一个一级分类下都有一个全部选项，所以这里都先添加一个全部选项
                secondLevelList.add(allChildBean);
                //执行点击事件后，将Adapter的position设为当前点击的位置
                firstLevelAdapter.position = position;
                //刷新一级分类
                firstLevelAdapter.notifyDataSetChanged();
                //获取一级分类下的二级分类
                List<TemplateClassificationGet.DataBean.ChildrenBeanX> childrenBeanXES = firstLevelAdapter.getItem(position).getChildren();
                //获取当前点击的一级分类的位置
                selectedFirstLevelPosition = position;
                //二级分类为空的话，只保留全部选项
                if(childrenBeanXES == null || childrenBeanXES.isEmpty()){
                    // The second list keeps only the "all" entry here, which then stands for the
                    // clicked first-level category itself.
                    secondLevelList.get(0).setParent_id(firstLevelAdapter.getItem(position).getClassification_id());
                    // The return keeps the code below from calling get(0) on an empty or null
                    // child list.
                    secondLevelAdapter.notifyDataSetChanged();
                    return;
                }
                //如果当前点击的一级分类不是全部选项，那么将二级分类添加到二级分类列表中
                if(position != 0){
                    // Only the children of the first middle-level group are listed; any later
                    // groups under the same first-level category are not shown. Position 0 is
                    // skipped because the synthetic entry's only grandchild is allChildBean, which
                    // is already at index 0 and would otherwise appear twice.
                    secondLevelList.addAll(childrenBeanXES.get(0).getChildren());
                }
                //设置二级分类列表第一项（全部选项）的父级id
                secondLevelList.get(0).setParent_id(childrenBeanXES.get(0).getClassification_id());
                //刷新二级分类
                secondLevelAdapter.notifyDataSetChanged();
            }
        });
        // Assigned after the first-level listener that uses it, which works because that listener
        // only runs on a later click.
        secondLevelAdapter = new SecondLevelTemplateAdapter(secondLevelList);
        // 设置 RecyclerView 布局管理器
        binding.rvTemplateTwoClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置 RecyclerView 分割线
        binding.rvTemplateTwoClass.addItemDecoration(new DividerItemDecoration(getActivity(),0, DensityUtils.dip2px(getActivity(),1),0xFFe5e5e5));
        // 设置 RecyclerView 适配器
        binding.rvTemplateTwoClass.setAdapter(secondLevelAdapter);
        //二级分类的点击事件
        secondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The adapter keeps the picked classification id and parent id to draw the selected
            // row; the row's own fields then decide what the listener gets.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //设置选中的二级分类的分类id刷新二级分类样式需要用到，更新点击选中后的背景
                secondLevelAdapter.setClassificationId(secondLevelAdapter.getItem(i).getClassification_id());
                //设置选中的二级分类的父级分类id
                secondLevelAdapter.setParentClassificationId(secondLevelAdapter.getItem(i).getParent_id());
                //刷新二级分类
                secondLevelAdapter.notifyDataSetChanged();
                //执行回调
                if(listener !=  null){
                    //分类id不为空时返回该二级分类的id和名称；为空（全部选项）时返回父级id和当前一级分类下第一个子分类的名称（无子分类时返回一级分类名称）
                    List<TemplateClassificationGet.DataBean.ChildrenBeanX> selectedChildren = firstLevelAdapter.getItem(selectedFirstLevelPosition).getChildren();
                    // Example: take a first-level category whose first group has id "7" and name
                    // "A". Picking its "all" row gives ("7", "A"), and picking a real row gives
                    // that row's own id and name. With nothing clicked on the first level,
                    // selectedFirstLevelPosition is 0 and the parent id is "", so the result is ""
                    // with the synthetic group's "all" text.
                    listener.OnSelectTwoTemplate(!secondLevelAdapter.getItem(i).getClassification_id().isEmpty() ? secondLevelAdapter.getItem(i).getClassification_id() : secondLevelAdapter.getItem(i).getParent_id(),
                            !secondLevelAdapter.getItem(i).getClassification_id().isEmpty() ? secondLevelAdapter.getItem(i).getClassification_name()
                                    : (selectedChildren == null || selectedChildren.isEmpty() ? firstLevelAdapter.getItem(selectedFirstLevelPosition).getClassification_name() : selectedChildren.get(0).getClassification_name())
                    );
                }
                //关闭弹窗
                dismiss();
            }
        });
        // Tells BaseQuickAdapter not to limit its item animation, when enabled, to each item's
        // first appearance.
        secondLevelAdapter.isFirstOnly(false);

    }

    /**
     * Builds a three-node "all" chain, DataBean to ChildrenBeanX to allChildBean, using empty ids
     * as the marker the click handlers test. The top node goes into firstLevelList and the bottom
     * node into secondLevelList. The single allChildBean instance sits both in that chain and at
     * index 0 of secondLevelList, so the first-level handler's parent-id rewrite shows in both
     * places.
     */
    private void addAllOption() {
        //创建一个全部选项的Bean
        TemplateClassificationGet.DataBean allBean = new TemplateClassificationGet.DataBean();
        //设置分类id,方便后续处理
        allBean.setClassification_id("");
        //设置分类名称
        allBean.setClassification_name(getActivity().getString(R.string.all));
        //设置分类父级id（因为是一级分类，所以父级id为空）
        allBean.setParent_id("");
        //设置分类路径（因为是全部分类，所以路径为空）
        allBean.setClPath("");
        //设置分类孩子
        allBean.setChildren(new ArrayList<>());

        //创建一个全部选项的二级分类Bean
        allChildBean = new TemplateClassificationGet.DataBean.ChildrenBeanX.ChildrenBean();
        //设置分类id,方便后续处理，如果是全部分类，就设置为空
        allChildBean.setClassification_id("");
        //设置分类名称
        allChildBean.setClassification_name(getActivity().getString(R.string.all));
        //设置分类父级id
        allChildBean.setParent_id("");
        //设置分类路径（因为是全部分类，所以路径为空）
        allChildBean.setClPath("");

        //创建一个全部选项的中间层分类Bean
        TemplateClassificationGet.DataBean.ChildrenBeanX childrenBeanX = new TemplateClassificationGet.DataBean.ChildrenBeanX();
        //设置分类id,方便后续处理，如果是全部分类，就设置为空
        childrenBeanX.setClassification_id("");
        //设置分类名称
        childrenBeanX.setClassification_name(getActivity().getString(R.string.all));
        //设置分类父级id
        childrenBeanX.setParent_id("");
        //设置分类路径（因为是全部分类，所以路径为空）
        childrenBeanX.setClPath("");
        //设置分类孩子
        childrenBeanX.setChildren(new ArrayList<>());

        //将中间层分类Bean添加到全部选项Bean的孩子中
        allBean.getChildren().add(childrenBeanX);

        //将全部选项二级分类Bean添加到中间层分类Bean的孩子中
        childrenBeanX.getChildren().add(allChildBean);
        //将全部选项添加到List<DataBean> firstLevelList中
        firstLevelList.add(allBean);
        //将全部选项二级Bean添加到二级分类中
        secondLevelList.add(allChildBean);
    }

    /**
     * Fetches the classification tree for the current printer series and appends it after the
     * synthetic entry. When offline it only toasts and returns, leaving just the "all" entries and
     * never showing the loader.
     */
    private void getTemplateClassification(){
        //检查网络连接
        if(!NetworkUtils2.isNetworkConnected(getActivity())){
            TubeToast.show(R.string.please_check_the_network_and_try_again);
            return;
        }
        //如果网络连接正常，则显示加载框
        loadingDialog.show();
        //设置请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "template.classification.get");
        // The series id is sent both as this parameter and appended to the endpoint path below.
        params.put("series", String.valueOf(PrinterPreferences.getSeriesId()));
        params.put("classification_type_id", "2");
        //发送请求
        ApiClient.post(getActivity(), TemplateFragment.class.getName(), true, false, ApiEndpoints.TEMPLATE_CLASSIFICATION_GET + PrinterPreferences.getSeriesId(),
                params, "", new ResponseCallback<List<TemplateClassificationGet.DataBean>>() {
                    // Dismisses the loader and toasts the error text; both lists keep only their
                    // "all" entries.
                    @Override
                    public void callBackWhenFail(String e) {
                        //请求失败，关闭加载框
                        loadingDialog.dismiss();
                        //显示错误信息
                        TubeToast.show(e);
                    }

                    // Server data is appended, so index 0 stays the synthetic entry. Each loop
                    // pass marks that entry's single middle node expanded and reloads both
                    // adapters from it, so the second list shows allChildBean alone.
                    // get(0).getChildren().get(0) cannot fail because addAllOption gave the entry
                    // exactly one middle node. A non-success reply leaves the lists unchanged and
                    // shows an error-code toast.
                    @Override
                    public void callBackWhenSuccess(SimpleResponse<List<TemplateClassificationGet.DataBean>> simpleResponse) {
                        //请求成功，关闭加载框
                        loadingDialog.dismiss();
                        //判断返回结果
                        if(simpleResponse.isSuccess()){
                            //将返回的数据添加到一级分类中
                            firstLevelList.addAll(simpleResponse.getData());
                            //判断是否有数据
                            if(firstLevelList != null && firstLevelList.size() > 0) {
                                //遍历一级分类
                                for (int i = 0; i < firstLevelList.size(); i++) {
                                    //设置第一个一级分类下的第一个子分类展开
                                    firstLevelList.get(0).getChildren().get(0).setExpand(true);
                                    //刷新一级分类
                                    firstLevelAdapter.replaceData(firstLevelList);
                                    //刷新二级分类
                                    secondLevelAdapter.replaceData(firstLevelList.get(0).getChildren().get(0).getChildren());
                                }
                            }
                        }else{
                            //显示请求失败错误码信息
                            ErrorCodeToaster.show(getActivity());
                        }
                    }
                });
    }


    //实现接口，定义模版选择方法
    public interface OnTemplateSelectListener{
        /**
         * Gets a classification id and a display name. An empty id comes from the "all" row while
         * the synthetic first-level entry is selected or before any first-level click.
         */
        void OnSelectTwoTemplate(String templateId, String templateName);
    }

}
