/*
 * Camera QR scanner with two modes chosen by the "type" extra. In mode 1 the decoded text goes
 * back to the caller through setResult and the screen closes. Every other mode looks up a template
 * by that text and opens TemplateDetailsActivity when the template fits the current printer
 * series. A code can come from the live preview through the ZBarView delegate or from a gallery
 * image decoded by scanQRCodeFromBitmap, and both paths go through the same type checks. The
 * camera opens in onStart, stops in onStop and is released in doRecycle. After each failed lookup,
 * startSpot restarts recognition.
 */
package com.telrovex.app.module.template.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.network.ApiClient;
import com.telrovex.app.network.ResponseCallback;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.bean.SimpleResponse;
import com.telrovex.app.util.ErrorCodeToaster;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.module.home.activity.TemplateDetailsActivity;
import com.telrovex.app.module.home.bean.TemplateGet;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import listener.SppCallbackDefaults;
import h.k.c.log.Logger2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * Scans a QR code to look up a template, or returns the scanned text to the caller.
 */
public class ScanCodeModelingActivity extends BKBaseActivity {

    @BindView(R.id.zx_zxing_view)
    ZBarView zxZxingView;
    @BindView(R.id.img_btn_flashlight)
    ImageButton imgBtnFlashlight;
    @BindView(R.id.img_btn_album)
    ImageButton imgBtnAlbum;

    /**
     * isDark starts true and this class never assigns it again, so the brightness callback always
     * shows the flashlight button, and turning the light off hides it.
     */
    boolean isDark = true;
    /**
     * Tracks whether the torch is on; only the flashlight button flips it, and doRecycle resets
     * it.
     */
    boolean isOpenFlashlight;

    private static final String TAG = "sc";
    /**
     * 1 means return the scanned text to the caller; any other value means look up a template.
     */
    private int type;

    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_scan_code_modeling;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the caller passes no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        Logger2.info(TAG, "type:" + type);
        // Only types 1 and 0 set a tip text; other values keep the scan box's default text.
        if (type == 1) {
            zxZxingView.getScanBoxView().setTipText(getString(R.string.code_tip_text));
        } else if (type == 0) {
            zxZxingView.getScanBoxView().setTipText(getString(R.string.scan_the_qr_code));
        }
        zxZxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // 震动200毫秒
                vibrator.vibrate(200);

