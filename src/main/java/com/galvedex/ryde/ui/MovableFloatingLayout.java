/*
 * Layout that the user can drag around inside its parent and that tells a listener when it is
 * tapped. On press it records the raw touch point and the view's offset from it. On move it places
 * the view under the finger, kept within the parent's bounds less its margins. On release, a
 * movement under 10 px on both axes counts as a click. Anything larger snaps the view to the left
 * or right margin, whichever is nearer.
 */
package com.galvedex.ryde.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MovableFloatingLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * In pixels and checked separately on each axis: a movement of 9 px in X and 9 px in Y still
     * counts as a click.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10; // Often, there will be a slight, unintentional, drag when the user taps the view, so we need to account for this.

    /**
     * The down position in screen coordinates, plus the offset from touch point to view origin.
     * Keeping the offset stops the view from jumping so that its corner sits under the finger.
     */
    private float downRawX, downRawY, dX, dY;
    private FloatingButtonListener listener;

    public MovableFloatingLayout(Context context) {
        super(context);
        init();
    }

    public MovableFloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFloatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    public void setFloatingButtonListener(FloatingButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Assumes the parent gives MarginLayoutParams. Otherwise this cast throws.
        ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = motionEvent.getRawX();
            downRawY = motionEvent.getRawY();
            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;

            return true; // Consumed

        } else if (action == MotionEvent.ACTION_MOVE) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();

            View viewParent = (View) view.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            float newX = motionEvent.getRawX() + dX;
            newX = Math.max(parms.leftMargin, newX); // Don't allow the view past the left hand side of the parent
            // The right edge is clamped after the left edge, so if the view is wider than the
            // space between the margins the right limit wins.
            newX = Math.min(parentWidth - viewWidth - parms.rightMargin, newX); // Don't allow the view past the right hand side of the parent

            float newY = motionEvent.getRawY() + dY;
            newY = Math.max(parms.topMargin, newY); // Don't allow the view past the top of the parent
            newY = Math.min(parentHeight - viewHeight - parms.bottomMargin, newY); // Don't allow the view past the bottom of the parent

            // A zero duration moves the view at once, so it tracks the finger without lag.
            view.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();

            return true; // Consumed

        } else if (action == MotionEvent.ACTION_UP) {

            float upRawX = motionEvent.getRawX();
            float upRawY = motionEvent.getRawY();

            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;

            if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
                // The listener must be set before the first tap.
                listener.onClickFloat();
                return performClick();

            } else { // A drag
                int viewWidth = view.getWidth();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();

                float newX = motionEvent.getRawX() + dX;
                // Compares the release X against half of the right limit. For example, with parent
                // 1000, view 100 and right margin 20, the limit is 880 and the midpoint 440, so a
                // release at X 500 snaps to 880. Y keeps its last dragged value.
                if (newX > (parentWidth - viewWidth - parms.rightMargin) / 2.0) {
                    newX = parentWidth - viewWidth - parms.rightMargin;
                } else {
                    newX = parms.leftMargin;
                }
                view.animate()
                        .x(newX)
                        .setDuration(500)
                        .start();
                return true; // Consumed
            }
        } else {
            // Other actions, such as cancel, go to the view's default touch handling.
            return super.onTouchEvent(motionEvent);
        }
    }

    public interface FloatingButtonListener {
        void onClickFloat();
    }
}
