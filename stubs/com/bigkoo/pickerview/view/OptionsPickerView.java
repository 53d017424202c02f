// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), not served by Maven Central.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** Up to three wheels of items (shown by toString()), each turned on its own. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int[] selectOptions;
    private final NumberPicker[] columns = new NumberPicker[3];

    public OptionsPickerView(Context context, Options options, OnOptionsSelectListener selectListener,
            OnOptionsSelectChangeListener changeListener, int[] selectOptions) {
        super(context, options);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.selectOptions = selectOptions;
        initViews();
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** Independent wheels; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            columns[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] labels = new String[lists[i].size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = String.valueOf(lists[i].get(j));
            }
            NumberPicker wheel = addWheel(0, labels.length - 1, selectOptions[i], null);
            wheel.setDisplayedValues(labels);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(value(0), value(1), value(2));
                }
            });
            columns[i] = wheel;
        }
    }

    private int value(int column) {
        return columns[column] == null ? 0 : columns[column].getValue();
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null) {
            selectListener.onOptionsSelect(value(0), value(1), value(2), v);
        }
    }
}
