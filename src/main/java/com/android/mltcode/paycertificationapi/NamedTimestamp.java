/*
 * Pairs a name with the wall-clock milliseconds at which createNow built the instance.
 */
package com.android.mltcode.paycertificationapi;

public class NamedTimestamp {
    public String name;
    public long timestamp;

    public static NamedTimestamp createNow(String name) {
        NamedTimestamp ret = new NamedTimestamp();
        ret.name = name;
        ret.timestamp = System.currentTimeMillis();
        return ret;
    }
}
