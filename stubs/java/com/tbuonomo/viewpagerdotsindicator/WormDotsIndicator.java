/*
 * Stand-in for tbuonomo's dotsindicator WormDotsIndicator (not resolvable here): a View drawing one
 * dot per page of the attached ViewPager, the current page's dot filled, redrawn as pages turn.
 */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WormDotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize = 8 * getResources().getDisplayMetrics().density;
    private ViewPager pager;

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(dotSize / 6);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    public void attachTo(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count() * dotSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float radius = dotSize / 2;
        float start = (getWidth() - count * dotSize * 2) / 2 + dotSize;
        for (int i = 0; i < count; i++) {
            paint.setColor(Color.GRAY);
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * dotSize * 2, getHeight() / 2f, radius - paint.getStrokeWidth(), paint);
        }
    }
}
