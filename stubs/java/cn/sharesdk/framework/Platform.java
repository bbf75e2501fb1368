// Stand-in for ShareSDK's Platform: no sign-in service here, so showUser and share reach no one and report onError to the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No account is ever authorised. */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Empty here; ShareSDK's removeAccount clears the stored authorisation, and this stub stores
     * none.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR);
    }

    /** Used by the stand-in OnekeyShare: nothing is shared. */
    public void share() {
        reportUnavailable(ACTION_SHARE);
    }

    private void reportUnavailable(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action,
                        new UnsupportedOperationException(name + " is not available: ShareSDK is not part of this build"));
            }
        });
    }
}
