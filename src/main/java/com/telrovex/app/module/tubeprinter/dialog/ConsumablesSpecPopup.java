/*
 * Attached dropdown listing ConsumableTypeBean spec entries and reporting the tapped entry.
 * onCreate binds popup_list, creates a ConsumablesSpecAdapter over the given list, wires clicks
 * and then picks the initial highlight with refreshDataAndSelectedItem. selectedId is compared
 * with each entry's instruct value rather than an id, and a click forwards the entry, moves the
 * highlight and dismisses.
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
import com.telrovex.app.module.tubeprinter.adapter.ConsumablesSpecAdapter;

import java.util.List;

public class ConsumablesSpecPopup extends AttachPopupView {
    /**
     * Instruct value to highlight; setSelectedId only stores it, so call
     * refreshDataAndSelectedItem afterwards for it to show.
     */
    private int selectedId;
    private List<ConsumableTypeBean.PutyTubeConsumablesSpecListDTO> items;
    private ConsumablesSpecAdapter labelAdapter;
    private OnLabelClickListener onLabelClickListener;
    private PopupListBinding binding;

    public ConsumablesSpecPopup(Context context,
                                List<ConsumableTypeBean.PutyTubeConsumablesSpecListDTO> items,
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
                    // Position indexes items directly, matching the list the adapter was built
                    // with.
                    onLabelClickListener.onLabelClick(items.get(position));
                }
                labelAdapter.setSelectedPosition(position);
                dismiss();
            }
        });
    }

    private void initViews() {
        labelAdapter = new ConsumablesSpecAdapter(R.layout.item_popup_label, items);
        binding.recyclerView.setAdapter(labelAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        // 将布局文件与弹窗关联起来
        return R.layout.popup_list;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Picks the scroll direction from where the popup opened relative to its anchor: placed
        // above, it scrolls in from the bottom, otherwise from the top.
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
     * Needs labelAdapter, so only call it after onCreate. An entry whose instruct equals
     * selectedId wins; otherwise the first entry with isDefault equal to 1, else position 0. For
     * instructs [4, 9] with isDefault values [0, 1] and selectedId 2, the first loop ends at -1
     * and the second picks position 1; an empty list keeps 0.
     */
    public void refreshDataAndSelectedItem() {
        int selectedPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getInstruct() == selectedId) {
                selectedPosition = i;
                break;
            }
            selectedPosition = -1;
        }
        if (selectedPosition == -1) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsDefault() == 1) {
                    selectedPosition = i;
                    break;
                }
                // Keeps 0 as the fallback when no entry has isDefault equal to 1.
                selectedPosition = 0;
            }
        }
        labelAdapter.setSelectedPosition(selectedPosition);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public interface OnLabelClickListener {

        void onLabelClick(ConsumableTypeBean.PutyTubeConsumablesSpecListDTO label);
    }

}
