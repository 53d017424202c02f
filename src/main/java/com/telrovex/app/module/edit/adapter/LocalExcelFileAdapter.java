/*
 * Lists local Excel files by name in the same row layout as the server list, reporting taps and
 * long taps as adapter positions. The owner fills the list and looks up the tapped FileBean, with
 * its path, through getDataList.
 */
package com.telrovex.app.module.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/** Excel files found on the device, by name. */
public class LocalExcelFileAdapter extends RecyclerView.Adapter<LocalExcelFileAdapter.ViewHolder> {
    /**
     * Filled only through addDataList. Nothing in this adapter removes entries.
     */
    private final List<FileBean> dataList = new ArrayList<>();
    private final Context mContext;
    private OnItemClikListener mOnItemClikListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvFileName;

        ViewHolder(View root) {
            super(root);
            tvFileName = root.findViewById(R.id.tv_file_name);
            // The shared layout carries a delete button. It is hidden once when the holder is
            // created, and since no bind shows it again, it stays hidden for every row.
            root.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        }
    }

    public LocalExcelFileAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends without notifying, so the caller must call a notify method before the new rows
     * appear.
     */
    public void addDataList(List<FileBean> data) {
        dataList.addAll(data);
    }

    /**
     * The live list, so a position from the click listener indexes straight into it to get the
     * file's path.
     */
    public List<FileBean> getDataList() {
        return dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listview_item_excel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvFileName.setText(dataList.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClikListener != null) {
                // Read at tap time, so the index matches the row's current place in the list.
                mOnItemClikListener.onItemClik(holder.itemView, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClikListener != null) {
                mOnItemClikListener.onItemLongClik(holder.itemView, holder.getLayoutPosition());
            }
            // Not consuming the long press lets the ordinary click follow when the finger lifts.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClikListener {
        void onItemClik(View v, int position);

        void onItemLongClik(View v, int position);
    }

    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }
}
