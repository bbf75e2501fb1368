/*
 * One callback, called with the pull-to-refresh frame, whose implementation starts fetching the
 * next page of rows.
 */
package base.android.com.widgetslibrary.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Told when a {@link base.android.com.widgetslibrary.pulltorefresh.PtrListView} that has more
 * pages is scrolled to its last row.
 */
public interface OnLoadMoreRefreshListener {

    void onLoadMore(PtrFrameLayout frame);
}
