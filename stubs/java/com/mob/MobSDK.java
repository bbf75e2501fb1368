// Stand-in for MobSDK (ShareSDK's host library): init is a no-op, there is no Mob service here.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
