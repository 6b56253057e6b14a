/*
 * Draws two ring gauges side by side, the left for an aerobic value and the right for an anaerobic
 * value. Each gauge is a filled disc, a full-circle track and a progress arc, with the formatted
 * value and a resource label drawn at the ring's horizontal centre. The three-argument constructor
 * reads colours from styled attributes and configures the paints. onSizeChanged derives both ring
 * rectangles from the view width and onDraw reads them, so nothing is placed until the first size
 * change. setAerobicEffect and setAnaerobicEffect store a value and maximum, refresh the matching
 * text and request a redraw.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.blankj.utilcode.util.SizeUtils;
import com.telnevio.smartv3.R;

import java.util.Arrays;

import skin.support.widget.SkinCompatView;

public final class SportGoalProgressBar extends SkinCompatView {
    /**
     * Recomputed on each onDraw as the left ring's sweep angle; the initial 50 is replaced on the
     * first draw.
     */
    public float aerobicSweep = 50.0f;
    public boolean antiAlias = true;
    /**
     * Added to the text baselines in onDraw; it starts at 0 and changes only through
     * setCenterPoint.
     */
    public float centerPoint;
    public int fillColorA = Color.parseColor("#FFF3EE");
    public int fillColorB = Color.parseColor("#EAF3F8");
    public int fillColorC = Color.parseColor("#FBE8EB");

    @Nullable2
    public Bitmap glowBitmap;
    public int quaternaryColor;
    public float rectWidth;
    /**
     * Gap between each ring and the vertical centre line, and part of the margin subtracted when
     * sizing the rings in onSizeChanged.
     */
    public float ringSpacing = dpToPx(15);
    public int senaryColor;
    /**
     * Ring thickness, also used twice over as the top offset of both rings.
     */
    public float strokeWidth = dpToPx(12);
    public int tertiaryColor;

    @Nullable2
    public Bitmap trackBitmap;
    public int viewHeight;
    public int viewWidth;
    public final float initialMax = 100.0f;
    public float initialValue = 1.0f;

    @NotNull
    public final Paint trackPaintA = new Paint();

    @NotNull
    public final Paint trackPaintB = new Paint();

    @NotNull
    public final Paint auxPaint = new Paint();

    @NotNull
    public final Paint aerobicProgressPaint = new Paint();

    @NotNull
    public final Paint aerobicTrackPaint = new Paint();
    /**
     * With the defaults of 1 out of 100 the left arc sweeps 3.6 degrees until setAerobicEffect is
     * called.
     */
    public float aerobicMax = 100.0f;
    public float aerobicValue = 1.0f;

    @NotNull
    public final Paint anaerobicProgressPaint = new Paint();

    @NotNull
    public final Paint anaerobicTrackPaint = new Paint();
    public float anaerobicMax = 100.0f;
    public float anaerobicValue = 1.0f;

    @NotNull
    public final Paint valuePaint = new Paint();

    @NotNull
    public final Paint fillPaintA = new Paint();

    @NotNull
    public final Paint fillPaintB = new Paint();

    @NotNull
    public final Paint fillPaintC = new Paint();

    @NotNull
    public final Paint labelPaint = new Paint();

    @NotNull
    public final RectF outerRectA = new RectF();

    @NotNull
    public final RectF aerobicRect = new RectF();

    @NotNull
    public final RectF anaerobicRect = new RectF();

    @NotNull
    public final RectF innerRectA = new RectF();

    @NotNull
    public final RectF trackRectA = new RectF();

    @NotNull
    public final RectF trackRectB = new RectF();

    /**
     * Text for the left ring; setAerobicEffect overwrites it with the one-decimal aerobic value.
     */
    @NotNull
    public String distanceText = "0.0";

    /**
     * Text for the right ring; setAnaerobicEffect overwrites it with the one-decimal anaerobic
     * value.
     */
    @NotNull
    public String kcalText = "0.0";
    public int primaryColor;
    public int secondaryColor;
    public int quinaryColor;

    /**
     * Field initialisers use this, so those dimensions depend on the display density at
     * construction time.
     */
    private final float dpToPx(int i) {
        return SizeUtils.dp2px(i);
    }

    private final void readStyledAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are read by position in the GoalProgressBar styleable; unset colours fall
        // back to 0 and the anti-alias flag to true.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.GoalProgressBar);
        this.antiAlias = obtainStyledAttributes.getBoolean(0, true);
        this.primaryColor = obtainStyledAttributes.getColor(10, 0);
        this.secondaryColor = obtainStyledAttributes.getColor(9, 0);
        this.tertiaryColor = obtainStyledAttributes.getColor(2, 0);
        this.quaternaryColor = obtainStyledAttributes.getColor(1, 0);
        this.quinaryColor = obtainStyledAttributes.getColor(5, 0);
        this.senaryColor = obtainStyledAttributes.getColor(4, 0);
        obtainStyledAttributes.recycle();
    }

    public final void setAerobicEffect(float f, float f2) {
        this.aerobicValue = f;
        // Uses the default locale, so 3.26f becomes "3.3", or "3,3" in locales with a decimal
        // comma.
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        this.distanceText = format;
        this.aerobicMax = f2;
        // Only marks the view dirty; the sweep angle itself is computed in onDraw from
        // aerobicValue and aerobicMax.
        invalidate();
    }

    @Override // skin.support.widget.SkinCompatView
    public void applySkin() {
        super.applySkin();
        invalidate();
    }

    public final float getCenterPoint() {
        return this.centerPoint;
    }

    @NotNull
    public final String getMDistance() {
        return this.distanceText;
    }

    @NotNull
    public final String getMKcal() {
        return this.kcalText;
    }

    public final float getRectWidth() {
        return this.rectWidth;
    }

    public final int getViewHeight() {
        return this.viewHeight;
    }

    public final int getViewWidth() {
        return this.viewWidth;
    }

    @Override // android.view.View
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // A FILL paint turns the full 360-degree arc on this rectangle into a solid disc behind
        // the ring.
        canvas.drawArc(this.trackRectA, 0.0f, 360.0f, false, this.fillPaintB);
        // Start angle 90 is the bottom of the ring, since Android measures angles clockwise from
        // the positive x axis.
        canvas.drawArc(this.aerobicRect, 90.0f, 360.0f, false, this.aerobicTrackPaint);
        // Sweep is the value's share of the maximum in degrees, e.g. 25 of 100 gives 90, a quarter
        // ring clockwise from the bottom; 360 or more is drawn as a full circle.
        float f = (this.aerobicValue / this.aerobicMax) * 360.0f;
        this.aerobicSweep = f;
        canvas.drawArc(this.aerobicRect, 90.0f, f, false, this.aerobicProgressPaint);
        canvas.drawArc(this.trackRectB, 0.0f, 360.0f, false, this.fillPaintC);
        canvas.drawArc(this.anaerobicRect, 90.0f, 360.0f, false, this.anaerobicTrackPaint);
        float f2 = (this.anaerobicValue / this.anaerobicMax) * 360.0f;
        canvas.drawArc(this.anaerobicRect, 90.0f, f2, false, this.anaerobicProgressPaint);
        // Texts are centred below the left (aerobic) and right (anaerobic) rings.
        float width = ((this.viewWidth / 2) - this.ringSpacing) - (this.aerobicRect.width() / 2);
        // With strokeWidth 36, a 414 px ring and 10 dp = 30 px, the baseline is 36 + 0 + 207 + 30
        // = 273, close to the ring's centre at 72 + 207 = 279.
        float height = this.strokeWidth + this.centerPoint + (this.aerobicRect.height() / 2) + dpToPx(10);
        // Half the measured text width is subtracted so the string is centred on x rather than
        // starting there.
        canvas.drawText(this.distanceText, width - (this.valuePaint.measureText(this.distanceText) / 2), height, this.valuePaint);
        String string = getContext().getString(R.string.aerobic_training_effect);
        canvas.drawText(string, width - (this.labelPaint.measureText(string) / 2), height + dpToPx(30), this.labelPaint);
        float width2 = this.viewWidth / 2;
        // Mirrors the left centre using the aerobic width, which equals the anaerobic width
        // because both rectangles come from rectWidth, e.g. 540 + 45 + 207 = 792.
        float width3 = width2 + this.ringSpacing + (this.aerobicRect.width() / 2);
        float height2 = this.strokeWidth + this.centerPoint + (this.anaerobicRect.height() / 2) + dpToPx(10);
        canvas.drawText(this.kcalText, width3 - (this.valuePaint.measureText(this.kcalText) / 2), height2, this.valuePaint);
        String string2 = getContext().getString(R.string.effect_of_anaerobic_training);
        canvas.drawText(string2, width3 - (this.labelPaint.measureText(string2) / 2), height2 + dpToPx(30), this.labelPaint);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Takes the size from each spec whatever its mode, so wrap_content fills the space the
        // parent offers.
        setMeasuredDimension(View.MeasureSpec.getSize(i), View.MeasureSpec.getSize(i2));
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.viewWidth = i;
        this.viewHeight = i2;
        this.aerobicProgressPaint.setStrokeWidth(this.strokeWidth);
        this.aerobicTrackPaint.setStrokeWidth(this.strokeWidth);
        this.anaerobicProgressPaint.setStrokeWidth(this.strokeWidth);
        this.anaerobicTrackPaint.setStrokeWidth(this.strokeWidth);
        int i5 = this.viewWidth;
        float f = 2;
        // Each ring's side is half the width less twice ringSpacing and one strokeWidth; for 1080
        // px, 45 and 36 that is 540 - 126 = 414.
        float f2 = (i5 / 2.0f) - ((this.ringSpacing * f) + this.strokeWidth);
        this.rectWidth = f2;
        // The left square ends ringSpacing left of the centre line and starts two stroke widths
        // from the top, e.g. 81..495 by 72..486; i5 / 2 is integer division, so an odd width drops
        // half a pixel.
        this.aerobicRect.set(((i5 / 2) - this.ringSpacing) - f2, this.strokeWidth * f, (i5 / 2) - this.ringSpacing, f2 + (this.strokeWidth * f));
        // Mirror image to the right of the centre line, e.g. 585..999 by 72..486.
        this.anaerobicRect.set((this.viewWidth / 2) + this.ringSpacing, this.strokeWidth * f, (this.viewWidth / 2) + this.ringSpacing + this.rectWidth, this.rectWidth + (this.strokeWidth * f));
        // The filled discs reuse the ring rectangles, so their edges lie on the centre lines of
        // the ring strokes.
        this.trackRectA.set(this.aerobicRect);
        this.trackRectB.set(this.anaerobicRect);
        // The invalidate inside applySkin redraws with the new geometry.
        applySkin();
    }

    public final void setAnaerobicEffect(float f, float f2) {
        this.anaerobicValue = f;
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        this.kcalText = format;
        this.anaerobicMax = f2;
        invalidate();
    }

    /**
     * No redraw is requested; the new offset shows on the next draw.
     */
    public final void setCenterPoint(float f) {
        this.centerPoint = f;
    }

    public final void setMDistance(@NotNull String str) {
        this.distanceText = str;
    }

    public final void setMKcal(@NotNull String str) {
        this.kcalText = str;
    }

    /**
     * onDraw takes ring sizes from the rectangles, and the next onSizeChanged replaces this value.
     */
    public final void setRectWidth(float f) {
        this.rectWidth = f;
    }

    public final void setViewHeight(int i) {
        this.viewHeight = i;
    }

    /**
     * onDraw uses this for the text positions, and the next onSizeChanged sets it back to the real
     * width.
     */
    public final void setViewWidth(int i) {
        this.viewWidth = i;
    }

    @JvmOverloads
    public SportGoalProgressBar(@NotNull Context context) {
        // Mask 6 is 2|4: both the attribute set and the default style take their defaults, null
        // and 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public SportGoalProgressBar(@NotNull Context context, @Nullable2 AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public SportGoalProgressBar(@NotNull Context context, @Nullable2 AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Attributes are read before the paints are set up, because the paints copy the colours
        // and the anti-alias flag.
        readStyledAttributes(context, attributeSet);
        this.trackPaintA.setAntiAlias(this.antiAlias);
        this.trackPaintA.setStyle(Paint.Style.STROKE);
        this.trackPaintA.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaintA.setStrokeWidth(this.strokeWidth);
        this.trackPaintA.setColor(this.primaryColor);
        this.trackPaintB.setAntiAlias(this.antiAlias);
        this.trackPaintB.setStyle(Paint.Style.STROKE);
        this.trackPaintB.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaintB.setStrokeWidth(this.strokeWidth);
        this.trackPaintB.setColor(this.secondaryColor);
        this.aerobicProgressPaint.setAntiAlias(this.antiAlias);
        this.aerobicProgressPaint.setStyle(Paint.Style.STROKE);
        this.aerobicProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.aerobicProgressPaint.setStrokeWidth(this.strokeWidth);
        this.aerobicProgressPaint.setColor(this.tertiaryColor);
        this.aerobicTrackPaint.setAntiAlias(this.antiAlias);
        this.aerobicTrackPaint.setStyle(Paint.Style.STROKE);
        this.aerobicTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.aerobicTrackPaint.setStrokeWidth(this.strokeWidth);
        this.aerobicTrackPaint.setColor(this.quaternaryColor);
        this.anaerobicProgressPaint.setAntiAlias(this.antiAlias);
        this.anaerobicProgressPaint.setStyle(Paint.Style.STROKE);
        this.anaerobicProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.anaerobicProgressPaint.setStrokeWidth(this.strokeWidth);
        this.anaerobicProgressPaint.setColor(this.quinaryColor);
        this.anaerobicTrackPaint.setAntiAlias(this.antiAlias);
        this.anaerobicTrackPaint.setStyle(Paint.Style.STROKE);
        this.anaerobicTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.anaerobicTrackPaint.setStrokeWidth(this.strokeWidth);
        this.anaerobicTrackPaint.setColor(this.senaryColor);
        // The fill paints take the fixed colours from the field initialisers, not from attributes.
        this.fillPaintA.setAntiAlias(this.antiAlias);
        this.fillPaintA.setStyle(Paint.Style.FILL);
        this.fillPaintA.setColor(this.fillColorA);
        this.fillPaintB.setAntiAlias(this.antiAlias);
        this.fillPaintB.setStyle(Paint.Style.FILL);
        this.fillPaintB.setStrokeWidth(this.strokeWidth);
        this.fillPaintB.setColor(this.fillColorB);
        this.fillPaintC.setAntiAlias(this.antiAlias);
        this.fillPaintC.setStyle(Paint.Style.FILL);
        this.fillPaintC.setStrokeWidth(this.strokeWidth);
        this.fillPaintC.setColor(this.fillColorC);
        this.valuePaint.setAntiAlias(this.antiAlias);
        this.valuePaint.setColor(-16777216);
        // Text sizes go through dp2px, so they follow display density but not the user's font
        // scale.
        this.valuePaint.setTextSize(SizeUtils.dp2px(32.0f));
        this.labelPaint.setAntiAlias(this.antiAlias);
        this.labelPaint.setColor(-16777216);
        this.labelPaint.setTextSize(SizeUtils.dp2px(14.0f));
        applySkin();
    }

    // Default-argument bridge: bits in i2 mark which arguments take their defaults.
    public SportGoalProgressBar(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
