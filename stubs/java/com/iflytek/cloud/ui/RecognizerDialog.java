// Stand-in for iflytek's RecognizerDialog: shows nothing and recognises nothing; show() reports a "no speech engine" SpeechError to the listener on the main thread.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {

    private RecognizerDialogListener listener;

    /**
     * initListener is never called; iflytek's dialog reports its set-up through onInit.
     */
    public RecognizerDialog(Context context, InitListener initListener) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(new SpeechError(SpeechError.NO_ENGINE, "No speech engine in this build"));
            }
        });
    }
}
