/*
 * Extends BinaryData with a getter for formula bytes that may throw FormulaException.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;

public interface FormulaBytesProvider extends BinaryData {
    byte[] getFormulaBytes() throws FormulaException;
}
