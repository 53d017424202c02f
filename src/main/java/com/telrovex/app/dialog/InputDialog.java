/*
 * Builds a text-entry AlertDialog inside each constructor and shows it at once, so creating an
 * InputDialog is the whole call and the caller keeps nothing but optional callbacks. Each
 * constructor that builds a dialog itself inflates a layout, fills the two title lines with
 * defaults when they are blank, configures the XEditText, and posts a 100 ms task that fills in
 * the starting text, focuses the field and raises the soft keyboard. Button taps normally dismiss
 * the dialog and pass the entered text to InputConfirmCallback or InputCancelCallback. For numeric
 * input types the text is normalized first, so a bare or edge decimal point becomes a parseable
 * number. The folder-picking variant also shares selectedFolderIndex and folderPopup with
 * showFolderPopup, and it writes the chosen folder id into the hosting editing activity before its
 * callbacks run.
 */
package com.telrovex.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.lxj.xpopup.XPopup;
import com.telrovex.app.module.edit.activity.NewActivity;
import com.telrovex.app.module.edit2.activity.NewActivityYY;
import com.telrovex.app.module.history.bean.FolderListResponse;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.util.DensityUtils;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.XEditText;

import java.util.List;

/**
 * 输入弹框
 */
public class InputDialog {
    /**
     * Folder list popup. showFolderPopup builds it on first use and reuses it while this instance
     * lives; the folder variant's sure button sets it back to null, so a later opening builds a
     * new one.
     */
    private FolderPopup folderPopup;
    /**
     * Position of the chosen folder in the merged list, where the default folder sits at 0. The
     * value -1 means nothing is chosen, and the button handlers turn it into the default id "0".
     * The folder constructor sets it from defaultFolderId, and the popup's label listener updates
     * it.
     */
    private int selectedFolderIndex = -1;

