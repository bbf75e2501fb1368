/*
 * One callback, called with the pull-to-refresh frame, whose implementation reloads the list from
 * its first page.
 */
package base.android.com.widgetslibrary.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Told when the user pulls a {@link base.android.com.widgetslibrary.pulltorefresh.PtrListView}
 * down far enough to refresh.
 */
public interface OnPullDownRefreshListener {

    void onPullDownRefresh(PtrFrameLayout frame);
}
