/*
 * Provides a transparent-background progress dialog whose layout is chosen by a theme constant and
 * whose message is applied when the view is created. Constructors only store message and theme;
 * onCreate, run by the first show(), inflates the layout and looks up the message, cancel,
 * progress and extra text views. show() then starts the heart animation when the progress view is
 * a HeartProgressView, and passes any wrapped cancel listener to clearOnDetach with this dialog.
 */
package com.telrovex.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.xprogressdialog.HeartProgressView;
import com.atuding.zhongxingprint.R;

public class ProgressDialog extends AlertDialog {

    public static final int THEME_HORIZONTAL_SPOT = 0x01;
    public static final int THEME_CIRCLE_PROGRESS = 0x02;
    public static final int THEME_HEART_PROGRESS = 0x03;
    public static final int THEME_HEART_PROGRESS_CANCEL = 0x04;

    protected TextView messageView;
    /**
     * Kept as-is only by the theme-only constructor; the other constructors replace it with a
     * string resource or the caller's text.
     */
    protected String message = "正在加载中...";
    protected View progressView;

    protected int theme = THEME_HORIZONTAL_SPOT;
    private DetachableClickListener cancelListener;
    private TextView cancelTextView;
    private TextView messageTextView;

    public ProgressDialog(Context context) {
        super(context);
        message = context.getString(R.string.loading);
    }

    public ProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public ProgressDialog(Context context, int theme) {
        super(context);
        this.theme = theme;
    }

    public ProgressDialog(Context context, String message, int theme) {
        super(context);
        this.message = message;
        this.theme = theme;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getProgressView() {
        return progressView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preset so a theme outside the four constants still gets the spot layout; for example
        // theme 7 matches no case and keeps this id.
        int layoutId = R.layout.view_xprogressdialog_spot;
        switch (theme) {
            case THEME_HORIZONTAL_SPOT: {
                layoutId = R.layout.view_xprogressdialog_spot;
                break;
            }
            case THEME_CIRCLE_PROGRESS: {
                layoutId = R.layout.view_xprogressdialog_circle_progress;
                break;
            }
            case THEME_HEART_PROGRESS: {
                layoutId = R.layout.view_xprogressdialog_heart_progress;
                break;
            }
            case THEME_HEART_PROGRESS_CANCEL: {
                layoutId = R.layout.view_xprogressdialog_spot_cancel;
                break;
            }
        }

        setContentView(layoutId);

        messageView = (TextView) findViewById(com.lxj.xpopup.R.id.message);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
        progressView = findViewById(R.id.progress);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        // A null or empty message leaves the layout's own text; messageView is null when the
        // layout has no view with that id.
        if (null != messageView) {
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            }
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Works only after onCreate has found the cancel view, that is after the first show(); before
     * that, or with a null listener, the call does nothing.
     */
    public void setCancelOnClickListener(View.OnClickListener listener) {
        if (cancelTextView == null || listener == null) {
            return;
        }
        cancelListener = DetachableClickListener.wrap(listener);
        cancelTextView.setOnClickListener(cancelListener);
    }

    /**
     * Takes effect only when onCreate applies it, so it must be called before the first show().
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageText(String newMessage) {
        messageTextView.setText(newMessage);
    }

    @Override
    public void show() {
        super.show();

        if (progressView instanceof HeartProgressView) {
            // Going through post() defers the start until the view's message queue runs, after
            // show() has attached the window.
            progressView.post(new Runnable() {
                @Override
                public void run() {
                    ((HeartProgressView) progressView).start();
                }
            });
        }

        if (cancelListener != null) {
            cancelListener.clearOnDetach(this);
        }
    }
}
