/*
 * Shows a hardware instruction image for the current machine. On first data load, the stored
 * machine id is parsed as an integer and passed to refreshData. refreshData posts a video.get
 * request with v_type 1. From a successful, non-empty reply, it loads the first item's picture
 * URL, prefixed with ApiClient.fileUrl. loadLargeImage downloads that file with Glide, reads its
 * size without decoding pixels, and picks a zoom mode for the image view: tall images use center
 * crop, others the custom minimum scale.
 */
package com.telrovex.app.module.my.fragment;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.telrovex.app.base.BaseFragment;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.module.my.bean.GetVideo;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;

import h.k.c.log.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class HardwareInstructionsFragment extends BaseFragment {
    @BindView(R.id.iv_img)
    SubsamplingScaleImageView ivImg;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_hardware_instructions;
    }

    @Override
    protected void initData() {
        // Integer.valueOf throws NumberFormatException if the stored id is not a decimal integer.
        refreshData(Integer.valueOf(PrinterPreferences.getMachineId()));
    }

    @Override
    protected void initViews() {
        Logger2.info("test", "HardwareInstructionsFragment");
    }

    private void loadLargeImage(String url, SubsamplingScaleImageView imageView) {
        // Zoom is enabled up to 15x before any image arrives. The custom minimum scale keeps the
        // image from being stretched to fill the view.
        imageView.setQuickScaleEnabled(true);
        imageView.setMaxScale(15.0f); // 设置最大缩放值
        imageView.setZoomEnabled(true); // 允许缩放
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM); // 确保不自动拉伸

        // downloadOnly yields a local File rather than a bitmap. The view then decodes that file
        // itself in tiles, so large images do not have to be held in memory at once.
        Glide.with(getActivity())
                .downloadOnly()
                .load(url)
                .apply(new RequestOptions())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding with inJustDecodeBounds fills outWidth and outHeight without
                        // allocating the bitmap.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        options.inJustDecodeBounds = false;
                        int screenHeight = 0;
                        int screenWidth = 0;
                        WindowManager wm = ContextCompat.getSystemService(getActivity(),WindowManager.class);
                        // If there is no WindowManager or display, both screen sizes stay 0. The
                        // height test then always passes, and only the ratio decides.
                        if (wm != null && wm.getDefaultDisplay() != null) {
                            screenWidth = wm.getDefaultDisplay().getWidth();
                            screenHeight = wm.getDefaultDisplay().getHeight();
                        }

                        // 当图片尺寸太大时，动态调整缩放策略
                        if (height >= screenHeight && (height / width) >= 3) {
                            // 长图模式，宽度自适应
                            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            // The view starts at scale 0.5, at source point (0, 0), with
                            // orientation 0.
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0.5f, new PointF(0, 0), 0));
                        } else {
                            // 普通模式
                            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                            // Double tap zooms in on the tapped point at once, without animation.
                            imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                        }
                    }
                });
    }

    public void refreshData(int machineId) {
        // The placeholder background stays visible until the image is set.
        ivImg.setBackgroundResource(R.drawable.bg_template_placeholder);
        HashMap<String, String> map = new HashMap<>();
        map.put("machine_id", machineId + "");
        //机种id
        map.put("method", "video.get");
        map.put("v_type", "1");//视频类型 1图文教程
        ApiClient.post(getActivity(), map, "", new ResponseCallback<List<GetVideo.DataBean>>() {
            @Override
            public void callBackWhenFail(String message) {
                // A callback arriving after the fragment has left its activity shows nothing.
                if (getActivity() != null)
                    TubeToast.show(message);
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<GetVideo.DataBean>> response) {
                // The reply is dropped if the fragment is no longer attached, so no image is
                // loaded into a detached view.
                if (getActivity() == null)
                    return;
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Only the first returned entry is used.
                        loadLargeImage(ApiClient.fileUrl + response.getData().get(0).getPic_url(), ivImg);
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), response.getCode(), response.getDesc());
                }
            }
        });
    }

}
