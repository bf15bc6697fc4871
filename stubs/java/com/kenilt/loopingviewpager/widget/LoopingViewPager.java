/* Stand-in for kenilt's LoopingViewPager (not served): a ViewPager; AutoScroller loops it back to the first page. */
package com.kenilt.loopingviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    public LoopingViewPager(Context context) { super(context); }

    public LoopingViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
