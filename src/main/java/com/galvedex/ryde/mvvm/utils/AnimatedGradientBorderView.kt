/*
 * Draws a FrameLayout container with a rounded background and a rotating sweep-gradient border
 * around its child views. Styled attributes are read once in the constructor. onSizeChanged then
 * sizes the two rectangles and builds both shaders, and onDraw paints the background and then the
 * border. startAnimation runs an endless ValueAnimator whose frames rotate the border shader and
 * redraw the view. The attach and detach hooks stop the animator while the view is off-window and
 * restart it if it was running.
 */
package com.galvedex.ryde.mvvm.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import com.quarano.ryde.R

class AnimatedGradientBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stroke paint for the border; its shader is replaced with a rotated SweepGradient on every
     * size change and every animation frame.
     */
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    /**
     * Fill paint for the inner area; it holds either a horizontal LinearGradient shader or, with
     * the shader cleared, the solid backgroundFillColor.
     */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val borderRect = RectF()
    private val backgroundRect = RectF()
    /**
     * Border rotation in degrees, from 0 to 360; only the animator writes it, and updateGradient
     * reads it.
     */
    private var rotationAngle = 0f
    private var rotationAnimator: ValueAnimator? = null
    /**
     * True only while the animator runs; pauseAnimation clears it, so a paused view reports not
     * running and startAnimation builds a fresh animator.
     */
    private var isAnimating = false
    /**
     * Set on detach to remember that the animation was running, and consumed on the next attach.
     */
    private var restartOnAttach = false

    // Configurable properties
    private var borderWidth = 2f
    private var cornerRadius = 20f
    private var gradientColors = intArrayOf(
        "#FFCCD9".toColorInt(),
        "#FFEBF0".toColorInt(),
        "#FFCCD9".toColorInt(),
        "#FFEBF0".toColorInt(),
        "#FFCCD9".toColorInt(),
    )
    private var backgroundFillColor = Color.WHITE
    private var backgroundGradientStartColor = Color.WHITE
    private var backgroundGradientEndColor = "#FFF2F5".toColorInt()
    private var useBackgroundGradient = true
    private var animationDuration = 2000L

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedGradientBorderView,
            defStyleAttr,
            0
        )

        try {
            // Defaults are given in dp and converted to pixels: at density 3 the 2dp border
            // becomes 6px and the 20dp corner radius becomes 60px.
            borderWidth = typedArray.getDimension(
                R.styleable.AnimatedGradientBorderView_borderWidth,
                2f * typedArray.resources.displayMetrics.density
            )

            cornerRadius = typedArray.getDimension(
                R.styleable.AnimatedGradientBorderView_cornerRadius,
                20f * typedArray.resources.displayMetrics.density
            )

            animationDuration = typedArray.getInteger(
                R.styleable.AnimatedGradientBorderView_animationDuration,
                2000
            ).toLong()

            backgroundFillColor = typedArray.getColor(
                R.styleable.AnimatedGradientBorderView_backgroundFillColor,
                Color.WHITE
            )

            backgroundGradientStartColor = typedArray.getColor(
                R.styleable.AnimatedGradientBorderView_backgroundGradientStartColor,
                Color.WHITE
            )

            backgroundGradientEndColor = typedArray.getColor(
                R.styleable.AnimatedGradientBorderView_backgroundGradientEndColor,
                "#FFF2F5".toColorInt()
            )

            useBackgroundGradient = typedArray.getBoolean(
                R.styleable.AnimatedGradientBorderView_useBackgroundGradient,
                true
            )

            // Handle gradient colors array
            val gradientColorsResId = typedArray.getResourceId(
                R.styleable.AnimatedGradientBorderView_gradientColors,
                0
            )
            // An array resource replaces the whole default palette; entries with no color value
            // fall back to magenta.
            if (gradientColorsResId != 0) {
                val colorsArray = typedArray.resources.obtainTypedArray(gradientColorsResId)
                gradientColors = IntArray(colorsArray.length()) { index ->
                    colorsArray.getColor(index, Color.MAGENTA)
                }
                colorsArray.recycle()
            }

        } finally {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }

        borderPaint.strokeWidth = borderWidth
        // A FrameLayout skips onDraw by default; without this call neither the background nor the
        // border would be painted.
        setWillNotDraw(false)

        // Add padding equal to border width
        val padding = borderWidth.toInt()
        // Padding keeps child views inside the border; toInt truncates, so a 2.5px border gives
        // 2px of padding.
        setPadding(padding, padding, padding, padding)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRects()
        updateGradient()
    }

    /**
     * A stroke is centred on its path, so the border rect is inset by half the width: with a 6px
     * border the path sits at 3px and paints from 0 to 6px, and the background rect starts at 6px,
     * where the stroke ends.
     */
    private fun updateRects() {
        val offset = borderWidth / 2
        borderRect.set(
            offset,
            offset,
            width - offset,
            height - offset
        )

        backgroundRect.set(
            borderWidth,
            borderWidth,
            width - borderWidth,
            height - borderWidth
        )
    }

    private fun updateGradient() {
        // Before layout the size is zero and no shaders are built; onSizeChanged calls this again
        // once the view has a size.
        if (width == 0 || height == 0) return

        val centerX = width / 2f
        val centerY = height / 2f
        val radius = maxOf(width, height).toFloat()

        // Create a sweep gradient from center
        val gradient = SweepGradient(
            centerX,
            centerY,
            gradientColors,
            null
        )

        // Apply rotation to the gradient
        val matrix = Matrix()
        // Rotating the shader's local matrix about the centre moves the colors along the border
        // while the shape stays still.
        matrix.postRotate(rotationAngle, centerX, centerY)
        gradient.setLocalMatrix(matrix)

        borderPaint.shader = gradient

        // Update background gradient if enabled
        if (useBackgroundGradient) {
            backgroundPaint.shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                backgroundGradientStartColor,
                backgroundGradientEndColor,
                Shader.TileMode.CLAMP
            )
        } else {
            backgroundPaint.shader = null
            backgroundPaint.color = backgroundFillColor
        }
    }

    /**
     * The background radius is reduced by the border width so its corners follow the stroke's
     * inner edge: a 60px radius with a 6px border gives 54px. Children are drawn later in
     * dispatchDraw, so both shapes sit beneath them.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw background gradient or solid color
        canvas.drawRoundRect(
            backgroundRect,
            cornerRadius - borderWidth,
            cornerRadius - borderWidth,
            backgroundPaint
        )

        // Draw animated gradient border
        canvas.drawRoundRect(
            borderRect,
            cornerRadius,
            cornerRadius,
            borderPaint
        )
        super.onDraw(canvas)
    }

    fun startAnimation() {
        // A running animation is left as it is; a paused animator is cancelled below and replaced,
        // so rotation restarts from 0 instead of resuming.
        if (isAnimating) return

        rotationAnimator?.cancel()

        // The border makes one full turn per animationDuration at constant speed, repeating
        // endlessly: at 2000 ms that is 0.18 degrees per millisecond. Each frame rebuilds the
        // border shader and requests a redraw.
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                rotationAngle = animation.animatedValue as Float
                updateGradient()
                invalidate()
            }
        }
        rotationAnimator?.start()
        isAnimating = true
    }

    fun stopAnimation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        isAnimating = false
    }

    fun pauseAnimation() {
        rotationAnimator?.pause()
        isAnimating = false
    }

    fun resumeAnimation() {
        rotationAnimator?.resume()
        // Reports running only if an animator still exists, so resuming after stopAnimation leaves
        // the view stopped.
        isAnimating = rotationAnimator != null
    }

    fun isAnimationRunning(): Boolean = isAnimating

    /**
     * Rebuilds the shader at once; if the view has no size yet, onSizeChanged applies the new
     * colors later.
     */
    fun setGradientColors(colors: IntArray) {
        gradientColors = colors
        updateGradient()
        invalidate()
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
        // A running animator is rebuilt with the new duration and restarts from angle 0; when
        // paused or stopped, the value is only stored for the next start.
        if (isAnimating) {
            stopAnimation()
            startAnimation()
        }
    }

    /**
     * Updates the stroke, padding and rects together; the shaders need no rebuild because they
     * depend only on the view size.
     */
    fun setBorderWidth(width: Float) {
        borderWidth = width
        borderPaint.strokeWidth = width
        val padding = width.toInt()
        setPadding(padding, padding, padding, padding)
        updateRects()
        invalidate()
    }

    /**
     * The radius is read only in onDraw, so a redraw is enough.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A paused view records false here, so it is not restarted when it is attached again.
        restartOnAttach = isAnimating
        stopAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is cleared before restarting, so only the first attach after a running detach
        // restarts the animation.
        if (restartOnAttach) {
            restartOnAttach = false
            startAnimation()
        }
    }
}
