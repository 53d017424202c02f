/*
 * Bottom sheet popup for choosing a repeat count from 1 to 250. The field starts with the count
 * given to the constructor, and the plus and minus buttons step it within that range. OK parses
 * the typed text, raises values below 1 to 1, rejects values above 250 with a toast, and passes
 * the result to the listener before dismissing. Cancel dismisses without a callback.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.RepeatCountDialogBinding;

import com.telrovex.app.module.tubeprinter.utils.TubeToast;

public class SetRepeatCountBottomDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Used only to fill the field when the popup is created; later edits are read from the text,
     * not stored here.
     */
    private int repeatCount = 0;
    private OnRepeatCountListener repeatCountListener;
    private RepeatCountDialogBinding binding;

    public SetRepeatCountBottomDialog(Context context, int count, OnRepeatCountListener listener) {
        super(context);
        this.repeatCount = count;
        this.repeatCountListener = listener;
    }

    // Steps the repeat count by one and clamps it into [min, max].
    private void addOrSub(String val, int min, int max) {
        clearFocus();
        EditText editText = binding.editRepeatCount;
        String numStr = editText.getText().toString();
        // Empty text counts as 0, so '+' gives 1, and '-' gives -1, which is raised to the minimum
        // of 1.
        int num = Integer.parseInt(TextUtils.isEmpty(numStr) ? "0" : numStr);
        switch (val) {
            case "+":
                if (++num < min) {
                    num = min;
                }
                if (num > max) {
                    num = max;
                }
                editText.setText(num + "");
                break;
            case "-":
                if (--num < min) {
                    num = min;
                }
                if (num > max) {
                    num = max;
                }
                editText.setText(num + "");
                break;
        }
    }

    private void initListener() {
        binding.imgAdd.setOnClickListener(this);
        binding.imgSub.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.editRepeatCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {

    }

    private void initViews() {
        binding.editRepeatCount.setText(repeatCount + "");
    }

    @Override
    public void onClick(View v) {
        // The step buttons never dismiss. Cancel and a valid OK reach dismiss, and every rejected
        // OK returns with the popup still open.
        switch (v.getId()) {
            case R.id.imgAdd:
                addOrSub("+", 1, 250);
                return;
            case R.id.imgSub:
                addOrSub("-", 1, 250);
                return;
            case R.id.tvCancel:
                break;
            case R.id.btnOk:
                String numStr = binding.editRepeatCount.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    ToastUtils.showShort(getResources().getString(R.string.please_input_repeat_count));
                    return;
                }
                int num = Integer.parseInt(numStr);
                // Input below the range is corrected, so 0 is shown and sent as 1. Input above the
                // range, such as 300, is refused rather than clamped.
                if (num < 1) {
                    num = 1;
                    binding.editRepeatCount.setText(num + "");
                } else {
                    if (num > 250) {
                        TubeToast.show(R.string.repeat_count_hint);
                        return;
                    }
                }
                if (repeatCountListener != null) {
                    repeatCountListener.onCountChanged(num);
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding must exist before initViews and initListener read it.
        binding = RepeatCountDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_set_repeat_count;
    }

    /**
     * Receives the checked count, always within 1 to 250.
     */
    public interface OnRepeatCountListener {
        void onCountChanged(int count);
    }
}
