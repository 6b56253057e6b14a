/*
 * Draws a circular progress indicator with a fixed grey-style track ring, a progress arc starting
 * at twelve o'clock, an optional thin inner ring and a centred percentage label. The constructor
 * sets default colours, then lets XML attributes override them. onSizeChanged derives every
 * drawing size from the view's width. setProgress stores a fraction and triggers a redraw through
 * onDraw, which reuses one Paint and resets its style, width and colour for each shape.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.FontExtKt;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.SizeUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.MyTypeface;

public final class DfuProgress extends View {
    /**
     * Half the view width, used as both x and y of the centre and as the outer radius, so the
     * drawing assumes a square view.
     */
    public float center;
    public boolean showInnerRing;
    public int trackColor;
    public int progressColor;
    public float viewSize;
    /**
     * A fraction where 0 to 1 maps to an empty to full ring and 0% to 100%.
     */
    public float progress;
    @NotNull
    public final Paint paint = new Paint();
    @NotNull
    public final RectF arcBounds = new RectF();
    public final float strokeWidth = SizeUtils.dp2px(12.0f);
    public final float innerStrokeWidth = SizeUtils.dp2px(1.0f);

    @JvmOverloads
    public DfuProgress(@NotNull Context context) {
        this(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public DfuProgress(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public DfuProgress(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        this.trackColor = ContextCompat.getColor(context, R.color.line_color);
        this.progressColor = ContextCompat.getColor(context, R.color.colorAccent);
        this.showInnerRing = true;
        // Runs after the defaults are assigned so attributes only replace values that are actually
        // set.
        loadAttributes(context, attributeSet);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setTypeface(FontExtKt.Companion.getFont(MyTypeface.PF_MEDIUM, context));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DfuProgress);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Index 2 feeds showInnerRing, index 1 progressColor and index 0 trackColor; absent
        // colours keep the ContextCompat defaults.
        this.showInnerRing = obtainStyledAttributes.getBoolean(2, this.showInnerRing);
        if (obtainStyledAttributes.hasValue(1)) {
            this.progressColor = obtainStyledAttributes.getColor(1, this.progressColor);
        }
        if (obtainStyledAttributes.hasValue(0)) {
            this.trackColor = obtainStyledAttributes.getColor(0, this.trackColor);
        }
        // The TypedArray must be recycled after the last read and must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.View
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.trackColor);
        // Radius is inset by half the stroke so the thick stroke stays inside the view; for width
        // 400 and a 36px stroke, the radius is 200 - 18 = 182.
        canvas.drawCircle(this.center, this.center, this.center - (this.strokeWidth / 2.0f), this.paint);
        canvas.save();
        // Rotating by -90 degrees moves the arc's zero angle from three o'clock to twelve o'clock;
        // save and restore keep this rotation off the inner ring and text.
        canvas.rotate(-90.0f, this.center, this.center);
        this.paint.setColor(this.progressColor);
        // Same half-stroke inset as the track circle, so the arc lies exactly over it.
        this.arcBounds.set(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f, this.viewSize - (this.strokeWidth / 2.0f), this.viewSize - (this.strokeWidth / 2.0f));
        // Sweep is progress times 360, e.g. progress 0.457 sweeps 164.52 degrees clockwise.
        canvas.drawArc(this.arcBounds, 0.0f, this.progress * 360, false, this.paint);
        canvas.restore();
        if (this.showInnerRing) {
            this.paint.setStrokeWidth(this.innerStrokeWidth);
            float f = this.center;
            // Drawn with progressColor, since that colour is still on the shared Paint; radius is
            // centre minus twice the stroke, e.g. 200 - 72 = 128.
            canvas.drawCircle(f, f, f - (this.strokeWidth * 2.0f), this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
        // The cast truncates, so 0.457 shows "45%" rather than rounding up.
        String str = ((int) (this.progress * 100.0f)) + "%";
        float f2 = this.center;
        // Shifting the baseline down by half the text size roughly centres the label vertically.
        canvas.drawText(str, f2, f2 + (this.paint.getTextSize() / 2.0f), this.paint);
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        float f = (float) i;
        // Only the new width is used; the height argument is ignored.
        this.viewSize = f;
        this.center = f / 2.0f;
        // Text scales with the view, e.g. width 400 gives centre 200 and text size 50.
        this.paint.setTextSize(this.center / 4.0f);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
