/*
 * Shows and edits the signed-in user's profile: account name, nickname, avatar and password state,
 * plus sign-out and links to the phone-number and password screens. initData fetches user info
 * from the server into PrinterPreferences, and updateView always redraws from PrinterPreferences
 * rather than from response objects. Changing the avatar runs a chain: permission, gallery or
 * camera, a crop screen, uploadImage, then updateUserInfo with the returned file URL, which stores
 * it and redraws. destinationFileName carries the chosen file name across the camera and crop
 * steps and is kept in the saved instance state.
 */
package com.telrovex.app.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.hjq.permissions.OnPermissionCallback;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ApiEndpoints;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.dialog.CancelDefaultDialog;
import com.telrovex.app.dialog.InputDialog;
import com.telrovex.app.dialog.ProgressDialog;
import com.telrovex.app.dialog.SelectImageDialog;
import com.telrovex.app.permission.PermissionHelper;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PhotoUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.edit.bean.FileUpload;
import com.telrovex.app.module.login.bean.UsernameLogin;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.CircleImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;

import h.k.c.log.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileActivity extends BKBaseActivity {

    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_center_img_head)
    CircleImageView ivCenterImageHead;
    @BindView(R.id.tv_update_password)
    TextView tvUpdatePassword;
    private final String TAG = "ProfileActivity";

    /**
     * Shown only by uploadImage, but dismissed by both the upload and the update callbacks,
     * including after a nickname change where it was never shown.
     */
    ProgressDialog progressDialog;
    /**
     * Set to the current time in milliseconds plus ".png" when album or camera access is granted;
     * names both the camera capture file and the UCrop output file in the cache directory.
     */
    String destinationFileName;


    /**
     * Starts the system picker; its result arrives in onActivityResult under request code 1003,
     * which crops with CropImage.
     */
    public static void openGallery(Activity activity) {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Crops into getCacheDir()/destinationFileName, so destinationFileName must already be set;
     * output is capped at 500 by 500 pixels and saved as PNG, and the result comes back under
     * UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        uCrop = uCrop.withMaxResultSize(500, 500);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //设置压缩后的图片精度
        options.setCompressionQuality(40);
        //是否隐藏底部工具栏
        options.setHideBottomControls(false);
        //是否能调整裁剪框
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.start(this);

    }

    /**
     * Opens a chooser for any openable image, narrowed to JPEG and PNG on KitKat and later; its
     * result comes back under 1001, which crops with UCrop.
     */
    private void pickFromGallery() {
        final int REQUEST_CODE_CHOOSE_IMAGE_1001 = 1001;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_CODE_CHOOSE_IMAGE_1001);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initData() {
        // Must exist before uploadImage or updateUserInfo runs, since both of them and their
        // callbacks dereference it.
        progressDialog = new ProgressDialog(this, getResources().getString(R.string.Tryingtoload));
        getUserInfo();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only switches to the set_password text when the flag is 0; otherwise the layout's own
        // text stays until onResume or updateView sets it.
        tvBreakTitle.setText(getString(R.string.profile));
        Logger2.i("test", "FontActivity");
        if (PrinterPreferences.getIsPassword() == 0)
            tvUpdatePassword.setText(R.string.set_password);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps destinationFileName across activity recreation, which can happen while the camera
        // or crop screen is in front; without it the camera result path would be built from a null
        // name.
        super.onSaveInstanceState(outState);
        outState.putString("destinationFileName", destinationFileName);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        destinationFileName = savedInstanceState.getString("destinationFileName");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String imgPath = "";
            switch (requestCode) {
                // 拍照修改头像
                case PhotoUtils.REQUEST_CAMERA:
                    // The camera wrote to PhotoUtils' cache directory under destinationFileName;
                    // that file is exposed through the app's FileProvider authority and cropped
                    // with UCrop.
                    Uri imageUri = FileProvider.getUriForFile(this, "com.atuding.zhongxingprint.fileprovider", new File(PhotoUtils.getCacheDirectory(this, null) + "/" + destinationFileName));
                    startCrop(imageUri);
                    return;
                case 1003:
                    if (!TextUtils.isEmpty("" + data.getData())) {
                        CropImage.activity(data.getData()).start(this);
                    }
                    return;
                case 1001:
                    // A missing Intent or URI breaks out to the toast instead of cropping.
                    if (data != null && data.getData() != null) {
                        startCrop(data.getData());
                        return;
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    imgPath = UCrop.getOutput(data).getPath();
                    if (!TextUtils.isEmpty(imgPath)) {
                        // The upload name is the last path segment: "/cache/123.png" splits to
                        // ["", "cache", "123.png"] and gives "123.png", while a path with no slash
                        // yields one element and falls through to the toast.
                        String[] pathBody = imgPath.split("/");
                        if (pathBody != null && pathBody.length > 1) {
                            String originalFilename = pathBody[pathBody.length - 1];
                            uploadImage(originalFilename, imgPath);
                            return;
                        }
                    }
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // Same name extraction as the UCrop case, applied to the CropImage library's
                    // output URI.
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    if (TextUtils.isEmpty("" + resultUri)) {
                        return;
                    }
                    imgPath = resultUri.getPath();
                    if (!TextUtils.isEmpty(imgPath)) {
                        String[] pathBody = imgPath.split("/");
                        if (pathBody != null && pathBody.length > 1) {
                            String originalFilename = pathBody[pathBody.length - 1];
                            uploadImage(originalFilename, imgPath);
                            return;
                        }
                    }
                    break;
                // Unknown request codes return without showing the toast.
                default:
                    return;
            }

            TubeToast.show(getString(R.string.toast_cannot_retrieve_selected_image));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the password label on every resume, so it matches whatever PrinterPreferences
        // holds when the user comes back from another screen.
        if (PrinterPreferences.getIsPassword() == 0)
            tvUpdatePassword.setText(R.string.set_password);
        else tvUpdatePassword.setText(R.string.change_password);
    }

    @OnClick({R.id.iv_back, R.id.rl_sign_out, R.id.rl_change_phone_number, R.id.rl_change_password, R.id.rl_my_avatar, R.id.rl_nickname, R.id.rl_account, R.id.rl_revoke})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.rl_nickname:
                // Prefills the current nickname; confirming sends only the nickname, with a null
                // avatar URL so that updateUserInfo leaves the picture field out.
                new InputDialog(ProfileActivity.this, getString(R.string.set_nickname),
                        getString(R.string.enter_nickname),
                        -1, PrinterPreferences.getNickname(), 20, new InputDialog.InputConfirmCallback() {
                    @Override
                    public void onInputDialogComfirm(String nick_name) {
                        updateUserInfo(nick_name, null);
                    }

                });
                break;
            case R.id.rl_sign_out:
                new CancelConfirmDialog(getActivity(), "",
                        "", getString(R.string.determine_drop_out_login),
                        new CancelConfirmDialog.ConfirmOnlyListener() {
                            @Override
                            public void onClickListener() {

                                // Login state and the API cache are cleared before the
                                // REFRESH_LOGIN_STATUS event is posted, so subscribers reading
                                // PrinterPreferences already see the signed-out state.
                                PrinterPreferences.clearLoginStatus();
                                ApiEndpoints.logoutClearCache();
                                EventBus.getDefault().post(new EventMessage(1, "REFRESH_LOGIN_STATUS", "", ""));
                                ActivityStack.getManager().finishActivity(ProfileActivity.this);
                            }

                        });
                break;
            case R.id.rl_revoke:
                // Confirming opens UpdatePhoneNumberActivity with type 2, whereas the change-phone
                // row passes type 0.
                new CancelDefaultDialog(getActivity(), "",
                        "", "", new CancelDefaultDialog.CancelClickListener() {
                    @Override
                    public void onClickListener() {
                        Intent intent = new Intent(getActivity(), UpdatePhoneNumberActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
                break;


            case R.id.rl_change_phone_number:
                intent = new Intent(getActivity(), UpdatePhoneNumberActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.rl_change_password:
                // A flag of 0, the same value that shows the set_password label, opens the set
                // screen; any other value opens the change screen.
                if (PrinterPreferences.getIsPassword() == 0) {
                    intent = new Intent(getActivity(), SetPasswordActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), UpdatePasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_avatar:
                updateAvatar();
                break;
        }
    }


    /**
     * Lets the user pick the image source; each branch acts only when every requested permission
     * is granted, otherwise nothing happens.
     */
    private void updateAvatar() {
        new SelectImageDialog(this, new SelectImageDialog.PhotoSourceListener() {

            @Override
            public void onAlbumClickListener() {
                PermissionHelper.requestReadImagePermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            destinationFileName = System.currentTimeMillis() + ".png";
                            openGallery(ProfileActivity.this);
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
                            // A fresh name for each capture, so PhotoUtils writes a new file that
                            // the REQUEST_CAMERA case then finds under the same name.
                            destinationFileName = System.currentTimeMillis() + ".png";
                            PhotoUtils.startCamera(ProfileActivity.this, destinationFileName);
                        }
                    }
                });

            }


        });
    }


    /**
     * On success the returned nickname, head picture and password state are stored, then the view
     * is redrawn from PrinterPreferences.
     */
    void getUserInfo() {

        // The request selects the user.info.get method with client_type 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "user.info.get");
        params.put("client_type", "1");
        ApiClient.get(this.getActivity(), params, new ResponseCallback<UsernameLogin>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                TubeToast.show(errorMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<UsernameLogin> dataSimpleResponse) {
                if (dataSimpleResponse != null) {

                    // Code "0" with data stores nickname, avatar URL and password flag before
                    // redrawing; other codes are shown through ErrorCodeToaster, and a null
                    // response gets its generic message.
                    if ("0".equals(dataSimpleResponse.getCode())) {
                        if (dataSimpleResponse.getData() != null) {
                            UsernameLogin data = dataSimpleResponse.getData();
                            PrinterPreferences.setNickname(data.getNick_name());
                            PrinterPreferences.setHeadImgUrl(data.getHead_img_url());
                            PrinterPreferences.setIsPassword(data.getIs_password());
                            updateView();
                        }
                    } else {
                        ErrorCodeToaster.show(ProfileActivity.this.getActivity(), dataSimpleResponse.getCode(), dataSimpleResponse.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(ProfileActivity.this.getActivity());
                }
            }

        });
    }

    /**
     * Uploads the cropped image file under the given name; on success the returned file_url is
     * passed to updateUserInfo, which saves it to the profile.
     */
    void uploadImage(String filename, String path) {
        progressDialog.setMessage(getString(R.string.uploading));
        progressDialog.show();
        File file = new File(path);

        HashMap<String, String> params = new HashMap<>();
        ApiClient.postFile(this.getActivity(), params, "/fileuploadnochange", filename, file, new ResponseCallback<FileUpload.DataBean>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                progressDialog.dismiss();
                TubeToast.show(errorMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<FileUpload.DataBean> dataSimpleResponse) {
                // The dialog is closed here, before updateUserInfo starts, so the follow-up
                // request runs without a visible progress dialog.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (dataSimpleResponse != null) {

                    if ("0".equals(dataSimpleResponse.getCode())) {
                        if (dataSimpleResponse.getData() != null) {
                            updateUserInfo(null, dataSimpleResponse.getData().getFile_url());
                            // The local crop is deleted only after a successful upload; any
                            // failure leaves it in the cache directory.
                            if (file.exists()) file.delete();

                        } else {
                            TubeToast.show(getString(R.string.image_upload_failed));
                        }
                    } else {
                        ErrorCodeToaster.show(ProfileActivity.this.getActivity(), dataSimpleResponse.getCode(), dataSimpleResponse.getDesc());
                    }
                } else {
                    ErrorCodeToaster.show(ProfileActivity.this.getActivity());
                }
            }

        });
    }


    /**
     * Sends only the non-empty fields, so a nickname change omits head_img_url and an avatar
     * change omits nick_name; if both are empty the request carries only method and client_type.
     */
    void updateUserInfo(String nick_name, String head_img_url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "user.info.update");
        if (!TextUtils.isEmpty(nick_name))
            params.put("nick_name", nick_name);
        if (!TextUtils.isEmpty(head_img_url)) {
            params.put("head_img_url", head_img_url);
        }
        params.put("client_type", "1");
        ApiClient.post(this.getActivity(), params, "", new ResponseCallback<Object>() {
            @Override
            public void callBackWhenFail(String errorMsg) {
                progressDialog.dismiss();
                TubeToast.show(errorMsg);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<Object> dataSimpleResponse) {
                progressDialog.dismiss();
                // Success is judged by isSuccess() here; only the fields that were sent are
                // written back to PrinterPreferences before redrawing.
                if (dataSimpleResponse.isSuccess()) {

                    if (!TextUtils.isEmpty(nick_name))
                        PrinterPreferences.setNickname(nick_name);
                    if (!TextUtils.isEmpty(head_img_url))
                        PrinterPreferences.setHeadImgUrl(head_img_url);
                    updateView();

                } else {
                    ErrorCodeToaster.show(ProfileActivity.this.getActivity(), dataSimpleResponse.getCode(), dataSimpleResponse.getDesc());
                }
            }

        });
    }

    /**
     * Redraws every profile field from PrinterPreferences, showing whatever getUserInfo or
     * updateUserInfo last stored there.
     */
    private void updateView() {

        tvAccount.setText(PrinterPreferences.getUserName());
        tvNickname.setText(PrinterPreferences.getNickname());
        tvUpdatePassword.setText(PrinterPreferences.getIsPassword() == 0 ? R.string.set_password : R.string.change_password);
        // The placeholder depends on the theme: AppTheme and WireMarkMachineTheme use
        // ic_default_head, and any other theme uses ic_launcher_2.
        int placeholder = PrinterPreferences.getTheme() == R.style.AppTheme
                || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme ?
                R.mipmap.ic_default_head : R.mipmap.ic_launcher_2;

        // A stored value containing "https" anywhere is loaded as a full URL; otherwise it is
        // treated as relative and prefixed with ApiClient.fileUrl, e.g. "/head/1.png" becomes
        // fileUrl + "/head/1.png".
        if (PrinterPreferences.getHeadImgUrl().contains("https")) {
            ImageLoader.show(getActivity(), PrinterPreferences.getHeadImgUrl(), placeholder, ivCenterImageHead);
        } else {
            ImageLoader.show(getActivity(), ApiClient.fileUrl + PrinterPreferences.getHeadImgUrl(), placeholder, ivCenterImageHead);
        }

    }
}
