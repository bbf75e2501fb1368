// Stand-in for ShareSDK's PlatformDb: the stored account of a platform; since no one signs in, it is always empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
