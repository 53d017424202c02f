/*
 * Bottom sheet offering three sources for an Excel file: local storage, QQ and WeChat. Each option
 * forwards its tap to an ImportExcelListener. onCreate binds the layout before initListener
 * attaches the click handlers. Only the close icon dismisses the sheet; the three option rows do
 * not close it themselves.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.ImportExcelDialogBinding;

public class ImportExcelBottomDialog extends BottomPopupView {
    private ImportExcelDialogBinding binding;
    private ImportExcelListener listener;

    public ImportExcelBottomDialog(@NonNull Context context, ImportExcelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_import_excel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = ImportExcelDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }

    private void initViews() {

    }

    private void initListener() {
        // The close icon only dismisses the sheet and calls no listener method, so the caller gets
        // no cancel event.
        binding.ivCloseWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.localExcelFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener each option does nothing instead of throwing.
                if (listener != null) {
                    listener.onLocalExcelFileClick();
                }
            }
        });
        binding.qqExcelFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQQExcelFileClick();
                }
            }
        });
        binding.wechatExcelFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWechatExcelFileClick();
                }
            }
        });
    }

    /**
     * 传递此弹窗的三个选项点击事件
     */
    public interface ImportExcelListener {
        void onLocalExcelFileClick();

        void onQQExcelFileClick();

        void onWechatExcelFileClick();
    }
}
