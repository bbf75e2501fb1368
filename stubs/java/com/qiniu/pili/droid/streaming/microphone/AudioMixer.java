// Stand-in for qiniu's AudioMixer: checks the music file exists but has no audio engine, so it never plays (play/pause/stop/seek return false).
package com.qiniu.pili.droid.streaming.microphone;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioMixer {

    public void setOnAudioMixListener(OnAudioMixListener listener) {
    }

    public void setFile(String path, boolean loop) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException("No audio file at " + path);
        }
    }

    public boolean play() {
        return false;
    }

    public boolean pause() {
        return false;
    }

    public boolean stop() {
        return false;
    }

    public boolean seek(float fraction) {
        return false;
    }

    public void setVolume(float micVolume, float musicVolume) {
    }

    public boolean isRunning() {
        return false;
    }
}
