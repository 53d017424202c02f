/*
 * Shows a list of image paths as thumbnails and opens a full-screen viewer when one is tapped.
 * BaseQuickAdapter calls convert once per bound row. The row's path is appended to
 * ApiClient.fileUrl, and that single address is used for both the thumbnail and the viewer.
 */
package com.telrovex.app.module.my.adapter;

import android.view.View;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;

import java.util.List;

public class RequestImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public RequestImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        ImageLoader.show(mContext, ApiClient.fileUrl + item,imageView);
        // The listener is set again on every bind because row views are recycled. It captures this
        // row's item, so a tap opens the image now shown in the row, not one from an earlier
        // binding.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item != null){
                    new XPopup.Builder(mContext)
                                    .asImageViewer(imageView,ApiClient.fileUrl + item,new SmartGlideImageLoader()).show();
                }

            }
        });
    }
}
