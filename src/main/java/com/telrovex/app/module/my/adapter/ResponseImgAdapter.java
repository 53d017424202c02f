/*
 * Binds each image path string to a thumbnail in a list row and opens an XPopup image viewer,
 * anchored to the tapped view, on click. Both the thumbnail and the viewer load from
 * ApiClient.fileUrl followed by the row's path.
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

public class ResponseImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ResponseImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        ImageLoader.show(mContext, ApiClient.fileUrl + item,imageView);
        // Reassigned on each convert call since recycled rows keep old listeners. The closure
        // holds the current item, so the viewer always matches the row's current image.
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
