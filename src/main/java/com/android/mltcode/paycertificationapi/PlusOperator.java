/*
 * Formula operator token for the plus sign, returning 4 from OxxIIOOXO, CODE_3 from o00 and "+"
 * from xoXoI.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.oxoX;

public class PlusOperator extends oxoX implements FormulaOperatorToken
{
    @Override
    public int OxxIIOOXO() {
        return 4;
    }
    
    @Override
    public CodeTable o00() {
        return CodeTable.CODE_3;
    }
    
    @Override
    public String xoXoI() {
        return "+";
    }
}
