package base.android.com.widgetslibrary.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Told when a {@link base.android.com.widgetslibrary.pulltorefresh.PtrListView} that has more
 * pages is scrolled to its last row. Callers implement the event under either name: the list calls
 * onLoadMore, which hands over to onLoadMoreRefresh unless it is overridden.
 */
public interface OnLoadMoreRefreshListener {

    default void onLoadMore(PtrFrameLayout frame) {
        onLoadMoreRefresh(frame);
    }

    default void onLoadMoreRefresh(PtrFrameLayout frame) {
    }
}
