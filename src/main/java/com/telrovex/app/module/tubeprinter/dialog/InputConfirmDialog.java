/*
 * Centre dialog with a title, one text field and cancel/confirm buttons that hands the typed text
 * to an OnInputListener. The constructors resolve string resource ids into stored fields, onCreate
 * copies those fields into the views once through initViews, and onClick routes each button to the
 * listener before dismissing. Settings such as setInputSingleLine must be made before the dialog
 * is shown, since the views read them only at creation.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.DialogInputConfirmBinding;

public class InputConfirmDialog extends CenterPopupView implements View.OnClickListener {
    private String title;
    private String content;
    private String hint;
    /**
     * Defaults to a single-line field; read only once, in initViews.
     */
    private boolean singleLine = true;
    private int maxLength;
    private int inputType;
    private OnInputListener onInputListener;
    private DialogInputConfirmBinding binding;


    public InputConfirmDialog(Context context, int title, String content, int maxLength,
                              int inputType, OnInputListener onInputListener) {
        // Passes a null hint, so the field keeps whatever hint its layout defines.
        this(context, title, content, null, maxLength, inputType, onInputListener);

    }

    public InputConfirmDialog(Context context, int title, String content, int hint,
                              int maxLength, int inputType, OnInputListener onInputListener) {
        // The hint here is a string resource id resolved before chaining; the title id is resolved
        // in the last constructor.
        this(context, title, content, context.getString(hint), maxLength, inputType, onInputListener);

    }

    public InputConfirmDialog(Context context, int title, String content, String hint,
                              int maxLength, int inputType, OnInputListener onInputListener) {
        super(context);
        this.title = context.getString(title);
        this.content = content;
        this.hint = hint;
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.onInputListener = onInputListener;
    }

    private void initListener() {
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    private void initViews() {
        binding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(hint)) {
            binding.editContent.setHint(hint);
        }
        binding.editContent.setText(content);
        binding.editContent.setInputType(inputType);
        binding.editContent.setMaxLength(maxLength);
        if (!TextUtils.isEmpty(content)) {
            // Selecting the whole prefilled text lets the first keystroke replace it.
            binding.editContent.setSelection(0, content.length());
        }
        binding.editContent.setSingleLine(singleLine);
    }

    @Override
    protected int getImplLayoutId() {
        // 将布局文件与弹窗关联起来
        return R.layout.dialog__input_confirm;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvCancel) {
            // With no listener neither button dismisses the dialog, because the method returns
            // before reaching dismiss.
            if (onInputListener == null) {
                return;
            }
            onInputListener.onCancel();

        } else if (view.getId() == R.id.tvConfirm) {
            if (onInputListener == null) {
                return;
            }
            onInputListener.onConfirm(binding.editContent.getText().toString());

        } else {
            // Clicks from any other view neither notify the listener nor dismiss.
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogInputConfirmBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }

    public void setInputSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public interface OnInputListener {

        void onConfirm(String input);

        void onCancel();
    }
}
