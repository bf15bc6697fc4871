/*
 * Draws a vertical dotted line: a circle of radius 3 px is stamped every 25 px along x = 12, from
 * y = 12 down to the view's height, in the separator color, or in colorText after setActive(true).
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.quarano.ryde.R;

public class CustomRepeatableLocationBulletView extends View {

    private Paint mPaint;

    public CustomRepeatableLocationBulletView(Context context) {
        super(context);
        init();
    }

    public CustomRepeatableLocationBulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRepeatableLocationBulletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomRepeatableLocationBulletView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Replaces the paint with one in the new color. It does not call invalidate, so the change
     * appears on the next draw.
     */
    public void setActive(boolean active) {
        final Resources resources = getResources();
        if (active) {
            init(resources.getColor(R.color.colorText));
        } else {
            init();
        }
    }

    private void init() {
        init(getResources().getColor(R.color.separator));
    }

    private void init(int color) {
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        final Path p = new Path();
        p.addCircle(0, 0, 3, Path.Direction.CW);
        // Stamps the circle path every 25 px with no start offset, which turns the drawn line into
        // dots.
        mPaint.setPathEffect(new PathDashPathEffect(p, 25, 0, PathDashPathEffect.Style.ROTATE));
        // Uses a software layer so the path effect is applied when drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(12, 12, 12, getHeight(), mPaint);
    }
}
