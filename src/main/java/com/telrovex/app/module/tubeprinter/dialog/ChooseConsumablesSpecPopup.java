/*
 * Attached dropdown that lists ConsumableTypeBean items and reports the tapped one. onCreate binds
 * the popup_list layout, builds the adapter over the items list passed in, hooks the click
 * listener and then marks the initial selection through refreshDataAndSelectedItem, which relies
 * on the adapter already existing. The items list and selectedId are shared by that selection
 * logic and the click handler; a click passes the item to the caller, highlights it and closes the
 * popup.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrovex.app.bean.ConsumableTypeBean;
import com.telrovex.app.binding.PopupListBinding;
import com.telrovex.app.module.tubeprinter.adapter.ChooseConsumablesSpecAdapter;

import java.util.List;

public class ChooseConsumablesSpecPopup extends AttachPopupView {
    /**
     * Id to highlight; setSelectedId only stores it, so it shows only after the next
     * refreshDataAndSelectedItem call.
     */
    private int selectedId;
    private List<ConsumableTypeBean> items;
    private ChooseConsumablesSpecAdapter labelAdapter;
    private OnLabelClickListener onLabelClickListener;
    private PopupListBinding binding;

    public ChooseConsumablesSpecPopup(Context context,
                                      List<ConsumableTypeBean> items,
                                      OnLabelClickListener onLabelClickListener,
                                      int selectedId) {
        super(context);
        this.selectedId = selectedId;
        this.items = items;
        this.onLabelClickListener = onLabelClickListener;
    }

    private void initData() {
        refreshDataAndSelectedItem();
    }

    private void initListener() {
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onLabelClickListener != null) {
                    // Position indexes items directly, which matches because the adapter was built
                    // over this same list.
                    onLabelClickListener.onLabelClick(items.get(position));
                }
                labelAdapter.setSelectedPosition(position);
                dismiss();
            }
        });
    }

    private void initViews() {
        labelAdapter = new ChooseConsumablesSpecAdapter(R.layout.item_popup_label, items);
        binding.recyclerView.setAdapter(labelAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        // 将布局文件与弹窗关联起来
        return R.layout.popup_list;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Animates in from the bottom edge when the popup opens above its anchor and from the top
        // when it opens below.
        if (isShowUpToTarget()) {
            return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(),
                    PopupAnimation.ScrollAlphaFromBottom);
        } else {
            return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(),
                    PopupAnimation.ScrollAlphaFromTop);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = PopupListBinding.bind(getPopupImplView());
        initViews();
        initListener();
        initData();
    }

    /**
     * Must run after onCreate because labelAdapter is created there. A match on selectedId wins;
     * otherwise the item whose id is 1 is chosen, else position 0. For ids [3, 1, 5] and
     * selectedId 7 the first loop ends at -1 and the second picks position 1; an empty list leaves
     * 0.
     */
    public void refreshDataAndSelectedItem() {
        int selectedPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == selectedId) {
                selectedPosition = i;
                break;
            }
            // Reset on each miss so -1 survives only when no item matched.
            selectedPosition = -1;
        }
        if (selectedPosition == -1) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == 1) {
                    selectedPosition = i;
                    break;
                }
                selectedPosition = 0;
            }
        }
        labelAdapter.setSelectedPosition(selectedPosition);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public interface OnLabelClickListener {
        void onLabelClick(ConsumableTypeBean label);
    }

}
