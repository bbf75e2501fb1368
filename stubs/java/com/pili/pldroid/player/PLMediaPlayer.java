// Stand-in for pldroid's PLMediaPlayer: its listener interfaces and error codes; an instance only stands for the player of a stand-in PLVideoView.
package com.pili.pldroid.player;

public class PLMediaPlayer {

    /** The stream could not be read (also: a live stream that has ended). */
    public static final int ERROR_CODE_IO_ERROR = -3;
    /** The video could not be opened or played. */
    public static final int ERROR_CODE_OPEN_FAILED = -2;

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer player, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer player, int width, int height);
    }

    public interface OnVideoFrameListener {
        void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
    }

    public interface OnAudioFrameListener {
        void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int dataWidth, long ts);
    }
}
