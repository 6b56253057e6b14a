/*
 * StringValueConverter that turns text into Integer values.
 */
package com.android.mltcode.paycertificationapi;

/**
 * IntegerValueParser
 */
public class IntegerValueParser extends StringValueConverter<Integer> {
    public IntegerValueParser() {
        super();
    }

    public IntegerValueParser(Integer intValue, String defaultValue) {
        super(intValue, defaultValue);
    }

    /**
     * Integer.valueOf throws NumberFormatException for null, empty or non-numeric text and for
     * values outside the int range.
     */
    @Override
    public Integer parse(String string) {
        return Integer.valueOf(string);
    }
}
