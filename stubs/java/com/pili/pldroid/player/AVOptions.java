// Stand-in for pldroid's AVOptions: accepts player options; the framework player behind the stand-in PLVideoView takes none of them.
package com.pili.pldroid.player;

public class AVOptions {

    public void setInteger(String key, int value) {
    }

    public void setString(String key, String value) {
    }
}
