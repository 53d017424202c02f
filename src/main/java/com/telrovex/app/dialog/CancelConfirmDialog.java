/*
 * Builds and immediately shows a centered cancel/confirm dialog from the dialog_cancel_default3
 * layout, with a title, a message and two buttons. The two full constructors differ only in
 * listener type: CancelConfirmListener requires both callbacks, while ConfirmOnlyListener makes
 * the cancel callback optional. Both constructors style the buttons through applyStyle and then
 * color the confirm button by the saved theme. An empty text argument leaves the layout's default
 * text. Either button dismisses the dialog first and then notifies the listener, and touches
 * outside the dialog do not close it.
 */
package com.telrovex.app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.PrinterPreferences;

public class CancelConfirmDialog {


    /**
     * Created and shown in the constructor; the click handlers dismiss it.
     */
    private final CenterGravityDialog dialog;

    private final TextView cancelButton;
    private final TextView confirmButton;

    /**
     * Short form with no cancel text. Passing null alongside a ConfirmOnlyListener selects the
     * ConfirmOnlyListener constructor, so the cancel button keeps its layout text.
     */
    public CancelConfirmDialog(Context context, String confirm, String title, String message, ConfirmOnlyListener listener) {
        this(context, confirm, null, title, message, listener);
    }

    /**
     * Resets both buttons to black3 in the default typeface and insets the divider by the _11dp
     * dimension at its start and end. The divider's layout params are cast to MarginLayoutParams,
     * so its parent must supply params that support margins. A missing divider is skipped.
     */
    private void applyStyle(Context context, View divideView) {
        cancelButton.setTextColor(ContextCompat.getColor(context, R.color.black3));
        cancelButton.setTypeface(Typeface.DEFAULT);

        confirmButton.setTextColor(ContextCompat.getColor(context, R.color.black3));
        confirmButton.setTypeface(Typeface.DEFAULT);
        if (divideView != null) {
            ViewGroup.MarginLayoutParams divideParams = (ViewGroup.MarginLayoutParams) divideView.getLayoutParams();
            divideParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen._11dp));
            divideParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen._11dp));
            divideView.setLayoutParams(divideParams);
        }
    }

    @SuppressLint("InflateParams")
    public CancelConfirmDialog(Context context, String success, String fail, String title, String message, CancelConfirmListener listener) {
        final View accountView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default3, null);
        dialog = new CenterGravityDialog(context, 0, 0, accountView, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = accountView.findViewById(R.id.back_message);
        TextView tvTitle = accountView.findViewById(R.id.back_title);
        cancelButton = accountView.findViewById(R.id.btn_cancel);
        confirmButton = accountView.findViewById(R.id.btn_confirm);
        View divideView = accountView.findViewById(R.id.divide_line);
        tvMessage.setText(message);
        // applyStyle runs before the confirm color is set because it resets the confirm button to
        // black3. Any theme other than AppTheme or WireMarkMachineTheme gets theme_yy, and those
        // two themes get theme.
        if (PrinterPreferences.getTheme() != R.style.AppTheme && PrinterPreferences.getTheme() != R.style.WireMarkMachineTheme) {
            applyStyle(context, divideView);
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.theme_yy));
        } else {
            applyStyle(context, divideView);
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.theme));
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(success)) {
            confirmButton.setText(success);
        }
        if (!TextUtils.isEmpty(fail)) {
            cancelButton.setText(fail);
        }
        // The lambdas capture the listener that was passed in. The handlers receive the clicked
        // View but do not use it.
        cancelButton.setOnClickListener(v -> onCancelClick(listener, v));
        confirmButton.setOnClickListener(v -> onConfirmClick(listener, v));
        dialog.show();
    }

    @SuppressLint("InflateParams")
    public CancelConfirmDialog(Context context, String confirm, String cancel, String title, String tips, ConfirmOnlyListener listener) {
        final View accountView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_default3, null);
        dialog = new CenterGravityDialog(context, 0, 0, accountView, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = accountView.findViewById(R.id.back_message);
        TextView tvTitle = accountView.findViewById(R.id.back_title);
        cancelButton = (accountView.findViewById(R.id.btn_cancel));
        confirmButton = (accountView.findViewById(R.id.btn_confirm));
        View divideView = accountView.findViewById(R.id.divide_line);
        tvMessage.setText(tips);
        if (PrinterPreferences.getTheme() != R.style.AppTheme && PrinterPreferences.getTheme() != R.style.WireMarkMachineTheme) {
            applyStyle(context, divideView);
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.theme_yy));
        } else {
            applyStyle(context, divideView);
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.theme));
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(confirm)) {
            confirmButton.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelButton.setText(cancel);
        }
        cancelButton.setOnClickListener(v -> onCancelSimple(listener, v));
        confirmButton.setOnClickListener(v -> onConfirmSimple(listener, v));
        dialog.show();
    }

    /**
     * Dismisses before the callback, so the listener runs with this dialog already closed. With
     * ConfirmOnlyListener, the cancel call reaches its empty default unless a subclass overrides
     * it.
     */
    private void onCancelSimple(ConfirmOnlyListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickCancelListener();
        }
    }

    private void onConfirmSimple(ConfirmOnlyListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickListener();
        }
    }

    private void onCancelClick(CancelConfirmListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickCancelListener();
        }
    }

    private void onConfirmClick(CancelConfirmListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickListener();
        }
    }

    /**
     * An abstract class rather than an interface, so callers only have to implement
     * onClickListener; the cancel callback has an empty default.
     */
    public abstract static class ConfirmOnlyListener {
        public void onClickCancelListener() {

        }

        public abstract void onClickListener();
    }

    /**
     * Users of the six-argument CancelConfirmListener constructor must implement both callbacks.
     */
    public abstract static class CancelConfirmListener {
        public abstract void onClickCancelListener();

        public abstract void onClickListener();
    }
}
