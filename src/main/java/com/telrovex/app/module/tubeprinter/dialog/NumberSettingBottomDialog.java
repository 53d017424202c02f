/*
 * Shows a bottom sheet for entering a numbering sequence (prefix, suffix, start, end, interval) in
 * one of five styles, preloading the fields from an existing NumberInfoBean when one is given.
 * onCreate binds the views, fills the fields, attaches watchers and focus listeners, then applies
 * the selected style's input rules. Style ids 0–2 are numbers zero-padded to one, two or three
 * digits, and ids 3–4 are a single letter forced to uppercase or lowercase. Confirming checks the
 * values, writes them into the bean (creating one if needed), hands it to the listener and closes
 * the sheet.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.NumberSettingDialogBinding;
import com.telrovex.app.module.tubeprinter.bean.NumberInfoBean;
import com.telrovex.app.module.tubeprinter.bean.NumberStyleBean;
import com.telrovex.app.module.tubeprinter.listener.TextChangeListener;
import com.telrovex.app.module.tubeprinter.utils.CommonRegexUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class NumberSettingBottomDialog extends BottomPopupView {

    private TextChangeListener startChangeListener;
    private TextChangeListener endChangeListener;
    /**
     * Zero-padding formats for style ids 0, 1 and 2, e.g. 5 becomes "5", "05" and "005".
     */
    private NumberFormat oneFormat = new DecimalFormat("0");
    private NumberFormat twoFormat = new DecimalFormat("00");
    private NumberFormat threeFormat = new DecimalFormat("000");

    private NumberSettingDialogBinding binding;
    private Activity activity;

    private OnItemClickListener onItemClickListener;
    /**
     * The style every input rule and check reads; it is replaced when the user picks from the
     * drop-down.
     */
    private NumberStyleBean selectedStyleBean;

    private NumberInfoBean numberInfoBean;
    private List<NumberStyleBean> styleBeans;

    /**
     * A null numberInfoBean means a new sequence; otherwise the given bean is filled in and then
     * updated in place on confirm.
     */
    public NumberSettingBottomDialog(Activity activity, NumberInfoBean numberInfoBean, OnItemClickListener listener) {
        super(activity);
        this.activity = activity;
        this.numberInfoBean = numberInfoBean;
        this.onItemClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_number_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding must exist before the three init steps, and initViews must run before
        // initData because it sets selectedStyleBean.
        binding = NumberSettingDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        binding.tvStyle.setText(selectedStyleBean.getStyle());
        // Applies length filters and input types and reformats any preloaded start and end text to
        // match the style.
        setNumberInputType();
    }

    private void initViews() {
        if (styleBeans == null) {
            styleBeans = NumberStyleBean.numberStyleBeans;
        }
        // Defaults to the first style, and an existing bean's style replaces it.
        selectedStyleBean = styleBeans.get(0);
        if (numberInfoBean != null) {
            selectedStyleBean = numberInfoBean.getNumberStyleBean();
            binding.tvStyle.setText(selectedStyleBean.getStyle());
            binding.editPrefix.setText(numberInfoBean.getPrefix());
            binding.editSuffix.setText(numberInfoBean.getSuffix());
            binding.editStart.setText(numberInfoBean.getStart());
            binding.editEnd.setText(numberInfoBean.getEnd());
            // The interval is an int in the bean, so it is turned into text here.
            binding.editInterval.setText("" + numberInfoBean.getInterval());
        } else {
            binding.editInterval.setText("1");
        }

    }

    private void initListener() {
        binding.tvCancel.setOnClickListener(v -> dismiss());

        // 起始数字限制输入
        startChangeListener = new TextChangeListener(binding.editStart) {
            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                setInputText(editText, s, before, count);
            }
        };

        // Watchers are kept in fields so setNumberContent and setEnglishContent can detach and
        // reattach them around their own setText calls.
        binding.editStart.addTextChangedListener(startChangeListener);

        endChangeListener = new TextChangeListener(binding.editEnd) {
            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                setInputText(editText, s, before, count);
            }
        };

        binding.editEnd.addTextChangedListener(endChangeListener);

        binding.editStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, pads the start value to the style's width, e.g. id 1 turns "7"
                // into "07". For ids 3 and 4 the text is set back unchanged, and parseInt throws
                // on non-digit text under ids 0–2.
                if (!hasFocus) {
                    String num = binding.editStart.getText().toString().trim();
                    if (num.length() == 0)
                        return;
                    switch (selectedStyleBean.getId()) {
                        case 0:
                            num = oneFormat.format(Integer.parseInt(num));
                            break;
                        case 1:
                            num = twoFormat.format(Integer.parseInt(num));
                            break;
                        case 2:
                            num = threeFormat.format(Integer.parseInt(num));
                            break;
                    }

                    binding.editStart.setText(num);
                }
            }
        });

        binding.editEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same padding as the start field, applied to the end value.
                if (!hasFocus) {
                    String num = binding.editEnd.getText().toString().trim();
                    if (num.length() == 0)
                        return;
                    switch (selectedStyleBean.getId()) {
                        case 0:
                            num = oneFormat.format(Integer.parseInt(num));
                            break;
                        case 1:
                            num = twoFormat.format(Integer.parseInt(num));
                            break;
                        case 2:
                            num = threeFormat.format(Integer.parseInt(num));
                            break;
                    }

                    binding.editEnd.setText(num);
                }
            }
        });

        binding.tvStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the keyboard is up it is hidden first, and the list opens 150 ms later
                // instead of while the keyboard is still showing.
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(NumberSettingBottomDialog.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNumberStyleListDialog();
                        }
                    }, 150);
                } else {
                    showNumberStyleListDialog();
                }
            }
        });

        binding.btnOk.setOnClickListener(v -> {
            // 清除输入框焦点
            clearFocus();
            if (onItemClickListener != null) {
                String prefix = binding.editPrefix.getText().toString().trim();
                String suffix = binding.editSuffix.getText().toString().trim();
                String start = binding.editStart.getText().toString().trim();
                String end = binding.editEnd.getText().toString().trim();
                String interval = binding.editInterval.getText().toString().trim();

                if (TextUtils.isEmpty(start)) {
                    TubeToast.show(R.string.please_input_options_with_asterisk);
                    return;
                }

                if (TextUtils.isEmpty(end)) {
                    TubeToast.show(R.string.please_input_options_with_asterisk);
                    return;
                }
                // A blank interval falls back to 1 and is written back into the field.
                if (TextUtils.isEmpty(interval)) {
                    binding.editInterval.setText("1");
                    interval = "1";
                }
                // An empty or non-positive interval becomes 1. parseInt throws on non-digit text in
                // the interval field.
                int inter = Integer.parseInt(interval);
                if (inter <= 0) {
                    binding.editInterval.setText("1");
                    interval = "1";
                    inter = 1;
                }
                // Range checks depend on the style; unknown ids skip them and save directly.
                switch (selectedStyleBean.getId()) {
                    case 0:
                    case 1:
                    case 2:
                        // Example: start "01", end "10" gives s=1, e=10 and a difference of 9, so
                        // an interval of 10 is rejected and 9 is accepted.
                        if (CommonRegexUtils.isNumber(start)) {
                            int s = Integer.parseInt(start);
                            int e = Integer.parseInt(end);
                            if (s >= e) {
                                TubeToast.show(R.string.number_end_pass_start);
                                return;
                            }
                            if (inter > e - s) {
                                TubeToast.show(R.string.interval_less_than_difference);
                                return;
                            }
                        } else {
                            // Here a non-numeric start only shows a debug message, and the values
                            // are still saved.
                            TubeToast.debugShow("数据异常");
                        }
                        break;
                    case 3:
                    case 4:
                        // Letters are compared as strings, so "E" to "A" is rejected as not
                        // ascending.
                        if (start.compareTo(end) >= 0) {
                            TubeToast.show(R.string.number_end_pass_start);
                            return;
                        }
                        // Uses each letter's alphabet position, e.g. start "B" (1) to end "F" (5)
                        // allows an interval of at most 4.
                        if (inter > "abcdefghijklmnopqrstuvwxyz".indexOf(end.toLowerCase()) - "abcdefghijklmnopqrstuvwxyz".indexOf(start.toLowerCase())) {
                            TubeToast.show(R.string.interval_less_than_difference);
                            return;
                        }
                        break;
                }
                if (numberInfoBean == null)
                    numberInfoBean = new NumberInfoBean();

                // All five values are stored as they were typed, after padding and trimming.
                numberInfoBean.setNumberStyleBean(selectedStyleBean);
                numberInfoBean.setPrefix(prefix);
                numberInfoBean.setSuffix(suffix);
                numberInfoBean.setStart(start);
                numberInfoBean.setEnd(end);
                numberInfoBean.setInterval(Integer.parseInt(interval));
                onItemClickListener.onItemClick(numberInfoBean);
                dismiss();
            }
        });
    }

    /**
     * 设置输入框输入文本，限定数字与字符宽度
     */
    private void setInputText(EditText editText, CharSequence s, int before, int count) {
        // An empty field needs no correction.
        if (s.length() == 0)
            return;
        // Pure deletions are ignored, so removing text never triggers a rewrite.
        if (before > 0 && count == 0)
            return;
        boolean isLower = false;
        switch (selectedStyleBean.getId()) {
            case 3:
                // Falls through on purpose: id 3 forces uppercase and id 4 forces lowercase, both
                // through setEnglishContent.
                isLower = true;
                // 小写开头 a__ --> A__
            case 4:
                setEnglishContent(editText, isLower);
                break;
            case 0:
            case 1:
            case 2:
                break;
        }
    }

    private void setNumberInputType() {
        binding.editStart.getText().toString().trim();
        binding.editEnd.getText().toString().trim();
        // Re-run whenever the style changes, so existing text is converted, e.g. "007" becomes "7"
        // when switching from id 2 to id 0.
        switch (selectedStyleBean.getId()) {
            case 0:
                setNumberTypeAndContent(binding.editStart, oneFormat);
                setNumberTypeAndContent(binding.editEnd, oneFormat);
                break;
            case 1:
                setNumberTypeAndContent(binding.editStart, twoFormat);
                setNumberTypeAndContent(binding.editEnd, twoFormat);
                break;
            case 2:
                setNumberTypeAndContent(binding.editStart, threeFormat);
                setNumberTypeAndContent(binding.editEnd, threeFormat);
                break;
            case 3:
                setEnglishTypeAndContent(binding.editStart, true);
                setEnglishTypeAndContent(binding.editEnd, true);
                break;
            case 4:
                setEnglishTypeAndContent(binding.editStart, false);
                setEnglishTypeAndContent(binding.editEnd, false);
                break;
        }
    }

    /**
     * Reattaches the watcher matching the field's id; paired with removeTextChangedListener below.
     */
    private void addTextChangedListener(EditText editText) {
        switch (editText.getId()) {
            case R.id.editStart:
                editText.addTextChangedListener(startChangeListener);
                break;
            case R.id.editEnd:
                editText.addTextChangedListener(endChangeListener);
                break;
        }
    }

    /**
     * Fields other than editStart and editEnd are left untouched.
     */
    private void removeTextChangedListener(EditText editText) {
        switch (editText.getId()) {
            case R.id.editStart:
                editText.removeTextChangedListener(startChangeListener);
                break;
            case R.id.editEnd:
                editText.removeTextChangedListener(endChangeListener);
                break;
        }
    }

    private void setNumberTypeAndContent(EditText editText, NumberFormat numberFormat) {
        // Every numeric style allows up to three characters, so at most 999 whatever the padding.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        setNumberContent(editText, numberFormat);
    }

    private void setNumberContent(EditText editText, NumberFormat numberFormat) {
        String content = editText.getText().toString().trim();
        if (content.length() == 0)
            return;
        // The watcher is detached so this method's own setText does not re-enter setInputText.
        removeTextChangedListener(editText);

        // Numbers are re-padded, and anything else is cleared, e.g. a letter left over from a
        // letter style becomes "".
        if (CommonRegexUtils.isNumber(content))
            content = numberFormat.format(Integer.parseInt(content));
        else
            content = "";
        editText.setText(content);
        // Clearing focus here can fire the focus listener, which pads the value again.
        editText.clearFocus();

        addTextChangedListener(editText);
    }

    private void setEnglishTypeAndContent(EditText editText, boolean isLower) {
        // Letter styles accept exactly one character.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setEnglishContent(editText, isLower);
    }

    /**
     * Coerces the single character to the required case, e.g. id 3 turns "a" into "A" and id 4
     * turns "A" into "a"; any non-letter is cleared.
     */
    private void setEnglishContent(EditText editText, boolean isLower) {
        String content = editText.getText().toString().trim();
        if (content.length() == 0)
            return;
        // Detached for the same reason as in setNumberContent: setText would otherwise call back
        // into setInputText.
        removeTextChangedListener(editText);

        if (CommonRegexUtils.isEnglish(content)) {
            if (isLower) {
                if (CommonRegexUtils.isLowerLetter(content)) {
                    content = content.toUpperCase();
                }
            } else {
                if (CommonRegexUtils.isUpperLetter(content)) {
                    content = content.toLowerCase();
                }
            }
        } else
            content = "";
        editText.setText(content);
        editText.clearFocus();

        addTextChangedListener(editText);
    }

    /**
     * Receives the bean with the confirmed values.
     */
    public interface OnItemClickListener {
        void onItemClick(NumberInfoBean number);
    }

    /**
     * Opens the style list anchored under tvStyle and as wide as it. A pick updates the label and
     * reapplies the input rules to the existing start and end text.
     */
    private void showNumberStyleListDialog() {
        new XPopup.Builder(getContext())
                .atView(binding.tvStyle)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .popupWidth(binding.tvStyle.getWidth())
                .isDestroyOnDismiss(true)
                .asCustom(new NumberStyleDropDownListDialog(getContext(),
                        styleBeans,
                        selectedStyleBean,
                        new NumberStyleDropDownListDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(NumberStyleBean selectedDate) {
                                selectedStyleBean = selectedDate;
                                binding.tvStyle.setText(selectedStyleBean.getStyle());
                                setNumberInputType();
                            }
                        }))
                .show();
    }
}
