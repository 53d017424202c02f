/*
 * Shows each grid item in one ImageView. Integer items are set as drawable resources, and anything
 * else is turned into a string and loaded through ImageLoader's cache.
 */
package com.telrovex.app.module.edit2.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.util.ImageLoader;

/**
 * Material grid: an item is either a bundled drawable id (Integer) or a full image URL (String).
 */
public class ImageYYAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ImageYYAdapter(Context context) {
        super(R.layout.listview_item_image_yy);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView imageView = helper.getView(R.id.iv_image_yy_item);
        // Every non-Integer item, null included, takes the URL path through String.valueOf, so
        // null becomes the text "null".
        if (item instanceof Integer) {
            imageView.setImageResource((Integer) item);
        } else {
            ImageLoader.showCache(mContext, String.valueOf(item), imageView);
        }
    }
}
