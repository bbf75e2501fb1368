// Stand-in for ShareSDK's entry point: hands out a Platform by name (null for no name); the platforms connect to nothing.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }
}
