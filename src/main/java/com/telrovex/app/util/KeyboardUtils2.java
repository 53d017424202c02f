/*
 * Static helpers that show or hide the Android soft keyboard through InputMethodManager, report
 * whether it is on screen, and move an EditText cursor to the end. Each call fetches the input
 * method service from the Context, View or Activity it is given, so the helpers share no state and
 * can be called in any order.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Android软键盘工具类: 打开 关闭 封装
 */
public class KeyboardUtils2 {

    /**
     * 开启输入法
     */
    public static void showInput(Context context, View inputView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Description: 弹出输入法键盘
     * @return: void
     */
    public static void openKeyBoard(EditText et, Context context) {
        // The field is made focusable and given focus first, because the input method shows only
        // for the view that holds focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Description: 隐藏输入法键盘
     * @return: void
     */
    public static void closeKeybord(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Description: 隐藏键盘
     * @return: void
     */
    public static void closeInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is tried only when the input method is active for some view in this process.
        if (imm.isActive()){
            if (context instanceof Activity) {
                // An Activity supplies its decor view's window token, which covers the whole
                // window, so the focused field does not need to be known.
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                // Other contexts have no window token to pass, so the keyboard is toggled with
                // flags that only hide it when it was not forced open.
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Description: 关闭输入法
     * @return: void
     */
    public static void closeInput2(Activity activity) {
        // This only adds a window flag and makes no InputMethodManager call; the flag stays on the
        // window until it is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Description: 隐藏键盘
     * @return: void
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // The application window token is the top-level window the view is attached to.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Description: 键盘是否弹出
     * @return: boolean
     */
    public static boolean isSoftInputShow(Activity activity) {
        //虚拟键盘隐藏 判断view是否为空
        if (activity.getWindow().peekDecorView() != null) {
            // The decor view can be null before the window content is set, which makes the method
            // return false.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().peekDecorView());
            // All four checks must pass; insets are null when the view is not attached, and only
            // the IME inset visibility shows the keyboard is actually drawn.
            if (inputMethodManager.isActive() && activity.getWindow().getCurrentFocus() != null
                    && insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 强制把光标置于最后
     */
    public static void inputLast(EditText editText) {
        Editable editable = editText.getText();
        Object spannable = editable;

        // Editable is itself Spannable, so this check mainly rejects null text.
        if (spannable instanceof Spannable) {
            // Setting the selection to the text length puts the cursor after the last character,
            // e.g. text "abc" gives position 3.
            Selection.setSelection((Spannable) spannable, editable.length());
        }
    }
}
