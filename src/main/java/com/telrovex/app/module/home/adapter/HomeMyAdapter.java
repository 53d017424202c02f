/*
 * Shows template cards in which position 0 is always drawn as a fixed new-template tile. Every
 * other card shows a preview sized to its template's aspect ratio, decoded from base64 for local
 * templates or loaded from ApiClient.fileUrl otherwise. The list only grows through addDataList,
 * and no method here calls notify, so callers must refresh the adapter themselves. Clicks and long
 * clicks forward the holder's current layout position to one optional listener.
 */
package com.telrovex.app.module.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;

import java.util.ArrayList;
import java.util.List;

public class HomeMyAdapter extends RecyclerView.Adapter<HomeMyAdapter.ViewHolder> {
    /**
     * getDataList returns this same list, so a caller's edits change what is bound.
     */
    private List<TemplateGet.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Card width of 154dp converted to pixels once, then shared by every bind.
     */
    private final int imgWidth;

    public HomeMyAdapter(Context mContext) {
        this.mContext = mContext;
        this.imgWidth = DensityUtils.dip2px(mContext,154);
    }

    /**
     * Appends only; the caller still has to notify the adapter.
     */
    public void addDataList(TemplateGet.DataBean dataBean) {
        dataList.add(dataBean);
    }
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

        // Position 0 ignores the bean's image and local flag. Its label at the end of the method
        // still comes from that bean.
        if(i==0){
            holder.vLin.setVisibility(View.GONE);
            holder.rlBottom.setVisibility(View.GONE);
            holder.tvNewlyBuildText.setVisibility(View.VISIBLE);
            holder.ivHomeMyItemImg.setImageResource(R.mipmap.ic_newly_build);
            // The layout params object is changed in place with a fixed 70dp height, so a recycled
            // holder carries whatever size was set last until the next bind overwrites it.
            ViewGroup.LayoutParams layoutParams = holder.ivHomeMyItemImg.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height =DensityUtils.dip2px(mContext,70);
            Glide.with(mContext).load(R.mipmap.ic_newly_build).into(holder.ivHomeMyItemImg);
        }else{
            holder.vLin.setVisibility(View.VISIBLE);
            holder.rlBottom.setVisibility(View.VISIBLE);
            holder.tvNewlyBuildText.setVisibility(View.GONE);
            // Local templates show the not-in-cloud icon; all others show the cloud icon.
            if (bean.isLocal()){
                holder.ivCloudImg.setImageResource(R.mipmap.ic_cloud_false);
            }else{
                holder.ivCloudImg.setImageResource(R.mipmap.ic_cloud_true);
            }

            ViewGroup.LayoutParams layoutParams = holder.ivHomeMyItemImg.getLayoutParams();
            layoutParams.width = imgWidth;
            // Height = imgWidth / width * height. For example, imgWidth 462 with a 40*30 template
            // gives 462 / 40 * 30 = 346.5, truncated to 346. If either value is empty, the height
            // left by the previous bind stays, and a non-numeric value throws
            // NumberFormatException.
            if(!TextUtils.isEmpty(bean.getWidth()) && !TextUtils.isEmpty(bean.getHeight())){
                layoutParams.height = (int) (imgWidth / Double.valueOf(bean.getWidth())  * Double.valueOf(bean.getHeight()));
            }
            if (bean.isLocal()){
                // The base64 preview is decoded again on every bind.
                Bitmap bitmap = BitmapUtils2.base64ToBitmap(bean.getBase64());
                holder.ivHomeMyItemImg.setImageBitmap(bitmap);
            }else{
                ImageLoader.show(mContext, ApiClient.fileUrl+bean.getPreview_image(),
                        holder.ivHomeMyItemImg,layoutParams.width,layoutParams.height);
            }
        }
        // For example, name "Tag" with width "40" and height "30" gives "Tag(40*30)". A null field
        // prints as "null".
        holder.tvLabelName.setText(bean.getTemplate_name()+"("+bean.getWidth()+"*"+bean.getHeight()+")");

        // Listeners are attached only when one is set before the bind. Rows already bound before
        // setItemClikListener get no handlers until they are bound again.
        if (mOnItemClikListener!=null){  //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects any moves since the bind.
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView,position);
                    // Returning false leaves the long press unconsumed, so releasing the touch can
                    // also fire the click listener.
                    return false;
                }
            });
        }
    }

    /**
     * Inner, non-static class that looks up the shared card layout's views once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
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
    private OnItemClikListener mOnItemClikListener;
    /**
     * Receives the item view and its layout position for taps and long presses.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
        void onItemLongClik(View view, int pos);
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }
}
