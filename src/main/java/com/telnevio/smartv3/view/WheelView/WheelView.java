/*
 * Holds the wheel position as one pixel offset, offsetY, and gets the selected row by rounding it
 * to a multiple of itemHeight. Drags from the GestureDetector add to offsetY directly. A fling
 * runs the OverScroller, and computeScroll feeds its movement through the same scrollBy on each
 * frame. When a touch ends with no fling, or a fling finishes, settle snaps to the nearest row and
 * posts WheelViewSelectionRunnable. onDraw paints only the rows near the middle and fades them
 * with distance.
 */
package com.telnevio.smartv3.view.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.android.mltcode.paycertificationapi.ItemSelectionListener;
import com.android.mltcode.paycertificationapi.WheelViewSelectionRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The middle row is the selection; dragging or flinging turns the
 * wheel and it settles on a row, then the listener gets that row's index. By default the items
 * loop (the last is followed by the first again); setNotLoop stops at the ends.
 */
public class WheelView extends View {
    public ItemSelectionListener onItemSelectedListener;

    private final List<String> items = new ArrayList<>();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private boolean loop = true;
    private int visibleCount = 7;
    private float textSizePx;
    private float itemHeight;
    // scroll offset in pixels from row 0 being in the middle
    private float offsetY;
    private int selectedItem;
    private int lastFlingY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(16f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so the finger takes over at the current offset; returning
                // true claims the gesture so its later events arrive.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old y minus the new y, so a drag upward grows offsetY and
                // brings later rows to the middle.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingY = 0;
                // The fling runs on an unbounded axis from 0, with the velocity negated to match
                // the drag's sign; computeScroll uses only the change since lastFlingY.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /** Replaces the items; the selection stays on the same index where the new list has it. */
    public final void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Clamps the old index into the new list: index 9 with 5 items becomes 4.
        setInitPosition(Math.min(selectedItem, Math.max(0, items.size() - 1)));
        requestLayout();
    }

    public final List<String> getItems() {
        return items;
    }

    public final void setListener(ItemSelectionListener listener) {
        onItemSelectedListener = listener;
    }

    /** Selects the row at position without telling the listener; set before the items, it applies when they come. */
    public final void setInitPosition(int position) {
        if (items.isEmpty()) {
            selectedItem = position;
        } else {
            // Looping wraps: in a 5-item list, -1 becomes 4 and 7 becomes 2. Without looping the
            // index is clamped to 0..4.
            selectedItem = loop ? Math.floorMod(position, items.size()) : Math.max(0, Math.min(position, items.size() - 1));
        }
        offsetY = selectedItem * itemHeight;
        invalidate();
    }

    /** The index of the row in the middle. */
    public final int getSelectedItem() {
        return selectedItem;
    }

    public final void setNotLoop() {
        loop = false;
        setInitPosition(selectedItem);
    }

    public final boolean isLoop() {
        return loop;
    }

    /** How many rows show at once; made odd so one row sits in the middle. */
    public final void setVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public final int getVisibleCount() {
        return visibleCount;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0f) {
            // scaledDensity turns sp into pixels: 16 sp at 3.0 gives 48 px centre text, 40.8 px
            // side text and 96 px rows.
            textSizePx = size * getResources().getDisplayMetrics().scaledDensity;
            centerPaint.setTextSize(textSizePx);
            outerPaint.setTextSize(textSizePx * 0.85f);
            itemHeight = textSizePx * 2f;
            offsetY = selectedItem * itemHeight;
            requestLayout();
        }
    }

    private void scrollBy(float dy) {
        if (items.isEmpty()) return;
        offsetY += dy;
        if (!loop) {
            // Without looping, the offset stays between the first row and the last: 5 rows of 96
            // px allow 0 to 384.
            offsetY = Math.max(0f, Math.min(offsetY, (items.size() - 1) * itemHeight));
        }
        invalidate();
    }

    /** Moves to the nearest row and reports it. */
    private void settle() {
        if (items.isEmpty()) return;
        // Offset 250 with 96 px rows is 2.6, so row 3. With looping, a row past either end is
        // wrapped by setInitPosition, which also pulls offsetY back within one lap.
        int row = Math.round(offsetY / itemHeight);
        setInitPosition(row);
        if (onItemSelectedListener != null) {
            // Posted to the main looper, so it runs after the current event or frame has finished.
            handler.post(new WheelViewSelectionRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onFling has already run inside the detector for this ACTION_UP, so after a fling the
        // scroller is still running and computeScroll settles instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastFlingY);
            lastFlingY = y;
            // Without looping, a fling ends at the first or last row instead of pressing against
            // the clamp for the rest of its run.
            if (!loop && (offsetY <= 0f || offsetY >= (items.size() - 1) * itemHeight)) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (String s : items) {
            widest = Math.max(widest, centerPaint.measureText(s));
        }
        int w = resolveSize((int) (widest + textSizePx * 2f) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Height fits visibleCount rows plus padding: 7 rows of 96 px give 672 px, which
        // resolveSize may replace according to the parent's spec.
        int h = resolveSize((int) (itemHeight * visibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        // One extra row on each side covers rows that are partly visible: offset 250, 96 px rows
        // and 7 visible give rows -2 through 7.
        int first = (int) Math.floor(offsetY / itemHeight) - visibleCount / 2 - 1;
        int last = first + visibleCount + 2;
        for (int row = first; row <= last; row++) {
            if (!loop && (row < 0 || row >= items.size())) continue;
            String text = items.get(Math.floorMod(row, items.size()));
            float y = centerY + row * itemHeight - offsetY;
            // Distance is 0 in the middle and 1 at 3.5 rows away when 7 are visible. Rows farther
            // out are skipped, and alpha falls to 76 at the edge.
            float distance = Math.abs(y - centerY) / (itemHeight * (visibleCount / 2f + 0.5f));
            if (distance > 1f) continue;
            Paint p = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : outerPaint;
            p.setAlpha((int) (255 * (1f - 0.7f * distance)));
            // Subtracting the mean of descent and ascent centres the glyphs on y instead of
            // putting the baseline there.
            canvas.drawText(text, centerX, y - (p.descent() + p.ascent()) / 2f, p);
        }
        centerPaint.setAlpha(255);
        outerPaint.setAlpha(255);
        outerPaint.setColor(Color.rgb(0xAF, 0xAF, 0xAF));
    }
}
