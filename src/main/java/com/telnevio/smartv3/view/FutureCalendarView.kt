/*
 * Draws a grid of day numbers that starts from a chosen date, with a row of weekday labels above
 * it, and reports taps on day cells to a listener. setDate puts both selectedCalendar and
 * startCalendar on the same date, so the first cell is the chosen date and each later cell moves
 * on one day. onMeasure sets cellWidth from the measured width, and init sets rowHeight and
 * textOffset from the text size. onDraw and getCellIndex both use these values to map between
 * cells and pixels. A tap on a cell moves selectedCalendar, notifies the listener and redraws, so
 * the circle, the header colour and the underline follow the new column.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.CalendarSetter
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.HexGuard
import com.android.mltcode.paycertificationapi.resolveColor
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

import java.util.Calendar
import java.util.Date

import skin.support.widget.SkinCompatView

/**
 * Customize calendar.
 */
class FutureCalendarView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatView(mContext, attrs, defStyleAttr) {
    /**
     * Every draw step shares this paint, and onDraw changes its colour and stroke width in place,
     * so each step sets what it needs before it draws.
     */
    val paint: Paint = Paint()

    /**
     * @return get the text area of bounds
     */
    val textBounds: Rect = Rect()

    /**
     * @return the selected date to display
     */
    var selectedDate: Date? = null

    /**
     * @return the width of total view
     */
    /**
     * Setting the width of total view
     */
    var viewWidth: Int = 0
    /**
     * @return get the selected calendar
     */
    val selectedCalendar: Calendar = Calendar.getInstance()
    /**
     * Date of cell 0. Cell i is this instant plus i whole days, both when drawing and when
     * resolving a tap.
     */
    val startCalendar: Calendar = Calendar.getInstance()

