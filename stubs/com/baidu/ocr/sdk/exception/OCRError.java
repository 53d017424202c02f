// Stand-in for the Baidu OCR SDK's error.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public static final int IMAGE_NOT_FOUND = 216200;
    public static final int RECOGNIZE_FAILED = 216630;

    private final int errorCode;

    public OCRError() {
        this(0, null);
    }

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
