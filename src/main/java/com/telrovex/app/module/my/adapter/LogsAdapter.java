package com.telrovex.app.module.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;

import h.k.c.log.Logger2;

import java.util.List;
import java.util.Map;

/**
 * Lists log entries, each a map whose "count" and "name" values are shown as text.
 */
public class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.ViewHolder> {
    private static final String TAG = "LogsAdapter";
    private List<Map<String,Object>> mDataSet;
    private OnItemClickListener onItemClickListener;

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View vItem;
        private final TextView itemId;
        private final TextView itemName;

        public ViewHolder(View v) {
            super(v);
            // TAG is the outer class's static field, which a static nested class is allowed to
            // read.
            Logger2.d(TAG, "ViewHolder ... ");
            // Define click listener for the ViewHolder's View.
            vItem = v;
            // This listener only logs, and onBindViewHolder replaces it on every bind.
            vItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.d(TAG,"Element " + getAdapterPosition() + " clicked.");
                }
            });

            itemId = v.findViewById(R.id.log_list_item_id);
            itemName = v.findViewById(R.id.log_list_item_name);
        }

        public TextView getTextViewId() {
            return itemId;
        }

        public TextView getTextViewName() {
            return itemName;
        }
    }

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataSet data to populate views to be used by RecyclerView.
     */
    public LogsAdapter(List<Map<String,Object>> dataSet) {
        // The caller's list is kept without copying, so any changes to it have to be followed by a
        // notify call on this adapter.
        mDataSet = dataSet;
        Logger2.i(TAG,"LogsAdapter .... mDataSet size:" + mDataSet.size());
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.logs_list_item, viewGroup, false);

        Logger2.d(TAG,"onCreateViewHolder ... ");
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        Logger2.i(TAG,"mDataSet size:" + mDataSet.size());
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        viewHolder.getTextViewId().setText("" + mDataSet.get(position).get("count"));
        viewHolder.getTextViewName().setText("" + mDataSet.get(position).get("name"));

        viewHolder.vItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onItemClik is ever called; onItemLongClik is declared in the interface but
                // never invoked here.
                if(null!=onItemClickListener){
                    int position = viewHolder.getLayoutPosition();
                    onItemClickListener.onItemClik(viewHolder.itemView, position);
                }
            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    //声明接口
    public interface OnItemClickListener{
        void onItemClik(View v, int position);
        void onItemLongClik(View v, int position);
    }

}
