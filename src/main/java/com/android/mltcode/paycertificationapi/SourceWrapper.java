/*
 * Holds a SourceItem together with the name read from it at construction.
 */
package com.android.mltcode.paycertificationapi;

public class SourceWrapper {

    public SourceItem source;

    public String sourceName;

    public SourceWrapper(SourceItem source) {
        this.source = source;
        this.sourceName = source.getName();
    }
}
