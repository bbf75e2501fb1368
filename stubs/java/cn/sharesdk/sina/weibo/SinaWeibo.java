// Stand-in for ShareSDK's SinaWeibo platform: only its NAME; behaves as the stand-in Platform (signs no one in).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
