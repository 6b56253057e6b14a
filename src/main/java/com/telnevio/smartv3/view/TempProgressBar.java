/*
 * Draws a horizontal temperature scale: a thin bar in three coloured segments, two boundary values
 * printed above it and a round marker at the current reading. The constructor picks four scale
 * values from TemperatureRangeConfig, and onMeasure turns them into x positions across the
 * measured width. setTemperature converts and clamps a reading into a 0..1 fraction and rebuilds
 * the two label strings. onDraw combines these, so labels appear only after setTemperature and the
 * bar has height only after onMeasure.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmOverloads;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.SkinPaintUtils;
import com.android.mltcode.paycertificationapi.TemperatureRangeConfig;
import com.android.mltcode.paycertificationapi.TemperatureUtils;
import com.android.mltcode.paycertificationapi.TypefaceHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.MyTypeface;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatView;

public final class TempProgressBar extends SkinCompatView {

    /**
     * Four ascending values: indices 0 and 3 are the scale ends, and 1 and 2 are the segment
     * boundaries, also printed as labels.
     */
    @NotNull
    public final Float[] markerValues;
    public int barWidth;
    public float labelGap = dpToPx(6);
    public int lowColor;
    public int markerColor;
    public float maxX;
    /**
     * Marker position as a share of the bar, kept between 0 and 1 by the clamp in setTemperature.
     */
    public float progressFraction;
    /**
     * A resource id, resolved into a colour by SkinPaintUtils in applySkin.
     */
    public int textColorRes;
    public int highColor;
    public int midColor;
    public boolean antiAlias = true;

    @NotNull
    public final Paint barPaint = new Paint();

    @NotNull
    public final Paint labelPaint = new Paint();
    /**
     * Also serves as the label baseline y in onDraw, so the labels sit at the top edge.
     */
    public final float labelTextSize = spToPx(10);

    @NotNull
    public final Paint boldLabelPaint = new Paint();

    @NotNull
    public final Paint markerPaint = new Paint();
    public int markerRingColor;
    /**
     * 12 dp plus the 6 dp labelGap puts the bar 18 dp from the top, below the label band.
     */
    public float barTop = dpToPx(12) + labelGap;
    public float strokeStep = dpToPx(1);
    /**
     * Equal to barTop until onMeasure adds strokeStep, so the bar has zero height before
     * measuring.
     */
    public float barBottom = this.barTop;
    public float markerSize = dpToPx(4);

    /**
     * Rebuilt by each setTemperature call with two entries, the formatted values at indices 1 and
     * 2.
     */
    @NotNull
    public List<String> labelTexts = new ArrayList<>();
    public float firstMarkX;
    public float secondMarkX;

    private final float dpToPx(int i) {
        return SizeUtils.dp2px(i);
    }

    private final void readStyledAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TempProgressBar);
        this.antiAlias = obtainStyledAttributes.getBoolean(0, true);
        this.textColorRes = obtainStyledAttributes.getResourceId(5, 0);
        this.markerRingColor = obtainStyledAttributes.getColor(1, -1);
        this.markerColor = obtainStyledAttributes.getColor(3, -1);
        this.lowColor = obtainStyledAttributes.getColor(2, -1);
        this.midColor = obtainStyledAttributes.getColor(6, -1);
        this.highColor = obtainStyledAttributes.getColor(4, -1);
        obtainStyledAttributes.recycle();
    }

    private final float spToPx(int i) {
        return SizeUtils.sp2px(i);
    }

    // Clamps the value into the scale range and stores its position as a fraction of the bar.
    public final void setTemperature(int i, boolean z) {
        float oI0IIXIo = TemperatureUtils.toDisplayTemperature(i, z);
        // Clearing first keeps the list at two entries however often this is called.
        this.labelTexts.clear();
        List<String> list = this.labelTexts;
        Context context = getContext();
        list.add(TemperatureUtils.formatTemperature(context, this.markerValues[1].floatValue(), z));
        List<String> list2 = this.labelTexts;
        Context context2 = getContext();
        list2.add(TemperatureUtils.formatTemperature(context2, this.markerValues[2].floatValue(), z));
        // The scale ends are converted with the same flag so the clamp below compares values on
        // one scale.
        float xxX = TemperatureUtils.convertTemperature(this.markerValues[0], z);
        float xxX2 = TemperatureUtils.convertTemperature(this.markerValues[3], z);
        if (oI0IIXIo < xxX) {
            oI0IIXIo = xxX;
        }
        if (oI0IIXIo > xxX2) {
            oI0IIXIo = xxX2;
        }
        // If the ends stay 35 and 38 after conversion, 36.5 gives 1.5 / 3 = 0.5, while 40 clamps
        // to 38 and gives 1.0.
        this.progressFraction = (oI0IIXIo - xxX) / (xxX2 - xxX);
        invalidate();
    }

    @Override // skin.support.widget.SkinCompatView
    public void applySkin() {
        super.applySkin();
        Context context = getContext();
        SkinPaintUtils.applyTextColor(context, this.labelPaint, this.textColorRes);
        invalidate();
    }

    @Override // android.view.View
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Labels are skipped until setTemperature has filled the list; each is drawn 20 px left of
        // its boundary.
        if (this.labelTexts.size() > 1) {
            canvas.drawText(this.labelTexts.get(0), this.firstMarkX - 20, this.labelTextSize, this.labelPaint);
            canvas.drawText(this.labelTexts.get(1), this.secondMarkX - 20, this.labelTextSize, this.labelPaint);
        }
        this.barPaint.setColor(this.lowColor);
        // One paint is recoloured for each segment: 0..firstMarkX, firstMarkX..secondMarkX and
        // secondMarkX..maxX.
        canvas.drawRect(0.0f, this.barTop, this.firstMarkX, this.barBottom, this.barPaint);
        this.barPaint.setColor(this.midColor);
        canvas.drawRect(this.firstMarkX, this.barTop, this.secondMarkX, this.barBottom, this.barPaint);
        this.barPaint.setColor(this.highColor);
        canvas.drawRect(this.secondMarkX, this.barTop, this.maxX, this.barBottom, this.barPaint);
        this.markerPaint.setColor(this.markerColor);
        // The centre sits one radius left of barWidth times the fraction, so at fraction 1 the
        // circle's right edge meets the bar's end.
        float f = this.barWidth * this.progressFraction;
        float f2 = this.markerSize;
        float f3 = 2;
        canvas.drawCircle(f - (f2 / f3), this.barTop + ((this.barBottom - this.barTop) / f3), f2 / f3, this.markerPaint);
        this.markerPaint.setColor(this.markerRingColor);
        float f4 = this.barWidth * this.progressFraction;
        float f5 = this.markerSize;
        // The inner circle's radius is 2 px smaller, leaving markerColor as an outer ring; a 15 px
        // marker gives radii 7.5 and 5.5.
        canvas.drawCircle(f4 - (f5 / f3), this.barTop + ((this.barBottom - this.barTop) / f3), (f5 / f3) - f3, this.markerPaint);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Only records the width from the spec; the measured dimensions set by super stay as they
        // are.
        this.barWidth = View.MeasureSpec.getSize(i);
        Float[] fArr = this.markerValues;
        float floatValue = fArr[3].floatValue() - this.markerValues[0].floatValue();
        // Each mark is its value's share of the span times the width; for 35, 36, 37.4, 38 and
        // 1000 px that gives 333.3, 800 and 1000, so maxX equals the width.
        this.firstMarkX = ((this.markerValues[1].floatValue() - this.markerValues[0].floatValue()) / floatValue) * this.barWidth;
        this.secondMarkX = ((this.markerValues[2].floatValue() - this.markerValues[0].floatValue()) / floatValue) * this.barWidth;
        this.maxX = ((this.markerValues[3].floatValue() - this.markerValues[0].floatValue()) / floatValue) * this.barWidth;
        this.barBottom = this.barTop + this.strokeStep;
        this.markerSize = dpToPx(4) + this.strokeStep;
    }

    @JvmOverloads
    public TempProgressBar(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public TempProgressBar(@NotNull Context context, @Nullable2 AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public TempProgressBar(@NotNull Context context, @Nullable2 AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The range is chosen once per view at construction: either 24 to 37 with boundaries at 28
        // and 34, or 35 to 38 with 36 and 37.4.
        this.markerValues = TemperatureRangeConfig.INSTANCE.useWideRange() ? new Float[]{Float.valueOf(24.0f), Float.valueOf(28.0f), Float.valueOf(34.0f), Float.valueOf(37.0f)} : new Float[]{Float.valueOf(35.0f), Float.valueOf(36.0f), Float.valueOf(37.4f), Float.valueOf(38.0f)};
        readStyledAttributes(context, attributeSet);
        this.barPaint.setAntiAlias(this.antiAlias);
        this.labelPaint.setAntiAlias(this.antiAlias);
        this.labelPaint.setTypeface(TypefaceHelper.INSTANCE.getTypeface(MyTypeface.DIN_COND_BOLD, context));
        this.labelPaint.setColor(this.textColorRes);
        this.labelPaint.setTextSize(this.labelTextSize);
        this.boldLabelPaint.setAntiAlias(this.antiAlias);
        this.boldLabelPaint.setTypeface(TypefaceHelper.INSTANCE.getTypeface(MyTypeface.PF_MEDIUM, context));
        this.boldLabelPaint.setTextSize(this.labelTextSize);
        this.markerPaint.setAntiAlias(this.antiAlias);
        // Resolves the label colour through the skin helper once the paints exist.
        applySkin();
    }

    // Default-argument bridge: bits in i2 mark which arguments take their defaults.
    public TempProgressBar(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
