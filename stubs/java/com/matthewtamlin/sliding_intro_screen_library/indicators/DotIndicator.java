/*
 * Stand-in for sliding-intro-screen's DotIndicator (not served): a row of dots, one per item; the
 * selected one is larger and opaque.
 */
package com.matthewtamlin.sliding_intro_screen_library.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotIndicator extends View {
    private static final int SELECTED = 0xffffffff, UNSELECTED = 0x80ffffff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private int count, selected;

    public DotIndicator(Context context) { this(context, null); }

    /**
     * Custom attributes in attrs are not read, so dot sizes and colours are fixed; the library's
     * DotIndicator takes them from XML.
     */
    public DotIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNumberOfItems(int numberOfItems) {
        count = Math.max(0, numberOfItems);
        selected = Math.max(0, Math.min(selected, count - 1));
        requestLayout();
        invalidate();
    }

    /** An index outside the items is ignored. There is no animation. */
    public void setSelectedItem(int index, boolean animate) {
        if (index < 0 || index >= count) return;
        selected = index;
        invalidate();
    }

    private float rowWidth() { return count == 0 ? 0 : count * 9 * dp + (count - 1) * 7 * dp; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(9 * dp) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - rowWidth()) / 2 + 4.5f * dp, y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += 16 * dp) {
            paint.setColor(i == selected ? SELECTED : UNSELECTED);
            canvas.drawCircle(x, y, (i == selected ? 4.5f : 3f) * dp, paint);
        }
    }
}
