/*
 * Offers a size choice in a partial-shadow popup with three exclusive modes: the "all" checkbox, a
 * preset from a theme-dependent list, or custom width and height fields. Checking "all" or tapping
 * a preset empties the custom fields and resets their styling. Focusing a custom field deselects
 * any preset and unchecks "all", so only one mode is live. OK reports "" for all, "WxH" for custom
 * input, or the preset's name to OnSizeSelectListener, then dismisses. Colours follow
 * PrinterPreferences.getTheme(): blue for AppTheme and WireMarkMachineTheme, pink for the rest.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.telrovex.app.binding.AllSizeDialogBinding;
import com.telrovex.app.util.KeyboardUtils2;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.module.history.adapter.TemplateSizeAdapter;
import com.telrovex.app.module.history.bean.SizeItemData;

import java.util.ArrayList;
import java.util.List;

public class AllSizeDialog extends PartShadowPopupView {
    private AllSizeDialogBinding binding;
    private TemplateSizeAdapter adapter;
    /**
     * Filled once by initSizeData from the current theme and handed to the adapter as its data; it
     * stays empty for a theme with no matching case.
     */
    private List<SizeItemData> sizeItems = new ArrayList<>();
    /**
     * The last preset tapped. It only counts while the adapter still has a selected position,
     * since the other modes reset that position to -1 but leave this field as it was.
     */
    private SizeItemData selectedSizeItem;

    private OnSizeSelectListener listener;

    public AllSizeDialog(Context context, OnSizeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.all_size_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = AllSizeDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
        // Blue styling for AppTheme and WireMarkMachineTheme, pink for every other theme; the
        // focus and checkbox handlers use the same split.
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            binding.cBoxAll.setBackgroundResource(R.drawable.select_size_bg_border);
            binding.btnOk.getShapeDrawableBuilder().setRadius(ConvertUtils.dp2px(10)).setSolidColor(Color.parseColor("#FF3D68E8")).intoBackground();
        } else {
            binding.cBoxAll.setBackgroundResource(R.drawable.select_size_bg_border_yy);
            binding.btnOk.getShapeDrawableBuilder().setRadius(ConvertUtils.dp2px(10)).setSolidColor(Color.parseColor("#FFfb898b")).intoBackground();
        }
        // Runs after initListener, so if the box starts unchecked, the checked branch of its
        // listener fires and resets presets, custom fields and text colour; either way the popup
        // opens in "all" mode.
        binding.cBoxAll.setChecked(true);
    }

    //输入框有焦点时清除焦点并隐藏键盘
    private void hideKeyboardIfFocused() {
        if (binding.edCustomWidth.hasFocus() || binding.edCustomHeight.hasFocus()) {
            // Focus is cleared before hiding the keyboard so the unchecked-box branch, which tests
            // hasFocus, no longer treats a custom field as active.
            binding.edCustomWidth.clearFocus();
            binding.edCustomHeight.clearFocus();
            KeyboardUtils2.hideKeyboard(binding.edCustomWidth);
            KeyboardUtils2.hideKeyboard(binding.edCustomHeight);
        }
    }

    public interface OnSizeSelectListener {
        /**
         * Receives "" for all sizes, "WxH" built from the custom fields, or a preset name such as
         * "40x30".
         */
        void OnSelectSizeTemplate(String sizeName);
    }


    private void initViews() {
        initSizeData();
        adapter = new TemplateSizeAdapter(R.layout.item_size_attribute, sizeItems);
        binding.rvSizeAttribute.setAdapter(adapter);

    }

    /**
     * Fills sizeItems with width-by-height names for the current theme, with ids equal to their
     * index. A theme matching no case leaves the list empty, so only "all" and the custom fields
     * remain.
     */
    private void initSizeData(){
        switch (PrinterPreferences.getTheme()) {
            case R.style.AppTheme:
                sizeItems.add(new SizeItemData(0, "40x30", false));
                sizeItems.add(new SizeItemData(1, "40x60", false));
                sizeItems.add(new SizeItemData(2, "50x30", false));
                sizeItems.add(new SizeItemData(3, "40x20", false));
                sizeItems.add(new SizeItemData(4, "60x40", false));
                sizeItems.add(new SizeItemData(5, "50x80", false));
                sizeItems.add(new SizeItemData(6, "30x20", false));
                sizeItems.add(new SizeItemData(7, "50x70", false));
                sizeItems.add(new SizeItemData(8, "50x50", false));
                break;
            case R.style.YYTheme:
                sizeItems.add(new SizeItemData(0, "30x6", false));
                sizeItems.add(new SizeItemData(1, "30x9", false));
                sizeItems.add(new SizeItemData(2, "30x12", false));
                sizeItems.add(new SizeItemData(3, "40x6", false));
                sizeItems.add(new SizeItemData(4, "40x9", false));
                sizeItems.add(new SizeItemData(5, "40x12", false));
                sizeItems.add(new SizeItemData(6, "50x6", false));
                sizeItems.add(new SizeItemData(7, "50x9", false));
                sizeItems.add(new SizeItemData(8, "50x12", false));
                break;
            case R.style.WireMarkMachineTheme :
                sizeItems.add(new SizeItemData(0, "30x4", false));
                sizeItems.add(new SizeItemData(1, "30x6", false));
                sizeItems.add(new SizeItemData(2, "30x9", false));
                sizeItems.add(new SizeItemData(3, "30x12", false));
                sizeItems.add(new SizeItemData(4, "40x6", false));
                sizeItems.add(new SizeItemData(5, "40x9", false));
                sizeItems.add(new SizeItemData(6, "40x12", false));
                sizeItems.add(new SizeItemData(7, "50x6", false));
                sizeItems.add(new SizeItemData(8, "50x9", false));
                sizeItems.add(new SizeItemData(9, "50x12", false));
                break;
            case R.style.Q1Theme:
                sizeItems.add(new SizeItemData(0, "30x6", false));
                sizeItems.add(new SizeItemData(1, "30x9", false));
                sizeItems.add(new SizeItemData(2, "30x12", false));
                sizeItems.add(new SizeItemData(3, "40x12", false));
                sizeItems.add(new SizeItemData(4, "54x12", false));
                sizeItems.add(new SizeItemData(5, "75x12", false));
                sizeItems.add(new SizeItemData(6, "35x13", false));
                sizeItems.add(new SizeItemData(7, "40x14", false));
                sizeItems.add(new SizeItemData(8, "30x14", false));
                sizeItems.add(new SizeItemData(9, "60x14", false));
                break;
        }
    }


    private void initListener() {

        binding.edCustomWidth.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus acts; losing it leaves the highlight until a preset or the
                // "all" box resets it. The body matches updateFocusedStyle, which the height field
                // uses.
                if (b) {
                    // 获得焦点时执行的操作
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                    if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                        // AppTheme和WireMarkMachineTheme为蓝色
                        binding.edCustomWidth.setTextColor(Color.parseColor("#FF3D68E8"));
                        binding.edCustomWidth.setBackgroundResource(R.drawable.bg_blue_border_fillet_5);
                        binding.edCustomHeight.setTextColor(Color.parseColor("#FF3D68E8"));
                        binding.edCustomHeight.setBackgroundResource(R.drawable.bg_blue_border_fillet_5);
                    } else {
                        //其他主题为粉色
                        binding.edCustomWidth.setTextColor(Color.parseColor("#FFfb898b"));
                        binding.edCustomWidth.setBackgroundResource(R.drawable.bg_pink_border_fillet_5);
                        binding.edCustomHeight.setTextColor(Color.parseColor("#FFfb898b"));
                        binding.edCustomHeight.setBackgroundResource(R.drawable.bg_pink_border_fillet_5);
                    }
                    // Called after the field has focus and presets are cleared, so the checkbox
                    // listener accepts the uncheck instead of re-checking.
                    binding.cBoxAll.setChecked(false);

                }
            }
        });

        binding.edCustomHeight.setOnFocusChangeListener((view, b) -> {
            // 获得焦点时执行的操作
            if (b) {
                updateFocusedStyle(view, b);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            onSizeItemChildClick(adapter, view, i);
        });

        binding.cBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checkbox被选中时执行的操作
                    hideKeyboardIfFocused();
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                    // Checking "all" empties both custom fields and drops the preset, keeping the
                    // three modes exclusive.
                    binding.edCustomWidth.setText("");
                    binding.edCustomHeight.setText("");
                    if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
                        binding.cBoxAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.border_blue));
                    } else {
                        binding.cBoxAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_yy));
                    }
                    binding.edCustomWidth.setBackgroundResource(R.drawable.dialog_bg);
                    binding.edCustomHeight.setBackgroundResource(R.drawable.dialog_bg);
                } else {
                    // Unchecking is accepted only while a preset is selected or a custom field has
                    // focus. Otherwise the box re-checks itself, which re-enters this listener
                    // through the checked branch, so a plain tap cannot leave the dialog with no
                    // mode chosen.
                    if (adapter.getSelectedPosition() != -1 || binding.edCustomWidth.hasFocus() || binding.edCustomHeight.hasFocus()) {
                        binding.cBoxAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.black3));
                    } else {
                        binding.cBoxAll.setChecked(true);
                    }
                }
            }
        });

        binding.btnOk.setOnClickListener(view -> {
            onOkClick(view);
        });
    }

    /**
     * Highlights both custom fields in the theme colour, clears the preset selection and unchecks
     * "all".
     */
    private void updateFocusedStyle(View view, boolean b) {
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        if (PrinterPreferences.getTheme() == R.style.AppTheme || PrinterPreferences.getTheme() == R.style.WireMarkMachineTheme) {
            binding.edCustomWidth.setTextColor(Color.parseColor("#FF3D68E8"));
            binding.edCustomWidth.setBackgroundResource(R.drawable.bg_blue_border_fillet_5);
            binding.edCustomHeight.setTextColor(Color.parseColor("#FF3D68E8"));
            binding.edCustomHeight.setBackgroundResource(R.drawable.bg_blue_border_fillet_5);
        } else {
            binding.edCustomWidth.setTextColor(Color.parseColor("#FFfb898b"));
            binding.edCustomWidth.setBackgroundResource(R.drawable.bg_pink_border_fillet_5);
            binding.edCustomHeight.setTextColor(Color.parseColor("#FFfb898b"));
            binding.edCustomHeight.setBackgroundResource(R.drawable.bg_pink_border_fillet_5);
        }
        binding.cBoxAll.setChecked(false);
    }

    /**
     * Order matters: the new position is set before the box is unchecked, so the checkbox listener
     * sees a selected preset and lets the uncheck stand.
     */
    private void onSizeItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        this.adapter.setSelectedPosition(i);
        selectedSizeItem = this.adapter.getItem(i);
        binding.cBoxAll.setChecked(false);
        this.adapter.notifyDataSetChanged();
        // Clearing the custom text matters because onOkClick prefers custom input over a preset.
        binding.edCustomWidth.setText("");
        binding.edCustomHeight.setText("");
        binding.edCustomWidth.setBackgroundResource(R.drawable.dialog_bg);
        binding.edCustomHeight.setBackgroundResource(R.drawable.dialog_bg);
        //隐藏键盘
        hideKeyboardIfFocused();
    }

    private void onOkClick(View view) {
        // With a null listener the button does nothing, not even dismiss.
        if (listener != null) {
            hideKeyboardIfFocused();  // 隐藏键盘
            // Modes are checked in order: "all" first, then any custom text, then the preset.
            if (binding.cBoxAll.isChecked()) {
                listener.OnSelectSizeTemplate("");
            } else if (!binding.edCustomWidth.getText().toString().isEmpty() || !binding.edCustomHeight.getText().toString().isEmpty()) {
                String width = binding.edCustomWidth.getText().toString();
                String height = binding.edCustomHeight.getText().toString();

                // 如果宽度或高度为空，设置为0
                if (width == null || TextUtils.isEmpty(width)) {
                    // A blank side becomes "0", so width "50" with an empty height sends "50x0".
                    width = "0";
                }
                if (height == null || TextUtils.isEmpty(height)) {
                    height = "0";
                }

                // 调用回调接口传递尺寸
                listener.OnSelectSizeTemplate(width + "x" + height);
            } else {
                // 传递选定尺寸
                listener.OnSelectSizeTemplate(selectedSizeItem != null && adapter.getSelectedPosition() != -1 ? selectedSizeItem.getName() : "");
            }
            // Reached after any of the three results. A preset whose position was reset to -1
            // sends "" instead of the stale selectedSizeItem.
            dismiss();
        }
    }
}
