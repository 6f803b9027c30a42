// Stand-in for the iFlytek speech SDK (a cloud service and the microphone; not served here): what it hears comes from hear(text).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class SpeechRecognizer {
    private static volatile SpeechRecognizer listening;

    private volatile RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(0));
        }
        return new SpeechRecognizer();
    }

    /** The parameters tune the cloud service, which is not reached here: results are always JSON. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = this;
        return 0;
    }

    public void stopListening() {
        listener = null;
        if (listening == this) {
            listening = null;
        }
    }

    /**
     * The microphone of this stand-in: the recogniser that is listening hears the text, reports it
     * on the main thread as one utterance (end of speech, then the text as the last result, as the
     * SDK does; silence gives an error instead) and stops listening. Returns false when none is listening.
     */
    public static boolean hear(String text) {
        SpeechRecognizer recognizer = listening;
        if (recognizer == null) {
            return false;
        }
        listening = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            RecognizerListener l = recognizer.listener;
            if (l == null) {
                return;
            }
            recognizer.listener = null;
            l.onBeginOfSpeech();
            for (int volume : new int[]{6, 18, 25, 12}) {
                l.onVolumeChanged(volume, new byte[0]);
            }
            if (text.isEmpty()) {
                l.onError(new SpeechError());
                return;
            }
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":" + JSONObject.quote(text) + "}]}]}"), true);
        });
        return true;
    }
}
