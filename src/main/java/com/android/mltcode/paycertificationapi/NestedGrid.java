/*
 * Grid view on BaseGrid whose withSize builds a new NestedGrid with the given column and row
 * counts, handing this grid to the BaseGrid constructor as its third argument.
 */
package com.android.mltcode.paycertificationapi;

public class NestedGrid extends BaseGrid implements ConfigurableView {
    public NestedGrid(int i, int i2) {
        super(i, i2);
    }

    public NestedGrid(int i, int i2, NestedGrid nestedGrid) {
        super(i, i2, nestedGrid);
    }

    public NestedGrid(int i, int i2, ChartConfig chartConfig) {
        super(i, i2, chartConfig);
    }

    public NestedGrid(GridSource gridSource) {
        super(gridSource);
    }

    @Override // com.android.mltcode.paycertificationapi.ConfigurableView
    public ConfigurableView withSize(int column, int row) {
        return new NestedGrid(column, row, this);
    }
}
