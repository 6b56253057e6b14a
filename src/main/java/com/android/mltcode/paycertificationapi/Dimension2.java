/*
 * Thin subclass whose constructors all delegate to the parent dimension type; resizing returns a
 * new instance built from this one instead of changing it.
 */
package com.android.mltcode.paycertificationapi;

public class Dimension2 extends BaseDimension implements ConfigurableView, BooleanSource {

    public Dimension2(int i, int i2, boolean z) {
        super(i, i2, z);
    }

    public Dimension2(int i, int i2, boolean z, ChartConfig chartConfig) {
        super(i, i2, z, chartConfig);
    }

    public Dimension2(BooleanSource booleanSource) {
        super(booleanSource);
    }

    public Dimension2(int i, int i2, Dimension2 dimension2) {
        super(i, i2, dimension2);
    }

    @Override
    public ConfigurableView withSize(int i, int i2) {
        // A new object is returned on every call, so callers must use the return value.
        return new Dimension2(i, i2, this);
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
    }
}
