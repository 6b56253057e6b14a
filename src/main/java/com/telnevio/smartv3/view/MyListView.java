package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;

public final class MyListView extends ListView {
    @JvmOverloads
    public MyListView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    // Measure with the largest AT_MOST height so that every item is laid out
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE carries the AT_MOST mode bits. The list reports the full height of all
        // rows, so it can sit inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
