// Stand-in for qiniu's AudioSourceCallback: a registration type only; the stand-in records no audio, so it hands out no audio buffers.
package com.qiniu.pili.droid.streaming;

public interface AudioSourceCallback {
}
