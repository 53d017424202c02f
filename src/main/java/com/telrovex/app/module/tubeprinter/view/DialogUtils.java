/*
 * Wraps the app's tip, cancel/confirm and number-input dialogs so a screen opens one with a single
 * call taking string resource ids. Ids are turned into text with Context.getString before a dialog
 * is built. Tip and input dialogs are shown through an XPopup builder. Confirm dialogs receive the
 * screen's OnSelectedListener adapted by confirmOnly.
 */
package com.telrovex.app.module.tubeprinter.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.telrovex.app.dialog.CancelConfirmDialog;
import com.telrovex.app.module.tubeprinter.dialog.InputConfirmDialog;
import com.telrovex.app.module.tubeprinter.dialog.TipDialog;

/** The tip, confirm and input dialogs the screens open with one call. */
public class DialogUtils {

    /** Longest text the input dialog takes. */
    private static final int INPUT_MAX_LENGTH = 10;

    public static void showTipDialog(Context context, int tip, int sureText) {
        // Centres the tip text by default.
        showTipDialog(context, tip, View.TEXT_ALIGNMENT_CENTER, sureText);
    }

    public static void showTipDialog(Context context, int tip, int textAlignment, int sureText) {
        TipDialog tipDialog = new TipDialog(context, context.getString(tip), textAlignment);
        tipDialog.setBtnSureText(context.getString(sureText));
        new XPopup.Builder(context).asCustom(tipDialog).show();
    }

    public static void showConfirmDialog(Context context, int content, OnSelectedListener listener) {
        // Confirm text, cancel text and title are passed as null; only the content is given.
        new CancelConfirmDialog(context, null, null, null, context.getString(content), confirmOnly(listener));
    }

    public static void showConfirmDialog(Context context, int title, int content, int cancel, int confirm, OnSelectedListener listener) {
        showConfirmDialog(context, title, context.getString(content), cancel, confirm, listener);
    }

    public static void showConfirmDialog(Context context, int title, String content, int cancel, int confirm, OnSelectedListener listener) {
        // The constructor takes the confirm text before the cancel text, the reverse of this
        // method's parameter order.
        new CancelConfirmDialog(context, context.getString(confirm), context.getString(cancel), context.getString(title), content, confirmOnly(listener));
    }

    /**
     * Maps the confirm button to onConfirm and the cancel button to onCancel. The listener is
     * called without a check, so a null listener throws when a button is pressed.
     */
    private static CancelConfirmDialog.ConfirmOnlyListener confirmOnly(OnSelectedListener listener) {
        return new CancelConfirmDialog.ConfirmOnlyListener() {
            @Override
            public void onClickListener() {
                listener.onConfirm();
            }

            @Override
            public void onClickCancelListener() {
                listener.onCancel();
            }
        };
    }

    /** A dialog for a whole number, such as a paragraph index. */
    public static void showInputConfirmDialog(Context context, int title, String content, int hint, OnInputListener listener) {
        // Input is limited to INPUT_MAX_LENGTH characters of the number input type, and the soft
        // keyboard opens together with the dialog.
        InputConfirmDialog dialog = new InputConfirmDialog(context, title, content, hint, INPUT_MAX_LENGTH, InputType.TYPE_CLASS_NUMBER, listener);
        new XPopup.Builder(context).autoOpenSoftInput(true).asCustom(dialog).show();
    }

    public interface OnSelectedListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Lets screens pass a listener without naming InputConfirmDialog's own interface.
     */
    public interface OnInputListener extends InputConfirmDialog.OnInputListener {
    }
}
