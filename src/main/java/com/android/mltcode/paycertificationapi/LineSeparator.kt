package com.android.mltcode.paycertificationapi

/**
 * Read once on first access; the !! throws if line.separator is absent.
 */
public object LineSeparator {

    /**
     * JVM-specific newline character sequence, read from the
     * `line.separator` system property.
     */
    @JvmField
    public val LINE_SEPARATOR: String = System.getProperty("line.separator")!!
}
