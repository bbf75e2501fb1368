// Stand-in for qiniu's StreamingState: the states a streaming session reports to its StreamingStateChangedListener.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    DISCONNECTED,
    OPEN_CAMERA_FAIL,
    CAMERA_SWITCHED,
    TORCH_INFO
}
