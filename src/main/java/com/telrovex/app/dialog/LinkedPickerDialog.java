/*
 * Wraps a two-column options picker from the pickerview library over two lists of EncodingFormat,
 * preselected at the given indices. The builder's callbacks are forwarded to an OptionsListener: a
 * confirmed selection and each scroll change report the two column indices and drop the unused
 * third, and the cancel button passes its view. The picker is built in the constructor and appears
 * only when show is called.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.edit.bean.EncodingFormat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class LinkedPickerDialog {
    private final OptionsPickerView<EncodingFormat> pvOptions;

    public LinkedPickerDialog(Context context, String title, int type1, int type2, List<EncodingFormat> list1, List<EncodingFormat> list2, final OptionsListener listener) {
        // The built picker is stored once and never rebuilt.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // Runs on submit. options3 never carries a selection, because no third list is set.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    listener.onOptionsSelect(options1, option2);
                }

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                if (listener != null) {
                    listener.onOptionsSelectChanged(options1, option2);
                }
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCanceled(v);
                }
            }
        }).setTitleText(title).setCancelText(context.getString(R.string.cancel)).setSubmitText(context.getString(R.string.sure)).setTitleSize(16).setContentTextSize(18).setDividerColor(-1).setSelectOptions(type1, type2).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(context.getColor(R.color.black3)).setTitleBg(context.getDrawable(R.drawable.bg_white_round_top_19)).setCancelColor(Color.BLACK).setSubmitColor(0xff3d68e7).setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false).setOutSideColor(0).build();
        // setNPicker sets the two lists independently, so the second column does not change with
        // the first selection, and null leaves no third column. In the builder above, divider
        // color -1 is opaque white on the white background, and outside color 0 is transparent, so
        // the backdrop is not dimmed.
        pvOptions.setNPicker(list1, list2, null);
    }

    public void show() {
        if (pvOptions != null) {
            pvOptions.show();
        }
    }

    /**
     * opt1 and opt2 are zero-based indices into list1 and list2.
     */
    public interface OptionsListener {
        void onOptionsSelect(int opt1, int opt2);

        void onCanceled(View v);

        void onOptionsSelectChanged(int opt1, int opt2);
    }


}
