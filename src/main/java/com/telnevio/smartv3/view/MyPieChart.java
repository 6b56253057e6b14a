/*
 * Draws a pie chart by hand as coloured wedges around a central disc. setData turns raw slice
 * values into fractions and sweep angles and replaces the slice list. onDraw uses the size
 * recorded in onSizeChanged to draw the wedges one after another, then covers the middle with a
 * background-coloured circle. Until setData receives data, the list holds one placeholder slice.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.mltcode.paycertificationapi.ColorResolver;
import kotlin.jvm.JvmOverloads;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.telnevio.smartv3.R;

import java.util.ArrayList;

/**
 * 自绘饼图
 */

@SourceDebugExtension("SMAP\nMyPieChart.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MyPieChart.kt\ncom/sma/smartv3/view/MyPieChart\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,101:1\n1863#2,2:102\n*S KotlinDebug\n*F\n+ 1 MyPieChart.kt\ncom/sma/smartv3/view/MyPieChart\n*L\n82#1:102,2\n*E\n")
public final class MyPieChart extends View {
    /**
     * Starts with one slice, and setData never leaves it empty, so the division by its size in
     * onDraw has a nonzero count.
     */
    @NotNull
    public final ArrayList<PieSlice> slices;
    /**
     * One Paint and one RectF are shared by every drawing step; each step resets the colour or
     * bounds before it draws.
     */
    @Nullable
    public Paint paint;
    @Nullable
    public RectF rect;
    /**
     * Set only by onSizeChanged; both stay 0 until the view has been given a size.
     */
    public int width;
    public int height;

