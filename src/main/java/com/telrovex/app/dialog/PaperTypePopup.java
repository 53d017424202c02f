/*
 * Anchored popup that lists paper type names with one highlighted. A tap reports the tapped name
 * to a PaperTypeListener, moves the highlight and closes the popup. The selected index lives in
 * selectedPosition and reaches the PaperTypeAdapter through refreshData. onCreate calls
 * refreshData after building the adapter, and setSelectedPosition calls it again once the popup
 * exists.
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
import com.telrovex.app.module.template.adapter.PaperTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaperTypePopup extends AttachPopupView {
    private PaperTypeAdapter adapter;
    RecyclerView recyclerView;
    private List<String> paperTypes = new ArrayList<>();
    /**
     * Index into paperTypes. The constructor stores it without a range check and onCreate applies
     * it.
     */
    private int selectedPosition;
    private PaperTypeListener listener;

    public PaperTypePopup(@NonNull Context context, List<String> paperTypes, int selectedPosition, PaperTypeListener listener) {
        super(context);
        this.paperTypes = paperTypes;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_list;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // The animation starts from the edge nearest the anchor: from the bottom when the popup is
        // shown above the anchor, from the top otherwise.
        return isShowUpToTarget() ? new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom) :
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
        adapter = new PaperTypeAdapter(R.layout.item_popup_label, paperTypes);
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
                    // The listener receives the paper type string at the tapped position, not the
                    // index.
                    listener.onLabelClick(paperTypes.get(position));
                }
                // Only the adapter's highlight is updated here and selectedPosition is left as it
                // was, so after a tap getSelectedPosition still returns the earlier value.
                PaperTypePopup.this.adapter.setSelectedPosition(position);
                dismiss();
            }
        });
    }

    public void setOnLabelClickListener(PaperTypeListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Before onCreate the adapter is still null, so the value is only stored and applied
        // later.
        if (isCreated) {
            refreshData();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface PaperTypeListener {
        void onLabelClick(String type);
    }
}
