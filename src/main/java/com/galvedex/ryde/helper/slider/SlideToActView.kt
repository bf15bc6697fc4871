/*
 * Draws a rounded track with a white thumb and turns a drag of the thumb to the right end into a
 * one-shot completion. onTouchEvent moves offset, and onDraw paints the thumb at that offset. A
 * release at maxOffset sets completed, after which every touch is refused.
 */
package com.galvedex.ryde.helper.slider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Slider button: a round thumb dragged from the left end of the track to the right end completes
 * the action (onSlideCompleteListener); let go before the end, it springs back.
 */
class SlideToActView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnSlideCompleteListener {
        fun onSlideComplete(view: SlideToActView)
    }

    var onSlideCompleteListener: OnSlideCompleteListener? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5285C") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val track = RectF()
    private var offset = 0f
    private var dragging = false
    private var completed = false

    private val thumbSize get() = height.toFloat()
    /**
     * This is the furthest the thumb's left edge can travel, floored at 0 so that a view narrower
     * than it is high gives no negative range.
     */
    private val maxOffset get() = (width - thumbSize).coerceAtLeast(0f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (56 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(track, radius, radius, trackPaint)
        canvas.drawCircle(offset + radius, radius, radius * 0.8f, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (completed) return false
        when (event.actionMasked) {
            // A drag starts only when the press lands at or to the left of the thumb slot's right
            // edge.
            MotionEvent.ACTION_DOWN -> dragging = event.x <= offset + thumbSize
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Centres the thumb under the finger, clamped to the track. With width 300 and
                // height 56, maxOffset is 244, so x=290 gives 262, which is clamped to 244.
                offset = (event.x - thumbSize / 2).coerceIn(0f, maxOffset)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a thumb exactly at maxOffset completes; anything short springs back to 0.
                if (dragging && offset >= maxOffset) {
                    completed = true
                    onSlideCompleteListener?.onSlideComplete(this)
                } else {
                    offset = 0f
                    invalidate()
                }
                dragging = false
            }
        }
        return true
    }
}
