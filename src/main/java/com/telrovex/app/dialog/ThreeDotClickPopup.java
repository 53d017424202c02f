/*
 * Popup anchored to a view that lists category folders and reports the tapped one. onCreate finds
 * the recycler view, then creates the adapter over the stored list before attaching the click
 * listener, which needs that adapter to exist. A tap passes the item at that position to the label
 * listener, if any, and always dismisses the popup.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrovex.app.module.history.adapter.CategoryFolderAdapter;
import com.telrovex.app.module.history.bean.CategoryFolderItemData;

import java.util.ArrayList;
import java.util.List;

public class ThreeDotClickPopup extends AttachPopupView {
    /**
     * Replaced by the caller's list in the constructor and kept by reference, so click lookups by
     * position read its current contents.
     */
    private List<CategoryFolderItemData> categoryItems = new ArrayList<>();
    private int selectedPosition;
    RecyclerView recyclerView;
    private CategoryFolderAdapter adapter;


    public interface OnLabelClickListener{
        //分类条目点击回调
        public void onLabelClick(CategoryFolderItemData selectedCategory);
    }

    public ThreeDotClickPopup(Context context, List<CategoryFolderItemData> categoryItems, int selectedPosition, OnLabelClickListener labelClickListener) {
        super(context);
        this.categoryItems = categoryItems;
        this.selectedPosition = selectedPosition;
        this.labelClickListener = labelClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.three_dot_popup_list;
    }

    /**
     * Set by the constructor and replaceable through setOnLabelClickListener; when null, a tap
     * only dismisses.
     */
    private OnLabelClickListener labelClickListener;
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);



        // 调用方法初始化视图和监听器
        initViews();
        initListener();
        refreshData();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Picks the scroll direction from where the popup opens: above its anchor it scrolls in
        // from the bottom, below it from the top.
        return isShowUpToTarget()
                ? new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom)
                : new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
    }
    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (labelClickListener != null){
                    labelClickListener.onLabelClick(categoryItems.get(position));
                }
                dismiss();
            }
        });
    }

    private void refreshData() {
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void initViews() {
        adapter = new CategoryFolderAdapter(categoryItems);

        recyclerView.setAdapter(adapter);
    }

    public void setOnLabelClickListener(OnLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Guarded by isCreated so nothing runs against the views before onCreate; earlier calls
        // only store the position.
        if (isCreated){
            refreshData();
        }
    }
}