    @JvmOverloads
    public MyPieChart(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public MyPieChart(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public MyPieChart(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.slices = new ArrayList<>();
        this.paint = new Paint();
        Paint paint = this.paint;
        if (paint != null) {
            paint.setColor(Color.WHITE);
        }

        paint = this.paint;
        if (paint != null) {
            paint.setStyle(Paint.Style.FILL);
        }

        paint = this.paint;
        if (paint != null) {
            paint.setTextSize(30.0F);
        }

        this.rect = new RectF();
        // Mask 12 sets bits 4 and 8, so this placeholder keeps value 1 and its colour but gets
        // angle 0 and sweeps nothing until setData runs.
        this.slices.add(new PieSlice(1L, this.getResources().getColor(R.color.hr_scope_color_4), 0.0F, 0.0F, 12, null));
    }

    /**
     * The caller's PieSlice objects are changed in place (value, percentage, angle) and the same
     * objects are stored, so later changes to them appear on the next draw.
     */
    public final void setData(@NotNull ArrayList<PieSlice> datas) {
        // An empty list only triggers a redraw and keeps the previous slices.
        if (datas.size() == 0) {
            this.invalidate();
        } else {
            float total = 0.0F;
            int i = 0;

            for (int size = datas.size(); i < size; ++i) {
                total += (float) datas.get(i).getValue();
            }

            // All values are zero: give every slice an equal share
            if (total == 0.0F) {
                // With n slices the total becomes n, so three zero-valued slices each get 1/3 and
                // 120 degrees.
                for (PieSlice slice : datas) {
                    slice.setValue(1L);
                    total += (float) slice.getValue();
                }
            }

            for (PieSlice slice : datas) {
                // Long divided by float gives a float share: values 30 and 10 give total 40,
                // shares 0.75 and 0.25, and angles 270 and 90.
                float p = slice.getValue() / total;
                slice.setPercentage(p);
                slice.setAngle(360 * p);
            }

            this.slices.clear();
            this.slices.addAll(datas);
            this.invalidate();
        }
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre, so every rectangle below is centred on (0, 0).
        canvas.translate((float) this.width / 2.0F, (float) this.height / 2.0F);
        int radius = Math.min(this.width, this.height) / 4;
        // d is the inset per slice: each later wedge's square shrinks by d on every side. A 400 by
        // 600 view gives radius 100, and with four slices d = 12.5, so slice 0 has half-size 200
        // and slice 3 has half-size 162.5.
        float d = (float) radius / (float) this.slices.size() / (float) 2;
        // add tracks where the next wedge starts. Wedge i starts at 360 - add and sweeps -angle,
        // which is counter-clockwise, and add then grows by that angle, so the next wedge starts
        // where this one ended. With angles 270 and 90 the first runs from 260 down to -10 and the
        // second from -10 down to -100, which is 260 again and closes the circle.
        float add = 100.0F;
        int i = 0;

        for (int size = this.slices.size(); i < size; ++i) {
            PieSlice slice = this.slices.get(i);
            Paint slicePaint = this.paint;
            if (slicePaint != null) {
                slicePaint.setColor(slice.getColor());
            }

            RectF sliceRect = this.rect;
            if (sliceRect != null) {
                sliceRect.set((float) (-radius) * 2.0F + (float) i * d,
                        (float) (-radius) * 2.0F + (float) i * d,
                        (float) radius * 2.0F - (float) i * d,
                        (float) radius * 2.0F - (float) i * d);
            }

            RectF arcRect = this.rect;
            Intrinsics.checkNotNull(arcRect);
            float p = -slice.getAngle();
            Paint arcPaint = this.paint;
            Intrinsics.checkNotNull(arcPaint);
            // useCenter true fills each slice as a wedge reaching the centre rather than drawing
            // only an arc.
            canvas.drawArc(arcRect, 360.0F - add, p, true, arcPaint);
            add += slice.getAngle();
        }

        Paint bgPaint = this.paint;
        if (bgPaint != null) {
            bgPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.view_page_secondary_bg));
        }

        // The disc has radius + 15 and is drawn after the wedges in the page background colour, so
        // only an outer band of each wedge stays visible; at radius 100 the disc reaches 115 while
        // slice 0 reaches 200.
        float p = 15.0F;
        RectF bgRect = this.rect;
        if (bgRect != null) {
            bgRect.set(-((float) radius) + -p,
                     -((float) radius) + -p,
                      (float) radius - -p,
                      (float) radius - -p);
        }

        RectF centerRect = this.rect;
        Intrinsics.checkNotNull(centerRect);
        Paint centerPaint = this.paint;
        Intrinsics.checkNotNull(centerPaint);
        canvas.drawArc(centerRect, 0.0F, 360.0F, true, centerPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    /**
     * Value holder for one wedge, with data-class style accessors, copy, equals and hashCode
     * covering all four fields.
     */
    public static final class PieSlice {
        /**
         * value is the raw weight; percentage (a fraction from 0 to 1) and angle (in degrees) are
         * derived from it by setData.
         */
        public long value;
        public int color;
        public float percentage;
        public float angle;

        public PieSlice(long value, int color, float percentage, float angle) {
            this.value = value;
            this.color = color;
            this.percentage = percentage;
            this.angle = angle;
        }

        /**
         * Bit 2 of mask defaults color to Color.GREEN, bit 4 sets percentage to 0 and bit 8 sets
         * angle to 0; value is always taken as given.
         */
        public PieSlice(long value, int color, float percentage, float angle, int mask, DefaultConstructorMarker marker) {
            this(value, (mask & 2) != 0 ? Color.GREEN : color, (mask & 4) != 0 ? 0.0F : percentage,
                    (mask & 8) != 0 ? 0.0F : angle);
        }

        public final void setValue(long value) {
            this.value = value;
        }

        public final long getValue() {
            return this.value;
        }

        public final int getColor() {
            return this.color;
        }

        public final void setColor(int color) {
            this.color = color;
        }

        public final float getPercentage() {
            return this.percentage;
        }

        public final void setPercentage(float percentage) {
            this.percentage = percentage;
        }

        public final void setAngle(float angle) {
            this.angle = angle;
        }

        public final float getAngle() {
            return this.angle;
        }

        public final long component1() {
            return this.value;
        }

        public final int component2() {
            return this.color;
        }

        public final float component3() {
            return this.percentage;
        }

        public final float component4() {
            return this.angle;
        }

        @NotNull
        public final PieSlice copy(long value, int color, float percentage, float angle) {
            return new PieSlice(value, color, percentage, angle);
        }

        /**
         * Each set bit of mask (1 value, 2 color, 4 percentage, 8 angle) keeps that field from
         * slice in place of the passed argument.
         */
        public static PieSlice copy(PieSlice slice, long value, int color, float percentage, float angle, int mask, Object marker) {
            if ((mask & 1) != 0) {
                value = slice.value;
            }

            if ((mask & 2) != 0) {
                color = slice.color;
            }

            if ((mask & 4) != 0) {
                percentage = slice.percentage;
            }

            if ((mask & 8) != 0) {
                angle = slice.angle;
            }

            return slice.copy(value, color, percentage, angle);
        }

        @Override
        @NotNull
        public String toString() {
            return "PieChartViewData(value=" + this.value + ", color=" + this.color + ", percentage=" + this.percentage + ", angle=" + this.angle + ")";
        }

        @Override
        public int hashCode() {
            // Combines the four field hashes with multiplier 31 in field order, matching the
            // fields that equals compares.
            return (((Long.hashCode(this.value) * 31 + Integer.hashCode(this.color)) * 31 + Float.hashCode(this.percentage)) * 31) + Float.hashCode(this.angle);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof PieSlice == false) {
                return false;
            } else {
                PieSlice that = (PieSlice) other;
                if (this.value != that.value) {
                    return false;
                } else if (this.color != that.color) {
                    return false;
                } else if (Float.compare(this.percentage, that.percentage) != 0) {
                    return false;
                } else {
                    // Float.compare, used here and for percentage, treats NaN as equal to NaN and
                    // 0.0 as different from -0.0, unlike ==.
                    return Float.compare(this.angle, that.angle) == 0;
                }
            }
        }
    }
}
