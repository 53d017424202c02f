/*
 * Bottom sheet listing plain text choices from a string list. onCreate binds the layout, sets up a
 * vertical list with a divider, attaches a SimpleTextAdapter and then the click listener, which
 * reports only the tapped position to the caller and closes the sheet.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.PopupChooseImageWayBinding;
import com.telrovex.app.module.tubeprinter.adapter.SimpleTextAdapter;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.fondesa.recyclerviewdivider.DividerItemDecoration;

import java.util.List;

public class ChooseImageWayPopup extends BottomPopupView {
    private List<String> items;
    private SimpleTextAdapter textAdapter;
    private OnLabelClickListener onLabelClickListener;
    private PopupChooseImageWayBinding binding;

    public ChooseImageWayPopup(Context context, List<String> items,
                               OnLabelClickListener onLabelClickListener) {
        super(context);
        this.items = items;
        this.onLabelClickListener = onLabelClickListener;
    }

    /**
     * Left empty; the list is fully set up in initViews.
     */
    private void initData() {

    }


    private void initListener() {
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onLabelClickListener != null) {
                    // The caller receives the index, not the string, so it must map it back
                    // through the same list it passed in.
                    onLabelClickListener.onLabelClick(position);
                }
                dismiss();
            }
        });
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a divider in the page_grey colour; addTo attaches it to the list
        // as an item decoration.
        DividerItemDecoration divider = new DividerBuilder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.page_grey))
                .size(1, 1)
                .build();
        divider.addTo(binding.recyclerView);
        textAdapter = new SimpleTextAdapter(R.layout.item_popup_simple_text, items);
        binding.recyclerView.setAdapter(textAdapter);

    }

    @Override
    protected int getImplLayoutId() {
        // 将布局文件与弹窗关联起来
        return R.layout.popup_choose_image_way;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding must exist before initViews and initListener, which both read it, and
        // initListener also needs the textAdapter that initViews creates, so this order matters.
        binding = PopupChooseImageWayBinding.bind(getPopupImplView());
        initViews();
        initListener();
        initData();
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }
}
