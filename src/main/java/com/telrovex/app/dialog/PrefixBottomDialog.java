/*
 * Bottom sheet for choosing a prefix from four built-in entries followed by the user's saved
 * prefixes, and for adding, renaming or deleting saved ones. The list is held in prefixes and
 * shown through AddPrefixAdapter. Each add, rename or delete changes prefixes, writes it back
 * through PrinterPreferences.savePrefixBean and then notifies the adapter. The add row is hidden
 * while PrinterPreferences reports three or more saved prefixes. onCreate binds the layout, then
 * initViews builds the list and the adapter that initListener needs, and finally the add row is
 * styled for the current theme.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.atuding.zhongxingprint.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.PrefixDialogBinding;
import com.telrovex.app.module.edit.adapter.AddPrefixAdapter;
import com.telrovex.app.module.edit.bean.PrefixBean;
import com.telrovex.app.util.PrinterPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 前缀编辑弹框
 */
public class PrefixBottomDialog extends BottomPopupView {
    private PrefixDialogBinding binding;
    private PrefixSelectListener listener;
    private AddPrefixAdapter adapter;
    /**
     * Positions 0 to 3 are the built-in entries, and saved prefixes follow from position 4.
     */
    List<PrefixBean> prefixes = new ArrayList<>();
    private String selectedPrefix;

    public PrefixBottomDialog(@NonNull Context context, String selectedPrefix, PrefixSelectListener listener) {
        super(context);
        this.selectedPrefix = selectedPrefix;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_prefix;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = PrefixDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
        // AppTheme 与 WireMarkMachineTheme 使用蓝色样式
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            binding.rlAddPrefix.setBackgroundResource(R.drawable.bg_blue_border_fillet_5);
            binding.tvAdd.setTextColor(getActivity().getColor(R.color.theme));
            Drawable addPrefixIcon = getResources().getDrawable(R.mipmap.add_prefix_icon);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without bounds the icon would not be drawn.
            addPrefixIcon.setBounds(0, 0, addPrefixIcon.getMinimumWidth(), addPrefixIcon.getMinimumHeight());
            binding.tvAdd.setCompoundDrawables(addPrefixIcon, null, null, null);
        }
        // 其他主题使用粉色样式
        else {
            binding.rlAddPrefix.setBackgroundResource(R.drawable.bg_pink_border_fillet_5);
            binding.tvAdd.setTextColor(getActivity().getColor(R.color.theme_yy));
            Drawable addPrefixIcon = getResources().getDrawable(R.mipmap.add_prefix_yy_icon);
            addPrefixIcon.setBounds(0, 0, addPrefixIcon.getMinimumWidth(), addPrefixIcon.getMinimumHeight());
            binding.tvAdd.setCompoundDrawables(addPrefixIcon, null, null, null);
        }
    }

    private void initViews() {
        prefixes.add(new PrefixBean(getActivity().getString(R.string.no_prefix), true, false));
        prefixes.add(new PrefixBean(getActivity().getString(R.string.production_data), true, false));
        prefixes.add(new PrefixBean(getActivity().getString(R.string.date_issued), true, false));
        prefixes.add(new PrefixBean(getActivity().getString(R.string.make_data), true, false));
        prefixes.addAll(PrinterPreferences.getPrefixBean());
        if (PrinterPreferences.getPrefixBean().size() >= 3) {
            binding.rlAddPrefix.setVisibility(GONE);
        }
        adapter = new AddPrefixAdapter(R.layout.item_prefix_list, prefixes);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // A null selectedPrefix leaves the selection flags as the list was built. An empty string
        // selects position 0, the first built-in entry. Any other value selects the first entry
        // with exactly that name, or nothing if none matches. For example, with two saved
        // prefixes, passing the second one's name selects position 5.
        if (selectedPrefix != null) {
            int index = 0;
            if (!"".equals(selectedPrefix)) {
                index = -1;
                for (int i = 0; i < prefixes.size(); i++) {
                    String name = prefixes.get(i).getName();
                    if (selectedPrefix.equals(name)) {
                        index = i;
                        break;
                    }
                }
            }
            // All flags are cleared first so that at most one entry ends up selected.
            for (int i = 0; i < prefixes.size(); i++) {
                prefixes.get(i).setSelected(false);
            }
            if (index != -1) {
                prefixes.get(index).setSelected(true);
            }
        }
    }

    private void initListener() {
        binding.ivCloseWindow.setOnClickListener(this::onCloseClick);
        binding.rlAddPrefix.setOnClickListener(this::onAddPrefixClick);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ivEditPrefix:
                        // The input dialog opens pre-filled with the tapped entry's current name.
                        new InputDialog(getContext(), getActivity().getString(R.string.addition), "", 65536,
                                PrefixBottomDialog.this.adapter.getItem(position).getName(), 20, new InputDialog.InputConfirmCallback() {
                            @Override
                            public void onInputDialogComfirm(String content) {
                                // Empty input is ignored and nothing is saved.
                                if (content.equals(""))
                                    return;
                                // Every entry whose name equals the tapped entry's name is
                                // renamed, so duplicate names are renamed together.
                                for (int i = 0; i < prefixes.size(); i++) {
                                    if (prefixes.get(i).getName().equals(PrefixBottomDialog.this.adapter.getItem(position).getName())) {
                                        prefixes.get(i).setName(content);
                                    }
                                }
                                PrinterPreferences.savePrefixBean(prefixes);
                                PrefixBottomDialog.this.adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.ivDeletePrefix:
                        PrefixBean item = PrefixBottomDialog.this.adapter.getItem(position);
                        // The item is removed by object. The adapter is then told about the
                        // removal at position and asked to rebind the rows after it, so their
                        // click positions stay current. Deleting position 5 of 7 entries leaves 6
                        // and rebinds the range that starts at 5 with length 1.
                        prefixes.remove(item);
                        PrinterPreferences.savePrefixBean(prefixes);
                        PrefixBottomDialog.this.adapter.notifyItemRemoved(position);
                        PrefixBottomDialog.this.adapter.notifyItemRangeChanged(position, prefixes.size() - position);
                        // The saved count is read back after saving rather than taken from
                        // prefixes, which also holds the four built-in entries.
                        if (PrinterPreferences.getPrefixBean().size() < 3) {
                            binding.rlAddPrefix.setVisibility(VISIBLE);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Selection is single choice: every flag is cleared, the tapped entry is set and
                // the whole list is rebound. The sheet stays open after the name is reported.
                for (PrefixBean prefix : prefixes) {
                    prefix.setSelected(false);
                }
                prefixes.get(position).setSelected(true);
                PrefixBottomDialog.this.adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.selectPrefix(prefixes.get(position).getName());
                }
            }
        });
    }

    private void onAddPrefixClick(View v) {
        new InputDialog(getContext(), getActivity().getString(R.string.addition), "", 65536, "", 20,
                new InputDialog.InputConfirmCallback() {
            @Override
            public void onInputDialogComfirm(String content) {
                if (content.equals(""))
                    return;
                // New prefixes are appended at the end of the list.
                prefixes.add(new PrefixBean(content, false, false));
                PrinterPreferences.savePrefixBean(prefixes);
                adapter.notifyDataSetChanged();
                if (PrinterPreferences.getPrefixBean().size() >= 3) {
                    binding.rlAddPrefix.setVisibility(GONE);
                }
            }
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 传递前缀列表选中点击事件
     */
    public interface PrefixSelectListener {
        void selectPrefix(String prefix);
    }
}
