/*
 * Metric with fixed output: precision 2, unit `CODE_19` and the symbol "-". `initialize` does
 * nothing, so instances need no setup before use.
 */
package com.android.mltcode.paycertificationapi;

public class PlaceholderMetric extends BaseMetric implements FormulaOperatorToken {

    public PlaceholderMetric() {
    }

    @Override
    public void initialize() {

    }

    @Override
    public int getPrecision() {
        return 2;
    }

    @Override
    public CodeTable getUnitType() {
        return CodeTable.CODE_19;
    }

    @Override
    public String getSymbol() {
        return "-";
    }
}
