/*
 * ExpandableListView that loads more data as the user scrolls. It registers itself as its own
 * scroll listener and forwards every scroll event to any listener the caller sets. It calls
 * LoadMoreListener.onLoadMore with the next page number when the last visible row comes within
 * visibleThreshold of the end. The loading flag starts true and is set true again on each request,
 * so the caller must call setLoading(false) once a page has arrived, or no further request is
 * made. The page counters survive configuration changes through MySavedState.
 */
package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

/**
 * ExpandableListView with load more to view and onScrollListener
 */
public class LoadMoreExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore(int page);
    }

    private LoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    private int visibleThreshold = 3;
    private int currentPage = 1;
    private int previousTotal = 0;
    /**
     * Starts true, so nothing is requested until the caller first calls setLoading(false).
     */
    private boolean loading = true;
    /**
     * Requests stop once currentPage reaches this value.
     */
    private int maxPage = Integer.MAX_VALUE;
    /**
     * Reusable buffer that is created lazily in onSaveInstanceState and filled on each save.
     */
    Parcel parcel;

    public LoadMoreExpandableListView(Context context) {
        super(context);
        setup();
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        MySavedState savedState = new MySavedState(super.onSaveInstanceState());
        savedState.visibleThreshold = visibleThreshold;
        savedState.currentPage = currentPage;
        savedState.previousTotal = previousTotal;
        savedState.maxPage = maxPage;
        if (parcel == null)
            parcel = Parcel.obtain();
        // Emptying the buffer first keeps each save from adding to the data of the previous one.
        parcel.setDataSize(0);
        savedState.writeToParcel(parcel, 0);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State of any other class goes to super untouched. Otherwise the paging fields are
        // restored before super receives its own nested state.
        if (!(state instanceof MySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        MySavedState savedState = (MySavedState) state;
        visibleThreshold = savedState.visibleThreshold;
        currentPage = savedState.currentPage;
        previousTotal = savedState.previousTotal;
        maxPage = savedState.maxPage;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    public void updateVisibleThreshold(int limitItem) {
        // Integer division: a page size of 10 gives a threshold of 3, and any size under 3 gives
        // 0.
        visibleThreshold = limitItem / 3;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    private void setup() {
        // The superclass's listener slot always holds this view, because setOnScrollListener below
        // never replaces it.
        super.setOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Keeps the caller's listener for forwarding, so this view stays the real scroll listener.
        scrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The caller's listener gets every event first, before any paging check can return early.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (this.loadMoreListener == null)
            return;

        if (isLoading()) {
            return;
        }

        if (totalItemCount > previousTotal) {
            // previousTotal records the largest item count seen and is kept in the saved state.
            previousTotal = totalItemCount;
        }

        if (totalItemCount <= visibleThreshold)
            return;

        // totalItemCount counts flattened rows, so expanding groups raises it. With 20 rows, 5
        // visible and a threshold of 3, a load fires once 20 - 5 <= firstVisibleItem + 3, which is
        // from firstVisibleItem 12 on.
        if (!isLoading()
                && (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold))
                && totalItemCount > 0) {
            if (currentPage < maxPage) {
                currentPage++;
                // loading is set before the callback, so further scroll events during the request
                // do not fire again.
                loading = true;
                loadMoreListener.onLoadMore(currentPage);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setPageIndex(int indexPage) {
        // Setting 1 makes the next trigger request page 2.
        this.currentPage = indexPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Returns the caller's ExpandableListAdapter, not the flattened list adapter the view uses
     * internally.
     */
    public ExpandableListAdapter getRealAdapter() {
        return getExpandableListAdapter();
    }

    /**
     * Carries the paging counters through instance state. writeToParcel and the Parcel constructor
     * must keep the same field order: visibleThreshold, currentPage, previousTotal, maxPage.
     */
    static class MySavedState extends View.BaseSavedState {

        /**
         * Parcelable requires this creator so the framework can rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<MySavedState> CREATOR = new Parcelable.Creator<MySavedState>() {
            @Override
            public MySavedState createFromParcel(Parcel in) {
                return new MySavedState(in);
            }

            @Override
            public MySavedState[] newArray(int size) {
                return new MySavedState[size];
            }
        };
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        private int maxPage = Integer.MAX_VALUE;

        private MySavedState(Parcel in) {
            super(in);
            visibleThreshold = in.readInt();
            currentPage = in.readInt();
            previousTotal = in.readInt();
            maxPage = in.readInt();
        }

        MySavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibleThreshold);
            out.writeInt(currentPage);
            out.writeInt(previousTotal);
            out.writeInt(maxPage);
        }
    }

}
