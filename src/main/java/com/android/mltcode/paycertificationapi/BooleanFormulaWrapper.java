/*
 * Wraps a formula cell built from a FormulaBytesProvider and reads its boolean result by casting
 * the wrapped cell to CombinedHandler; any other wrapped type throws ClassCastException.
 */
package com.android.mltcode.paycertificationapi;

public class BooleanFormulaWrapper extends FormulaCellWrapper implements CombinedHandler {
    public BooleanFormulaWrapper(FormulaBytesProvider formulaBytesProvider) {
        super(formulaBytesProvider);
    }

    @Override
    public boolean getValue() {
        return ((CombinedHandler) getWrappedCell()).getValue();
    }
}
