/*
 * Shows a drop-down attached to a view that lists the number styles, with the entry matching the
 * current style highlighted. The constructor finds that entry's position, initViews builds the
 * list with it marked, and a tap marks the new row, reports its style to the callback and closes
 * the popup.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrovex.app.binding.DialogListNumberBinding;
import com.telrovex.app.module.tubeprinter.adapter.NumberStyleAdapter;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;

import java.util.List;

public class NumberStyleDropDownListDialog extends AttachPopupView {

    private DialogListNumberBinding binding;
    private OnItemClickListener onItemClickListener;

    private List<NumberStyleBean> items;
    /**
     * Stays 0 when no current style is given or none in the list matches.
     */
    private int selectedPosition = 0;
    private NumberStyleAdapter adapter;

    public NumberStyleDropDownListDialog(Context context, List<NumberStyleBean> list, NumberStyleBean currentSelected, OnItemClickListener listener) {
        super(context);
        items = list;
        if (currentSelected != null) {
            for (int i = 0; i < list.size(); i++) {
                // Matches by id, not by object identity, so an equal style from another list still
                // selects the right row.
                if (currentSelected.getId() == list.get(i).getId()) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        onItemClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_list_number;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogListNumberBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row before reporting and dismissing.
                NumberStyleDropDownListDialog.this.adapter.setSelectedPosition(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(items.get(position));
                }
                dismiss();
            }
        });
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerBuilder dividerBuilder = new DividerBuilder(getContext());
        dividerBuilder.color(ContextCompat.getColor(getContext(), R.color.page_grey))
                .size(1, 1)
                .build()
                .addTo(binding.recyclerView);
        // The adapter must exist before initListener attaches its click handler, so initViews runs
        // first in onCreate.
        adapter = new NumberStyleAdapter(R.layout.item_popup_label, items);
        binding.recyclerView.setAdapter(adapter);
        adapter.setSelectedPosition(selectedPosition);
    }


    public interface OnItemClickListener {
        void onItemClick(NumberStyleBean selectedStyle);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // The animation direction follows where the popup opens relative to its anchor:
        // ScrollAlphaFromBottom when above, ScrollAlphaFromTop when below.
        if (isShowUpToTarget()) {
            return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom);
        }
        return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
    }
}
