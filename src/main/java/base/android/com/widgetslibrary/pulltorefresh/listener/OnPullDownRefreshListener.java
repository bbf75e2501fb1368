package base.android.com.widgetslibrary.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Told when the user pulls a {@link base.android.com.widgetslibrary.pulltorefresh.PtrListView}
 * down far enough to refresh. Callers implement the event under either name: the list calls
 * onPullDownRefresh, which hands over to onRefresh unless it is overridden.
 */
public interface OnPullDownRefreshListener {

    default void onPullDownRefresh(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    default void onRefresh(PtrFrameLayout frame) {
    }
}
