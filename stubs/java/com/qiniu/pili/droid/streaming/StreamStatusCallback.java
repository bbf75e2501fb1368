// Stand-in for qiniu's StreamStatusCallback: a registration type only; the stand-in sends no stream, so it has no status to report.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
}
