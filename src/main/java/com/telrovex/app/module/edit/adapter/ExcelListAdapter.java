/*
 * Lists server Excel file names from a local copy that the owner fills. The signed-in state is
 * read from PrinterPreferences on every count and bind, so the row count and row contents follow
 * it. Row clicks, long clicks and delete taps go to listeners as adapter positions. Sign-in taps
 * go to a separate listener.
 */
package com.telrovex.app.module.edit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.bean.GetExcelList;
import com.telrovex.app.util.PrinterPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's Excel files on the server; delete buttons show in manage mode. Signed out, the list
 * holds a single row that opens the sign-in screen.
 */
public class ExcelListAdapter extends RecyclerView.Adapter<ExcelListAdapter.ViewHolder> {
    /**
     * Filled only through addDataList. It is kept, but not shown, while signed out.
     */
    private final List<GetExcelList.DataBean> dataList = new ArrayList<>();
    private final Context mContext;
    private final OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemClikListener mOnItemClikListener;
    private OnBtnLoginClickListener loginClickListener;
    private boolean isManage;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvFileName;
        private final Button btnDelete;

        ViewHolder(View root) {
            super(root);
            btnDelete = root.findViewById(R.id.btn_delete);
            tvFileName = root.findViewById(R.id.tv_file_name);
        }
    }

    public ExcelListAdapter(Context mContext, OnItemDeleteClickListener onItemDeleteClickListener) {
        this.mContext = mContext;
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    /**
     * Appends without notifying. The caller must call a notify method afterwards, or the
     * RecyclerView keeps its old row count.
     */
    public void addDataList(List<GetExcelList.DataBean> data) {
        dataList.addAll(data);
    }

    /**
     * Returns the live list, so a caller can read or remove the entry behind a reported position.
     * Any change still needs a notify call.
     */
    public List<GetExcelList.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Rebinds every row so onBindViewHolder can reapply the delete button's visibility.
     */
    public void setManage(boolean manage) {
        isManage = manage;
        notifyDataSetChanged();
    }

    /**
     * Read again on each call. When the user signs in or out, the owner must notify the adapter so
     * getItemCount and the rows are recomputed.
     */
    private boolean signedOut() {
        return TextUtils.isEmpty(PrinterPreferences.getUserId());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listview_item_excel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The signed-out single row ignores dataList completely, so no index into it can go out of
        // range. It shows the sign-in text and hides the delete button.
        if (signedOut()) {
            holder.tvFileName.setText(R.string.login);
            holder.btnDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (loginClickListener != null) {
                    loginClickListener.OnBtnLoginClickListener();
                }
            });
            return;
        }
        holder.tvFileName.setText(dataList.get(position).getExcel_name());
        // The delete button shows only in manage mode. It is reset on every bind because holders
        // are recycled between rows.
        holder.btnDelete.setVisibility(isManage ? View.VISIBLE : View.GONE);
        holder.btnDelete.setOnClickListener(v -> {
            if (onItemDeleteClickListener != null) {
                // The position is read when the tap happens rather than captured at bind time.
                // That way a row that has moved since binding reports its current index.
                onItemDeleteClickListener.onItemDeleteClickListener(holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClikListener != null) {
                mOnItemClikListener.onItemClik(holder.itemView, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClikListener != null) {
                mOnItemClikListener.onItemLongClik(holder.itemView, holder.getLayoutPosition());
            }
            // Returning false leaves the long press unconsumed, so lifting the finger can also
            // deliver the ordinary click.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // For example, signed out with five files loaded gives 1 row, and signed in with an empty
        // list gives 0 rows.
        return signedOut() ? 1 : dataList.size();
    }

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

    public interface OnBtnLoginClickListener {
        void OnBtnLoginClickListener();
    }

    public void setLoginClikListener(OnBtnLoginClickListener listener) {
        this.loginClickListener = listener;
    }
}
