/*
 * Converts text to a BigInteger by way of the StringValueConverter base. The two-argument
 * constructor passes a default value and a string up to that base.
 */
package com.android.mltcode.paycertificationapi;

import java.math.BigInteger;

public class BigIntegerOption extends StringValueConverter<BigInteger> {
    public BigIntegerOption() {
        super();
    }

    public BigIntegerOption(BigInteger defaultVal, String str) {
        super(defaultVal, str);
    }

    @Override // com.android.mltcode.paycertificationapi.StringValueConverter
    public BigInteger parse(String str) {
        // Parses base-10 text. Input that is not an integer, including empty text, makes the
        // BigInteger constructor throw NumberFormatException.
        return new BigInteger(str);
    }
}
