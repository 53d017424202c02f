/*
 * Renders each row of the folder popup menu from a CategoryFolderItemData, showing its icon and
 * label and a divider between rows. The delete entry is coloured apart from the others.
 */
package com.telrovex.app.module.history.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovex.app.module.history.bean.CategoryFolderItemData;

import java.util.List;

import org.litepal.LitePalApplication;

/**
 * 更多按钮弹窗适配器
 */
public class CategoryFolderAdapter extends BaseQuickAdapter<CategoryFolderItemData, BaseViewHolder> {

    public CategoryFolderAdapter(List<CategoryFolderItemData> data) {
        super(R.layout.item_folder_popup_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryFolderItemData item) {
        // The delete row is found by comparing its text with the localized folder_delete string,
        // so the item text must match that resource exactly to get the EB0404 colour. Every other
        // row gets black3, which also resets recycled views.
        String delete = LitePalApplication.getContext().getString(R.string.folder_delete);
        TextView tvName = helper.getView(R.id.tv_folder_pot_window);
        int color = item.getText().equals(delete) ? ContextCompat.getColor(tvName.getContext(), R.color.EB0404) : ContextCompat.getColor(tvName.getContext(), R.color.black3);
        tvName.setTextColor(color);
        ImageView iv_more = helper.getView(R.id.iv_folder_pot_window);
        tvName = helper.getView(R.id.tv_folder_pot_window);
        View divider = helper.getView(R.id.divider_folder_pot_window);
        iv_more.setImageDrawable(item.getDrawable());
        tvName.setText(item.getText());
        // The divider is hidden only on the last row of the current data list, so the menu ends
        // without a trailing line. It is set back to visible on every other row because views are
        // recycled.
        divider.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
