/*
 * Bottom sheet popup that edits paragraph settings: either automatic mode or a fixed paragraph
 * length, plus a blank area length, both shown in millimetres. Its limits, starting mode and
 * values come from the ParagraphBean passed in, and onCreate fills the fields from it. Input is
 * checked twice. When the keyboard's Done action is pressed in either field, the check is soft and
 * only shows toasts. When OK is tapped, the check is strict and blocks saving. Only a fully valid
 * OK writes mode, length and blank back into that same bean, hands it to the listener and
 * dismisses; cancel dismisses without touching it.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrovex.app.binding.SetParagraphDialogBinding;
import com.telrovex.app.module.tubeprinter.bean.ParagraphBean;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

public class SetParagraphBottomDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Supplies the allowed ranges, the starting mode and values, and the default length used in
     * automatic mode; a valid OK changes it in place.
     */
    private ParagraphBean paragraphBean;
    private OnParagraphListener paragraphListener;
    /**
     * Created in onCreate; every helper below dereferences it, so none of them may run before the
     * popup has been created.
     */
    private SetParagraphDialogBinding binding;

    public SetParagraphBottomDialog(Context context, ParagraphBean paragraphBean, OnParagraphListener paragraphListener) {
        super(context);
        this.paragraphBean = paragraphBean;
        this.paragraphListener = paragraphListener;
    }

    // Steps the blank value by one and clamps it into [min, max].
    private void addOrSub(String val, int min, int max) {
        clearFocus();
        EditText editText = binding.editBlank;
        String numStr = editText.getText().toString();
        // An empty field counts as 0. With min 2 and max 10, a '+' on an empty field gives 1,
        // which is raised to 2.
        int num = Integer.parseInt(TextUtils.isEmpty(numStr) ? "0" : numStr);
        switch (val) {
            case "+":
                if (++num < min) {
                    num = min;
                }
                // Clamping on both sides also pulls back a typed value that was already out of
                // range: 15 with max 10 becomes 10 after either button.
                if (num > max) {
                    num = max;
                }
                editText.setText(num + "");
                break;
            case "-":
                if (--num < min) {
                    num = min;
                }
                if (num > max) {
                    num = max;
                }
                editText.setText(num + "");
                break;
        }
    }

    /**
     * Reads the blank field, treating empty text as 0; the Done handlers use it for their
     * cross-checks against the paragraph length.
     */
    private int getBlank() {
        EditText editText = binding.editBlank;
        String numStr = editText.getText().toString();
        return TextUtils.isEmpty(numStr) ? 0 : Integer.parseInt(numStr);
    }

    private int getParagraphLength() {
        EditText editText = binding.editParagraphLength;
        String numStr = editText.getText().toString();
        return TextUtils.isEmpty(numStr) ? 0 : Integer.parseInt(numStr);
    }

    private void initListener() {
        binding.imgBlankAdd.setOnClickListener(this);
        binding.imgBlankSub.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // On Done the keyboard is hidden. Only in fixed mode is the length checked against its
        // range and against twice the blank. A bad value shows a toast but the text stays as
        // typed, because OK repeats the same checks before anything is saved.
        binding.editParagraphLength.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(SetParagraphBottomDialog.this);
                    clearFocus();
                    if (binding.rdbFixed.isChecked()) {
                        int num = getParagraphLength();
                        int min = paragraphBean.getParagraphLengthMin();
                        if (num < min) {
                            TubeToast.show(getContext().getString(R.string.paragraph_length_min_tip) + min);
                            return true;
                        }
                        int max = paragraphBean.getParagraphLengthMax();
                        if (num > max) {
                            TubeToast.show(getContext().getString(R.string.paragraph_length_max_tip) + max);
                            return true;
                        }
                        // Warning only: blank 5 and length 10 give 10 <= 10 and a toast, yet the
                        // action is still consumed, and OK will later refuse this pair.
                        if (num <= getBlank() * 2) {
                            TubeToast.show(getContext().getString(R.string.paragraph_tip));
                        }
                    }
                    // Returning true consumes the Done action; any other action returns false and
                    // is left to the default handling.
                    handled = true;
                }
                return handled;
            }
        });
        // The blank range applies in both modes, but the comparison with the length applies only
        // in fixed mode, because in automatic mode the length row is hidden.
        binding.editBlank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(SetParagraphBottomDialog.this);
                    clearFocus();
                    int num = getBlank();
                    int min = paragraphBean.getBlankAreaMin();
                    if (num < min) {
                        TubeToast.show(getContext().getString(R.string.blank_length_min_tip) + min);
                        return true;
                    }
                    int max = paragraphBean.getBlankAreaMax();
                    if (num > max) {
                        TubeToast.show(getContext().getString(R.string.blank_length_max_tip) + max);
                        return true;
                    }
                    if (binding.rdbFixed.isChecked()) {
                        // Dividing by 2.0 keeps the half length fractional. With length 11, a
                        // blank of 5 is under 5.5 and passes while 6 warns, which matches the
                        // length <= 2 * blank test used elsewhere.
                        if (num >= getParagraphLength() / 2.0) {
                            TubeToast.show(getContext().getString(R.string.blank_tip));
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initData() {

    }

    private void initViews() {
        // Fixed mode shows the length row and automatic mode hides it. The listener is set before
        // the starting radio button is checked, so that check can apply the matching visibility.
        binding.rgParagraph.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rdb_auto:
                        binding.layoutParagraphLength.setVisibility(View.GONE);
                        break;
                    case R.id.rdb_fixed:
                        binding.layoutParagraphLength.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Mode 0 selects automatic; any other value selects fixed.
        RadioButton radioButton = paragraphBean.getParagraphWay() == 0 ? binding.rdbAuto : binding.rdbFixed;
        radioButton.setChecked(true);
        int minLength = paragraphBean.getParagraphLengthMin();
        int maxLength = paragraphBean.getParagraphLengthMax();
        // The hint shows the allowed range, such as "10-200mm", while the text holds the current
        // value.
        binding.editParagraphLength.setHint(minLength + "-" + maxLength + "mm");
        binding.editParagraphLength.setText(paragraphBean.getParagraphLength() + "");
        int minBlank = paragraphBean.getBlankAreaMin();
        int maxBlank = paragraphBean.getBlankAreaMax();
        binding.editBlank.setHint(minBlank + "-" + maxBlank + "mm");
        binding.editBlank.setText(paragraphBean.getBlank() + "");
    }

    @Override
    public void onClick(View v) {
        // Add and subtract only adjust the blank field and return without dismissing. Cancel
        // breaks to the shared dismiss. OK breaks there only after every check passes; a failed
        // check returns with the popup still open.
        switch (v.getId()) {
            case R.id.imgBlankAdd:
                int min = paragraphBean.getBlankAreaMin();
                int max = paragraphBean.getBlankAreaMax();
                addOrSub("+", min, max);
                return;
            case R.id.imgBlankSub:
                min = paragraphBean.getBlankAreaMin();
                max = paragraphBean.getBlankAreaMax();
                addOrSub("-", min, max);
                return;
            case R.id.tvCancel:
                break;
            case R.id.btnOk:
                // If neither radio button is reported checked, way stays 0 and the choice is
                // treated as automatic.
                int way = 0;
                switch (binding.rgParagraph.getCheckedRadioButtonId()) {
                    case R.id.rdb_auto:
                        way = 0;
                        break;
                    case R.id.rdb_fixed:
                        way = 1;
                        break;
                }
                int paragraph;
                if (way == 1) {
                    String paragraphStr = binding.editParagraphLength.getText().toString();
                    if (TextUtils.isEmpty(paragraphStr)) {
                        TubeToast.show(R.string.paragraph_length_cannot_empty);
                        return;
                    }
                    paragraph = Integer.parseInt(paragraphStr);
                    int min2 = paragraphBean.getParagraphLengthMin();
                    if (paragraph < min2) {
                        TubeToast.show(getContext().getString(R.string.paragraph_length_min_tip) + min2);
                        return;
                    }
                    int max2 = paragraphBean.getParagraphLengthMax();
                    if (paragraph > max2) {
                        TubeToast.show(getContext().getString(R.string.paragraph_length_max_tip) + max2);
                        return;
                    }
                } else {
                    // Automatic mode ignores whatever is in the hidden length field and stores the
                    // bean's default length instead.
                    paragraph = paragraphBean.getParagraphLengthDefault();
                }
                String blankStr = binding.editBlank.getText().toString();
                if (TextUtils.isEmpty(blankStr)) {
                    TubeToast.show(getContext().getString(R.string.blank_cannot_empty));
                    return;
                }
                int blank = Integer.parseInt(blankStr);
                int min3 = paragraphBean.getBlankAreaMin();
                if (blank < min3) {
                    TubeToast.show(getContext().getString(R.string.blank_length_min_tip) + min3);
                    return;
                }
                int max3 = paragraphBean.getBlankAreaMax();
                if (blank > max3) {
                    TubeToast.show(getContext().getString(R.string.blank_length_max_tip) + max3);
                    return;
                }
                if (way == 1) {
                    // Here the paragraph must be longer than twice the blank, so a blank of 5
                    // needs a length of at least 11; unlike the Done handler, this blocks saving.
                    if (paragraph <= blank * 2) {
                        TubeToast.show(getContext().getString(R.string.paragraph_tip));
                        return;
                    }
                }
                // The three setters run only after all checks, so rejected input leaves the
                // caller's bean unchanged.
                paragraphBean.setParagraphWay(way);
                paragraphBean.setParagraphLength(paragraph);
                paragraphBean.setBlank(blank);
                // With no listener the bean is still updated before the popup closes.
                if (paragraphListener != null) {
                    paragraphListener.onParagraphChanged(paragraphBean);
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first because initViews and initListener both read it.
        binding = SetParagraphDialogBinding.bind(getPopupImplView());
        initViews();
        initListener();
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout the popup inflates; getPopupImplView in onCreate returns its root, which the
        // binding wraps.
        return R.layout.dialog_bottom_set_paragraph;
    }

    /**
     * Called once per successful OK with the same bean that was passed to the constructor, already
     * updated.
     */
    public interface OnParagraphListener {
        void onParagraphChanged(ParagraphBean paragraphBean);
    }
}
