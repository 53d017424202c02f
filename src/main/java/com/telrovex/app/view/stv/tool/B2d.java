/*
 * Builds two-dimensional codes (QR, Data Matrix, PDF417 and Aztec) as Bitmaps and maps 2D type
 * codes between server and selection numbering. create2DImage picks a ZXing writer and hints per
 * format, checks Data Matrix content with judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX first, crops
 * and pads the matrix with updateBit, converts it to black and transparent pixels and can overlay
 * a logo through addLogo. All members are static and share no state.
 */
package com.telrovex.app.view.stv.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class B2d {

    /**
     * Server codes 4, 5 and 6 become positions 1 to 3; anything else is position 0.
     */
    public static int changeQrcodeToSelectFormatFromServerFormat(int qrcodeType){
        switch (qrcodeType){
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            default:
                return 0;
        }
    }
    public static int changeQrcodeToServerFormatFromSelectFormat(int selectPosition){
        switch (selectPosition){
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * 生成二维码
     * @param content 二维码中包含的信息
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param barcodeFormat 二维码的类型
     * @param characterSet 编码
     * @param margin 空白
     * @param errorCorrectionLevel 字符容错
     * @param isInsertLogo 是否中间插LOGO
     * @return 二维码的Bitmap
     */
    public static Bitmap create2DImage(String content, int width, int height,
                                       BarcodeFormat barcodeFormat,
                                       String characterSet,
                                       int margin,
                                       ErrorCorrectionLevel errorCorrectionLevel,
                                       boolean isInsertLogo,
                                       int padding) {
        // Any other format returns null before encoding, as does null or empty content.
        if (barcodeFormat != BarcodeFormat.QR_CODE &&
                barcodeFormat != BarcodeFormat.DATA_MATRIX&&
                barcodeFormat != BarcodeFormat.PDF_417 &&
                barcodeFormat != BarcodeFormat.AZTEC){
            return null;
        }
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            BitMatrix bitMatrix = null;
            //字符容错
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                // The second CHARACTER_SET put replaces "utf8" with characterSet. Hashtable
                // rejects null values, so characterSet and errorCorrectionLevel must be non-null,
                // and that NullPointerException is not caught below.
                hints.put(EncodeHintType.CHARACTER_SET, "utf8");
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
                // margin feeds only the QR quiet-zone hint; updateBit later crops to the set
                // modules, so the final border comes from padding.
                hints.put(EncodeHintType.MARGIN, margin);
                QRCodeWriter qrCodeWriter = new QRCodeWriter();
                bitMatrix = qrCodeWriter.encode(content, barcodeFormat, width, height, hints);
            }else if (barcodeFormat == BarcodeFormat.DATA_MATRIX){
                // Checked silently with no activity or toast; content with characters outside
                // ISO-8859-1 yields null instead of a code.
                boolean isTrue = judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(null,content,false);
                if (!isTrue){
                    return null;
                }
                hints.put(EncodeHintType.CHARACTER_SET, "iso-8859-1");
                DataMatrixWriter writer = new DataMatrixWriter();
                bitMatrix = writer.encode(content, barcodeFormat, width, height,hints);
            }else if (barcodeFormat == BarcodeFormat.PDF_417){
                hints.put(EncodeHintType.CHARACTER_SET, "utf8");
                hints.put(EncodeHintType.PDF417_COMPACT, true);
                PDF417Writer writer = new PDF417Writer();
                bitMatrix = writer.encode(content, barcodeFormat, width, height,hints);
            }  else if (barcodeFormat == BarcodeFormat.AZTEC){
                hints.put(EncodeHintType.CHARACTER_SET, "utf8");
                AztecWriter writer = new AztecWriter();
                bitMatrix = writer.encode(content, barcodeFormat, width, height,hints);
            }
            bitMatrix = updateBit(bitMatrix,padding);
            int finalW = bitMatrix.getWidth();
            int finalH = bitMatrix.getHeight();
            int[] pixels = new int[finalW * finalH];
            // Row-major fill at y * finalW + x: set modules opaque black, clear ones transparent.
            for (int y = 0; y < finalH; y++) {
                for (int x = 0; x < finalW; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * finalW + x] = 0xff000000;
                    }else {
                        pixels[y * finalW + x] = 0x00ffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, finalW, 0, 0, finalW, finalH);
            if (isInsertLogo) {
                bitmap = addLogo(bitmap, BitmapFactory.decodeResource(PrintApplication.getInstance().getResources(), R.mipmap.ic_power_grid));
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 插入LOGO
     *
     * @param srcBitmap 原图
     * @param logoBitmap logo图片
     * @return 带logo的图片
     */
    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        // A null or zero-sized source gives null, while a null or zero-sized logo returns the
        // source unchanged.
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        //获取图片的宽高
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        //logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo at its unscaled centred position
            // keeps it centred: with a 500 by 500 code and a 200 by 200 logo it is drawn at (150,
            // 150) and lands on 200..300 on both axes.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 如果条码类型是DATA-MATRIX，需要判断条码内容：含有扩展ASCII码中的字符时打印时将汉字转为问号，所以提示
     * @param activity
     * @param content 选项中的条码信息
     * @param showToast 是否显示Toast提示
     * @return 不符合条件返回false，符合条件返回true
     */
    public static boolean judgeQrCodeRuleWithBarcodeFormatDATA_MATRIX(Activity activity, String content, boolean showToast){
        // ISO-8859-1 encoding replaces each unmappable character with a '?' byte, and byte i is
        // compared with content.charAt(i).
        byte[] bytesByName = content.getBytes(StandardCharsets.ISO_8859_1);
        for (int i=0;i<bytesByName.length;i++) {
            char asciiCharacter = (char)(bytesByName[i] & 0xff);
            // A '?' byte fails only when the original character was not itself '?': "AB中" fails at
            // index 2, while "A?B" passes.
            if (asciiCharacter=='?'){
                char originCharacter = content.charAt(i);
                if (originCharacter != '?'){
                    if (showToast)  TubeToast.show(activity.getString(R.string.qrcode_error));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same crop as the 1D updateBit but without the extra column: rec = [4, 4, 50, 50] with margin
     * 2 gives 54 by 54, pattern at (2, 2) to (51, 51). An all-clear matrix makes
     * getEnclosingRectangle return null, so reading rec throws.
     */
    static BitMatrix updateBit(BitMatrix matrix, int margin) {
        int tempM = margin * 2;
        // 获取二维码图案的属性
        int[] rec = matrix.getEnclosingRectangle();   //获取二维码图案的属性
        int resWidth = rec[2] + tempM;
        int resHeight = rec[3] + tempM;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 按照自定义边框生成新的BitMatrix
        resMatrix.clear();
        for (int i = margin; i < resWidth - margin; i++) {   //循环，将二维码图案绘制到新的bitMatrix中
            for (int j = margin; j < resHeight - margin; j++) {
                if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
}
