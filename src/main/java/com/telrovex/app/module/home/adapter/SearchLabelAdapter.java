/*
 * Binds a RecyclerView of label templates, each row showing a preview image scaled from the
 * template's own width and height, a cloud icon for local or remote origin, and a
 * "name(width*height)" caption. Callers fill the row list through addDataList, and
 * onCreateViewHolder inflates listview_item_home_my into a ViewHolder that caches the row's views.
 * onBindViewHolder then fills each row from that list. An optional listener, which must be set
 * before rows bind, gets click and long-press positions.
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
import com.telrovex.app.util.BitmapUtils2;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.module.home.bean.TemplateGet;

import java.util.ArrayList;
import java.util.List;

public class SearchLabelAdapter extends RecyclerView.Adapter<SearchLabelAdapter.ViewHolder> {

    /**
     * Rows owned by this adapter; the add methods, getDataList and getItemCount all work on this
     * one list.
     */
    private List<TemplateGet.DataBean> dataList;
    private Context mContext;
    /**
     * Preview width in pixels, 154 dp converted once in the constructor; each row's preview height
     * is scaled from it.
     */
    private final int imgWidth;
    private OnItemClikListener mOnItemClikListener;    //自定义item的点击事件监听接口
    /**
     * When 1, the cloud icon is hidden on each bound row.
     */
    int search_label_type=0;

    public SearchLabelAdapter(Context context, int search_label_type) {
        this.dataList = new ArrayList<>();
        this.mContext = context;
        this.search_label_type = search_label_type;
        imgWidth = DensityUtils.dip2px(mContext, 154.0F);
    }

    /**
     * Neither add method notifies the RecyclerView, so the caller has to signal the change, for
     * example with notifyDataSetChanged, before new rows appear.
     */
    public void addDataList(TemplateGet.DataBean templateGet) {
        dataList.add(templateGet);
    }


    public void addDataList(List<TemplateGet.DataBean> templateGets) {
        dataList.addAll(templateGets);
    }


    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows.
     */
    public List<TemplateGet.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TemplateGet.DataBean templateBean = dataList.get(position);

        ViewHolder itemHolder = holder;
        // A recycled holder may have shown any row, so these three views are reset on every bind.
        itemHolder.vLin.setVisibility(View.VISIBLE);
        itemHolder.rlBottom.setVisibility(View.VISIBLE);
        itemHolder.tvNewlyBuildText.setVisibility(View.GONE);

        ViewGroup.LayoutParams templateImgParams = itemHolder.ivHomeMyItemImg.getLayoutParams();
        templateImgParams.width = imgWidth;

        // The height keeps the template's aspect ratio: with imgWidth 462 px and a 40 by 30
        // template, 462 / 40 * 30 = 346.5, cast to 346. A non-numeric size throws
        // NumberFormatException, and if either size is empty the height stays at whatever the
        // params already hold.
        if (!TextUtils.isEmpty(templateBean.getWidth()) && !TextUtils.isEmpty(templateBean.getHeight())) {
            double imgHeight = imgWidth / Double.valueOf(templateBean.getWidth()) * Double.valueOf(templateBean.getHeight());
            templateImgParams.height = (int) imgHeight;
        }

        if (search_label_type == 1) {
            itemHolder.ivCloudImg.setVisibility(View.GONE);
        }

        if (templateBean.isLocal()) {
            itemHolder.ivCloudImg.setImageResource(R.mipmap.ic_cloud_false);
            itemHolder.ivHomeMyItemImg.setImageBitmap(BitmapUtils2.base64ToBitmap(templateBean.getBase64()));
        } else {
            // Remote previews load from ApiClient.fileUrl plus the preview path, at the width and
            // height just set on the params.
            ImageLoader.show(mContext, ApiClient.fileUrl + templateBean.getPreview_image(), itemHolder.ivHomeMyItemImg, templateImgParams.width, templateImgParams.height);
            itemHolder.ivCloudImg.setImageResource(R.mipmap.ic_cloud_true);
        }

        // A template named Box sized 40 by 30 shows as Box(40*30).
        itemHolder.tvLabelName.setText(templateBean.getTemplate_name() + "(" + templateBean.getWidth() + "*" + templateBean.getHeight() + ")");


        //如果设置了回调，则设置点击事件
        if (mOnItemClikListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after rows above it move.
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView, position);
                    // Returning true consumes the long press, so no normal click follows.
                    return true;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_home_my, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View vLin;
        private LinearLayout rlBottom;
        private TextView tvNewlyBuildText;
        private ImageView ivHomeMyItemImg;
        private ImageView ivCloudImg;
        private TextView tvLabelName;

        public ViewHolder(View inflate) {
            super(inflate);
            vLin = inflate.findViewById(R.id.v_lin);
            rlBottom = inflate.findViewById(R.id.rl_bottom);
            tvNewlyBuildText = inflate.findViewById(R.id.tv_newly_build_text);
            ivHomeMyItemImg = inflate.findViewById(R.id.iv_home_my_item_img);
            ivCloudImg = inflate.findViewById(R.id.iv_cloud_img);
            tvLabelName = inflate.findViewById(R.id.tv_label_name);

        }
    }


    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);

        void onItemLongClik(View view, int position);
    }
}
