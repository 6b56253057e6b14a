package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.oxoX;

/**
 * Formula token for subtraction; every accessor returns a fixed constant.
 */
public class SubtractOperator extends oxoX implements FormulaOperatorToken {
  @Override
  public int OxxIIOOXO() {
    return 4;
  }

  /** Accessor for the code table  */
  @Override
  public CodeTable o00() {
    return CodeTable.CODE_4;
  }
  
  /** Accessor for the string representation of this token */
  @Override
  public String xoXoI() {
    // This minus sign is the token's text when a formula is written out.
    return "-";
  }
}
