/*
 * Supplies the addition operator token: symbol "+", code PLUS, precedence 2, and an apply step
 * that does nothing.
 */
package com.android.mltcode.paycertificationapi;

public class AdditionOperator extends BaseMetric implements FormulaOperatorToken {
    @Override
    public int getPrecedence() {
        return 2;
    }

    @Override
    public CodeTable getCode() {
        return CodeTable.PLUS;
    }

    @Override
    public String getSymbol() {
        return "+";
    }

    @Override
    public void apply() {
    }
}
