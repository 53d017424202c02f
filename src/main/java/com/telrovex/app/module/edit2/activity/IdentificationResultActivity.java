/*
 * Shows recognised text in an editable field, prefilled from the intent extra. Pressing the
 * title-bar action opens a dialog with a CODE_128 barcode preview, when the text qualifies, and a
 * QR preview. The dialog's option callbacks update elementType and toggle parts of the dialog
 * view. On save, the chosen type and the trimmed text are returned to the caller as the activity
 * result. isBarCodeCorrect, set while the dialog is built, later decides whether the barcode
 * option may be shown or saved.
 */
package com.telrovex.app.module.edit2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.dialog.BarcodeHintDialog;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.stv.tool.B1d;
import com.telrovex.app.view.stv.tool.B2d;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import h.k.c.log.Logger2;

public class IdentificationResultActivity extends BKBaseActivity
{
    /**
     * Intent key read for the initial text. The same literal is reused as the result key in
     * saveEditContentType.
     */
    public static final String EXTRA_CONTENT = "Identification_Content";

    @BindView(R.id.tv_break_settings)
    TextView tvSettings;
    @BindView(R.id.tv_break_title)
    TextView tvBreakTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.view_title)
    View viewTitle;

    /**
     * Last type chosen in the dialog, 1 until a choice is made. It is sent back as Element_Type.
     */
    private int elementType;
    /**
     * True only when the barcode bitmap was built without error for the current dialog.
     */
    private boolean isBarCodeCorrect = false;

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_indentification_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        tvBreakTitle.setText(R.string.identification_result);
        tvSettings.setVisibility(View.VISIBLE);
        tvSettings.setText(R.string.sure);
        viewTitle.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
    }

    @Override
    protected void initData()
    {
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // Empty or missing content finishes the activity.
        if (TextUtils.isEmpty(content))
        {
            finish();
        }
        etContent.setText(content);
        elementType = 1;
    }

    @OnClick({R.id.iv_back, R.id.tv_break_settings})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.tv_break_settings:
                showZxingHintDialog();
                break;
        }
    }

    private void showZxingHintDialog()
    {
        // Reset for every dialog, so an earlier success does not carry over to new text.
        isBarCodeCorrect = false;
        final String content = etContent.getText().toString().trim();
        final BarcodeHintDialog zxingHintDialog = new BarcodeHintDialog();
        zxingHintDialog.setContent(content);
        try
        {
            // A barcode is attempted only without "://" and when every character encodes to one
            // byte in the default charset. For example "AB12" has 4 chars and 4 bytes, so it
            // qualifies, while "AB中" has 3 chars and 5 UTF-8 bytes, so it does not.
            if (!content.contains("://") && content.length() == content.getBytes().length)
            {
                isBarCodeCorrect = true;
                // The flag is raised before drawing, and the catch below lowers it again if any
                // step throws.
                Bitmap barBitmap = B1d.create1DImage(content, 400, 200, BarcodeFormat.CODE_128, 0);
                Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                // The barcode is scaled into the top half of a 400x200 canvas, rows 0 to 100. That
                // leaves the lower half for the text.
                canvas.drawBitmap(barBitmap, new Rect(0, 0, barBitmap.getWidth(), barBitmap.getHeight()), new RectF(0, 0, 400, 100), null);
                Paint fontPaint = new Paint();
                fontPaint.setColor(Color.BLACK);
                fontPaint.setTextSize(30);
                Paint.FontMetrics metrics = fontPaint.getFontMetrics();
                float fontWidth = getContentWidth(fontPaint, content);
                float fontHeight = metrics.bottom - metrics.top;
                // Centres the text horizontally. With a text width of 300, x is (400-300)/2 = 50.
                // A width over 400 gives a negative value, clamped to 0, so long text starts at
                // the left edge and runs past the right.
                float removeTextView = (400 - fontWidth) / 2;
                if (removeTextView < 0)
                {
                    removeTextView = 0;
                }
                // The baseline sits one font height below row 100, so the text is drawn beneath
                // the barcode band.
                canvas.drawText(content, removeTextView, 100 + fontHeight, fontPaint);
                zxingHintDialog.setBarCodeBitmap(bitmap);
            }
        } catch (Exception e)
        {
            // If creating the image fails, no barcode bitmap was set, so a barcode is not offered.
            isBarCodeCorrect = false;
            Logger2.e(e.getMessage());
        }
        try
        {
            // A QR image is attempted for any content, including text that skipped the barcode. If
            // it throws, the stack trace is printed and no QR bitmap is set.
            zxingHintDialog.setQrCodeBitmap(B2d.create2DImage(content, 500, 500, BarcodeFormat.QR_CODE, "utf-8", 4, ErrorCorrectionLevel.M, false, 0));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Every dialog option comes back as a type number handled by zxingDialogClick, along with
        // the dialog's own view.
        zxingHintDialog.setOnHintDialogListener(new BarcodeHintDialog.HintListener()
        {
            @Override
            public void generate(int type, View view)
            {
                zxingDialogClick(type, view, zxingHintDialog);
            }
        });

        zxingHintDialog.show(getFragmentManager(), "ZxingHintDialog");
    }

    //处理弹框中的选择
    private void zxingDialogClick(int type, View view, BarcodeHintDialog dialog)
    {
        // Types 1 to 3 record a choice and switch which dialog parts are visible, 4 dismisses, 5
        // saves, and other values are ignored.
        switch (type)
        {
            case 1:
                elementType = type;
                view.findViewById(R.id.et_content).setVisibility(View.VISIBLE);
                view.findViewById(R.id.imag_layout_yi).setVisibility(View.GONE);
                view.findViewById(R.id.tv_layout_yi).setVisibility(View.GONE);

                break;
            case 2:
                elementType = type;
                view.findViewById(R.id.et_content).setVisibility(View.GONE);
                // Type 2 still records the choice when no barcode exists. It shows a toast and the
                // text placeholder instead of the barcode image.
                if (isBarCodeCorrect)
                {
                    view.findViewById(R.id.imag_layout_yi).setVisibility(View.VISIBLE);
                } else
                {
                    TubeToast.show(getString(R.string.cannot_generate_one_dimensional_code));
                    view.findViewById(R.id.tv_layout_yi).setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                elementType = type;
                view.findViewById(R.id.et_content).setVisibility(View.GONE);
                view.findViewById(R.id.imag_layout_yi).setVisibility(View.GONE);
                view.findViewById(R.id.tv_layout_yi).setVisibility(View.GONE);
                view.findViewById(R.id.imag_layout).setVisibility(View.VISIBLE);
                // Returns so the shared step below does not hide imag_layout, the one part type 3
                // shows.
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                saveEditContentType(dialog);
                return;
            default:
                return;
        }
        // Reached only by types 1 and 2 through break, hiding imag_layout for both.
        view.findViewById(R.id.imag_layout).setVisibility(View.GONE);
    }

    /**
     * 保存文本或二维码类型
     */
    private void saveEditContentType(BarcodeHintDialog dialog)
    {
        // Saving refuses a barcode choice without a valid barcode and keeps the dialog open. For
        // example, choosing type 2 for "AB中" and then saving only shows the toast.
        if (elementType == 2 && !isBarCodeCorrect)
        {
            TubeToast.show(getString(R.string.cannot_generate_one_dimensional_code));
            return;
        }

        dialog.dismiss();

        Intent intent = new Intent();
        // The result intent is passed before its extras are added. The extras still land on that
        // same object, which finishActivity then returns with the result.
        setResult(RESULT_OK, intent);
        intent.putExtra("Element_Type", elementType);
        intent.putExtra("Identification_Content", etContent.getText().toString().trim());

        ActivityStack.getManager().finishActivity(this);
    }

    //计算生成条形码的宽度
    private float getContentWidth(Paint fontPaint, String codeString)
    {
        // Returns 0 for a null paint or empty text. Otherwise it adds the measured width of each
        // character drawn on its own, which can differ from measuring the whole string at once.
        float width = 0;
        // 条形码内容为空直接返回
        if (fontPaint == null || TextUtils.isEmpty(codeString))
        {
            return width;
        }
        // 条形码内容不为空
        else
        {
            // 将条形码内容切割成字符数组
            char[] charArr = codeString.toCharArray();
            // 将字符数组中的数据一个个测量相加
            for (char temp : charArr)
            {
                width += fontPaint.measureText(String.valueOf(temp));
            }
            return width;
        }
    }
}
