/*
 * Binds a list of strings to a RecyclerView, one text row per entry, from its own copy of the list
 * passed in. Click and long-click on a row go to a HomeMyAdapter.OnItemClikListener with the row's
 * current layout position. The add methods append without notifying the RecyclerView, so callers
 * must call a notify method afterwards for new rows to appear.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.home.adapter.HomeMyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    /**
     * The constructor and addDataList copy entries into this list. getDataList returns the list
     * itself, so changes made through it alter what the adapter shows.
     */
    private List<String> dataList = new ArrayList<>();
    private Context context;
    private HomeMyAdapter.OnItemClikListener itemClickListener;

    public void addDataList(String data) {
        this.dataList.add(data);
    }

    public void addDataList(List<String> dataList) {
        this.dataList.addAll(dataList);
    }

    public ItemListAdapter(Context context, List<String> dataList) {
        this.context = context;
        // The list passed in must not be null, since addAll on null throws NullPointerException.
        this.dataList.addAll(dataList);
    }

    public List<String> getDataList(){
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        String text = dataList.get(position);
        holder.textView.setText(text);
        // Handlers are attached only when a listener was set before this row was bound. Rows bound
        // earlier get none until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after rows are inserted or removed above.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClik(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClik(holder.itemView, pos);
                    // Returning false leaves the long press unhandled, so the view may also
                    // perform a normal click when the press ends.
                    return false;
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_dialog_utils4, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ItemViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public void setItemClikListener(HomeMyAdapter.OnItemClikListener listener) {
        this.itemClickListener = listener;
    }
}
