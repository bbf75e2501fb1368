// Stand-in for ShareSDK's AlipayMoments platform: only its NAME; behaves as the stand-in Platform (signs no one in).
package cn.sharesdk.alipay.moments;

import cn.sharesdk.framework.Platform;

public class AlipayMoments extends Platform {

    public static final String NAME = "AlipayMoments";

    public AlipayMoments() {
        super(NAME);
    }
}
