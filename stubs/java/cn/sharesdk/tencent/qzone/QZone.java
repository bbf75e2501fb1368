// Stand-in for ShareSDK's QZone platform: only its NAME; behaves as the stand-in Platform (signs no one in).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
