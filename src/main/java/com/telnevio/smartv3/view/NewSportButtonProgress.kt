package com.telnevio.smartv3.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

class NewSportButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Recomputed in onSizeChanged from the measured size; this dp value only holds until the first
     * layout.
     */
    private var radius = dpToPx(60) // Radius of the circle
    /**
     * Replaced in onSizeChanged by size * 3 / 8, so the shorter side of the icon box is three
     * quarters of the view.
     */
    private var iconSize = dpToPx(60) // Half size of the center icon
    val bitmapPaint = Paint() // Paint for drawing the bitmap
    val ringPaint = Paint() // Paint for drawing the ring
    val ringBounds = RectF() // Bounds for drawing the ring
    private val strokeWidth = dpToPx(4) // Stroke width for the ring
    private val padding = dpToPx(8) // Padding around the view

    private val maxProgress = 5.0f // Maximum progress value
    private var progress = 0f // Current progress value
    var longPressed = false // Flag to indicate if long press is active
    /**
     * A press released before this delay never sets longPressed and is reported as a short click.
     */
    private val longPressDelay: Long = 100 // Delay for long press in milliseconds
    var antiAlias = true // Flag for anti-aliasing
    private var startListener: ProgressListener? = null // Listener for when progress starts
    private var shortClickListener: ShortClickListener? = null // Listener for short click events

    private var pressRunnable: Runnable? =
        null // Runnable for long press animation
    private var centerCoord = 0F // Center coordinates of the view
    var size = 0 // Size of the view
    var centerBitmap: Bitmap? = null // Center bitmap image
    /**
     * Used as a horizontal shift in dp by updateCenterBounds, so it must be reapplied whenever the
     * bounds are recomputed.
     */
    var centerIconId = 0 // Horizontal offset of the center icon in dp
    val bitmapBounds = Rect() // Bounds for the bitmap
    var animator: ValueAnimator = ValueAnimator() // Animator for progress animation
    /**
     * Set back to 1200 on every long press because a release leaves it at 1.
     */
    var duration = 1200L // Duration for progress animation
    var completing = false // Flag to indicate if the progress is completing

    private var backgroundColor = 0 // Color of the bitmap paint
    var ringColor=0 // Color of the ring

    private var endListener: EndListener? =
        null // Listener for when long press animation ends
    var progressFraction = 0f // Fraction of the current progress
    var sweepAngle = 0f // Sweep angle for the ring

    companion object {
        // Animation update listener for progress
        val onProgressUpdate = { progress: NewSportButtonProgress, animation: ValueAnimator ->
            progress.progressFraction = animation.animatedValue as Float
            progress.progress = progress.progressFraction * progress.maxProgress
            progress.invalidate()
            if (progress.progress == progress.maxProgress) {
                if (progress.completing) {
                    progress.endListener?.end()
                }
            }
        }

        // Function to start long press animation
        val startLongPress = { progress: NewSportButtonProgress ->
            if (!progress.longPressed) {
                progress.longPressed = true
                progress.completing = true
                progress.duration = 1200L
                progress.setProgress(progress.maxProgress)
                progress.startListener?.start(true)
            }
        }
    }

    // Initialize the view with attributes and set up the paints
    init {
        // Must run before the paints are set up, because the colors and anti-alias flag are copied
        // into the paints only here. Changing ringColor or antiAlias later does not affect
        // drawing.
        readAttributes(context, attrs)
        bitmapPaint.apply {
            isAntiAlias = antiAlias
            isFilterBitmap = true
            color = backgroundColor
        }
        ringPaint.apply {
            isAntiAlias = antiAlias
            color = ringColor
            style = Paint.Style.STROKE
            strokeWidth = this@NewSportButtonProgress.strokeWidth
        }

        isFocusableInTouchMode = false
        isLongClickable = false
        // Load the center image
        try {
            // A missing image is tolerated because onDraw and updateCenterBounds skip a null
            // bitmap.
            centerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_run_pause) // Directly set the center image
        } catch (e: Exception) {
            LogUtils.e("Failed to load center image", e)
        }
    }

    // Function to convert dp to pixels
    fun dpToPx(dp: Int): Float {
        return SizeUtils.dp2px(dp.toFloat()).toFloat()
    }

    // Function to load and set the center bitmap
    fun loadCenterBitmap(resourceId: Int,iconId:Int = 0) {
        try {
            centerBitmap = BitmapFactory.decodeResource(resources, resourceId)
            centerIconId = iconId
            updateCenterBounds(iconId)
            invalidate()
        } catch (e: Exception) {
            LogUtils.e("Failed to load center image with resource id: $resourceId", e)
        }
    }

    // Function to read attributes from XML
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SportEndProgress)
        antiAlias = typedArray.getBoolean(R.styleable.SportEndProgress_isAntiAlias, true)
        backgroundColor = typedArray.getColor(R.styleable.SportEndProgress_backColor, Color.WHITE)
        ringColor=typedArray.getColor(R.styleable.SportEndProgress_ringColor, Color.WHITE)
        typedArray.recycle()
    }

    // Function to set the short click listener
    fun setShortClickListener(listener: ShortClickListener) {
        this.shortClickListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Keeps a scrolling parent from taking over the gesture mid-hold. It is released again on
        // ACTION_UP and ACTION_CANCEL.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    // Override the onDraw method to draw the view
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        if (longPressed) {
            // Starts at 12 o'clock and sweeps clockwise. For example, progress 2.5 of 5 gives 180
            // degrees.
            sweepAngle = progress / maxProgress * 360f
            canvas.drawArc(ringBounds, 270f, sweepAngle, false, ringPaint)
        }
        centerBitmap?.let { canvas.drawBitmap(it, null, bitmapBounds, bitmapPaint) }
    }

    // Override the onMeasure method to measure the view
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a square view sized by the smaller spec. onSizeChanged reads size rather than the
        // width it is passed.
        val desiredSize = Math.min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        size = desiredSize
        setMeasuredDimension(desiredSize, desiredSize)
    }

    // Override the onSizeChanged method to adjust the size of the view
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        centerCoord = size / 2f
        radius = centerCoord - padding - strokeWidth
        iconSize = size / 8f * 3
        // Insets by half the stroke so the ring stays inside the view. For example, with size 300
        // and stroke 12, the bounds are 6 to 294.
        val halfOffset = centerCoord - strokeWidth / 2
        ringBounds.set(
            centerCoord - halfOffset,
            centerCoord - halfOffset,
            centerCoord + halfOffset,
            centerCoord + halfOffset
        )
        updateCenterBounds(centerIconId)
    }

    // Override the onTouchEvent method to handle touch events
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // pressRunnable is reused across presses. Any pending post is removed before
                // reposting so only one long press can start.
                longPressed = false
                pressRunnable?.let { removeCallbacks(it) }

                if (pressRunnable == null) {
                    pressRunnable = Runnable {
                        startLongPress(this)
                    }
                }
                postDelayed(pressRunnable, longPressDelay)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressRunnable?.let { removeCallbacks(it) }
                parent?.requestDisallowInterceptTouchEvent(false)
                if (longPressed) {
                    // Cleared before resetting so the end listener cannot fire for an interrupted
                    // hold. The duration of 1 makes the ring drop to zero almost at once.
                    completing = false
                    animator.cancel()
                    duration = 1L
                    setProgress(0f)
                    startListener?.start(false)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    shortClickListener?.start()
                }
            }
        }
        // Consumes every event so ACTION_UP and ACTION_CANCEL always reach this view.
        return true
    }

    // Function to set progress with animation
    private fun setProgress(value: Float) {
        // Cap the progress value at maxProgress
        val cappedProgress = if (value > maxProgress) maxProgress else value
        // Animates from the current fraction, so a new target continues from where the ring is
        // instead of restarting.
        animator = ValueAnimator.ofFloat(progressFraction, cappedProgress / maxProgress)
        animator.duration = duration
        animator.addUpdateListener { onProgressUpdate(this, it) }
        animator.start()
    }

    // Function to set the start listener
    fun setStartListener(callback: ProgressListener) {
        this.startListener = callback
    }

    // Function to set the end listener
    fun setEndListener(callback: EndListener) {
        this.endListener = callback
    }

    // Listener interface for progress start events
    interface ProgressListener {
        fun start(isRestart: Boolean)
    }

    // Listener interface for progress end events
    interface EndListener {
        fun end()
    }

    // Listener interface for short click events
    interface ShortClickListener {
        fun start()
    }

    // Function to set the center bitmap
    fun setCenterBitmap(resourceId: Int) {
        try {
            centerBitmap = BitmapFactory.decodeResource(resources, resourceId)
            centerIconId = 2 // Set a default offset
            updateCenterBounds(centerIconId)
            invalidate()
        } catch (e: Exception) {
            LogUtils.e("Failed to load center image with resource id: $resourceId", e)
        }
    }

    // Function to update the bounds of the center bitmap
    fun updateCenterBounds(offsetXDp: Int = 0) {
        centerBitmap?.let {
            val aspectRatio = it.width.toFloat() / it.height
            var bitmapWidth = iconSize * 2
            var bitmapHeight = iconSize * 2

            // Keeps the aspect ratio by growing the longer side. For example, with size 300 the
            // box is 225, and a 4:3 bitmap gets 300x225.
            if (aspectRatio > 1) {
                bitmapWidth = bitmapHeight * aspectRatio
            } else {
                bitmapHeight = bitmapWidth / aspectRatio
            }

            val offsetXPx = dpToPx(offsetXDp)
            val centerX = centerCoord
            val centerY = centerCoord

            val left = centerX - bitmapWidth / 2 + offsetXPx
            val top = centerY - bitmapHeight / 2
            val right = centerX + bitmapWidth / 2 + offsetXPx
            val bottom = centerY + bitmapHeight / 2

            bitmapBounds.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    }

    // Function to set the center bitmap with an ID
    fun setCenterBitmapWithId(bitmap: Bitmap?, iconId: Int = 0) {
        centerBitmap = bitmap
        this.centerIconId = iconId
        updateCenterBounds(iconId)
        invalidate()
    }
}
