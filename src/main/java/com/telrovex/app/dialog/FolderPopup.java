/*
 * Anchored popup that lists folder names and highlights one of them. Tapping a row reports its
 * index to a FolderLabelListener, moves the highlight and closes the popup. The chosen index is
 * held in selectedPosition and pushed into the MoveFolderAdapter by refreshData. refreshData runs
 * once at the end of onCreate and again on each later setSelectedPosition call.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrovex.app.module.history.adapter.MoveFolderAdapter;
import com.telrovex.app.module.history.bean.FolderListResponse;

import java.util.ArrayList;
import java.util.List;

public class FolderPopup extends AttachPopupView {
    private MoveFolderAdapter adapter;
    RecyclerView recyclerView;
    private List<FolderListResponse> folders = new ArrayList<>();
    /**
     * This is an index into folders, not a folder id; the adapter rows are in the same order as
     * folders.
     */
    private int selectedPosition = 0;
    private FolderLabelListener listener;

    public FolderPopup(@NonNull Context context, List<FolderListResponse> folders, int selectedPosition, FolderLabelListener listener) {
        super(context);
        this.folders = folders;
        this.selectedPosition = selectedPosition;
        // At construction the popup has not been created yet, so this call only stores the value;
        // onCreate applies it later through refreshData.
        setSelectedPosition(selectedPosition);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.folder_popup_list;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return isShowUpToTarget()? new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom):
                new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        initViews();
        initListener();
        refreshData();
    }

    private void initViews() {
        // Only the folder names reach the adapter, so any position the adapter reports maps back
        // to folders by index.
        List<String> foldersData = new ArrayList<>();
        for (FolderListResponse folder : folders) {
            foldersData.add(folder.getFolderName());
        }
        adapter = new MoveFolderAdapter(R.layout.item_save_folder, foldersData);
        recyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        adapter.setSelectedPosition(selectedPosition);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // The listener receives the row position, so a caller that needs the folder
                    // must look it up by that index in the list it passed in.
                    listener.onLabelClick(position);
                }
                FolderPopup.this.adapter.setSelectedPosition(position);
                dismiss();
            }
        });
    }

    public void setOnLabelClickListener(FolderLabelListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Before onCreate the adapter is still null and refreshData cannot run, so the stored
        // value waits until onCreate calls refreshData itself.
        if (isCreated) {
            refreshData();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface FolderLabelListener {
        void onLabelClick(int position);
    }
}
