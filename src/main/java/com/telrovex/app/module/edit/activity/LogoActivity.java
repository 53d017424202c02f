/*
 * Shows the logo categories fetched from the server as tabs, each backed by a LogoListFragment,
 * and lets a signed-in user pick or photograph an image, crop it, upload it and register it as a
 * logo. initData requests the categories. On success it builds one fragment per category into the
 * shared fragments list, then hands the same category list to initTabLayout as titles. chooseImage
 * sets destinationFileName before the camera or gallery is launched, and onActivityResult routes
 * each result to a cropper and then to uploadImage, which on success calls addLogo, which reloads
 * the first fragment. The upload bar is made visible only when a session id is stored, and is
 * hidden when any page other than the first is selected.
 */
package com.telrovex.app.module.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.SelectImageDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.util.PhotoUtils;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.edit.adapter.LogoFragmentAdapter;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.edit.bean.LogoClassificationGet;
import com.telrovex.app.module.edit.fragment.LogoListFragment;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.NoScrollViewPager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogoActivity extends BKBaseActivity {

    /**
     * Holds one fragment per category, in the same order as the category list given to the
     * adapter; addLogo always refreshes index 0, which is the user's own list when signed in.
     */
    ArrayList<LogoListFragment> fragments = new ArrayList<>();
    @BindView(R.id.st_tab_layout)
    SlidingTabLayout stTabLayout;
    @BindView(R.id.vp_view_pager)
    NoScrollViewPager vpViewPager;

    //拍照请求
    private static final int CAMERA_REQUEST_CODE = 1000;
    //相册选择请求
    private static final int PICK_PICTURE_REQUEST_CODE = 1001;
    //选择照片请求
    private static final int CHOOSE_PICTURE_REQUEST_CODE = 1003;

    /**
     * Holds the file name for the current pick and is set just before the camera or gallery is
     * launched. The uCrop output file and the camera photo path are both built from it, and it is
     * saved in the instance state because Android may destroy this activity while another app is
     * in front.
     */
    private String destinationFileName;
    private LogoFragmentAdapter homeFragmentAdapter;
    /**
     * Shared by category loading, upload and addLogo; a successful upload leaves it showing so
     * that addLogo's callback dismisses it.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_logo_new;
    }

    @Override
    protected void initData() {
        // The dialog must exist before getLogoClassification runs, because that method shows it at
        // once.
        progressDialog = new ProgressDialog(this, getResources().getString(R.string.Tryingtoload));
        getLogoClassification();
    }

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBreakTitle.setText(getResources().getString(R.string.Logo_management));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending file name so the camera branch in onActivityResult can still find the
        // photo after the activity is recreated.
        outState.putString("destinationFileName", destinationFileName);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps the current value when the key is absent.
        destinationFileName = savedInstanceState.getString("destinationFileName", destinationFileName);
    }


    /**
     * Back removes this activity through ActivityStack rather than calling finish directly; the
     * upload button opens the image source dialog.
     */
    @OnClick({R.id.iv_back, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.btn_upload:
                chooseImage();
                break;
        }
    }

    /**
     * logo 分类请求
     */
    private void getLogoClassification() {
        // Shown before the request and dismissed first thing in both callbacks.
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "logo.classification.get");
        // Posts method logo.classification.get; the result is a list of categories, each with its
        // own children list.
        ApiClient.post(getActivity(), true, false, ApiEndpoints.LOGO_CLASSIFICATION_GET, map, "", new ResponseCallback<List<LogoClassificationGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String message) {
                progressDialog.dismiss();
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<LogoClassificationGet.DataBean>> response) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Builds a local "my" category with one placeholder child, so that when it
                        // is inserted the first tab lists the user's own logos.
                        LogoClassificationGet.DataBean myDataBean = new LogoClassificationGet.DataBean();
                        myDataBean.setClassification_id(ApiEndpoints.PRIVATE_LOGO_LIST_ID);
                        myDataBean.setClassification_name(getString(R.string.my));
                        ArrayList<LogoClassificationGet.DataBean.ChildrenBean> listChild = new ArrayList<>();
                        listChild.add(new LogoClassificationGet.DataBean.ChildrenBean("1111", "logo"));
                        myDataBean.setChildren(listChild);
                        // The category is inserted only with a non-empty session id; without one,
                        // the server's first category stays at index 0.
                        if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())){
                            response.getData().add(0, myDataBean);
                        }

                        for (int i = 0; i < response.getData().size(); i++) {
                            Fragment fragment = new LogoListFragment();
                            Bundle bundle = new Bundle();
                            // Repeats the session check so that only the inserted category gets
                            // logoType 0. For example, signed in with 3 server categories gives 4
                            // fragments typed 0, 1, 1, 1; signed out gives 3 fragments, all typed
                            // 1.
                            if (!TextUtils.isEmpty(PrinterPreferences.getSessionId()) && i == 0) {
                                bundle.putInt("logoType", 0);
                            } else {
                                bundle.putInt("logoType", 1);
                            }
                            // Each fragment gets its category's children copied into an ArrayList,
                            // which is the type putParcelableArrayList takes.
                            bundle.putParcelableArrayList("listData", new ArrayList<>(response.getData().get(i).getChildren()));
                            fragment.setArguments(bundle);
                            fragments.add((LogoListFragment) fragment);
                        }
                        if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())){
                            rlUpload.setVisibility(View.VISIBLE);
                        }

                        // 初始化
                        initTabLayout(response.getData());

                    }
                } else {
                    // On an unsuccessful result no tabs are built; the error is shown from its
                    // code and description.
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });
    }

    /**
     * Each branch asks for its own permission and goes on only when every requested permission is
     * granted. It then names the file after the current time in milliseconds plus ".png".
     */
    private void chooseImage() {
        new SelectImageDialog(this, new SelectImageDialog.PhotoSourceListener() {
            @Override
            public void onAlbumClickListener() {
                PermissionHelper.requestReadImagePermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //图片文件名
                            destinationFileName = System.currentTimeMillis() + ".png";
                            // This path's result comes back under CHOOSE_PICTURE_REQUEST_CODE and
                            // goes to the CropImage cropper, not to uCrop.
                            openGallery(LogoActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onTakePhotoClickListener() {
                PermissionHelper.requestCameraPermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //图片文件名
                            destinationFileName = System.currentTimeMillis() + ".png";
                            // The camera branch of onActivityResult rebuilds the photo path from
                            // this same name inside PhotoUtils.getCacheDirectory.
                            PhotoUtils.startCamera(LogoActivity.this, destinationFileName);
                        }
                    }
                });
            }
        });
    }

    /**
     * Static so any Activity can open the picker; the result goes to that activity's
     * onActivityResult under CHOOSE_PICTURE_REQUEST_CODE.
     */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CHOOSE_PICTURE_REQUEST_CODE);
    }

    /**
     * Opens ACTION_GET_CONTENT through a chooser, limited to JPEG and PNG on KitKat and later,
     * where EXTRA_MIME_TYPES is supported. The result returns under PICK_PICTURE_REQUEST_CODE and
     * is passed on to startCrop.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), PICK_PICTURE_REQUEST_CODE);

    }

    /**
     * Starts uCrop with output capped at 500 by 500 pixels; the result returns under
     * UCrop.REQUEST_CROP. destinationFileName must already be set, because the output file is
     * named from it.
     */
    private void startCrop(@NonNull Uri uri) {
        //在app cache目录生成一个用于存储裁減后的图片文件
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        uCrop.withMaxResultSize(500, 500);
        // 设置截图保存Bitmap的格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //设置图片压缩质量
        options.setCompressionQuality(40);
        //设置是否能调整裁（此属性不会影响到默认比例选择器）
        options.setFreeStyleCropEnabled(true);
        //设置隐藏底部工具
        options.setHideBottomControls(false);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // The CropImage library shows its own crop screen and returns under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            case CHOOSE_PICTURE_REQUEST_CODE:
                if (!TextUtils.isEmpty("" + data.getData())) {
                    CropImage.activity(data.getData()).start(this);
                }
                return;
            case PICK_PICTURE_REQUEST_CODE:
            case CAMERA_REQUEST_CODE:
                Uri uri;
                // A gallery pick returns a Uri. The camera returns none, so its file path is
                // rebuilt from destinationFileName and exposed through FileProvider with the app's
                // authority so the cropper can read it.
                if (requestCode == PICK_PICTURE_REQUEST_CODE) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    uri = data.getData();
                } else {
                    // The path is the PhotoUtils cache directory, then "/", then the saved file
                    // name.
                    File file = new File(PhotoUtils.getCacheDirectory(LogoActivity.this, null) + "/" + destinationFileName);
                    uri = FileProvider.getUriForFile(LogoActivity.this, "com.atuding.zhongxingprint.fileprovider", file);
                }
                startCrop(uri);
                return;
            // The last path segment becomes the upload name; for example "/data/app/cache/123.png"
            // splits on "/" and uploads as "123.png".
            case UCrop.REQUEST_CROP:
                final Uri output = UCrop.getOutput(data);
                String imagePath = output.getPath();
                if (!TextUtils.isEmpty(imagePath)) {
                    String[] strings = imagePath.split("/");
                    // A path with no "/" gives a single element and falls through to the toast
                    // after the switch.
                    if (strings != null && strings.length > 1) {
                        uploadImage(strings[strings.length - 1], imagePath);
                        return;
                    }
                }
                // Uses break rather than return so that control reaches the shared "cannot
                // retrieve image" toast.
                break;

            // Handles the CropImage result, with the same name extraction as the uCrop branch.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                final CropImage.ActivityResult outputCropper = CropImage.getActivityResult(data);
                Uri croppedUri = outputCropper.getUri();
                if (TextUtils.isEmpty("" + croppedUri)) {
                    return;
                }
                String croppedPath = croppedUri.getPath();
                if (!TextUtils.isEmpty(croppedPath)) {
                    String[] strings = croppedPath.split("/");
                    if (strings != null && strings.length > 1) {
                        uploadImage(strings[strings.length - 1], croppedPath);
                        return;
                    }
                }
                break;

            default:
                return;
        }
        // Reached only from the two crop branches when no usable path was found.
        TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
    }

    /**
     * fragments must already be filled in the same order as listTitle. The offscreen limit of
     * Integer.MAX_VALUE keeps every category page attached instead of letting the ViewPager
     * destroy distant ones.
     */
    void initTabLayout(List<LogoClassificationGet.DataBean> listTitle) {
        // 1. 初始化ViewPager
        homeFragmentAdapter = new LogoFragmentAdapter(this, getSupportFragmentManager(), fragments, listTitle);
        vpViewPager.setAdapter(homeFragmentAdapter);
        vpViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        stTabLayout.setViewPager(vpViewPager);
        // On the first tab the upload bar is shown if a session id is stored and left as it is
        // otherwise; any other tab hides it.
        stTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                        rlUpload.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                } else {
                    rlUpload.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Applies the same visibility rule to page changes that the ViewPager itself reports.
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (!TextUtils.isEmpty(PrinterPreferences.getSessionId())) {
                        rlUpload.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                } else {
                    rlUpload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public static final String LOGO_IMAG = "LOGO_IMAG";

    /**
     * Switches the shared dialog to the uploading message and posts the file to /fileupload under
     * the given name.
     */
    void uploadImage(String name, String filePath) {
        progressDialog.setMessage(getString(R.string.uploading));
        progressDialog.show();
        File file = new File(filePath);
        HashMap<String, String> map = new HashMap<>();
        // A successful upload hands the returned URL to addLogo and leaves the dialog open; every
        // failure path dismisses it here.
        ApiClient.postFile(getActivity(), map, "/fileupload", name, file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenFail(String message) {
                progressDialog.dismiss();
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> response) {
                // Success here checks the code "0" directly instead of isSuccess; on a non-"0"
                // code, a missing response or missing data, the dialog is dismissed here.
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        if (response.getData() != null) {
                            // addLogo only starts its request, so the local cropped file is
                            // deleted right after, while the logo is still being registered.
                            addLogo(response.getData().getFile_url(), name);
                            if (file.exists()) {
                                file.delete();
                            }
                        } else {
                            progressDialog.dismiss();
                            TubeToast.show(getString(R.string.image_upload_failed));
                        }
                    } else {
                        progressDialog.dismiss();
                        ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                    }
                } else {
                    progressDialog.dismiss();
                    ErrorCodeToaster.show(getActivity());
                }
            }
        });
    }

    /**
     * Registers the uploaded URL as a logo through method logo.upload, with client_type "1". On
     * success the first fragment is reloaded, so fragments must not be empty when this runs.
     */
    void addLogo(String fileUrl, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "logo.upload");
        map.put("logo_name", name);
        map.put("logo_image", fileUrl);
        map.put("client_type", "1");

        ApiClient.post(getActivity(), map, new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String message) {
                progressDialog.dismiss();
                TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> response) {
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    // Clears the first fragment's adapter data, then calls getImaglsit with "" and
                    // 1 to fetch again.
                    fragments.get(0).logoAdapter.getData().clear();

                    fragments.get(0).getImaglsit("", 1);
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });
    }

}
