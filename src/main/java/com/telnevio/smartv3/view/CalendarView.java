/*
 * Draws a month grid with a weekday header row and Monday-first columns, and turns a finger lift
 * on a cell into a day selection. setDate is the hub: it refuses months after the max year and
 * month (prompting the listener), then computes the leading blank cells, the row count and view
 * height, and leaves monthCal on the Sunday that closes the month's last week. onDraw counts back
 * from that Sunday to paint every cell. A touch-up maps coordinates to a cell index, drops days
 * after maxCal, notifies the listener and runs setDate again. Touches and drawing divide by
 * cellWidth, so they rely on a prior measure pass, and the accent color is cached and refreshed in
 * applySkin.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.DensityUtils;
import com.android.mltcode.paycertificationapi.ResolveColorKt;
import com.android.mltcode.paycertificationapi.SkinResourceIds;
import com.telnevio.smartv3.R;

import java.util.Calendar;
import java.util.Date;

import skin.support.widget.SkinCompatView;

public class CalendarView extends SkinCompatView {
    public int accentColor;
    public int cellWidth;
    public Context context;
    public Date date;
    /**
     * Blank cells before day 1 in the first Monday-first week, 0 to 6; setDate sets it and touches
     * use it to turn a cell index into a day number.
     */
    public int firstDayOffset;
    public int headerBaseline;
    public IDateSelected listener;
    public LinearLayout.LayoutParams lp;
    /**
     * Upper limit as a whole local day for touches and coloring; setDate checks only maxYear and
     * maxMonth, and -1 in either turns that month check off.
     */
    public Calendar maxCal;
    public int maxDay;
    public int maxMonth;
    public int maxYear;
    /**
     * After setDate this holds the Sunday that closes the month's last week, the anchor onDraw
     * counts back from.
     */
    public Calendar monthCal;
    public Paint paint;
    public int rowHeight;
    public Calendar selectCal;
    public Calendar tmpCal;
    public Rect tmpRect;
    public int viewHeight;
    public String[] weekNames;
    /**
     * Row count from setDate, one more than the weeks the month spans; it fixes viewHeight and how
     * many cells onDraw paints and touches accept.
     */
    public int weekRows;
    public int width;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the resource id the current skin maps resId to, not a color; callers still pass it
     * through ContextCompat.getColor.
     */
    public final int resolveColor(int resId) {
        return SkinResourceIds.getTargetResId(resId);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // onDraw uses the cached accentColor, so it is re-read after a skin change and the view
        // repainted.
        this.accentColor = ContextCompat.getColor(getContext(), resolveColor(R.color.colorAccent));
        invalidate();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.tmpRect = new Rect();
        this.selectCal = Calendar.getInstance();
        this.monthCal = Calendar.getInstance();
        this.tmpCal = Calendar.getInstance();
        this.maxCal = Calendar.getInstance();
        this.maxYear = -1;
        this.maxMonth = -1;
        this.lp = new LinearLayout.LayoutParams(0, 0);
        this.context = context;
        this.weekNames = context.getResources().getStringArray(R.array.weekdays_s);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // Text size is set before the bounds are read, because the measured glyph height depends
        // on it; only the first character of the string is measured.
        this.paint.setTextSize(DensityUtils.sp2px(context, 14.0f));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.getTextBounds("日日日", 0, 1, this.tmpRect);
        this.paint.setStrokeWidth(DensityUtils.dp2px(this.context, 1.0f));
        // Rows are three glyph heights and the header text is centered in the first row: a 20 px
        // glyph gives rowHeight 60 and baseline 30 + 10 = 40.
        this.headerBaseline = (this.rowHeight = (int) (((double) this.tmpRect.height()) * 3.0d)) / 2 + (this.tmpRect.height() / 2);
        this.accentColor = ContextCompat.getColor(context, resolveColor(R.color.colorAccent));
        setBackgroundColor(ResolveColorKt.resolveColor(this.context, R.color.view_page_secondary_bg));
        // The default limit is today, so setDate refuses later months until setMax or setMaxDate
        // moves it.
        setMax(Calendar.getInstance());
        applySkin();
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Calendar cal) {
        setDate(cal.getTime());
    }

    public void setDate(Date data) {
        Calendar requestedCal = Calendar.getInstance();
        requestedCal.setTime(data);
        // Only year and month are compared, so any day inside the max month passes; with max month
        // 2 of year Y, month 3 of Y and every month of Y + 1 are refused. A refused date changes
        // nothing, and the listener, if set, gets the no_more prompt.
        if (this.maxYear != -1 && this.maxMonth != -1) {
            int year = requestedCal.get(Calendar.YEAR);
            int month = requestedCal.get(Calendar.MONTH);
            if (year <= this.maxYear) {
                if (year == this.maxYear && month > this.maxMonth) {
                    IDateSelected iDateSelected = this.listener;
                    if (iDateSelected != null) {
                        iDateSelected.onInteractivePrompts(this.context.getString(R.string.no_more));
                        return;
                    }
                    return;
                }
            } else if (this.listener != null) {
                this.listener.onInteractivePrompts(this.context.getString(R.string.no_more));
                return;
            } else {
                return;
            }
        }
        this.date = data;
        this.selectCal.setTime(data);
        this.monthCal.setTime(data);
        // Rewinds to the 1st of the month: on day 17 this adds -16.
        this.monthCal.add(Calendar.DAY_OF_MONTH, -this.monthCal.get(Calendar.DAY_OF_MONTH) + 1);
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so a month starting Wednesday (4) gets offset
        // 2, and one starting Sunday (1) gets 6, the last column.
        int firstWeekday = this.monthCal.get(Calendar.DAY_OF_WEEK);
        // Weeks start on Monday
        this.firstDayOffset = firstWeekday < 2 ? 6 : firstWeekday - 2;
        // The next month's 1st minus one day is this month's last day, so its DAY_OF_MONTH below is
        // the month length.
        this.monthCal.add(Calendar.MONTH, 1);
        this.monthCal.add(Calendar.DAY_OF_MONTH, -1);
        // A 31-day month starting on Sunday: offset 6, ceil(37 / 7) = 6, plus one gives weekRows 7
        // and a height of seven row heights.
        int rows = ((int) Math.ceil((double) (1.0f * ((float) (this.firstDayOffset + this.monthCal.get(Calendar.DAY_OF_MONTH)))) / ((double) 7.0f))) + 1;
        this.weekRows = rows;
        this.viewHeight = this.rowHeight * rows;
        // A month ending Wednesday (4) moves ahead 8 - 4 = 4 days to Sunday; one ending on Sunday
        // stays put.
        int lastWeekday = this.monthCal.get(Calendar.DAY_OF_WEEK);
        // Move to the Sunday that ends the last week of the month
        this.monthCal.add(Calendar.DAY_OF_MONTH, lastWeekday < 2 ? 0 : 8 - lastWeekday);
        if (this.listener != null) {
            // The listener gets a copy, so changes it makes to that Calendar don't reach
            // selectCal; this runs on every accepted setDate, not only when the month differs.
            Calendar selectCopy = Calendar.getInstance();
            selectCopy.setTime(this.selectCal.getTime());
            this.listener.onMonthChange(selectCopy, selectCopy.get(Calendar.YEAR), selectCopy.get(Calendar.MONTH), selectCopy.get(Calendar.DAY_OF_MONTH));
        }
        invalidate();
    }

    public void setMax(Calendar cal) {
        setMaxDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public void setMaxDate(int nextMaxYear, int nextMaxMonth, int day) {
        this.maxYear = nextMaxYear;
        this.maxMonth = nextMaxMonth;
        this.maxDay = day;
        // set keeps maxCal's current time of day, which does not matter because every comparison
        // goes through localDay.
        this.maxCal.set(nextMaxYear, nextMaxMonth, day);
    }

    public void setOnDateSelectedListener(IDateSelected listener) {
        this.listener = listener;
    }

    // Cell index of a touch point; the first row holds the weekday names
    public final int getDayIndex(float px, float py) {
        // With rowHeight 60 and cellWidth 100, a touch at (250, 130) gives (2 - 1) * 7 + 2 = 9;
        // any touch in the header row gives -7 to -1.
        return (((int) (py / this.rowHeight)) - 1) * 7 + ((int) (px / this.cellWidth));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // cellWidth is a seventh of the measured width, rounded down; before the first measure it
        // is 0.
        this.cellWidth = (this.width = getMeasuredWidth()) / 7;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A day is picked when the finger lifts. Returning true for
        // every event keeps the rest of the gesture, including the up, coming to this view.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float x = ev.getX();
            int dayIndex = getDayIndex(x, ev.getY());
            // Header touches are negative and dropped here, while cells before day 1 or after the
            // month's end still map to days of neighboring months.
            if (dayIndex >= 0 && dayIndex < this.weekRows * 7) {
                if (this.listener != null) {
                    int year = this.selectCal.get(Calendar.YEAR);
                    int month = this.selectCal.get(Calendar.MONTH);
                    // Index 9 with offset 2 is day 8; index 0 with offset 2 is day -1, which
                    // Calendar.set in its default lenient mode rolls back into the previous month.
                    int day = dayIndex + 1 + (-this.firstDayOffset);
                    Calendar select = Calendar.getInstance();
                    select.set(year, month, day);
                    // Compared as local calendar days, so a day equal to the max is allowed and only
                    // later days are ignored.
                    if (ChooseStartCalendarView.localDay(select) > ChooseStartCalendarView.localDay(this.maxCal)) {
                        return true;
                    }
                    // The listener hears of the pick before selectCal moves; setDate then rebuilds
                    // the grid for the resulting month and also calls onMonthChange.
                    this.listener.onDateSelected(select, year, month, day);
                    // An out-of-range DAY_OF_MONTH rolls over the same way as in select, so both
                    // point at the same day.
                    this.selectCal.set(Calendar.DAY_OF_MONTH, dayIndex + 1 + (-this.firstDayOffset));
                    setDate(this.selectCal);
                }
            }
        }
        return true;
    }

    public void nextMonth() {
        shiftMonth(1);
    }

    public void previousMonth() {
        shiftMonth(-1);
    }

    public final void shiftMonth(int count) {
        Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.date);
        // Calendar.add clamps the day to the new month's length, so the 31st moved into a 30-day
        // month becomes the 30th; the result still faces setDate's max-month check.
        cal.add(Calendar.MONTH, count);
        setDate(cal);
    }

    public void selectDate(int year, int month, int day) {
        Calendar instance = Calendar.getInstance();
        // month is 0-based as in Calendar.MONTH, and the current time of day is kept.
        instance.set(year, month, day);
        setDate(instance.getTime());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The current date fills the grid only when nothing was set before attach, so an earlier
        // setDate or selectDate wins.
        if (this.date == null) {
            setDate(Calendar.getInstance());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.lp.width = this.width;
        this.lp.height = this.viewHeight;
        // The view sizes itself from width and viewHeight on each draw; setLayoutParams requests a
        // new layout, so the height follows the row count after a month change.
        setLayoutParams(this.lp);
        this.paint.setColor(ResolveColorKt.resolveColor(this.context, R.color.text_color));
        // Entry i labels column i, and column 0 is the one the offset math treats as Monday, so
        // weekNames needs at least seven entries.
        for (int i = 0; i < 7; i++) {
            String weekName = this.weekNames[i];
            int cell = this.cellWidth;
            canvas.drawText(weekName, cell / 2 + cell * i, this.headerBaseline, this.paint);
        }
        this.tmpCal.setTime(this.monthCal.getTime());
        // Steps back weekRows - 1 weeks from the closing Sunday; since the loop adds a day before
        // each cell, the first cell is the Monday of the month's first week.
        this.tmpCal.add(Calendar.DAY_OF_MONTH, (-this.weekRows + 1) * 7);
        Calendar today = Calendar.getInstance();
        for (int index = 0; index < this.weekRows * 7; index++) {
            this.tmpCal.add(Calendar.DAY_OF_MONTH, 1);
            int dayOfMonth = this.tmpCal.get(Calendar.DAY_OF_MONTH);
            int column = index % 7;
            // Row 0 is the header, so day cells start at row 1.
            int row = index / 7 + 1;
            if (this.tmpCal.get(Calendar.YEAR) == this.selectCal.get(Calendar.YEAR) && this.tmpCal.get(Calendar.MONTH) == this.selectCal.get(Calendar.MONTH) && this.tmpCal.get(Calendar.DAY_OF_MONTH) == this.selectCal.get(Calendar.DAY_OF_MONTH)) {
                this.paint.setColor(this.accentColor);
                this.paint.setStyle(Paint.Style.STROKE);
                // Outlined accent ring around the selected day, with a radius equal to the text
                // size, centered half a glyph above the number's baseline.
                canvas.drawCircle((float) ((column + 0.5) * this.cellWidth), this.headerBaseline + this.rowHeight * row - this.tmpRect.height() / 2, this.paint.getTextSize(), this.paint);
                this.paint.setStyle(Paint.Style.FILL);
            }
            // Today's circle uses the paint's current style, which is FILL here because the block
            // above resets it.
            if (today.get(Calendar.YEAR) == this.tmpCal.get(Calendar.YEAR) && today.get(Calendar.MONTH) == this.tmpCal.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) == this.tmpCal.get(Calendar.DAY_OF_MONTH)) {
                this.paint.setColor(this.accentColor);
                canvas.drawCircle((float) ((column + 0.5) * this.cellWidth), this.headerBaseline + this.rowHeight * row - this.tmpRect.height() / 2, this.paint.getTextSize(), this.paint);
            }
            // Days of the selected month before the max day use the normal text color; the max
            // day, later days and other months are gray. Only the MONTH field is compared, not the
            // year.
            if (this.selectCal.get(Calendar.MONTH) == this.tmpCal.get(Calendar.MONTH)) {
                if (ChooseStartCalendarView.localDay(this.tmpCal) < ChooseStartCalendarView.localDay(this.maxCal)) {
                    this.paint.setColor(ResolveColorKt.resolveColor(this.context, R.color.text_color));
                } else {
                    this.paint.setColor(Color.GRAY);
                }
            } else {
                this.paint.setColor(Color.GRAY);
            }
            canvas.drawText("" + dayOfMonth, (float) ((column + 0.5) * this.cellWidth), this.headerBaseline + row * this.rowHeight, this.paint);
        }
    }

    /**
     * Months arrive 0-based, as Calendar.MONTH gives them; onInteractivePrompts receives a
     * user-facing string such as the no_more message.
     */
    public interface IDateSelected {
        void onDateSelected(Calendar calendar, int year, int month, int day);

        void onInteractivePrompts(String message);

        void onMonthChange(Calendar calendar, int year, int month, int day);
    }
}
