/*
 * QR code settings as plain int codes, defaulting to encoding 1, blank margin 0 and correction
 * level 1.
 */
package com.telrovex.app.attr;

public class QrCodeAttributes extends BaseElement{
    public int encode;    //Content的编码
    public int blankSpace;    //二维码的白边大小
    public int errorCorrectionLevel;    //二维码的容错等级 默认1

    public QrCodeAttributes() {
        encode = 1;
        blankSpace = 0;
        errorCorrectionLevel = 1;
    }
}
