// Stand-in for the iFlytek speech SDK's recognizer dialog. There is no microphone or speech service
// here: the dialog reports the text handed to hear() (a test's own call) as the final result, and
// otherwise the error a missing service gives; either way the dialog then closes.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    public static final int ERROR_NO_SERVICE = 20001;
    private static String heard;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        // This stub never calls initListener, while the SDK reports the engine's init code through
        // onInit.
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(context);
        prompt.setText("Speak now");
        TextView link = new TextView(context);
        link.setTag("textlink");
        content.addView(prompt);
        content.addView(link);
        setContentView(content);
    }

    /** What the microphone hears next; the next dialog shown reports it once. */
    public static void hear(String text) {
        heard = text;
    }

    public void setParameter(String key, String value) {
        // The parameters are kept but never read, so settings such as language change nothing
        // here, unlike the SDK.
        parameters.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        String text = heard;
        heard = null;
        if (listener == null) {
            return;
        }
        if (text == null) {
            listener.onError(new SpeechError(ERROR_NO_SERVICE, "No speech heard"));
            dismiss();
            return;
        }
        JsonObject word = new JsonObject();
        word.addProperty("w", text);
        JsonArray cw = new JsonArray();
        cw.add(word);
        JsonObject segment = new JsonObject();
        segment.add("cw", cw);
        JsonArray ws = new JsonArray();
        ws.add(segment);
        JsonObject result = new JsonObject();
        result.add("ws", ws);
        listener.onResult(new RecognizerResult(result.toString()), true);
        dismiss();
    }
}
