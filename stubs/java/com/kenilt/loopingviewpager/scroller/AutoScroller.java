/*
 * Stand-in for kenilt's AutoScroller (not served): while the lifecycle is resumed, moves the pager
 * to the next page every interval, from the last page back to the first.
 */
package com.kenilt.loopingviewpager.scroller;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScroller implements LifecycleEventObserver {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private final long interval;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScroller(ViewPager pager, Lifecycle lifecycle, long interval) {
        this.pager = pager;
        this.interval = interval;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        handler.removeCallbacks(next);
        if (event == Lifecycle.Event.ON_RESUME) handler.postDelayed(next, interval);
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
    }
}
