/*
 * Shows a centered list of strings and reports which entry was tapped. Tapping outside closes it.
 * Tapping a row closes the dialog and then passes the row view and position to the caller's
 * listener, and long presses do nothing.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.DividerItemDecoration;
import com.telrovex.app.module.home.adapter.HomeMyAdapter;

import java.util.ArrayList;

public class ListSelectDialog {
    private final CenterGravityDialog dialog;

    /**
     * 自定义弹出框弹框
     */
    public ListSelectDialog(Context context, ArrayList<String> stringArrayList, OnItemClickListener clickListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default4, null);
        // Width is fixed at 327dp. Height stays 0 for up to 8 entries, and with 9 or more entries,
        // for example 12, it is set to 434dp.
        int height = 0;
        if (stringArrayList != null && stringArrayList.size() > 8) {
            height = DensityUtils.dip2px(context, 434f);
        }
        dialog = new CenterGravityDialog(context, DensityUtils.dip2px(context, 327f), height, contentView, R.style.dialog);
        //点击空白处关闭弹窗
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Draws a 1dp divider in color 0xffe5e5e5 between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 0,DensityUtils.dip2px(context,1f), 0xffe5e5e5);
        recyclerView.addItemDecoration(itemDecoration);
        // The list must not be null here, because the adapter's constructor copies it with addAll.
        ItemListAdapter adapter = new ItemListAdapter(context, stringArrayList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClikListener(new HomeMyAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // Dismissal happens before the callback, so the caller's handler runs with this
                // dialog already asked to close.
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }

            @Override
            public void onItemLongClik(View view, int position) {
            }
        });
        dialog.show();
    }

    /**
     * 弹窗点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
