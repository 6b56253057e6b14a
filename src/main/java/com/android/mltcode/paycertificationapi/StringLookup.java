package com.android.mltcode.paycertificationapi;

/**
 * Maps a String key to a String value.
 */
@FunctionalInterface
public interface StringLookup {

    /**
     * Looks up the value for a key.
     * @param key the key to be looked up
     * @return the matching value
     */
    String lookup(String key);
}
