/*
 * Shows a scanned string in a centred popup and lets the user choose whether to use it as text, a
 * barcode image or a QR image. Both images are rendered once in onCreate. The barcode is made only
 * when BarCodeRegexUtils.isBarCode128 accepts the text, and the QR code only when the text is
 * non-empty. A radio group then makes one child of the content layout visible at a time. OK
 * reports the choice through the listener set in setOnClickListener, and is blocked while the
 * error hint is showing.
 */
package com.telrovex.app.module.tubeprinter.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.telrovex.app.binding.DialogScanResultBinding;
import com.telrovex.app.module.tubeprinter.utils.BarCodeRegexUtils;
import com.telrovex.app.module.tubeprinter.utils.BarCodeUtils;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

public class ScanResultDialog extends CenterPopupView implements View.OnClickListener {

    private int width;
    private int height;
    private DialogScanResultBinding binding;
    private String scanText;
    private onClickListener onResultClickListener;
    /**
     * Both bitmaps stay null when they were not generated, and the radio handler then shows the
     * error hint instead.
     */
    private Bitmap QRCodeBitmap;
    private Bitmap barCodeBitmap;

    public ScanResultDialog(Context context,String scanText) {
        super(context);
        this.scanText=scanText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_scan_result;
    }

    public void setOnClickListener(onClickListener listener) {
        this.onResultClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DialogScanResultBinding.bind(getPopupImplView());
        initViews();
        initListener();
    }

    private void initViews(){
        // The text option starts checked, with only the text view visible, to match it.
        binding.rdbText.setChecked(true);
        showContentById(R.id.tvScanText);
        binding.tvScanText.setText(scanText);
        // The barcode is 200dp by 50dp; the QR code uses the smaller side, so it is a 50dp square.
        width = getContext().getResources().getDimensionPixelOffset(R.dimen._200dp);
        height = getContext().getResources().getDimensionPixelOffset(R.dimen._50dp);
        if (BarCodeRegexUtils.isBarCode128(scanText)){
            try {
                int fontSize = getContext().getResources().getDimensionPixelOffset(R.dimen._10sp);
                barCodeBitmap = BarCodeUtils.Create128DCode(scanText, width, height, fontSize);
            } catch (Exception e) {
                e.printStackTrace();
                TubeToast.debugShow("生成一维码错误："+e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(scanText)){
            int size = Math.min(width, height);
            QRCodeBitmap = QRCodeEncoder.syncEncodeQRCode(scanText, size, Color.BLACK, Color.TRANSPARENT, null);
        }
    }

    private void initListener(){
        binding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkViewId=0;
                switch (checkedId){
                    case R.id.rdbText:
                        checkViewId=R.id.tvScanText;
                        binding.tvScanText.setText(scanText);
                        break;
                    case R.id.rdbBarCode:
                        if (barCodeBitmap!=null){
                            // Glide loads the bitmap into the image view each time this option is
                            // chosen.
                            Glide.with(getContext()).load(barCodeBitmap).into(binding.imgBarCode);
                            checkViewId=R.id.imgBarCode;
                        }else {
                            checkViewId=R.id.tvErrorHint;
                        }
                        break;
                    case R.id.rdbQRCode:
                        if (QRCodeBitmap!=null){
                            Glide.with(getContext()).load(QRCodeBitmap).into(binding.imgQRCode);
                            checkViewId=R.id.imgQRCode;
                        }else {
                            checkViewId=R.id.tvErrorHint;
                        }
                        break;
                }
                showContentById(checkViewId);
            }
        });
        binding.tvCancel.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);
    }
    /**
     * Each child is set VISIBLE only if its id matches and GONE otherwise, so the error hint's
     * visibility tells onClick whether the chosen format could be produced.
     */
    private void showContentById(int checkViewId) {
        ViewGroup viewGroup=binding.layoutContent;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            childAt.setVisibility(childAt.getId()==checkViewId?VISIBLE:GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvCancel:
                break;
            case R.id.tvOk:
                if (binding.tvErrorHint.getVisibility()==VISIBLE){
                    TubeToast.show(R.string.hint_content_non_conformance);
                    return;
                }
                if (onResultClickListener != null) {
                    // 1 means text, 2 barcode and 3 QR code. They are passed as the first
                    // argument, with the scanned text as the second.
                    int checkType=binding.rdbText.isChecked()?1:(binding.rdbBarCode.isChecked()?2:3);
                    onResultClickListener.onClick(checkType,scanText);
                }
                break;
            // Clicks from any other view return without dismissing; Cancel and a successful OK
            // both reach dismiss.
            default:
                return;
        }
        dismiss();
    }

    public interface onClickListener {
        /**
         * Despite the parameter names, the first argument carries the format code 1 to 3 and the
         * second the scanned text, as onClick passes them.
         */
        void onClick(int errorCode, String errorMsg);
    }
}
