/*
 * Feeds PosterDataBean items to a banner: it creates one full-size, centre-cropped ImageView per
 * page and loads each poster from ApiClient.fileUrl followed by the bean's image path. The
 * placeholder and error image passed to ImageLoader depend on the saved theme.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.home.bean.PosterDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<PosterDataBean, HomeBannerAdapter.BannerViewHolder> {

    Context mContext;

    public HomeBannerAdapter(Context context, List<PosterDataBean> data) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(data);
        this.mContext=context;
    }

    /**
     * The two -1 arguments equal ViewGroup.LayoutParams.MATCH_PARENT, used for both width and
     * height.
     */
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, PosterDataBean data, int position, int size) {
        // The round launcher icon is kept only for AppTheme and WireMarkMachineTheme. Any other
        // saved theme switches to ic_launcher_2, which is passed as both the loading and the
        // failure image.
        int image = R.mipmap.ic_launcher_round;
        int theme = PrinterPreferences.getTheme();
        if(theme!=R.style.AppTheme && theme!=R.style.WireMarkMachineTheme){
            image=R.mipmap.ic_launcher_2;
        }
        //绑定数据
        ImageLoader.show(mContext, ApiClient.fileUrl+data.getPoster_image(), holder.imageView,
                holder.imageView.getWidth(),holder.imageView.getHeight(),image,image);
    }

    /**
     * Holds the page's ImageView directly, because the item view itself is the image.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
