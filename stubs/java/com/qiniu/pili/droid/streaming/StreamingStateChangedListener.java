// Stand-in for qiniu's StreamingStateChangedListener: told each StreamingState change, with an optional extra value.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {

    void onStateChanged(StreamingState state, Object extra);
}
