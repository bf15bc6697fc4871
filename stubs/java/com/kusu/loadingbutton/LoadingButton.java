/*
 * Stand-in for the kusu LoadingButton library (not served): a button that, while loading, hides its
 * text (keeping its size) and draws a turning arc in its middle.
 */
package com.kusu.loadingbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList textColors;
    private float angle;

    public LoadingButton(Context context) { this(context, null); }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void showLoading() {
        if (textColors != null) return;
        textColors = getTextColors();
        paint.setColor(textColors.getDefaultColor());
        setTextColor(Color.TRANSPARENT);
    }

    public void hideLoading() {
        if (textColors == null) return;
        setTextColor(textColors);
        textColors = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textColors == null) return;
        float r = Math.min(getWidth(), getHeight()) / 4f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270, false, paint);
        angle = (angle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
