/*
 * Draws a row of dots centered in the view. While animating, it lights one more dot white every
 * 600 ms and then turns them all gray again, in a loop that tickRunnable drives by reposting
 * itself on the view.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagerIndicator extends View {
    public static final long TICK_DELAY = 600;
    public int dotCount = 5;
    public int viewHeight;
    public Paint paint;
    public int dotGap = 40, dotRadius = 8;
    public int viewWidth;
    public int activeIndex = -1;
    /**
     * activeIndex runs -1, 0, ..., dotCount-1 and back to -1, so five dots give six frames per
     * cycle; -1 means no dot is lit.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            activeIndex++;
            if (activeIndex == dotCount) {
                activeIndex = -1;
            }
            invalidate();
            postDelayed(this, TICK_DELAY);
        }
    };

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //抖动
        paint.setDither(true);
        paint.setStrokeWidth(4);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // cx is the left edge of the row: half the width minus half of n*2r + (n-1)*gap. For width
        // 400, five dots, radius 8 and gap 40 that is 200-120 = 80, giving centers at 88, 144,
        // 200, 256 and 312.
        int cx = (int) (viewWidth / 2 - ((dotRadius * dotCount) + (dotGap * (dotCount - 1.0f) / 2)));
        for (int i = 0; i < dotCount; i++) {
            if (activeIndex != -1 && i <= activeIndex) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.GRAY);
            }
            int startX= cx+dotRadius;
            canvas.drawCircle( startX+ (dotGap+dotRadius*2)*i, viewHeight / 2, dotRadius, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Both branches reset to no lit dots; removing any pending tick before posting keeps only one
     * loop running.
     */
    public void setAnimating(boolean animate) {
        activeIndex = -1;
        invalidate();
        if (animate) {
            removeCallbacks(tickRunnable);
            postDelayed(tickRunnable, TICK_DELAY);
        } else {
            removeCallbacks(tickRunnable);
        }
    }
}
