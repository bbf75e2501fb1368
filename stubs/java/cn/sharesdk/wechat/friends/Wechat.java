// Stand-in for ShareSDK's Wechat platform: only its NAME; behaves as the stand-in Platform (signs no one in).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
