/*
 * Runs speech-to-text through the speech SDK's recognition dialog. setOnVoiceInputListener first
 * requests microphone permission, and once it is granted startRecognition sets up the SDK,
 * configures and shows the dialog, and gathers the partial results the dialog delivers. parseVoice
 * reduces each result's JSON to its first-choice words. When the last result arrives, the joined
 * text goes into the optional TextView and to the optional callback.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import com.telrovex.app.permission.PermissionHelper;
import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class VoiceInput {
    private final String tag = getClass().getSimpleName();

    /**
     * Receives the full recognized text once per session, after the final result.
     */
    public interface RecognitionCallback {
        void onSuccessfulRecognition(String s);
    }

    // 加载对话框
    private void startRecognition(Activity activity, TextView textView, RecognitionCallback callback) {

        // 初始化
        if (SpeechUtility.getUtility() == null) {
            // Created only when no utility exists yet, so later sessions reuse it.
            SpeechUtility.createUtility(activity, "appid=YOUR_APPID");
        }

        RecognizerDialog recognizerDialog = new RecognizerDialog(activity, new InitListener() {

            @Override
            public void onInit(int code) {
                // A non-zero code means initialization failed; it is only logged, and the dialog
                // is still set up and shown.
                if (code != 0) {
                    Logger2.error(tag, "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });

        // 设置语音
        recognizerDialog.setParameter("language", "en_us");
        recognizerDialog.setParameter("language", "zh_cn");
        recognizerDialog.setParameter("accent", "mandarin");

        //解析语音
        StringBuilder builder = new StringBuilder();

        // A fresh builder per session gathers the partial text, which reaches the TextView and
        // callback only when the final flag is set.
        recognizerDialog.setListener(new RecognizerDialogListener() {

            // 出错时记录日志
            @Override
            public void onError(SpeechError speechError) {
                // Errors are only logged; neither the TextView nor the callback is touched.
                Logger2.error(speechError.getErrorDescription());
            }

            @Override
            public void onResult(RecognizerResult arg0, boolean arg1) {
                String content = parseVoice(arg0.getResultString());

                builder.append(content);

                if (arg1) { //是否为最后一个结果
                    String ret = builder.toString();
                    if (textView != null) {
                        textView.setText(ret);
                    }

                    if (callback != null) {
                        callback.onSuccessfulRecognition(ret);
                    }
                }
            }
        });

        // 显示
        recognizerDialog.show();

        // 清空底部链接文字
        ((TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("textlink")).setText("");
    }

    // 解析语音
    public String parseVoice(String resultString) {
        Gson gson = new Gson();
        // The result JSON holds a ws list of segments, each with a cw list of candidate words;
        // segments whose first words are "hello" and " world" give "hello world".
        VoiceResult  resultbean = gson.fromJson(resultString, VoiceResult.class);
        StringBuffer sb = new StringBuffer();
        List<VoiceResult.Segment> rtResults = resultbean.ws;
        for (int i = 0; i < rtResults.size(); i++) {
            // Only the first candidate word of each segment is used.
            sb.append(rtResults.get(i).cw.get(0).w);
        }
        return sb.toString();
    }

    /**
     * 设置语音输入监听器,加上开头申请麦克风权限的。
     */
    public void setOnVoiceInputListener(Activity activity, TextView textView, RecognitionCallback callback) {
        // 动态申请录音权限
        PermissionHelper.requestRecordAudioPermission(activity, new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Recognition starts only from the grant callback.
                startRecognition(activity, textView, callback);
            }
        });
    }

    // 字段名与识别结果JSON的键一致
    public class VoiceResult {
        /**
         * Ordered segments of one recognition result.
         */
        public ArrayList<VoiceResult.Segment> ws; // 分片

        public class Segment {
            public ArrayList<VoiceResult.Word> cw;  // 候选词
        }

        public class Word {
            public String w;     // 词
        }
    }
}
