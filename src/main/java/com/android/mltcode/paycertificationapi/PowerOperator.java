package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.oxoX;

/**
 * Operator for the ^ (power) token
 */
public class PowerOperator extends oxoX implements FormulaOperatorToken
{
  /**
   * @return the fixed value 1 for this operator
   */
  @Override
  public int OxxIIOOXO()
  {
    // Every method here returns a constant, so instances hold no state and all behave identically.
    return 1;
  }

  /**
   * Interrogates this operator as to the code table it uses
   *
   * @return the code table of this operator
   */
  @Override
  public CodeTable o00()
  {
    return CodeTable.CODE_7;
  }

  /**
   * Gets the symbol of this operator
   *
   * @return the string representation to use when displaying in the formula
   */
  @Override
  public String xoXoI()
  {
    return "^";
  }
}
