/*
 * Draws bar entries as rectangles. For each index it fetches an entry. If the renderer is not
 * stacked, or the entry has no value array, it draws one bar between zero and y. Otherwise it
 * stacks each array value on the positive or the negative side in turn. Each bar spans half the
 * bar width on either side of x, heights are scaled by phaseX, and drawValues runs once after all
 * bars.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.BarEntry;

public class StackedBarRenderer extends BarRenderer {
    public StackedBarRenderer(int dataSetIndex, int alpha, boolean isMini) {
        super(dataSetIndex, alpha, isMini);
    }

    @Override
    public void drawData(BarDataProvider provider) {
        // The loop bound is the entry count times dataSetCount; indices that return no entry are
        // skipped by the null check.
        float count = provider.getEntryCount() * this.dataSetCount;
        float barWidthHalf = barWidth / 2f;
        for (int i = 0; i < count; i += 1) {
            BarEntry barEntry = provider.getEntryForIndex(i);
            if (barEntry != null) {
                float x = barEntry.OOXIXo();
                float y = barEntry.X0o0xo();
                //多个值堆叠
                float[] vals = barEntry.IIXOooo();
                if (!stacked || vals == null) {
                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;
                    if (horizontal) {
                        // Horizontal bars put the positive end in bottom and the negative end in
                        // top, the reverse of vertical bars.
                        bottom = y >= 0 ? y : 0;
                        top = y <= 0 ? y : 0;
                    } else {
                        top = y >= 0 ? y : 0;
                        bottom = y <= 0 ? y : 0;
                    }
                    // Only the nonzero end is scaled. Example: a vertical bar with y 10 and phaseX
                    // 0.5 gets top 5 and bottom 0.
                    if (top != 0) {
                        top *= phaseX;
                    } else {
                        bottom *= phaseX;
                    }
                    drawBar(bottom, right, top, left);
                } else {
                    float posY = 0;
                    // Negative segments stack from the negated IXxxXO() value, and positive
                    // segments stack from zero.
                    float negY = -barEntry.IXxxXO();
                    for (float value : vals) {
                        float top, bottom;
                        // Example: values {3, 2} give spans 0–3 and 3–5. A negative value extends
                        // from negY by its absolute value.
                        if (value >= 0f) {
                            top = posY;
                            posY += value;
                            bottom = posY;
                        } else {
                            top = negY;
                            bottom = negY += Math.abs(value);
                        }
                        float left = x - barWidthHalf;
                        float right = x + barWidthHalf;
                        float _v;
                        // Orders each span so that the edge the orientation expects holds the
                        // larger value before drawBar is called.
                        if (horizontal) {
                            _v = bottom >= top ? bottom : top;
                            bottom = bottom <= top ? bottom : top;
                            top = _v;
                        } else {
                            _v = bottom >= top ? bottom : top;
                            top = bottom <= top ? bottom : top;
                            bottom = _v;
                        }
                        drawBar(top * phaseX, right, bottom * phaseX, left);
                    }
                }
            }
        }
        drawValues();
    }
}
