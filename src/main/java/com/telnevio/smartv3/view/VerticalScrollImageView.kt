/*
 * Drags the image vertically through translationY, clamped to the parent, while short touches
 * still go to AppCompatImageView's own handling so a tap clicks. A move becomes a drag only once
 * it passes the touch slop. On a drag's ACTION_UP the parent class is sent a cancel instead, so no
 * click fires.
 */
package com.telnevio.smartv3.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image the user can drag up and down inside its parent; a tap still clicks it.
 */
open class VerticalScrollImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawY = 0f
    private var downTranslationY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
                downTranslationY = translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // rawY is measured on the screen, so the delta stays right while the view itself
                // moves under the finger.
                val dy = event.rawY - downRawY
                if (!dragging && Math.abs(dy) > touchSlop) dragging = true
                if (dragging) {
                    val parentHeight = (parent as? View)?.height ?: 0
                    // keeps the whole image inside the parent
                    val min = -top.toFloat()
                    // If the view reaches further down than the parent, max would fall below min;
                    // raising it keeps coerceIn from throwing on an empty range.
                    val max = (parentHeight - bottom).toFloat().coerceAtLeast(min)
                    translationY = (downTranslationY + dy).coerceIn(min, max)
                }
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                dragging = false
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                super.onTouchEvent(cancel)
                cancel.recycle()
                return true
            }
        }
        return super.onTouchEvent(event) || dragging
    }
}
