/*
 * Bottom sheet that lists logos by category in tabbed pages and lets a logged-in user manage or
 * upload logos. onCreate binds the layout, takes the context as the host FragmentActivity, then
 * fetches the category list; its success callback builds one page fragment per category and wires
 * the pager and tab strip. A non-empty session id counts as logged in: it adds a leading My page,
 * the manage toggle and the upload bar, whose visibility the tab and page listeners keep in step
 * with manageMode. Gallery and camera picks are started from the host activity, and dismissing
 * removes every page fragment again.
 */
package com.telrovex.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.SelectLogoDialogBinding;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit.adapter.CommonLogoFragmentAdapter;
import com.telrovex.app.module.edit.bean.LogoClassificationGet;
import com.telrovex.app.module.edit.fragment.MyLogoListFragment;
import com.telrovex.app.module.edit.fragment.PublicLogoListFragment;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PhotoUtils;
import com.telrovex.app.util.PrinterPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectLogoDialog extends BottomPopupView {


    /**
     * Spinner for the category request, dismissed in both the success and failure callbacks.
     */
    ProgressDialog       loadingDialog;
    FragmentActivity     activity;
    /**
     * Pages in tab order; when logged in, index 0 is the MyLogoListFragment that the manage code
     * casts to, and this list is what onDismiss removes.
     */
    ArrayList<Fragment>  fragments = new ArrayList<>();
    private SelectLogoDialogBinding binding;
    private CommonLogoFragmentAdapter logoAdapter;
    /**
     * Static, so the name chosen for a gallery or camera pick outlives this sheet and is shared by
     * every instance; each pick overwrites it.
     */
    public static String destinationFileName;

    public interface OnLogoSelectListener{
        //选择Logo回调
        public void onSelect(String uri);
    }
    /**
     * True while the My page shows delete controls; selecting page 0 while it is true turns it
     * back off.
     */
    private boolean manageMode = false;
    private OnLogoSelectListener logoSelectListener;
    public SelectLogoDialog(Context context, OnLogoSelectListener logoSelectListener) {
        super(context);
        this.logoSelectListener = logoSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_select_logo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = SelectLogoDialogBinding.bind(getPopupImplView());
        // The cast requires a FragmentActivity context, whose fragment manager hosts the pages.
        activity = (FragmentActivity) getContext();
        initViews();
        initListener();
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The pages live in the activity's fragment manager under the pager's tags: removing them
        // lets the next sheet of this editor add its own pages instead of finding these.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        // Commits synchronously and tolerates an already saved activity state, so the pages are
        // removed even if the host is stopping.
        transaction.commitNowAllowingStateLoss();
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    private void initListener(){
        binding.ivCloseWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.myLogoManage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is visible only to logged-in users, so fragments.get(0) below is the
                // My page; entering manage mode hides the upload bar and turns the button into a
                // plain cancel label, leaving it calls resetManageState.
                manageMode = !manageMode;
                if(manageMode){
                    binding.myLogoManage.setText(R.string.cancel);
                    binding.myLogoManage.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                    binding.myLogoManage.setTextColor(getResources().getColor(R.color.theme_adt));
                    ((MyLogoListFragment)fragments.get(0)).myLogoAdapter.setDelete(true);
                    binding.rlUpload.setVisibility(GONE);
                }else{
                    resetManageState();
                }
            }
        });

        binding.btnUpload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });
    }

    private void initViews() {
        loadingDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.Tryingtoload));
        // Without a session id the manage toggle is hidden from the start, before any page exists.
        if (TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
            binding.myLogoManage.setVisibility(GONE);
        }
        getLogoClassification();

    }

    /**
     * 选择本地相机 or 相册
     */
    private void showImageSourceDialog() {
        Activity activity = getActivity();
        // Only these two editor activities get imageOption set to 1 before a picker opens; any
        // other host is left untouched.
        if ((activity instanceof  NewActivity)){
            ((NewActivity) getActivity()).imageOption = 1;
        }else if (activity instanceof TubePrinterLabelEditActivity){
            ((TubePrinterLabelEditActivity)activity).imageOption = 1;
        }
        SelectImageDialog imageDialog = new SelectImageDialog(getActivity(), new SelectImageDialog.PhotoSourceListener() {
            @Override
            public void onAlbumClickListener() {
                PermissionHelper.requestReadImagePermission(getActivity(), new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Acts only when every requested permission is granted; a partial
                                // grant does nothing.
                                if (all) {
                                    // A fresh name per pick from the millisecond clock, e.g. a
                                    // clock value of 12345 gives 12345.png.
                                    destinationFileName = System.currentTimeMillis() + ".png";
                                    // Started from the host activity, so the result with request
                                    // code 1003 arrives in that activity's onActivityResult, not
                                    // here.
                                    openGallery(SelectLogoDialog.this.activity); //不裁剪
                                }
                            }

                        });
            }

            @Override
            public void onTakePhotoClickListener() {
                PermissionHelper.requestCameraPermission(getActivity(),new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            destinationFileName = System.currentTimeMillis() + ".png";
                            // The camera is also started from the host activity and given the name
                            // just stored in destinationFileName, so both hold the same value.
                            PhotoUtils.startCamera(SelectLogoDialog.this.activity, destinationFileName);//不裁剪
                        }
                    }

                });
            }
        });
    }

    private void getLogoClassification() {
        // Shown before the request; every callback path dismisses it, including a success with
        // null data.
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "logo.classification.get");

        ApiClient.post(getActivity(), true, false, ApiEndpoints.LOGO_CLASSIFICATION_GET, params, "", new ResponseCallback<List<LogoClassificationGet.DataBean>>() {
            @Override
            public void callBackWhenSuccess(SimpleResponse<List<LogoClassificationGet.DataBean>> mSimpleResponse) {
                loadingDialog.dismiss();
                if (mSimpleResponse.isSuccess()) {
                    if (mSimpleResponse.getData() != null){
                        //在分类列表头部插入固定的我的Logo分类条目
                        LogoClassificationGet.DataBean myLogoListItem = new LogoClassificationGet.DataBean();
                        // The My category is built locally: it gets the private-list id, the
                        // localized My name and a one-element child list, which becomes the My
                        // page's data.
                        List<LogoClassificationGet.DataBean.ChildrenBean> childrenList = new ArrayList<>();
                        myLogoListItem.setClassification_id(ApiEndpoints.PRIVATE_LOGO_LIST_ID);
                        myLogoListItem.setClassification_name(StringUtils.getString(R.string.my));
                        childrenList.add(new LogoClassificationGet.DataBean.ChildrenBean("1111","logo"));  //默认id
                        myLogoListItem.setChildren(childrenList);
                        // Public pages start after the My entry when one is inserted; e.g. three
                        // server categories give data of size 4 and pages 0..3 logged in, or size
                        // 3 and pages 0..2 logged out.
                        int loopIndex = 0;
                        //登录添加'我的'分类
                        if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                            // Inserting at index 0 keeps the data list and fragments in the same
                            // order, so the adapter's tab titles line up with its pages.
                            mSimpleResponse.getData().add(0, myLogoListItem);
                            MyLogoListFragment myLogoListFragment = new MyLogoListFragment(logoSelectListener);
                            Bundle myFragmentListData = new Bundle();
                            myFragmentListData.putParcelableArrayList("myListData", new ArrayList<>(mSimpleResponse.getData().get(0).getChildren()));
                            myLogoListFragment.setArguments(myFragmentListData);
                            fragments.add(myLogoListFragment);  //我的分类直接加入列表
                            //设置起始非用户private logo开始索引位置
                            loopIndex = 1;
                        }

                        //继续遍历公共分类列表，获取分类下的所有logo图片
                        for (int i = loopIndex; i < mSimpleResponse.getData().size(); i++) {
                            PublicLogoListFragment publicFragment = new PublicLogoListFragment(logoSelectListener);
                            Bundle publicData = new Bundle();
                            publicData.putParcelableArrayList("listData", new ArrayList<>(mSimpleResponse.getData().get(i).getChildren()));
                            publicFragment.setArguments(publicData);
                            fragments.add(publicFragment);
                        }

                        //默认第一个是我的,如果已登录初次进入显示底部上传栏
                        if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                            // The logged-in sheet opens on the My page, so the upload bar is shown
                            // before any selection listener fires.
                            binding.rlUpload.setVisibility(VISIBLE);
                        }
                        // Reached only when data is non-null; otherwise the pager gets no adapter.
                        setupViewPager(mSimpleResponse.getData());
                    }
                } else {
                    // A failed result only shows the error message for its code; no pages are
                    // built, so the pager stays empty.
                    ErrorCodeToaster.show(getActivity(), mSimpleResponse.getCode(), mSimpleResponse.getDesc());
                }
            }
            @Override
            public void callBackWhenFail(String errorMsg) {
                loadingDialog.dismiss();
                TubeToast.show(errorMsg);
            }
        });
    }

    private void setupViewPager(List<LogoClassificationGet.DataBean> logoCategoryList) {
        logoAdapter = new CommonLogoFragmentAdapter(getActivity(), activity.getSupportFragmentManager(), fragments, logoCategoryList);
        binding.vpViewPager.setAdapter(logoAdapter);
        // Keeps every category page alive while the sheet is open, so none is destroyed and
        // rebuilt when swiping.
        binding.vpViewPager.setOffscreenPageLimit(Integer.MAX_VALUE); //设置缓存fragment页面数量为全部缓存
        binding.tabLayout.setViewPager(binding.vpViewPager);
        // Repeats the onPageSelected logic so the bars are right however a page is reached;
        // running both leaves the same end state, as the second run takes the plain visible
        // branch.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // When logged in, this branch is taken only in manage mode, so the flip below
                    // always sets manageMode to false.
                    if (TextUtils.isEmpty(PrinterPreferences.getSessionId()) || manageMode) {
                        //未登录或管理模式，先隐藏底部栏
                        binding.rlUpload.setVisibility(GONE);
                        if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                            binding.myLogoManage.setVisibility(VISIBLE);//登录添加管理图标
                            resetManageState();
                            manageMode = !manageMode; //退出管理模式
                        }else{
                            binding.myLogoManage.setVisibility(GONE);//未登录,不显示图标
                        }
                        return;
                    } else {
                        binding.rlUpload.setVisibility(VISIBLE);
                        binding.myLogoManage.setVisibility(VISIBLE);
                    }
                }else{
                    // Any other page hides both, but manageMode keeps its value until page 0 is
                    // selected again.
                    binding.rlUpload.setVisibility(GONE);
                    binding.myLogoManage.setVisibility(GONE);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        binding.vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Trace for logged in with manageMode true: the upload bar is hidden,
                    // resetManageState clears the delete controls and shows the bar again, and the
                    // flip sets manageMode to false, so the user leaves manage mode with both bars
                    // visible.
                    if (TextUtils.isEmpty(PrinterPreferences.getSessionId()) || manageMode) {
                        //未登录或管理模式
                        //不显示底部栏
                        binding.rlUpload.setVisibility(GONE);
                        if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                            //登录显示管理图标
                            binding.myLogoManage.setVisibility(VISIBLE);
                            resetManageState();
                            manageMode = !manageMode; //退出管理模式
                        }else{
                            //未登录不显示管理图标
                            binding.myLogoManage.setVisibility(GONE);
                        }
                        return;
                    } else {
                        //登录状态,显示管理图标和底部栏
                        binding.rlUpload.setVisibility(VISIBLE);
                        binding.myLogoManage.setVisibility(VISIBLE);
                    }
                }else{
                    //其他logo列表不显示底部栏和管理图标
                    binding.rlUpload.setVisibility(GONE);
                    binding.myLogoManage.setVisibility(GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * 重置管理按钮状态
     */
    private void resetManageState() {
        // Restores the idle toggle look, turns off delete controls on the My page and shows the
        // upload bar; it is only called when logged in, so fragments.get(0) is the My page.
        binding.myLogoManage.setText(R.string.management);

        Drawable managementTrashIcon = ContextCompat.getDrawable(getActivity(), R.mipmap.logo_trash);
        binding.myLogoManage.setCompoundDrawablesRelativeWithIntrinsicBounds(managementTrashIcon, null, null, null);
        binding.myLogoManage.setTextColor(getResources().getColor(R.color.black3));

        //取消删除按钮
        ((MyLogoListFragment)fragments.get(0)).myLogoAdapter.setDelete(false);

        //显示底部栏
        binding.rlUpload.setVisibility(VISIBLE);
    }


    /**
     * 启动图库选择
     */
    public static void openGallery(Activity activity) {
        // Opens a picker for any image type; request code 1003 identifies the result in the given
        // activity's onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1003);
    }

}
