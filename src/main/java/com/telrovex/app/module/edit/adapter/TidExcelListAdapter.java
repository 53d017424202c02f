/*
 * Shows a list of files by name, each row with a delete button. Files are appended through
 * addDataList, which does not notify, so the caller must refresh the view after adding. The delete
 * listener comes from the constructor and the click listener from setItemClikListener. Both are
 * attached when a row is bound and report the row's layout position read at the moment of the tap.
 */
package com.telrovex.app.module.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TidExcelListAdapter extends RecyclerView.Adapter<TidExcelListAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter; getDataList exposes it directly, so changes made through
     * it alter what the list shows.
     */
    private List<File> dataList = new ArrayList<>();
    private Context mContext;
    OnItemDeleteClickListener onItemDeleteClickListener;

    //关联onCreateViewHolder里的itemView
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFileName;
        private Button btnDelete;

        public ViewHolder(View root) {
            super(root);
            this.btnDelete = root.findViewById(R.id.btn_delete);
            this.tvFileName = root.findViewById(R.id.tv_file_name);
        }
    }

    //接口
    private OnItemClikListener mOnItemClikListener;

    public TidExcelListAdapter(Context mContext, OnItemDeleteClickListener onItemDeleteClickListener) {
        super();
        this.mContext = mContext;
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }
    /**
     * Appends without any notify call; pair it with notifyItemInserted or notifyDataSetChanged.
     */
    public void addDataList(File data){
        dataList.add(data);
    }
    public void addDataList(List<File> data){
        dataList.addAll(data);
    }

    public List<File> getDataList() {
        return dataList;
    }

    //创建viewHolder
    @Override
    public TidExcelListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个布局,关联布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_excel_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(
            ViewHolder holder, final int position) {
        holder.tvFileName.setText(dataList.get(position).getName());
        // Listeners are attached only when set before this row binds, so setting one later affects
        // only rows bound afterwards.
        if (mOnItemClikListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so it reflects moves since binding;
                    // the bound position parameter is shadowed here.
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so releasing the finger
                    // can also fire the click listener.
                    return false;
                }
            });
        }
        if (onItemDeleteClickListener != null) {
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is reported; removing the file from dataList and notifying
                    // the adapter is left to the listener.
                    int position = holder.getLayoutPosition();
                    onItemDeleteClickListener.onItemDeleteClickListener(position);
                }
            });
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //设置自定义监听事件的接口
    public interface OnItemClikListener {
        void onItemClik(View v, int position);

        void onItemLongClik(View v, int position);
    }

    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClickListener(int position);
    }

}
