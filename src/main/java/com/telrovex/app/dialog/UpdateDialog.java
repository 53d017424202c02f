/*
 * Centred popup offering an app update, showing the new version name and notes. The renew button
 * starts AppUpdater and closes at once. Refuse stores the version as refused and close stores it
 * as cancelled; for a disabled version close stores nothing, and both show a toast and exit the
 * app two seconds later.
 */
package com.telrovex.app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.LayoutUpdatePopupBinding;
import com.telrovex.app.module.home.bean.AppVersion;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.AppUpdater;
import com.telrovex.app.util.ClickUtils;
import com.telrovex.app.util.PrinterPreferences;

public class UpdateDialog extends CenterPopupView implements View.OnClickListener {
    private Activity activity;
    private AppVersion appVersion;
    private LayoutUpdatePopupBinding binding;
    public UpdateDialog(Activity activity, AppVersion version) {
        super(activity);
        this.activity = activity;
        appVersion = version;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_update_popup;
    }

    private void initListener() {
        binding.refuse.setOnClickListener(this);
        binding.renew.setOnClickListener(this);
        binding.close.setOnClickListener(this);
    }

    private void initViews() {
        binding.update.setText(appVersion.getVersionUpdateContent());
        binding.versionName.setText(getResources().getString(R.string.new_version) + appVersion.getVersionName());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = LayoutUpdatePopupBinding.bind(getPopupImplView());
        // 调用方法初始化视图和监听器
        initViews();
        initListener();
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup width at 258 dp, converted to pixels for the current screen density.
        return ConvertUtils.dp2px(258);
    }

    public void jumtMarketIntent() {
        // Builds a market details URI from this app's package name and opens it with the popup's
        // context.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(it);
    }

    @Override
    public void onClick(View v) {
        // Set only by close; below it decides whether the version is stored as cancelled.
        boolean jumpToGooglePlay = false;
        switch (v.getId()) {
            case R.id.close:
                jumpToGooglePlay = true;
                break;

            case R.id.refuse:
                //保存拒绝更新的版本名称
                PrinterPreferences.setRefuseVersionName(appVersion.getVersionName());
                jumpToGooglePlay = false;
                break;
            case R.id.renew:
                // A quick repeated tap returns without updating; renew clears the cancelled
                // version and returns before the disable check, so it never exits the app.
                if (ClickUtils.isDoubleClick(v)) return;
                PrinterPreferences.setCancelVersion("");
                AppUpdater updater = new AppUpdater();
                updater.update(activity, appVersion);
                dismiss();
                return;
            default:
                // Clicks from any other view are ignored without dismissing.
                return;
        }
        //存在禁用该版本
        if (appVersion.getIsDisable() == 1) {
            // Disable flag 1 overrides both close and refuse: a toast is shown and after 2000 ms
            // the activity stack is exited, while the dismiss below still runs at once.
            TubeToast.show(getContext().getString(R.string.current_version_disable));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ActivityStack.getManager().exitApp();
                }
            }, 2000);
        } else {
            if (jumpToGooglePlay) {
                PrinterPreferences.setCancelVersion(appVersion.getVersionName());
            }
        }
        dismiss();
    }
}
