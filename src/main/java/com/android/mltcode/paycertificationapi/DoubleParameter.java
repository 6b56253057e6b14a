/*
 * Converts strings to Double for StringValueConverter. One constructor hands a default value and
 * its string form to the base class.
 */
package com.android.mltcode.paycertificationapi;

public class DoubleParameter extends StringValueConverter<Double> {
    public DoubleParameter() {
    }

    public DoubleParameter(Double defaultValue, String defaultString) {
        super(defaultValue, defaultString);
    }

    /**
     * Double.valueOf throws NumberFormatException on malformed text and NullPointerException on
     * null.
     */
    @Override
    public Double parse(String value) {
        return Double.valueOf(value);
    }
}
