/*
 * Shows background choices as image thumbnails. One name is loaded from a local drawable by name.
 * Any other name is appended to a photo base URL and loaded through the image cache. Each
 * thumbnail is then forced to a fixed aspect ratio.
 */
package com.telrovex.app.module.tubeprinter.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.ImageLoader;

public class BackgroundYYAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;
    public BackgroundYYAdapter(Context context) {
        super(R.layout.listview_item_image_yy);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        ImageView backImage = helper.getView(R.id.iv_image_yy_item);

        // Comparing from the constant means a null item does not throw here; it falls through to
        // the URL branch.
        if ("yy_bg_null".equals(s)) {
            backImage.setImageResource(PrinterHelper.getResourceDrawableId(context, s));
        } else {
            // The item is concatenated directly onto the base URL, so any separator has to be in
            // one of the two strings.
            String imgUrl = ApiClient.httpsUrlPhoto + s;
            ImageLoader.showCache(backImage.getContext(), imgUrl, backImage);
        }
        /**
         * 因为这里使用的是 ConstraintLayout 在代码 里面要想完成长宽比，我们需要使用下面的代码
         */
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        // With one dimension constrained to 0dp, a width of 360 gives a height of 360 × 109 / 180
        // = 218.
        params.dimensionRatio = "180:109";
        backImage.setLayoutParams(params);
    }
}
