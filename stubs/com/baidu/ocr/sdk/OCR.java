// Stand-in for the Baidu OCR SDK's entry point (the cloud service can't be had here): hands the
// picture file on to Debian's tesseract (a process) and returns its lines as words.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * The context is ignored and no access token is needed here, unlike the SDK, which fails to
     * recognise until its access token is initialised. The work runs on a new thread, and the
     * result or error is posted to the main looper.
     */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            try {
                GeneralResult result = new GeneralResult(recognize(params.getImageFile()));
                main.post(() -> listener.onResult(result));
            } catch (OCRError e) {
                main.post(() -> listener.onError(e));
            }
        }, "ocr").start();
    }

    private static List<WordSimple> recognize(File image) throws OCRError {
        if (image == null || !image.isFile()) {
            throw new OCRError(OCRError.IMAGE_NOT_FOUND, "image file not found");
        }
        List<WordSimple> words = new ArrayList<>();
        try {
            ProcessBuilder pb = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads spin and slow it down badly on a busy machine.
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        // Each non-blank line of tesseract output becomes one WordSimple, with no
                        // word locations.
                        words.add(new WordSimple(line.trim()));
                    }
                }
            }
            if (p.waitFor() != 0) {
                throw new OCRError(OCRError.RECOGNIZE_FAILED, "recognition failed");
            }
        } catch (java.io.IOException e) {
            throw new OCRError(OCRError.RECOGNIZE_FAILED, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(OCRError.RECOGNIZE_FAILED, "interrupted");
        }
        return words;
    }
}
