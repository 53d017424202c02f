/*
 * Receives Excel files that other apps share or open with this app, passes them on, and then
 * closes. Each incoming intent, from initView on creation or from onNewIntent, has its Uri
 * resolved to a file path. The path is saved in PrinterPreferences and posted on EventBus.
 * Depending on the activity stack, the activity then starts the splash screen, starts the home
 * screen, or starts nothing so that an open Excel list receives the event. It finishes itself in
 * every case, including when the intent carries no usable file.
 */
package com.telrovex.app.module.edit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.home.SplashActivity;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.tubeprinter.activity.ExcelListActivityYY;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.EventMessage;
import com.telrovex.app.util.FileUtils2;
import com.telrovex.app.util.PrinterPreferences;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ImportExcelActivity extends BKBaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_excel_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        receiveActionSend(getIntent());


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        receiveActionSend(intent);
    }

    /**
     * Only ACTION_VIEW or ACTION_SEND intents with a non-null MIME type are handled; any other
     * intent falls straight through to the finish call.
     */
    private void receiveActionSend(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        if (type != null && (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action))) {
            // VIEW intents carry the Uri as data and SEND intents usually in EXTRA_STREAM, so the
            // extra is only the fallback.
            Uri uri = intent.getData();
            if (uri == null) {
                uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
          // uri can still be null here; whatever getFileFromUri returns, only a non-empty path
          // goes any further.
          String path = FileUtils2.getFileFromUri(getActivity(),uri);
            if (!TextUtils.isEmpty(path)) {
                // 只有获取到路径才继续传递
                PrinterPreferences.setExcelpath(path);
                EventBus.getDefault().post(new EventMessage(1, "IMPORT_EXCEL_FROM_QQ_WECHAT", "", path));
                // With at most one activity on the stack, the app starts from the splash screen.
                // If an ExcelListActivity or ExcelListActivityYY is in the last section, nothing
                // is started, and that screen is left to take the posted event.
                if(ActivityStack.getManager().size()<=1){
                    startActivity(new Intent(this, SplashActivity.class));
                } else if (!ActivityStack.getManager().inLastSection(ExcelListActivity.class)
                        && !ActivityStack.getManager().inLastSection(ExcelListActivityYY.class)) {
                    // No Excel list is open to take the event: the home screen takes the file as
                    // a shared Excel (MainActivity.getPassingData) and starts a label with it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)), this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        }
        // Runs whether or not a file was handled, so this activity never stays on screen.
        ActivityStack.getManager().finishActivity(this);
    }

}
