/*
 * Shows recommended template cards using the same item layout as the user's own cards. Here the
 * new-template text and cloud icon are always hidden, and every preview is fetched from
 * ApiClient.fileUrl. The card height follows each template's width-to-height ratio at a fixed
 * 154dp width. Data only grows through addDataList without a notify call, and taps are forwarded
 * by the holder's current position to one optional listener.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder> {
    /**
     * Returned as-is by getDataList, so outside edits change the bound rows.
     */
    private List<TemplateGet.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private final int imgWidth;

    public HomeRecommendAdapter(Context mContext) {
        this.mContext = mContext;
        // 154dp converted to pixels, used as the width of every card image.
        this.imgWidth = DensityUtils.dip2px(mContext,154);
    }

    public void addDataList(TemplateGet.DataBean dataBean) {
        dataList.add(dataBean);
    }
    /**
     * Appends every element of the given list; the caller must notify the adapter afterwards.
     */
    public void addDataList(List<TemplateGet.DataBean> dataList) {
        this.dataList.addAll(dataList);
    }

    public List<TemplateGet.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_home_my, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        TemplateGet.DataBean bean = dataList.get(i);

        // Visibility is set again on every bind, because the shared layout also serves as the
        // new-template tile in the other adapter.
        holder.vLin.setVisibility(View.VISIBLE);
        holder.rlBottom.setVisibility(View.VISIBLE);
        holder.tvNewlyBuildText.setVisibility(View.GONE);
        holder.ivCloudImg.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = holder.ivHomeMyItemImg.getLayoutParams();
        layoutParams.width = imgWidth;
        // Height = imgWidth / width * height. For example, imgWidth 462 with 50*25 gives 231.
        // Empty sizes keep the last height set on this recycled holder, and non-numeric sizes
        // throw NumberFormatException.
        if(!TextUtils.isEmpty(bean.getWidth()) && !TextUtils.isEmpty(bean.getHeight())){
            layoutParams.height = (int) (imgWidth / Double.valueOf(bean.getWidth())  * Double.valueOf(bean.getHeight()));
        }
        // Requests the image at the computed card size.
        ImageLoader.show(mContext, ApiClient.fileUrl+bean.getPreview_image(),
                holder.ivHomeMyItemImg,layoutParams.width,layoutParams.height);

        // Label is the name followed by "(width*height)"; missing fields print as "null".
        holder.tvLabelName.setText(bean.getTemplate_name()+"("+bean.getWidth()+"*"+bean.getHeight()+")");

        // Handlers exist only if the listener was set before this bind.
        if (mOnItemClikListener!=null){  //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when tapped, so the position tracks later moves.
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView,position);
                    // Not consuming the long press lets the click listener fire too when the touch
                    // ends.
                    return false;
                }
            });
        }
    }

    /**
     * Static holder that caches the shared card layout's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private View vLin;
        private LinearLayout rlBottom;
        private TextView tvNewlyBuildText,tvLabelName;
        private ImageView ivHomeMyItemImg,ivCloudImg;
        public ViewHolder(View view) {
            super(view);
            vLin = view.findViewById(R.id.v_lin);
            rlBottom = view.findViewById(R.id.rl_bottom);
            tvNewlyBuildText = view.findViewById(R.id.tv_newly_build_text);
            ivHomeMyItemImg = view.findViewById(R.id.iv_home_my_item_img);
            ivCloudImg = view.findViewById(R.id.iv_cloud_img);
            tvLabelName = view.findViewById(R.id.tv_label_name);
        }
    }

    /*************************添加点击事件*******************************/
    private HomeRecommendAdapter.OnItemClikListener mOnItemClikListener;
    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
        void onItemLongClik(View view, int pos);
    }

    /**
     * Replaces any earlier listener; it only affects rows bound afterwards.
     */
    public void setItemClikListener(HomeRecommendAdapter.OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }
}
