// Stand-in for ShareSDK's WechatMoments platform: only its NAME; behaves as the stand-in Platform (signs no one in).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
