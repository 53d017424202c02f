/*
 * Bottom sheet that shows the current local time as year-month-day and 24-hour time with seconds,
 * updated about once a second. startClock posts a Runnable that writes the formatted time into
 * timeText and reposts itself 1000 ms later. stopClock removes that Runnable from the Handler, and
 * it runs both from the buttons and from onDismiss.
 */
package com.telrovex.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom sheet that shows the current time, refreshed once a second until it is closed.
 */
public class RealTimeBottomDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the dialog, which is where timeText is then updated.
     */
    private Handler handler = new Handler();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private TextView timeText;
    private Runnable tickRunnable;

    public RealTimeBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_time_why;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivCloseWindow).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        timeText = findViewById(R.id.real_time);
        startClock();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSure || id == R.id.ivCloseWindow) {
            dismiss();
            // The clock is also stopped in onDismiss, however the sheet is closed.
            stopClock();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        stopClock();
    }

    private void startClock() {
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                String time = dateFormat.format(new Date());
                timeText.setText(time);
                // The delay is counted from the end of each tick, so updates can drift slightly,
                // but each tick shows the time read when it runs.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(tickRunnable);
    }

    private void stopClock() {
        handler.removeCallbacks(tickRunnable);
    }
}
