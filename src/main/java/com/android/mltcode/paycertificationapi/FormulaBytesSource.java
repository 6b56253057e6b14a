/*
 * Callback that produces encoded formula bytes and may throw FormulaException.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;

public interface FormulaBytesSource extends BaseCallback {
    byte[] encodeFormula() throws FormulaException;
}
