/*
 * Turns a BarDataSet into a flat float array of bar rectangles, four floats per bar in the order
 * left, top, right, bottom. feed walks the entries and writes one rectangle per plain entry, or
 * one per segment of a stacked entry, through addBar. The inherited phaseX and phaseY animation
 * factors scale how many entries are drawn and how tall they are. setInverted and setBarWidth only
 * affect later feed calls, and feed ends with the inherited reset().
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends BufferBase<BarDataSet> {
    public int dataSetIndex = 0;

    public int dataSetCount;
    public boolean stacked;
    public boolean inverted = false;
    public float barWidth = 1f;

    /**
     * The size handed to the base class must leave four floats for every bar, counting each
     * stacked segment, or addBar throws ArrayIndexOutOfBoundsException.
     */
    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = containsStacks;
    }

    @Override
    public void feed(BarDataSet data) {
        // phaseX limits how many entries are drawn: 10 entries at phaseX 0.5 give 5 bars, indices
        // 0 to 4.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null)
                continue;
            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();
            // An entry without a y-values array takes the plain path even when stacked is set.
            if (!stacked || vals == null) {
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;
                // With y = -3 and not inverted, top is 0 and bottom is -3; inverted swaps them, so
                // bottom is 0 and top is -3.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                // Only the non-zero edge is scaled by phaseY; the zero baseline stays fixed.
                if (top > 0) {
                    top *= this.phaseY;
                } else {
                    bottom *= this.phaseY;
                }
                addBar(left, top, right, bottom);
            } else {
                // posY stacks positive segments upward from 0, while negY starts at minus the
                // negative sum and climbs toward 0. If vals are {2, -1, 3, -4} and getNegativeSum
                // returns 5, the segments span 0..2, -5..-4, 2..5 and -4..0.
                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    // When one side of the stack is still at zero, a zero value gives a
                    // zero-height rectangle at 0.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // a zero value overlapping a non-zero bar
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;
                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // Both edges are scaled because a stacked segment can start away from the
                    // baseline.
                    bottom *= this.phaseY;
                    top *= this.phaseY;
                    addBar(left, top, right, bottom);
                }
            }
        }

        reset();
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Advances index by four with no bounds check, so the buffer size must cover every bar
     * written.
     */
    public void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
