/*
 * Draws a vertical strip of index letters and reports which one a finger is over. The touch
 * position maps to a letter slot, the selected slot is stored, and a redraw highlights it. A
 * registered listener and an optional TextView hear of each change of letter. Lifting the finger
 * clears the selection and hides the TextView.
 */
package com.telnevio.smartv3.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R

class ContactSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The letter list lives in the companion object, so every instance shares it and
         * setLetters changes all bars at once.
         */
        private var letters = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")

        fun setLetters(value: Array<String>) { letters = value }
        fun getLetters(): Array<String> = letters
    }

    private var textView: TextView? = null

    private var listener: OnTouchingLetterChangedListener? = null
    private var selectedIndex = -1
    private val paint = Paint()

    fun setBar(list: Array<String>) {
        // The shown letters are not changed here
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {

        this.listener = listener
    }

    /**
     * 为SideBar设置显示字母的TextView
     * @param textView
     */
    fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = height
        val width = width
        // This is integer division: a 540 px height with 27 letters gives 20 px slots, and each
        // letter's baseline sits at the bottom of its slot.
        val singleHeight = height / letters.size
        for (i in letters.indices) {
            paint.color = resources.getColor(R.color.colorAccent)
            paint.typeface = Typeface.DEFAULT
            paint.isAntiAlias = true
            paint.textSize = 28f
            paint.isFakeBoldText = true
            val xPos = (width / 2 - paint.measureText(letters[i]) / 2)
            val yPos = (singleHeight * i + singleHeight).toFloat()

            val r = Math.max(paint.measureText(letters[i]), 20f)

            // The selected letter gets a translucent circle drawn behind it, with a radius of at
            // least 20 px.
            if (i == selectedIndex) {
                paint.alpha = 70
                canvas.drawCircle(xPos + paint.measureText(letters[i]) / 2, yPos - paint.measureText(letters[i]) / 2, r, paint)
            } else {
                paint.alpha = 255
            }

            canvas.drawText(letters[i], xPos, yPos, paint)
            paint.reset()// 重置画笔
        }

    }

    @SuppressLint("NewApi")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        val action = event.action
        val y = event.y// 点击y坐标
        val oldSelected = selectedIndex
        val listener = listener
        // E.g. y = 105 on a 540 px bar with 27 letters gives 5.25, which is index 5, the letter F
        // in the default list.
        val touchedIndex = (y / height * letters.size).toInt()// 点击y坐标所占总高度的比例*str.length就是点击字母的下标

        when (action) {
            MotionEvent.ACTION_UP -> {
                selectedIndex = -1
                invalidate()
                textView?.visibility = INVISIBLE
            }
            else -> {
                alpha = 0.7f
                // The listener fires only when the finger moves to a different in-range slot, so
                // moving within one letter or past either end sends nothing.
                if (oldSelected != touchedIndex && touchedIndex >= 0 && touchedIndex < letters.size) {
                    listener?.onTouchingLetterChanged(letters[touchedIndex])
                    textView?.let {
                        it.text = letters[touchedIndex]
                        it.visibility = VISIBLE
                    }
                    selectedIndex = touchedIndex
                    invalidate()
                }
            }
        }
        // Returning true consumes every event, so this view keeps receiving the gesture through
        // ACTION_UP.
        return true
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(letter: String?)
    }
}
