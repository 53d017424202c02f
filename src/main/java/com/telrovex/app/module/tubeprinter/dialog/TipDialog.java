/*
 * Centered popup showing a message and a button that only dismisses it. The message text and its
 * alignment come from the constructor, and title and button text can be set afterwards. All of
 * them are applied once in onCreate, so setters called after the popup is created have no visible
 * effect, and empty values keep the layout's own text.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.DialogTipBinding;

public class TipDialog extends CenterPopupView {

    private String title;
    private String content;
    private String btnSureText;
    private DialogTipBinding binding;
    /**
     * Passed to View.setTextAlignment on the content view; the default centers the text.
     */
    private int TextAlignment = TEXT_ALIGNMENT_CENTER;

    public TipDialog(Context context, String tip) {
        super(context);
        this.content = tip;
    }

    public TipDialog(Context context, String tip, int TextAlignment) {
        super(context);
        this.content = tip;
        this.TextAlignment = TextAlignment;
    }

    private void initListener() {
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initViews() {
        binding.tvContent.setTextAlignment(TextAlignment);
        if (!TextUtils.isEmpty(title)) binding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(content)) binding.tvContent.setText(content);
        if (!TextUtils.isEmpty(btnSureText)) binding.tvSure.setText(btnSureText);
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogTipBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip;
    }

    /**
     * Must be called before the popup is created for the title to appear; the same holds for
     * setBtnSureText.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setBtnSureText(String btnSureText) {
        this.btnSureText = btnSureText;
    }

}
