// Stand-in for qiniu's OnAudioMixListener: progress and status of background-music mixing.
package com.qiniu.pili.droid.streaming.microphone;

public interface OnAudioMixListener {

    enum MixStatus {
        FINISHED
    }

    void onProgress(long progress, long duration);

    void onStatusChanged(MixStatus status);
}
