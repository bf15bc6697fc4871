/*
 * Draws a vertical dotted line of small filled circles down the height of this view, in the
 * dark_gray color.
 */
package com.galvedex.ryde.v5.customui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.quarano.ryde.R;

public class RepeatGrayCircleBackground extends View {
    private Paint mPaint;

    public RepeatGrayCircleBackground(Context context) {
        super(context);
        init();
    }

    public RepeatGrayCircleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RepeatGrayCircleBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RepeatGrayCircleBackground(Context context, AttributeSet attrs, int defStyle, int otherDefStyle) {
        super(context, attrs, defStyle, otherDefStyle);
        init();
    }

    private void init() {
        Resources resources = getResources();
        mPaint = new Paint();
        mPaint.setColor(resources.getColor(R.color.dark_gray));  // vertical lines color
        mPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // Each dot is a circle of radius 3 pixels centered on the path. PathDashPathEffect stamps
        // it every 20 pixels along the line, starting at distance 0 because the phase is 0.
        path.addCircle(0, 0, 3, Path.Direction.CW);
        mPaint.setPathEffect(new PathDashPathEffect(path, /*spacing between dots*/ 20, 0, PathDashPathEffect.Style.ROTATE));

        // The view draws into a software layer instead of using hardware acceleration, so the path
        // effect is rendered by the software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Coordinates are raw pixels, not dp. Example: with a height of 100, the line runs from y
        // 10 to y 100, which gives dots at y 10, 30, 50, 70 and 90, all at x 10.
        canvas.drawLine(10, 10, 10, getHeight(), mPaint);
    }
}
