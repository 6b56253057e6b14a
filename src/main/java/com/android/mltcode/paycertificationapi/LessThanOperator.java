package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.oxoX;

/**
 * Ties the "<" text to CodeMapping.LESS_THAN with a fixed precedence.
 */
public class LessThanOperator extends oxoX implements OperatorMarker
{
    /**
     * The String representation of this operator
     *
     * @return the string representation of this operator
     */
    @Override
    public String xoXoI()
    {
        return "<";
    }

    /**
     * The token of this operator
     *
     * @return the token for this operator
     */
    @Override
    public CodeMapping o00()
    {
        return CodeMapping.LESS_THAN;
    }

    /** 
     * The precedence of this operator
     *
     * @return the precedence of this operator
     */
    @Override
    public int OxxIIOOXO()
    {
      // Changing 5 changes how tightly "<" binds relative to other operators.
      return 5;
    }
}
