/*
 * Wraps a ListView in ultra-ptr's classic frame and adds footer-driven load-more to the library's
 * pull-down refresh. Two checks keep the modes apart: loadingMore blocks pull-down while a page
 * load runs, and isRefreshing() blocks load-more while a pull-down runs. Callers end each mode
 * with onRefreshComplete() or loadMoreComplete(), and setHasMore() decides whether the scroll
 * listener may ask for another page. post() is rerouted to the next animation frame, which changes
 * how the frame's own scroll steps are timed.
 */
package base.android.com.widgetslibrary.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A list with pull-down refresh and load-more: ultra-ptr's classic frame around a ListView. While
 * more pages exist (setHasMore(true)), reaching the last row shows a "loading" footer and asks the
 * load-more listener for the next page once, until loadMoreComplete() is called.
 */
public class PtrListView extends PtrClassicFrameLayout {

    private final ListView listView;
    private final TextView footerText;
    private OnPullDownRefreshListener pullDownListener;
    private OnLoadMoreRefreshListener loadMoreListener;
    /**
     * Changed only through setHasMore; reset() clears it.
     */
    private boolean hasMore;
    /**
     * True from a load-more request until loadMoreComplete(). It keeps onScroll from asking twice
     * and blocks pull-down in the meantime.
     */
    private boolean loadingMore;

    public PtrListView(Context context) {
        this(context, null);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The header was added by the superclass; naming the content here makes the frame work
        // both when inflated and when built in code.
        mContent = listView;

        // The footer row stays in the list; only its text is shown or hidden, so a hidden footer
        // takes no height.
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerText.setPadding(0, padding, 0, padding);
        footerText.setText("正在加载...");
        footerText.setVisibility(View.GONE);
        footer.addView(footerText);
        // Added with isSelectable false, so taps on the footer are not reported as item clicks.
        listView.addFooterView(footer, null, false);

        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only with a listener set, no load-more running, and the
                // list at its top as PtrDefaultHandler judges it.
                return pullDownListener != null && !loadingMore
                        && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (pullDownListener != null) {
                    pullDownListener.onPullDownRefresh(frame);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Header and footer rows count in totalItemCount, so requiring more rows than
                // those keeps an empty adapter from triggering load-more. With one footer and no
                // header, a total of 1 means empty; with 21 rows and 9 visible from row 12, 12 + 9
                // >= 21 fires.
                int extraRows = listView.getHeaderViewsCount() + listView.getFooterViewsCount();
                if (totalItemCount > extraRows && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // onScroll also runs on layout and on every scroll step, so the guards in
                    // tryLoadMore are what limit it to one request.
                    tryLoadMore();
                }
            }
        });
    }

    /**
     * The frame moves its header by posting one scroll step after another. Running each step on
     * the next display frame instead of at once lets time pass between steps, so a step always
     * sees the scroll advance (a clock that stands still between messages would otherwise make
     * the steps repeat forever).
     */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }

    private void tryLoadMore() {
        // Skips the request when there are no more pages, a load is already running, no listener
        // is set, or a pull-down refresh is in progress.
        if (!hasMore || loadingMore || loadMoreListener == null || isRefreshing()) {
            return;
        }
        // Set before calling out, so a listener that triggers another scroll callback
        // synchronously does not cause a second request.
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void addHeaderView(View header) {
        listView.addHeaderView(header);
    }

    public void setOnPullDownRefreshListener(OnPullDownRefreshListener listener) {
        this.pullDownListener = listener;
    }

    public void setOnLoadMoreRefreshListener(OnLoadMoreRefreshListener listener) {
        this.loadMoreListener = listener;
    }

    /** Whether another page exists; the footer shows only while it does. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Only the flag and the footer change. loadingMore is left as it is, so a running load
        // still needs loadMoreComplete().
        footerText.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    /** Ends a running load-more so the next reach of the last row can ask again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** Ends a running pull-down refresh; does nothing when none is running. */
    public void onRefreshComplete() {
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    /** Ends whatever refresh or load-more is running. */
    public void release() {
        onRefreshComplete();
        loadMoreComplete();
    }

    /** Back to the first state (nothing running, no more pages, scrolled to the top), then loads it anew as a pull-down would. */
    public void reset() {
        // Ends anything running before the new refresh starts.
        release();
        setHasMore(false);
        // Jumps to the first row without animation before the refresh header appears.
        listView.setSelection(0);
        // autoRefresh leads to onRefreshBegin, so the pull-down listener, if set, is asked for the
        // first page.
        autoRefresh();
    }
}
