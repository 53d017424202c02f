/*
 * onResult receives a string and onError receives the OCR SDK's OCRError.
 */
package com.telrovex.app.module.tubeprinter.listener;

import com.baidu.ocr.sdk.exception.OCRError;

/** The result of recognising the text in a picture. */
public interface ImageRecognitionListener {
    void onResult(String desc);

    void onError(OCRError ocrError);
}
