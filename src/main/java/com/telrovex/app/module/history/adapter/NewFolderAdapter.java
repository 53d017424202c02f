/*
 * Shows the folders as a column of tabs. The selected folder gets a white background, and its
 * neighbours get grey backgrounds shaped toward it. Selection and manage mode are set from
 * outside, and each setter refreshes every row. Row clicks go to the adapter's own
 * OnItemClickListener, while the dot menu icon reports through the base adapter's child-click
 * mechanism.
 */
package com.telrovex.app.module.history.adapter;

import android.view.View;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewFolderAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private NewFolderAdapter.OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected. In that state row 0 still matches selectedPosition + 1 and gets
     * the grey top background.
     */
    private int selectedPosition = -1;
    private boolean isOpenManager = false;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public NewFolderAdapter() {
        super(R.layout.item_new_folder);
    }

    private void dispatchItemClick(int position, View view) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View folderDot = helper.itemView.findViewById(R.id.iv_folder_dot);
        // Manage mode hides the dot menu on every row. Row 0 hides it below in either mode.
        folderDot.setVisibility(isOpenManager ? View.GONE : View.VISIBLE);
        ImageView ivFolder = helper.itemView.findViewById(R.id.iv_folder);
        helper.addOnClickListener(R.id.iv_folder_dot);
        helper.setText(R.id.tv_folder_name,item);
        int position = helper.getAdapterPosition();
        // The first folder never shows the dot menu, whatever the mode.
        if (position == 0) {
            View folderDotHidden = helper.itemView.findViewById(R.id.iv_folder_dot);
            folderDotHidden.setVisibility(View.GONE);
        }
        helper.itemView.findViewById(R.id.folder_divider_line).setVisibility(View.VISIBLE);
        if (selectedPosition == -1) {
            ivFolder.setImageResource(R.mipmap.category_folder);
        }
        // The divider is hidden under the selected row and under the row just above it, so no line
        // touches the white tab. With selectedPosition 2, rows 1 and 2 lose their divider and row
        // 3 gets the top-shaped grey background.
        if (position == selectedPosition) {
            //刚刚被选中的
            helper.itemView.setBackgroundResource(R.drawable.category_folder_white_background);
            helper.itemView.findViewById(R.id.folder_divider_line).setVisibility(View.GONE);
        } else if (position == selectedPosition - 1) {
            //刚刚被选中的上一个
            helper.itemView.setBackgroundResource(R.drawable.category_folder_grey_bottom_background);
            helper.itemView.findViewById(R.id.folder_divider_line).setVisibility(View.GONE);
        } else if (position == selectedPosition + 1) {
            //刚刚被选中的下一个
            helper.itemView.setBackgroundResource(R.drawable.category_folder_grey_top_background);
        } else {
            //未操作过的item
            helper.itemView.setBackgroundResource(R.drawable.category_folder_grey_background);
        }
        //最后一个分割线需要隐藏
        if (position == mData.size() - 1)
            helper.itemView.findViewById(R.id.folder_divider_line).setVisibility(View.GONE);
        // Only the selected row shows the default_folder icon. All others show category_folder.
        ivFolder.setImageResource(position == selectedPosition ? R.mipmap.default_folder : R.mipmap.category_folder);
        // The position is captured when the row is bound, so the listener reports the index as of
        // that row's last bind.
        helper.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    public void setOnItemClickListener(NewFolderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOpenManager(boolean openManager) {
        isOpenManager = openManager;
        notifyDataSetChanged();
    }

    /**
     * Refreshes every row because the selected row and both of its neighbours change style.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
