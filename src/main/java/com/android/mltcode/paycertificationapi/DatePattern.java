package com.android.mltcode.paycertificationapi;

import java.text.SimpleDateFormat;

public class DatePattern extends xXIX0IIXX implements oIIO0OIxI {

    /**
     * Rejects an invalid or null pattern at construction rather than at first use.
     */
    public DatePattern(String pattern) {
        super(pattern);
        // Fails with IllegalArgumentException on an invalid pattern.
        new SimpleDateFormat(pattern);
    }
}
