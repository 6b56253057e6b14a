/*
 * Matrix type that hands storage and values to DoubleField, and whose constructors pass their
 * arguments straight through. Resizing returns a new GridMatrix built from this one, so this
 * method does not change this instance's size.
 */
package com.android.mltcode.paycertificationapi;

public class GridMatrix extends DoubleField implements PopupConfig, MatrixContract {

    public GridMatrix(int rows, int columns, GridMatrix source) {
        super(rows, columns, source);
    }

    public GridMatrix(int i, int i2, double d) {
        super(i, i2, d);
    }

    public GridMatrix(MatrixContract matrixContract) {
        super(matrixContract);
    }

    public GridMatrix(int i, int i2, double d, OnTipListener onTipListener) {
        super(i, i2, d, onTipListener);
    }

    @Override
    public PopupConfig setSize(int rows, int columns) {
        // Callers must keep the returned object, because setSize builds a new matrix from this one
        // instead of resizing in place.
        return new GridMatrix(rows, columns, this);
    }

    @Override
    public void setValue(double d) {
        super.setValue(d);
    }
}