    /**
     * @param context         The current context
     * @param title           Dialog title
     * @param subTitle        Dialog subtitle
     * @param inputType       edittext inputtype
     * @param text            initial default text of content edittext
     * @param maxLength       content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     * @param cancelCallback  click <b>cancel</b> callback
     * @param hint            edittext hint
     * @param folderList      folder list, the default folder is inserted at its front
     * @param cancelText      text of the <b>cancel</b> button
     * @param sureText        text of the <b>sure</b> button
     * @param defaultFolderId id of the folder selected at first
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final InputCancelCallback cancelCallback, String hint, Object folderList, final String cancelText, String sureText, String defaultFolderId) {
        // Folder variant. It uses folder_dialog_height_zj, the layout that carries the folder row,
        // and takes its button labels from cancelText and sureText instead of the layout or string
        // resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.folder_dialog_height_zj, null);
        builder.setView(view);
        // setCancelable(true) lets the back key close the dialog. That path goes through neither
        // button handler, so no callback fires and, in this variant, no folderId is written.
        builder.setCancelable(true);

        // The dialog is created here but shown only at the end of the constructor, after every
        // listener is attached.
        final AlertDialog dialog = builder.create();
        // An empty BitmapDrawable draws nothing. This replaces the window's default framed
        // background, so the inflated layout alone supplies the visible look.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        // A null or empty title falls back to the wenbenneirong resource; the subtitle below falls
        // back to shuruwenben in the same way.
        tv_1.setText(TextUtils.isEmpty(title) ? context.getString(R.string.wenbenneirong) : title);

        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_2.setText(TextUtils.isEmpty(subTitle) ? context.getString(R.string.shuruwenben) : subTitle);

        // This one field receives all the configuration below and is read again by both click
        // handlers, which is why it is final.
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        
        // 文件夹选择功能
        LinearLayout ll_category_folder_name = (LinearLayout) view.findViewById(R.id.ll_category_folder_name);
        final TextView tv_category_folder_name = (TextView) view.findViewById(R.id.tv_category_folder_name);
        
        // 检查本地是否有 UserId 和 SessionId
        String token = PrinterPreferences.getUserId();
        String sessionId = PrinterPreferences.getSessionId();
        // The folder row is visible only when both stored values are non-empty. When it is hidden,
        // the list is still built and the chosen index still drives the folderId writes in the
        // button handlers.
        boolean showFolderAndTemplate = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(sessionId);
        
        if (showFolderAndTemplate) {
            ll_category_folder_name.setVisibility(View.VISIBLE);
        } else {
            ll_category_folder_name.setVisibility(View.GONE);
        }

        // 设置默认选中的文件夹索引
        int defaultFolderIndex = 0;
        // Built-in default folder with id "0". This is the same id the button handlers store when
        // selectedFolderIndex is -1.
        FolderListResponse folderListBean = new FolderListResponse("0", context.getString(R.string.default_folder), "0");
        // folderList must be a non-null, modifiable List of FolderListResponse. The cast fails
        // with ClassCastException for any other type, and add throws on null or on a fixed-size
        // list. The caller's own list gains the default entry at index 0, so every folder it held
        // shifts up by one position.
        final List<FolderListResponse> folderListBeans = (List<FolderListResponse>) folderList;
        folderListBeans.add(0, folderListBean);
        // Linear search for the first entry whose id equals defaultFolderId. Example: [A(id 7),
        // B(id 9)] becomes [default(0), A, B], and defaultFolderId "9" gives index 2 and shows B's
        // name. With no match the index stays 0, and the label keeps the layout's text, because
        // setText runs only on a match.
        for (int i = 0; i <= folderListBeans.size() - 1; i++) {
            // TextUtils.equals treats two nulls as equal. A null defaultFolderId therefore matches
            // only an entry whose id is also null, and otherwise falls to index 0.
            if (TextUtils.equals(folderListBeans.get(i).getId(), defaultFolderId)) {
                defaultFolderIndex = i;
                tv_category_folder_name.setText(folderListBeans.get(i).getFolderName());
                break;
            }
        }
        
        // 设置默认选中状态，保持当前选择
        if (selectedFolderIndex == -1) {
            selectedFolderIndex = defaultFolderIndex;
        }
        
        // The row's tap handler receives this instance, the merged list and both views. Whatever
        // it opens can then resolve positions against the same list that selectedFolderIndex
        // indexes.
        ll_category_folder_name.setOnClickListener(new FolderClickListener(this, context, folderListBeans, tv_category_folder_name, ll_category_folder_name));

        // etFilter2 runs before the input type, line settings and length filter below, so any of
        // those that overlap with what it configures take precedence.
        StringUtils2.etFilter2(editText, context);
        // Applied without the negative check used by the other constructors, so this variant
        // expects a real InputType combination from the caller.
        editText.setInputType(inputType);
        editText.setSingleLine(false);
        // setLines fixes both the minimum and the maximum at four lines. The setMinLines(1) that
        // follows lowers the minimum again, leaving a field that grows from one to four lines.
        editText.setLines(4);
        editText.setMinLines(1);

        // A maxLength of zero or less leaves the field unlimited. setFilters replaces the whole
        // filter array, so any filter placed on the field before this point is dropped once a
        // limit is set.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        editText.setHint(hint);
        // new Handler() binds to the current thread's Looper, so the constructor must run on a
        // thread that has one, normally the main thread. The 100 ms delay puts this work after
        // dialog.show() at the end of the constructor, when the field is attached to a window and
        // can take focus and the keyboard.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The starting text appears only when this task runs. A button tapped within the
                // first 100 ms reads the field before it is filled in.
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                // Both focus flags are set before requestFocus, because a view that cannot take
                // focus in touch mode ignores the request while the device is in touch mode.
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                // Puts the caret after the last character, so typing appends to the starting text.
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT marks the keyboard request as not coming directly from the user.
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the callback runs with the dialog already closing. The
                // field's text is still readable afterwards because the view objects stay
                // referenced by this listener.
                dialog.dismiss();
                if (cancelCallback != null) {
                    // 取消按钮作为"另存为"时也保存文件夹选择结果
                    if (cancelText.equals(context.getString(R.string.save_as))) {
                        if (selectedFolderIndex == -1) {
                            // Only these three activity types receive a folder id. Any other
                            // context skips the write and the callback still runs. Here -1 maps to
                            // "0", the default folder's id.
                            if (context instanceof NewActivity) {
                                ((NewActivity) context).folderId = "0";
                            } else if (context instanceof NewActivityYY) {
                                ((NewActivityYY) context).folderId = "0";
                            } else if (context instanceof TubePrinterLabelEditActivity) {
                                ((TubePrinterLabelEditActivity) context).folderId = "0";
                            }
                        } else {
                            // selectedFolderIndex indexes the merged list. Index 0 yields the
                            // default id "0", and index 2 in the earlier example yields "9".
                            if (context instanceof NewActivity) {
                                ((NewActivity) context).folderId = folderListBeans.get(selectedFolderIndex).getId();
                            } else if (context instanceof NewActivityYY) {
                                ((NewActivityYY) context).folderId = folderListBeans.get(selectedFolderIndex).getId();
                            } else if (context instanceof TubePrinterLabelEditActivity) {
                                ((TubePrinterLabelEditActivity) context).folderId = folderListBeans.get(selectedFolderIndex).getId();
                            }
                        }
                    }

                    // Normalization applies only to these two exact inputType values; a number
                    // type carrying any other flag, such as signed, passes through raw. Examples:
                    // ".5" becomes "0.5", "12." becomes "12.0", a lone "." becomes "0", and an
                    // empty field stays "" because it neither starts nor ends with a dot.
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER){
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                cancelCallback.onInputDialogCancel(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                cancelCallback.onInputDialogCancel(s);
                            }else {
                                cancelCallback.onInputDialogCancel(s);
                            }
                        }else {
                            cancelCallback.onInputDialogCancel("0");
                        }
                    }else {
                        // Non-numeric input types hand over the raw text, including an empty
                        // string.
                        cancelCallback.onInputDialogCancel(editText.getText().toString());
                    }
                }
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);
        sure.setText(sureText);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // This variant's sure button dismisses unconditionally, unlike the beitianxie
                // variants further down.
                dialog.dismiss();
                
                // 重置文件夹选择状态
                folderPopup = null;
                
                // 保存文件夹选择结果
                if (selectedFolderIndex == -1) {
                    // The folder id is written on every sure tap, whatever the button labels are,
                    // unlike the cancel path. It is written before confirmCallback runs, so a
                    // callback that reads the activity's folderId sees the new choice. folderPopup
                    // was cleared just above, so any later opening on this instance builds a new
                    // popup.
                    if (context instanceof NewActivity) {
                        ((NewActivity) context).folderId = "0";
                    } else if (context instanceof NewActivityYY) {
                        ((NewActivityYY) context).folderId = "0";
                    } else if (context instanceof TubePrinterLabelEditActivity) {
                        ((TubePrinterLabelEditActivity) context).folderId = "0";
                    }
                } else {
                    if (context instanceof NewActivity) {
                        ((NewActivity) context).folderId = folderListBeans.get(selectedFolderIndex).getId();
                    } else if (context instanceof NewActivityYY) {
                        ((NewActivityYY) context).folderId = folderListBeans.get(selectedFolderIndex).getId();
                    } else if (context instanceof TubePrinterLabelEditActivity) {
                        ((TubePrinterLabelEditActivity) context).folderId = folderListBeans.get(selectedFolderIndex).getId();
                    }
                }

                // With a null confirmCallback the tap still dismisses and stores the folder id,
                // but no text is delivered.
                if (confirmCallback != null) {
                    // Same normalization as the cancel path: "." gives "0", ".25" gives "0.25",
                    // "4." gives "4.0".
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER){
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());
                    }

                }
            }
        });
        // Showing last means every listener and the delayed focus task are in place before the
        // user can interact.
        dialog.show();
    }

    /**
     * @param context        The current context
     * @param title          Dialog title
     * @param subTitle       Dialog subtitle
     * @param inputType      edittext inputtype
     * @param text           initial default text of content edittext
     * @param maxLength      content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, final String text, final int maxLength, final InputConfirmCallback confirmCallback) {
        // Confirm-only form with no key filter. Passing digit as null selects the eight-argument
        // digit constructor, so the layout's hint and button labels are kept and cancel just
        // dismisses.
        this(context, title, subTitle, inputType, null, text, maxLength, confirmCallback);

    }
    /**
     * Delegates with a null digit to the nine-argument constructor that takes a cancel callback.
     * The buttons then read the cancel and tabelTile3 strings, and the hint is unnamed_template.
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, final String text, final int maxLength, final InputConfirmCallback confirmCallback,final InputCancelCallback cancelCallback) {
        this(context, title, subTitle, inputType, null, text, maxLength, confirmCallback, cancelCallback);

    }
    /**
     * Delegates with a null digit to the twelve-argument constructor, passing topText for the
     * cancel button and bottomText for the sure button.
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final InputCancelCallback cancelCallback, final String hint, final String topText, final String bottomText) {
        this(context, title, subTitle, inputType, null, text, maxLength, confirmCallback, cancelCallback, hint, topText, bottomText);

    }

    /**
     * @param context        The current context
     * @param title          Dialog title
     * @param subTitle       Dialog subtitle
     * @param inputType      edittext inputtype
     * @param digit          Set edittext digit, Invoke {@link DigitsKeyListener#getInstance(String)}
     * @param text           initial default text of content edittext
     * @param maxLength      content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     * @param cancelCallback click <b>cancel</b> callback
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, String digit, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final InputCancelCallback cancelCallback) {
        // Variant with both callbacks. It inflates dialog_height_zj, which has no folder row, and
        // fixes the hint and both button labels from string resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_height_zj, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        if (TextUtils.isEmpty(title)) {
            tv_1.setText(context.getString(R.string.wenbenneirong));
        } else {
            tv_1.setText(title);
        }
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        if (TextUtils.isEmpty(subTitle)) {
            tv_2.setText(context.getString(R.string.shuruwenben));
        } else {
            tv_2.setText(subTitle);
        }
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        StringUtils2.etFilter2(editText, context);
        // A negative inputType keeps whatever input type the layout declares, while 0 or more is
        // applied. Example: -1 skips the call, and the click handlers then treat the text as
        // non-numeric.
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(digit)) {
            // The digit key listener is set after the input type because setInputType installs its
            // own key listener and would replace this one. setKeyListener in turn updates the
            // field's input type from the listener, while the inputType parameter tested in the
            // click handlers keeps its original value. A null or empty digit leaves the key
            // listener alone.
            editText.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        editText.setSingleLine(false);
        editText.setLines(4);
        editText.setMinLines(1);

        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The hint here is a fixed resource rather than a parameter.
        editText.setHint(R.string.unnamed_template);


        // Same deferred fill-in as the folder variant: text, focus, caret at the end, then the
        // soft keyboard.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // Both button labels come from string resources and override whatever the layout set.
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A null cancelCallback makes this button a plain dismiss.
                dialog.dismiss();
                if (cancelCallback != null) {
                    // Numeric normalization again: "7." becomes "7.0" and "." becomes "0" before
                    // reaching onInputDialogCancel.
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER) {
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                cancelCallback.onInputDialogCancel(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                cancelCallback.onInputDialogCancel(s);
                            }else {
                                cancelCallback.onInputDialogCancel(s);
                            }
                        }else {
                            cancelCallback.onInputDialogCancel("0");
                        }
                    }else {
                        cancelCallback.onInputDialogCancel(editText.getText().toString());
                    }

                }
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);
        sure.setText(R.string.tabelTile3);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER) {
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        // Any non-numeric type, including an inputType of -1 that skipped
                        // setInputType, delivers the raw text.
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());

                    }

                }
            }
        });
        dialog.show();
    }
    
    /**
     * @param context        The current context
     * @param title          Dialog title
     * @param subTitle       Dialog subtitle
     * @param inputType      edittext inputtype
     * @param digit          Set edittext digit, Invoke {@link DigitsKeyListener#getInstance(String)}
     * @param text           initial default text of content edittext
     * @param maxLength      content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     * @param cancelCallback click <b>cancel</b> callback
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, String digit, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final InputCancelCallback cancelCallback, final String hint, final String topText, final String bottomText) {
        // Same as the nine-argument callback form, but the hint and both button labels come from
        // the caller: topText labels the cancel button and bottomText the sure button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_height_zj, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        if (TextUtils.isEmpty(title)) {
            tv_1.setText(context.getString(R.string.wenbenneirong));
        } else {
            tv_1.setText(title);
        }
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        if (TextUtils.isEmpty(subTitle)) {
            tv_2.setText(context.getString(R.string.shuruwenben));
        } else {
            tv_2.setText(subTitle);
        }
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        StringUtils2.etFilter2(editText, context);
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(digit)) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        editText.setSingleLine(false);
        editText.setLines(4);
        editText.setMinLines(1);

        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The hint is set after etFilter2 here; the two hint constructors further down set it
        // before etFilter2.
        editText.setHint(hint);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // A null topText shows an empty label, since TextView.setText treats null as empty text.
        cancel.setText(topText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Dismissal comes before the null check, so this button closes the dialog even
                // without a cancel callback.
                dialog.dismiss();
                if (cancelCallback != null) {
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER) {
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                cancelCallback.onInputDialogCancel(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                cancelCallback.onInputDialogCancel(s);
                            }else {
                                cancelCallback.onInputDialogCancel(s);
                            }
                        }else {
                            cancelCallback.onInputDialogCancel("0");
                        }
                    }else {
                        cancelCallback.onInputDialogCancel(editText.getText().toString());
                    }

                }
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);
        sure.setText(bottomText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    // Example through this branch with TYPE_CLASS_NUMBER |
                    // TYPE_NUMBER_FLAG_DECIMAL: typed ".8" reaches the callback as "0.8".
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER) {
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());

                    }

                }
            }
        });
        dialog.show();
    }

    /**
     * @param context         The current context
     * @param title           Dialog title
     * @param subTitle        Dialog subtitle
     * @param inputType       edittext inputtype
     * @param digit           Set edittext digit, Invoke {@link DigitsKeyListener#getInstance(String)}
     * @param text            initial default text of content edittext
     * @param maxLength       content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, String digit, final String text, final int maxLength, final InputConfirmCallback confirmCallback) {
        // Confirm-only variant. The hint and button labels stay as the layout defines them, and
        // the cancel button only dismisses, with no callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_height_zj, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        if (TextUtils.isEmpty(title)) {
            tv_1.setText(context.getString(R.string.wenbenneirong));
        } else {
            tv_1.setText(title);
        }
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        if (TextUtils.isEmpty(subTitle)) {
            tv_2.setText(context.getString(R.string.shuruwenben));
        } else {
            tv_2.setText(subTitle);
        }
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        StringUtils2.etFilter2(editText, context);
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(digit)) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        editText.setSingleLine(false);
        editText.setLines(4);
        editText.setMinLines(1);

        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // Cancel reports nothing back; a back press likewise closes the dialog without any
        // callback.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    // With only TYPE_CLASS_NUMBER, "3." still becomes "3.0", because the check
                    // looks at the text and not at the decimal flag.
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER){
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * @param context        The current context
     * @param title          Dialog title
     * @param subTitle       Dialog subtitle
     * @param inputType      edittext inputtype
     * @param digit          Set edittext digit, Invoke {@link DigitsKeyListener#getInstance(String)}
     * @param text           initial default text of content edittext
     * @param maxLength      content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     * @param hint           edittext hint
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, String digit, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final String hint) {
        // Like the confirm-only variant but with a hint from the caller, set before etFilter2 is
        // applied.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_height_zj, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        if (TextUtils.isEmpty(title)) {
            tv_1.setText(context.getString(R.string.wenbenneirong));
        } else {
            tv_1.setText(title);
        }
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        if (TextUtils.isEmpty(subTitle)) {
            tv_2.setText(context.getString(R.string.shuruwenben));
        } else {
            tv_2.setText(subTitle);
        }
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        editText.setHint(hint);
        StringUtils2.etFilter2(editText, context);
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(digit)) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        editText.setSingleLine(false);
        editText.setLines(4);
        editText.setMinLines(1);

        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // Dismiss only; there is no cancel callback in this form.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER){
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * @param context        The current context
     * @param title          Dialog title
     * @param subTitle       Dialog subtitle
     * @param inputType      edittext inputtype
     * @param digit          Set edittext digit, Invoke {@link DigitsKeyListener#getInstance(String)}
     * @param text           initial default text of content edittext
     * @param maxLength      content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     * @param hint           edittext hint
     * @param beitianxie     whether <b>sure</b> also closes the dialog when the content is empty
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, String digit, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final String hint, final boolean beitianxie) {
        // Variant whose sure button can keep the dialog open: beitianxie decides whether an empty
        // field may close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_height_zj, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        if (TextUtils.isEmpty(title)) {
            tv_1.setText(context.getString(R.string.wenbenneirong));
        } else {
            tv_1.setText(title);
        }
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        if (TextUtils.isEmpty(subTitle)) {
            tv_2.setText(context.getString(R.string.shuruwenben));
        } else {
            tv_2.setText(subTitle);
        }
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        editText.setHint(hint);
        StringUtils2.etFilter2(editText, context);
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(digit)) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        editText.setSingleLine(false);
        editText.setLines(4);
        editText.setMinLines(1);

        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog closes when beitianxie is true or the field has text. Example: with
                // beitianxie false and an empty field the dialog stays open, yet the callback
                // below still runs and receives "", since empty text passes the numeric
                // normalization unchanged.
                if (beitianxie||!TextUtils.isEmpty(editText.getText())) {
                    dialog.dismiss();
                }
                // The callback is not gated by the emptiness check, so it fires on every tap,
                // including taps that leave the dialog open. One dialog can therefore call it
                // several times.
                if (confirmCallback != null) {
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER){
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());
                    }
                }
            }
        });
        dialog.show();
    }
    /**
     * @param context        The current context
     * @param title          Dialog title
     * @param subTitle       Dialog subtitle
     * @param inputType      edittext inputtype
     * @param digit          Set edittext digit, Invoke {@link DigitsKeyListener#getInstance(String)}
     * @param text           initial default text of content edittext
     * @param maxLength      content edittext max length
     * @param confirmCallback click <b>sure</b> callback
     * @param beitianxie     whether <b>sure</b> also closes the dialog when the content is empty
     */
    public InputDialog(final Context context, String title, String subTitle, final int inputType, String digit, final String text, final int maxLength, final InputConfirmCallback confirmCallback, final boolean beitianxie) {
        // Same empty-field rule as the previous constructor, without a hint parameter, so the
        // layout's hint stays.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_height_zj, null);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        if (TextUtils.isEmpty(title)) {
            tv_1.setText(context.getString(R.string.wenbenneirong));
        } else {
            tv_1.setText(title);
        }
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        if (TextUtils.isEmpty(subTitle)) {
            tv_2.setText(context.getString(R.string.shuruwenben));
        } else {
            tv_2.setText(subTitle);
        }
        final XEditText editText = (XEditText) view.findViewById(R.id.height_et_yy);
        StringUtils2.etFilter2(editText, context);
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(digit)) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        editText.setSingleLine(false);
        editText.setLines(4);
        editText.setMinLines(1);

        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setText(text);
                //设置可获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                editText.setSelection(editText.length());
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 100);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Example: beitianxie true closes on an empty field, while false needs at least
                // one character. Whitespace counts as a character, since TextUtils.isEmpty tests
                // length only.
                if (beitianxie||!TextUtils.isEmpty(editText.getText())) {
                    dialog.dismiss();
                }
                if (confirmCallback != null) {
                    if (inputType==(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)||inputType==InputType.TYPE_CLASS_NUMBER){
                        String s = editText.getText().toString();
                        if (!".".equals(s)) {
                            if (s.startsWith(".")) {
                                s = "0"+ s;
                                confirmCallback.onInputDialogComfirm(s);
                            }else if (s.endsWith(".")){
                                s = s+"0";
                                confirmCallback.onInputDialogComfirm(s);
                            }else {
                                confirmCallback.onInputDialogComfirm(s);
                            }
                        }else {
                            confirmCallback.onInputDialogComfirm("0");
                        }
                    }else {
                        confirmCallback.onInputDialogComfirm(editText.getText().toString());
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Receives the sure-button text after any numeric normalization. Implementers must match the
     * method name exactly as it is spelled here.
     */
    public interface InputConfirmCallback {
        void onInputDialogComfirm(String value);
    }

    /**
     * Receives the cancel-button text, normalized the same way as the confirm value. Only the
     * constructors that take an InputCancelCallback call it.
     */
    public interface InputCancelCallback {
        void onInputDialogCancel(String value);
    }
    /**
     * Opens the folder list anchored to the folder row. The popup's listener writes the tapped
     * position into selectedFolderIndex and the row's label, and the button handlers later turn
     * that position into a folder id.
     */
    private void showFolderPopup(Context context, List<FolderListResponse> folderListBeans, TextView tv_category_folder_name, LinearLayout ll_category_folder_name, View clickView) {
        if (folderPopup == null) {
            // The listener captures the list and the label passed on the first call. Later calls
            // reuse this popup, so a different list passed afterwards does not reach it until
            // folderPopup is reset.
            folderPopup = new FolderPopup(context, folderListBeans, selectedFolderIndex, new FolderPopup.FolderLabelListener() {
                @Override
                public void onLabelClick(int position) {
                    selectedFolderIndex = position;
                    tv_category_folder_name.setText(folderListBeans.get(position).getFolderName());
                }
            });
        }
        // Syncs the popup's highlighted row with the current choice at every opening, since a
        // reused popup may still hold an older position.
        folderPopup.setSelectedPosition(selectedFolderIndex);

        // The popup is placed relative to the folder row, offset by 9 dp horizontally and 285 dp
        // vertically, converted to pixels through DensityUtils. It is sized to the row's current
        // pixel width, which is 0 if the row has not been laid out yet.
        new XPopup.Builder(context)
                .offsetX(DensityUtils.dip2px(context, 9.0F))
                .offsetY(DensityUtils.dip2px(context, 285.0F))
                .atView(ll_category_folder_name)
                .isLightStatusBar(true)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .popupWidth(ll_category_folder_name.getWidth())
                .asCustom(folderPopup)
                .show();
    }
    /**
     * Public entry point that forwards its arguments unchanged to showFolderPopup, so callers
     * outside this class open the same reused popup and update the same selectedFolderIndex.
     */
    public void showFolderSelector(Context context, List<FolderListResponse> folderListBeans, TextView tv_category_folder_name, LinearLayout ll_category_folder_name, View clickView) {
        showFolderPopup(context, folderListBeans, tv_category_folder_name, ll_category_folder_name, clickView);
    }

}
