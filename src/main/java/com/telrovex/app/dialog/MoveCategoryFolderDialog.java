/*
 * Bottom sheet that lets the user pick one folder name from a list and confirm it. Tapping a row
 * only moves the highlight by updating selectedIndex. The confirm button hands the name at
 * selectedIndex to the FolderSelectListener and closes the sheet, while cancel closes it without a
 * callback.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.DialogMoveCategoryFolderBinding;
import com.telrovex.app.module.history.adapter.MoveFolderAdapter;

import java.util.List;

public class MoveCategoryFolderDialog extends BottomPopupView {

    private Context context;
    private DialogMoveCategoryFolderBinding binding;
    private List<String> folders;
    private FolderSelectListener listener;
    /**
     * Starts at the first folder. setOriginalFolder can change it only before onCreate, because
     * initView reads it once to set the initial highlight.
     */
    private int selectedIndex = 0;

    public MoveCategoryFolderDialog(@NonNull Context context, List<String> folders, FolderSelectListener listener) {
        super(context);
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_move_category_folder;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogMoveCategoryFolderBinding.bind(getPopupImplView());
        initView();
    }

    private void initView() {
        binding.recyclerViewFolder.setLayoutManager(new LinearLayoutManager(context));
        MoveFolderAdapter adapter = new MoveFolderAdapter(R.layout.item_move_folder, folders);
        adapter.setSelectedPosition(selectedIndex);
        binding.recyclerViewFolder.setAdapter(adapter);
        binding.tvLeft.setOnClickListener(this::onCancelClick);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Both the field and the adapter are updated, so confirm reports the row that is
                // currently highlighted.
                selectedIndex = position;
                adapter.setSelectedPosition(selectedIndex);
            }
        });
        binding.tvRight.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null && selectedIndex != -1) {
            // The listener gets the folder name, not its index.
            listener.onSelect(folders.get(selectedIndex));
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOriginalFolder(int index) {
        // -1 maps to the first folder, so setOriginalFolder(-1) selects index 0 and
        // setOriginalFolder(2) selects index 2; other values are stored without a range check.
        this.selectedIndex = index == -1 ? 0 : index;
    }

    public interface FolderSelectListener {
        void onSelect(String folder);
    }
}
