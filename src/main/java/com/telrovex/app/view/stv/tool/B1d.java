/*
 * Validates, normalises and draws one-dimensional barcodes. Type codes come in two numberings, a
 * server code and a selection position, and the static mappers convert between them and to a ZXing
 * BarcodeFormat. getNewContentWithjudgeContentRule checks content against a server code, shows a
 * toast on rejection and, for EAN-13, EAN-8 and UPC-A, pads or truncates the digits and appends a
 * computed check digit. create1DImage encodes content, crops and pads the pattern with updateBit
 * and converts the matrix to a Bitmap. Every member is static and no state is shared.
 */
package com.telrovex.app.view.stv.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.util.NumberUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class B1d {
    /**
     * Codabar content: an optional single leading character from - : / . + $, one start letter A
     * to D, one or more digits, one stop letter A to D, and an optional trailing character from
     * the same set; "A12345B" and "-A1B+" both match.
     */
    public static final String REGEX_CODEBAR = "^[\\-\\:\\/\\.\\+\\$]?[A-D]{1}[0-9]+[A-D]{1}[\\-\\:\\/\\.\\+\\$]?$";
    /**
     * 获取选项中的条码类型
     * @param barcodeType 服务器中返回的条码类型
     * @return 选项中展示的条码类型
     */
    public static int changeBarcodeToSelectFormatFromServerFormat(int barcodeType){
        // Server codes 1 and 10 both map to position 6, but position 6 maps back only to 10, so
        // server code 1 does not round-trip. Any unlisted code, including 0, gives position 0.
        switch (barcodeType){
            case 2:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            case 1:
            case 10:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * 获取服务器中选中的条码类型
     * @param selectPosition 选项中的条码类型
     * @return 服务器中展示的条码类型
     */
    public static int changeBarcodeToServerFormatFromSelectFormat(int selectPosition){
        // Inverse of the mapping above for positions 1 to 6; any other position gives server code
        // 0.
        switch (selectPosition){
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * 生成一维码
     * @param content 条码中包含的信息
     * @param width 条码宽度
     * @param height 条码高度
     * @return 条码的Bitmap
     */
    public static Bitmap create1DImage(String content, int width, int height, BarcodeFormat barcodeFormat, int padding) {
        // Sizes below 200 by 50 are raised to that minimum before encoding.
        if (width<200){
            width = 200;
        }
        if (height<50){
            height = 50;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // updateBit crops to the drawn bars and adds padding, so the bitmap's final size
            // follows the pattern plus padding, not the requested width and height.
            BitMatrix bitMatrix = multiFormatWriter.encode(content, barcodeFormat, width, height, hints);
            bitMatrix = updateBit(bitMatrix,padding);
            Bitmap bitmap =  toBufferedimage(bitMatrix);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Server codes 2, 4, 5, 6 or 10, and 7 select Code 39, Codabar, EAN-8, EAN-13 and UPC-A; every
     * other code, including 0 and 1, falls through to CODE_128.
     */
    public static BarcodeFormat getBarcodeFormatFromServerFormat(int serverPosition){
        switch (serverPosition){
            case 2:
                return BarcodeFormat.CODE_39;
            case 4:
                return BarcodeFormat.CODABAR;
            case 5:
                return BarcodeFormat.EAN_8;
            case 6:
            case 10:
                return BarcodeFormat.EAN_13;
            case 7:
                return BarcodeFormat.UPC_A;
        }
        return BarcodeFormat.CODE_128;
    }

    /**
     * 根据条码规则判断并返回数据
     * @param barcodeFormat 条码类型
     * @param activity
     * @param context
     * @param content 条码内容
     * @param showToast 是否进行Toast提示
     * @return 不符合规则返回""，符合规则返回符合规则的内容
     */
    public static String getNewContentWithjudgeContentRule(int barcodeFormat, final Activity activity, final Context context, String content, final boolean showToast){
        String lastNumber;
        // barcodeFormat is a server code as used by getBarcodeFormatFromServerFormat. Toasts
        // appear only when showToast is true and are posted through activity.runOnUiThread, so
        // activity must then be non-null. Codes with no case, such as 1, fall through and return
        // content unchanged.
        switch (barcodeFormat){
            case 0:{
                // Code 0 is the CODE_128 default. Empty content or more than 50 characters shows
                // the toast but returns content as given, not the empty string used by every other
                // rejection.
                if (TextUtils.isEmpty(content) || content.length()>50){
                    if (showToast) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TubeToast.show(context.getString(R.string.code_128_show));
                            }
                        });
                    }
                    return content;
                }else {
                    // Only 7-bit ASCII passes; a string holding an accented letter or a CJK
                    // character gets the toast and the empty string.
                    boolean isTrue = NumberUtils.isRegular(content, "^[\\x00-\\x7f]+$");
                    if (isTrue){
                        return content;
                    }else {
                        if (showToast){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TubeToast.show(context.getString(R.string.code_128_show));
                                }
                            });
                        }
                    }
                }
                return "";
            }
            case 2:{
                // Code 39 content may hold letters of either case, digits, space and + - * / % $ .
                // only.
                boolean isTrue = NumberUtils.isRegular(content, "^[A-Za-z0-9 \\+\\-*/%\\$\\.]+$");
                if (isTrue){
                    return content;
                }else {
                    if (showToast){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TubeToast.show(context.getString(R.string.bzcywmgs));
                            }
                        });
                    }
                }
                return "";
            }
            case 4:{
                boolean isTrue = NumberUtils.isRegular(content, REGEX_CODEBAR);
                if (isTrue){
                    return content;
                }else {
                    if (showToast){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TubeToast.show(context.getString(R.string.bzcywmgs));
                            }
                        });
                    }
                }
                return "";
            }
            case 6:
            case 10:
                // EAN-13 (code 6) and code 10 share this path; any non-digit character rejects the
                // content before any length handling.
                boolean isTrue = NumberUtils.isRegular(content, "^[0-9]+$");
                if (!isTrue){
                    if (showToast) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TubeToast.show(context.getResources().getString(R.string.neb_ean13));
                            }
                        });
                    }
                    return "";
                }else {
                    if (barcodeFormat==10){
                        // 类型10的内容需以45或49开头
                        if (!TextUtils.isEmpty(content) && content.length()>=3 && content.length()<=50){
                            String first = content.substring(0,2);
                            if (!first.equals("45") && !first.equals("49")){
                                if (showToast) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TubeToast.show(context.getResources().getString(R.string.code_jan_13));
                                        }
                                    });
                                }
                                return "";
                            }
                        }
                    }
                    // The digits are forced to exactly 12 by padding with zeros or truncating, and
                    // a check digit is then appended. For example "123" becomes "123000000000" and
                    // then "1230000000000".
                    content = interceptData(activity, context, content, 12, R.string.neb_ean13_12);
                    // The check digit is appended only if NumberUtils.isNumeric accepts the 12
                    // digits; otherwise the padded string is returned without one.
                    if (NumberUtils.isNumeric(content)) {
                        int oh = 0;
                        int oj = 0;
                        // Weights alternate 1 and 3 from the first digit: oh sums positions 1, 3,
                        // ..., 11 and oj positions 2, 4, ..., 12. For "400638133393", oh =
                        // 4+0+3+1+3+9 = 20 and oj = 0+6+8+3+3+3 = 23.
                        for (int k = 1; k < 13; k++) {
                            if (k % 2 == 1) {
                                oh += Integer.valueOf(content.substring(k - 1, k));
                            } else {
                                oj += Integer.valueOf(content.substring(k - 1, k));
                            }
                        }
                        // sum = 20 + 3*23 = 89, gt = 10 - 9 = 1, ls = 1, giving "4006381333931";
                        // the % 10 turns gt = 10 (a sum ending in 0) into digit 0.
                        int sum = oh + 3 * oj;
                        int gt = 10 - sum % 10;
                        int ls = gt % 10;
                        lastNumber = String.valueOf(ls);
                        content = content + lastNumber;
                    }
                }
                return content;
            case 7:
                boolean BCGP_UPC_A_NUMBER = NumberUtils.isRegular(content, "^[0-9]+$");
                if (!BCGP_UPC_A_NUMBER) {
                    if (showToast) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TubeToast.show(context.getResources().getString(R.string.neb_upc));
                            }
                        });
                    }
                    return "";
                } else {
                    // UPC-A takes 11 data digits, zero-padded or truncated, before the 12th check
                    // digit is added.
                    content = interceptData(activity, context, content, 11, R.string.neb_upc_11);
                    if (NumberUtils.isNumeric(content)) {
                        int oh = 0;
                        int oj = 0;
                        // Unlike EAN-13, odd positions carry weight 3: for "03600029145", oh =
                        // 0+6+0+2+1+5 = 14 and oj = 3+0+0+9+4 = 16.
                        for (int k = 1; k < 12; k++) {
                            if (k % 2 == 1) {       //奇数
                                oh += Integer.valueOf(content.substring(k - 1, k));
                            } else {
                                oj += Integer.valueOf(content.substring(k - 1, k));
                            }
                        }
                        // sum = 3*14 + 16 = 58 and (10 - 8) % 10 = 2, giving "036000291452".
                        int sum = 3 * oh + oj;
                        lastNumber = String.valueOf((10 - sum % 10) % 10);
                        content = content + lastNumber;
                    }
                    return content;
                }
            case 5:
                boolean BCGP_EAN8_NUMBER = NumberUtils.isRegular(content, "^[0-9]+$");
                if (!BCGP_EAN8_NUMBER) {
                    if (showToast) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TubeToast.show(context.getResources().getString(R.string.neb_ean8));
                            }
                        });
                    }
                    return "";
                } else {
                    // EAN-8 takes 7 data digits and, like UPC-A, weights odd positions by 3.
                    content = interceptData(activity, context, content, 7, R.string.neb_ean8_7);
                    if (NumberUtils.isNumeric(content)) {
                        int oh = 0;
                        int oj = 0;
                        for (int k = 1; k < 8; k++) {
                            if (k % 2 == 1) {
                                oh += Integer.valueOf(content.substring(k - 1, k));
                            } else {
                                oj += Integer.valueOf(content.substring(k - 1, k));
                            }
                        }
                        // For "9638507": oh = 9+3+5+7 = 24, oj = 6+8+0 = 14, sum = 72 + 14 = 86,
                        // gt = 4, giving "96385074".
                        int sum = 3 * oh + oj;
                        int gt = 10 - sum % 10;
                        int ls = gt % 10;
                        lastNumber = String.valueOf(ls);
                        content = content + lastNumber;
                    }
                    return content;
                }
        }
        return content;
    }

    // 不足长度时补0，超出长度时截取
    public static String interceptData(final Activity activity, final Context context, String content, int length, int stringId) {
        // Longer input keeps only its first length characters: for length 12, "12345678901234"
        // becomes "123456789012".
        if (content.length() < length) {
            for (int temp = content.length(); temp < length; temp++) {
                content += "0";
            }
        } else if (content.length() >= length) {
            content = content.substring(0, length);
        }
        return content;
    }

    /**
     * bitMatrix转bitmap
     * @param matrix bitMatrix
     * @return bitmap
     */
    private static Bitmap toBufferedImage(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Set modules become opaque black and clear ones fully transparent, since
                // 0x00ffffff has alpha zero; each pixel is written with its own setPixel call,
                // column by column.
                bit.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0x00ffffff);
            }
        }
        return bit;
    }
    private static Bitmap toBufferedimage(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Same colouring as toBufferedImage, but filled row-major into one array at y * width + x
        // and copied with a single setPixels call; create1DImage uses this one.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }else {
                    pixels[y * width + x] = 0x00ffffff;
                }
            }
        }
        bit.setPixels(pixels, 0, width, 0, 0, width, height);
        return bit;
    }

    static BitMatrix updateBit(BitMatrix matrix, int margin) {
        int tempM = margin * 2;
        // 获取二维码图案的属性
        int[] rec = matrix.getEnclosingRectangle();   //获取二维码图案的属性
        // getEnclosingRectangle gives left, top, width and height of the set modules, so the
        // writer's quiet zone is dropped. Width gets one column beyond the 2*margin border, height
        // does not: rec = [10, 5, 100, 40] with margin 3 yields 107 by 46, bars starting at (3,
        // 3).
        int resWidth = rec[2] + tempM + 1;
        int resHeight = rec[3] + tempM;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 按照自定义边框生成新的BitMatrix
        resMatrix.clear();
        for (int i = margin; i < resWidth - margin; i++) {   //循环，将二维码图案绘制到新的bitMatrix中
            for (int j = margin; j < resHeight - margin; j++) {
                // Target cell (i, j) reads source cell (i - margin + left, j - margin + top),
                // shifting the cropped pattern into the bordered frame.
                if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
}
