/*
 * Opens a single-image picker for an activity after camera and media-read permissions are granted.
 * takePhoto requests the permissions through PermissionHelper, and only when all of them are
 * granted starts the picture selector set up for exactly one image with a camera entry. The chosen
 * image comes back through the activity's result callback under the given request code.
 */
package com.telrovex.app.util;

import android.app.Activity;

import com.atuding.zhongxingprint.R;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.telrovex.app.permission.PermissionHelper;

import java.util.List;

public class PhotoPicker {
    public  void takePhoto(Activity activity, int requestCode) {
        PermissionHelper.requestCameraAndReadMediaPermission(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant opens nothing, so the caller receives no result for that request
                // code.
                if (allGranted) {
                    // Minimum and maximum of one together with SINGLE mode mean a completed pick
                    // returns exactly one image.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_QQ_style)// 主题样式设置
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true) // 图片列表点击 缩放效果
                            .compress(true)// 是否压缩
                            .glideOverride(200, 200)// 列表图片加载宽高
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .forResult(requestCode);
                }
            }
        });
    }

}
