/*
 * Draws the bar's thumb as a white disc with a soft shadow and a smaller disc in the given colour
 * on top.
 */
package com.telnevio.smartv3.view.segmentedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleThumbSegmentedBarView extends SegmentedBarView {

    public CircleThumbSegmentedBarView(Context context) {
        super(context);
    }

    public CircleThumbSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawThumb(Canvas canvas, int thumbWidth, int thumbHeight, float cx, float cy, int color, Paint p) {
        // The shadow layer on a circle needs software rendering, since hardware-accelerated
        // drawing ignores shadows on non-text shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        p.setColor(Color.WHITE);
        // The radius comes from the larger thumb dimension. A 60×50 thumb gives 30: a white disc
        // of radius 20, then a coloured disc of radius 12, leaving an 8 px white ring.
        int radius=Math.max(thumbHeight,thumbWidth)/2;

        p.setShadowLayer(10,0,0,Color.argb(80,0,0,0));
        canvas.drawCircle(cx,cy,radius-10,p);
        // The paint is shared, so the shadow is cleared before the inner disc and any later
        // drawing with it.
        p.clearShadowLayer();
        p.setColor(color);
        canvas.drawCircle(cx,cy,radius-18,p);
    }
}
