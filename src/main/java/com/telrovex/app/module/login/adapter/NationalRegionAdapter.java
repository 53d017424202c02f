/*
 * Lists country and region dialling codes in a RecyclerView and highlights the row whose index
 * matches the stored area code. Each row shows "+" followed by the code, and the name is shown in
 * Chinese or English depending on the API language. Clicks and long presses are passed to an
 * optional listener with the row's current position. Rows are added through addDataList, which
 * leaves refreshing to the caller.
 */
package com.telrovex.app.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.login.bean.NationalRegion;

import java.util.ArrayList;
import java.util.List;

public class NationalRegionAdapter extends RecyclerView.Adapter<NationalRegionAdapter.ViewHolder> {

    /**
     * The adapter keeps its own list: the constructor copies the given items in, so later changes
     * to the caller's list do not reach it.
     */
    private List<NationalRegion> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Read once at construction and compared with row positions, so the stored value is used as a
     * list index; later changes to the preference are not seen here.
     */
    private final int areaCode;

    public NationalRegionAdapter(Context mContext, ArrayList<NationalRegion> dataList) {
        this.mContext = mContext;
        areaCode = PrinterPreferences.getAreaCode();

        this.dataList.addAll(dataList);
    }

    /**
     * Neither add method notifies the adapter, so the caller must call a notify method before new
     * rows appear.
     */
    public void addDataList(NationalRegion data) {
        dataList.add(data);
    }

    public void addDataList(List<NationalRegion> data) {
        dataList.addAll(data);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it also need a notify
     * call.
     */
    public List<NationalRegion> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NationalRegion nationalRegion = dataList.get(position);
        // Example: with an areaCode of 3, the fourth row is drawn in the theme colour picked by
        // the current app theme. Every other row is set back to dark grey because row views are
        // recycled.
        if (areaCode == position){
            int color =  (PrinterPreferences.getTheme() == R.style.AppTheme ? R.color.theme : R.color.theme_yy);
            holder.tvNationalRegionName.setTextColor(mContext.getResources().getColor(color));
            holder.tvNationalRegionNumber.setTextColor(mContext.getResources().getColor(color));
        } else {
            holder.tvNationalRegionName.setTextColor(0xff333333);
            holder.tvNationalRegionNumber.setTextColor(0xff333333);
        }
        holder.tvNationalRegionNumber.setText("+"+nationalRegion.getCode());
        // Only the language code "cn" shows the Chinese name; every other language falls back to
        // English.
        if ("cn".equals(ApiClient.getLanguage())){
            holder.tvNationalRegionName.setText(nationalRegion.getZh());
        }else{
            holder.tvNationalRegionName.setText(nationalRegion.getEn());
        }


        // The listener is checked when a row is bound, so a listener set after rows are bound
        // reaches only rows bound after that.
        if (mOnItemClikListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bound
                    // position, so it stays correct after rows move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the normal click
                    // handling may still run after it.
                    return false;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.listview_item_national_region, parent, false);
        return new ViewHolder(v);
    }


    private OnItemClikListener mOnItemClikListener;

    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    public interface OnItemClikListener {

        void onItemClik(View view, int position);

        void onItemLongClik(View view, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNationalRegionName;
        private TextView tvNationalRegionNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNationalRegionName = itemView.findViewById(R.id.tv_national_region_name);
            tvNationalRegionNumber = itemView.findViewById(R.id.tv_national_region_number);
        }
    }

}
