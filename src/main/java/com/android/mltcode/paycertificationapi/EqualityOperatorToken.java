/*
 * Formula token for the equality operator, reporting fixed precedence, token type and symbol.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.oxoX;

public class EqualityOperatorToken extends oxoX implements FormulaOperatorToken {

    @Override
    public int getPrecedence() {
        // How this ranks against other operators depends on the values returned by the other token
        // classes.
        return 5;
    }

    @Override
    public CodeTable getTokenType() {
        return CodeTable.EQUAL;
    }

    @Override
    public String getSymbol() {
        return "=";
    }
}
