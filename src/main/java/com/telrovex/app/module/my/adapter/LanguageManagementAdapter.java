/*
 * Lists the app's languages and marks the one whose type matches the language type stored under
 * "SP_MultiLanguage". The stored type is read once when the adapter is built. Rows show a string
 * resource as the language name, and click and long-click positions go to an optional listener.
 */
package com.telrovex.app.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.my.bean.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageManagementAdapter extends RecyclerView.Adapter<LanguageManagementAdapter.ViewHolder> {

    private List<Language> dataList;
    private final int languageType;
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;

    /**
     * The list passed in is copied, so later changes to the caller's list do not reach the
     * adapter.
     */
    public LanguageManagementAdapter(Context context, List<Language> list) {
        dataList = new ArrayList<>();
        this.mContext = context;
        // Read once, so a change to the stored language shows only in a newly built adapter. The
        // default of 0 is used when nothing is stored.
        languageType = PrinterPreferences.getInt("SP_MultiLanguage", 0);
        dataList.addAll(list);
    }

    /**
     * Both overloads only append, and the caller must notify the adapter before new rows appear.
     */
    public void addDataList(Language dataList) {
        this.dataList.add(dataList);
    }

    public void addDataList(List<Language> dataList) {
        this.dataList.addAll(dataList);
    }

    public List<Language> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Listeners are attached only if one was set before this row was bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Language printer = dataList.get(position);
        // Both branches set tvYes and the text colour, so a recycled holder shows only the state
        // of the row it is bound to now.
        if (languageType == printer.getType()) {
            holder.tvYes.setVisibility(View.VISIBLE);
            holder.tvLanguage.setTextColor(holder.defaultTextColor);
        } else {
            holder.tvYes.setVisibility(View.GONE);
            // An unselected row gets a fixed dark grey, and a selected row gets the layout's own
            // text colour.
            holder.tvLanguage.setTextColor(0xff333333);
        }
        // getName returns a string resource id, which is resolved against the adapter's context.
        holder.tvLanguage.setText(mContext.getString(printer.getName()));
        if (mOnItemClikListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after items move.
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the normal click can
                    // still follow on release.
                    return false;
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_language_management, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setItemClikListener(OnItemClikListener onItemClickListener) {
        mOnItemClikListener = onItemClickListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View v, int position);

        void onItemLongClik(View v, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLanguage;
        private ImageView tvYes;
        private final int defaultTextColor;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLanguage = (TextView) itemView.findViewById(R.id.tv_language);
            // The layout's original text colour is captured here before any bind changes it, so
            // selected rows can restore it.
            defaultTextColor = tvLanguage.getCurrentTextColor();
            tvYes = (ImageView) itemView.findViewById(R.id.isSelect);
        }
    }
}
