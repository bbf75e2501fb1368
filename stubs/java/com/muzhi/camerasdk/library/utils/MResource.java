// Stand-in for the muzhi camerasdk library's MResource: looks up resource ids by name.
package com.muzhi.camerasdk.library.utils;

import android.content.Context;

public class MResource {

    /** The id of the view id resource called name in the app's package, or 0 if there is none. */
    public static int getIdRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
