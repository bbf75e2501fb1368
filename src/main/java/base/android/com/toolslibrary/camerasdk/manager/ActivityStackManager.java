/*
 * Keeps one process-wide list of weak references to activities, appended in call order under the
 * singleton's lock. Each add first prunes references whose activity has been collected, so dead
 * entries do not pile up.
 */
package base.android.com.toolslibrary.camerasdk.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide record of the camera screens opened, newest last. Activities are held weakly, so
 * destroyed ones drop out on their own.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because the shared ArrayList is not thread-safe. Pruning uses the Iterator's
     * remove, so the list can shrink while it is being walked.
     */
    public synchronized void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        stack.add(new WeakReference<>(activity));
    }
}