                // The type check comes first, so in return mode even an empty result goes back to
                // the caller unchanged.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    Logger2.info(TAG, "set result:" + result);
                    setResult(RESULT_OK, intent);
                    ActivityStack.getManager().finishActivity(ScanCodeModelingActivity.this);
                } else if (TextUtils.isEmpty(result)) {
                    TubeToast.show(ScanCodeModelingActivity.this.getString(R.string.the_ar_code_incorrect));
                    // Restarts recognition so the user can scan another code after the error
                    // toast.
                    zxZxingView.startSpot();
                } else {
                    getTemplate(result);
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean ambientDark) {
                // Visibility follows the isDark field, not the ambientDark argument; the button is
                // hidden only when isDark is false and the torch is off.
                if (isDark) {
                    imgBtnFlashlight.setVisibility(View.VISIBLE);
                } else if (!isOpenFlashlight) {
                    imgBtnFlashlight.setVisibility(View.GONE);
                }
            }
        });
        // Decodes the whole preview frame, not only the area inside the scan box.
        zxZxingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);

        imgBtnAlbum.setOnClickListener(this::onAlbumClick);
    }

    private void onAlbumClick(View view) {
        openAlbum();
    }

    /**
     * Sends the scanned text as the template identifier and asks only for public templates
     * (is_public "1").
     */
    private void getTemplate(String tTemplateIdentification) {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "templateTube.get");
        map.put("tTemplateIdentification", tTemplateIdentification);
        map.put("is_public", "1");
        Logger2.info("net", "get template map:" + map);

        ApiClient.post(this.getActivity(), map, "", new ResponseCallback<List<TemplateGet.DataBean>>() {
            @Override
            public void callBackWhenFail(String error) {
                // On a network failure the error is shown and scanning resumes.
                TubeToast.show(error);
                zxZxingView.startSpot();
            }

            @Override
            public void callBackWhenSuccess(SimpleResponse<List<TemplateGet.DataBean>> simpleResponse) {
                if (simpleResponse.isSuccess()) {
                    if (simpleResponse.getData() != null && simpleResponse.getData().size() > 0) {
                        //判断模板型号和用户默认打印纸是否一致
                        String series = simpleResponse.getData().get(0).getSeries();
                        int currentPrinterSeries = PrinterPreferences.getSeriesId();
                        List<String> materiaNumberList = Arrays.asList(series.split(","));
                        if (materiaNumberList.contains(String.valueOf(currentPrinterSeries)) || PrinterPreferences.getTheme()==R.style.AppTheme) {
                            Intent intent = new Intent(ScanCodeModelingActivity.this, TemplateDetailsActivity.class);
                            intent.putExtra("actionType", 1);
                            // The first template is stored as JSON in the static templateData
                            // field, and this must happen before startActivity.
                            TemplateDetailsActivity.templateData = gson.toJson(simpleResponse.getData().get(0));
                            startActivity(intent);
                            //关闭当前activity
                            ActivityStack.getManager().finishActivity(ScanCodeModelingActivity.this);
                            // Returning skips the startSpot at the end, since this screen is
                            // closing.
                            return;
                        } else {
                            TubeToast.show(getString(R.string.place_user_puty_paper));
                            // Restarts recognition so another code can be scanned after this
                            // message.
                            zxZxingView.startSpot();
                            return;
                        }
                    } else {
                        // An empty result shows a message and then falls through to startSpot
                        // below.
                        ErrorCodeToaster.show(getActivity(), "", getString(R.string.no_related_template));
                    }
                } else {
                    ErrorCodeToaster.show(getActivity(), simpleResponse.getCode(), simpleResponse.getDesc());
                }
                // Reached after the no-template and server-error cases, so scanning resumes for
                // another attempt.
                zxZxingView.startSpot();
            }
        });

    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // The picked image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * zbar 扫码相册图片
     */
    private String scanQRCodeFromBitmap(Bitmap bitmap) {
        // ZBar's Y800 format takes one grey byte per pixel, so each ARGB pixel is reduced to a
        // luminance byte before scanning.
        ImageScanner scanner = new ImageScanner();
        Image source;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Uses the weights 0.299, 0.587 and 0.114 for red, green and blue, and ignores alpha;
            // pure red (255,0,0) gives 76. Values above 127 wrap to negative bytes but keep the
            // same unsigned bits.
            data[i] = (byte) (0.299 * ((pixels[i] >> 16) & 0xFF) + 0.587 * ((pixels[i] >> 8) & 0xFF) + 0.114 * (pixels[i] & 0xFF));
        }
        source = new Image(width, height, "Y800");
        source.setData(data);
        int result = scanner.scanImage(source);
        // scanImage returns the number of symbols found, so 0 means no code.
        if (result != 0) {
            SymbolSet symbolSet = scanner.getResults();
            // Returns the data of the first symbol only, even if the image holds several codes.
            for (Symbol symbol : symbolSet) {
                return symbol.getData();
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled picks, empty results and other request codes are ignored.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && intent != null) {
            try {
                // Loads the full image; any failure here or in decoding is caught and reported
                // with one toast.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), intent.getData());

                String result = scanQRCodeFromBitmap(bitmap);
                // null means no code was found. A found code then takes the same type branches as
                // a live scan.
                if (result != null) {
                    TubeToast.show("二维码解码成功，结果：" + result);
                    if (type == 1) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("result", result);
                        Logger2.info(TAG, "set result:" + result);
                        setResult(RESULT_OK, intent1);
                        ActivityStack.getManager().finishActivity(this);
                    } else if (!TextUtils.isEmpty(result)) {
                        getTemplate(result);
                    } else {
                        TubeToast.show(getString(R.string.the_ar_code_incorrect));
                    }

                } else {
                    TubeToast.show("没有识别到二维码");
                }
            } catch (Exception e) {
                TubeToast.show("相册图片解码失败");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on every onStart and closes in onStop, so it is released while the
        // screen is in the background.
        zxZxingView.startCamera();
        zxZxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxZxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void doRecycle() {
        super.doRecycle();
        // Turns the torch off and releases the scanner view when the activity is recycled.
        isOpenFlashlight = false;
        zxZxingView.closeFlashlight();
        zxZxingView.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.img_btn_flashlight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getManager().finishActivity(this);
                break;
            case R.id.img_btn_flashlight:
                // The icon and torch change based on the old state, and the flag is flipped only
                // afterwards.
                if (!isOpenFlashlight) {
                    imgBtnFlashlight.setImageResource(R.mipmap.ic_flashlight_true);
                    zxZxingView.openFlashlight();
                } else {
                    imgBtnFlashlight.setImageResource(R.mipmap.ic_flashlight_false);
                    zxZxingView.closeFlashlight();
                    if (isDark) {
                        imgBtnFlashlight.setVisibility(View.GONE);
                    }
                }
                isOpenFlashlight = !isOpenFlashlight;
                break;
        }
    }

    @Override
    public void packetReceived(String deviceName, String deviceAddress, String message, byte[] packet) {
        // The base class's device packet callbacks are passed on unchanged to SppCallbackDefaults,
        // as is sendPacketProgress below.
        SppCallbackDefaults.packetReceived(this, deviceName, deviceAddress, message, packet);
    }

    @Override
    public void sendPacketProgress(String deviceAddress, int progress, byte[] packet) {
        SppCallbackDefaults.sendPacketProgress(this, deviceAddress, progress, packet);
    }

}
