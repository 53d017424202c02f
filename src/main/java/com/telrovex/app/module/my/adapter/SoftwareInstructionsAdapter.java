/*
 * Lists video titles in a RecyclerView and reports taps and long presses through
 * OnItemClikListener. Rows come from dataList, which callers fill with addDataList and can read
 * back with getDataList. Each bound row shows its DataBean's video title. Click handlers are
 * attached at bind time only if a listener was already registered through setItemClikListener.
 */
package com.telrovex.app.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.my.bean.GetVideo;
import com.telrovex.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftwareInstructionsAdapter extends RecyclerView.Adapter<SoftwareInstructionsAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;
    private final int imgWidth;
    private List<GetVideo.DataBean> dataList = new ArrayList<>();
    public SoftwareInstructionsAdapter(Context context) {
        this.mContext = context;

        // Converts 154 dp to pixels for this context's screen density, once, at construction.
        imgWidth = DensityUtils.dip2px(context, 154);
    }

    //添加数据
    public void addDataList(GetVideo.DataBean dataListbean) {
        // Only appends to the list and does not notify the adapter, so the caller must trigger a
        // refresh (for example notifyDataSetChanged) before the new row appears.
        dataList.add(dataListbean);
    }
    public void addDataList(List<GetVideo.DataBean> dListbean) {
        dataList.addAll(dListbean);
    }

    //获取数据
    public List<GetVideo.DataBean> getDataList() {
        // Returns the backing list itself, not a copy, so changes made through it change what the
        // adapter shows.
        return dataList;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetVideo.DataBean dataBean = dataList.get(position);
        holder.tvTitle.setText(dataBean.getVideo_title());

        // Rows bound before setItemClikListener is called get no click handlers until they are
        // bound again.
        if (mOnItemClikListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bind-time argument,
                    // which can be stale after items move.
                    int position = holder.getLayoutPosition(); //获取当前postion
                    mOnItemClikListener.onItemClik(holder.itemView, position); //响应点击事件
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition(); //获取当前postion
                    mOnItemClikListener.onItemLongClik(holder.itemView, position); //响应长按事件

                    // Returning false leaves the long press unconsumed, so the platform may also
                    // deliver an ordinary click afterwards.
                    return false;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_software_instructions, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
        }
    }

    public interface OnItemClikListener {
        void onItemClik(View itemView, int position);
        void onItemLongClik(View itemView, int position);
    }

    public void setItemClikListener(OnItemClikListener on) {
        this.mOnItemClikListener = on;
    }
}
