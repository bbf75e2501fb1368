// Stand-in for iflytek's SpeechRecognizer: accepts parameters and ignores them; there is no engine, so it never recognises anything.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    /**
     * The listener is never called, unlike iflytek, which calls onInit.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
