/*
 * Shows one month as a Monday-first grid under a row of weekday names. Each day gets a progress
 * ring, and the chosen day gets an outlined circle. setDate computes the month layout that onDraw
 * and the touch handler read: year, month, the offset of the 1st, the row count and an anchor
 * date. onMeasure supplies the cell width and ring size. A maximum date, set to the creation time
 * by default, blocks later months and taps on later days. The listener hears about selections,
 * month changes and refused moves.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.mltcode.paycertificationapi.ColorResolver;
import com.android.mltcode.paycertificationapi.DisplayUtils;
import com.telnevio.smartv3.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProgressCalendarView extends View {
    public int accentColor;
    public Context context;
    public int cellWidth;
    public Paint textPaint = new Paint();
    public int rowHeight;
    public int weekdayBaseline;
    public int viewWidth;
    public Rect textBounds = new Rect();
    /**
     * currentYear and currentMonth (0-based) are the shown month, set by setDate; selectedDay
     * holds the day of the maximum date, written by setMaxDate.
     */
    public int currentYear, currentMonth, selectedDay;
    /**
     * Empty cells before the 1st in a Monday-first week: 0 when the month starts on Monday, up to
     * 6 for Sunday.
     */
    public int firstWeekdayOffset;
    public Calendar displayCalendar = Calendar.getInstance();
    public Calendar firstDayCalendar = Calendar.getInstance();
    public Calendar cellCalendar = Calendar.getInstance();
    public Calendar maxCalendar = Calendar.getInstance();
    public int maxYear = -1, maxMonth = -1;
    public String[] weekdayNames;
    public int weekCount;
    public int gridHeight;
    public CalendarListener listener;
    public Date selectedDate;
    public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

    /**
     * Keys must be local-midnight timestamps, as made by truncateToDay, or onDraw will not find
     * them.
     */
    public Map<Long, ProgressEntry> progressMap = new HashMap<>();
    public int maxProgress = 100; // 默认最大进度为100

    public Paint ringPaint = new Paint();
    public Paint progressPaint = new Paint();
    public RectF ringBounds = new RectF();
    public float ringRadius;
    public float strokeWidth = 4f;


    public static class ProgressEntry {
        public int progress;
        public int color;

        public ProgressEntry(int progress, int color) {
            this.progress = progress;
            this.color = color;
        }
    }

    public ProgressCalendarView(Context context) {
        this(context, null);
    }

    public ProgressCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 当日期改变时会调用此方法，因此可通过{@link CalendarListener#onMonthChange(Calendar, int, int, int)}监听日期改变操作
     *
     * @param cal
     */
    public void setDate(Calendar cal) {
        setDate(cal.getTime());
    }

    /**
     * 当日期改变时会调用此方法，因此可通过{@link CalendarListener#onMonthChange(Calendar, int, int, int)}监听日期改变操作
     *
     * @param data 若{@code data > maxDate}，则该属性设置无效；且不会回调{@link CalendarListener#onMonthChange(Calendar, int, int, int)}方法.
     */
    public void setDate(Date data) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        // Only year and month are compared, so any day inside the maximum month passes here. A
        // refused date leaves all state unchanged and sends the no_more prompt instead.
        if (this.maxYear != -1 && this.maxMonth != -1) {
            int cYear = calendar.get(Calendar.YEAR);
            int cMonth = calendar.get(Calendar.MONTH);
            if (cYear > maxYear) {
                if (null != listener) {
                    listener.onInteractivePrompts(context.getString(R.string.no_more));
                }
                return;
            }
            if (cYear == maxYear && cMonth > maxMonth) {
                if (null != listener) {
                    listener.onInteractivePrompts(context.getString(R.string.no_more));
                }
                return;
            }
        }
        this.selectedDate = data;
        displayCalendar.setTime(data);

        currentYear = displayCalendar.get(Calendar.YEAR);
        currentMonth = displayCalendar.get(Calendar.MONTH);

        firstDayCalendar.setTime(data);
        // Moves back to the 1st by subtracting day-1; from the 17th it subtracts 16.
        firstDayCalendar.add(Calendar.DATE, -firstDayCalendar.get(Calendar.DATE) + 1);
        int dayOfWeek = firstDayCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives 0 and Sunday gives -1,
        // which is corrected to 6 below.
        firstWeekdayOffset = dayOfWeek - Calendar.MONDAY;
        if (firstWeekdayOffset < 0) {
            firstWeekdayOffset += 7;
        }
        firstDayCalendar.add(Calendar.MONTH, 1);//下个月的1号
        firstDayCalendar.add(Calendar.DATE, -1);//当前月的最后一天
        // Cells from the grid start through the last day, divided by 7. For a 31-day month
        // starting on a Wednesday: (2+31)/7 ≈ 4.71, which rounds up to 5 rows, so weekCount is 6.
        // The extra row is the one onDraw and the touch check include beyond the month.
        float rowNum = (1.0f * (firstWeekdayOffset + firstDayCalendar.get(Calendar.DATE))) / 7;
        weekCount = ((int) Math.ceil(rowNum)) + 1;
        gridHeight = rowHeight * weekCount;
        // Moves from the last day to the Sunday that closes its week: a Friday (6) moves 7+1-6 = 2
        // days, and a Sunday (1) stays put. onDraw counts the grid back from this day.
        int lastWeekday = firstDayCalendar.get(Calendar.DAY_OF_WEEK);
        if (lastWeekday >= Calendar.MONDAY) {
            firstDayCalendar.add(Calendar.DATE, 7 + 1 - lastWeekday);
        } else {
            firstDayCalendar.add(Calendar.DATE, 0);
        }
        if (null != listener) {
            Calendar displayCopy = Calendar.getInstance();
            displayCopy.setTime(displayCalendar.getTime());
            // The comparison ignores the time of day, so the month callback fires only while the
            // displayed day is not after the day of maxCalendar.
            if (truncateToDay(displayCopy.getTimeInMillis()) <= truncateToDay(maxCalendar.getTimeInMillis())) {
                listener.onMonthChange(displayCopy,
                        displayCopy.get(Calendar.YEAR), displayCopy.get(Calendar.MONTH),
                        displayCopy.get(Calendar.DAY_OF_MONTH));
            }
        }
        invalidate();
    }

    /**
     * 返回当前日历显示的日期
     *
     * @return {@link Date}.
     */

    public Date getDate() {
        return this.selectedDate;
    }

    /**
     * The first rowHeight band is the weekday header, hence the minus one. With rowHeight 60 and
     * cellWidth 100, a tap at (350, 150) lands in row 1, column 3, which is index 10. Taps in the
     * header give negative indexes.
     */
    public final int cellIndexAt(float x, float y) {
        int row = ((int) (y / rowHeight)) - 1;
        //第一行为星期标题
        int column = (int) (x / cellWidth);
        return row * 7 + column;
    }

    public ProgressCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        weekdayNames = context.getResources().getStringArray(R.array.weekdays_s);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(DisplayUtils.spToPx(context, 14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the first character is measured. Its height sets the row height to three glyph
        // heights, and it centers the header text vertically in the first band.
        textPaint.getTextBounds("日日日",0,1,textBounds);
        textPaint.setStrokeWidth(DisplayUtils.dpToPx(this.context, 1));
        rowHeight = (int) (3.0 * textBounds.height());
        weekdayBaseline = rowHeight / 2 + textBounds.height() / 2;
        accentColor = ColorResolver.getColor(context, R.color.colorAccent);
        // Until setMax or setMaxDate is called again, the limit is the day the view was created.
        setMax(Calendar.getInstance());

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ColorResolver.getColor(this.context, R.color.color_E8E8E8));

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        redraw();

    }

    /**
     * 设置进度数据
     * @param progressData 进度数据映射表
     */
    public void setProgressData(Map<Long,ProgressEntry> progressData) {
        this.progressMap.clear();
        this.progressMap.putAll(progressData);

        // 刷新视图
        invalidate();
    }

    /**
     * 获取指定日期的进度信息
     * @param date 日期时间戳
     * @return 进度条目，如果没有则返回null
     */
    public ProgressEntry getProgressEntry(long date) {
        return progressMap.get(date);
    }

    /**
     * 添加或更新进度条目
     * @param date 日期时间戳
     * @param progress 进度值
     * @param color 进度环颜色
     */
    public void setProgress(long date,int progress, int color) {
        progressMap.put(date, new ProgressEntry(progress, color));
        invalidate();
    }

    /**
     * @param year
     * @param month 从0开始
     * @param day
     */
    public void setMaxDate(int year, int month, int day) {
        this.maxYear = year;
        this.maxMonth = month;
        this.selectedDay = day;
        // set changes only year, month and day, so maxCalendar keeps the time of day it was
        // created with; the comparisons elsewhere truncate both sides to the day.
        maxCalendar.set(year, month, day);
    }

    /**
     * 清除所有进度数据
     */
    public void clearProgress() {
        progressMap.clear();
        invalidate();
    }

    /**
     * 删除指定日期的进度条目
     * @param date 日期时间戳
     */
    public void removeProgress(long date) {
        progressMap.remove(date);
        invalidate();
    }

    /**
     * 工具方法：将时间戳截断到当天的零点
     * @param timestamp 原始时间戳
     * @return 当天零点的时间戳
     */
    public final long truncateToDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX(), y = event.getY();
        if (MotionEvent.ACTION_UP == action) {
            int cellIndex = cellIndexAt(x, y);
            if (cellIndex >= 0 && cellIndex < weekCount * 7) {
                // Turns the cell index into a day of the shown month: with offset 2, index 10
                // gives day 9. Cells before the 1st give 0 or negatives, and cells after the month
                // give days past its end. The lenient Calendar rolls these into another month, and
                // the check below rejects them.
                int selectDay = 1 - firstWeekdayOffset + cellIndex;
                final Calendar selectCalendar = Calendar.getInstance();
                selectCalendar.set(currentYear, currentMonth, selectDay);
                if (selectCalendar.get(Calendar.YEAR) != currentYear
                        || selectCalendar.get(Calendar.MONTH) != currentMonth)
                    return true;

                // Compares local midnights, so the time of day is ignored.
                if (truncateToDay(selectCalendar.getTimeInMillis()) >
                        truncateToDay(maxCalendar.getTimeInMillis())) {
                    return true;
                }
                // Without a listener, taps change nothing. With one, the day is reported first and
                // then shown through setDate, which may also fire onMonthChange.
                if (null != listener) {
                    this.listener.onDateSelected(selectCalendar,
                            currentYear, currentMonth,
                            selectDay);
                    displayCalendar.set(Calendar.DAY_OF_MONTH, selectDay);

                    setDate(displayCalendar);
                }
            }
        }
        return true;
    }

    public void setOnDateSelectedListener(CalendarListener listener) {
        this.listener = listener;
    }

    /**
     * 按年月日设置日期，需注意【month都是从0开始】
     *
     * @param year
     * @param month 从0开始
     * @param day
     */
    public void setDateByFields(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        setDate(date.getTime());
    }

    /**
     * @param cal 将最大日期设置为该值
     */
    public void setMax(Calendar cal) {
        setMaxDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }


    public void nextMonth() {
        shiftMonth(1);
    }


    public void previousMonth() {
        shiftMonth(-1);
    }

    /**
     * Calendar.add clamps the day, so going from the 31st into a 30-day month lands on the 30th.
     * selectedDate must already be set; onAttachedToWindow sets it if nothing else has.
     */
    public final void shiftMonth(int months) {
        final Calendar shifted = Calendar.getInstance();
        shifted.setTime(this.selectedDate);
        shifted.add(Calendar.MONTH, months);
        setDate(shifted);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selectedDate == null) {
            setDate(Calendar.getInstance());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 7; i++) {
            String weekName = weekdayNames[i];
            canvas.drawText(weekName, cellWidth / 2 + cellWidth * i, weekdayBaseline, textPaint);
        }

        //从网格第一格的前一天开始逐日递增
        cellCalendar.setTime(firstDayCalendar.getTime());
        // Going back (weekCount-1)*7 days from the closing Sunday, then adding one day before each
        // cell, puts the Monday of the first week row in cell 0. The final row then falls wholly
        // after the month and is skipped.
        cellCalendar.add(Calendar.DATE, -(weekCount - 1) * 7);
        final Calendar now = Calendar.getInstance();
        for (int i = 0; i < weekCount * 7; i++) {
            cellCalendar.add(Calendar.DATE, 1);
            int dayOfMonth = cellCalendar.get(Calendar.DATE);
            int column = i % 7;
            int row = i / 7 + 1;
            float centerX = (float) ((column + 0.5) * cellWidth);
            // Vertical center of the row, where the circles go; the day number uses the text
            // baseline further down.
            float baseline = row * rowHeight + weekdayBaseline - textBounds.height() / 2;
            if (cellCalendar.get(Calendar.YEAR) != currentYear) continue;
            if (cellCalendar.get(Calendar.MONTH) != currentMonth) continue;

            if (cellCalendar.get(Calendar.YEAR) == displayCalendar.get(Calendar.YEAR)
                    && cellCalendar.get(Calendar.MONTH) == displayCalendar.get(Calendar.MONTH)
                    && cellCalendar.get(Calendar.DAY_OF_MONTH) == this.displayCalendar.get(Calendar.DAY_OF_MONTH)) {
                // The outline is drawn only when the chosen day is not after the maximum date. The
                // comparison is by fields, so the time of day does not matter.
                if (!(cellCalendar.get(Calendar.YEAR) > maxCalendar.get(Calendar.YEAR)
                        || (cellCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)
                        && cellCalendar.get(Calendar.MONTH) > maxCalendar.get(Calendar.MONTH))
                        || (cellCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)
                        && cellCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)
                        && cellCalendar.get(Calendar.DAY_OF_MONTH) > maxCalendar.get(Calendar.DAY_OF_MONTH)))) {
                    textPaint.setColor(accentColor);
                    textPaint.setStyle(Paint.Style.STROKE);//空心
                    canvas.drawCircle(centerX, baseline, textPaint.getTextSize(), textPaint);
                }
                textPaint.setStyle(Paint.Style.FILL);
            }

            //绘制进度环背景（灰色圆环）
            ringPaint.setColor(ColorResolver.getColor(context, R.color.color_E8E8E8));
            ringBounds.set(centerX - ringRadius, baseline - ringRadius,
                    centerX + ringRadius, baseline + ringRadius);
            canvas.drawArc(ringBounds, -90, 360, false, ringPaint);

            //检查该日期是否有进度数据
            long dateKey = truncateToDay(cellCalendar.getTimeInMillis());
            if (progressMap.containsKey(dateKey)) {
                //获取进度数据
                ProgressEntry entry = progressMap.get(dateKey);
                int progress = entry.progress;
                int color = entry.color;

                //计算进度百分比（0-1之间）
                float progressRatio = Math.min(1.0f, Math.max(0.0f, (float) progress / maxProgress));

                //绘制进度圆弧（仅当进度>0时）
                if (progressRatio > 0.0f) {
                    //设置进度环颜色
                    progressPaint.setColor(color);

                    //绘制从12点钟方向顺时针开始的圆弧
                    canvas.drawArc(ringBounds, -90, progressRatio * 360,
                            false, progressPaint);
                }
            }

            // Cells whose timestamp is before the current moment use text_color and the rest are
            // gray. cellCalendar carries the time of day of the date passed to setDate.
            if (now.getTime().getTime() > cellCalendar.getTime().getTime()) {
                textPaint.setColor(ColorResolver.getColor(context, R.color.text_color));
            } else textPaint.setColor(Color.GRAY);
            canvas.drawText(dayOfMonth + "", centerX, weekdayBaseline + row * rowHeight, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // Integer division, so up to six pixels of width stay unused on the right; the ring radius
        // below is 30% of the cell width.
        cellWidth = viewWidth / 7;
        //进度环半径
        ringRadius = cellWidth * 0.3f;
        //进度环宽度
        strokeWidth = DisplayUtils.dpToPx(context, 3);
        ringPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 重新绘制
     */
    public void redraw() {
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public interface CalendarListener {
        /**
         * 当选择某一天时回调
         * 当前选择的日期Calendar,包括年月日时分之和的信息
         *
         * @param cal
         * @param year
         * @param month 从0开始
         * @param day   [1~31]
         */
        void onDateSelected(Calendar cal, int year, int month, int day);

        /**
         * @param cal
         * @param year  当前显示月面的年
         * @param month 当前显示日面的月，从0开始[0~11]
         * @param day   日
         */
        void onMonthChange(Calendar cal, int year, int month, int day);

        /**
         * 当超出最大日期时的提示信息回调
         *
         * @param action
         */
        void onInteractivePrompts(String action);
    }
}
