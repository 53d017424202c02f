/*
 * Runs the whole upgrade on one worker thread started from initData. The thread fetches the
 * package named by the "installationPackageName" extra, puts the printer into update mode, then
 * sends the bytes as a hex string, with each progress callback posted to the UI thread. The dialog
 * is built in initView, before initData uses it. Whatever happens, the thread ends by posting one
 * UI step that closes the dialog, shows success or failure and finishes the activity.
 */
package com.telrovex.app.module.my.activity;

import android.os.Bundle;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.FirmwareUpgradeDialog;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;

import app.printer.core.PrintCommandUtils;
import app.printer.core.PrinterInstance;
import listener.ProgressListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 固件升级：下载服务器上的固件包，让打印机进入升级模式后分包发送，显示发送进度
 */
public class FirmwareUpgradeActivity extends BKBaseActivity {

    private FirmwareUpgradeDialog dialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dialog = new FirmwareUpgradeDialog(this, getString(R.string.firmware_upgrade));
    }

    @Override
    protected void initData() {
        final String packageName = getIntent().getStringExtra("installationPackageName");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless sendData runs and returns, so a failed download, a bad HTTP
                // status or a refused update mode all end as failure.
                int sent = -1;
                // execute() blocks, which is why this runs on its own thread; try-with-resources
                // closes the response even when a later step throws.
                try (Response response = new OkHttpClient().newCall(
                        new Request.Builder().url(ApiClient.fileUrl + packageName).build()).execute()) {
                    byte[] firmware = response.body().bytes();
                    PrinterInstance printer = PrinterInstance.getInstance();
                    // Both checks must pass: a negative result from enterUpdateMode skips the send
                    // entirely and leaves sent at -1.
                    if (response.isSuccessful() && printer.enterUpdateMode() >= 0) {
                        // The firmware goes to the printer as a hex string made from the raw
                        // bytes, not as the bytes themselves.
                        sent = printer.sendData(PrintCommandUtils.bytes2HexString(firmware), new ProgressListener() {
                            @Override
                            public void onProgress(final float percent) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cast truncates the percentage, so 42.9 shows as 42.
                                        dialog.setProgresss((int) percent);
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
                // Only a positive count means success; a count of 0 and the initial -1 both report
                // failure, as does any exception swallowed above, since it leaves sent unchanged.
                final boolean ok = sent > 0;
                // The dialog, the toast and finish all touch the UI, so they go back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        TubeToast.show(getString(ok ? R.string.firmware_upgrade_success : R.string.firmware_upgrade_failed));
                        finish();
                    }
                });
            }
        }).start();
    }
}
