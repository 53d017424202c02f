/*
 * Center dialog that shows one consumable's picture, its name and an action button, and reports
 * the user's choice to a caller-supplied listener. The constructor only stores the values.
 * onCreate binds the layout, then initView fills the views and initListener wires the close and
 * use buttons, so the binding must exist before either of them runs.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.LayoutConsumablesPopupBinding;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.util.ImageLoader;
import com.telrovex.app.util.PrinterPreferences;

public class ConsumablesUsrDialog extends CenterPopupView {
    private LayoutConsumablesPopupBinding binding;
    private ConsumablesUsrDialog.ConsumableActionListener listener;
    private String photoUrl;
    private String name;
    private boolean showLengthTip;
    private String buttonText;

    public ConsumablesUsrDialog(Context context, String name, String photoUrl, boolean showLengthTip, String buttonText, ConsumableActionListener listener) {
        super(context);
        this.listener = listener;
        this.name = name;
        this.photoUrl = photoUrl;
        this.showLengthTip = showLengthTip;
        this.buttonText = buttonText;
    }

    /**
     *
     * @return 弹窗布局资源ID
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_consumables_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = LayoutConsumablesPopupBinding.bind(getPopupImplView());
        initView();
        initListener();
    }

    private void initView() {
        // The image address is ApiClient.httpsUrlPhoto with photoUrl appended unchanged; no
        // separator is added between the two parts.
        ImageLoader.showCache(getActivity(), ApiClient.httpsUrlPhoto + photoUrl, binding.ivConsumable);
        binding.ConsumablesName.setText(name);
        binding.btnUse.setText(buttonText);
        // showLengthTip only toggles the tip's visibility, and GONE also removes the tip's space
        // from the layout.
        if (showLengthTip) {
            binding.lengthTip.setVisibility(VISIBLE);
        } else {
            binding.lengthTip.setVisibility(GONE);
        }
        // AppTheme 使用蓝色按钮背景
        if (PrinterPreferences.getTheme() == R.style.AppTheme) {
            binding.btnUse.setBackground(getResources().getDrawable(R.drawable.bg_blue_fillet_10));
        }
        // Q1Theme 使用粉色按钮背景
        else if (PrinterPreferences.getTheme() == R.style.Q1Theme) {
            binding.btnUse.setBackground(getResources().getDrawable(R.drawable.bg_btn_pink_bg));
        }
    }

    private void initListener() {
        binding.btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and the dialog is dismissed afterwards; both steps
                // sit inside the null check.
                if (listener != null) {
                    listener.OnClickCancel();
                    dismiss();
                }
            }
        });

        binding.btnUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClickUsr();
                    dismiss();
                }
            }
        });
    }

    /**
     * 传递用户确认和取消的monitor
     */
    public interface ConsumableActionListener {
        void OnClickCancel();

        void OnClickUsr();
    }
}
