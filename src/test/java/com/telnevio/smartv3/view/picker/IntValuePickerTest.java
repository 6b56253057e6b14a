/*
 * Checks IntValuePicker and its WheelView. With zero enabled, the wheel lists "0" before the
 * range, and setValue selects the matching row. A slow drag of one row moves the selection to the
 * next row and passes that row's value to the listener. The picker is laid out at 400×600 first so
 * the wheel has a height to derive its row height from.
 */
package com.telnevio.smartv3.view.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class IntValuePickerTest {

    @Test
    public void wheelListsTheRangeAndADragHandsBackTheNextValue() {
        IntValuePicker picker = new IntValuePicker(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // useZero adds "0" as the first item, which moves each range value one index down: 7 sits
        // at index 3.
        picker.setUseZero(true);
        picker.setRange(5, 8);
        picker.setValue(7);
        AtomicInteger handedBack = new AtomicInteger(-1);
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.
        picker.setMListener(value -> {
            handedBack.set(value);
            return kotlin.Unit.INSTANCE;
        });

        WheelView wheel = picker.wheel;
        assertEquals(Arrays.asList("0", "5", "6", "7", "8"), wheel.getItems());
        assertEquals(3, wheel.getSelectedItem());

        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 400, 600);
        // a slow drag up by one row: the wheel settles on the next row and reports it
        float rowHeight = wheel.getHeight() / (float) wheel.getVisibleCount();
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, y, 0));
        // The moves are a second apart, so the drag is slow enough to settle on one row rather
        // than fling on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50f, y - rowHeight / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50f, y - rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50f, y - rowHeight, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, wheel.getSelectedItem());
        // Index 4 holds "8", and that value reaches the listener once the main looper has run the
        // settle.
        assertEquals(8, handedBack.get());
    }
}
