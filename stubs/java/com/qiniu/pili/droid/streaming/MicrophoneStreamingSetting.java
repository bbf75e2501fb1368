// Stand-in for qiniu's MicrophoneStreamingSetting: accepts the channel setting; no audio is recorded.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {

    public void setChannelConfig(int channelConfig) {
    }
}
