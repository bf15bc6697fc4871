/*
 * Wraps a RecyclerView in a layout inflated from custom_recycler_view, together with a
 * swipe-to-refresh layout, a bottom progress bar and a container for an empty-state view. Paging
 * runs through a scroll listener that exists only once a LinearLayoutManager is set. When the last
 * visible position reaches the adapter's last item, the listener calls OnLoadMore once and then
 * waits until the caller calls finishLoading(). setShouldLoadMore attaches or detaches that
 * listener, and setEmpty turns it off. A pull to refresh forwards to the OnRefresh held in a
 * field, and dragging the list calls SuggestScrollViewCallback.
 */
package com.galvedex.ryde.v5.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarano.ryde.R;

public class MyCustomRecyclerView extends FrameLayout {
    private RecyclerView recyclerView;
    private OnLoadMore loadMore;
    private LinearLayoutManager layoutManager;
    private Context context;
    private RecyclerView.Adapter adapter;
    /**
     * shouldLoadMore is the paging switch. finishLoading is a one-shot gate: it is cleared when
     * OnLoadMore fires and set again only by finishLoading(), so one callback fires per load.
     */
    private boolean shouldLoadMore = true, finishLoading = true;
    private OnRefresh onRefresh;
    private RecyclerView.OnScrollListener onScrollListener;
    private boolean onScrollListenerAdded = false;
    private ProgressBar progressBar;
    private SuggestScrollViewCallback suggestScrollViewCallback;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private LinearLayout emptyView;
    private int currentMaxPage = 1;


    public int getCurrentMaxPage() {
        return currentMaxPage;
    }

    public void setCurrentMaxPage(int currentMaxPage) {
        this.currentMaxPage = currentMaxPage;
    }


    public MyCustomRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MyCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isShouldLoadMore() {
        return shouldLoadMore;
    }

    /**
     * Keeps onScrollListenerAdded in step with the RecyclerView, so the paging listener is added
     * at most once. Before a LinearLayoutManager is set there is no listener and only the flag
     * changes. The listener created by setLayoutManager is not attached until this method is
     * called again.
     */
    public void setShouldLoadMore(boolean shouldLoadMore) {
        this.shouldLoadMore = shouldLoadMore;
        if (onScrollListener != null) {
            if (shouldLoadMore && !onScrollListenerAdded) {
                onScrollListenerAdded = true;
                recyclerView.addOnScrollListener(onScrollListener);
            } else if (!shouldLoadMore) {
                onScrollListenerAdded = false;
                recyclerView.removeOnScrollListener(onScrollListener);
            }
        }
    }

    /**
     * Enabling installs a listener that reads the onRefresh field when a refresh happens, so
     * setOnRefresh may be called before or after this. Disabling only turns the gesture off, and
     * any earlier listener stays in place.
     */
    public void setShouldRefresh(boolean shouldRefresh) {
        if (shouldRefresh) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (onRefresh != null) {
                        onRefresh.onRefresh();
                    }
                }
            });
        }
        swipeRefreshLayout.setEnabled(shouldRefresh);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void setCustomLoadMoreListener(OnLoadMore loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * setLayoutManager must run before setShouldLoadMore. The paging listener is created only
     * there, and setShouldLoadMore can attach it only if it already exists.
     */
    public void setUpParams(boolean shouldLoadMore, boolean shouldRefresh, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration, OnLoadMore loadMore, OnRefresh onRefresh) {
        setLayoutManager(layoutManager);
        setCustomLoadMoreListener(loadMore);
        if (itemDecoration != null) {
            addItemDecoration(itemDecoration);
        }
        setShouldLoadMore(shouldLoadMore);
        setOnRefresh(onRefresh);
        swipeRefreshLayout.setEnabled(shouldRefresh);
        setShouldRefresh(shouldRefresh);
    }


    /**
     * Replaces any previous empty view, and null clears it and shows the list again. Otherwise the
     * list is hidden. The progress bar is hidden and load-more is turned off. Call
     * setShouldLoadMore(true) to page again.
     */
    public void setEmpty(View view) {
        // A TextView passed as the empty view is centered inside the empty container.
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        if (emptyView.getChildCount() > 0) {
            emptyView.removeAllViews();
        }
        if (view != null) {
            emptyView.addView(view);
        }
        // INVISIBLE hides the list but keeps it measured and laid out, unlike GONE.
        recyclerView.setVisibility(view != null ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        setShouldLoadMore(false);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with attachToRoot set to false and then added explicitly, so the inflated root
        // becomes a child of this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_recycler_view, this, false);
        this.addView(view);
        recyclerView = view.findViewById(R.id.my_recycler_view);
        progressBar = view.findViewById(R.id.more_progress_bar);
        emptyView = view.findViewById(R.id.empty_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.v5_pink);
        // Starts with the progress bar GONE, and showMore() reveals it.
        hideMore();
    }

    public OnLoadMore getLoadMore() {
        return loadMore;
    }

    public void setLayoutManager(RecyclerView.LayoutManager recyclerViewLayoutManager) {
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Paging needs findLastVisibleItemPosition, so it works only with a LinearLayoutManager or
        // a subclass of it such as GridLayoutManager. Other managers get no paging listener and no
        // drag callback.
        if (recyclerViewLayoutManager instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerViewLayoutManager;
            onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int last_visible_item_position = layoutManager.findLastVisibleItemPosition();
                    Log.w(getClass().getName(), "" + last_visible_item_position);
                    // Example: with 20 items, reaching position 19 fires OnLoadMore once. Further
                    // scrolling at the end does nothing until finishLoading() resets the gate.
                    if (last_visible_item_position == adapter.getItemCount() - 1) {
                        if (shouldLoadMore && finishLoading && loadMore != null) {
                            loadMore.onLoadMore();
                            finishLoading = false;
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    setOnScrollStateChanged(newState);
                }
            };
            // This second listener is attached at once and does not depend on paging, so drag
            // notifications reach SuggestScrollViewCallback even when load-more is off.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    setOnScrollStateChanged(newState);
                }
            });
        }
    }

    private void setOnScrollStateChanged(int newState) {
        // Only the start of a user drag is reported. The idle and settling states are ignored.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (suggestScrollViewCallback != null) {
                    suggestScrollViewCallback.onSuggestedScroll();
                }
                break;
        }
    }

    /**
     * Call this when a load-more request has finished, so that the next scroll to the end of the
     * list can fire OnLoadMore again.
     */
    public void finishLoading() {
        finishLoading = true;
    }

    /**
     * The adapter is kept in a field because the paging listener compares the last visible
     * position against its item count.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.recyclerView.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void showMore() {
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * GONE lets the progress bar take no space, whereas setEmpty uses INVISIBLE for it.
     */
    public void hideMore() {
        progressBar.setVisibility(GONE);
    }

    public void setSuggestedScrollListener(SuggestScrollViewCallback suggestScrollViewCallback) {
        this.suggestScrollViewCallback = suggestScrollViewCallback;
    }

    public void setHasFixedSize(boolean recycleViewHasFixedSize) {
        recyclerView.setHasFixedSize(recycleViewHasFixedSize);
    }


    /**
     * Triggered when the list is scrolled to its last item, to load more data
     */
    public interface OnLoadMore {
        void onLoadMore();
    }

    public interface OnRefresh {
        void onRefresh();
    }

    public interface SuggestScrollViewCallback {
        void onSuggestedScroll();
    }
}
