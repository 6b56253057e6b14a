/*
 * Checks how GoalProgressBar sizes its outer progress arc. It draws a 300×300 bar onto a canvas
 * that only records each arc's sweep angle, then reads the second sweep. Full progress is a
 * 180-degree sweep, a value over the target stays at 180, and a target of 0 is measured against
 * 10000.
 */
package com.telnevio.smartv3.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.telnevio.smartv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoalProgressBarTest {

    /** The sweep of the outer ring's progress arc (the second arc drawn). */
    private static float outerSweep(GoalProgressBar bar) {
        List<Float> sweeps = new ArrayList<>();
        // Overriding drawArc records the sweep angles in drawing order and draws nothing else.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweeps.add(sweepAngle);
            }
        };
        bar.draw(canvas);
        return sweeps.get(1);
    }

    @Test
    public void outerProgressIsAShareOfTheTargetCappedAtFull() {
        GoalProgressBar bar = new GoalProgressBar(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Measuring and laying the bar out at 300×300 gives it a size before it draws.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 300, 300);

        bar.setOuterProgress(3000, 6000);
        // 3000 of 6000 is half, and half of 180 degrees is 90.
        assertEquals(90f, outerSweep(bar), 0.01f);
        // over the target the ring stays full
        bar.setOuterProgress(9000, 6000);
        assertEquals(180f, outerSweep(bar), 0.01f);
        // no target: measured against 10000
        bar.setOuterProgress(2500, 0);
        // 2500 / 10000 × 180 gives 45.
        assertEquals(45f, outerSweep(bar), 0.01f);
    }
}