    /**
     * @return linear layout params
     */
    val sizeParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, 0)
    /**
     * Scratch calendar that onDraw reuses for every cell instead of creating one per cell.
     */
    val cellCalendar: Calendar
    /**
     * When true, cell labels come from DateFormats.lunar instead of the Gregorian day of the
     * month.
     */
    private var lunar = false
    /**
     * @return the height of content
     */
    /**
     * Setting the height of content
     * @param contentHeight height to change
     */
    var contentHeight: Int = 0

    /**
     * @return the width of cell
     */
    /**
     * Setting the width of Cell
     */
    var cellWidth: Int = 0
    /**
     * Height of the header row and of every day row, set once in init from the text bounds.
     */
    val rowHeight: Int
    /**
     * Distance from the top of a row to the text baseline, which centres the text vertically in
     * the row.
     */
    val textOffset: Int
    /**
     * @return get dateListener
     */
    /**
     * Setting dateListener,set the value to dateListener
     * @param dateListener to change the value
     */
    var dateListener: OnDateSelectedListener? = null
    /**
     * @return get context
     */
    val viewContext: Context = mContext
    /**
     * Resolved once in init and used for the selection circle, the selected weekday label and the
     * underline.
     */
    private val accentColor: Int
    /**
     * @return get the number of row
     */
    /**
     * Setting the number of row
     */
    var rowCount: Int = 2

    /**
     * set lunar enabled
     * @param lunar enabled
     */
    fun setLunar(lunar: Boolean) {
        this.lunar = lunar
    }

    private fun checkResourceId(id: Int): Int = HexGuard.zeroIfHexStartsWithOne(id)
    /**
     * Selected listener
     */
    interface OnDateSelectedListener {
        // Receives the selectedCalendar field itself, so a listener that keeps it will see later
        // taps change it.
        fun onDateSelected(selectedCal: Calendar?, year: Int, month: Int, date: Int)
    }

    override fun applySkin() {
        super.applySkin()
        // A redraw is needed because onDraw resolves the label colours again on every pass.
        invalidate()
    }

    /**
     * Returns true for every event, so this view consumes the whole gesture, but only ACTION_DOWN
     * selects a date.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        if (action == MotionEvent.ACTION_DOWN) {
            val cellIndex = getCellIndex(x, y)
            // A tap on the header gives a negative index and a tap below the last row gives an
            // index past the end, so both are dropped. Taps are also ignored while no listener is
            // set.
            if (cellIndex in 0 until rowCount * 7 && dateListener != null) {
                // For example, a cellIndex of 9 moves the selection nine days past startCalendar.
                selectedCalendar.timeInMillis = startCalendar.timeInMillis + cellIndex * 24 * 3600 * 1000L
                val selectedYear = CalendarSetter.getYear(selectedCalendar)
                val selectedMonth = CalendarSetter.getMonth(selectedCalendar)
                val selectedDay = CalendarSetter.getDay(selectedCalendar)
                // The time fields are cleared after year, month and day are read, so the calendar
                // passed on sits at midnight of the chosen day.
                CalendarSetter.setHour(selectedCalendar, 0)
                CalendarSetter.setMinute(selectedCalendar, 0)
                CalendarSetter.setSecond(selectedCalendar, 0)
                CalendarSetter.setMillisecond(selectedCalendar, 0)

                dateListener?.onDateSelected(selectedCalendar, selectedYear, selectedMonth, selectedDay)
                invalidate()
            }
        }
        return true
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Falls back to the current date when no date was set before the view was attached.
        if (selectedDate == null) {
            val calendar = Calendar.getInstance()
            setDate(calendar)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On each draw, viewWidth and contentHeight are applied through the one shared params
        // object.
        val layoutParams = sizeParams
        layoutParams.width = viewWidth
        layoutParams.height = contentHeight
        setLayoutParams(layoutParams)
        val dayCount = rowCount * 7
        // Stays 0 when the selected date is not in the grid, so the first column is then
        // highlighted.
        var selectedIndex = 0
        for (i in 0 until dayCount) {
            cellCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + i * 24 * 3600 * 1000L)
            val day = if (lunar) {
                DateFormats.lunar(cellCalendar.timeInMillis).day()
            } else CalendarSetter.getDay(cellCalendar)

            // Row numbering starts at 1 because row 0 holds the weekday header. For example, i =
            // 10 gives column 3, row 2.
            val col = i % 7
            val row = i / 7 + 1
            // Matching on year, month and day ignores the time of day, so the match still holds
            // after a tap resets the time fields.
            if (CalendarSetter.getYear(cellCalendar) == CalendarSetter.getYear(selectedCalendar) && CalendarSetter.getMonth(cellCalendar) == CalendarSetter.getMonth(selectedCalendar) && CalendarSetter.getDay(
                    cellCalendar) == CalendarSetter.getDay(selectedCalendar)
            ) {
                paint.color = accentColor
                // The circle's radius equals the text size, and its centre sits half a text height
                // above the baseline.
                canvas.drawCircle(
                    ((0.5 + col) * cellWidth).toFloat(),
                    (rowHeight * row - textBounds.height() / 2 + textOffset).toFloat(), paint.textSize, paint
                )
                paint.color = resolveColor(viewContext, R.color.light)
                // Only the column is kept, because the header colour and the underline mark a
                // weekday, not a row.
                selectedIndex = col
            } else {
                paint.color = Color.GRAY
            }
            canvas.drawText(
                "" + day, ((0.5 + col) * cellWidth).toFloat(), (rowHeight * row + textOffset).toFloat(), paint
            )
        }
        for (i in 0 until 7) {
            if (selectedIndex == i) paint.color = accentColor else {
                paint.color = resolveColor(viewContext, R.color.text_color)
            }
            // Each label is built from startCalendar and column i, so the header depends on the
            // grid's first date.
            val weekday = DateFormats.weekdayShort(startCalendar.timeInMillis, i).text().uppercase()
            canvas.drawText(weekday, (cellWidth * i + cellWidth / 2).toFloat(), textOffset.toFloat(), paint)
        }
        paint.color = Color.GRAY
        // Separator along the bottom of the header row.
        canvas.drawLine(0f, rowHeight.toFloat(), viewWidth.toFloat(), rowHeight.toFloat(), paint)

        // The underline is half a cell wide and starts a quarter cell in. With cellWidth 100 and
        // selectedIndex 2, it runs from x 225 to x 275, one pixel above the separator.
        paint.strokeWidth = SizeUtils.dp2px(2f).toFloat()
        paint.color = accentColor
        canvas.drawLine((selectedIndex * cellWidth) + (cellWidth - cellWidth * 0.5f) / 2f, (
                rowHeight - 1).toFloat(), (selectedIndex * cellWidth) + (cellWidth - cellWidth * 0.5f) / 2f + cellWidth * 0.5f, (rowHeight - 1).toFloat(), paint)

        // Restores the 1-pixel stroke, so the next pass starts with the width set in init.
        paint.strokeWidth = 1.0f

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        // Integer division, so a 1080-pixel width gives 154-pixel cells and leaves 2 pixels unused
        // on the right.
        cellWidth = viewWidth / 7
    }

    /**
     * Maps a touch point to a cell index using the same layout as onDraw. With cellWidth 100 and
     * rowHeight 60, the point (250, 130) gives column 2, row 2 and index 2 + 7 = 9.
     */
    private fun getCellIndex(x: Float, y: Float): Int {
        var ret = (x / cellWidth).toInt()
        val row = (y / rowHeight).toInt()
        // The first row holds the weekday header
        ret += (row - 1) * 7

        return ret
    }

    /**
     * Setting the current cell
     * @param cal Calendar
     */
    fun setDate(cal: Calendar) {
        val date = cal.time
        setDate(date)
    }

    /**
     * Setting the date to be seen
     * @param data Date
     */
    fun setDate(data: Date) {
        // The selection and the grid start get the same date, so the chosen day always fills the
        // first cell.
        selectedDate = data
        selectedCalendar.time = data
        startCalendar.time = data
        contentHeight = rowHeight * rowCount
        invalidate()
    }

    /**
     * Setting the date with ymd
     * @param year  date
     * @param month date
     * @param day   date
     */
    fun setDateYmd(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Calendar.set(year, month, day), where month is zero-based; the hour and minute stay
        // those of the current time.
        calendar[year, month] = day
        setDate(calendar.time)
    }

    /**
     * Setting Listener
     * @param listener OnDateSelectedListener
     */
    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        dateListener = listener
    }


    /**
     * Setting row
     * @param row int
     */
    fun setRow(row: Int) {
        // Changing the row count also recomputes contentHeight, which onDraw applies as the layout
        // height.
        rowCount = row
        contentHeight = rowHeight * rowCount
        invalidate()
    }

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = SizeUtils.sp2px(14f).toFloat()
        paint.textAlign = Paint.Align.CENTER
        // The text size must be set before this call. Only the first character is measured, and
        // its height sizes every row.
        paint.getTextBounds("日日日", 0, 1, textBounds)
        paint.strokeWidth = 1.0f
        // For example, a text height of 20 gives rowHeight 76 and textOffset 38 + 10 = 48.
        rowHeight = (textBounds.height() * 3.8).toInt()
        textOffset = rowHeight / 2 + textBounds.height() / 2
        cellCalendar = Calendar.getInstance()
        // checkResourceId passes the colour id through HexGuard before the colour is resolved.
        accentColor = ContextCompat.getColor(mContext, checkResourceId(R.color.colorAccent))
        applySkin()
    }
}
