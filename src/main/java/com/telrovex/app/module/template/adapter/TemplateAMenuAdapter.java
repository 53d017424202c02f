/*
 * Shows top-level template classifications in a RecyclerView, each row with its name and a marker
 * icon that is visible only for positions held in positionSet. Data is appended through
 * addDataList, and taps and long presses go to a registered listener with the row's current
 * position.
 */
package com.telrovex.app.module.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.template.bean.TemplateClassificationGet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TemplateAMenuAdapter extends RecyclerView.Adapter<TemplateAMenuAdapter.ViewHolder> {
    private Context mContext;
    private List<TemplateClassificationGet.DataBean> dataList = new ArrayList<>();


    /**
     * Positions whose marker is shown; callers edit this set directly and must refresh the adapter
     * for the change to appear.
     */
    public HashSet<Integer> positionSet = new HashSet<>();

    /**
     * item 的监听事件
     */
    private OnItemClikListener mOnItemClikListener;

    public TemplateAMenuAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Appends without notifying the RecyclerView, so the caller must trigger a refresh afterwards.
     */
    public void addDataList(TemplateClassificationGet.DataBean data) {
        this.dataList.add(data);
    }

    public void addDataList(List<TemplateClassificationGet.DataBean> datas) {
        this.dataList.addAll(datas);
    }

    public List<TemplateClassificationGet.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(TemplateAMenuAdapter.ViewHolder holder, final int position) {

        TemplateClassificationGet.DataBean data = dataList.get(position);
        holder.tvMenuName.setText(data.getClassification_name());

        if (positionSet.contains(position)) {
            holder.ivMenuSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so row text does not shift when
            // the selection changes.
            holder.ivMenuSelect.setVisibility(View.INVISIBLE);
        }

        // Listeners are attached only if one is registered at bind time, so setItemClikListener
        // must be called before rows are bound.
        if (mOnItemClikListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured from the bind
                    // argument, so it stays correct after rows move.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, layoutPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed, so releasing it also fires
                    // the click listener and both callbacks run.
                    return false;
                }
            });
        }
    }

    @Override
    public TemplateAMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.listview_item_template_a_menu, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMenuName;
        private ImageView ivMenuSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMenuName = (TextView) itemView.findViewById(R.id.tv_menu_name);
            ivMenuSelect = (ImageView) itemView.findViewById(R.id.iv_menu_select);
        }

    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View v, int position);
        void onItemLongClik(View v, int position);
    }
}
