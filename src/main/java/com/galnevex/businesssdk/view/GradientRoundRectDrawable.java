/*
 * Paints a rounded rectangle over its bounds, filled with a linear gradient between two colors at
 * a set angle. The shader and the rounded path are cached and rebuilt from the bounds.
 * onBoundsChange rebuilds both, and each setter rebuilds only the piece its value feeds and then
 * calls invalidateSelf. draw only paints the cached path, so nothing shows until bounds are set.
 */
package com.galnevex.businesssdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import kotlin.Deprecated;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class GradientRoundRectDrawable extends Drawable {
    /**
     * Holds the last shader built. It stays null, and the paint has no shader, until the bounds
     * first become non-empty.
     */
    @Nullable
    private LinearGradient gradientShader;
    
    @NotNull
    private final Paint paint;
    
    @NotNull
    private final Path path;
    
    @NotNull
    private final RectF rectF;
    
    /**
     * In pixels; setCornerRadiusDp converts from dp. The same value is used as both the x and y
     * radius of every corner.
     */
    private float cornerRadius;
    private int startColor;
    private int endColor;
    /**
     * In degrees: 0 runs from the start color on the left to the end color on the right, and 90
     * runs from top to bottom because canvas y grows downward.
     */
    private float gradientAngle;

    public GradientRoundRectDrawable() {
        this.paint = new Paint(1);
        this.path = new Path();
        this.rectF = new RectF();
        this.cornerRadius = 200.0f;
        this.startColor = Color.parseColor("#75FFFFFF");
        this.endColor = Color.parseColor("#00FFFFFF");
        this.gradientAngle = 180.0f;
        setupPaint();
    }

    private final void setupPaint() {
        this.paint.setStyle(Paint.Style.FILL);
    }

    private final void updateGradient() {
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
        
        // A zero-sized rect would give a zero-length gradient, so the call returns early and the
        // paint keeps its previous shader.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }

        double toRadians = Math.toRadians((double) this.gradientAngle);
        // Length of the diagonal, so the gradient spans the whole rect at any angle
        double sqrt = Math.sqrt(bounds.width() * bounds.width() + bounds.height() * bounds.height());
        
        // Start and end lie half a diagonal on either side of the center, along the angle.
        // Example: for 100x100 bounds at 0,0 with angle 180, the half-diagonal is about 70.71, so
        // start is (120.71, 50) and end is (-20.71, 50), which gives a right-to-left gradient.
        float startX = (float) ((bounds.left + (bounds.width() / 2)) - ((sqrt / 2) * Math.cos(toRadians)));
        float startY = (float) ((bounds.top + (bounds.height() / 2)) - ((sqrt / 2) * Math.sin(toRadians)));
        float endX = (float) ((bounds.left + (bounds.width() / 2)) + ((sqrt / 2) * Math.cos(toRadians)));
        float endY = (float) ((bounds.top + (bounds.height() / 2)) + ((sqrt / 2) * Math.sin(toRadians)));

        // The endpoints always lie on or outside the rect, so CLAMP only extends the edge colors
        // past them.
        LinearGradient gradientShader = new LinearGradient(
            startX, startY, endX, endY,
            this.startColor, this.endColor,
            Shader.TileMode.CLAMP
        );
        this.gradientShader = gradientShader;
        this.paint.setShader(gradientShader);
    }

    private final void updatePath() {
        this.path.reset();
        this.rectF.set(getBounds());
        Path path = this.path;
        RectF rectF = this.rectF;
        float radius = this.cornerRadius;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    @Deprecated(message = "Deprecated in Java")
    public int getOpacity() {
        // Reported as translucent whatever the alpha or colors are, so callers never treat the
        // drawable as covering what lies beneath it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(@NotNull Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        super.onBoundsChange(rect);
        // Both cached pieces depend on the bounds and neither uses the other, so both are rebuilt
        // on every bounds change.
        updateGradient();
        updatePath();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Only the path uses the radius, so the gradient is left as it is.
        updatePath();
        invalidateSelf();
    }

    public final void setCornerRadiusDp(@NotNull Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        setCornerRadius(context.getResources().getDisplayMetrics().density * dp);
    }

    public final void setEndColor(int endColor) {
        this.endColor = endColor;
        updateGradient();
        invalidateSelf();
    }

    public final void setGradientAngle(float gradientAngle) {
        this.gradientAngle = gradientAngle;
        updateGradient();
        invalidateSelf();
    }

    public final void setStartColor(int startColor) {
        this.startColor = startColor;
        updateGradient();
        invalidateSelf();
    }
}
