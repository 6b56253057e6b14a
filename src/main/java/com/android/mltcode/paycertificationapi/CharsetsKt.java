/*
 * Looks up and returns a Charset through Charset.forName, passing the name straight through.
 */
package com.android.mltcode.paycertificationapi;

import java.nio.charset.Charset;

public final class CharsetsKt {
    @Inlined
    public static final Charset charsetForName(String charsetName) {
        Charset forName = Charset.forName(charsetName);
        return forName;
    }
}
