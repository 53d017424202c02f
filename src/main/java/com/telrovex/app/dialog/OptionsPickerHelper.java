/*
 * Wraps a one-level wheel picker of encoding formats and forwards its events to one listener by
 * first-column index only. The constructor builds and styles the picker, preselects
 * selectedItemIndex and loads the items; show() then displays it. Confirming, scrolling and
 * cancelling each reach the matching OptionsPickerListener method, and a null listener makes all
 * three silent.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.bean.EncodingFormat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OptionsPickerHelper {
    private final OptionsPickerView<EncodingFormat> picker;
    public OptionsPickerHelper(Context context, String title, int selectedItemIndex, List<EncodingFormat> items,
                               OptionsPickerListener listener) {
        picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first-column index is passed on; the other two indices are dropped
                // because a single list is loaded.
                if (listener != null) {
                    listener.onOptionsSelect(options1);
                }
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                if (listener != null) {
                    listener.onOptionsSelectChanged(options1);
                }
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCanceled(v);
                }
            }
        }).setTitleText(title)
                .setCancelText(context.getString(R.string.cancel))
                .setSubmitText(context.getString(R.string.sure))
                .setTitleSize(16)
                .setContentTextSize(18)
                .setDividerColor(Color.WHITE)
                //默认选中项
                .setSelectOptions(selectedItemIndex,1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(context.getColor(R.color.black3))
                .setTitleBg(context.getDrawable(R.drawable.bg_white_round_top_19))

                .setCancelColor(Color.BLACK)
                .setSubmitColor(0xFF3D68E7)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)

                .isCenterLabel(false)
                .setOutSideColor(0)
                .build();
        // Loads the one-level list that every callback index refers to, so index 0 means the first
        // EncodingFormat in items.
        picker.setPicker(items);
    }
    public void show() {
        if (picker != null) {
            picker.show();
        }
    }
    /**
     * onOptionsSelectChanged fires while the wheel moves, onOptionsSelect on confirm, and
     * onCanceled with the clicked cancel view.
     */
    public interface OptionsPickerListener {
        void onOptionsSelectChanged(int optionIndex);
        void onOptionsSelect(int optionItemIndex);
        void onCanceled(View view);
    }

}
