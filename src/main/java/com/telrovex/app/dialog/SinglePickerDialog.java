/*
 * Wraps a single-column options picker from the pickerview library over a list of strings,
 * preselecting the given index. Confirming a selection passes the chosen index to
 * OptionSelectListener, and cancelling reports nothing. The submit text color comes from
 * TextColor, which maps the saved theme to a color resource. The picker is built in the
 * constructor and appears only when show is called.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.PrinterPreferences;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class SinglePickerDialog {
    private final OptionsPickerView<String> pvOptions;

    public SinglePickerDialog(Context context, String title, int select, List<String> list, final OptionSelectListener listener) {
        // Outside color 0x66999999 has alpha 0x66, which is 102 of 255 or about 40 percent, so the
        // screen behind the picker is partly dimmed. Divider color 0xffeeeeee is fully opaque.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    listener.onOptionsSelect(options1);
                }
            }
        }).setTitleText(title).setCancelText(context.getString(R.string.cancel)).setSubmitText(context.getString(R.string.sure)).setTitleSize(17).setContentTextSize(18).setDividerColor(0xffeeeeee).setSelectOptions(select, 1).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleBg(context.getDrawable(R.drawable.bg_white_round_top_19)).setTitleColor(Color.BLACK).setCancelColor(Color.BLACK).setSubmitColor(TextColor(context)).setTextColorCenter(Color.BLACK).isRestoreItem(true).isCenterLabel(false).setOutSideColor(0x66999999).build();
        // Only one list is set, so options2 and options3 in the callback carry no selection and
        // are dropped.
        pvOptions.setPicker(list);
    }

    /**
     * Chooses by theme id: YYTheme and Q1Theme get theme_yy, and every other theme gets theme. The
     * resource id is then resolved to a color int for the context. The other dialogs in this
     * package test for AppTheme and WireMarkMachineTheme instead.
     */
    public int TextColor(Context context) {
        int color;
        switch (PrinterPreferences.getTheme()){
            case R.style.YYTheme:
            case R.style.Q1Theme:
                color = R.color.theme_yy;
                break;
            default:
                color = R.color.theme;
                break;
        }
        return ContextCompat.getColor(context, color);
    }

    public void show() {
        if (pvOptions != null) {
            pvOptions.show();
        }
    }

    /**
     * opt1 is the index into the list given to the constructor.
     */
    public interface OptionSelectListener {
        void onOptionsSelect(int opt1);

    }
}
