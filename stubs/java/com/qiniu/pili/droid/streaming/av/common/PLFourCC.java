// Stand-in for qiniu's PLFourCC: the pixel-format code the app compares preview frames against.
package com.qiniu.pili.droid.streaming.av.common;

public class PLFourCC {

    /** The four characters "I420", first character in the low byte. */
    public static final int FOURCC_I420 = 'I' | ('4' << 8) | ('2' << 16) | ('0' << 24);
}
