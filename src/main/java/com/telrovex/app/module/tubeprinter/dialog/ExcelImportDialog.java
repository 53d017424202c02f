/*
 * Centre dialog with three import rows: one opens ExcelListActivityYY for a result, the other two
 * launch an external app by explicit component when its package is installed, or show a toast when
 * it is not. onCreate binds the layout and registers the dialog itself as click handler for all
 * three rows; onClick picks the branch by view id and dismisses afterwards in every branch.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.DialogExcelImportBinding;
import com.telrovex.app.module.tubeprinter.activity.ExcelListActivityYY;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

public class ExcelImportDialog extends CenterPopupView implements View.OnClickListener {
    private Activity activity;
    private DialogExcelImportBinding binding;

    public ExcelImportDialog(Context context) {
        super(context);
        // The cast means the dialog must be created with an Activity context, which
        // startActivityForResult and startActivity below rely on.
        activity = (Activity) context;
    }

    private void initListener() {
        binding.tvLocalImport.setOnClickListener(this);
        binding.tvQQImport.setOnClickListener(this);
        binding.tvWXImport.setOnClickListener(this);
    }

    private void initViews() {

    }

    @Override
    protected int getImplLayoutId() {
        // 将布局文件与弹窗关联起来
        return R.layout.dialog_excel_import;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvLocalImport) {
            // Request code 2424 is the value the hosting activity's onActivityResult has to check
            // for this result.
            activity.startActivityForResult(new Intent(activity,
                    ExcelListActivityYY.class), 2424);
        } else if (view.getId() == R.id.tvQQImport) {
            // When the package is absent only a toast is shown, and the dialog still closes below.
            if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                //提示安装
                TubeToast.show(R.string.whether_to_install_qq);
            } else {
                //跳转QQ
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                intent.setComponent(cn);
                // NEW_TASK starts the external app in its own task rather than stacking it on this
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else if (view.getId() == R.id.tvWXImport) {
            if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                //提示安装
                TubeToast.show(R.string.whether_to_install_wechat);
            } else {
                //跳转微信
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                // MAIN plus LAUNCHER make this explicit launch look like a start from the home
                // screen.
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogExcelImportBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }
}
