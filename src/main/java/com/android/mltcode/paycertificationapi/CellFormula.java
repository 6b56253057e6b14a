/*
 * Declares a cell-formula contract: raw byte data and formula text, a parse step that can throw
 * FormulaException, an evaluated flag, and row-and-column calls that set cell style flags or
 * remove a cell.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;

public interface CellFormula {
   byte[] getData();

   String getFormulaText();

    void parse() throws FormulaException;

   void setCellHidden(int row, int column, boolean value);

   void setCellItalic(int row, int column, boolean value);

   void removeCell(int row, int column);

   boolean isEvaluated();

   void setCellWrapped(int row, int column, boolean value);

   void setCellLocked(int row, int column, boolean value);
}
