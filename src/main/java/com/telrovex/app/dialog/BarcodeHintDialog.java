/*
 * Shows a DialogFragment where the user enters content and chooses between text, one-dimensional
 * barcode and QR code output, with the caller's preview bitmaps shown in two image views. The
 * caller supplies the content, the two bitmaps and a HintListener through the setters, and these
 * must be set before the view is created because onCreateView reads them once through
 * populateViews. Typing updates the content field through onTextChanged, so getContent returns the
 * latest edit. Taps on the three format tabs and on cancel and confirm go to the listener as one
 * of the CODE_ constants, and a tab tap also restyles the tabs to mark the choice.
 */
package com.telrovex.app.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;

public class BarcodeHintDialog extends DialogFragment implements View.OnClickListener, TextWatcher {
    /**
     * Codes passed to HintListener.generate. The three format codes come with the inflated layout
     * view, while cancel and confirm pass null.
     */
    public static final int CODE_TEXT = 1;
    public static final int CODE_BAR_CODE = 2;
    public static final int CODE_QR_CODE = 3;
    public static final int CODE_CANCEL = 4;
    public static final int CODE_CONFIRM = 5;
    private TextView qrButton;
    private TextView textButton;
    private TextView oneDimButton;
    private TextView contentEdit;
    private TextView cancelButton;
    private TextView sureButton;
    /**
     * Root of the inflated layout, kept so the format-tab handlers can hand it to the listener.
     */
    View layoutView;
    ImageView qrImage;
    TextView hintText;
    ImageView barImage;
    View divider;

    private HintListener hintListener;
    private Bitmap barCodeBitmap;
    private Bitmap qrCodeBitmap;
    /**
     * Starts as an empty string rather than null, so populateViews can put it in the edit view
     * before any setter call. Each text change replaces it.
     */
    private String content = "";

    /**
     * Copies the stored content and bitmaps into the views. The text watcher is added after
     * setText, so filling in the initial content does not trigger onTextChanged. A null bitmap
     * leaves its image view empty.
     */
    protected void populateViews() {
        contentEdit.setText(getContent());
        barImage.setImageBitmap(getBarCodeBitmap());
        hintText.setText(R.string.cannot_generate_one_dimensional_code);
        qrImage.setImageBitmap(getQrCodeBitmap());
        contentEdit.addTextChangedListener(this);
        divider.setAlpha(0.25f);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public Bitmap getBarCodeBitmap() {
        return barCodeBitmap;
    }

    public String getContent() {
        return content;
    }

    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel and confirm do not dismiss the dialog here; closing it is left to the
                // listener.
                if (hintListener != null) {
                    hintListener.generate(CODE_CANCEL, null);
                }
                break;
            case R.id.sure:
                if (hintListener != null) {
                    hintListener.generate(CODE_CONFIRM, null);
                }

                break;
            case R.id.tv_qr:
                // Tabs are restyled only when a listener is set, so with no listener a tap neither
                // reports nor highlights. The chosen tab becomes bold black3 and the other two go
                // back to normal black2. The same pattern repeats for each tab.
                if (hintListener != null) {
                    hintListener.generate(CODE_QR_CODE, layoutView);
                    qrButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    qrButton.setTextColor(getResources().getColor(R.color.black3));
                    textButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    textButton.setTextColor(getResources().getColor(R.color.black2));
                    oneDimButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    oneDimButton.setTextColor(getResources().getColor(R.color.black2));
                }

                break;
            case R.id.tv_one:
                if (hintListener != null) {
                    hintListener.generate(CODE_BAR_CODE, layoutView);
                    oneDimButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    oneDimButton.setTextColor(getResources().getColor(R.color.black3));
                    textButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    textButton.setTextColor(getResources().getColor(R.color.black2));
                    qrButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    qrButton.setTextColor(getResources().getColor(R.color.black2));
                }

                break;
            case R.id.tv_text:
                if (hintListener != null) {
                    hintListener.generate(CODE_TEXT, layoutView);
                    textButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    textButton.setTextColor(getResources().getColor(R.color.black3));
                    oneDimButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    oneDimButton.setTextColor(getResources().getColor(R.color.black2));
                    qrButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    qrButton.setTextColor(getResources().getColor(R.color.black2));
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title and applies the Holo light minimum-width dialog theme. setStyle has to
        // run before the dialog is created, and onCreate comes before onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature is requested right after creation, before the fragment sets the
        // dialog's content view, as Window requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A color value of 0 is fully transparent, so only the inflated layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here. The click and text handlers rely on these fields, so they
        // can only run after this method.
        layoutView = inflater.inflate(R.layout.dialog_zxing_hint, container);
        qrButton = layoutView.findViewById(R.id.tv_qr);
        textButton = layoutView.findViewById(R.id.tv_text);
        oneDimButton = layoutView.findViewById(R.id.tv_one);
        contentEdit = layoutView.findViewById(R.id.et_content);
        cancelButton = layoutView.findViewById(R.id.cancel);
        sureButton = layoutView.findViewById(R.id.sure);
        qrImage = layoutView.findViewById(R.id.imag_layout);
        hintText = layoutView.findViewById(R.id.tv_layout_yi);
        barImage = layoutView.findViewById(R.id.imag_layout_yi);
        divider = layoutView.findViewById(R.id.divide_line);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        qrButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        oneDimButton.setOnClickListener(this);
        // Called last so that every view field is assigned before populateViews uses it.
        populateViews();
        return layoutView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps content in step with the edit box on every change. afterTextChanged and
        // beforeTextChanged are left empty.
        content = s.toString();
    }

    public void setBarCodeBitmap(Bitmap barCodeBitmap) {
        this.barCodeBitmap = barCodeBitmap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnHintDialogListener(HintListener hintListener) {
        this.hintListener = hintListener;
    }

    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        this.qrCodeBitmap = qrCodeBitmap;
    }

    /**
     * Callback for the dialog's buttons. code is one of the CODE_ constants, and view is the
     * layout root or null.
     */
    public interface HintListener {
        void generate(int code, View view);
    }
}
