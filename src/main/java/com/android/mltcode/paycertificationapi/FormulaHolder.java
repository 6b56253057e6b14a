/*
 * Contract for an object that parses a formula, exposes its text and bytes, updates cells by row
 * and column, and reports validity.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;

public interface FormulaHolder {
    void parse() throws FormulaException;

    String getFormulaText();

    byte[] getBytes();

    void setFlag(int row, int column, boolean dirty);

    void setHidden(int row, int column, boolean dirty);

    void setCellValue(int row, int column, boolean dirty);

    void setEnabled(int row, int column, boolean dirty);

    void clearCell(int row, int column);

    boolean isValid();
}
